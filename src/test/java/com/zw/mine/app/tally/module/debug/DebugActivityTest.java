package com.zw.mine.app.tally.module.debug;

import static com.zw.mine.app.tally.module.backup.BackupTestSupport.awaitBackground;
import static com.zw.mine.app.tally.module.backup.BackupTestSupport.insertRecord;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zw.account.R;
import com.zw.mine.app.tally.module.backup.BackupTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.storage.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @After
    public void tearDown() throws Exception {
        BackupTestSupport.closeDatabase();
    }

    @Test
    public void exportWritesCopyWithSameRecords() throws Exception {
        BackupTestSupport.freshDatabase();
        insertRecord("r1", 1, "CanYin", 0, "a");
        insertRecord("r2", 2, "CanYin", 0, "b");
        insertRecord("r3", 3, "XinZi", 1, "c");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.tvExportDatabase).performClick();
        awaitBackground();

        File copy = new File(StorageUtils.getExportDir(RuntimeEnvironment.getApplication()), "记账本.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select record_sync_id from record order by record_sync_id", null)) {
            assertEquals(3, cursor.getCount());
            cursor.moveToLast();
            assertEquals("r3", cursor.getString(0));
        } finally {
            db.close();
        }
    }
}
