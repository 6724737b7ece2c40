// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** A chart on x and y axes: the x axis labels below the content, the y axis from its minimum. */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    private XAxis xAxis;
    private YAxis axisLeft;
    private YAxis axisRight;
    private Transformer transformer;
    private Paint axisPaint;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private float visibleXRangeMin;
    private float visibleXRangeMax;
    private float scaleMinX = 1f;
    private float scaleMinY = 1f;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        xAxis = new XAxis();
        axisLeft = new YAxis();
        axisRight = new YAxis();
        transformer = new Transformer(mViewPortHandler);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setTextSize(Utils.convertDpToPixel(10f));
        axisPaint.setTextAlign(Paint.Align.CENTER);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Both y axes share the left axis' scale here. */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // One transformer serves both axes here, whereas the library keeps a separate one for the
        // left and the right axis.
        return transformer;
    }

    /** No axis is turned upside down by this app. */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // The library returns the axis' own inverted setting instead of a fixed false.
        return false;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMin = minXRange;
        visibleXRangeMax = maxXRange;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinX = scaleX;
        scaleMinY = scaleY;
    }

    /** Room on each side of the outer x values; bar charts keep half a bar. */
    protected float getXSpace() {
        return 0f;
    }

    private boolean drawsXLabels() {
        return xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
    }

    @Override
    protected void calculateOffsets(float bottomRoom) {
        float labelRoom = drawsXLabels() ? Utils.calcTextHeight(axisPaint, "Q") + Utils.convertDpToPixel(8f) : 0f;
        super.calculateOffsets(bottomRoom + labelRoom);
        float xMin = xAxis.getAxisMinimum(mData.getXMin() - getXSpace());
        float xMax = xAxis.getAxisMaximum(mData.getXMax() + getXSpace());
        float yMin = axisLeft.getAxisMinimum(Math.min(0f, mData.getYMin()));
        float yMax = mData.getYMax();
        // The top gets a tenth of the span above the highest value (0 to 50 draws up to 55), and
        // equal bounds get a height of 1. The library's YAxis pads the bottom by 10% as well.
        yMax = yMax > yMin ? yMax + (yMax - yMin) * 0.1f : yMin + 1f;
        transformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
    }

    /** The entry nearest to a touch point, over all data sets that allow selection. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        // The library asks the chart's highlighter and ignores touches beyond the maximum
        // highlight distance; here the nearest entry by pixel distance wins however far away it
        // is.
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            float[] value = {x, y};
            transformer.pixelsToValue(value);
            Entry e = set.getEntryForXValue(value[0], value[1]);
            if (e == null) {
                continue;
            }
            float[] pixel = {e.getX(), e.getY()};
            transformer.pointValuesToPixel(pixel);
            double distance = Math.hypot(pixel[0] - x, pixel[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData != null) {
            drawXAxis(canvas);
        }
    }

    /** The axis line and the labels at whole x values, at most the label count of them. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float bottom = mViewPortHandler.contentBottom();
        if (xAxis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), bottom, mViewPortHandler.contentRight(), bottom, axisPaint);
        }
        if (!xAxis.isDrawLabelsEnabled()) {
            return;
        }
        int first = (int) Math.ceil(mData.getXMin());
        int last = (int) Math.floor(mData.getXMax());
        int count = Math.max(0, last - first + 1);
        // Labels step over whole x values: x from 0 to 30 with a label count of 6 gives a step of
        // 6 and labels 0, 6, 12, 18, 24 and 30. The library's renderer instead picks a rounded
        // interval over the axis range.
        int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, xAxis.getLabelCount())));
        xAxis.mEntries = new float[(count + step - 1) / step];
        xAxis.mEntryCount = xAxis.mEntries.length;
        for (int i = 0; i < xAxis.mEntryCount; i++) {
            xAxis.mEntries[i] = first + i * step;
        }
        axisPaint.setColor(xAxis.getTextColor());
        float textY = bottom + Utils.calcTextHeight(axisPaint, "Q") + Utils.convertDpToPixel(4f);
        for (int i = 0; i < xAxis.mEntryCount; i++) {
            float[] p = {xAxis.mEntries[i], 0f};
            transformer.pointValuesToPixel(p);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(xAxis.mEntries[i], xAxis), p[0], textY, axisPaint);
        }
    }
}
