/*
 * Room database named sql_tally holding records, categories and key-value pairs, reached through
 * one lazily built shared instance. A brand-new database gets its default expense and income
 * categories from the onCreate callback. An older one is carried forward by three chained
 * migrations, 1 to 40, 40 to 60 and 60 to 70, each rewriting tables with raw SQL. The CategorySeed
 * helpers give both seeding paths the same unique name, display name, icon and type per category,
 * with type 0 for expense and 1 for income. Main-thread queries are allowed, so DAO calls made
 * from the UI thread do not throw.
 */
package com.zw.mine.app.tally.persistence.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zw.account.R;
import com.zw.mine.MineApp;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtils;

import app.data.dao.CategoryDao;
import app.data.dao.RecordDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.keyvalue.KeyValueDao;

public abstract class TallyDatabase extends RoomDatabase {

    /**
     * volatile, so a thread that reads a non-null value also sees a fully built database. It pairs
     * with the double check below.
     */
    private static volatile TallyDatabase instance;

    public static TallyDatabase getInstance() {
        // Checked once without the lock and again inside it, so two racing callers still build
        // only one database.
        if (instance == null) {
            synchronized (TallyDatabase.class) {
                if (instance == null) {
                    // Built from the application context and kept in a static field, so the
                    // instance is not tied to any activity. Room chains the migrations, so a
                    // version 1 file passes through all three in order.
                    instance = Room.databaseBuilder(MineApp.getAppContext(),
                                    TallyDatabase.class,
                                    "sql_tally")
                            .addMigrations(migration1To40, migration40To60,
                                    migration60To70)
                            .addCallback(onCreateCallback)
                                    .allowMainThreadQueries()
                                    .build();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化支出标签数据库对应表数据
     */
    private static RoomDatabase.Callback onCreateCallback = new RoomDatabase.Callback() {
        // Room calls this only when the database file is first created, not after a migration.
        // Upgraded databases therefore rely on migration40To60 for the income set.
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            final Context context = MineApp.getAppContext();
            // Sixteen expense categories are followed by nine income ones. The migration schema
            // keeps category_unique_name unique, so the income "other" entry uses OtherIncome
            // while sharing the Other icon and label.
            List<CategorySeed> categories = new ArrayList<>();
            categories.add(createExpenseCategory("Other", context.getString(R.string.tyOther), "Other"));
            categories.add(createExpenseCategory("CanYin", context.getString(R.string.tyFoodAndBeverage), "CanYin"));
            categories.add(createExpenseCategory("JiaoTong", context.getString(R.string.tyTraffic), "JiaoTong"));
            categories.add(createExpenseCategory("GouWu",context.getString(R.string.tyShopping),  "GouWu"));
            categories.add(createExpenseCategory("FuShi",context.getString(R.string.tyClothes),  "FuShi"));
            categories.add(createExpenseCategory("RiYongPin",context.getString(R.string.tyDailyNecessities),  "RiYongPin"));
            categories.add(createExpenseCategory("YuLe",context.getString(R.string.tyEntertainment),  "YuLe"));
            categories.add(createExpenseCategory("ShiCai", context.getString(R.string.tyFoodIngredients), "ShiCai"));
            categories.add(createExpenseCategory("LingShi", context.getString(R.string.tySnacks), "LingShi"));
            categories.add(createExpenseCategory("YanJiuCha",context.getString(R.string.tyTobaccoAnTea),  "YanJiuCha"));

            categories.add(createExpenseCategory("XueXi", context.getString(R.string.tyStudy), "XueXi"));
            categories.add(createExpenseCategory("YiLiao",context.getString(R.string.tyMedical),  "YiLiao"));
            categories.add(createExpenseCategory("ZhuFang",context.getString(R.string.tyHouse),  "ZhuFang"));
            categories.add(createExpenseCategory("ShuiDianMei", context.getString(R.string.tyWaterElectricityCoal), "ShuiDianMei"));
            categories.add(createExpenseCategory("TongXun", context.getString(R.string.tyCommunication), "TongXun"));

            categories.add(createExpenseCategory("RenQing", context.getString(R.string.tyTheFavorPattern), "RenQing"));

            categories.add(createIncomeCategory("OtherIncome", context.getString(R.string.tyOther), "Other"));
            categories.add(createIncomeCategory("XinZi",context.getString(R.string.tyIncomeSalary),  "XinZi"));
            categories.add(createIncomeCategory("JiangJin",context.getString(R.string.tyIncomeReward),  "JiangJin"));
            categories.add(createIncomeCategory("JieRu",context.getString(R.string.tyIncomeLend),  "JieRu"));
            categories.add(createIncomeCategory("ShouZhai",context.getString(R.string.tyIncomeDun),  "ShouZhai"));
            categories.add(createIncomeCategory("LiXiShouRu",context.getString(R.string.tyIncomeInterest),  "LixiShouRu"));
            categories.add(createIncomeCategory("TouZiHuiShou",context.getString(R.string.tyIncomeInvestRecovery),  "TouZiHuiShou"));
            categories.add(createIncomeCategory("TouZiShouYi",context.getString(R.string.tyIncomeInvestProfit),  "TouZiShouYi"));
            categories.add(createIncomeCategory("YiWaiSuoDe", context.getString(R.string.tyIncomeUnexpected), "YiWaiSuoDe"));

            // One transaction groups all 25 inserts. endTransaction commits them only because
            // setTransactionSuccessful ran first.
            db.beginTransaction();
            for (CategorySeed seed : categories) {
                ContentValues values = new ContentValues(4);
                values.put("category_unique_name", seed.uniqueName);
                values.put("category_name", seed.name);
                values.put("category_icon", seed.icon);
                values.put("category_type",
                        seed.categoryType);
                // Order, account id, sync status and status are all set to 0 explicitly rather
                // than left to column defaults.
                values.put("category_order", 0);
                values.put("category_account_id", 0);
                values.put("category_sync_status", 0);
                values.put("category_status", 0);
                // CONFLICT_NONE issues a plain INSERT. insert returns -1 for a rejected row, and
                // that id is only logged.
                long id = db.insert("category", SQLiteDatabase.CONFLICT_NONE, values);
                LogUtils.info("TallyDatabase",
                        "insert expense category. id:" + id + " name:" + seed.name);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    };

    /**
     * Rebuilds expense and category by create, copy, drop and rename, since SQLite cannot add a
     * UNIQUE column to an existing table in place. Every migrated expense gets a freshly generated
     * sync id, and account id and synced flag take their defaults of 0.
     */
    private static final Migration migration1To40 = new Migration(1, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            // expense_sync_id is NOT NULL with no default, so every copied row must supply one,
            // which the copy below does.
            final String CREATE_EXPENSE_TABLE = "CREATE TABLE expense1 (expense_id INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT,"
                    + "category_id INTEGER NOT NULL,"
                    + "expense_category TEXT NOT NULL,"
                    + "expense_amount DOUBLE NOT NULL,"
                    + "expense_desc TEXT NOT NULL DEFAULT '',"
                    + "expense_time DOUBLE NOT NULL,"
                    + "expense_account_id INTEGER NOT NULL DEFAULT 0,"
                    + "expense_sync_id TEXT NOT NULL,"
                    + "expense_synced INTEGER NOT NULL DEFAULT 0,"
                    + "UNIQUE (expense_sync_id) ON CONFLICT IGNORE)";
            // ON CONFLICT IGNORE on category_name means a later insert with a duplicate name is
            // dropped without an error.
            final String CREATE_CATEGORY_TABLE = "CREATE TABLE category1 (category_id INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT,"
                    + "category_name TEXT NOT NULL,"
                    + "category_icon TEXT,"
                    + "category_order INTEGER NOT NULL DEFAULT(0),"
                    + "UNIQUE (category_name) ON CONFLICT IGNORE)";
            db.execSQL(CREATE_EXPENSE_TABLE);
            db.execSQL(CREATE_CATEGORY_TABLE);

            // The sync id is built per row in the version-4 UUID layout: 8 hex chars from 4 random
            // bytes, 4 from 2, then '4' plus 3 chars, then one of A, B, 8 or 9 plus 3 chars, then
            // 12 from 6 bytes, 36 characters in all. If two rows ever got the same id, the UNIQUE
            // clause would drop the second silently.
            final String MIGRATE_EXPENSE_TABLE =
                    "INSERT INTO expense1 (expense_id,category_id,expense_category,expense_amount,expense_desc,expense_time,expense_sync_id) SELECT "
                            + "expense_id,"
                            + "category_id,"
                            + "expense_category,"
                            + "expense_amount,"
                            + "expense_desc,"
                            + "expense_time,"
                            + "hex( randomblob(4)) || '-'"
                            + " || hex( randomblob(2))"
                            + "|| '-' || '4' || substr( hex( randomblob(2)), 2) || '-'"
                            + " || substr('AB89', 1 + (abs(random()) % 4) , 1) "
                            + " || substr(hex(randomblob(2)), 2) || '-'"
                            + " || hex(randomblob(6))"
                            + " FROM expense";
            // SELECT * maps columns by position, so the old category table must have exactly
            // category_id, category_name, category_icon and category_order, in that order.
            final String MIGRATE_CATEGORY_TABLE =
                    "INSERT INTO category1 SELECT *  FROM category";
            db.execSQL(MIGRATE_EXPENSE_TABLE);
            db.execSQL(MIGRATE_CATEGORY_TABLE);
            // The old tables are dropped only after both copies run. The renames give the new
            // tables the original names, which the next migration expects when it renames expense
            // and category.
            db.execSQL("DROP TABLE expense");
            db.execSQL("DROP TABLE category");
            db.execSQL("ALTER TABLE expense1 RENAME TO expense");
            db.execSQL("ALTER TABLE category1 RENAME TO category");
        }
    };


    /**
     * Replaces expense with a new record table, rebuilds category keyed by a unique name, and then
     * adds the nine income categories.
     */
    private static final Migration migration40To60 = new Migration(40, 60) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            final String RENAME_EXPENSE_TABLE = "ALTER TABLE expense RENAME TO expense040";
            final String RENAME_CATEGORY_TABLE =
                    "ALTER TABLE category RENAME TO category040";
            // record_category_unique_name is nullable, which lets the LEFT JOIN copy below store
            // NULL for an expense without a category.
            final String CREATE_RECORD_TABLE = "CREATE TABLE record "
                    + "("
                    + "record_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "record_category_unique_name TEXT,"
                    + "record_amount REAL NOT NULL,"
                    + "record_desc TEXT NOT NULL DEFAULT '',"
                    + "record_time INTEGER NOT NULL,"
                    + "record_account_id INTEGER NOT NULL DEFAULT 0,"
                    + "record_sync_id TEXT NOT NULL,"
                    + "record_sync_status INTEGER NOT NULL DEFAULT 0,"
                    + "record_delete INTEGER NOT NULL DEFAULT 0,"
                    + "record_type INTEGER NOT NULL DEFAULT 0,"
                    + "UNIQUE (record_sync_id) ON CONFLICT IGNORE)";
            final String CREATE_CATEGORY_TABLE =
                    "CREATE TABLE category (category_id INTEGER PRIMARY KEY AUTOINCREMENT "
                            + "NOT NULL,"
                            + "category_unique_name TEXT NOT NULL,"
                            + "category_name TEXT,"
                            + "category_icon TEXT NOT NULL,"
                            + "category_order INTEGER NOT NULL DEFAULT(0),"
                            + "category_type INTEGER NOT NULL DEFAULT(0),"
                            + "category_account_id INTEGER NOT NULL DEFAULT(0),"
                            + "category_sync_status INTEGER NOT NULL DEFAULT(0),"
                            + "UNIQUE (category_unique_name) ON CONFLICT IGNORE)";
            // The renames come first, so the new tables can take the names record and category
            // while the old rows stay readable under the 040 names.
            db.execSQL(RENAME_EXPENSE_TABLE);
            db.execSQL(RENAME_CATEGORY_TABLE);
            db.execSQL(CREATE_RECORD_TABLE);
            db.execSQL(CREATE_CATEGORY_TABLE);
            // Unique indexes on the two key columns are named in Room's index_table_column style.
            db.execSQL("CREATE UNIQUE INDEX index_record_record_sync_id on "
                    + "record(record_sync_id)");
            db.execSQL("CREATE UNIQUE INDEX index_category_category_unique_name on "
                    + "category"
                    + "(category_unique_name)");

            // Each record's category unique name is the old category's icon, which matches the
            // category copy below that also turns the old icon into the unique name, so records
            // still find their category. The LEFT OUTER JOIN keeps expenses whose category_id has
            // no match. Every migrated record gets record_delete 0 and record_type 0, the value
            // the seed helpers use for expense.
            final String MIGRATE_EXPENSE_TABLE = "INSERT INTO record "
                    + "(record_id,record_category_unique_name,record_amount,record_desc,record_time,record_account_id,record_sync_id,record_sync_status,record_delete,record_type)"
                    + " SELECT expense_id,category_icon,expense_amount,expense_desc,expense_time,expense_account_id,expense_sync_id,expense_synced,0,0 "
                    + "FROM expense040 LEFT OUTER JOIN "
                    + "category040 "
                    + "ON expense040.category_id=category040.category_id";
            // The old icon fills both category_unique_name and category_icon. category_type takes
            // its default of 0, so every copied category is an expense one.
            final String MIGRATE_CATEGORY_TABLE = "INSERT INTO category "
                    + "(category_id,category_name,category_unique_name,category_icon,category_order) "
                    + "SELECT "
                    + "category_id,category_name,category_icon,category_icon,category_order "
                    + "FROM category040";
            db.execSQL(MIGRATE_EXPENSE_TABLE);
            db.execSQL(MIGRATE_CATEGORY_TABLE);

            final Context context = MineApp.getAppContext();
            List<CategorySeed> categories = new ArrayList<>();
            // Only the nine income categories are added here. Expense categories come from the
            // copied table.
            categories.add(createIncomeCategory("OtherIncome", context.getString(R.string.tyOther), "Other"));
            categories.add(createIncomeCategory("XinZi",context.getString(R.string.tyIncomeSalary),  "XinZi"));
            categories.add(createIncomeCategory("JiangJin",context.getString(R.string.tyIncomeReward),  "JiangJin"));
            categories.add(createIncomeCategory("JieRu",context.getString(R.string.tyIncomeLend),  "JieRu"));
            categories.add(createIncomeCategory("ShouZhai",context.getString(R.string.tyIncomeDun),  "ShouZhai"));
            categories.add(createIncomeCategory("LiXiShouRu",context.getString(R.string.tyIncomeInterest),  "LixiShouRu"));
            categories.add(createIncomeCategory("TouZiHuiShou",context.getString(R.string.tyIncomeInvestRecovery),  "TouZiHuiShou"));
            categories.add(createIncomeCategory("TouZiShouYi",context.getString(R.string.tyIncomeInvestProfit),  "TouZiShouYi"));
            categories.add(createIncomeCategory("YiWaiSuoDe", context.getString(R.string.tyIncomeUnexpected), "YiWaiSuoDe"));

            db.beginTransaction();
            for (CategorySeed seed : categories) {
                ContentValues values = new ContentValues(4);
                values.put("category_unique_name", seed.uniqueName);
                values.put("category_name", seed.name);
                values.put("category_icon", seed.icon);
                values.put("category_type",
                        seed.categoryType);
                // CONFLICT_IGNORE skips a seed whose unique name already exists. For example, if
                // an old category's icon was XinZi, its copied row stays and the XinZi seed is
                // dropped. Order, account id and sync status fall back to their column defaults of
                // 0.
                db.insert("category", SQLiteDatabase.CONFLICT_IGNORE, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    };

    /**
     * Makes only additive changes: three columns on record, one on category, the tag and tag_map
     * tables, and key_value. Existing rows read NULL in the added columns, because none of the
     * ALTER statements gives a default.
     */
    private static final Migration migration60To70 = new Migration(60, 70) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            final String ALERT_RECORD_ADD = "ALTER TABLE record ADD COLUMN record_tag_array TEXT";

            final String ALERT_RECORD_ADD_UPDATE_TIME = "ALTER TABLE record ADD COLUMN record_update_time INTEGER";

            final String ALERT_RECORD_ADD_SYNC_VERSION = "ALTER TABLE record ADD COLUMN record_sync_version INTEGER";

            final String ALERT_CATEGORY_TABLE_ADD_STATUS = "ALTER TABLE category ADD COLUMN category_status INTEGER";

            final String CREATE_TAG_TABLE = "CREATE TABLE tag ("
                    + "tag_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "tag_name TEXT NOT NULL)";

            final String CREATE_TAG_MAP_TABLE = "CREATE TABLE tag_map ("
                    + "tag_map_id TEXT PRIMARY KEY,"
                    + "tag_map_record_uuid TEXT NOT NULL,"
                    + "tag_map_tag_name TEXT NOT NULL)";
            // The index on tag_map_record_uuid lets the tags of one record be looked up without
            // scanning the whole table.
            final String CREATE_INDEX_ON_TAG_MAP =
                    "CREATE INDEX "
                            + "index_tag_map_tag_map_record_uuid"
                            + " on "
                            + "tag_map"
                            + "(tag_map_record_uuid)";
            db.execSQL(ALERT_RECORD_ADD);
            db.execSQL(ALERT_RECORD_ADD_UPDATE_TIME);
            db.execSQL(ALERT_RECORD_ADD_SYNC_VERSION);
            db.execSQL(ALERT_CATEGORY_TABLE_ADD_STATUS);
            db.execSQL(CREATE_TAG_TABLE);
            db.execSQL(CREATE_TAG_MAP_TABLE);
            db.execSQL(CREATE_INDEX_ON_TAG_MAP);
            // IF NOT EXISTS makes this statement do nothing when key_value is already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
    };

    /**
     * Room supplies the implementations of these abstract DAO getters when it builds the database.
     */
    public abstract RecordDao getRecordDao();

    public abstract CategoryDao getCategoryDao();

    public abstract KeyValueDao getKeyValueDao();

    /**
     * Type 0 marks an expense category in the category_type column.
     */
    private static CategorySeed createExpenseCategory(String uniqueName, String name, String icon) {
        CategorySeed seed = new CategorySeed(uniqueName, name, icon);
        seed.categoryType = 0;
        return seed;
    }

    /**
     * Type 1 marks an income category.
     */
    private static CategorySeed createIncomeCategory(String uniqueName, String name, String icon) {
        CategorySeed seed = new CategorySeed(uniqueName, name, icon);
        seed.categoryType = 1;
        return seed;
    }

    /**
     * Carries one category row for the seeding loops. The outer class reads the private fields
     * directly.
     */
    private static class CategorySeed {

        CategorySeed(String uniqueName, String name, String icon) {
            this.uniqueName = uniqueName;
            this.name       = name;
            this.icon       = icon;
        }

        private String uniqueName;
        /**
         * These empty defaults are overwritten, because field initializers run before the
         * constructor body assigns name and icon.
         */
        private String name = "";
        private String icon = "";
        private int    categoryType;
    }
}
