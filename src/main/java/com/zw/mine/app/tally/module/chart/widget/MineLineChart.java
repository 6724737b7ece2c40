package com.zw.mine.app.tally.module.chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.OooO_2;
import com.zw.account.R;

import app.util2.ResourceUtils;

import o000O00.OooO0o_2;

import o000O0O.OooO0OO_2;

import o000O0o.o00Ooo_2;

import o000OoO.OooOO0_2;

import app.tally.chart.MarkerTouchListener;

public class MineLineChart extends OooO_2 {

    private boolean drawMarkOnTop = false;

    public MineLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void OooOOOo() {
        super.OooOOOo();

        // As in the bar chart, the base setup runs first and these assignments replace its
        // choices.
        this.OooOOoo = new MarkerTouchListener(this, OooOoO0.OooOOOo(), 3f);

        this.OooOo0o = new ThinBarRenderer(this, OooOoO, OooOoO0);
        ((ThinBarRenderer) OooOo0o).setBarColor(ResourceUtils.getColor2(getContext(), R.color.chartGridLine));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
    protected void OooOO0O(Canvas canvas) {
        // When drawMarkOnTop is on, super.OooOO0O does not run at all.
        if (drawMarkOnTop) {
            drawMarkers(canvas);
        } else {
            super.OooOO0O(canvas);
        }
    }

    /**
     * 绘制马克在图表顶部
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
            // Only View markers are drawn, because their measured size places them.
            if (markerView == null || !(markerView instanceof View)) continue;

            View mv = (View) markerView;

            int markerHeight = mv.getHeight();
            int markerWidth = mv.getWidth();

            // markerWidth / 2 truncates. A width of 75 centres using 37.
            float posX = highlight.OooO0Oo() - markerWidth / 2;
            if (!OooOoO0.OooOoO(posX)) {
                posX = OooOoO0.OooO0oo();
            }
            // This shifts left so posX + markerWidth equals OooO(). For example, 500 - 80 gives
            // 420.
            if (posX + markerWidth >= OooOoO0.OooO()) {
                posX = OooOoO0.OooO() - markerWidth;
            }
            // Markers share one vertical position: bottom edge at OooOoO0.OooOO0(), whatever the
            // entry's height.
            float posY = OooOoO0.OooOO0() - markerHeight;

            markerView.OooO00o(e, highlight);

            markerView.OooO0O0(canvas, posX, posY);
        }
    }

}
