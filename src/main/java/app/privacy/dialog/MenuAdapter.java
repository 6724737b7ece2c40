/*
 * RecyclerView adapter that shows menu entries from a TallyMenuItem list. Each row is inflated
 * from a data-binding layout and bound to its item, with the shared TallyMenuViewModel as click
 * handler. submitItems replaces the list wholesale; the dialog fragment calls it whenever the view
 * model's menu LiveData changes.
 */
package app.privacy.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import tally.binding.ItemIconBindingBase;

/**
 * Menu 菜单项列表适配器。
 */
class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuItemViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the first submitItems call.
     */
    private List<TallyMenuItem> items = new ArrayList<>();
    private TallyMenuViewModel viewModel;

    MenuAdapter(TallyMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemIconBindingBase itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.tally_dialog_menu_item_menu,
                parent,
                false);
        return new MenuItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    void submitItems(List<TallyMenuItem> data) {
        // A null list is ignored, and the rows already shown stay in place.
        if (data == null) {
            return;
        }
        items.clear();
        items.addAll(data);
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * Menu 项目的 ViewHolder。
     */
    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private ItemIconBindingBase binding;

        MenuItemViewHolder(@NonNull ItemIconBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TallyMenuItem item) {
            binding.setItem(item);
            binding.setHandler(viewModel);
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // briefly shows the previous item's values.
            binding.executePendingBindings();
        }
    }
}
