// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.utils;

/** A point in pixels. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        // A new point each call; the library takes points from a pool.
        return new MPPointF(x, y);
    }

    /** Points are not pooled here, so there is nothing to give back. */
    public static void recycleInstance(MPPointF instance) {
    }
}
