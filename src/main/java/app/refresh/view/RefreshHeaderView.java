/*
 * Header shown by the tkrefreshlayout library during a pull-to-refresh drag, built from an
 * inflated layout with a text label and an arrow icon. Its labels are read from resources once, at
 * construction. Pulling and releasing rotate the arrow with the drag and pick the pull or release
 * label. Refreshing shows its label and hides the arrow, and reset restores the pull label and the
 * arrow.
 */
package app.refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zw.account.R;

import app.util.ResourceUtils;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 下拉刷新 head 布局
 */
public class RefreshHeaderView extends FrameLayout implements IHeaderView {

    private String pullText = "";
    private String releaseText = "";
    private String refreshingText = "";

    private TextView textView;
    private AppCompatImageView arrowView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor reaches this through the three-argument one, so textView and arrowView are
     * set before the library calls back.
     */
    private void initView() {
        pullText = ResourceUtils.getString2(getContext(), R.string.refresh_message_pull_2_refresh);
        releaseText = ResourceUtils.getString2(getContext(), R.string.refresh_message_release_2_refresh);
        refreshingText = ResourceUtils.getString2(getContext(), R.string.refresh_message_refreshing);
        View rootView = View.inflate(getContext(), R.layout.layout_refresh_head, null);
        textView = rootView.findViewById(R.id.tvRefreshText);
        arrowView = rootView.findViewById(R.id.ivArrow);
        addView(rootView);
    }


    @Override
    public void onPulling(float currentDragPercent, float maxDragPercent, float offsetY) {
        if (currentDragPercent < 1) {
            textView.setText(pullText);
            arrowView.setRotation(currentDragPercent * offsetY / maxDragPercent * 180);
            // Brings the arrow back if onRefreshing left it hidden.
            if (arrowView.getVisibility() == INVISIBLE) arrowView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onReleasing(float currentDragPercent, float maxDragPercent, float offsetY) {
        if (currentDragPercent < 1) {
            textView.setText(pullText);
        }
        // Only a percent strictly above 1 shows the release label; exactly 1 leaves the previous
        // text.
        if (currentDragPercent > 1) {
            textView.setText(releaseText);
        }
        // Applied on every call, whatever the percent, using the same formula as onPulling.
        arrowView.setRotation(currentDragPercent * offsetY / maxDragPercent * 180);
    }


    @Override
    public void onRefreshing(float maxDragPercent, float offsetY) {
        textView.setText(refreshingText);
        arrowView.setVisibility(VISIBLE);
        arrowView.setVisibility(INVISIBLE);
    }

    @Override
    public void onReset() {
        textView.setText(pullText);
        arrowView.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete(OnAnimEndListener callback) {
        // Calls the callback at once, with no finishing animation; a null callback throws
        // NullPointerException here.
        callback.complete();
    }

    @Override
    public View getView() {
        return this;
    }
}
