// Plain stand-in for the MPAndroidChart library (com.github.mikephil.charting), written from this
// app's callers; it holds the chart data and draws plain shapes, and is not the library itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/** Slices around the centre of the content, with room outside for value labels. */
public class PieChart extends Chart<PieData> {
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float centerTextSize;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Each slice's angle, and the angle where each slice ends, in degrees. */
    @Override
    protected void calculateOffsets(float bottomRoom) {
        super.calculateOffsets(bottomRoom);
        int count = mData.getEntryCount();
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        int index = 0;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                drawAngles[index] = sum == 0 ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / sum * 360f;
                absoluteAngles[index] = (index == 0 ? 0f : absoluteAngles[index - 1]) + drawAngles[index];
                index++;
            }
        }
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mViewPortHandler.getContentRect().centerX(), mViewPortHandler.getContentRect().centerY());
    }

    /** Half the shorter side of the content, less room for the value lines outside. */
    public float getRadius() {
        float half = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        return Math.max(0f, half - Utils.convertDpToPixel(24f));
    }

    public float getRotationAngle() {
        // Fixed here. MPAndroidChart also starts at 270, but its setRotationAngle can change the
        // angle.
        return 270f;
    }

    public float[] getDrawAngles() {
        return drawAngles;
    }

    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        // Fixed here, as is the hole being drawn. MPAndroidChart has the same defaults, but
        // setHoleRadius and setDrawHoleEnabled can change them.
        return 50f;
    }

    public boolean isDrawHoleEnabled() {
        return true;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterTextSize(float size) {
        // Only stored; no centre text is drawn here, while MPAndroidChart applies this size to its
        // centre text.
        centerTextSize = size;
    }
}
