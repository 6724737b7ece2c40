/*
 * Row for item code 2: it binds the item's MoneyDisplay to its layout together with the activity
 * and the HomeViewModel the adapter shares across rows, and it ignores any other value.
 */
package com.zw.mine.app.tally.module.home;

import android.app.Activity;

import app.money.HomeItem;
import app.money.MoneyDisplay;

import app.tally.home.HomeRecentTipBinding;

class TodayExpenseViewHolder extends HomeItemViewHolder {

    private HomeRecentTipBinding binding;
    private Activity activity;
    private HomeViewModel viewModel;
    
    TodayExpenseViewHolder(Activity activity, HomeViewModel viewModel, HomeRecentTipBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    void bind(HomeItem entity) {
        if (entity == null || entity.getValue() == null || !(entity.getValue() instanceof MoneyDisplay)){
            return;
        }

        MoneyDisplay entry = (MoneyDisplay) entity.getValue();
        binding.setActivity(activity);
        binding.setViewModel(viewModel);
        binding.setRecentSummary(entry);
        // Applies the values now rather than on the next frame, so a recycled row does not briefly
        // show its previous item.
        binding.executePendingBindings();
    }
}
