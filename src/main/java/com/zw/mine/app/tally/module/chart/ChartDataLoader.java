/*
 * Loads chart data for a time range from the tally database and turns the raw rows into report
 * objects. Each package-visible load method queues a collector on the executor returned by
 * MainThreadPoster.getExecutor(). The DAO query and the mapping therefore run in that task, and
 * the listener's onSuccess is called from it rather than from the caller. Day and month collectors
 * turn each row's millisecond time into calendar fields. Category collectors attach the range
 * bounds and a grand total to every row and reverse the DAO's order.
 */
package com.zw.mine.app.tally.module.chart;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import callback.ResultListener;
import callback.LoadError;

import app.task.MainThreadPoster;

import report.ReportRow;
import report.YearMonth;
import report.Tally;
import report.MonthTotal;

import app.callback.RecordItem;
import app.callback.CategorySum;
import app.callback.PeriodSum;

class ChartDataLoader {
    /**
     * The result is a millisecond time: either the earliest record's end time or the current time
     * when no record exists.
     */
    void loadFirstRecordTime(ResultListener<Long, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectFirstRecordTime(callback));
    }

    void loadIncomeDays(long start, long end, ResultListener<List<Tally>, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectIncomeDays(start, end, callback));
    }

    void loadExpenseDays(long start, long end, ResultListener<List<Tally>, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectExpenseDays(start, end, callback));
    }

    void loadExpenseMonths(long start, long end, ResultListener<List<MonthTotal>, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectExpenseMonths(start, end, callback));
    }

    void loadIncomeMonths(long start, long end, ResultListener<List<MonthTotal>, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectIncomeMonths(start, end, callback));
    }

    void loadIncomeCategories(long start, long end, ResultListener<List<ReportRow>, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectIncomeCategories(start, end, callback));
    }

    void loadExpenseCategories(long start, long end, ResultListener<List<ReportRow>, LoadError> callback) {
        MainThreadPoster.getExecutor().execute(() -> collectExpenseCategories(start, end, callback));
    }

    private static void collectFirstRecordTime(ResultListener<Long, LoadError> listener) {
        // This is taken before the query, so an empty table yields the moment the task started.
        long now = System.currentTimeMillis();
        RecordItem record = TallyDatabase.getInstance().getRecordDao().findEarliest();
        listener.onSuccess(record != null ? record.getEndTime() : now);
    }

    /**
     * This is the same as collectExpenseDays except for the DAO query. Keep the two mappings in
     * step.
     */
    private static void collectIncomeDays(long start, long end, ResultListener<List<Tally>, LoadError> listener) {
        // In the mapping below, getElapsed gives the time for the date fields and the extra value,
        // getTimestamp gives the record count and getRate gives the amount.
        List<PeriodSum> rows = TallyDatabase.getInstance().getRecordDao().sumIncomeByDay(start, end);
        // One Calendar in the default time zone is reused for every row, and setTimeInMillis
        // overwrites it on each pass. The same stored time can therefore fall on a different day
        // in another zone.
        Calendar cal = Calendar.getInstance();
        List<Tally> outputs = new ArrayList<>(rows.size());
        for (PeriodSum row : rows) {
            cal.setTimeInMillis(row.getElapsed());
            Tally report = new Tally();
            report.setRecordCount(row.getTimestamp());
            report.setAmount(row.getRate());
            report.setYear(cal.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so a time in the twelfth month gives 11 and is stored
            // as 12.
            report.setMonth(cal.get(Calendar.MONTH) + 1);
            // The day of month, 1 to 31.
            report.setDay(cal.get(Calendar.DAY_OF_MONTH));
            report.setExtra(row.getElapsed());
            outputs.add(report);
        }
        // An empty query result still reaches the listener, as an empty list.
        listener.onSuccess(outputs);
    }

    private static void collectExpenseDays(long start, long end, ResultListener<List<Tally>, LoadError> listener) {
        // This mirrors collectIncomeDays step for step, and only the DAO query differs.
        List<PeriodSum> rows = TallyDatabase.getInstance().getRecordDao().sumExpenseByDay(start, end);
        Calendar cal = Calendar.getInstance();
        List<Tally> outputs = new ArrayList<>(rows.size());
        for (PeriodSum row : rows) {
            cal.setTimeInMillis(row.getElapsed());
            Tally report = new Tally();
            report.setRecordCount(row.getTimestamp());
            report.setAmount(row.getRate());
            report.setYear(cal.get(Calendar.YEAR));
            report.setMonth(cal.get(Calendar.MONTH) + 1);
            report.setDay(cal.get(Calendar.DAY_OF_MONTH));
            report.setExtra(row.getElapsed());
            outputs.add(report);
        }
        listener.onSuccess(outputs);
    }

    private static void collectExpenseMonths(long start, long end, ResultListener<List<MonthTotal>, LoadError> listener) {
        List<MonthTotal> result = new ArrayList<>();
        // Rows map to MonthTotal with the same field roles as in the day collectors: getElapsed
        // for the month, getRate for the total and getTimestamp for the count.
        List<PeriodSum> rows = TallyDatabase.getInstance().getRecordDao().sumExpenseByMonth(start, end);
        Calendar cal = Calendar.getInstance();
        for (PeriodSum row : rows) {
            long timestamp = row.getElapsed();
            float value = row.getRate();
            cal.setTimeInMillis(timestamp);
            MonthTotal monthTotal = new MonthTotal();
            // Only the year and the one-based month are kept; the day and time of getElapsed are
            // dropped.
            monthTotal.setYearMonth(new YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1));
            monthTotal.setTotal(value);
            monthTotal.setCount(row.getTimestamp());
            result.add(monthTotal);
        }
        listener.onSuccess(result);
    }

    private static void collectIncomeMonths(long start, long end, ResultListener<List<MonthTotal>, LoadError> listener) {
        List<MonthTotal> result = new ArrayList<>();
        // This is the same as collectExpenseMonths apart from the income query.
        List<PeriodSum> rows = TallyDatabase.getInstance().getRecordDao().sumIncomeByMonth(start, end);
        Calendar cal = Calendar.getInstance();
        for (PeriodSum row : rows) {
            long timestamp = row.getElapsed();
            float value = row.getRate();
            cal.setTimeInMillis(timestamp);
            MonthTotal monthTotal = new MonthTotal();
            monthTotal.setYearMonth(new YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1));
            monthTotal.setTotal(value);
            monthTotal.setCount(row.getTimestamp());
            result.add(monthTotal);
        }
        listener.onSuccess(result);
    }

    private static void collectIncomeCategories(long start, long end, ResultListener<List<ReportRow>, LoadError> listener) {
        List<ReportRow> result = new ArrayList<>();
        // Every row later receives this same sum, so each one carries its own amount and the range
        // total. For example, amounts 30 and 70 both get a total of 100.
        double total = 0;
        List<CategorySum> rows = TallyDatabase.getInstance().getRecordDao().sumIncomeByCategory(start, end);
        for (CategorySum row : rows) {
            ReportRow chartItem = new ReportRow();
            chartItem.setCount(row.getProgress());
            // The query bounds are stored on every row, with start in time and end in size.
            chartItem.setTime(start);
            chartItem.setSize(end);
            chartItem.setExtra(row.getElapsedTime());
            chartItem.setName(row.getMessage());
            chartItem.setCode(row.getLabel());
            chartItem.setCategory(row.getTitle());
            chartItem.setAmount(row.getSpeed());
            result.add(chartItem);
            total += row.getSpeed();
        }
        // This runs after the loop because the total is known only once all rows are summed. With
        // no rows the total stays 0 and the result list is empty.
        for (ReportRow item : result) item.setTotal(total);
        // Reverses the DAO order, so the last row returned by the query comes first in the result.
        Collections.reverse(result);
        listener.onSuccess(result);
    }

    private static void collectExpenseCategories(long start, long end, ResultListener<List<ReportRow>, LoadError> listener) {
        List<ReportRow> result = new ArrayList<>();
        double total = 0;
        // This is the same as collectIncomeCategories except for the expense query.
        List<CategorySum> rows = TallyDatabase.getInstance().getRecordDao().sumExpenseByCategory(start, end);
        for (CategorySum row : rows) {
            ReportRow chartItem = new ReportRow();
            chartItem.setCount(row.getProgress());
            chartItem.setTime(start);
            chartItem.setSize(end);
            chartItem.setExtra(row.getElapsedTime());
            chartItem.setName(row.getMessage());
            chartItem.setCode(row.getLabel());
            chartItem.setCategory(row.getTitle());
            chartItem.setAmount(row.getSpeed());
            result.add(chartItem);
            total += row.getSpeed();
        }
        for (ReportRow item : result) item.setTotal(total);
        Collections.reverse(result);
        listener.onSuccess(result);
    }
}
