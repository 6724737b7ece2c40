package com.zw.mine.app.tally.module.chart.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.OooOO0_2;

import app.tally.chart.PieValueLabelRenderer;

public class MinePieChart extends OooOO0_2 {

    public MinePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void OooOOOo() {
        super.OooOOOo();
        // This is set after super.OooOOOo() so this renderer is the one left in place.
        this.OooOo0o = new PieValueLabelRenderer(this, OooOoO, OooOoO0);
    }

}
