/*
 * Flattens a newest-first list of RecordItem into one list that mixes RecordDate titles and record
 * rows, and maps each entry to one of two layouts through the view type. Holder only wraps a
 * ViewDataBinding, so both layouts share it, and onBindViewHolder picks the row kind by the
 * binding's class. Every row receives the activity and the RecordsViewModel so that its clicks and
 * its amount text go through the view model. SearchActivity reuses this adapter for results and
 * reuses Holder for its history rows.
 */
package com.zw.mine.app.tally.module.records;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.callback.RecordItem;
import app.tally.binding.RecordCardBinding;
import app.tally.binding.RecordDateBinding;

/**
 * Record rows (tally_item_record_common) under a month title (tally_item_record_date_title) at
 * each change of month. The records come newest first.
 */
public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.Holder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_RECORD = 1;

    /**
     * Holds RecordDate and RecordItem objects in display order; getItemViewType tells them apart
     * by class.
     */
    private final List<Object> items = new ArrayList<>();
    private final Activity activity;
    private final RecordsViewModel viewModel;

    public RecordsAdapter(Activity activity, RecordsViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    /**
     * Rebuilds the whole list on each call; a null list clears it and leaves only the empty state.
     */
    public void setRecords(List<RecordItem> records) {
        items.clear();
        Calendar calendar = Calendar.getInstance();
        // No real month key equals -1 for positive years, so the first record always gets a title.
        int lastMonth = -1;
        if (records != null) {
            for (RecordItem record : records) {
                calendar.setTimeInMillis(record.getEndTime());
                // Year and month folded into one key, e.g. March 2024 gives 2024*12+2 = 24290 and
                // February gives 24289, so a change of either field changes the key. Grouping
                // relies on records of one month being adjacent; otherwise a month would get a
                // second title.
                int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
                if (month != lastMonth) {
                    // Calendar.MONTH counts from 0, hence the +1 for a 1 to 12 month.
                    items.add(new RecordDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                    lastMonth = month;
                }
                items.add(record);
            }
        }
        // Every row is rebound, because the list was replaced as a whole.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof RecordDate ? TYPE_DATE : TYPE_RECORD;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TYPE_DATE maps to the title layout and every other type to the record row.
        int layout = viewType == TYPE_DATE ? R.layout.tally_item_record_date_title : R.layout.tally_item_record_common;
        return new Holder(DataBindingUtil.inflate(inflater, layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        // The binding class follows the layout chosen in onCreateViewHolder, so the cast of item
        // matches the view type of this position.
        if (holder.binding instanceof RecordDateBinding) {
            RecordDateBinding binding = (RecordDateBinding) holder.binding;
            binding.setActivity(activity);
            // The view model is passed as the binding's record item variable, and the click
            // handlers are reached through it.
            binding.setRecordItem(viewModel);
            binding.setRecord((RecordDate) item);
        } else {
            RecordCardBinding binding = (RecordCardBinding) holder.binding;
            binding.setActivity(activity);
            binding.setRecordItem(viewModel);
            binding.setCategoryModel((RecordItem) item);
        }
        // Applies the variables at once, so a recycled row never shows the previous item's values
        // for a frame.
        holder.binding.executePendingBindings();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        /**
         * Public so that SearchActivity's HistoryAdapter can reuse this holder for its own
         * layouts.
         */
        public final ViewDataBinding binding;

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
