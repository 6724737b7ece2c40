/*
 * Declares the reads and writes on records: paged lookups by time range, type, category keys or
 * text; income and expense sums by month, day or category; and single or bulk insert, plus update
 * and delete. Paged queries take limit and offset last, and ranged queries take start before end.
 */
package app.data.dao;

import java.util.List;

import app.callback.CategorySum;
import app.callback.RecordItem;
import app.callback.PeriodSum;
import app.download.RecordEntity;

/**
 * Access to the record table: writes take RecordEntity rows; reads return RecordItem rows,
 * or CategorySum and PeriodSum sums.
 */
public interface RecordDao {
    void delete(RecordEntity record);

    /**
     * Returns one item; this interface states no result for an id with no row.
     */
    RecordItem getById(long id);

    /**
     * The categories array is passed as given; this interface sets no rule for an empty array.
     */
    List<RecordItem> findInRangeWithKeys(long start, long end, long limit, long offset, String[] categories);

    List<PeriodSum> sumIncomeByMonth(long start, long end);

    RecordItem findEarliest();

    List<PeriodSum> sumExpenseByDay(long start, long end);

    List<RecordItem> getAll();

    /**
     * insertAll returns a long array, while the single-record insert returns one long.
     */
    long[] insertAll(RecordEntity... records);

    List<CategorySum> sumExpenseByCategory(long start, long end);

    List<RecordItem> findInRange(long start, long end, long limit, long offset);

    /**
     * type narrows the range query, and the WithKeys variant below adds the categories array on
     * top.
     */
    List<RecordItem> findByTypeInRange(int type, long start, long end, long limit, long offset);

    List<RecordItem> findByTypeInRangeWithKeys(int type, long start, long end, long limit, long offset, String[] categories);

    List<PeriodSum> sumExpenseByMonth(long start, long end);

    /**
     * Unlike the other paged finders, this one takes no time range.
     */
    List<RecordItem> findByText(String name, long limit, long offset);

    List<PeriodSum> sumIncomeByDay(long start, long end);

    int update(RecordEntity record);

    long insert(RecordEntity record);

    List<CategorySum> sumIncomeByCategory(long start, long end);
}
