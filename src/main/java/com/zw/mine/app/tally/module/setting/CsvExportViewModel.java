/*
 * Backs the settings screen: it exports every tally record to a CSV file, opens the backup file
 * list, and toggles the bookkeeping reminder behind a fingerprint dialog. An export starts in
 * requestStoragePermission, goes to startExport once the permission callback reports a grant, and
 * then runs writeCsvFile on the MainThreadPoster executor, which needs createCsvFile to hand back
 * a fresh file. The message LiveData tells the observing activity to show a loading indicator
 * while exporting (empty text) and to hide it afterwards (null). The two observable flags are
 * bound to the layout and first filled in the constructor.
 */
package com.zw.mine.app.tally.module.setting;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zw.account.R;
import com.zw.mine.MineApp;
import com.zw.mine.app.tally.module.backup.BackupFileActivity;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import storage.CacheDirUtils;

import app.util.LogUtils;
import app.util.ResourceUtils;

import app.task.MainThreadPoster;

import app.viewmodel.ToastViewModel;

import app.state.StateHolder;

import app.permission.PermissionRequester;

import app.format.FormatUtils;

import app.privacy.dialog.FingerprintAuthDialog;

import csv.CsvFormat;
import csv.CsvWriter;

import app.callback.RecordItem;

import appstate.AppStateUtils;

import date.MonthUtils;

import media.MediaScanHelper;

public class CsvExportViewModel extends ToastViewModel {

    private static final String logTag = LogUtils.buildTag(CsvExportViewModel.class);

    /**
     * Null until the first export request, and while null, permission results are dropped.
     */
    private PermissionRequester   permissionHelper;

    /**
     * Starts from the saved reminder state. toggleReminder can later invert it or persist it.
     */
    private ObservableBoolean reminderEnabled = new ObservableBoolean(false);
    /**
     * True when the device reports fingerprint hardware. It is read once at construction.
     */
    private ObservableBoolean backupEnabled   = new ObservableBoolean(false);
    /**
     * Drives the activity's loading indicator: any non-null value shows it with that text, and
     * null hides it.
     */
    private MutableLiveData<String>         message         = new MutableLiveData<>();

    public CsvExportViewModel(Application application) {
        super(application);
        this.reminderEnabled.set(AppStateUtils.loadReminderState(application));
        this.backupEnabled.set(FingerprintManagerCompat.from(application).isHardwareDetected());
    }

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    void onPermissionsResult(Activity activity, int requestCode, String[] permissionName, int[] grantResult) {
        if (permissionHelper != null) {
            permissionHelper.onPermissionResult(requestCode, permissionName, grantResult);
        }
    }

    /** 跳转到备份文件管理界面 */
    public void openBackupFile(Activity activity) {
        activity.startActivity(new Intent(activity, BackupFileActivity.class));
    }

    /** 导出csv文件 */
    public void requestStoragePermission(Activity activity) {
        final String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE" };
        // Bound to the activity that asks now. The field keeps it, so that onPermissionsResult
        // forwards results to the instance that made the request.
        permissionHelper = new PermissionRequester(activity);
        // onPermissionDenied only shows a toast. onGranted starts the export whatever allGranted
        // holds.
        permissionHelper.requestPermissions(false, permissions,
                new PermissionRequester.PermissionCallback() {

                    @Override
                    public void onPermissionDenied(String[] permissionName) {
                        showShortToastRes(R.string.permission_request_failed_write_external_storage);
                    }

                    @Override
                    public void onGranted(boolean allGranted, String[] permissions) {
                        startExport();
                    }
                });
    }


    private void startExport() {
        // Set synchronously before the work is queued, so the loading indicator appears before
        // writing begins, with the empty string as its text.
        message.setValue("");
        // writeCsvFile ends with postValue(null), which may be called from any thread, unlike
        // setValue above.
        MainThreadPoster.getExecutor()
                        .execute(this::writeCsvFile);
    }

    /**
     * Reads all records in one DAO call, writes one header row and one row per record, then hands
     * the file to MediaScanHelper. A file-creation failure and a caught write failure both show a
     * toast and still reach postValue(null), so the loading indicator is hidden.
     */
    private void writeCsvFile() {
        FileOutputStream output = null;
        File file               = createCsvFile();
        if (file == null) {
            showShortToastSafe("create file failed");
        } else {
            final List<RecordItem> items = TallyDatabase.getInstance()
                    .getRecordDao()
                    .getAll();
            try {
                output = new FileOutputStream(file);
                BufferedWriter writer = new BufferedWriter(
                                   new OutputStreamWriter(output, Charset.forName("utf-8")));
                // The header order must match the writeRow arguments below: seven columns each.
                CsvWriter csvWriter   = new CsvWriter(writer, CsvFormat.Headers.of("UUID",
                        "金额", "分类", "类型", "日期", "时间戳（毫秒）", "备注"));

                for (RecordItem item : items) {
                    // Priority 1 becomes the income label and 0 the expense label. Any other value
                    // leaves the type column empty.
                    String type = "";
                    if (item.getPriority() == 1) {
                        type = ResourceUtils.getString2(MineApp.getAppContext(), R.string.tally_income);
                    }
                    if (item.getPriority() == 0) {
                        type = ResourceUtils.getString2(MineApp.getAppContext(), R.string.tally_expense);
                    }
                    // The date column holds the formatted end time, and the next column holds the
                    // same end time as a raw number.
                    csvWriter.writeRow(item.getTag(),
                            FormatUtils.formatTwoDecimals(item.getSpeed()),
                            item.getMd5(),
                            type,
                            MonthUtils.formatDate(item.getEndTime()),
                            item.getEndTime(),
                            item.getFilePath());
                }
                csvWriter.finishRows();
                csvWriter.flush();
                new MediaScanHelper().scanFile(getApplication(), file);
            } catch (Exception e) {
                e.printStackTrace();
                showShortToastSafe("export fail");
            } finally {
                // output stays null if the FileOutputStream constructor threw, so the close is
                // guarded.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        message.postValue(null);
    }

    /** 创建csv文件 */
    private File createCsvFile() {
        // The backup directory itself is never created here. If it is missing, the method returns
        // null and the export stops with a toast.
        File cacheDir = CacheDirUtils.getBackupDir(getApplication());
        if (!cacheDir.exists()) {
            return null;
        }
        cacheDir = new File(cacheDir.getPath() + File.separator + "csv");
        // mkdir creates only the last level, which is enough because the parent was checked just
        // above.
        if (!cacheDir.exists() && !cacheDir.mkdir()) {
            LogUtils.error(logTag, "create backup cache folder failed");
            return null;
        }
        // The pattern yyyyMMddHHmmss gives 14 digits, so the file is named by local time down to
        // the second.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())
                + ".csv";
        String cacheFilePath = cacheDir.getPath() + File.separator + fileName;
        File cacheFile       = new File(cacheFilePath);
        try {
            // createNewFile returns false when a file of that name already exists, so a second
            // export within the same second gets null.
            if (cacheFile.createNewFile()) {
                return cacheFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /** 点击了是否开启记账提醒 */
    public void showReminderDialog(Activity activity) {
        // The dialog's boolean result is handed to toggleReminder.
        new FingerprintAuthDialog(activity).setResultListener(this::toggleReminder)
                .show();
    }

    /**
     * On true, the flag's current value is saved as the reminder setting and the shared loading
     * state is cleared. On false, the flag is inverted and nothing is saved.
     */
    private void toggleReminder(boolean isEnabled) {
        if (isEnabled) {
            boolean isAgreed = reminderEnabled.get();
            StateHolder.getInstance()
                       .setLoading(false);
            AppStateUtils.saveReminderState(getApplication(), isAgreed);
        } else {
            reminderEnabled.set(!reminderEnabled.get());
        }
    }

    public ObservableBoolean getBackupEnabled() {
        return backupEnabled;
    }

    public ObservableBoolean getReminderEnabled() {
        return reminderEnabled;
    }

    /**
     * Exposed as read-only LiveData, so only this class sets values. SettingActivity observes it.
     */
    LiveData<String> getMessage() {
        return message;
    }
}
