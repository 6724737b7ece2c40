// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.components;

/** The chart's description text; this app sets none. */
public class Description extends ComponentBase {
}
