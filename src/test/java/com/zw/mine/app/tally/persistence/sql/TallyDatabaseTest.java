/*
 * Checks TallyDatabase through its DAOs. A fresh database seeds 16 expense and 9 income
 * categories, and a record survives being added, found by range, updated and deleted. A hand-built
 * version-40 file is upgraded in place and keeps its data.
 */
package com.zw.mine.app.tally.persistence.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zw.account.R;

import com.zw.mine.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.callback.RecordItem;
import app.data.dao.RecordDao;
import app.download.RecordEntity;

@RunWith(RobolectricTestRunner.class)
public class TallyDatabaseTest extends TestSupport {

    @Test
    public void freshDatabaseSeedsCategories() {
        TallyDatabase db = TallyDatabase.getInstance();
        assertEquals(16, db.getCategoryDao().getExpenseCategories().size());
        assertEquals(9, db.getCategoryDao().getIncomeCategories().size());
    }

    @Test
    public void recordRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        RecordDao dao = TallyDatabase.getInstance().getRecordDao();
        long id = addRecord("sync-1", 0, 12.5, "CanYin", "lunch", 1_700_000_000_000L);

        // The range brackets the record's time by 1 ms on each side, so the record is found
        // whether the bounds are inclusive or exclusive.
        List<RecordItem> rows = dao.findInRange(1_699_999_999_999L, 1_700_000_000_001L, 10, 0);
        assertEquals(1, rows.size());
        // getTotalBytes carries the row id, and getMd5 carries the display string looked up from
        // the category key CanYin.
        assertEquals(id, rows.get(0).getTotalBytes());
        assertEquals(context.getString(R.string.tyFoodAndBeverage), rows.get(0).getMd5());

        RecordEntity changed = rows.get(0).toRecord();
        changed.setSpeed(20);
        // update reports one changed row, and the stored amount follows it; the 0.001 delta
        // absorbs double rounding.
        assertEquals(1, dao.update(changed));
        assertEquals(20, dao.getById(id).getSpeed(), 0.001);

        dao.delete(changed);
        assertNull(dao.getById(id));
    }

    @Test
    public void version40DatabaseUpgrades() {
        Context context = RuntimeEnvironment.getApplication();
        // The databases folder must exist first, because openOrCreateDatabase does not create
        // parent directories.
        context.getDatabasePath("sql_tally").getParentFile().mkdirs();
        // The file is written under the name TallyDatabase opens, and before getInstance is
        // called, so the upgrade runs on this file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sql_tally"), null);
        // The version-40 tables as migration 1->40 leaves them.
        old.execSQL("CREATE TABLE expense (expense_id INTEGER PRIMARY KEY AUTOINCREMENT,category_id INTEGER NOT NULL,"
                + "expense_category TEXT NOT NULL,expense_amount DOUBLE NOT NULL,expense_desc TEXT NOT NULL DEFAULT '',"
                + "expense_time DOUBLE NOT NULL,expense_account_id INTEGER NOT NULL DEFAULT 0,expense_sync_id TEXT NOT NULL,"
                + "expense_synced INTEGER NOT NULL DEFAULT 0,UNIQUE (expense_sync_id) ON CONFLICT IGNORE)");
        old.execSQL("CREATE TABLE category (category_id INTEGER PRIMARY KEY AUTOINCREMENT,category_name TEXT NOT NULL,"
                + "category_icon TEXT,category_order INTEGER NOT NULL DEFAULT(0),UNIQUE (category_name) ON CONFLICT IGNORE)");
        // The first category gets id 1, which the expense row below points to.
        old.execSQL("INSERT INTO category (category_name,category_icon) VALUES (?,?)", new Object[]{"Lunch", "CanYin"});
        old.execSQL("INSERT INTO expense (category_id,expense_category,expense_amount,expense_desc,expense_time,expense_sync_id)"
                + " VALUES (?,?,?,?,?,?)", new Object[]{1, "Lunch", 8.5, "noodles", 1700000000000L, "S1"});
        // user_version 40 is what the open helper reads as the old version to upgrade from, and
        // closing the file frees it for that helper.
        old.setVersion(40);
        old.close();

        TallyDatabase db = TallyDatabase.getInstance();
        List<RecordItem> records = db.getRecordDao().getAll();
        assertEquals(1, records.size());
        assertEquals("Lunch", records.get(0).getMd5());
        assertEquals(8.5, records.get(0).getSpeed(), 0.001);
        // After the upgrade, the 9 income categories are present while expense keeps only the
        // migrated Lunch, so the 16 expense seeds of a fresh database are not added on upgrade.
        assertEquals(9, db.getCategoryDao().getIncomeCategories().size());
        assertEquals(1, db.getCategoryDao().getExpenseCategories().size());
    }
}
