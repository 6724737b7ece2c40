/*
 * Builds the home screen totals from this month's records and reports back through a main-thread
 * post. loadAsync hands loadData to MainThreadPoster's executor. loadData reads records from the
 * month start to now, sums today's and the month's income and expense, collects today's and recent
 * records, and totals expenses per category sorted by amount. The getters return what the last
 * finished load assigned, and zeros and empty lists before any load.
 */
package com.zw.mine.app.tally.module.home;

import android.text.format.DateUtils;
import android.util.Pair;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.LoadError;
import callback.Completion;
import callback.Result;

import app.task.MainThreadPoster;

import app.callback.RecordItem;

import date.DateRanges;

class HomeSummary {

    private List<Pair<String, Double>> categoryTotals = new ArrayList<>();

    private List<RecordItem> recentRecords = new ArrayList<>();
    private List<RecordItem> todayRecords = new ArrayList<>();
    private double todayIncome;
    private double todayExpense;
    private double monthIncome;
    private double monthExpense;
    private int recordCount;

    /**
     * Sorts in descending order of amount, with a null amount taken as 0; for 30.0 against 12.5 it
     * returns -1, so 30.0 comes first, and equal amounts give 0.
     */
    private static int compareByAmount(Pair<String, Double> o1, Pair<String, Double> o2) {
        double first = o1.second == null ? 0d : o1.second;
        double second = o2.second == null ? 0d : o2.second;
        if (first == second) {
            return 0;
        } else {
            return first > second ? -1 : 1;
        }
    }

    private static void deliverResult(Completion<Result<Boolean, LoadError>> callback, Result<Boolean, LoadError> result) {
        callback.onComplete(result);
    }

    private void loadData(Completion<Result<Boolean, LoadError>> callback) {
        // Build time filter boundaries: today, two days before today and the query start.
        long todayStart = DateRanges.getTodayStart();
        long todayEnd = DateRanges.getTodayEnd();
        // Two days before today's start, so the recent window covers today and the two days before
        // it: with todayStart at T it begins at T - 172,800,000 ms.
        long threeDaysAgo = todayStart - DateUtils.DAY_IN_MILLIS * 2;
        long monthStart = DateRanges.getMonthStart();
        long now = System.currentTimeMillis();

        double todayIncomeSum = 0;
        double todayExpenseSum = 0;
        double monthIncomeSum = 0;
        double monthExpenseSum = 0;
        int countInRange = 0;
        List<RecordItem> recentList = new ArrayList<>();
        List<RecordItem> todayList = new ArrayList<>();
        Map<String, Double> totals = new HashMap<>();
        for (RecordItem item : TallyDatabase.getInstance().getRecordDao()
                .findInRange(monthStart, now, (long) Integer.MAX_VALUE, 0L)) {
            // Both windows end at todayEnd exclusive, so a record exactly at todayEnd is in
            // neither.
            boolean isToday = item.getEndTime() >= todayStart && item.getEndTime() < todayEnd;
            boolean isRecent = item.getEndTime() >= threeDaysAgo && item.getEndTime() < todayEnd;

            if (isToday) {
                // Priority 0 counts as expense and 1 as income, with getSpeed as the amount; a
                // record of any other priority still enters the today and recent lists but no sum.
                if (item.getPriority() == 0) {
                    todayExpenseSum += item.getSpeed();
                }
                if (item.getPriority() == 1) {
                    todayIncomeSum += item.getSpeed();
                }
                todayList.add(item);
            }

            if (isRecent) {
                // recordCount is the size of the recent list, not of today's or the month's
                // records.
                countInRange++;
                recentList.add(item);
            }

            if (item.getPriority() == 0) {
                monthExpenseSum += item.getSpeed();
            }

            if (item.getPriority() == 1) {
                monthIncomeSum += item.getSpeed();
            }

            // Accumulate expense totals per category.
            if (item.getPriority() == 0) {
                // Keyed by getUrl; a missing key starts at 0, so two expense records of 20 and 15
                // with the same key give 35.
                Double existed = totals.get(item.getUrl());
                if (existed == null) {
                    existed = 0d;
                }
                existed += item.getSpeed();
                totals.put(item.getUrl(), existed);
            }
        }

        // Totals and lists are built in locals and assigned at the end, so the fields keep the
        // previous load's values until the loop has finished, and a list already handed out is
        // never changed.
        todayIncome = todayIncomeSum;
        todayExpense = todayExpenseSum;
        monthExpense = monthExpenseSum;
        monthIncome = monthIncomeSum;
        recordCount = countInRange;
        recentRecords = recentList;
        todayRecords = todayList;

        // Copied into pairs and sorted because a HashMap has no order, so getCategoryTotals lists
        // the largest expense category first.
        List<Pair<String, Double>> temp = new ArrayList<>(totals.size());
        for (Map.Entry<String, Double> pair : totals.entrySet()) {
            temp.add(new Pair<>(pair.getKey(), pair.getValue()));
        }
        Collections.sort(temp, HomeSummary::compareByAmount);

        categoryTotals = temp;

        // The result always carries true, and this method never sets an error.
        Result<Boolean, LoadError> result = new Result<>();
        result.setData(true);

        // Posted after every field is assigned, so the callback sees the new values through the
        // getters.
        MainThreadPoster.post(() -> {
            deliverResult(callback, result);
        });
    }

    double getTodayIncome() {
        return todayIncome;
    }

    List<Pair<String, Double>> getCategoryTotals() {
        return categoryTotals;
    }

    double getMonthIncome() {
        return monthIncome;
    }

    double getMonthExpense() {
        return monthExpense;
    }

    public int getRecordCount() {
        return recordCount;
    }

    double getTodayExpense() {
        return todayExpense;
    }

    List<RecordItem> getTodayRecords() {
        return todayRecords;
    }

    void loadAsync(Completion<Result<Boolean, LoadError>> callback) {
        MainThreadPoster.getExecutor().execute(() -> loadData(callback));
    }
}
