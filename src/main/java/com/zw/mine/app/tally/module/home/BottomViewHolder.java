/*
 * Row for item code -1; bind ignores the item, so the inflated view never changes.
 */
package com.zw.mine.app.tally.module.home;

import android.view.View;

import app.money.HomeItem;

public class BottomViewHolder extends HomeItemViewHolder {

    BottomViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(HomeItem entity) {
    }
}
