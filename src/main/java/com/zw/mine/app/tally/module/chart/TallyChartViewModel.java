/*
 * Drives a tally chart screen that shows one month split into days or one year split into months,
 * for either expenses or income. onCreate picks the period from the launching intent, or the
 * current month if none is given. refreshData then loads four lists for the active view through
 * ChartDataLoader. Once all four have answered, it posts chart and category data to LiveData and
 * writes the title and summary texts to observable fields. The eight list fields act as caches
 * that are filled on demand and reused when the mode or type is switched. Choosing a month in the
 * picker empties them all first, and taps on days, months or categories open RecordsActivity with
 * a matching filter.
 */
package com.zw.mine.app.tally.module.chart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.MutableLiveData;

import com.zw.account.R;
import com.zw.mine.app.tally.module.records.RecordsActivity;
import com.zw.mine.app.tally.module.records.RecordsFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callback.ResultListener;
import callback.LoadError;
import callback.Completion;

import app.util.ResourceUtils;
import app.util.ObjectHolder;
import app.util.LongHolder;
import app.util.LogUtils;
import app.util.CollectionUtils;

import app.viewmodel.ToastViewModel;
import app.viewmodel.ValueCallback;

import app.format.FormatUtils;

import report.ReportRow;
import report.Tally;
import report.YearMonth;
import report.MonthTotal;
import report.MonthlyReport;
import report.Totals;

import tally.monthselect.MonthSelectDialog;

import date.DateRanges;
import date.MonthUtils;

/**
 * onCreate casts its LifecycleOwner to Activity, so this must observe an Activity's lifecycle.
 */
public class TallyChartViewModel extends ToastViewModel implements LifecycleObserver {

    private static final String TAG = LogUtils.buildTag(TallyChartViewModel.class);

    /**
     * Answers every query through a ResultListener, with either onSuccess or onError.
     */
    private ChartDataLoader repository = new ChartDataLoader();

    /**
     * Months offered by the picker. loadMonthOptions fills it asynchronously, so it can still be
     * empty when the picker opens.
     */
    private List<YearMonth> monthOptions = new ArrayList<>();

    /**
     * Start of the selected period. It is null until the first onCreate, and onCreate uses that to
     * tell a first launch from a recreated screen.
     */
    private Calendar startCalendar;

    /**
     * End of the selected period. It is always set together with startCalendar from the same
     * DateRanges pair.
     */
    private Calendar endCalendar;

    /**
     * Shared by the month and year summaries. Within one load, both the expense and income
     * summaries set the same title.
     */
    private ObservableField<String> monthTitle = new ObservableField<>("");

    private ObservableField<String> expenseText = new ObservableField<>("");

    private ObservableField<String> incomeText = new ObservableField<>("");

    /**
     * true shows the day-by-day month view, false the month-by-month year view.
     */
    private ObservableBoolean monthMode = new ObservableBoolean(true);

    /**
     * true selects expense data and type 0 in record filters; false selects income and type 1.
     */
    private ObservableBoolean expenseMode = new ObservableBoolean(true);

    /**
     * Cached results for the current period. An empty list counts as not loaded, so the loaders
     * query again for any list that is empty.
     */
    private List<Tally> monthIncomeDays = new ArrayList<>();

    private List<Tally> monthExpenseDays = new ArrayList<>();

    private List<MonthTotal> yearExpenseMonths = new ArrayList<>();

    private List<MonthTotal> yearIncomeMonths = new ArrayList<>();

    private List<ReportRow> monthExpenseCategories = new ArrayList<>();

    private List<ReportRow> monthIncomeCategories = new ArrayList<>();

    private List<ReportRow> yearExpenseCategories = new ArrayList<>();

    private List<ReportRow> yearIncomeCategories = new ArrayList<>();

    /**
     * Chart data for the year view only; the month view posts through expenseItemsLive and
     * incomeItemsLive instead.
     */
    private MutableLiveData<MonthlyReport> chartData = new MutableLiveData<>();

    private MutableLiveData<List<Tally>> expenseItemsLive = new MutableLiveData<>();

    private MutableLiveData<List<Tally>> incomeItemsLive = new MutableLiveData<>();

    private MutableLiveData<List<ReportRow>> expenseCategoriesLive = new MutableLiveData<>();

    private MutableLiveData<List<ReportRow>> incomeCategoriesLive = new MutableLiveData<>();

    /**
     * Carries actions that need an Activity. The observer runs each posted callback with its own
     * Activity.
     */
    private MutableLiveData<ValueCallback<Activity>> activityEvent = new MutableLiveData<>();

    /**
     * Builds a yen sign followed by the amount at two decimals, the same format the summary totals
     * use.
     */
    public String formatCategoryAmount(ReportRow category) {
        return "¥" + FormatUtils.formatTwoDecimals(category.getAmount());
    }

    LiveData<List<ReportRow>> getExpenseCategories(){
        return expenseCategoriesLive;
    }

    LiveData<List<ReportRow>> getIncomeCategories(){
        return incomeCategoriesLive;
    }

    public ObservableField<String> getMonthTitle() {
        return monthTitle;
    }

    LiveData<List<Tally>> getExpenseDays(){
        return expenseItemsLive;
    }

    public ObservableBoolean getMonthMode() {
        return monthMode;
    }

    LiveData<List<Tally>> getIncomeDays(){
        return incomeItemsLive;
    }

    public ObservableBoolean getExpenseMode() {
        return expenseMode;
    }

    public ObservableField<String> getExpenseText() {
        return expenseText;
    }

    /**
     * Opens the month picker preselected on the current period. Calendar.MONTH is zero-based,
     * hence the +1 to match YearMonth's months 1 to 12. It reads startCalendar, so it works only
     * after onCreate has run.
     */
    void showYearMonthPicker(Activity act) {
        YearMonth selected = new YearMonth();
        selected.setYear(startCalendar.get(Calendar.YEAR));
        selected.setMonth(startCalendar.get(Calendar.MONTH) + 1);

        MonthSelectDialog dialog = new MonthSelectDialog(act, monthOptions, new MonthSelectDialog.OnMonthSelectListener() {
            @Override
            public void onMonthSelected(MonthSelectDialog dialog, YearMonth yearMonth) {
                dialog.dismiss();

                // The chosen month replaces the whole period, moving both bounds from the same
                // pair.
                Pair<Long, Long> pair = DateRanges.monthRange(
                        yearMonth.getYear(), yearMonth.getMonth());

                //修改查询周期
                startCalendar.setTimeInMillis(pair.first);
                endCalendar.setTimeInMillis(pair.second);

                // Must run before refreshData. The loaders skip any list that is not empty, so
                // without this they would show the previous period's data, including the year
                // lists.
                clearAll();
                refreshData();
            }
        }, selected);
        dialog.show();
    }

    /**
     * Only changes which lists get posted. Each load fetches both types, so the other type's lists
     * are normally already cached and no query runs for them.
     */
    public void showExpense() {
        expenseMode.set(true);
        refreshData();
    }

    public void showIncome() {
        //显示收入
        expenseMode.set(false);
        refreshData();
    }

    /**
     * Flips between the month and year views without clearing anything. The two views keep
     * separate lists, and the year view loads the year around the selected month.
     */
    public void toggleViewMode() {
        if (monthMode.get()) {
            showYearViewInternal();
        } else {
            showMonthViewInternal();
        }
    }

    LiveData<ValueCallback<Activity>> getActivityEvent() {
        return activityEvent;
    }

    /**
     * Year-view tap: opens the records for the tapped month, with type 0 in expense mode and 1 in
     * income mode.
     */
    void openRecordsForMonth(Activity activity, Totals data) {
        //进入当前月份的账单列表
        YearMonth targetMonth = data.getYearMonth();

        Pair<Long, Long> pair = DateRanges.monthRange(
                targetMonth.getYear(), targetMonth.getMonth());

        RecordsActivity.start(activity,
                new RecordsFilter.RecordsFilterBuilder()
                        .setType(expenseMode.get() ? 0 : 1)
                        .setStartTime(pair.first)
                        .setEndTime(pair.second).build());
    }

    /**
     * Posts with setValue, so it must be called on the main thread. The launch waits until the
     * observer supplies an Activity.
     */
    public void openCategory(ReportRow category) {
        activityEvent.setValue(activity -> launchCategoryRecords(category, activity));
    }

    LiveData<MonthlyReport> getChartData() {
        return chartData;
    }

    public ObservableField<String> getIncomeText() {
        return incomeText;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // A recreated screen keeps the period already chosen, whose lists are still loaded.
        if (startCalendar != null) {
            refreshData();
            return;
        }
        // The launching intent supplies the month to show.
        Activity act = (Activity) owner;
        Intent intent = act.getIntent();
        // A missing extra gives -1. If either value is not positive, both fall back to the current
        // month, so a year given without a month still shows the current month.
        int year = intent.getIntExtra("extra_year", -1);
        int month = intent.getIntExtra("extra_month", -1);

        // Both calendars start at the current time; this instance only supplies the current year
        // and month before the chosen period overwrites it.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        int curYear = startCalendar.get(Calendar.YEAR);
        int curMonth = startCalendar.get(Calendar.MONTH) + 1;

        if (year <= 0 || month <= 0) {
            year = curYear;
            month = curMonth;
        }
        // DateRanges gives the millisecond bounds of that month, and both calendars take them.
        Pair<Long, Long> pair = DateRanges.monthRange(year, month);

        startCalendar.setTimeInMillis(pair.first);
        endCalendar.setTimeInMillis(pair.second);

        // The month options load independently of refreshData; neither waits for the other.
        loadMonthOptions();
        refreshData();
    }

    /**
     * Month-view tap: opens the records for that single day, with the same type mapping as
     * openRecordsForMonth.
     */
    void openRecordsForDay(Activity activity, Tally day) {
        //进入当前日的账单列表
        Pair<Long, Long> pair = DateRanges.dayRange(
                day.getYear(), day.getMonth(), day.getDay());


        RecordsActivity.start(activity,
                new RecordsFilter.RecordsFilterBuilder()
                        .setType(expenseMode.get() ? 0 : 1)
                        .setStartTime(pair.first)
                        .setEndTime(pair.second).build());
    }

    /**
     * Empties every cache and resets every LiveData so observers drop the old period's data. It
     * uses setValue, so it must run on the main thread.
     */
    private void clearAll() {
        monthExpenseDays.clear();
        monthIncomeDays.clear();

        yearExpenseMonths.clear();
        yearIncomeMonths.clear();

        monthExpenseCategories.clear();
        monthIncomeCategories.clear();

        yearExpenseCategories.clear();
        yearIncomeCategories.clear();

        chartData.setValue(null);
        expenseItemsLive.setValue(null);
        incomeItemsLive.setValue(null);
        expenseCategoriesLive.setValue(null);
        incomeCategoriesLive.setValue(null);
    }

    public TallyChartViewModel(Application application) {
        super(application);
    }

    private void showMonthViewInternal(){
        monthMode.set(true);
        refreshData();
    }

    /**
     * Loads four year lists for the calendar year that contains the midpoint of the selected
     * period, then calls completion. Each of the four parts adds one to the counter, whether it
     * was cached, succeeded or failed. Whichever part brings the count to 4 calls completion, so
     * callbacks can return in any order, provided each listener answers once. If all four lists
     * are cached, completion runs before this method returns.
     */
    private void loadYearlyData(Completion<Void> completion) {
        //当前是年视图
        //提取中间的，再提取年份
        Calendar calendar = Calendar.getInstance();
        // Computed as start plus half the span, so two epoch times are never added together. For a
        // period from the first to the last moment of a month, the midpoint lands mid-month and
        // gives that month's year.
        long middle = startCalendar.getTimeInMillis()
                + (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / 2;
        calendar.setTimeInMillis(middle);

        Pair<Long, Long> pair = DateRanges.yearRange(calendar.get(Calendar.YEAR));
        long start = pair.first;
        long end = pair.second;

        AtomicInteger atomicInteger = new AtomicInteger(0);

        if (!yearExpenseMonths.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                completion.onComplete(null);
            }
        } else {
            repository.loadExpenseMonths(start, end, new ResultListener<List<MonthTotal>, LoadError>() {
                @Override
                public void onSuccess(List<MonthTotal> data) {
                    // Pads the result to one entry per month, so the chart gets a bar for each
                    // month, with zero where nothing was recorded.
                    data = buildMonthlyBills(start, end, data);
                    yearExpenseMonths.clear();
                    yearExpenseMonths.addAll(data);
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    // A failed query leaves the list empty and still counts toward the four, so
                    // the view still updates and the next refresh queries again.
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }
            });
        }

        if (!yearIncomeMonths.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                completion.onComplete(null);
            }
        } else {
            repository.loadIncomeMonths(start, end, new ResultListener<List<MonthTotal>, LoadError>() {
                @Override
                public void onSuccess(List<MonthTotal> data) {
                    data = buildMonthlyBills(start, end, data);
                    yearIncomeMonths.clear();
                    yearIncomeMonths.addAll(data);
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }
            });
        }

        if (!yearExpenseCategories.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                completion.onComplete(null);
            }
        } else {
            // Uses the same year range as the month lists and loads the category shares for the
            // whole year.
            repository.loadExpenseCategories(start, end, new ResultListener<List<ReportRow>, LoadError>() {
                @Override
                public void onSuccess(List<ReportRow> data) {
                    yearExpenseCategories.clear();
                    // A null result counts as no categories; the list stays empty and is queried
                    // again on the next refresh.
                    if (data != null) {
                        yearExpenseCategories.addAll(data);
                    }
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    yearExpenseCategories.clear();

                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }
            });
        }

        if (!yearIncomeCategories.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                completion.onComplete(null);
            }
        } else {
            repository.loadIncomeCategories(start, end, new ResultListener<List<ReportRow>, LoadError>() {
                @Override
                public void onSuccess(List<ReportRow> data) {
                    yearIncomeCategories.clear();
                    if (data != null) {
                        yearIncomeCategories.addAll(data);
                    }
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    yearIncomeCategories.clear();
                    if (atomicInteger.incrementAndGet() == 4) {
                        completion.onComplete(null);
                    }
                }
            });
        }
    }

    /**
     * Fills monthOptions from January of the first record's year through the current month,
     * inclusive. For example, a first record in month 5 of year Y and a current month of 2 in year
     * Y+2 gives 12 + 12 + 2 = 26 entries. If the first record's year is after the current year,
     * nothing is added. The list is cleared first, since onCreate runs again for a recreated
     * screen. On error the list stays as it was.
     */
    private void loadMonthOptions() {
        repository.loadFirstRecordTime(new ResultListener<Long, LoadError>() {
            @Override
            public void onSuccess(Long data) {
                monthOptions.clear();
                YearMonth start = new YearMonth();
                YearMonth end = new YearMonth();
                Calendar calendar = Calendar.getInstance();
                end.setYear(calendar.get(Calendar.YEAR));
                end.setMonth(calendar.get(Calendar.MONTH) + 1);

                // The end month is read from the calendar before it is moved to the first record
                // time.
                calendar.setTimeInMillis(data);

                start.setYear(calendar.get(Calendar.YEAR));
                start.setMonth(calendar.get(Calendar.MONTH) + 1);

                // The labelled break stops inside the end year at the current month instead of
                // running on to December.
                outer:
                for (int year = start.getYear(); year <= end.getYear(); year++) {
                    for (int month = 1; month <= 12; month++) {
                        YearMonth ym = new YearMonth();
                        ym.setYear(year);
                        ym.setMonth(month);
                        monthOptions.add(ym);

                        if (year == end.getYear()) {
                            if (month == end.getMonth()) {
                                break outer;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(LoadError error) {
                LogUtils.error(TAG, "query first record time error:" + error.toString());
            }
        });
    }

    /**
     * Pads the day data to one Tally per calendar day through the last day of endMonth. It walks
     * the days in order and takes data entries one at a time, using an entry only when it matches
     * the day being built. data must therefore be sorted by date, with at most one entry per day.
     * Example: a range covering month 2 of a non-leap year, with entries for days 3 and 10, gives
     * 28 items: two from data and 26 zero-amount placeholders.
     */
    private List<Tally> buildDayBills(long start, long end, List<Tally> data) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);

        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(end);

        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.get(Calendar.DAY_OF_MONTH);

        //构造标准的收支数据
        int days = (int) ((end - start) / (1000 * 60 * 60 * 24));
        // The day count is only a capacity hint; the loops decide the real size. The milliseconds
        // per day, 86,400,000, fits in an int.
        List<Tally> list = new ArrayList<>(days + 2);
        // position of the next unmatched entry in the loaded data
        int dataIndex = 0;

        for (int year = startYear; year <= endYear; year++) {
            int offsetMonth = startYear == endYear ? startMonth : 1;
            int endNum = year == endYear ? endMonth : 12;
            for (int month = offsetMonth; month <= endNum; month++) {
                int dayNum = MonthUtils.daysInMonth(year, month);
                for (int day = 1; day <= dayNum; day++) {
                    Tally data1 = null;
                    if (data != null && data.size() > dataIndex) {
                        data1 = data.get(dataIndex);
                    }

                    if (data1 != null
                            && data1.getYear() == year
                            && data1.getMonth() == month
                            && data1.getDay() == day) {
                        list.add(data1);
                        dataIndex++;
                    } else {
                        // Placeholders take their date from these fields. Their hour, minute and
                        // seconds stay those of end, the last time set on this calendar.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        Tally data2 = new Tally();
                        data2.setTime(calendar.getTimeInMillis());
                        data2.setYear(year);
                        data2.setMonth(month);
                        data2.setDay(day);
                        // Only the date fields and a zero amount are set on a placeholder, so it
                        // adds nothing to a summary's total.
                        data2.setAmount(0.0f);
                        list.add(data2);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Pads month totals to one MonthTotal per month, through December of endYear. For a range
     * within one year it starts at startMonth. It uses the same ordered, one-pass matching as
     * buildDayBills. Example: a one-year range with totals for months 3 and 7 gives 12 entries, 10
     * of them with zero amount.
     */
    private List<MonthTotal> buildMonthlyBills(long start, long end, List<MonthTotal> data) {
        //构造标准的收支数据
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);

        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;

        calendar.setTimeInMillis(end);

        int endYear = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);

        List<MonthTotal> list = new ArrayList<>();
        // position of the next unmatched entry in the loaded data
        int dataIndex = 0;

        for (int year = startYear; year <= endYear; year++) {
            int offsetMonth = startYear == endYear ? startMonth : 1;
            for (int month = offsetMonth; month <= 12; month++) {
                MonthTotal data1 = null;
                if (data != null && data.size() > dataIndex) {
                    data1 = data.get(dataIndex);
                }

                // An entry without a YearMonth is never matched.
                if (data1 != null
                        && data1.getYearMonth() != null
                        && data1.getYearMonth().getYear() == year
                        && data1.getYearMonth().getMonth() == month) {
                    list.add(data1);
                    dataIndex++;
                } else {
                    MonthTotal data2 = new MonthTotal();
                    data2.setYearMonth(new YearMonth(year, month));
                    data2.setAmount(0.0f);
                    list.add(data2);
                }
            }
        }
        return list;
    }

    private void showYearViewInternal() {
        //年视图模式
        monthMode.set(false);
        refreshData();
    }

    /**
     * Month-view counterpart of loadYearlyData. It loads the day lists and the categories for
     * exactly the selected period, and calls onComplete when the counter reaches four.
     */
    private void loadMonthlyData(Completion<Void> onComplete) {
        long start = startCalendar.getTimeInMillis();
        long end = endCalendar.getTimeInMillis();

        AtomicInteger atomicInteger = new AtomicInteger(0);

        if (!monthExpenseDays.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                onComplete.onComplete(null);
            }
        } else {
            repository.loadExpenseDays(start, end, new ResultListener<List<Tally>, LoadError>() {
                @Override
                public void onSuccess(List<Tally> data) {
                    // Pads the result to one entry per day of the period, so the chart has a slot
                    // for each day.
                    data = buildDayBills(start, end, data);
                    monthExpenseDays.clear();
                    monthExpenseDays.addAll(data);
                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    // On failure the list stays empty, so the next refresh queries it again.
                    monthExpenseDays.clear();
                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }
            });
        }

        if (!monthIncomeDays.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                onComplete.onComplete(null);
            }
        } else {
            repository.loadIncomeDays(start, end, new ResultListener<List<Tally>, LoadError>() {

                @Override
                public void onSuccess(List<Tally> data) {
                    data = buildDayBills(start, end, data);
                    monthIncomeDays.clear();
                    monthIncomeDays.addAll(data);
                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    monthIncomeDays.clear();

                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }
            });
        }

        if (!monthExpenseCategories.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                onComplete.onComplete(null);
            }
        } else {
            repository.loadExpenseCategories(start, end, new ResultListener<List<ReportRow>, LoadError>() {
                @Override
                public void onSuccess(List<ReportRow> data) {
                    monthExpenseCategories.clear();
                    if (data != null) {
                        monthExpenseCategories.addAll(data);
                    }
                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    monthExpenseCategories.clear();

                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }
            });
        }

        if (!monthIncomeCategories.isEmpty()) {
            if (atomicInteger.incrementAndGet() == 4) {
                onComplete.onComplete(null);
            }
        } else {
            repository.loadIncomeCategories(start, end, new ResultListener<List<ReportRow>, LoadError>() {
                @Override
                public void onSuccess(List<ReportRow> data) {
                    monthIncomeCategories.clear();
                    if (data != null) {
                        monthIncomeCategories.addAll(data);
                    }
                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }

                @Override
                public void onError(LoadError error) {
                    monthIncomeCategories.clear();

                    if (atomicInteger.incrementAndGet() == 4) {
                        onComplete.onComplete(null);
                    }
                }
            });
        }
    }

    /**
     * Reads both flags once and passes expenseMode into the completion. The posted category list
     * therefore follows the type chosen when the load started, even if the user switches type
     * before the load finishes.
     */
    private void refreshData() {
        boolean monthMode = this.monthMode.get();
        boolean expenseMode = this.expenseMode.get();

        if(monthMode) {
            loadMonthlyData(v -> onMonthlyDataLoaded(expenseMode, v));
        } else {
            loadYearlyData(v -> onYearlyDataLoaded(expenseMode, v));
        }
    }

    /**
     * Runs once all four year parts have answered. It posts with postValue, which LiveData accepts
     * from any thread.
     */
    private void onYearlyDataLoaded(boolean expense, Void v) {
        //清除无效的数据
        boolean hasExpense = CollectionUtils.anyMatch(yearExpenseMonths, data -> data.getAmount() > 0);
        boolean hasIncome = CollectionUtils.anyMatch(yearIncomeMonths, data -> data.getAmount() > 0);

        // If neither list has a positive month, both are emptied, so the chart shows no data
        // instead of 24 zero bars. Emptied lists are queried again on the next refresh.
        if (!hasExpense && !hasIncome) {
            yearExpenseMonths.clear();
            yearIncomeMonths.clear();
        }

        //绑定月账单
        MonthlyReport chartObj = new MonthlyReport();
        // The chart object holds the cached lists themselves rather than copies, so later clears
        // of these fields change what observers hold.
        chartObj.setExpense(yearExpenseMonths);
        chartObj.setIncome(yearIncomeMonths);
        chartData.postValue(chartObj);

        //绑定年度分类的消费占比
        if (expense) {
            expenseCategoriesLive.postValue(yearExpenseCategories);
        } else {
            incomeCategoriesLive.postValue(yearIncomeCategories);
        }

        //绑定支出标题、信息
        updateYearExpenseSummary();

        //绑定收入标题、信息
        updateYearIncomeSummary();
    }

    /**
     * Month-view counterpart of onYearlyDataLoaded. Unlike the year view, each type's day list is
     * emptied on its own when it has no positive amount.
     */
    private void onMonthlyDataLoaded(boolean expense, Void v) {
        //清除无效的数据
        boolean hasExpense = CollectionUtils.anyMatch(monthExpenseDays, data -> data.getAmount() > 0);
        boolean hasIncome = CollectionUtils.anyMatch(monthIncomeDays, data -> data.getAmount() > 0);

        if (!hasExpense) {
            monthExpenseDays.clear();
        }

        if (!hasIncome) {
            monthIncomeDays.clear();
        }

        //绑定月账单
        if (expense) {
            // Posts the cached lists themselves, so a later clear in this view model also empties
            // what observers hold.
            expenseItemsLive.postValue(monthExpenseDays);
            expenseCategoriesLive.postValue(monthExpenseCategories);
        } else {
            incomeItemsLive.postValue(monthIncomeDays);
            incomeCategoriesLive.postValue(monthIncomeCategories);
        }

        //绑定支出标题、信息
        updateMonthExpenseSummary();

        //绑定收入标题、信息
        updateMonthIncomeSummary();
    }

    /**
     * Sums the amounts as a double and adds up the per-day record counts over the padded day list.
     * Zero placeholder days add nothing.
     */
    private void updateMonthExpenseSummary() {
        ObjectHolder<Double> monthTotal = new ObjectHolder<>(0.0);
        LongHolder monthCount = new LongHolder(0);

        CollectionUtils.forEachIndexed(monthExpenseDays, (total, index, data) -> {
            monthTotal.setValue(monthTotal.getValue() + data.getAmount());
            monthCount.setValue(monthCount.getValue() + data.getRecordCount());
        });

        // 显示 当月账单 xxxx年yy月
        int year = startCalendar.get(Calendar.YEAR);
        int month = startCalendar.get(Calendar.MONTH) + 1;
        String expense = "¥" + FormatUtils.formatTwoDecimals(monthTotal.getValue());
        // The title takes its year and month from the period start, so it names the selected
        // month.
        monthTitle.set(ResourceUtils.getString(getApplication(), R.string.tally_bill_of_month_format, year, month));
        // 你 在 xxxx年yy月 花了 zz笔，总共 ¥xxyy or $xxyy
        expenseText.set(ResourceUtils.getString(getApplication(), R.string.tally_expense_data_format, monthCount.getValue(), expense));
    }

    /**
     * Sums the income days the same way as the expense summary, using the amounts and per-day
     * record counts, and sets the same month title.
     */
    private void updateMonthIncomeSummary() {
        LongHolder monthCount = new LongHolder(0);
        ObjectHolder<Double> monthTotal = new ObjectHolder<>(0.0);

        CollectionUtils.forEachIndexed(monthIncomeDays, (total, index, data) -> {
            monthTotal.setValue(monthTotal.getValue() + data.getAmount());
            monthCount.setValue(monthCount.getValue() + data.getRecordCount());
        });

        // 显示 当月账单 xxxx年yy月
        int year = startCalendar.get(Calendar.YEAR);
        int month = startCalendar.get(Calendar.MONTH) + 1;
        String income = "¥" + FormatUtils.formatTwoDecimals(monthTotal.getValue());
        monthTitle.set(ResourceUtils.getString(getApplication(), R.string.tally_bill_of_month_format, year, month));
        //你 在 xxxx年yy月 获得了 zz笔的收入，总共 ¥xxyy or $xxyy
        incomeText.set(ResourceUtils.getString(getApplication(), R.string.tally_income_data_format, monthCount.getValue(), income));
    }

    /**
     * Adds up the amount and getCount over the padded month list. Zero-filled months add zero to
     * the total.
     */
    private void updateYearExpenseSummary() {
        LongHolder yearCount = new LongHolder(0);
        ObjectHolder<Double> yearTotal = new ObjectHolder<>(0.0);

        CollectionUtils.forEachIndexed(yearExpenseMonths, (total, index, data) -> {
            yearTotal.setValue(yearTotal.getValue() + data.getAmount());
            yearCount.setValue(yearCount.getValue() + data.getCount());
        });

        // 显示 年度账单 xxxx年
        int year = startCalendar.get(Calendar.YEAR);
        String totalTxt = "¥" + FormatUtils.formatTwoDecimals(yearTotal.getValue());
        // Titles the year of startCalendar. For a one-month period this is the same year
        // loadYearlyData derives from the midpoint.
        monthTitle.set(ResourceUtils.getString(getApplication(), R.string.tally_bill_of_year_format, year));
        //你 在 xxxx年 花了 zz笔，总共 ¥xxyy or $xxyy
        expenseText.set(ResourceUtils.getString(getApplication(), R.string.tally_expense_data_format, yearCount.getValue(), totalTxt));
    }

    /**
     * Income counterpart of updateYearExpenseSummary, built over yearIncomeMonths with the income
     * text format.
     */
    private void updateYearIncomeSummary() {
        LongHolder yearCount = new LongHolder(0);
        ObjectHolder<Double> yearTotal = new ObjectHolder<>(0.0);

        CollectionUtils.forEachIndexed(yearIncomeMonths, (total, index, data) -> {
            yearTotal.setValue(yearTotal.getValue() + data.getAmount());
            yearCount.setValue(yearCount.getValue() + data.getCount());
        });

        // 显示 年度账单 xxxx年
        int year = startCalendar.get(Calendar.YEAR);
        String totalTxt = "¥" + FormatUtils.formatTwoDecimals(yearTotal.getValue());
        monthTitle.set(ResourceUtils.getString(getApplication(), R.string.tally_bill_of_year_format, year));
        //你 在 xxxx年 获得了 zz笔的收入，总共 ¥xxyy or $xxyy
        incomeText.set(ResourceUtils.getString(getApplication(), R.string.tally_income_data_format, yearCount.getValue(), totalTxt));
    }

    /**
     * Static: the filter comes wholly from the row, using its own time range, type and single
     * category id, and not from this view model's period or mode.
     */
    private static void launchCategoryRecords(ReportRow category, Activity activity) {
        RecordsActivity.start(activity, new RecordsFilter.RecordsFilterBuilder()
                .setStartTime(category.getStartTime())
                .setEndTime(category.getEndTime())
                .setType(category.getType())
                .setCategoryIds(new String[]{category.getCategoryId()})
                .build());
    }
}
