package com.zw.mine.app.tally.module.chart.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/**
 * This draws a thin vertical rectangle at each visible entry's x. The rectangle spans from
 * contentTop() to contentBottom(), whatever the entry's value.
 */
class ThinBarRenderer extends LineChartRenderer {

    private int color = Color.GRAY;

    private float[] pointBuffer = new float[2];
    private Paint paint = new Paint();
    private RectF rect = new RectF();

    /**
     * @param animator The animator object used to perform animations on charts.
     * @param viewPortHandler The ViewPortHandler contains information about the current state
     * of the chart and provides access to all matrices.
     */
    ThinBarRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        // The paint is gray until setBarColor is called.
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void drawExtras(Canvas canvas) {
        // Bars are drawn first, so anything drawCircles draws ends up on top of them.
        drawBars(canvas);
        drawCircles(canvas);
    }

    private void drawBars(Canvas canvas) {
        float lineWidth = 1f;
        float phaseY = mAnimator.getPhaseY();
        // The buffer is reused for every entry and reset per call.
        pointBuffer[0] = 0f;
        pointBuffer[1] = 0f;

        // 遍历数据集
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int dataIndex = 0; dataIndex < dataSets.size(); dataIndex++) {
            // 获取数据集信息
            ILineDataSet dataSet = dataSets.get(dataIndex);
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0) continue;

            // 获取数据集合(使用viewport实现去掉左侧view外的数据，实现横向滚动)
            com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            // The loop bound is inclusive. For example, a start of 10 and range of 5 visit
            // indices 10 to 15, six entries. A null entry ends the loop early.
            int count = mXBounds.min + mXBounds.range;
            int start = mXBounds.min;
            for (int subIndex = start; subIndex <= count; subIndex++) {
                // 验证索引越界问题
                Entry e = dataSet.getEntryForIndex(subIndex);
                if (e == null) break;
                pointBuffer[0] = e.getX();
                // The y value is scaled by phaseY only for the check below; it does not set the
                // bar height.
                pointBuffer[1] = e.getY() * phaseY;

                trans.pointValuesToPixel(pointBuffer);
                float t = pointBuffer[0];
                // 超出时提前终止，优化性能
                if (!mViewPortHandler.isInBoundsRight(t)) break;
                // Entries failing these checks are skipped, not treated as the end.
                if (!mViewPortHandler.isInBoundsLeft(t) || !mViewPortHandler.isInBoundsY(pointBuffer[1])) continue;
                float p = pointBuffer[0];
                // The width is centred on x. For example, x = 100 gives a rectangle from 99.5 to
                // 100.5.
                float l = p-lineWidth * 0.5f;
                rect.set(l, mViewPortHandler.contentTop(), l + lineWidth, mViewPortHandler.contentBottom());
                // 绘制
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    protected void drawCircles(Canvas canvas) {
        super.drawCircles(canvas);
    }

    public void setBarColor(int color) {
        // The paint must be updated too, because the constructor copied the color into it only
        // once.
        this.color = color;
        paint.setColor(color);
    }

}
