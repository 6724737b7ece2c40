/*
 * Builds the file manager's list from the backup folder and serves the row texts and actions. The
 * list is loaded once in the constructor and again after every removal. Each time it is sorted by
 * last-modified time, newest first, and published as a new list. Dates use a pattern from
 * resources in the device locale, and sizes use the platform's file-size formatter.
 */
package com.zw.mine.app.tally.module.backup;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zw.account.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.ResourceUtils;
import app.viewmodel.ToastViewModel;

/**
 * The backup files of the file manager, newest first, with the row texts and actions.
 */
public class BackupFileManagerViewModel extends ToastViewModel {

    private final MutableLiveData<List<BackupFileInfo>> files = new MutableLiveData<>();
    private final SimpleDateFormat dateFormat;

    public BackupFileManagerViewModel(Application application) {
        super(application);
        dateFormat = new SimpleDateFormat(ResourceUtils.getString(application, R.string.date_format_y_m_d_hh_mm), Locale.getDefault());
        loadFiles();
    }

    LiveData<List<BackupFileInfo>> getFiles() {
        return files;
    }

    private void loadFiles() {
        List<BackupFileInfo> items = new ArrayList<>();
        for (File file : BackupHelper.listBackupFiles(getApplication())) {
            items.add(new BackupFileInfo(file));
        }
        // The arguments are reversed to get descending order. With o1 at 1000 and o2 at 2000,
        // Long.compare(2000, 1000) is 1, so o1 goes after o2. Long.compare also avoids the
        // overflow that subtraction could cause.
        Collections.sort(items, (o1, o2) -> Long.compare(o2.getLastModified(), o1.getLastModified()));
        files.setValue(items);
    }

    public String formatDate(BackupFileInfo info) {
        // Null yields an empty string, so a row bound before its file is set shows nothing instead
        // of throwing.
        return info == null ? "" : dateFormat.format(new Date(info.getLastModified()));
    }

    public String formatSize(BackupFileInfo info) {
        return info == null ? "" : Formatter.formatFileSize(getApplication(), info.getLength());
    }

    public void shareFile(BackupFileInfo info) {
        // The authority is the package name plus .backup.fileprovider. FileProvider requires it to
        // match a provider declared for the app.
        Uri uri = FileProvider.getUriForFile(getApplication(),
                getApplication().getPackageName() + ".backup.fileprovider", info.getFile());
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("application/json")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started from the application context, which has no task of its own, so the chooser needs
        // NEW_TASK. The read grant lets the chosen app open the content uri.
        getApplication().startActivity(Intent.createChooser(intent, info.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void removeFile(BackupFileInfo info) {
        // The toast shows only when the delete succeeded. The list is reloaded either way, so a
        // failed delete leaves the row in place.
        if (info.getFile().delete()) {
            showShortToastRes(R.string.tally_toast_backup_file_removed);
        }
        loadFiles();
    }
}
