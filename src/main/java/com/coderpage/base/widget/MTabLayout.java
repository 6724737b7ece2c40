/*
 * A TabLayout subclass that adds nothing of its own; both constructors pass straight to the
 * parent.
 */
package com.coderpage.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class MTabLayout extends TabLayout {

    public MTabLayout(Context context) {
        super(context);
    }

    public MTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
