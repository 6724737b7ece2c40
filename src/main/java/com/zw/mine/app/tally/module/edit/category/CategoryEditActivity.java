/*
 * Shows a category form bound to CategoryEditViewModel above a five-column grid of every icon name
 * from IconMapper. The view model is loaded with the id and type from the intent. launchCreate
 * sets only the type and launchEdit only the id, so the other value arrives as 0. Icon cells bind
 * their name and the view model, so picking an icon goes straight to the view model. Work that
 * needs an Activity comes back as events that are run against this instance.
 */
package com.zw.mine.app.tally.module.edit.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.util.List;

import app.category.CategoryEditBinding;
import app.category.CategoryIconItemBindingBase;
import app.icon.IconMapper;
import app.viewmodel.ValueCallback;
import base.BaseActivity;

/**
 * Creates a category of a type, or edits one by id: its name and its icon.
 */
public class CategoryEditActivity extends BaseActivity {

    private CategoryEditViewModel viewModel;

    static void launchCreate(Activity activity, int categoryType) {
        Intent intent = new Intent(activity, CategoryEditActivity.class);
        intent.putExtra("extra_category_type", categoryType);
        activity.startActivity(intent);
    }

    /**
     * The type extra is absent here, so load receives type 0 along with the id.
     */
    static void launchEdit(Activity activity, long categoryId) {
        Intent intent = new Intent(activity, CategoryEditActivity.class);
        intent.putExtra("extra_category_id", categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategoryEditBinding binding = DataBindingUtil.setContentView(this, R.layout.tally_module_edit_category_activity_edit);
        viewModel = ViewModelProviders.of(this).get(CategoryEditViewModel.class);
        binding.setViewModel(viewModel);
        setCloseNavigation(this::onCloseClick);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        binding.recyclerView.setAdapter(new IconAdapter(IconMapper.names()));
        // Each event is a callback that needs an Activity. The observer is tied to this activity's
        // lifecycle, so events run only against the live instance.
        viewModel.getActivityEvents().observe(this, this::dispatchActivityEvent);
        viewModel.load(getIntent().getLongExtra("extra_category_id", 0), getIntent().getIntExtra("extra_category_type", 0));
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    private void dispatchActivityEvent(ValueCallback<Activity> event) {
        // A null value is skipped rather than invoked.
        if (event != null) {
            event.onValue(this);
        }
    }

    /**
     * An inner class so each cell can bind the activity's view model. The icon list is fixed for
     * the adapter's lifetime.
     */
    private class IconAdapter extends RecyclerView.Adapter<IconViewHolder> {
        private final List<String> icons;

        IconAdapter(List<String> icons) {
            this.icons = icons;
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryIconItemBindingBase itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.tally_module_edit_category_item_category_icon, parent, false);
            return new IconViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int position) {
            holder.itemBinding.setTitle(icons.get(position));
            holder.itemBinding.setViewModel(viewModel);
            // Applied at once, so a recycled cell does not briefly show the previous icon.
            holder.itemBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }

    private static class IconViewHolder extends RecyclerView.ViewHolder {
        final CategoryIconItemBindingBase itemBinding;

        IconViewHolder(CategoryIconItemBindingBase itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
