/*
 * Drives the backup screen: writing a backup, restoring one, and switching the daily automatic
 * backup on or off. A backup goes from requestBackupPermission to startBackup and then to
 * BackupHelper.backup. A restore goes from requestRestorePermission to showBackupFileDialog, where
 * the user picks a listed file or a file from the system picker, which returns through
 * onActivityResult. The chosen file is then read by loadBackupFile, shown in showRestoreConfirm
 * and only after confirmation written by restoreBackup. Progress text from every helper call flows
 * through message and toasts report the outcome. The host Activity must forward onActivityResult
 * and onRequestPermissionsResult here, and permissionHelper is shared by both permission requests.
 */
package com.zw.mine.app.tally.module.backup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zw.account.R;
import com.zw.mine.app.tally.worker.AutoBackupWorker;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.Completion;
import callback.LoadError;

import app.util.ResourceUtils;
import app.util.UriPathUtils;

import app.viewmodel.ToastViewModel;

import app.permission.PermissionRequester;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import appstate.AppStateUtils;

public class BackupViewModel extends ToastViewModel {

    /**
     * Starts from the persisted setting read in the constructor and is kept in step with it by
     * toggleAutoBackup.
     */
    private ObservableBoolean autoBackup = new ObservableBoolean(false);
    /**
     * Holds the current progress text. The backup, load and restore paths reset it to null when they finish
     * or fail.
     */
    private MutableLiveData<String> message = new MutableLiveData<>();

    private PermissionRequester permissionHelper;

    public BackupViewModel(Application application) {
        super(application);
        autoBackup.set(AppStateUtils.isAutoBackupEnabled(application));
    }

    /**
     * A null value means no backup, load or restore step is running.
     */
    LiveData<String> getMessage() {
        return message;
    }

    public ObservableBoolean getAutoBackup() {
        return autoBackup;
    }

    /**
     * Asks for storage read and write access before writing a backup. The backup itself starts
     * from the onGranted callback, and a denial only shows a toast.
     */
    public void requestBackupPermission(Activity activity) {
        final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Bound to the Activity that asks now, so a recreated screen gets the dialog and the
        // result.
        permissionHelper = new PermissionRequester(activity);
        permissionHelper.requestPermissions(
                false,
                permissions,
                new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showShortToastRes(R.string.permission_request_failed_write_external_storage);
                    }

                    @Override
                    public void onGranted(boolean allGranted, String[] permissions) {
                        startBackup();
                    }
                }
        );
    }

    /**
     * Flips the flag, persists it, then acts on the previous state: turning it on enqueues a daily
     * AutoBackupWorker, turning it off cancels it. With KEEP, re-enqueueing while a worker of that
     * unique name already exists leaves the existing schedule untouched.
     */
    public void toggleAutoBackup() {
        boolean previousState = autoBackup.get();
        autoBackup.set(!previousState);
        AppStateUtils.setAutoBackupEnabled(getApplication(), autoBackup.get());
        if (previousState) {
            // auto backup was on before the toggle: stop the daily worker
            getWorkManager().cancelUniqueWork("tally_auto_backup_worker");
        } else {
            PeriodicWorkRequest backupRequest = new PeriodicWorkRequest.Builder(AutoBackupWorker.class, 1L, TimeUnit.DAYS)
                    .addTag("tally_auto_backup_worker")
                    .build();
            // The unique name here is the one cancelUniqueWork uses, which is what lets the toggle
            // stop this exact worker.
            getWorkManager().enqueueUniquePeriodicWork("tally_auto_backup_worker", ExistingPeriodicWorkPolicy.KEEP, backupRequest);
        }
    }

    /** The manifest is not merged, so WorkManager's own initializer may not have run. */
    private WorkManager getWorkManager() {
        // getInstance throws IllegalStateException when WorkManager was never initialized, so it
        // is initialized with a default configuration and fetched again.
        try {
            return WorkManager.getInstance(getApplication());
        } catch (IllegalStateException e) {
            WorkManager.initialize(getApplication(), new Configuration.Builder().build());
            return WorkManager.getInstance(getApplication());
        }
    }

    /**
     * Each step posts a matching progress text; a step not listed leaves message as it was.
     */
    private void startBackup() {
        BackupHelper.backup(getApplication(), new BackupHelper.BackupCallback() {
            @Override
            public void onStep(BackupHelper.BackupStep step) {
                switch (step) {
                    case READ_DATA:
                        // postValue is used because it is safe from any thread, so the callbacks
                        // can arrive off the main thread.
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_reading_db_data));
                        break;
                    case WRITE_FILE:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_write_data_2_file));
                        break;
                }
            }

            @Override
            public void onSuccess(Void unused) {
                // Progress is cleared before the result toast on both success and error.
                message.postValue(null);
                showShortToastRes(R.string.tally_alert_backup_success);
            }

            @Override
            public void onError(LoadError e) {
                message.postValue(null);
                showLongToastSafe(ResourceUtils.getString(getApplication(), R.string.tally_alert_backup_failure) + " ERR:" + e.getMessage());
            }
        });
    }

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is treated as a picked file; the returned Uri is resolved to a file
        // path and checked in handlePickedPath.
        if (resultCode == Activity.RESULT_OK) {
            final String path = UriPathUtils.getPath(activity, data.getData());
            handlePickedPath(activity, path);
        }
    }

    /**
     * Uses the same storage permissions as backup. Once the request passes through onGranted,
     * the list of stored backups opens.
     */
    public void requestRestorePermission(Activity activity) {
        final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Reuses the requester from an earlier request and creates one only if none exists yet.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(activity);
        }
        permissionHelper.requestPermissions(
                false,
                permissions,
                new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showShortToastRes(R.string.permission_request_failed_read_external_storage);
                    }

                    @Override
                    public void onGranted(boolean allGranted, String[] permissions) {
                        // Granting opens the list dialog; reading or restoring starts only from
                        // the user's choice there.
                        showBackupFileDialog(activity);
                    }
                }
        );
    }

    private void showBackupFileDialog(Activity activity) {
        // The dialog is built from whatever BackupHelper finds in backup storage at this moment.
        final List<File> files = BackupHelper.listBackupFiles(getApplication());
        BackupFileDialog dialog = new BackupFileDialog(activity, files);
        dialog.setListener(new BackupFileDialog.BackupFileSelectListener() {
            @Override
            public void onCancel(BackupFileDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onFileSelected(BackupFileDialog dialog, File file) {
                dialog.dismiss();
                // The dialog is dismissed first, then the file is parsed and the confirmation is
                // shown once the model is loaded.
                loadBackupFile(file.getAbsolutePath(), (model) -> this.showConfirm(activity, model));
            }

            @Override
            public void onSelectFromLocal(BackupFileDialog dialog) {
                // GET_CONTENT with any MIME type and CATEGORY_OPENABLE limits the picker to files
                // that can be opened as streams; the request code passed is 1.
                Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                filePickerIntent.setType("*/*");
                filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // the picked file comes back through onActivityResult
                activity.startActivityForResult(filePickerIntent, 1);
            }

            private void showConfirm(Activity activity, BackupModel model) {
                showRestoreConfirm(activity, model);
            }
        });
        dialog.show();
    }

    /**
     * Fills four fields from the backup's metadata; the version shows as name followed by code in
     * brackets, e.g. "1.2.0(12)".
     */
    private void showRestoreConfirm(Activity activity, BackupModel model) {
        BackupModelMetadata metadata = model.getMetadata();
        String backupTime = new Date(metadata.getBackupDate()).toLocaleString();
        String deviceName = metadata.getDeviceName();
        String expenseNum = String.valueOf(metadata.getExpenseNumber());
        String backupVersion = metadata.getClientVersion() + "(" + metadata.getClientVersionCode() + ")";

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.dialog_tally_restore_data_confirm, null);
        TextView tvBackupDate = contentView.findViewById(R.id.tvBackupDate);
        tvBackupDate.setText(backupTime);

        TextView tvBackupDeviceName = contentView.findViewById(R.id.tvBackupDeviceName);
        tvBackupDeviceName.setText(deviceName);

        TextView tvBackupVersion = contentView.findViewById(R.id.tvBackupVersion);
        tvBackupVersion.setText(backupVersion);

        TextView tvBackupExpenseCount = contentView.findViewById(R.id.tvBackupExpenseCount);
        tvBackupExpenseCount.setText(expenseNum);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.tally_alert_restore_data)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, (DialogInterface dialog, int which) -> {
                    dismissDialog(dialog, which);
                })
                .setPositiveButton(R.string.confirm, (DialogInterface dialog, int which) -> {
                    confirmRestore(model, dialog, which);
                });
        Dialog dialog = builder.create();
        // Outside touches do not close it, so the user has to choose cancel or confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The confirm dialog is closed before the restore starts, and this confirm button is the only
     * caller of restoreBackup.
     */
    private void confirmRestore(BackupModel model, DialogInterface dialog, int which) {
        dialog.dismiss();
        restoreBackup(model);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A null or empty path, a missing path, or a path that is not a regular file (a directory, for
     * example) each end in the same illegal-path toast without reading anything.
     */
    private void handlePickedPath(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            showShortToastRes(R.string.tally_toast_illegal_path);
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            showShortToastRes(R.string.tally_toast_illegal_path);
            return;
        }
        loadBackupFile(path, (model) -> onBackupModelLoaded(activity, model));
    }

    private void onBackupModelLoaded(Activity activity, BackupModel model) {
        showRestoreConfirm(activity, model);
    }

    /**
     * Only reads and checks the file into a BackupModel; nothing is written to the database here.
     * A null model ends in a fixed failure toast instead of the completion.
     */
    private void loadBackupFile(String backupFile, Completion<BackupModel> completion) {
        BackupHelper.readBackupFile(new File(backupFile), new BackupHelper.RestoreCallback() {
            @Override
            public void onStep(BackupHelper.RestoreStep step) {
                switch (step) {
                    case READ_FILE:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_reading_db_data));
                        break;
                    case CHECK_FILE_FORMAT:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_check_data_format));
                        break;
                    case RESTORE_TO_DB:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_restore_data));
                        break;
                }
            }

            @Override
            public void onDone(BackupModel model) {
                message.postValue(null);
                if (model != null) {
                    // The completion builds dialogs, which must happen on the main thread, so it
                    // is posted there.
                    runOnMainThread(() -> complete(completion, model));
                } else {
                    showShortToastSafe("备份文件读取失败");
                }
            }

            private void complete(Completion<BackupModel> completion, BackupModel data) {
                completion.onComplete(data);
            }

            @Override
            public void onError(LoadError e) {
                message.postValue(null);
                showLongToastSafe(e.getMessage());
            }
        });
    }

    /**
     * Writes the already loaded model into the app's data through BackupHelper.restore, reporting
     * steps through the same message mapping as loading.
     */
    private void restoreBackup(BackupModel model) {
        BackupHelper.restore(getApplication(), model, new BackupHelper.RestoreCallback() {
            @Override
            public void onStep(BackupHelper.RestoreStep step) {
                switch (step) {
                    case READ_FILE:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_reading_db_data));
                        break;
                    case CHECK_FILE_FORMAT:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_check_data_format));
                        break;
                    case RESTORE_TO_DB:
                        message.postValue(ResourceUtils.getString(getApplication(), R.string.tally_alert_restore_data));
                        break;
                }
            }

            @Override
            public void onDone(BackupModel model) {
                message.postValue(null);
                showShortToastRes(R.string.tally_alert_restore_data_success);
            }

            @Override
            public void onError(LoadError e) {
                message.postValue(null);
                showLongToastSafe(ResourceUtils.getString(getApplication(), R.string.tally_alert_restore_data_failure) + " ERR:" + e.getMessage());
            }
        });
    }

    /**
     * Opens the separate screen that manages stored backup files.
     */
    void openBackupManager(Activity activity) {
        BackupFileManagerActivity.start(activity);
    }

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to the requester, which calls the pending callback; without an earlier
        // request nothing happens.
        if (permissionHelper != null) {
            permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
