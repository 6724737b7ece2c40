/*
 * Base holder for home list rows; each subclass fills its itemView from one HomeItem in bind.
 */
package com.zw.mine.app.tally.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.money.HomeItem;

abstract class HomeItemViewHolder extends RecyclerView.ViewHolder {

    HomeItemViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bind(HomeItem item);
}
