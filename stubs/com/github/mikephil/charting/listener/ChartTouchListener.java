// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.listener;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;

/** Turns touches on a chart into selections. */
public abstract class ChartTouchListener<T extends Chart<?>> implements View.OnTouchListener {
    protected T mChart;

    public ChartTouchListener(T chart) {
        mChart = chart;
    }
}
