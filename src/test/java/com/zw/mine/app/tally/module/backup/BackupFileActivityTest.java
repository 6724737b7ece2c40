/*
 * Drives the backup screen against a database seeded with three records. Backing up writes one
 * file, and restoring a backup after a deletion brings the record back without duplicating the
 * others. A picked file that is no backup is refused, and so is a content path. The auto-backup
 * switch enqueues and cancels unique WorkManager work. Each action that queues background work is
 * followed by awaitBackground before its results are checked.
 */
package com.zw.mine.app.tally.module.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callback.RecordItem;
import appstate.AppStateUtils;

@RunWith(RobolectricTestRunner.class)
public class BackupFileActivityTest extends TestSupport {

    /**
     * The unique work name under which the switch's enqueue and cancel are looked up.
     */
    private static final String WORK = "tally_auto_backup_worker";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackupFileActivity activity;

    @Before
    public void setUp() throws Exception {
        // Two expenses and one income with distinct sync ids; the restore test deletes r2.
        addRecord("r1", 0, 1, "CanYin", "a", TIME);
        addRecord("r2", 0, 2, "CanYin", "b", TIME);
        addRecord("r3", 1, 3, "XinZi", "c", TIME);
        activity = Robolectric.buildActivity(BackupFileActivity.class).setup().get();
    }

    /**
     * Tapping the import row shows the restore dialog listing backup files; it is returned as the
     * latest dialog.
     */
    private Dialog openRestoreDialog() {
        activity.findViewById(R.id.layoutImport).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backUpNowWritesFile() throws Exception {
        activity.findViewById(R.id.layoutExport).performClick();
        awaitBackground();
        assertEquals(1, BackupHelper.listBackupFiles(app).size());
        assertEquals(app.getString(R.string.tally_alert_backup_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backUpAfterTheScreenIsRecreatedAsksThroughTheNewScreen() throws Exception {
        tapAgainAfterRecreateAndGrant(BackupFileActivity.class, R.id.layoutExport);
        assertEquals(1, BackupHelper.listBackupFiles(app).size());
    }

    @Test
    public void restoreBringsBackDeletedRecordOnce() throws Exception {
        // The backup is taken while all three records exist, so the file holds r2.
        activity.findViewById(R.id.layoutExport).performClick();
        awaitBackground();
        for (RecordItem item : TallyDatabase.getInstance().getRecordDao().getAll()) {
            if ("r2".equals(item.getTag())) {
                TallyDatabase.getInstance().getRecordDao().delete(item.toRecord());
            }
        }
        assertEquals(2, TallyDatabase.getInstance().getRecordDao().getAll().size());

        RecyclerView files = openRestoreDialog().findViewById(R.id.recyclerFile);
        // Without a layout the RecyclerView has no child rows to click.
        layOut(files);
        files.getChildAt(0).performClick();
        // Tapping a file reads it in the background and then shows the confirm dialog with the
        // backup's version.
        awaitBackground();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.0(1)", ((TextView) confirm.findViewById(R.id.tvBackupVersion)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitBackground();

        List<RecordItem> records = TallyDatabase.getInstance().getRecordDao().getAll();
        Set<String> syncIds = new HashSet<>();
        for (RecordItem record : records) {
            syncIds.add(record.getTag());
        }
        // Three records with three distinct sync ids: r2 came back, and r1 and r3 were not added a
        // second time.
        assertEquals(3, records.size());
        assertEquals(3, syncIds.size());
        assertEquals(app.getString(R.string.tally_alert_restore_data_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherFileThatIsNoBackupIsRefused() throws Exception {
        // A plain text file in the app's files folder, not written by the backup code.
        File file = new File(app.getFilesDir(), "note.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("not a backup");
        }
        Dialog dialog = openRestoreDialog();
        dialog.findViewById(R.id.tvButtonSelectFromLocal).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands the file Uri back as if the picker had returned it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitBackground();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("note.txt"));
        // No message was posted to the view model, the restore dialog is still the latest, and the
        // database keeps its three records: the file is refused before any restore starts.
        assertNull(ViewModelProviders.of(activity).get(BackupViewModel.class).getMessage().getValue());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(3, TallyDatabase.getInstance().getRecordDao().getAll().size());
    }

    @Test
    public void emptyPickedPathIsIllegal() throws Exception {
        openRestoreDialog().findViewById(R.id.tvButtonSelectFromLocal).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A content Uri gives no file path; the toast is checked right after, with no waiting, so
        // it is shown while the result is handled.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        assertEquals(app.getString(R.string.tally_toast_illegal_path), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clears WorkManager's static singletons so that an instance tied to an earlier test's
     * application is not reused; BackupFileManagerActivityTest calls it too.
     */
    static void resetWorkManager() throws Exception {
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * The first work info under the unique name, or null if nothing was ever enqueued under it.
     */
    private WorkInfo.State workState() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(WORK).get();
        return infos.isEmpty() ? null : infos.get(0).getState();
    }

    @Test
    public void autoBackupSwitchEnqueuesAndCancelsWork() throws Exception {
        resetWorkManager();
        CompoundButton autoBackup = activity.findViewById(R.id.switchAutoBackup);
        autoBackup.performClick();
        assertTrue(autoBackup.isChecked());
        assertTrue(AppStateUtils.isAutoBackupEnabled(app));
        assertEquals(WorkInfo.State.ENQUEUED, workState());

        autoBackup.performClick();
        assertFalse(AppStateUtils.isAutoBackupEnabled(app));
        // Cancelled unique work stays listed with state CANCELLED, which this check relies on.
        assertEquals(WorkInfo.State.CANCELLED, workState());
    }
}
