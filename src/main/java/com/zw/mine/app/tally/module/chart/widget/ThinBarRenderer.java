package com.zw.mine.app.tally.module.chart.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import o000.OooO00o_2;

import o000O0.OooOO0O_2;

import o000O00.OooO_2;

import o000O0Oo.OooOOOO_2;

import o000O0o.o00Ooo_2;

import o000Oo0.OooO0o_2;

/**
 * This draws a thin vertical rectangle at each visible entry's x. The rectangle spans from
 * OooO00o_5.OooOO0() to OooO0o(), whatever the entry's value.
 */
class ThinBarRenderer extends OooOO0O_2 {

    private int color = Color.GRAY;

    private float[] pointBuffer = new float[2];
    private Paint paint = new Paint();
    private RectF rect = new RectF();

    /**
     * @param animator The animator object used to perform animations on charts.
     * @param viewPortHandler The ViewPortHandler contains information about the current state
     * of the chart and provides access to all matrices.
     */
    ThinBarRenderer(OooO0o_2 chart, OooO00o_2 animator, OooOOOO_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);

        // The paint is gray until setBarColor is called.
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void OooO0OO(Canvas canvas) {
        // Bars are drawn first, so anything OooOOOO draws ends up on top of them.
        drawBars(canvas);
        OooOOOO(canvas);
    }

    private void drawBars(Canvas canvas) {
        float lineWidth = 1f;
        float phaseY = OooO0O0.OooO0Oo();
        // The buffer is reused for every entry and reset per call.
        pointBuffer[0] = 0f;
        pointBuffer[1] = 0f;

        // 遍历数据集
        List<OooO_2> dataSets = OooO0oo.getLineData().OooO0oo();
        for (int dataIndex = 0; dataIndex < dataSets.size(); dataIndex++) {
            // 获取数据集信息
            OooO_2 dataSet = dataSets.get(dataIndex);
            if (!dataSet.isVisible() || !dataSet.o000oOoO() ||
                    dataSet.Oooo0oo() == 0) continue;

            // 获取数据集合(使用viewport实现去掉左侧view外的数据，实现横向滚动)
            o000O0Oo.OooOO0O_2 trans = OooO0oo.OooO0Oo(dataSet.Oooo0OO());
            OooO0o.OooO00o(OooO0oo, dataSet);
            // The loop bound is inclusive. For example, a start of 10 and OooO0OO of 5 visit
            // indices 10 to 15, six entries. A null entry ends the loop early.
            int count = OooO0o.OooO00o + OooO0o.OooO0OO;
            int start = OooO0o.OooO00o;
            for (int subIndex = start; subIndex <= count; subIndex++) {
                // 验证索引越界问题
                o00Ooo_2 e = dataSet.Ooooo0o(subIndex);
                if (e == null) break;
                pointBuffer[0] = e.OooOO0O();
                // The y value is scaled by phaseY only for the check below; it does not set the
                // bar height.
                pointBuffer[1] = e.OooO0OO() * phaseY;

                trans.OooO0oo(pointBuffer);
                float t = pointBuffer[0];
                // 超出时提前终止，优化性能
                if (!OooO00o_5.OooOoOO(t)) break;
                // Entries failing these checks are skipped, not treated as the end.
                if (!OooO00o_5.OooOoO(t) || !OooO00o_5.OooOooO(pointBuffer[1])) continue;
                float p = pointBuffer[0];
                // The width is centred on x. For example, x = 100 gives a rectangle from 99.5 to
                // 100.5.
                float l = p-lineWidth * 0.5f;
                rect.set(l, OooO00o_5.OooOO0(), l + lineWidth, OooO00o_5.OooO0o());
                // 绘制
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    protected void OooOOOO(Canvas canvas) {
        super.OooOOOO(canvas);
    }

    public void setBarColor(int color) {
        // The paint must be updated too, because the constructor copied the color into it only
        // once.
        this.color = color;
        paint.setColor(color);
    }

}
