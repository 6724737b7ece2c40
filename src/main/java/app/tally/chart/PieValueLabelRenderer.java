/*
 * Replaces the pie chart's value drawing with labels at the chart edges. Each slice gets a dot
 * just outside the pie, a short radial line, and then a horizontal leader to the left or right
 * margin, where the entry label and value are written. Slices whose mid-angle falls between 90 and
 * 270 degrees go to the left margin and the rest go to the right. On each side it remembers the
 * vertical band of the last label drawn and skips any label whose band would touch it.
 */
package app.tally.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieValueLabelRenderer extends PieChartRenderer {
    /**
     * Reused for the translucent outer dot and the solid inner dot; its colour is reset for every
     * slice.
     */
    private Paint dotPaint;

    public PieValueLabelRenderer(PieChart chart, ChartAnimator chartMatrix, ViewPortHandler viewPortHandler) {
        super(chart, chartMatrix, viewPortHandler);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        // The hole radius is a percentage, so dividing by 100 gives a fraction of the radius.
        float holeRadius = mChart.getHoleRadius() / 100;
        // With a hole this is the middle of the ring: radius 200 and a 50% hole give 200 - (200 -
        // 100) / 2 = 150. Without a hole it is 200 - 72 = 128.
        float labelRadius = radius - (mChart.isDrawHoleEnabled()
                ? (radius - (holeRadius * radius)) / 2
                : (radius / 10) * 3.6f);

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();
        float yValueSum = data.getYValueSum();
        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        c.save();
        float markerSideSpace = Utils.convertDpToPixel(24f);
        float labelLineSpace = Utils.convertDpToPixel(8f);
        float labelHeightSpace = Utils.convertDpToPixel(12f);
        float dotInnerRadius = Utils.convertDpToPixel(2f);
        float dotOuterRadius = Utils.convertDpToPixel(4f);

        // Indexes drawAngles and absoluteAngles across data sets; it advances once per entry
        // visited in the inner loop, including entries skipped for overlap.
        int angleIndex = 0;
        for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {

            IPieDataSet dataSet = dataSets.get(dataSetIndex);
            if (!dataSet.isDrawValuesEnabled() && !drawEntryLabels)
                continue;

            applyValueTextStyle(dataSet);

            // A label band is one capital-glyph height plus 4dp tall.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q");
            lineHeight += Utils.convertDpToPixel(4f);

            IValueFormatter formatter = dataSet.getValueFormatter();
            int entryCount = dataSet.getEntryCount();
            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));
            float sliceSpace = getSliceSpace(dataSet);
            Paint.FontMetrics fontMetrics = mValuePaint.getFontMetrics();

            // Top and bottom of the last drawn label band on the left (Reversed) side and the
            // right side; these reset for each data set.
            float boundReversedLeftMax = 0f;
            float boundReversedLeftMin = 0f;
            float boundReversedRightMax = 0f;
            float boundReversedRightMin = 0f;
            for (int j = 0; j < entryCount; j++) {
                PieEntry entry = dataSet.getEntryForIndex(j);
                // A slice starts where the previous slice's absolute angle ended, scaled by the X
                // animation phase.
                float sliceXBase = angleIndex == 0 ? 0f : absoluteAngles[angleIndex - 1] * phaseX;
                float sliceXPlus = drawAngles[angleIndex];
                // Converts the slice gap from pixels to degrees along labelRadius (0.017453292 is
                // pi/180) and halves it; for example, 4 px at radius 150 gives about 1.53 degrees,
                // halved to 0.76.
                float sliceSpaceHalfInCircumference = sliceSpace / (0.017453292F * labelRadius) / 2f;
                // This is the slice's mid-angle. For example, rotation 270, base 0, a 90-degree
                // slice, no gap and phases of 1 give 270 + 45 = 315.
                float labelCircleAngle = rotationAngle + (sliceXBase + (sliceXPlus - sliceSpaceHalfInCircumference) / 2) * phaseY;
                // In percent mode the value is the entry's share of the sum; for example, 25 of
                // 200 gives 12.5.
                float labelValue = mChart.isUsePercentValuesEnabled()
                        ? entry.getY() / yValueSum * 100f
                        : entry.getY();

                // These are the unit direction of the mid-angle. x2,y2 is the dot 8dp outside the
                // pie, and x3,y3 is the elbow 12dp further out, where the line turns horizontal.
                float x1 = (float) Math.cos(0.017453292F * labelCircleAngle);
                float y1 = (float) Math.sin(0.017453292F * labelCircleAngle);
                float x2 = (radius + labelLineSpace) * x1 + center.x;
                float y2 = (radius + labelLineSpace) * y1 + center.y;
                float x3 = (radius + labelLineSpace + labelHeightSpace) * x1 + center.x;
                float y3 = (radius + labelLineSpace + labelHeightSpace) * y1 + center.y;
                // The label band runs from one line height above the elbow down to the elbow.
                float lineY1 = y3 - lineHeight;
                // With screen y growing downward, 90 to 270 degrees is the left half, so these
                // labels are left-aligned from the left margin; 315 is not in that range, so its
                // label is right-aligned at the right edge.
                boolean isReversed = (labelCircleAngle % 360 >= 90 && labelCircleAngle % 360 <= 270);
                float labelStart;
                if (isReversed) {
                    labelStart = markerSideSpace;
                    mValuePaint.setTextAlign(Paint.Align.LEFT);
                } else {
                    labelStart = mViewPortHandler.contentRight() - markerSideSpace;
                    mValuePaint.setTextAlign(Paint.Align.RIGHT);
                }
                // Centres the text baseline inside the band from lineY1 to y3 using the font
                // metrics.
                float textY = (lineY1 + y3 - fontMetrics.bottom - fontMetrics.top) / 2;

                // Skip a label that would overlap the last one drawn on the same side.
                boolean isContinue = false;
                // For example, if the last right-side band is 100 to 130 and the new band is 120
                // to 150, lineY1 = 120 lies inside it, so the label is skipped.
                if (isReversed)
                    isContinue = (lineY1 >= boundReversedLeftMin && lineY1 <= boundReversedLeftMax)
                            || (y3 >= boundReversedLeftMin && y3 <= boundReversedLeftMax);
                else
                    isContinue = (lineY1 >= boundReversedRightMin && lineY1 <= boundReversedRightMax)
                            || (y3 >= boundReversedRightMin && y3 <= boundReversedRightMax);
                if (isContinue) {
                    // The index still advances so that later slices read their own angles.
                    angleIndex++;
                    continue;
                }

                int sliceColor = dataSet.getColor(j);
                // Keeps the slice's RGB and sets alpha to 0x32, giving a faint halo behind the
                // solid inner dot.
                dotPaint.setColor((sliceColor & 0xffffff) | 0x32_00_00_00);
                c.drawCircle(x2, y2, dotOuterRadius, dotPaint);
                dotPaint.setColor(sliceColor);
                c.drawCircle(x2, y2, dotInnerRadius, dotPaint);
                mValueLinePaint.setColor(sliceColor);
                c.drawLine(x2, y2, x3, y3, mValueLinePaint);
                c.drawLine(x3, y3, labelStart, y3, mValueLinePaint);

                // Only drawn labels update the band, so a skipped label never blocks the next one.
                if (isReversed) {
                    boundReversedLeftMax = y3;
                    boundReversedLeftMin = lineY1;
                } else {
                    boundReversedRightMax = y3;
                    boundReversedRightMin = lineY1;
                }

                // Without a label the text still starts with the separating space before the
                // value.
                String entryLabel = j < data.getEntryCount() && entry.getLabel() != null
                        ? entry.getLabel()
                        : "";

                mValuePaint.setColor(dataSet.getValueLineColor());
                String label = formatter.getFormattedValue(labelValue, entry, 0, mViewPortHandler);
                c.drawText(entryLabel + " " + label, labelStart, textY, mValuePaint);

                angleIndex++;
            }
        }

        // Gives the pooled center point back and undoes the save made before the loop.
        MPPointF.recycleInstance(center);
        c.restore();
    }
}
