// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Straight lines between the points, circles on them, a vertical line at the selection. */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    private final float[] point = new float[2];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    private float[] toPixel(ILineDataSet set, Entry e) {
        point[0] = e.getX();
        point[1] = e.getY() * mAnimator.getPhaseY();
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
        return point;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 2) {
                continue;
            }
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mXBounds.set(mChart, set);
            float[] p = toPixel(set, set.getEntryForIndex(mXBounds.min));
            float lastX = p[0];
            float lastY = p[1];
            // Straight segments only: no cubic or stepped lines and no filled area, which the
            // library draws when a set asks for them.
            for (int i = mXBounds.min + 1; i <= mXBounds.max; i++) {
                p = toPixel(set, set.getEntryForIndex(i));
                c.drawLine(lastX, lastY, p[0], p[1], mRenderPaint);
                lastX = p[0];
                lastY = p[1];
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) {
                continue;
            }
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            mXBounds.set(mChart, set);
            for (int i = mXBounds.min; i <= mXBounds.max && i < set.getEntryCount(); i++) {
                float[] p = toPixel(set, set.getEntryForIndex(i));
                if (!mViewPortHandler.isInBoundsLeft(p[0]) || !mViewPortHandler.isInBoundsRight(p[0])) {
                    continue;
                }
                paint.setColor(set.getCircleColor());
                c.drawCircle(p[0], p[1], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    // Always white here; the library takes the hole colour from the data set.
                    paint.setColor(Color.WHITE);
                    c.drawCircle(p[0], p[1], radius / 2f, paint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            float[] p = toPixel(set, e);
            high.setDraw(p[0], p[1]);
            mHighlightPaint.setColor(set.getHighLightColor());
            // Only a vertical line; the library also draws a horizontal one by default, using the
            // set's highlight line width.
            c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }

    /** Values over points are not drawn by this stand-in. */
    @Override
    public void drawValues(Canvas c) {
    }
}
