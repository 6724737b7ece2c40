/*
 * The long-press counterpart of the click wrapper forwards the view and a fixed integer to the
 * callback. It returns the callback's boolean, which Android treats as whether the long press was
 * consumed.
 */
package app.listener;

import android.view.View;

public final class PositionLongClickListener implements View.OnLongClickListener {
    public interface OnItemLongClickCallback {
        boolean onItemLongClick(int position, View view);
    }

    final OnItemLongClickCallback callback;
    final int position;

    public PositionLongClickListener(OnItemLongClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        return this.callback.onItemLongClick(this.position, view);
    }
}
