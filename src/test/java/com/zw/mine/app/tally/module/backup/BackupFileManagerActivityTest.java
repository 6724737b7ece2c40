/*
 * Produces two backup files, one from the backup screen's export and one from AutoBackupWorker run
 * through WorkManager. It then opens the file manager from the backup screen's menu and checks
 * that it lists both, shares one through a chooser, and deletes one from the list and from the
 * disk.
 */
package com.zw.mine.app.tally.module.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.worker.AutoBackupWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupFileManagerActivityTest extends TestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The worker runs through WorkManager as the daily work does; its doWork runs on the main looper. */
    private void runAutoBackupWorker() throws Exception {
        // WorkManager.initialize throws when an instance is already set up, so the singletons are
        // cleared first; the executor runs each task on the calling thread.
        BackupFileActivityTest.resetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(AutoBackupWorker.class);
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        // Polls for up to ten seconds, running the main looper each round, until the work reaches
        // a finished state.
        long deadline = System.currentTimeMillis() + 10000;
        WorkInfo info;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        } while (!info.getState().isFinished() && System.currentTimeMillis() < deadline);
        // On timeout the state is not finished, and this assertion fails.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    @Test
    public void workerWritesFileAndManagerListsSharesAndRemovesFiles() throws Exception {
        addRecord("r1", 0, 1, "CanYin", "a", TIME);
        BackupFileActivity backupScreen = Robolectric.buildActivity(BackupFileActivity.class).setup().get();
        backupScreen.findViewById(R.id.layoutExport).performClick();
        awaitBackground();
        Thread.sleep(5);
        runAutoBackupWorker();
        List<File> files = BackupHelper.listBackupFiles(app);
        assertEquals(2, files.size());

        // Menu item 0 of the backup screen starts the file manager, and its intent is used to
        // build the manager activity.
        shadowOf(backupScreen).clickMenuItem(0);
        Intent opened = shadowOf(backupScreen).getNextStartedActivity();
        BackupFileManagerActivity activity = Robolectric.buildActivity(BackupFileManagerActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layOut(list);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.timeText).performClick();
        // The share is started through the application as a chooser, with the send intent inside
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Tapping a row's name removes that file; the second layout lets the list show the changed
        // adapter.
        list.getChildAt(0).findViewById(R.id.nameText).performClick();
        layOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, BackupHelper.listBackupFiles(app).size());
    }
}
