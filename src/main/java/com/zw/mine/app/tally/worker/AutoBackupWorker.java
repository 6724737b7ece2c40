/*
 * Runs BackupHelper.backupNow with the application context and a callback whose step, success and
 * error methods do nothing, so the outcome comes only from the returned boolean. True becomes
 * Result.success, and false becomes Result.retry, which has WorkManager run the work again later.
 */
package com.zw.mine.app.tally.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zw.mine.app.tally.module.backup.BackupHelper;

import callback.LoadError;

/**
 * The daily automatic backup: the same backup as the backup screen's, run by WorkManager.
 */
public class AutoBackupWorker extends Worker {

    public AutoBackupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        boolean written = BackupHelper.backupNow(getApplicationContext(), new BackupHelper.BackupCallback() {
            @Override
            public void onStep(BackupHelper.BackupStep step) {
            }

            @Override
            public void onSuccess(Void unused) {
            }

            @Override
            public void onError(LoadError e) {
            }
        });
        return written ? Result.success() : Result.retry();
    }
}
