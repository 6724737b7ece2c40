/*
 * Runs category queries and writes against the TallyDatabase category DAO, each as one task on the
 * executor returned by MainThreadPoster, and hands the outcome to a Completion. Each
 * package-visible method only schedules the task; its private static partner does the DAO work and
 * calls the completion once. Creating a category first rejects a name already used by any
 * category, and saving an order writes each category's errorCode value through updateOrder.
 */
package com.zw.mine.app.tally.module.edit.category;

import com.zw.account.R;
import com.zw.mine.MineApp;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.util.List;

import callback.Completion;
import callback.ErrorInfo;
import callback.LoadError;
import callback.Result;

import app.util.CollectionUtils;
import app.util.FloatParser;
import app.util.ResourceUtils;

import app.task.MainThreadPoster;

import app.callback.Category;

import app.data.dao.CategoryDao;

import app.download.DownloadTask;

class CategoryRepository {

    /**
     * Returns at once; the list arrives later through completion on whatever thread the executor
     * runs it, which is why callers use postValue.
     */
    void loadExpenseCategories(Completion<List<Category>> completion) {
        MainThreadPoster
                .getExecutor()
                .execute(() -> queryExpenseCategories(completion));
    }

    private static void queryExpenseCategories(Completion<List<Category>> completion) {
        List<Category> categories = TallyDatabase.getInstance().getCategoryDao().getExpenseCategories();
        completion.complete(categories);
    }

    void loadIncomeCategories(Completion<List<Category>> completion) {
        MainThreadPoster
                .getExecutor()
                .execute(() -> queryIncomeCategories(completion));
    }

    private static void queryIncomeCategories(Completion<List<Category>> completion) {
        List<Category> categories = TallyDatabase.getInstance().getCategoryDao().getIncomeCategories();
        completion.complete(categories);
    }

    void getCategory(long id, Completion<Category> completion) {
        MainThreadPoster
                .getExecutor()
                .execute(() -> queryCategory(id, completion));
    }

    private static void queryCategory(long id, Completion<Category> completion) {
        Category category = TallyDatabase.getInstance().getCategoryDao().getCategory(id);
        completion.complete(category);
    }

    /**
     * 更新分类的icon和显示名称
     */
    void updateCategory(long id, final String icon, final String name, Completion<Category> completion) {
        MainThreadPoster
                .getExecutor()
                .execute(() -> updateCategoryIconAndName(id, icon, name, completion));
    }

    /**
     * Reads the row back after updating, so the completion gets the stored category rather than
     * the inputs.
     */
    private static void updateCategoryIconAndName(long id, final String icon, final String name, Completion<Category> completion) {
        TallyDatabase.getInstance().getCategoryDao().updateIconAndName(id, icon, name);
        Category category = TallyDatabase.getInstance().getCategoryDao().getCategory(id);
        completion.complete(category);
    }

    void createCategory(int type, String name, String icon, String color, Completion<Result<Void, LoadError>> completion) {
        // addCategory takes the same values in a different parameter order; keep this call in step
        // when changing either signature.
        MainThreadPoster
                .getExecutor()
                .execute(() -> addCategory(name, completion, type, icon, color));
    }

    private static void addCategory(String categoryName, Completion<Result<Void, LoadError>> completion, int categoryType, String icon, String color) {
        Result<Void, LoadError> result;
        // Checks every category of both types, comparing each getMessage() to the new name with
        // FloatParser.isEqual, so a name held by an income category also blocks a new expense
        // category.
        boolean exists = CollectionUtils.anyMatch(TallyDatabase.getInstance().getCategoryDao().getAllCategories(), x -> matchesName(categoryName, x));
        if (exists) {
            // The failure carries code 10003 and a localized message; the completion is called and
            // the method returns before anything is inserted.
            result = new Result<>(null,
                    new ErrorInfo(10003,
                            ResourceUtils.getString2(MineApp.getAppContext(),
                                    R.string.err_category_already_exist)));
            completion.complete(result);
            return;
        }
        // Field mapping for the new row: progress holds the type, url the unique name, filePath the
        // icon and fileName the displayed name.
        DownloadTask task = new DownloadTask();
        task.setProgress(categoryType);
        task.setUrl(categoryName);
        task.setFilePath(icon);
        task.setFileName(categoryName);
        TallyDatabase.getInstance().getCategoryDao().insertAllCategories(task);
        // A Result with both parts null signals success to the caller.
        result = new Result<>(null, null);
        completion.complete(result);
    }

    private static boolean matchesName(String categoryName, Category x) {
        return FloatParser.isEqual(x.getMessage(), categoryName);
    }

    void saveOrder(List<Category> categories, Completion<Void> completion) {
        MainThreadPoster
                .getExecutor()
                .execute(() -> saveCategoryOrder(categories, completion));
    }

    private static void saveCategoryOrder(List<Category> categories, Completion<Void> completion) {
        CategoryDao categoryDao = TallyDatabase.getInstance().getCategoryDao();
        // The index is unused: each stored order comes from the category's errorCode, so callers
        // must set it first, as CategorySortViewModel.saveSortOrder does; the completion runs once
        // after every row is written.
        CollectionUtils.forEachIndexed(categories, (total, index, category) ->
                categoryDao.updateOrder(category.getLastUpdated(), category.getErrorCode()));
        completion.complete(null);
    }
}
