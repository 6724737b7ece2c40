package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A plain stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (the library is not
 * served by Maven Central). A FrameLayout hosting its child list: pulling down while the list is
 * at its top shows the header view, and a release past the threshold calls onRefresh; pulling up
 * while the list is at its end shows the bottom view, and a release past it calls onLoadMore.
 * finishRefreshing / finishLoadmore hide them again. No animation.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private final float threshold;
    private final int touchSlop;
    private float downY;
    private float offset;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private int state = IDLE;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.getView().setVisibility(GONE);
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottom.getView().setVisibility(GONE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        if (state != REFRESHING) {
            return;
        }
        headerView.onComplete(() -> {
            headerView.onReset();
            headerView.getView().setVisibility(GONE);
            moveContent(0);
            state = IDLE;
        });
    }

    public void finishLoadmore() {
        if (state != LOADING) {
            return;
        }
        bottomView.onComplete();
        bottomView.onReset();
        bottomView.getView().setVisibility(GONE);
        moveContent(0);
        state = IDLE;
    }

    /** The hosted list: the first child that is neither the header nor the bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView())
                    && (bottomView == null || child != bottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    /** Starts a drag when the move is past the slop and the list cannot scroll that way. */
    private boolean startDrag(float dy) {
        View content = content();
        if (state != IDLE || Math.abs(dy) <= touchSlop || content == null) {
            return false;
        }
        if (dy > 0 && headerView != null && !content.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < 0 && bottomView != null && !content.canScrollVertically(1)) {
            dragging = -1;
        }
        return dragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && (dragging != 0 || startDrag(ev.getY() - downY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(ev.getY() - downY)) {
                    return true;
                }
                offset = Math.abs(ev.getY() - downY);
                moveContent(dragging * offset);
                if (dragging > 0) {
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.onPulling(offset / threshold, 1, offset);
                } else {
                    bottomView.getView().setVisibility(VISIBLE);
                    bottomView.onPulling(offset / threshold, 1, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        int direction = dragging;
        dragging = 0;
        if (direction == 0) {
            return;
        }
        float percent = offset / threshold;
        if (direction > 0) {
            headerView.onReleasing(percent, 1, offset);
            if (percent >= 1) {
                state = REFRESHING;
                headerView.onRefreshing(1, offset);
                if (listener != null) {
                    listener.onRefresh(this);
                }
                return;
            }
            headerView.onReset();
            headerView.getView().setVisibility(GONE);
        } else {
            bottomView.onReleasing(percent, 1, offset);
            if (percent >= 1) {
                state = LOADING;
                bottomView.onLoading(1, offset);
                if (listener != null) {
                    listener.onLoadMore(this);
                }
                return;
            }
            bottomView.onReset();
            bottomView.getView().setVisibility(GONE);
        }
        moveContent(0);
    }
}
