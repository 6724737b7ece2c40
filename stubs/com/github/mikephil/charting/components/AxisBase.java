// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its look, its label count and formatter, its fixed bounds and the label positions. */
public abstract class AxisBase extends ComponentBase {
    /** The label positions (in values) of the last layout; mEntryCount of them are used. */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;
    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // With no formatter set, this stub prints the value cut to a whole number, so 2.7 shows as
        // 2. MPAndroidChart's default formatter keeps decimals to suit the axis.
        return valueFormatter != null ? valueFormatter : (value, axis) -> String.valueOf((int) value);
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum, or the data's own when none was set. */
    public float getAxisMinimum(float dataMin) {
        return Float.isNaN(axisMinimum) ? dataMin : axisMinimum;
    }

    public float getAxisMaximum(float dataMax) {
        return Float.isNaN(axisMaximum) ? dataMax : axisMaximum;
    }
}
