/*
 * Intercepts chart touches that begin on the current marker, when that marker is a
 * ChartMarkerView, and turns a short tap on it into a click on the marker view; every other touch
 * goes to the chart's normal handling. It relies on the bounds the marker recorded in its last
 * draw. The down position and hit result saved at ACTION_DOWN are read at ACTION_UP.
 */
package app.tally.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.IMarker;

public class MarkerTouchListener extends BarLineChartTouchListener {
    private float downX, downY;
    /**
     * Set on each down event; it decides whether the matching up event is handled here.
     */
    private boolean pressedInBounds = false;

    public MarkerTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDist) {
        super(chart, touchMatrix, dragTriggerDist);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        IMarker marker = ((BarLineChartBase<?>) mChart).getMarker();

        if (marker instanceof ChartMarkerView) {
            ChartMarkerView chartMarkerView = (ChartMarkerView) marker;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    pressedInBounds = chartMarkerView.getBound().contains(event.getX(), event.getY());
                    // Returning true here means the chart's own handler never receives this down
                    // event.
                    if (pressedInBounds)
                        return true;
                    break;

                case MotionEvent.ACTION_UP:
                    if (pressedInBounds) {
                        // Only a tap that barely moved counts as a click on the marker.
                        float epsilon = 5f;
                        // For example, down at (100,100) and up at (104,97) gives deltas of 4 and
                        // 3, so it clicks; an up at (106,100) is consumed without a click.
                        if (Math.abs(downX - event.getX()) <= epsilon
                                && Math.abs(downY - event.getY()) <= epsilon) {
                            chartMarkerView.performClick();
                        }
                        // The up is consumed even when the finger moved too far, so it does not
                        // reach the chart's handler.
                        return true;
                    }
                    break;
            }
        }

        return super.onTouch(view, event);
    }
}
