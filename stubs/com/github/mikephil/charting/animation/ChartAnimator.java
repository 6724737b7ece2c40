// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.animation;

/** The share of the data drawn on x and on y; this stand-in draws at once, so both stay 1. */
public class ChartAnimator {
    private float phaseX = 1f;
    private float phaseY = 1f;

    /**
     * The library's ChartAnimator changes both phases during its animate calls; here nothing ever
     * sets them.
     */
    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
