/*
 * Draws bar charts with the top two corners of each bar rounded to half the bar's width. The
 * highlight is drawn as the rounded bar plus a column spanning the full content height. When
 * shadows are enabled, a 1-pixel vertical line through each bar's centre stands in for the shadow.
 * Visible bars of a data set are gathered into one Path and filled with a single drawPath call.
 */
package app.tally.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

public class RoundedBarChartRenderer extends BarChartRenderer {
    /**
     * Scratch rectangle for the shadow columns.
     */
    private RectF tempRect = new RectF();
    private RectF barRect = new RectF();
    /**
     * Full-height column added to the highlight path.
     */
    private RectF sliceRect = new RectF();
    /**
     * An x and y radius per corner in the order top-left, top-right, bottom-right, bottom-left, as
     * Path.addRoundRect reads them; only the first four are non-zero, so only the top corners
     * round.
     */
    private float[] cornerRadii = new float[8];

    public RoundedBarChartRenderer(BarDataProvider chartPathHelper, ChartAnimator chartMatrix, ViewPortHandler viewPortHandler) {
        super(chartPathHelper, chartMatrix, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        BarData barData = mChart.getBarData();

        for (Highlight high : highlights) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            // Highlights for missing or hidden data sets are ignored.
            if (set == null || !set.isVisible())
                continue;

            BarEntry geometry = set.getEntryForXValue(high.getX(), high.getY());
            if (isInBoundsX(geometry, set)) {
                Transformer trans = mChart.getTransformer(set.getAxisDependency());
                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setAlpha(set.getHighLightAlpha());

                // A stack index counts only when the entry really holds stacked values.
                boolean isStack = high.getStackIndex() >= 0 && geometry.isStacked();
                float highY;
                float lowY;
                if (isStack) {
                    if (!mChart.isHighlightFullBarEnabled()) {
                        // A single stack part is highlighted over its own range.
                        Range range = geometry.getRanges()[high.getStackIndex()];
                        highY = range.from;
                        lowY = range.to;
                    } else {
                        // A full-bar highlight runs from minus the negative sum up to the positive
                        // sum; stack values {3, -2, 4} give 7 down to -2.
                        highY = geometry.getPositiveSum();
                        lowY = -geometry.getNegativeSum();
                    }
                } else {
                    highY = geometry.getY();
                    lowY = 0.f;
                }

                // Fills mBarRect in pixels, spanning half the bar width on each side of the
                // entry's x.
                prepareBarHighlight(geometry.getX(), highY, lowY, barData.getBarWidth() / 2.f, trans);
                setHighlightDrawPos(high, mBarRect);
                Path path = new Path();

                // A radius of half the width makes the top a semicircle; for example, a 20 px bar
                // gets a 10 px radius.
                float r = mBarRect.width() / 2f;
                cornerRadii[0] = r;
                cornerRadii[1] = r;
                cornerRadii[2] = r;
                cornerRadii[3] = r;
                cornerRadii[4] = 0f;
                cornerRadii[5] = 0f;
                cornerRadii[6] = 0f;
                cornerRadii[7] = 0f;
                path.addRoundRect(mBarRect, cornerRadii, Path.Direction.CW);

                // The column has the bar's width and the content's full height; together with the
                // rounded bar it is filled by one drawPath.
                float barWidthHalf = mBarRect.width() / 2.0f;
                float x = mBarRect.left + mBarRect.width() / 2;
                sliceRect.top = mViewPortHandler.contentTop();
                sliceRect.bottom = mViewPortHandler.contentBottom();
                sliceRect.left = x - barWidthHalf;
                sliceRect.right = x + barWidthHalf;
                path.addRect(sliceRect, Path.Direction.CW);

                canvas.drawPath(path, mHighlightPaint);
            }
        }
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        dataSet.getBarBorderWidth();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            float barWidth = mChart.getBarData().getBarWidth() / 2;
            float x;
            // Only entries already revealed by the X animation get a shadow: 10 entries at phase
            // 0.35 give ceil(3.5) = 4.
            int count = Math.min((int) (Math.ceil((dataSet.getEntryCount()) * phaseX)), dataSet.getEntryCount());

            for (int i = 0; i < count; i++) {
                x = dataSet.getEntryForIndex(i).getX();
                tempRect.left = x - barWidth;
                tempRect.right = x + barWidth;
                trans.rectValueToPixel(tempRect);
                // Bars left of the viewport are skipped, and the loop stops at the first bar whose
                // left edge is past the right edge.
                if (!mViewPortHandler.isInBoundsLeft(tempRect.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(tempRect.left))
                    break;

                tempRect.top = mViewPortHandler.contentTop();
                tempRect.bottom = mViewPortHandler.contentBottom();
                // Narrows the shadow to a 1 px column centred on the bar.
                tempRect.left = tempRect.left + (tempRect.width() / 2) - 0.5f;
                tempRect.right = tempRect.left + 1f;
                c.drawRect(tempRect, mShadowPaint);
            }
        }

        // The buffer turns entries into pixel rectangles of four floats each: left, top, right,
        // bottom.
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        // With one colour the paint is set once; otherwise it is set per bar from entry index j /
        // 4.
        boolean singleColor = dataSet.getColors().size() == 1;
        if (singleColor)
            mRenderPaint.setColor(dataSet.getColor());

        Path path = new Path();
        for (int j = 0; j < buffer.size(); j += 4) {
            // The right edge (j + 2) decides whether to skip a bar left of the view; the left edge
            // (j) stops the loop past the right edge.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!singleColor)
                mRenderPaint.setColor(dataSet.getColor(j / 4));

            barRect.set(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
            float r = barRect.width() / 2f;
            cornerRadii[0] = r;
            cornerRadii[1] = r;
            cornerRadii[2] = r;
            cornerRadii[3] = r;
            cornerRadii[4] = 0f;
            cornerRadii[5] = 0f;
            cornerRadii[6] = 0f;
            cornerRadii[7] = 0f;
            path.addRoundRect(barRect, cornerRadii, Path.Direction.CW);
        }

        c.drawPath(path, mRenderPaint);
    }
}
