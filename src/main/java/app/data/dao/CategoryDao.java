package app.data.dao;

import java.util.List;

import app.callback.Category;
import app.download.DownloadTask;

/**
 * Reads and writes the category table. Reads map rows onto Category, and inserts take
 * DownloadTask.
 */
public interface CategoryDao {
    /**
     * Returns null when no row has that id.
     */
    Category getCategory(long categoryId);

    List<Category> getIncomeCategories();

    List<Category> getExpenseCategories();

    void insertAllCategories(DownloadTask... categories);

    void updateOrder(long categoryId, int order);

    void updateIconAndName(long categoryId, String icon, String name);

    List<Category> getAllCategories();
}
