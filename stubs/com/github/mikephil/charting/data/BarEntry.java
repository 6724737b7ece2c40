// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar of one value; this app builds no stacked bars. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public boolean isStacked() {
        return false;
    }

    public Range[] getRanges() {
        return new Range[]{new Range(Math.min(0f, getY()), Math.max(0f, getY()))};
    }

    public float getPositiveSum() {
        return Math.max(0f, getY());
    }

    public float getNegativeSum() {
        return Math.max(0f, -getY());
    }
}
