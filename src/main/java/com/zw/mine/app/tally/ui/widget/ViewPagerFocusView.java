/*
 * Draws a row of dots, one per page of a ViewPager, with the current page's dot in a separate
 * colour. setupWithViewPager attaches page-change and adapter-change listeners and a data set
 * observer on the pager's adapter. Each of these only schedules a redraw or relayout, while
 * onMeasure and onDraw read the page count and current item live. With an adapter of at most one
 * page, the view measures to zero and draws nothing.
 */
package com.zw.mine.app.tally.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zw.account.R;

public class ViewPagerFocusView extends View {

    private Paint paint;
    private RectF rect;
    private PagerAdapter pagerAdapter;

    /**
     * Defaults are in pixels and are replaced by the XML attributes when those are set.
     */
    private int unselectedColor = Color.GRAY, selectedColor = Color.BLACK;
    private int dotWidth = 9;
    private int dotHeight = 9;
    private int dotSpacing = 18;

    /**
     * Layout inflation uses this two-argument constructor, which passes 0 as the default style
     * attribute.
     */
    public ViewPagerFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerFocusView);

        // The current field values are the fallbacks, in pixels.
        dotWidth = typedArray.getDimensionPixelSize(R.styleable.ViewPagerFocusView_vpfDotWidth, dotWidth);
        dotHeight = typedArray.getDimensionPixelSize(R.styleable.ViewPagerFocusView_vpfDotHeight, dotHeight);
        dotSpacing = typedArray.getDimensionPixelSize(R.styleable.ViewPagerFocusView_vpfDotSpacing, dotSpacing);
        unselectedColor = typedArray.getColor(R.styleable.ViewPagerFocusView_vpfColorNormal, unselectedColor);
        selectedColor = typedArray.getColor(R.styleable.ViewPagerFocusView_vpfColorSelected, selectedColor);

        // Returns the TypedArray for reuse. It must not be read after this call.
        typedArray.recycle();
    }

    /**
     * postInvalidate queues a redraw on the UI thread, so the listeners can call this from any
     * thread.
     */
    private void invalidateView() {
        postInvalidate();
    }

    /**
     * Moves the observer from the old adapter to the new one, reusing the same observer instance.
     * With a null adapter nothing is registered and the redraw draws nothing.
     */
    private void setViewPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null && adapterDataObserver != null) {
            pagerAdapter.unregisterDataSetObserver(adapterDataObserver);
        }
        pagerAdapter = adapter;
        if (pagerAdapter != null) {
            if (adapterDataObserver == null) {
                adapterDataObserver = new AdapterDataObserver();
            }
            pagerAdapter.registerDataSetObserver(adapterDataObserver);
        }
        invalidateView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null || pagerAdapter == null || pagerAdapter.getCount() <= 1) {
            return;
        }

        paint.setColor(unselectedColor);
        rect.set(getLeft(), getPaddingTop(), dotWidth, getPaddingTop() + dotHeight);

        int currentItem = viewPager.getCurrentItem();

        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each dot advances by dotSpacing plus dotWidth. With the defaults and no padding, dot
            // 2 starts at 2 * (18 + 9) = 54 and ends at 63.
            int startLeft = getPaddingLeft() + i * (dotSpacing + dotWidth);
            int startTop = getPaddingTop();
            int endLeft = startLeft + dotWidth;
            int endTop = startTop + dotHeight;
            rect.set(startLeft, startTop, endLeft, endTop);
            paint.setColor(i == currentItem ? selectedColor : unselectedColor);
            // Corners are rounded by dotHeight on both axes, which turns the default 9 by 9 dots
            // into rounded shapes.
            canvas.drawRoundRect(rect, dotHeight, dotHeight, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pagerAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Once an adapter is set, the parent's measure specs are ignored. For three pages with the
        // defaults and no padding, the width is 3 * 9 + 2 * 18 = 63 and the height is 9.
        int count = pagerAdapter.getCount();
        if (count <= 1) {
            // 不显示
            setMeasuredDimension(0, 0);
            return;
        }

        // 宽度 = 圆点数量 * 每个点的宽度 + 圆点数量 -1 * 边距 + 屏蔽padding
        int measureWidth = count * dotWidth + (count - 1) * dotSpacing + getPaddingLeft() + getPaddingRight();
        int measureHeight = dotHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Follows adapter swaps on the attached pager. The identity check ignores events from any
     * pager other than the one currently attached.
     */
    private class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {

        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            if (viewPager == ViewPagerFocusView.this.viewPager) {
                setViewPagerAdapter(newAdapter);
            }
        }
    }

    /**
     * A change in the adapter's data can change the page count, so it triggers both layout and
     * redraw. Invalidation only redraws.
     */
    private class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // The page count may have changed, and onMeasure sizes the view from it.
            requestLayout();
            invalidateView();
        }

        @Override
        public void onInvalidated() {
            invalidateView();
        }

    }

    private ViewPager viewPager;
    private PageChangeListener pageChangeListener;
    private AdapterChangeListener adapterChangeListener;
    private AdapterDataObserver adapterDataObserver;

    /**
     * Only page selection redraws. Scroll progress is ignored, so the highlighted dot switches
     * when a page is selected, not while the user drags.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            invalidateView();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Passing the same pager returns early so listeners are not registered twice. Otherwise every
     * listener is removed from the old pager and adapter before the new ones are attached. Passing
     * null just detaches and clears the dots.
     */
    public void setupWithViewPager(ViewPager viewPager) {

        if (viewPager == this.viewPager) {
            return;
        }

        if (this.viewPager != null) {
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (pagerAdapter != null && adapterDataObserver != null) {
                pagerAdapter.unregisterDataSetObserver(adapterDataObserver);
            }
            if (adapterChangeListener != null) {
                this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
            pagerAdapter = null;
        }

        this.viewPager = viewPager;
        if (this.viewPager != null) {
            pageChangeListener = new PageChangeListener();
            adapterChangeListener = new AdapterChangeListener();
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnAdapterChangeListener(adapterChangeListener);
            // The adapter may still be null here. The adapter-change listener picks it up later
            // through setViewPagerAdapter.
            pagerAdapter = this.viewPager.getAdapter();
            if (pagerAdapter != null) {
                adapterDataObserver = new AdapterDataObserver();
                pagerAdapter.registerDataSetObserver(adapterDataObserver);
            }
        }
        invalidateView();
    }
}
