/*
 * Supplies per-item offsets to a RecyclerView: each item gets the default inset rectangle, except
 * layout position 0 and the final position, which get their own rectangles once these are set.
 * getItemOffsets picks the rectangle on each call and checks the first-item case before the
 * last-item case.
 */
package app.recycler.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item 之间的间隔设置
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Rect defaultInsets; // 默认间隔
    private Rect firstInsets; // 第一个item间隔,优先级最高,为null表示使用默认间隔
    private Rect lastInsets; // 最后一个item间隔,优先级次之,为null表示使用默认间隔

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.defaultInsets = new Rect();
        this.firstInsets = null;
        this.lastInsets = null;

        this.defaultInsets.left = left;
        this.defaultInsets.top = top;
        this.defaultInsets.right = right;
        this.defaultInsets.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Uses the layout position, not the adapter position.
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        Rect insets;
        // The first-item check runs first, so in a one-item list where both special rectangles are
        // set, position 0 is also the last and gets firstInsets.
        if ((firstInsets != null) && (position == 0)) {
            insets = firstInsets;
        } else if ((lastInsets != null) && (position == state.getItemCount() - 1)) {
            insets = lastInsets;
        } else {
            insets = defaultInsets;
        }
        // Copies the chosen rectangle's values into outRect, so the stored Rect is not handed to
        // the RecyclerView.
        outRect.set(insets);
    }

    /**
     * 设置第一个item分隔间隔
     */
    public void setFirstItemInsets(int left, int top, int right, int bottom) {
        this.firstInsets = new Rect(left, top, right, bottom);
    }

    /**
     * 设置最后一个item分隔间隔
     */
    public void setLastItemInsets(int left, int top, int right, int bottom) {
        this.lastInsets = new Rect(left, top, right, bottom);
    }
}
