/*
 * Shows the backup files from BackupFileManagerViewModel in a vertical list. The view model loads
 * the list when it is created and publishes it again after a removal. The activity observes that
 * LiveData and copies each list into its adapter. Each row binds one BackupFileInfo together with
 * the view model, so the row layout calls the view model's format, share and remove methods
 * itself.
 */
package com.zw.mine.app.tally.module.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import app.tally.databinding.BackupFileListBinding;
import app.tally.databinding.BackupFileManagerItemBinding;

/**
 * Lists the backup files; a row's name removes the file and its time shares it.
 */
public class BackupFileManagerActivity extends BaseActivity {

    private BackupFileManagerViewModel viewModel;
    private final FileAdapter adapter = new FileAdapter();

    /**
     * Launched from an Activity, so no new-task flag is needed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BackupFileManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackupFileListBinding binding = DataBindingUtil.setContentView(this, R.layout.tally_module_backup_activity_file_manager);
        viewModel = ViewModelProviders.of(this).get(BackupFileManagerViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Each emission replaces the whole list, including the one published after a file is
        // removed.
        viewModel.getFiles().observe(this, adapter::setItems);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBackNavigation(v -> finish());
    }

    /**
     * An inner class rather than a static one, because rows need the enclosing activity's view
     * model.
     */
    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        private final List<BackupFileInfo> items = new ArrayList<>();

        /**
         * Copies into its own list, so later changes to the given list do not reach the adapter.
         * The whole list is redrawn because no diff is computed. A null list would throw on
         * addAll, but the view model always publishes a new ArrayList.
         */
        void setItems(List<BackupFileInfo> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.tally_module_backup_item_manager_file, parent, false));
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            holder.binding.setBackupFile(items.get(position));
            holder.binding.setViewModel(viewModel);
            // Bindings are applied now rather than on the next frame, so a recycled row does not
            // briefly show the previous file's values.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {
        private final BackupFileManagerItemBinding binding;

        FileViewHolder(BackupFileManagerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
