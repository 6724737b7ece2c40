/*
 * Shows one tally record and offers delete and edit actions. The static starters put a record type
 * (1 for income, 0 for expense) and a record id into the intent. onCreate registers the view model
 * as a lifecycle observer, and the view model reads those extras on ON_CREATE and loads the
 * record. Each RecordDetailInfo it publishes is pushed into the binding. Back and the trash menu
 * item are handed to the view model, which may finish the activity itself.
 */
package com.zw.mine.app.tally.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zw.account.R;

import base.BaseActivity;

import databinding.detail.DetailBinding;

public class RecordDetailActivity extends BaseActivity {
    private DetailBinding binding;
    private RecordDetailViewModel viewModel;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void setupBackButton() {
        setCloseNavigation(this::onBackClicked);
    }

    private void bindRecord(RecordDetailInfo data) {
        // Null values are skipped so the binding keeps whatever detail it already shows.
        if (data != null) {
            binding.setDetail(data);
        }
    }

    public static void startIncomeDetail(Context context, long recordId) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        // The view model reads this type on ON_CREATE and falls back to 0 (expense) when the extra
        // is missing.
        intent.putExtra("extra_record_type", 1);
        intent.putExtra("extra_record_id", recordId);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that is
        // not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    public static void startExpenseDetail(Context context, long recordId) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("extra_record_type", 0);
        intent.putExtra("extra_record_id", recordId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private void observeRecord() {
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        viewModel.getDetailLiveData().observe(this, this::bindRecord);
    }

    @Override
    public void onBackPressed() {
        // finishIfChanged finishes the activity and returns true once any record update event has
        // been seen; in that case default back handling is skipped.
        if (!viewModel.finishIfChanged(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_detail_record_detail_activity);
        viewModel = ViewModelProviders.of(this).get(RecordDetailViewModel.class);
        // The view model reads the intent extras and starts loading in its ON_CREATE handler, so
        // it must be added as an observer here, before creation completes.
        getLifecycle().addObserver(viewModel);
        setupBackButton();
        observeRecord();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tally_record_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_trash) {
            viewModel.showDeleteDialog(this);
        }
        // The trash item still falls through to the superclass after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }


}
