/*
 * Extends the line chart with a custom touch listener and a ThinBarRenderer that adds thin
 * vertical bars in the chart grid-line colour. It also offers an optional way of drawing markers
 * along the top of the content area. With drawMarkOnTop set, each highlighted entry already
 * revealed by the animation gets a marker. The marker is centred on the entry's x, kept within the
 * content's left and right edges, and placed with its bottom edge at contentTop().
 */
package com.zw.mine.app.tally.module.chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.zw.account.R;

import app.util.ResourceUtils;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.IMarker;

import app.tally.chart.MarkerTouchListener;

public class MineLineChart extends LineChart {

    /**
     * While this is false, the chart draws markers the way the base class does.
     */
    private boolean drawMarkOnTop = false;

    public MineLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();

        // This is assigned after super.init(), so it replaces the listener the base class created;
        // the 3f is passed through as given.
        this.mChartTouchListener = new MarkerTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);

        // This must be set before the next line, which casts mRenderer to ThinBarRenderer to set
        // the bar colour.
        this.mRenderer = new ThinBarRenderer(this, mAnimator, mViewPortHandler);
        ((ThinBarRenderer) mRenderer).setBarColor(ResourceUtils.getColor2(getContext(), R.color.chartGridLine));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android clears a parent's disallow-intercept flag at each new ACTION_DOWN, so the
        // request is made again on every down to keep parents from taking the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 通过父容器禁止拦截点击事件，来实现马克显示
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public void setDrawMarkOnTop(boolean drawMarkOnTop) {
        this.drawMarkOnTop = drawMarkOnTop;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // When drawMarkOnTop is on, super.drawMarkers does not run at all.
        if (drawMarkOnTop) {
            drawMarkersOnTop(canvas);
        } else {
            super.drawMarkers(canvas);
        }
    }

    /**
     * 绘制马克在图表顶部
     */
    private void drawMarkersOnTop(Canvas canvas) {
        if (mMarker == null) {
            return;
        }
        // drawing markers is disabled or nothing is highlighted
        if (!isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            int entryIndex = set.getEntryIndex(e);

            // Skips entries the x animation has not yet revealed. With 10 entries and phaseX 0.5,
            // index 6 exceeds 5 and is skipped.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }

            IMarker markerView = mMarker;
            // Only markers that are Views can be measured here, so other IMarker types draw
            // nothing in this mode.
            if (markerView == null || !(markerView instanceof View)) continue;

            View mv = (View) markerView;

            int markerHeight = mv.getHeight();
            int markerWidth = mv.getWidth();

            // Centres the marker on the highlight. markerWidth / 2 is integer division, so a width
            // of 81 at drawX 200 gives 160.
            float posX = highlight.getDrawX() - markerWidth / 2;
            if (!mViewPortHandler.isInBoundsLeft(posX)) {
                // Pins the left edge to the content's left when the centred position falls outside
                // it.
                posX = mViewPortHandler.contentLeft();
            }
            // This shifts left so posX + markerWidth equals contentRight(). For example, 500 - 80 gives
            // 420.
            if (posX + markerWidth >= mViewPortHandler.contentRight()) {
                posX = mViewPortHandler.contentRight() - markerWidth;
            }
            // Markers share one vertical position: bottom edge at mViewPortHandler.contentTop(), whatever the
            // entry's height.
            float posY = mViewPortHandler.contentTop() - markerHeight;

            // The shared marker is refreshed for each highlight, so it shows this entry when it is
            // drawn.
            markerView.refreshContent(e, highlight);

            markerView.draw(canvas, posX, posY);
        }
    }

}
