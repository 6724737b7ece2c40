package com.zw.mine.app.tally.module.chart.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

import app.tally.chart.PieValueLabelRenderer;

public class MinePieChart extends PieChart {

    public MinePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // This is set after super.init() so this renderer is the one left in place.
        this.mRenderer = new PieValueLabelRenderer(this, mAnimator, mViewPortHandler);
    }

}
