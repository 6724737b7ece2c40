package app.data.dao;

import java.util.List;

import app.callback.TransferStats;
import app.download.DownloadTask;

/**
 * Reads and writes the category table. Reads map rows onto TransferStats, and inserts take
 * DownloadTask.
 */
public interface CategoryDao {
    /**
     * Returns null when no row has that id.
     */
    TransferStats getCategory(long categoryId);

    List<TransferStats> getCategoriesOfType1();

    List<TransferStats> getCategoriesOfType0();

    void insertAllCategories(DownloadTask... categories);

    void updateOrder(long categoryId, int order);

    void updateIconAndName(long categoryId, String icon, String name);

    List<TransferStats> getAllCategories();
}
