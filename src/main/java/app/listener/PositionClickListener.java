/*
 * Wraps a click so the callback also receives an integer fixed at construction. This lets one
 * callback object serve several views and tell them apart by that number.
 */
package app.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public interface OnItemClickCallback {
        void onItemClick(int position, View view);
    }

    final OnItemClickCallback callback;
    final int position;

    public PositionClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
