/*
 * Binds SearchViewModel to the layout and feeds two lists from it: the history through
 * HistoryAdapter, and the results through RecordsAdapter. The result rows take a RecordsViewModel
 * from the same activity, which serves only their click handlers, lock state and amount text; its
 * own data source is never loaded here. Only pull-up is wired, which calls the search source's
 * loadMore, and the source's state drives the loading layout and ends the footer animation. Each
 * keyboard editor action runs search, which decides through the empty flag whether history or
 * results are in use.
 */
package com.zw.mine.app.tally.module.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zw.account.R;
import com.zw.mine.app.tally.module.records.RecordsAdapter;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.RecordItem;
import app.format.PagedDataSource;
import app.refresh.view.LoadMoreFooterView;
import app.search.binding.SearchActivityBinding;
import app.search.binding.SearchClearBinding;
import app.search.binding.SearchItemBinding;
import base.BaseActivity;

/**
 * Search screen: the query runs on the keyboard's search action; results are record rows, loaded
 * further by pulling up; with no search shown, the past queries show with a clear-all row.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setBackNavigation(v -> finish());

        SearchViewModel viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        binding.setSearchViewModel(viewModel);

        HistoryAdapter historyAdapter = new HistoryAdapter(viewModel);
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyList.setAdapter(historyAdapter);
        viewModel.getHistory().observe(this, historyAdapter::setHistory);

        // This RecordsViewModel serves only the row bindings; the rows themselves come from
        // SearchViewModel.getResults.
        RecordsAdapter resultAdapter = new RecordsAdapter(this, ViewModelProviders.of(this).get(RecordsViewModel.class));
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(resultAdapter);
        viewModel.getResults().observe(this, resultAdapter::setRecords);

        PagedDataSource<RecordItem> source = viewModel.getDataSource();
        // No header view and no onRefresh are set, so pull-down does not reload the results.
        binding.refreshLayout.setBottomView(new LoadMoreFooterView(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                source.loadMore();
            }
        });
        source.getState().observe(this, binding.loadingLayout::setStatus);
        source.getLoadMoreState().observe(this, loading -> {
            if (!loading) {
                binding.refreshLayout.finishLoadmore();
            }
        });

        // Any editor action, not only the search key, runs search; returning true consumes it.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            viewModel.search();
            return true;
        });
    }

    /** Back from a result's detail or editor, the results shown are read again, with its changes. */
    @Override
    protected void onRestart() {
        super.onRestart();
        SearchViewModel viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        // Re-reads only while results are in use; when empty is true the history is on screen and
        // nothing is loaded.
        if (!viewModel.getEmpty().get()) {
            viewModel.getDataSource().refreshInBackground();
        }
    }

    /** The history rows, then one clear-all row while there is any history. */
    private static class HistoryAdapter extends RecyclerView.Adapter<RecordsAdapter.Holder> {

        /**
         * A copy of the history, in the order SearchViewModel keeps it, newest first.
         */
        private final List<String> history = new ArrayList<>();
        private final SearchViewModel viewModel;

        HistoryAdapter(SearchViewModel viewModel) {
            this.viewModel = viewModel;
        }

        /**
         * Expects a non-null list, since addAll would throw on null; SearchViewModel always
         * publishes a list.
         */
        void setHistory(List<String> list) {
            history.clear();
            history.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One extra row for clear-all, e.g. 3 queries give 4 rows; with no history there are
            // no rows at all, not a lone clear-all row.
            return history.isEmpty() ? 0 : history.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position just past the history, e.g. 3 with 3 queries, gets type 1, the
            // clear-all row.
            return position < history.size() ? 0 : 1;
        }

        @Override
        public RecordsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.tally_module_search_item_history : R.layout.tally_module_search_item_clear_all;
            // RecordsAdapter.Holder is reused because it only wraps a binding, whichever layout
            // this is.
            return new RecordsAdapter.Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordsAdapter.Holder holder, int position) {
            // The binding class follows the layout picked in onCreateViewHolder, so history rows
            // get their text and the clear-all row gets only the view model.
            if (holder.binding instanceof SearchItemBinding) {
                ((SearchItemBinding) holder.binding).setSearchText(history.get(position));
                ((SearchItemBinding) holder.binding).setSearchViewModel(viewModel);
            } else {
                ((SearchClearBinding) holder.binding).setSearchViewModel(viewModel);
            }
            holder.binding.executePendingBindings();
        }
    }
}
