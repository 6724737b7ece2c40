/*
 * Implements CategoryDao on a Room database with hand-written SQL. Every read runs a pooled
 * RoomSQLiteQuery, finds eight category columns by name and copies them into Category setters.
 * Inserts bind DownloadTask getters into a nine-column INSERT. The two updates reuse
 * SharedSQLiteStatement objects built in the constructor; each is acquired, bound, run in its own
 * transaction and released. Every read closes its cursor and releases its query in a finally
 * block, and every write ends its transaction in finally, so a thrown exception leaves no open
 * cursor or transaction.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.callback.Category;
import app.download.DownloadTask;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

/**
 * Category rows reuse Category and DownloadTask, whose property names do not match the
 * columns. The column-to-property mapping lives only in the bind and read code below, so keep both
 * sides in step.
 */
public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Database that every query and transaction in this class runs against; it is set once by the
     * constructor.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused by every insertAllCategories call; it holds the INSERT text and the
     * DownloadTask bind order.
     */
    private final EntityInsertionAdapter __insertAdapterOfDownloadTask;
    /**
     * Each shared statement keeps one UPDATE for reuse; every acquire must be paired with a
     * release, which the update methods do in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIconAndName;
    private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

    /**
     * Only creates the insertion adapter and the two statement holders around the given database.
     */
    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDownloadTask = new EntityInsertionAdapter<DownloadTask>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips, without an error, any row that breaks a constraint such
                // as a duplicate key, leaving the stored row as it was. nullif(?, 0) sends NULL
                // instead of 0, so a task whose getTotalBytes is 0 is inserted with no explicit
                // category_id.
                return "INSERT OR IGNORE INTO `category`(`category_id`,`category_unique_name`,`category_name`,`category_icon`,`category_order`,`category_type`,`category_account_id`,`category_sync_status`,`category_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTask downloadTask) {
                statement.bindLong(1, downloadTask.getTotalBytes());
                // String values go through bindNull when absent because bindString rejects null;
                // the numeric getters are bound directly.
                if (downloadTask.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, downloadTask.getUrl());
                }
                if (downloadTask.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, downloadTask.getFileName());
                }
                if (downloadTask.getFilePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, downloadTask.getFilePath());
                }
                statement.bindLong(5, downloadTask.getPriority());
                statement.bindLong(6, downloadTask.getProgress());
                statement.bindLong(7, downloadTask.getDownloadedBytes());
                statement.bindLong(8, downloadTask.getRetryCount());
                statement.bindLong(9, downloadTask.getState());
            }
        };
        this.__preparedStmtOfUpdateIconAndName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run icon, name, then id, which is the bind order used in
                // updateIconAndName.
                return "update category set category_icon=?, category_name=? where category_id = ?";
            }
        };
        this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new order and placeholder 2 the id; updateOrder binds them
                // in that order.
                return "update category set category_order=? where category_id = ?";
            }
        };
    }

    @Override
    public Category getCategory(long categoryId) {
        // The second argument is the placeholder count. The query comes from a shared pool and
        // must be released, which the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from category where category_id = ?", 1);
        query.bindLong(1, categoryId);
        Cursor cursor = this.__db.query(query);
        Category category;
        try {
            // Columns are looked up by name before reading, so a missing column throws here
            // instead of reading the wrong index. category_status is not looked up, so it never
            // reaches Category.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("category_unique_name");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("category_name");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("category_icon");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("category_order");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("category_type");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("category_account_id");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("category_sync_status");
            // Only the first row is mapped. When no row has this id the method returns null, so
            // getCategory(42) with no row 42 gives null and callers must check for it.
            if (cursor.moveToFirst()) {
                category = new Category();
                // Each setter takes the column named beside its index: id into setLastUpdated,
                // unique name into setMessage, name into setUrl, icon into setFileName, order into
                // setErrorCode, type into setState, account id into setCompletedBytes and sync
                // status into setProgress.
                category.setLastUpdated(cursor.getLong(columnIndexOrThrow));
                category.setMessage(cursor.getString(columnIndexOrThrow1));
                category.setUrl(cursor.getString(columnIndexOrThrow2));
                category.setFileName(cursor.getString(columnIndexOrThrow3));
                category.setErrorCode(cursor.getInt(columnIndexOrThrow4));
                category.setState(cursor.getInt(columnIndexOrThrow5));
                category.setCompletedBytes(cursor.getLong(columnIndexOrThrow6));
                category.setProgress(cursor.getInt(columnIndexOrThrow7));
            } else {
                category = null;
            }
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // when a read throws.
            cursor.close();
            query.release();
        }
        return category;
    }

    @Override
    public List<Category> getIncomeCategories() {
        // Income rows are those with category_type 1. They come back by ascending category_order,
        // so the list follows the values written by updateOrder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from category where category_type = 1 order by category_order ASC", 0);
        Cursor cursor = this.__db.query(query);
        List<Category> list;
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("category_unique_name");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("category_name");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("category_icon");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("category_order");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("category_type");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("category_account_id");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("category_sync_status");
            // Sized to the row count. When no rows match, the method returns an empty list and
            // never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setLastUpdated(cursor.getLong(columnIndexOrThrow));
                category.setMessage(cursor.getString(columnIndexOrThrow1));
                category.setUrl(cursor.getString(columnIndexOrThrow2));
                category.setFileName(cursor.getString(columnIndexOrThrow3));
                category.setErrorCode(cursor.getInt(columnIndexOrThrow4));
                category.setState(cursor.getInt(columnIndexOrThrow5));
                category.setCompletedBytes(cursor.getLong(columnIndexOrThrow6));
                category.setProgress(cursor.getInt(columnIndexOrThrow7));
                list.add(category);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public List<Category> getExpenseCategories() {
        // Same mapping as getIncomeCategories, filtered to category_type 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from category where category_type = 0 order by category_order ASC", 0);
        Cursor cursor = this.__db.query(query);
        List<Category> list;
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("category_unique_name");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("category_name");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("category_icon");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("category_order");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("category_type");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("category_account_id");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("category_sync_status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setLastUpdated(cursor.getLong(columnIndexOrThrow));
                category.setMessage(cursor.getString(columnIndexOrThrow1));
                category.setUrl(cursor.getString(columnIndexOrThrow2));
                category.setFileName(cursor.getString(columnIndexOrThrow3));
                category.setErrorCode(cursor.getInt(columnIndexOrThrow4));
                category.setState(cursor.getInt(columnIndexOrThrow5));
                category.setCompletedBytes(cursor.getLong(columnIndexOrThrow6));
                category.setProgress(cursor.getInt(columnIndexOrThrow7));
                list.add(category);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void insertAllCategories(DownloadTask... categories) {
        // All given rows are inserted in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back. With no
        // arguments, an empty transaction is still opened and committed.
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfDownloadTask.insert(categories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateOrder(long categoryId, int order) {
        // The statement is acquired before the transaction begins and released after it ends, in
        // finally, so the shared statement is returned even when the update fails.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateOrder.acquire();
        this.__db.beginTransaction();
        try {
            statement.bindLong(1, order);
            statement.bindLong(2, categoryId);
            // An id that matches no row updates nothing and raises no error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateOrder.release(statement);
        }
    }

    @Override
    public void updateIconAndName(long categoryId, String icon, String name) {
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateIconAndName.acquire();
        this.__db.beginTransaction();
        try {
            // A null icon or name is written as SQL NULL rather than skipped, so passing null
            // clears that column.
            if (icon == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, icon);
            }
            if (name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, name);
            }
            statement.bindLong(3, categoryId);
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateIconAndName.release(statement);
        }
    }

    @Override
    public List<Category> getAllCategories() {
        // Rows are sorted only by category_order and not by type, so income and expense rows are
        // mixed in one sequence.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from category order by category_order ASC", 0);
        Cursor cursor = this.__db.query(query);
        List<Category> list;
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("category_unique_name");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("category_name");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("category_icon");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("category_order");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("category_type");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("category_account_id");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("category_sync_status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setLastUpdated(cursor.getLong(columnIndexOrThrow));
                category.setMessage(cursor.getString(columnIndexOrThrow1));
                category.setUrl(cursor.getString(columnIndexOrThrow2));
                category.setFileName(cursor.getString(columnIndexOrThrow3));
                category.setErrorCode(cursor.getInt(columnIndexOrThrow4));
                category.setState(cursor.getInt(columnIndexOrThrow5));
                category.setCompletedBytes(cursor.getLong(columnIndexOrThrow6));
                category.setProgress(cursor.getInt(columnIndexOrThrow7));
                list.add(category);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
