package com.zw.mine.app.tally.module.chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import o000O00.OooO0o_2;

import o000O0O.OooO0OO_2;

import o000O0o.o00Ooo_2;

import o000OoO.OooOO0_2;

import app.tally.chart.MarkerTouchListener;
import app.tally.chart.RoundedBarChartRenderer;

public class MineBarChart extends com.github.mikephil.charting.charts.OooO00o_2 {

    /**
     * When false, the chart keeps the base OooOO0O behaviour.
     */
    private boolean drawMarkOnTop = false;

    public MineBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void OooOOOo() {
        super.OooOOOo();

        // This is assigned after super.OooOOOo() so the base setup runs first and this listener
        // replaces whatever it set.
        this.OooOOoo = new MarkerTouchListener(this, OooOoO0.OooOOOo(), 3f);

        this.OooOo0o = new RoundedBarChartRenderer(this, OooOoO, OooOoO0);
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
    protected void OooOO0O(Canvas canvas) {
        // When drawMarkOnTop is on, super.OooOO0O is skipped entirely and drawMarkers replaces it.
        if (drawMarkOnTop) {
            drawMarkers(canvas);
        } else {
            super.OooOO0O(canvas);
        }
    }

    /**
     * 绘制马克在柱形图顶部
     */
    private void drawMarkers(Canvas canvas) {
        if (Oooo0 == null) {
            return;
        }
        // drawing markers is disabled or nothing is highlighted
        if (!OooOOo() || !OooOo()) {
            return;
        }
        for (int i = 0; i < Oooo000.length; i++) {
            OooO0OO_2 highlight = Oooo000[i];
            OooO0o_2 set = OooO0O0_4.OooO0o(highlight.OooO0OO());
            o00Ooo_2 e = OooO0O0_4.OooOO0(Oooo000[i]);
            int entryIndex = set.OooOOo0(e);

            if (e == null || entryIndex > set.Oooo0oo() * OooOoO.OooO0OO()) {
                continue;
            }

            OooOO0_2 markerView = Oooo0;
            // Only markers that are Views are placed, since their width and height position them.
            if (markerView == null || !(markerView instanceof View)) continue;

            View mv = (View) markerView;
            int markerHeight = mv.getHeight();
            int markerWidth = mv.getWidth();

            // markerWidth / 2 is integer division. A width of 75 shifts posX left by 37 to centre
            // on the highlight.
            float posX = highlight.OooO0Oo() - markerWidth / 2;
            if (!OooOoO0.OooOoO(posX)) {
                posX = OooOoO0.OooO0oo();
            }
            // This keeps the right edge inside OooO(). For example, with OooO() at 500, a width of
            // 80 and posX of 450, posX becomes 420.
            if (posX + markerWidth >= OooOoO0.OooO()) {
                posX = OooOoO0.OooO() - markerWidth;
            }
            // The bottom edge sits at OooOoO0.OooOO0() for every highlight, whatever the entry's
            // value.
            float posY = OooOoO0.OooOO0() - markerHeight;

            markerView.OooO00o(e, highlight);

            markerView.OooO0O0(canvas, posX, posY);
        }
    }

}
