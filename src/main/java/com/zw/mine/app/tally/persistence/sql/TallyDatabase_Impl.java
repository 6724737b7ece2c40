/*
 * Builds the Room-backed SQLite database holding records, categories and key-value pairs.
 * createOpenHelper gives the configured helper factory a RoomOpenHelper delegate that creates,
 * drops, opens and checks the schema. onOpen stores the opened database in mDatabase and starts
 * the invalidation tracker, which watches the same three tables. Each DAO getter creates its DAO
 * once per database instance, built around this object. clearAllTables empties the three tables in
 * one transaction and then compacts the file.
 */
package com.zw.mine.app.tally.persistence.sql;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.RecordDaoImpl;
import app.data.dao.RecordDao;
import app.db.keyvalue.KeyValueDao;
import app.db.keyvalue.KeyValueDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class TallyDatabase_Impl extends TallyDatabase {

    /**
     * These start null and are filled on first request. volatile lets a getter's unlocked first
     * check see a DAO that another thread fully built inside the synchronized block.
     */
    private volatile CategoryDao categoryDao;

    private volatile RecordDao recordDao;

    private volatile KeyValueDao keyValueDao;

    /**
     * Returns the factory-made helper with the RoomOpenHelper below as its callback. The file name
     * comes from the configuration, so the same name reopens the same database.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 70 is the schema version. A database at another version goes through migration, then
        // validateMigration, before use.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(70) {
            // Runs only on a new database. It creates the tables and their unique indexes, then
            // stores in the master table the same identity string that is passed to RoomOpenHelper
            // below.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // record_sync_id is NOT NULL and gets a unique index next, so inserting a second
                // record with an existing sync id violates that index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `record` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_account_id` INTEGER NOT NULL, `record_time` INTEGER NOT NULL, `record_amount` REAL NOT NULL, `record_category_unique_name` TEXT, `record_desc` TEXT NOT NULL, `record_sync_id` TEXT NOT NULL, `record_sync_status` INTEGER NOT NULL, `record_delete` INTEGER NOT NULL, `record_type` INTEGER NOT NULL, `record_tag_array` TEXT, `record_update_time` INTEGER, `record_sync_version` INTEGER)");
                _db.execSQL("CREATE UNIQUE INDEX `index_record_record_sync_id` ON `record` (`record_sync_id`)");
                // record_category_unique_name is nullable TEXT with no foreign key, so a record
                // can name a category_unique_name that has no row here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_unique_name` TEXT NOT NULL, `category_name` TEXT, `category_icon` TEXT NOT NULL, `category_order` INTEGER NOT NULL, `category_type` INTEGER NOT NULL, `category_account_id` INTEGER NOT NULL, `category_sync_status` INTEGER NOT NULL, `category_status` INTEGER)");
                _db.execSQL("CREATE UNIQUE INDEX `index_category_category_unique_name` ON `category` (`category_unique_name`)");
                // The TEXT primary key makes each key unique. value may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id leaves exactly one row, even if this statement
                // runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ea95237811458130a3bf5d5d504e47b5\")");
            }

            // Drops the three entity tables only; room_master_table is left in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `record`");
                _db.execSQL("DROP TABLE IF EXISTS `category`");
                _db.execSQL("DROP TABLE IF EXISTS `key_value`");
            }

            // Runs after createAllTables on a new database and passes it to each registered
            // callback in list order. A null list means no callbacks are registered.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // mDatabase is assigned and the tracker is initialised before the user callbacks run,
            // so those callbacks see a fully set-up database.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Builds the expected TableInfo for record and category from the same definitions as
            // createAllTables and compares each with what TableInfo.read finds on disk. Any
            // difference in columns, types, nullability, primary-key position, foreign keys or
            // indexes throws, and the message shows both descriptions. In each Column, the boolean
            // is NOT NULL and the last number is the primary-key position: 1 for the id column, 0
            // for the rest.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Capacity 13 matches the thirteen record columns declared in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(13);
                _columnsRecord.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1));
                _columnsRecord.put("record_account_id", new TableInfo.Column("record_account_id", "INTEGER", true, 0));
                _columnsRecord.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0));
                _columnsRecord.put("record_amount", new TableInfo.Column("record_amount", "REAL", true, 0));
                _columnsRecord.put("record_category_unique_name", new TableInfo.Column("record_category_unique_name", "TEXT", false, 0));
                _columnsRecord.put("record_desc", new TableInfo.Column("record_desc", "TEXT", true, 0));
                _columnsRecord.put("record_sync_id", new TableInfo.Column("record_sync_id", "TEXT", true, 0));
                _columnsRecord.put("record_sync_status", new TableInfo.Column("record_sync_status", "INTEGER", true, 0));
                _columnsRecord.put("record_delete", new TableInfo.Column("record_delete", "INTEGER", true, 0));
                _columnsRecord.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0));
                _columnsRecord.put("record_tag_array", new TableInfo.Column("record_tag_array", "TEXT", false, 0));
                _columnsRecord.put("record_update_time", new TableInfo.Column("record_update_time", "INTEGER", false, 0));
                _columnsRecord.put("record_sync_version", new TableInfo.Column("record_sync_version", "INTEGER", false, 0));
                // Neither table declares foreign keys, so the set is empty. The table on disk must
                // also have none for equals to hold.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(1);
                _indicesRecord.add(new TableInfo.Index("index_record_record_sync_id", true, Arrays.asList("record_sync_id")));
                final TableInfo _infoRecord = new TableInfo("record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
                // Reads the columns, foreign keys and indexes that the record table actually has
                // in the migrated database.
                final TableInfo _existingRecord = TableInfo.read(_db, "record");
                if (!_infoRecord.equals(_existingRecord)) {
                    throw new IllegalStateException("Migration didn't properly handle record(com.zw.mine.app.tally.persistence.sql.entity.RecordEntity).\n"
                            + " Expected:\n" + _infoRecord + "\n"
                            + " Found:\n" + _existingRecord);
                }
                // Capacity 9 matches the nine category columns. The check repeats the record
                // table's steps.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(9);
                _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1));
                _columnsCategory.put("category_unique_name", new TableInfo.Column("category_unique_name", "TEXT", true, 0));
                _columnsCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0));
                _columnsCategory.put("category_icon", new TableInfo.Column("category_icon", "TEXT", true, 0));
                _columnsCategory.put("category_order", new TableInfo.Column("category_order", "INTEGER", true, 0));
                _columnsCategory.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0));
                _columnsCategory.put("category_account_id", new TableInfo.Column("category_account_id", "INTEGER", true, 0));
                _columnsCategory.put("category_sync_status", new TableInfo.Column("category_sync_status", "INTEGER", true, 0));
                _columnsCategory.put("category_status", new TableInfo.Column("category_status", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
                _indicesCategory.add(new TableInfo.Index("index_category_category_unique_name", true, Arrays.asList("category_unique_name")));
                final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(_db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle category(com.zw.mine.app.tally.persistence.sql.entity.CategoryEntity).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
            }
        }, "ea95237811458130a3bf5d5d504e47b5", "8caf000fd7a803fa4de9998fe5ac4068");
        // Combines the app context, the configured file name and the callback above into the
        // helper's configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only writes to these tables notify observers.
        return new InvalidationTracker(this, "record", "category", "key_value");
    }

    /**
     * Uses double-checked locking. Once recordDao is set, callers return it without locking. The
     * second null check inside the lock stops two threads racing on the first call from each
     * building a RecordDaoImpl.
     */
    @Override
    public RecordDao getRecordDao() {
        if (recordDao != null) {
            return recordDao;
        } else {
            synchronized (this) {
                if (recordDao == null) {
                    recordDao = new RecordDaoImpl(this);
                }
                return recordDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getRecordDao, guarding categoryDao.
     */
    @Override
    public CategoryDao getCategoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized (this) {
                if (categoryDao == null) {
                    categoryDao = new CategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Same double-checked pattern, guarding keyValueDao.
     */
    @Override
    public KeyValueDao getKeyValueDao() {
        if (keyValueDao != null) {
            return keyValueDao;
        } else {
            synchronized (this) {
                if (keyValueDao == null) {
                    keyValueDao = new KeyValueDao_Impl(this);
                }
                return keyValueDao;
            }
        }
    }

    /**
     * Refuses to run on the main thread before touching the database. If any DELETE throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back all three tables together.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `record`");
            _db.execSQL("DELETE FROM `category`");
            _db.execSQL("DELETE FROM `key_value`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally block always ends the transaction first. A FULL checkpoint then copies
            // the write-ahead log into the main file, and the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it runs only when none is still open,
            // for example one held by an outer caller.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
