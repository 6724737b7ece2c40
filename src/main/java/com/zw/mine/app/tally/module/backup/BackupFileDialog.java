/*
 * Shows a bottom-sheet dialog that lists the given backup files, newest first, and reports the
 * user's choice through a BackupFileSelectListener. The constructor builds a BackupFileInfo for
 * each File, sorts the list, hands it to FileAdapter and then sizes the window to fit the content.
 * Each row is bound through data binding to its BackupFileInfo and to the one shared
 * FileInfoFormatter. That formatter turns size and date into text and forwards row taps to the
 * listener. The cancel and select-from-local buttons also call the listener directly, so
 * setListener must be called before the dialog is shown.
 */
package com.zw.mine.app.tally.module.backup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.CollectionUtils;
import app.util.ResourceUtils;

import app.tally.databinding.BackupFileItemBinding;

public class BackupFileDialog extends Dialog {
    /**
     * One instance serves every row as the binding's viewModel, so its date format is shared
     * across rows.
     */
    private FileInfoFormatter formatter;

    BackupFileDialog(Activity activity, List<File> files) {
        super(activity, R.style.Widget_Dialog_BottomSheet);
        formatter = new FileInfoFormatter(activity);
        setupContent(activity, files);
    }

    private void onCancelClicked(View view) {
        this.listener.onCancel(this);
    }

    /**
     * Width is set to the full display width and height is the content height clamped to the cap;
     * e.g. a 2000px display caps at 1600, so content of 900 stays 900 while content of 2400
     * becomes 1600.
     */
    private void resizeWindow(int contentHeight) {
        Window window = getWindow();
        // Without a window there are no layout params to change, so sizing is skipped.
        if (null == window) return;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // at most 80% of the screen height
        int maxHeight = (int) (window.getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        params.height = Math.min(contentHeight, maxHeight);
        window.setAttributes(params);
    }

    private void onSelectLocalClicked(View view) {
        this.listener.onSelectFromLocal(this);
    }

    public void setupContent(Activity activity, List<File> files) {
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.tally_dialog_backup_file_select, null);
        contentView.findViewById(R.id.tvButtonCancel)
                .setOnClickListener(this::onCancelClicked);
        contentView.findViewById(R.id.tvButtonSelectFromLocal)
                .setOnClickListener(this::onSelectLocalClicked);

        List<BackupFileInfo> items = new ArrayList<>(files.size());
        // Each File is wrapped in a BackupFileInfo; the total and index that forEachIndexed
        // supplies are not used.
        CollectionUtils.forEachIndexed(files, (total, index, file) -> addFileItem(items, total, index, file));
        Collections.sort(items, (o1, o2) -> compareByLastModified(o1, o2));

        RecyclerView view = contentView.findViewById(R.id.recyclerFile);
        FileAdapter adapter = new FileAdapter(activity);
        adapter.setItems(items);
        view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        view.setAdapter(adapter);

        setContentView(contentView);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the measured height is the
        // layout's natural height rather than one limited by a parent.
        contentView.measure(0, 0);
        int headerHeight = contentView.getMeasuredHeight();

        View fileItem = LayoutInflater.from(activity).inflate(R.layout.tally_dialog_backup_file_select_item, null);
        fileItem.measure(0, 0);
        // Row height is estimated from one measured row times the file count; e.g. a 120px row
        // with 5 files gives 600, which is added to the header height.
        int itemHeight = fileItem.getMeasuredHeight() * files.size();
        final int contentHeight = headerHeight + itemHeight;
        resizeWindow(contentHeight);
    }

    private static void addFileItem(List<BackupFileInfo> items, int total, int index, File file) {
        items.add(new BackupFileInfo(file));
    }

    // newest first
    private static int compareByLastModified(BackupFileInfo o1, BackupFileInfo o2) {
        if (o1.getLastModified() == o2.getLastModified()) {
            return 0;
        }
        return o1.getLastModified() > o2.getLastModified() ? -1 : 1;
    }

    /**
     * Each callback receives the dialog so the listener can dismiss it.
     */
    public interface BackupFileSelectListener {
        void onCancel(BackupFileDialog dialog);
        void onSelectFromLocal(BackupFileDialog dialog);
        void onFileSelected(BackupFileDialog dialog, File file);
    }

    private BackupFileSelectListener listener;

    /**
     * Returns this so it can be chained after the constructor.
     */
    public BackupFileDialog setListener(BackupFileSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Non-static so onItemClick can reach the enclosing dialog's listener.
     */
    public class FileInfoFormatter {
        private SimpleDateFormat dateFormat;

        FileInfoFormatter(Context context) {
            this.dateFormat = new SimpleDateFormat(ResourceUtils.getString(context, R.string.date_format_y_m_d_hh_mm), Locale.getDefault());
        }

        /**
         * Thresholds are strictly greater than 1, e.g. 1536 bytes gives 1.5 → "1.50KB", 3145728
         * gives 3.0 → "3.00M", and exactly 1024 bytes is not above 1 KB so it prints "1024B".
         */
        public String formatSize(BackupFileInfo info) {
            if (info == null || info.getFile() == null) {
                return "0 KB";
            }
            final long B = info.getLength();
            final double KB = (double) B / 1024;
            final double M = KB / 1024;
            if (M > 1) {
                return new DecimalFormat("0.00M").format(M);
            }
            if (KB > 1) {
                return new DecimalFormat("0.00KB").format(KB);
            }
            return B + "B";
        }

        /**
         * Synchronized because SimpleDateFormat keeps mutable state and is not thread-safe; a null
         * info or file yields an empty string.
         */
        public synchronized String formatDate(BackupFileInfo info) {
            if (info == null || info.getFile() == null) {
                return "";
            }
            return this.dateFormat.format(new Date(info.getLastModified()));
        }

        public void onItemClick(BackupFileInfo backupFileInfo) {
            listener.onFileSelected(BackupFileDialog.this, backupFileInfo.getFile());
        }
    }

    /**
     * Keeps its own list; setItems copies the given items in and redraws everything.
     */
    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        private Context context;
        private List<BackupFileInfo> items = new ArrayList<>();

        FileAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            BackupFileItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.tally_dialog_backup_file_select_item, parent, false);
            return new FileViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            BackupFileInfo item = items.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        void setItems(List<BackupFileInfo> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    private class FileViewHolder extends RecyclerView.ViewHolder {
        private BackupFileItemBinding binding;

        FileViewHolder(BackupFileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BackupFileInfo fileInfo) {
            this.binding.setBackupFile(fileInfo);
            this.binding.setViewModel(formatter);
            // Applies the new values immediately so a recycled row never draws the previous file's
            // data.
            this.binding.executePendingBindings();
        }
    }
}
