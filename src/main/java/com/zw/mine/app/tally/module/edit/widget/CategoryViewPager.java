/*
 * A ViewPager that only adds the constructor used when it is inflated from XML, with no behavior
 * of its own.
 */
package com.zw.mine.app.tally.module.edit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager for the record editor's category pages; each page is a CategoryGridView.
 */
public class CategoryViewPager extends ViewPager {
    public CategoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
