// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/** A tap selects the nearest entry, a tap on the selected one clears it; no drag or zoom here. */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>> {
    private final float dragTriggerDist;
    private float downX;
    private float downY;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                     Matrix touchMatrix, float dragTriggerDistance) {
        // touchMatrix is ignored here; the library keeps it to drag and scale the chart.
        super(chart);
        dragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= dragTriggerDist && Math.abs(event.getY() - downY) <= dragTriggerDist) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    Highlight[] current = mChart.getHighlighted();
                    boolean same = h != null && current != null && current.length > 0 && h.equalTo(current[0]);
                    // No per-tap highlight setting is checked here; the library skips tap
                    // selection when that setting is off.
                    mChart.highlightValue(same ? null : h);
                    v.performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
