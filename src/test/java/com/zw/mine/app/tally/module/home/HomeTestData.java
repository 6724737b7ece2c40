package com.zw.mine.app.tally.module.home;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.callback.DownloadRecordBuilder;
import app.data.dao.TransactionDao;
import app.download.DownloadRecord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Records for the home, records and search tests, and a wait for the app's background loads. */
public class HomeTestData {

    private static int syncId;

    /** The view model factory keeps the first test's application; each test gets its own. */
    public static void resetViewModelFactory() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void clearRecords() {
        TransactionDao dao = TallyDatabase.getInstance().getRecordDao();
        for (DownloadRecordBuilder record : dao.getAll()) {
            dao.delete(record.toRecord());
        }
    }

    /** type 0 expense, 1 income; category is a seeded unique name such as CanYin or XinZi. */
    public static void addRecord(int type, double amount, String category, String remark, long time) {
        DownloadRecord record = new DownloadRecord();
        record.setPriority(type);
        record.setSpeed(amount);
        record.setUrl(category);
        record.setFilePath(remark);
        record.setEndTime(time);
        record.setTag("home-test-" + (++syncId));
        TallyDatabase.getInstance().getRecordDao().insert(record);
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
        assertTrue(condition.getAsBoolean());
    }
}
