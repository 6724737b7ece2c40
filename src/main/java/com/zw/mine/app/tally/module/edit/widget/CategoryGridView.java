/*
 * A GridView that takes the full height of all its rows instead of scrolling inside a fixed
 * height.
 */
package com.zw.mine.app.tally.module.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CategoryGridView extends GridView {
    public CategoryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is 536870911 (Integer.MAX_VALUE >> 2), which fits in a MeasureSpec's size bits;
        // with AT_MOST the grid sizes itself to its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
