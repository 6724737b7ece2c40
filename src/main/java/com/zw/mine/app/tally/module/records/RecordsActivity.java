/*
 * Opens with a RecordsFilter read from the intent, hands it to RecordsViewModel, and wires that
 * view model's PagedDataSource to the refresh layout and the list. Pull-down calls refresh,
 * pull-up calls loadMore, and the source's state LiveData drive the loading layout and end the
 * header and footer animations. Loaded rows reach the screen through viewModel.getRecords into
 * RecordsAdapter.setRecords, which inserts the month titles. The filter must be set before load,
 * because each page query reads the filter when it runs.
 */
package com.zw.mine.app.tally.module.records;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zw.account.R;

import app.callback.RecordItem;
import app.format.PagedDataSource;
import app.refresh.view.LoadMoreFooterView;
import app.refresh.view.RefreshHeaderView;
import app.ui.list.RefreshListBinding;
import base.BaseActivity;

/**
 * The records list: the records of a RecordsFilter (all records when opened without one), newest
 * first under month titles; pull down reloads, pull up loads the next page.
 */
public class RecordsActivity extends BaseActivity {

    /**
     * Intent key shared by start, which writes the filter, and onCreate, which reads it back.
     */
    private static final String EXTRA_FILTER = "extra_records_filter";

    private RefreshListBinding binding;

    /**
     * A null filter is allowed: setFilter ignores null, so the list then keeps its default of all
     * records.
     */
    public static void start(Activity activity, RecordsFilter filter) {
        Intent intent = new Intent(activity, RecordsActivity.class);
        intent.putExtra(EXTRA_FILTER, filter);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_records_activity);
        setBackNavigation(v -> finish());
        setToolbarTitle(getString(R.string.tally_module_records_title));

        RecordsViewModel viewModel = ViewModelProviders.of(this).get(RecordsViewModel.class);
        // getSerializableExtra returns null when no extra was put, which leaves the view model's
        // default filter in place.
        viewModel.setFilter((RecordsFilter) getIntent().getSerializableExtra(EXTRA_FILTER));
        // The same instance that onRestart fetches again, since the view model holds it for the
        // activity's lifetime.
        PagedDataSource<RecordItem> source = viewModel.getDataSource();

        RecordsAdapter adapter = new RecordsAdapter(this, viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setHeaderView(new RefreshHeaderView(this));
        binding.refreshLayout.setBottomView(new LoadMoreFooterView(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                source.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                source.loadMore();
            }
        });

        viewModel.getRecords().observe(this, adapter::setRecords);
        // The source's overall state drives the loading layout's status.
        source.getState().observe(this, binding.loadingLayout::setStatus);
        source.getRefreshState().observe(this, refreshing -> {
            // Only a false value ends the pull-down animation; a true value leaves the header
            // running.
            if (!refreshing) {
                binding.refreshLayout.finishRefreshing();
            }
        });
        source.getLoadMoreState().observe(this, loading -> {
            // Only a false value ends the pull-up animation.
            if (!loading) {
                binding.refreshLayout.finishLoadmore();
            }
        });
        // Starts the first page now that the filter is set and every observer is attached.
        source.load();
    }

    /** Back from a record's detail or editor, the pages shown are read again, with its changes. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Goes back through the view model provider, because onCreate keeps the source only in a
        // local.
        ViewModelProviders.of(this).get(RecordsViewModel.class).getDataSource().refreshInBackground();
    }
}
