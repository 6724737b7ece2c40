/*
 * Runs record and category database work away from the caller and hands each result back through a
 * Completion callback. Each public async method submits a private worker to MainThreadPoster's
 * executor. The worker queries TallyDatabase and then posts a static deliver method through
 * MainThreadPoster.post, and that method calls the callback. Inserts and updates always report a
 * Result with a null error, carrying the long the DAO returned.
 */
package com.zw.mine.app.tally.module.edit.record;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.util.ArrayList;
import java.util.List;

import app.callback.RecordItem;
import app.callback.Category;

import app.model.TransactionType;

import callback.Completion;
import callback.LoadError;
import callback.Result;

import app.task.MainThreadPoster;

/** 记录数据加载器，封装后台线程中的数据库操作 */
class RecordDataLoader {

    /**
     * One TallyDatabase instance is shared by every worker below, and the DAOs are fetched from it
     * on each call.
     */
    private TallyDatabase db = TallyDatabase.getInstance();

    /**
     * Returns at once. The callback later receives whatever getById returned for this id,
     * including when no row matches.
     */
    void loadRecordAsync(long recordId, Completion<RecordItem> callback) {
        MainThreadPoster.getExecutor().execute(() -> loadRecord(recordId, callback));
    }

    void loadCategoriesAsync(TransactionType type, Completion<List<Category>> callback) {
        MainThreadPoster.getExecutor().execute(() -> loadCategories(type, callback));
    }

    void insertRecordAsync(RecordItem item, Completion<Result<Long, LoadError>> callback) {
        MainThreadPoster.getExecutor().execute(() -> insertRecord(item, callback));
    }

    void updateRecordAsync(RecordItem item, Completion<Result<Long, LoadError>> callback) {
        MainThreadPoster.getExecutor().execute(() -> updateRecord(item, callback));
    }

    private void loadRecord(long id, Completion<RecordItem> callback) {
        RecordItem item = db.getRecordDao().getById(id);
        MainThreadPoster.post(() -> deliverRecord(callback, item));
    }

    private static void deliverRecord(Completion<RecordItem> callback, RecordItem item) {
        callback.onResult(item);
    }

    /**
     * Only EXPENSE and INCOME query the database. Any other type, null included, delivers a new
     * empty list without a query.
     */
    private void loadCategories(TransactionType type, Completion<List<Category>> callback) {
        if (type == TransactionType.EXPENSE) {
            List<Category> items = db.getCategoryDao().getExpenseCategories();
            MainThreadPoster.post(() -> deliverExpenseCategories(callback, items));
        } else if (type == TransactionType.INCOME) {
            List<Category> items = db.getCategoryDao().getIncomeCategories();
            MainThreadPoster.post(() -> deliverIncomeCategories(callback, items));
        } else {
            MainThreadPoster.post(() -> deliverEmptyList(callback));
        }
    }

    private static void deliverExpenseCategories(Completion<List<Category>> callback, List<Category> items) {
        callback.onResult(items);
    }

    private static void deliverIncomeCategories(Completion<List<Category>> callback, List<Category> items) {
        callback.onResult(items);
    }

    private static void deliverEmptyList(Completion<List<Category>> callback) {
        callback.onResult(new ArrayList<>());
    }

    private void insertRecord(RecordItem item, Completion<Result<Long, LoadError>> callback) {
        // The item is converted with toRecord before the DAO insert, and the long that comes back
        // is wrapped as the Result's value.
        long id = db.getRecordDao().insert(item.toRecord());
        MainThreadPoster.post(() -> deliverInsertedId(callback, id));
    }

    private static void deliverInsertedId(Completion<Result<Long, LoadError>> callback, long id) {
        callback.onResult(new Result<>(id, null));
    }

    private void updateRecord(RecordItem item, Completion<Result<Long, LoadError>> callback) {
        // The long returned by the DAO update is passed on unchanged; this method does not look at
        // it before delivering it.
        long id = db.getRecordDao().update(item.toRecord());
        MainThreadPoster.post(() -> deliverUpdatedId(callback, id));
    }

    private static void deliverUpdatedId(Completion<Result<Long, LoadError>> callback, long id) {
        callback.onResult(new Result<>(id, null));
    }
}
