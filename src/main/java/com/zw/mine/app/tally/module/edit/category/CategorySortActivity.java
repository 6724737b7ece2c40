/*
 * Shows the categories of one type in a vertical list that the user reorders by long-press
 * dragging and saves with the complete menu item. The type travels as an intent extra that
 * CategorySortViewModel reads on ON_CREATE, and the loaded list comes back through LiveData into
 * the adapter. Each drag step calls moveCategory, whose new value is diffed into the adapter, so
 * the view model's list is the one source of order. Saving and closing are driven by the view
 * model, which posts a back-press callback through activityEvents.
 */
package com.zw.mine.app.tally.module.edit.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;
import app.viewmodel.ValueCallback;
import app.category.CategoryListBinding;
import app.category.CategorySortBinding;
import app.callback.Category;
import app.recycler.decor.SpacingItemDecoration;
import base.BaseActivity;

public class CategorySortActivity extends BaseActivity {

    private CategoryListBinding binding;
    private CategorySortViewModel viewModel;
    private CategoryAdapter adapter;

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The shared-element
     * transition on the anchor, matched by the name sharedRoot, is used only with an Activity, a
     * non-null anchor and API 21 or later; otherwise a plain start is used.
     */
    public static void launch(Context context, int categoryType, View anchor) {
        Intent intent = new Intent(context, CategorySortActivity.class);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key must match the one CategorySortViewModel.onCreate reads.
        intent.putExtra("extra_category_type", categoryType);
        if (isActivity && anchor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Activity activity = (Activity) context;
            Bundle options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, anchor, "sharedRoot")
                    .toBundle();
            activity.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_edit_category_activity_sort);
        viewModel = ViewModelProviders.of(this).get(CategorySortViewModel.class);
        // Adding the view model as observer is what triggers its ON_CREATE method, which reads the
        // type and starts loading.
        getLifecycle().addObserver(viewModel);
        initViews();
        // Comes after initViews because showCategories needs the adapter that initViews creates.
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_tally_category_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home closes the screen; menu_complete starts the save and then leaves the switch, so
        // super decides the return value.
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_complete:
                viewModel.saveSortOrder();
        }
        return super.onOptionsItemSelected(item);
    }

    private void observeViewModel() {
        viewModel.getCategories().observe(this, this::showCategories);
        viewModel.getActivityEvents().observe(this, this::dispatchActivityEvent);
    }

    private void dispatchActivityEvent(ValueCallback<Activity> event) {
        // A null event value is skipped.
        if (event != null){
            event.onValue(getThisActivity());
        }
    }

    private void showCategories(List<Category> categories) {
        adapter.submitCategories(categories);
    }

    private void initViews() {
        setCloseNavigation(this::onBackClick);
        RecyclerView listView = binding.listView;
        listView.setLayoutManager(new LinearLayoutManager(getThisActivity(), RecyclerView.VERTICAL, false));
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);

        // Rows get 4dp vertical and 16dp horizontal spacing, converted to pixels for this screen;
        // the horizontal value goes in the first and third arguments and the vertical one in the
        // second and fourth.
        int dpOffset = 4;
        int dpMargin = 16;
        int verticalSpacing = UiUtils.dp2px(getThisActivity(), dpOffset);
        int horizontalSpacing = UiUtils.dp2px(getThisActivity(), dpMargin);
        listView.addItemDecoration(new SpacingItemDecoration(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing));
        // touchHelper is a field built at construction, so it already exists here; its callback
        // reads viewModel only during a drag, after onCreate has set it.
        touchHelper.attachToRecyclerView(listView);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Drag up or down only; swipe flags are 0, so onSwiped is never called.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            // Each call swaps just these two positions in the view model's list; the LiveData
            // update then reaches submitCategories, which diffs the swap into a move. Returning
            // true tells the helper the move was applied.
            int oldPosition = holder.getAdapterPosition();
            int newPosition = target.getAdapterPosition();
            viewModel.moveCategory(oldPosition, newPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A dragged item gets a light grey background whenever the state is not idle.
            // clearView restores the row's white when it is released.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });

    /**
     * Keeps its own copy of the list, so each submission can be diffed against what is on screen.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

        private List<Category> categories = new ArrayList<>();

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategorySortBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(getThisActivity()), R.layout.tally_module_edit_category_item_sort, parent, false);
            return new CategoryViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            holder.bind(categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * Items are matched by getLastUpdated() and contents by the same test, so only insertions,
         * removals and moves are dispatched and a row keeping its key is not rebound. The diff is
         * computed while the old list is still in place and dispatched after replacing it.
         * Example: old [A, B, C] and new [B, A, C] give one move.
         */
        void submitCategories(final List<Category> newCategories) {
            if (newCategories == null) {
                return;
            }
            DiffUtil.DiffResult diffResult = DiffUtil
                    .calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getNewListSize() {
                            return newCategories.size();
                        }

                        @Override
                        public int getOldListSize() {
                            return categories.size();
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            Category oldItem = categories.get(oldItemPosition);
                            Category newItem = newCategories.get(newItemPosition);
                            return oldItem.getLastUpdated() == newItem.getLastUpdated();
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            Category oldItem = categories.get(oldItemPosition);
                            Category newItem = newCategories.get(newItemPosition);
                            return oldItem.getLastUpdated() == newItem.getLastUpdated();
                        }
                    });
            this.categories.clear();
            this.categories.addAll(newCategories);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        private CategorySortBinding itemBinding;

        CategoryViewHolder(CategorySortBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        void bind(Category category) {
            // executePendingBindings applies the values now, so a recycled row does not briefly
            // show the previous category.
            itemBinding.setItem(category);
            itemBinding.setViewModel(viewModel);
            itemBinding.executePendingBindings();
        }
    }
}
