/*
 * Shows the debug screen: the layout is inflated through data binding, an ExportViewModel scoped
 * to this activity is obtained, and both the activity and the view model are handed to the binding
 * so the layout can call into them. The close navigation is wired after creation to act as back,
 * and permission results go to the view model before the superclass sees them.
 */
package com.zw.mine.app.tally.module.debug;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zw.account.R;

import base.BaseActivity;

import debug.DebugActivityBinding;

import viewmodel.ExportViewModel;

public class DebugActivity extends BaseActivity {
    private DebugActivityBinding binding;
    private ExportViewModel viewModel;


    private void onBackClicked(View v) {
        onBackPressed();
    }


    private void bindViewModel() {
        binding.setActivity(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before bindViewModel runs, since that call sets variables on
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_debug_activity);
        viewModel = ViewModelProviders.of(this).get(ExportViewModel.class);
        bindViewModel();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setCloseNavigation(this::onBackClicked);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The view model is created in onCreate, so it is in place by the time any permission
        // result arrives.
        viewModel.onRequestPermissionsResult(getThisActivity(), requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
