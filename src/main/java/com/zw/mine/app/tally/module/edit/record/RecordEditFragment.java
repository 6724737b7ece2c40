/*
 * Builds one page of the record editor from a binding, a RecordViewModel scoped to this fragment,
 * and the page's arguments. The view model reads the same arguments on ON_CREATE, loads the
 * categories and, when editing, the record. This fragment rebuilds the pager when the category
 * list changes, fills the header when the selected category changes, and runs activity events on
 * its host. The category list is split into pages of PAGE_SIZE cells. Each page is a five-column
 * CategoryGridView whose cells bind both the view model and their own SwitchViewModel.
 */
package com.zw.mine.app.tally.module.edit.record;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.widget.CategoryGridView;

import java.util.List;

import app.model.TransactionType;
import app.observable.SwitchViewModel;
import app.viewmodel.ValueCallback;
import databinding.edit.RecordBinding;
import records.RecordCategoryItemBinding;

/**
 * One tab of the record editor (expense or income): the header, the category pages and the
 * keypad, bound to this page's RecordViewModel.
 */
public class RecordEditFragment extends Fragment {

    /** Category cells on one page of the category pager. */
    private static final int PAGE_SIZE = 10;

    private RecordBinding binding;
    private RecordViewModel viewModel;

    /**
     * type is an index into TransactionType.values(), and recordId is 0 for a new record. Both go
     * into the arguments that onCreateView and RecordViewModel.onCreate read.
     */
    public static RecordEditFragment newInstance(int type, long recordId) {
        Bundle args = new Bundle();
        args.putInt("extra_record_type", type);
        args.putLong("extra_record_id", recordId);
        RecordEditFragment fragment = new RecordEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tally_module_edit_fragment, container, false);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each editor page
        // gets its own instance.
        viewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        // As a lifecycle observer, the view model gets this fragment as its owner in onCreate and
        // reads the arguments from it.
        getLifecycle().addObserver(viewModel);
        binding.setActivity(getActivity());
        binding.setViewModel(viewModel);
        binding.setTransactionType(TransactionType.values()[getArguments().getInt("extra_record_type", 0)]);
        // Ties focusView to the category pager so it follows the pager's pages.
        binding.focusView.setupWithViewPager(binding.categoryPager);
        // The view's lifecycle owner stops these observers together with the view, not with the
        // fragment.
        viewModel.getCategories().observe(getViewLifecycleOwner(), this::showCategories);
        viewModel.getSelectedCategory().observe(getViewLifecycleOwner(), binding::setCategory);
        viewModel.getActivityEvents().observe(getViewLifecycleOwner(), this::dispatchActivityEvent);
        return binding.getRoot();
    }

    /**
     * When the fragment is detached, getActivity returns null and the callback is dropped.
     */
    private void dispatchActivityEvent(ValueCallback<Activity> event) {
        if (event != null && getActivity() != null) {
            event.onValue(getActivity());
        }
    }

    private void showCategories(List<SwitchViewModel> cells) {
        // Every list delivery sets a new adapter, so every reload rebuilds all pages.
        binding.categoryPager.setAdapter(new CategoryPagerAdapter(cells));
    }

    /** Pages of up to PAGE_SIZE category cells, each page a grid. */
    private class CategoryPagerAdapter extends PagerAdapter {
        private final List<SwitchViewModel> cells;

        CategoryPagerAdapter(List<SwitchViewModel> cells) {
            this.cells = cells;
        }

        @Override
        public int getCount() {
            // The count rounds up. 23 cells give (23 + 9) / 10 = 3 pages, 20 cells give 2, and an
            // empty list gives no pages.
            return (cells.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The grid itself is returned as the page's key object, which is why isViewFromObject
            // compares identity.
            CategoryGridView grid = new CategoryGridView(container.getContext(), null);
            grid.setNumColumns(5);
            // On page 2 of 23 cells this takes subList(20, 23). Math.min keeps the last, shorter
            // page inside the list.
            grid.setAdapter(new CategoryGridAdapter(cells.subList(position * PAGE_SIZE,
                    Math.min(cells.size(), (position + 1) * PAGE_SIZE))));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class CategoryGridAdapter extends BaseAdapter {
        private final List<SwitchViewModel> cells;

        CategoryGridAdapter(List<SwitchViewModel> cells) {
            this.cells = cells;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is only the position within one page's sublist, so it is not unique across
            // pages.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view already carries its binding, so only a new cell is inflated.
            RecordCategoryItemBinding cell = convertView == null
                    ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tally_module_edit_item_record_category, parent, false)
                    : DataBindingUtil.getBinding(convertView);
            cell.setViewModel(viewModel);
            cell.setSwitchViewModel(cells.get(position));
            cell.executePendingBindings();
            return cell.getRoot();
        }
    }
}
