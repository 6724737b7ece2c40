package com.zw.mine.app.tally.module.home;

import android.app.Activity;

import app.money.BudgetSummary;
import app.money.HomeItem;

import app.tally.home.HomeBinding;

class MonthInfoViewHolder extends HomeItemViewHolder{

    private HomeBinding binding;
    private Activity activity;
    private MonthInfoViewModel viewModel;

    MonthInfoViewHolder(Activity activity, MonthInfoViewModel viewModel, HomeBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    void bind(HomeItem keyValue) {
        // A value that is not a BudgetSummary is ignored, and the row keeps its previous binding.
        if (keyValue == null || keyValue.getValue() == null || !(keyValue.getValue() instanceof BudgetSummary)){
            return;
        }

        activity.getResources();
        BudgetSummary summary = (BudgetSummary) keyValue.getValue();

        binding.setHostActivity(activity);
        binding.setViewModel(viewModel);
        binding.setStatItem(summary);

        // The adapter takes MonthInfoViewModel from ViewModelProviders for the activity, so every
        // month row shares one instance, and the last summary bound sets its texts.
        viewModel.setSelectedItem(summary);
        binding.executePendingBindings();
    }
}
