/*
 * Hosts the backup settings screen through data binding and hands all of its work to
 * BackupViewModel. The layout receives both the activity and the view model. The view model's
 * message drives a loading dialog. Menu taps, activity results and permission results are all
 * forwarded to the view model with this activity as context. The view model survives configuration
 * changes, so the message observer is attached again on each create.
 */
package com.zw.mine.app.tally.module.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zw.account.R;

import base.BaseActivity;

import app.tally.databinding.BackupSettingsBinding;

/**
 * The backup screen: back up now, restore, automatic backup, and the file manager in the menu.
 */
public class BackupFileActivity extends BaseActivity {

    private BackupViewModel viewModel;
    private BackupSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_backup_activity_backup_file);
        viewModel = ViewModelProviders.of(this).get(BackupViewModel.class);
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        // A non-null message shows the loading dialog with that text, and null dismisses it. The
        // view model must post null when its work ends, or the dialog stays up.
        viewModel.getMessage().observe(this, this::onMessageChanged);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBackNavigation(this::onBackClick);
    }

    private void onMessageChanged(String message) {
        if (message == null) {
            dismissLoading();
        } else {
            showLoading(message);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.tally_backup_file_manager).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Every selected item opens the backup manager. The file manager entry is the only item this
     * class adds.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        viewModel.openBackupManager(this);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The view model sees the result before the base class does.
        viewModel.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onBackClick(View v) {
        finish();
    }
}
