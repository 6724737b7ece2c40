/*
 * Shows the categories of one type in a RecyclerView under a two-tab layout and hosts a
 * CategoryManagerViewModel. The type comes from the start intent, preselects its tab and is pushed
 * to the view model, which delivers lists through getCategories to the adapter. Selecting a tab
 * pushes the new type. Work that needs an Activity arrives as ValueCallbacks on getActivityEvents
 * and runs against this activity. The sort menu item hands the view model this activity and the
 * binding's container.
 */
package com.zw.mine.app.tally.module.edit.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.Category;
import app.category.CategoryManagerBinding;
import app.category.CategoryManagerItemBindingBase;
import app.viewmodel.ValueCallback;
import base.BaseActivity;

/**
 * Lists the categories of the chosen type (tab 0 expense, 1 income) in their order, with add,
 * edit (a row's "more") and sort.
 */
public class CategoryManagerActivity extends BaseActivity {

    private CategoryManagerBinding binding;
    private CategoryManagerViewModel viewModel;
    private final CategoryAdapter adapter = new CategoryAdapter();

    /**
     * The type travels as the int extra "extra_category_type", and onCreate reads it back with 0
     * as the default.
     */
    public static void start(Activity activity, int categoryType) {
        Intent intent = new Intent(activity, CategoryManagerActivity.class);
        intent.putExtra("extra_category_type", categoryType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_edit_category_activity_manager);
        viewModel = ViewModelProviders.of(this).get(CategoryManagerViewModel.class);
        // Registering the view model as an observer lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(viewModel);
        binding.setViewModel(viewModel);
        setCloseNavigation(this::onCloseClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        int type = getIntent().getIntExtra("extra_category_type", 0);
        // The second argument selects the tab as it is added, so the tab whose position equals
        // type starts selected.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tally_edit_expense), type == 0);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tally_edit_income), type == 1);
        // A tab position, 0 or 1, is passed straight on as the category type.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.setCategoryType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was attached after the tabs were added and selected, so it never saw the
        // first selection; the initial type has to be pushed here.
        viewModel.setCategoryType(type);
        // The observers are attached after the type is set, and LiveData still delivers the latest
        // list once the activity is active.
        viewModel.getCategories().observe(this, adapter::submit);
        viewModel.getActivityEvents().observe(this, this::dispatchActivityEvent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tally_category_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            viewModel.openSortPage(this, binding.container);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    /**
     * A null value is skipped. Otherwise the callback runs with this activity, which lets the view
     * model do Activity work without holding an Activity.
     */
    private void dispatchActivityEvent(ValueCallback<Activity> event) {
        if (event != null) {
            event.onValue(this);
        }
    }

    /**
     * The adapter keeps its own copy of the list. submit replaces all of it and redraws every row,
     * and a null list counts as empty.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
        private final List<Category> categories = new ArrayList<>();

        void submit(List<Category> list) {
            categories.clear();
            if (list != null) {
                categories.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryManagerItemBindingBase itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.tally_module_edit_category_item_manager_category, parent, false);
            return new CategoryViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // Every row also gets the shared view model, so the row layout can call back into it
            // with its own item.
            holder.itemBinding.setItem(categories.get(position));
            holder.itemBinding.setViewModel(viewModel);
            holder.itemBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    /**
     * The holder keeps the item binding, so onBindViewHolder can set variables without looking the
     * views up again.
     */
    private static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final CategoryManagerItemBindingBase itemBinding;

        CategoryViewHolder(CategoryManagerItemBindingBase itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
