// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Plain slices and the hole in the middle. */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mValueLinePaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        RectF box = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float[] drawAngles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        int angleIndex = 0;
        for (IPieDataSet set : mChart.getData().getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                float sweep = drawAngles[angleIndex++] * mAnimator.getPhaseY();
                mRenderPaint.setColor(set.getColor(j));
                // Slices touch with no gap; the library leaves the set's slice space between them.
                c.drawArc(box, angle, sweep, true, mRenderPaint);
                angle += sweep;
            }
        }
        MPPointF.recycleInstance(center);
    }

    /** The hole, when the chart has one. */
    @Override
    public void drawExtras(Canvas c) {
        if (mChart.isDrawHoleEnabled()) {
            MPPointF center = mChart.getCenterCircleBox();
            Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Always white, with no centre text or translucent ring, which the library draws from
            // the chart's settings.
            hole.setColor(Color.WHITE);
            c.drawCircle(center.x, center.y, mChart.getRadius() * mChart.getHoleRadius() / 100f, hole);
            MPPointF.recycleInstance(center);
        }
    }

    /** Slice values are drawn by the app's own renderer, not here. */
    @Override
    public void drawValues(Canvas c) {
    }

    /**
     * Draws nothing, so a selected slice looks unchanged; the library draws it shifted outward.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
