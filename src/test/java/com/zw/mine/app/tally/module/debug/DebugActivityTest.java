/*
 * Robolectric tests checking that the debug screen's export action writes a copy of the records
 * database into the app's export directory under the name 记账本.db. The first test seeds three
 * records, taps export, waits for the background work, then opens the copy read-only and checks
 * its rows. The second recreates the screen through the shared helper before the export goes
 * through, then checks only that the file exists.
 */
package com.zw.mine.app.tally.module.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zw.account.R;
import com.zw.mine.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.storage.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest extends TestSupport {

    @Test
    public void exportWritesCopyWithSameRecords() throws Exception {
        addRecord("r1", 0, 1, "CanYin", "a", TIME);
        addRecord("r2", 0, 2, "CanYin", "b", TIME);
        addRecord("r3", 1, 3, "XinZi", "c", TIME);
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.tvExportDatabase).performClick();
        // The export runs off the main thread, so the copy is only opened after awaitBackground
        // returns.
        awaitBackground();

        File copy = new File(StorageUtils.getExportDir(RuntimeEnvironment.getApplication()), "记账本.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Ordering by record_sync_id puts "r3" last whatever the insertion order, so the last row
        // proves the income record was copied along with the two expenses.
        try (Cursor cursor = db.rawQuery("select record_sync_id from record order by record_sync_id", null)) {
            assertEquals(3, cursor.getCount());
            cursor.moveToLast();
            assertEquals("r3", cursor.getString(0));
        } finally {
            db.close();
        }
    }

    @Test
    public void exportAfterTheScreenIsRecreatedAsksThroughTheNewScreen() {
        addRecord("r1", 0, 1, "CanYin", "a", TIME);
        tapAgainAfterRecreateAndGrant(DebugActivity.class, R.id.tvExportDatabase);
        // Only the file's existence is checked here, because the first test already covers the
        // copy's contents.
        assertTrue(new File(StorageUtils.getExportDir(RuntimeEnvironment.getApplication()), "记账本.db").exists());
    }
}
