package app.tally.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import animation.ChartMatrix;
import renderer.BarRendererBase;
import highlight.Highlight;
import highlight.Range;
import utils.ChartUtils;
import utils.Transformer;
import utils.ViewPortHandler;
import data.BarData;
import data.BarGeometry;
import datasets.DataSetBase;
import buffers.BarBuffer;
import provider.ChartPathHelper;

/**
 * Bar renderer that draws each bar with rounded top corners. A highlighted bar gets the same
 * rounded shape plus a band across the full content height.
 */
public class RoundedBarChartRenderer extends BarRendererBase {
    private RectF tempRect = new RectF();
    private RectF barRect = new RectF();
    private RectF sliceRect = new RectF();
    /**
     * Path.addRoundRect reads these as (x, y) radius pairs for top-left, top-right, bottom-right
     * and bottom-left. One array is reused for every bar.
     */
    private float[] cornerRadii = new float[8];

    public RoundedBarChartRenderer(ChartPathHelper chartPathHelper, ChartMatrix chartMatrix, ViewPortHandler viewPortHandler) {
        super(chartPathHelper, chartMatrix, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        BarData barData = dataProvider.getBarData();

        for (Highlight high : highlights) {
            DataSetBase set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isVisible())
                continue;

            BarGeometry geometry = set.getBarGeometry(high.getX(), high.getY());
            if (isInBounds(geometry, set)) {
                Transformer trans = dataProvider.getTransformer(set.getAxisDependency());
                renderPaint.setColor(set.getHighLightColor());
                renderPaint.setAlpha(set.getHighLightAlpha());

                // A highlight counts as stacked only when it names a stack index and the bar
                // itself is stacked.
                boolean isStack = high.getStackIndex() >= 0 && geometry.isStacked();
                float highY;
                float lowY;
                if (isStack) {
                    if (!dataProvider.isHighlightFullBarEnabled()) {
                        // Highlighting a single stack range is not supported and fails here.
                        Range range = geometry.getRanges()[high.getStackIndex()];
                        throw null;
                    }
                    // A full-bar highlight spans from the negated negative sum up to the positive
                    // sum. For example, sums of 30 and 10 give a span from -10 to 30.
                    highY = geometry.getPositiveSum();
                    lowY = -geometry.getNegativeSum();
                } else {
                    highY = geometry.getY();
                    lowY = 0.f;
                }

                prepareBarRect(geometry.getX(), highY, lowY, barData.getBarWidth() / 2.f, trans);
                prepareBarHighlight(high, highlightRect);
                Path path = new Path();

                // Half the width as radius turns the top into a semicircle; a 20 px wide bar gets
                // radius 10. Only the first four values are nonzero, so the bottom corners stay
                // square.
                float r = highlightRect.width() / 2f;
                cornerRadii[0] = r;
                cornerRadii[1] = r;
                cornerRadii[2] = r;
                cornerRadii[3] = r;
                cornerRadii[4] = 0f;
                cornerRadii[5] = 0f;
                cornerRadii[6] = 0f;
                cornerRadii[7] = 0f;
                path.addRoundRect(highlightRect, cornerRadii, Path.Direction.CW);

                float barWidthHalf = barData.getBarWidth() / 2.0f;
                float x = highlightRect.left + highlightRect.width() / 2;
                // The band spans the content area from top to bottom. It is added to the same
                // path, so one drawPath fills both shapes.
                sliceRect.top = viewPortHandler.contentTop();
                sliceRect.bottom = viewPortHandler.contentBottom();
                sliceRect.left = x - barWidthHalf;
                sliceRect.right = x + barWidthHalf;
                path.addRect(sliceRect, Path.Direction.CW);

                canvas.drawPath(path, renderPaint);
            }
        }
    }

    @Override
    protected void drawDataSet(Canvas c, DataSetBase dataSet, int index) {
        Transformer trans = dataProvider.getTransformer(dataSet.getAxisDependency());
        borderPaint.setColor(dataSet.getBorderColor());
        borderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(dataSet.getBorderWidth()));

        dataSet.getBorderWidth();
        float phaseX = animator.getPhaseX();
        float phaseY = animator.getPhaseY();
        if (dataProvider.isDrawBarShadowEnabled()) {
            shadowPaint.setColor(dataSet.getShadowColor());
            // Half the bar width in chart value units; rectToPixel converts it afterwards.
            float barWidth = dataProvider.getBarData().getBarWidth() / 2;
            float x;
            // During the X animation only a leading share of entries gets a shadow. For example,
            // 10 entries at phaseX 0.35 give ceil(3.5) = 4. The min keeps the count at or below
            // the entry count.
            int count = Math.min((int) (Math.ceil((dataSet.getEntryCount()) * phaseX)), dataSet.getEntryCount());

            for (int i = 0; i < count; i++) {
                x = dataSet.getEntryForIndex(i).getX();
                tempRect.left = x - barWidth;
                tempRect.right = x + barWidth;
                trans.rectToPixel(tempRect);
                // Entries are expected in increasing x order. Bars left of the viewport are
                // skipped, and the first bar past the right edge ends the loop.
                if (!viewPortHandler.isInBoundsLeft(tempRect.right))
                    continue;

                if (!viewPortHandler.isInBoundsRight(tempRect.left))
                    break;

                tempRect.top = viewPortHandler.contentTop();
                tempRect.bottom = viewPortHandler.contentBottom();
                // The shadow is a 1 px vertical line centred on the bar, not the full bar width.
                tempRect.left = tempRect.left + (tempRect.width() / 2) - 0.5f;
                tempRect.right = tempRect.left + 1f;
                c.drawRect(tempRect, shadowPaint);
            }
        }

        BarBuffer buffer = barBuffers[index];
        buffer.feed(phaseX, phaseY);
        buffer.setDataSetIndex(index);
        buffer.setDataSetCount(dataProvider.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(dataProvider.getBarData().getBarWidth());
        buffer.setDataSet(dataSet);
        trans.pointsToPixel(buffer.buffer);

        boolean singleColor = dataSet.getEntries().size() == 1;
        if (singleColor)
            barPaint.setColor(dataSet.getColor());

        Path path = new Path();
        // The buffer holds four pixel values per bar (left, top, right, bottom), so j / 4 is the
        // bar index. The same viewport skip and stop rules apply as for the shadows.
        for (int j = 0; j < buffer.size(); j += 4) {
            if (!viewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!viewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!singleColor)
                barPaint.setColor(dataSet.getColor(j / 4));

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

        c.drawPath(path, barPaint);
    }
}
