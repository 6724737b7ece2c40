/*
 * Shows the home list by using each HomeItem's code as the view type, building the matching holder
 * and letting it bind the item's value. updateItems is the only way the rows change: it diffs the
 * new list against the current one, copies the new items in, then dispatches the changes. Rows of
 * one kind share the view models the adapter holds, so they all bind against the same instance.
 */
package com.zw.mine.app.tally.module.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.RecordItem;
import app.money.HomeItem;

/**
 * Each HomeItem's code is both its view type and the key that picks its view holder.
 */
class HomeAdapter extends RecyclerView.Adapter<HomeItemViewHolder> {

    /**
     * updateItems replaces the contents, not the reference, so later edits to the caller's list do
     * not reach the adapter.
     */
    private List<HomeItem> items = new ArrayList<>();


    private Activity activity;
    private LayoutInflater inflater;
    private HomeViewModel homeModel;
    private MonthInfoViewModel viewModel;
    private RecordsViewModel recordState;

    HomeAdapter(FragmentActivity fragment, HomeViewModel viewModel, RecordsViewModel recordState) {
        this.activity = fragment;

        this.homeModel = viewModel;
        // Scoped to the activity, so this is the same MonthInfoViewModel any other code in that
        // activity gets, unlike the two models passed in.
        this.viewModel = ViewModelProviders.of(fragment).get(MonthInfoViewModel.class);
        this.recordState = recordState;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getCode();
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {

        switch (itemType) {
            case 1:
                return new MonthInfoViewHolder(activity,viewModel,DataBindingUtil.inflate(inflater,
                        R.layout.tally_module_home_item_month_info,parent,false));
            case 2:
                return new TodayExpenseViewHolder(activity,homeModel,DataBindingUtil.inflate(inflater,
                        R.layout.tally_module_home_item_today_expense,parent,false));
            case 3:
                return new RecordViewHolder(activity,recordState,DataBindingUtil.inflate(inflater,
                        R.layout.tally_item_record_common, parent, false));
            case -1:
                // Code -1 uses plain inflation, since BottomViewHolder takes the bare view rather
                // than a binding.
                return new BottomViewHolder(inflater.inflate(R.layout.tally_module_home_item_bottom, parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(HomeItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * 更新列表数据
     *
     * @param items 最新的列表数据
     */
    void updateItems(List<HomeItem> items) {

        // A null list leaves the current rows untouched.
        if (items == null) {
            return;
        }

        // The diff must run before the field is cleared, because the callback reads
        // HomeAdapter.this.items as the old list; the parameter items, which shadows the field, is
        // the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public int getOldListSize() {
                return HomeAdapter.this.items.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Always false, so every item matched as the same is reported changed and rebound.
                return false;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                HomeItem oldItem = HomeAdapter.this.items.get(oldItemPosition);
                HomeItem newItem = items.get(newItemPosition);

                // Items with different codes never match. Codes 1 and 2 match any item of the same
                // code, so those rows stay in place. Code 3 rows match when getTotalBytes is
                // equal. Any other code, such as -1, never matches, so that row is removed and
                // inserted again on each update.
                if (oldItem.getCode() != newItem.getCode()) {
                    return false;
                }
                switch (newItem.getCode()) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        RecordItem oldRecord = (RecordItem) oldItem.getValue();
                        RecordItem newRecord = (RecordItem) newItem.getValue();
                        return oldRecord.getTotalBytes() == newRecord.getTotalBytes();
                    default:
                        return false;
                }
            }
        });

        this.items.clear();
        this.items.addAll(items);

        // Runs after the field holds the new items, so rebinding reads the new list.
        diffResult.dispatchUpdatesTo(this);
    }

}
