package com.zw.mine.app.tally.module.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zw.account.R;
import com.zw.mine.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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

    @Test
    public void exportAfterTheScreenIsRecreatedAsksThroughTheNewScreen() {
        addRecord("r1", 0, 1, "CanYin", "a", TIME);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        controller.get().findViewById(R.id.tvExportDatabase).performClick();
        DebugActivity recreated = controller.recreate().get();
        recreated.findViewById(R.id.tvExportDatabase).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(recreated).getLastRequestedPermission();
        recreated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        awaitBackground();
        assertTrue(new File(StorageUtils.getExportDir(RuntimeEnvironment.getApplication()), "记账本.db").exists());
    }
}
