/*
 * Shows a list of ReportRow entries in a RecyclerView, inflating one data-bound row layout per
 * item. The owner pushes a new list through setItems, which copies it into the adapter's own list
 * and redraws every row. Each bound row receives its ReportRow, the shared TallyChartViewModel and
 * an expense flag that is false only for the last row.
 */
package com.zw.mine.app.tally.module.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import report.ReportRow;

import app.tally.binding.CategoryDataBinding;

class CategoryDataAdapter extends RecyclerView.Adapter<CategoryDataAdapter.CategoryViewHolder> {

    /**
     * The adapter owns this list: setItems replaces its contents, not the reference, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<ReportRow> items = new ArrayList<>();
    private TallyChartViewModel viewModel;

    CategoryDataAdapter(TallyChartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CategoryDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.tally_module_chart_item_category_data, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the rows before it change.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument leaves the current rows in place, while an empty list clears them.
     */
    void setItems(List<ReportRow> items) {
        if (items == null) return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private CategoryDataBinding binding;

        CategoryViewHolder(CategoryDataBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        void bind(int position, ReportRow item) {
            binding.setChartItem(item);
            binding.setViewModel(viewModel);
            // This reads the adapter's items at bind time, so with three items positions 0 and 1
            // get true and position 2 gets false.
            binding.setExpense(position != items.size() - 1);
            binding.executePendingBindings();
        }
    }

}
