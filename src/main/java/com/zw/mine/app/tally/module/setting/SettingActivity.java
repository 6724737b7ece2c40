/*
 * Settings screen opened through the ARouter path /app/tally/setting. It inflates the bound
 * layout, obtains CsvExportViewModel, binds itself and the view model as presenter, and turns the
 * view model's message into showing or hiding a loading indicator. Activity and permission results
 * are passed on to the view model, which is what lets a storage permission grant start the CSV
 * export.
 */
package com.zw.mine.app.tally.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zw.account.R;

import app.util.LogUtils;

import base.BaseActivity;

import app.ui.setting.SettingBinding;

@Route(path = "/app/tally/setting")
public class SettingActivity extends BaseActivity {

    private static final String logTag = LogUtils.buildTag(SettingActivity.class);

    private CsvExportViewModel viewModel;
    private SettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes. observeViewModel needs both binding and viewModel set first.
        this.viewModel = ViewModelProviders.of(this)
                .get(CsvExportViewModel.class);
        observeViewModel();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBackNavigation(this::onBackClick);
    }

    private void observeViewModel() {
        binding.setActivity(this);
        binding.setPresenter(viewModel);
        viewModel.getMessage().observe(this, this::onMessageChanged);
    }

    /**
     * Null hides loading. Any other text, including the empty string set when an export starts,
     * shows it.
     */
    private void onMessageChanged(String message) {
        if (message == null) {
            dismissLoading();
        } else {
            showLoading(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(getThisActivity(), requestCode, resultCode, data);
    }

    /** 申请权限回调 */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissionName,
                                           final int[] grantResult) {
        // Forwarded so the PermissionRequester created by the view model can fire its grant or
        // denial callback.
        viewModel.onPermissionsResult(getThisActivity(), requestCode, permissionName, grantResult);
        super.onRequestPermissionsResult(requestCode, permissionName, grantResult);
    }

    private void onBackClick(View v) {
        finish();
    }
}
