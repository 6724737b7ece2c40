package com.zw.mine.app.tally.module.chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.IMarker;

import app.tally.chart.MarkerTouchListener;
import app.tally.chart.RoundedBarChartRenderer;

public class MineBarChart extends com.github.mikephil.charting.charts.BarChart {

    /**
     * When false, the chart keeps the base drawMarkers behaviour.
     */
    private boolean drawMarkOnTop = false;

    public MineBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();

        // This is assigned after super.init() so the base setup runs first and this listener
        // replaces whatever it set.
        this.mChartTouchListener = new MarkerTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);

        this.mRenderer = new RoundedBarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 通过父容器禁止拦截点击事件，来实现马克显示
            requestDisallowInterceptTouchEvent(true);
        }
        // The event still reaches the chart's own handling.
        return super.onTouchEvent(event);
    }

    public void setDrawMarkOnTop(boolean drawMarkOnTop) {
        this.drawMarkOnTop = drawMarkOnTop;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // When drawMarkOnTop is on, super.drawMarkers is skipped entirely and drawMarkersOnTop replaces it.
        if (drawMarkOnTop) {
            drawMarkersOnTop(canvas);
        } else {
            super.drawMarkers(canvas);
        }
    }

    /**
     * 绘制马克在柱形图顶部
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

            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }

            IMarker markerView = mMarker;
            // Only markers that are Views are placed, since their width and height position them.
            if (markerView == null || !(markerView instanceof View)) continue;

            View mv = (View) markerView;
            int markerHeight = mv.getHeight();
            int markerWidth = mv.getWidth();

            // markerWidth / 2 is integer division. A width of 75 shifts posX left by 37 to centre
            // on the highlight.
            float posX = highlight.getDrawX() - markerWidth / 2;
            if (!mViewPortHandler.isInBoundsLeft(posX)) {
                posX = mViewPortHandler.contentLeft();
            }
            // This keeps the right edge inside contentRight(). For example, with contentRight() at 500, a width of
            // 80 and posX of 450, posX becomes 420.
            if (posX + markerWidth >= mViewPortHandler.contentRight()) {
                posX = mViewPortHandler.contentRight() - markerWidth;
            }
            // The bottom edge sits at mViewPortHandler.contentTop() for every highlight, whatever the entry's
            // value.
            float posY = mViewPortHandler.contentTop() - markerHeight;

            markerView.refreshContent(e, highlight);

            markerView.draw(canvas, posX, posY);
        }
    }

}
