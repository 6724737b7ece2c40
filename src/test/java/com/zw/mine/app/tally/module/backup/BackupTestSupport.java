package com.zw.mine.app.tally.module.backup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import app.download.DownloadRecord;
import app.task.MainThreadPoster;

/** Shared steps of the settings, backup and debug tests. */
public final class BackupTestSupport {

    public static final long TIME = 1700000000000L;

    private BackupTestSupport() {
    }

    /**
     * The app keeps its database, and ViewModelProviders its factory with the application, in
     * static fields; each test gets its own.
     */
    public static void freshDatabase() throws Exception {
        closeDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Run after each test too, so that no later test reads this test's records. */
    public static void closeDatabase() throws Exception {
        Field field = TallyDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        TallyDatabase old = (TallyDatabase) field.get(null);
        if (old != null) {
            old.close();
        }
        field.set(null, null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    public static void insertRecord(String syncId, double amount, String category, int type, String remark) {
        DownloadRecord record = new DownloadRecord();
        record.setTag(syncId);
        record.setSpeed(amount);
        record.setUrl(category);
        record.setPriority(type);
        record.setFilePath(remark);
        record.setEndTime(TIME);
        TallyDatabase.getInstance().getRecordDao().insert(record);
    }

    /** Runs the main looper until the app's background executor has no task left. */
    public static void awaitBackground() throws InterruptedException {
        ThreadPoolExecutor executor = MainThreadPoster.getExecutor();
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (executor.getCompletedTaskCount() < executor.getTaskCount()
                && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
