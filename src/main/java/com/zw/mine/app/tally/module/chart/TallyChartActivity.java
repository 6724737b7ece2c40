/*
 * Shows a month's tally statistics as three charts and a category list, all fed by
 * TallyChartViewModel through LiveData. onCreate binds the layout, gets the ViewModel and
 * registers it as a lifecycle observer. It then caches the chart views and list adapter, and
 * subscribes to each LiveData stream. Daily tallies become bars, monthly expense and income totals
 * become two lines, and category rows become a pie plus the list rows. Tapping a marker on the bar
 * or line chart passes that entry's attached Tally or Totals back to the ViewModel. The ViewModel
 * can also push callbacks that run against this activity.
 */
package com.zw.mine.app.tally.module.chart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zw.account.R;
import com.zw.mine.MineApp;
import com.zw.mine.app.tally.module.chart.widget.MineBarChart;
import com.zw.mine.app.tally.module.chart.widget.MineLineChart;
import com.zw.mine.app.tally.module.chart.widget.MinePieChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import binding.TallyChartBinding;

import font.FontType;

import app.tally.chart.TallyDayMarkerView;
import app.tally.chart.TallyMonthMarkerView;

import report.MonthTotal;
import report.MonthlyReport;
import report.ReportRow;
import report.Tally;
import report.Totals;

import app.util.CollectionUtils;
import app.util.ResourceUtils;
import app.util.UiUtils;

import app.viewmodel.ValueCallback;

/**
 * Each chart is rebuilt from scratch on every emission: data sets, axes, markers and offsets are
 * recreated, then setData and an animation redraw it.
 */
@Route(path = "/app/tally/chart")
public class TallyChartActivity extends BaseActivity {
    private TallyChartBinding binding;
    private TallyChartViewModel viewModel;
    /**
     * Chart and list views are copied from the binding once in initViews and reused by every
     * render call.
     */
    private MineBarChart barChart;
    private MineLineChart lineChart;
    private MinePieChart pieChart;
    private RecyclerView recyclerView;
    /**
     * Shared by the expense and income category streams, so whichever emits last decides the rows
     * shown.
     */
    private CategoryDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tally_module_chart_tally_chart_activity);
        viewModel = ViewModelProviders.of(this).get(TallyChartViewModel.class);
        // Registering the ViewModel as an observer lets it receive this activity's ON_CREATE
        // through its lifecycle adapter.
        getLifecycle().addObserver(viewModel);

        // Views and the adapter are assigned before the subscriptions, since every observer
        // callback reads these fields.
        initViews();
        observeViewModel();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toolbar's close navigation finishes the activity through onBackClick.
        setCloseNavigation(this::onBackClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_tally_chart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_date_select) {
            viewModel.showYearMonthPicker(this);
        }
        // Super is still called for every item, so the date item both opens the picker and returns
        // the base class result.
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        barChart = binding.barChart;
        lineChart = binding.lineChart;
        pieChart = binding.pieChart;
        recyclerView = binding.categoryRecycler;

        recyclerView.setLayoutManager(new LinearLayoutManager(getThisActivity(), RecyclerView.VERTICAL, false));
        adapter = new CategoryDataAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);
        // Nested scrolling is disabled so the list does not take part in a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Starts this activity with the year and month stored as int extras under extra_year and
     * extra_month.
     */
    public static void launch(Activity activity, int year, int month) {
        Intent intent = new Intent(activity, TallyChartActivity.class);
        intent.putExtra("extra_year", year);
        intent.putExtra("extra_month", month);
        activity.startActivity(intent);
    }

    private void observeViewModel() {
        binding.setActivity(this);
        binding.setViewModel(viewModel);

        viewModel.getExpenseDays().observe(this, this::showExpenseBars);
        viewModel.getIncomeDays().observe(this, this::showIncomeBars);
        viewModel.getChartData().observe(this, this::onChartDataChanged);
        viewModel.getExpenseCategories().observe(this, this::showExpensePie);
        viewModel.getIncomeCategories().observe(this, this::showIncomePie);

        // Events are callbacks that need the activity to run; null values are ignored in
        // handleEvent.
        viewModel.getActivityEvent().observe(this, this::handleEvent);
    }

    private void handleEvent(ValueCallback event) {
        if (event != null) {
            event.onValue(this);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Renders one bar per tally, with x as the list position and y as the amount, in the expense
     * or income color. The Tally is attached to each entry so the marker click can hand it back.
     * With no tallies the data stays null and the chart shows its empty-tip text. Both expense and
     * income streams draw into this one chart, so the last to emit is what is shown.
     */
    private void showBarChart(boolean isExpense, List<Tally> tallies) {
        int barColor = UiUtils.getColorSafe(this,
                isExpense ? R.color.expenseColor : R.color.incomeColor);
        List<BarEntry> values = new ArrayList<>();
        if (tallies != null) {
            for (int index = 0; index < tallies.size(); index++) {
                Tally tally = tallies.get(index);
                BarEntry entry = new BarEntry(index, tally.getAmount());
                entry.setData(tally);
                values.add(entry);
            }
        }

        BarData data = null;
        if (!values.isEmpty()) {
            BarDataSet dataSet = new BarDataSet(values, "");
            dataSet.setColor(Color.GRAY);
            dataSet.setDrawValues(false);
            dataSet.setValueTextColor(0);
            dataSet.setHighLightColor(ResourceUtils.getColor2(this, R.color.chartGridLine));
            dataSet.setColor(barColor);

            data = new BarData(dataSet);
            data.setBarWidth(0.5f);
        }

        XAxis bottomAxis = barChart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setAxisLineColor(ResourceUtils.getColor2(this, R.color.chartGridLine));
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setGridColor(ResourceUtils.getColor2(this, R.color.chartGridLine));
        bottomAxis.setDrawAxisLine(true);
        // One label slot per bar; rangeLabel then leaves all but three of them blank.
        bottomAxis.setLabelCount(values.size());
        bottomAxis.setValueFormatter((value, axis) -> rangeLabel(tallies, value, axis));

        AxisBase leftAxis = barChart.getAxisLeft();
        // Bars start at zero, and both value axes are hidden, so only the bottom axis line is
        // drawn.
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        AxisBase rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        barChart.setExtraOffsets(
                UiUtils.dp2px(getThisActivity(), 16f),
                UiUtils.dp2px(getThisActivity(), 40f),
                UiUtils.dp2px(getThisActivity(), 16f),
                UiUtils.dp2px(getThisActivity(), 16f)
        );

        TallyDayMarkerView markerView = new TallyDayMarkerView(getThisActivity(), R.layout.tally_module_chart_marker_view);
        // The marker's click listener receives the highlighted entry, whose data is the Tally set
        // above.
        markerView.setOnClickListener(this::onBarItemClick);

        barChart.setDrawMarkOnTop(true);
        barChart.setMarker(markerView);
        barChart.setNoDataText(ResourceUtils.getString2(getThisActivity(), R.string.tally_chart_empty_tip));
        barChart.setNoDataTextColor(ResourceUtils.getColor2(getThisActivity(), R.color.appTextColorPrimary));
        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(false);
        barChart.setDrawBarShadow(true);
        barChart.setDrawGridBackground(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setDescription(null);
        barChart.getLegend().setEnabled(false);
        barChart.setData(data);
        barChart.animateY(500);
    }

    private void onBarItemClick(View view, Entry entry) {
        // The cast holds because every bar entry carries its Tally from showBarChart.
        viewModel.openRecordsForDay(getThisActivity(), (Tally) entry.getData());
    }

    /**
     * Builds one point per month for expense and one for income, with x as the position in each
     * list. yearTotals links a month's points through the Totals kept under that index, which the
     * month marker passes on click. A null report or a missing list leaves that line empty. When
     * both are empty, data becomes null and the empty tip shows.
     */
    private void showLineChart(MonthlyReport stats) {
        SparseArray<Totals> yearTotals = new SparseArray<>();
        List<Entry> expenses = new ArrayList<>();
        if (stats != null && stats.getExpense() != null) {
            // Expense runs first because only addExpenseEntry stores Totals in yearTotals for the
            // income pass to find.
            CollectionUtils.forEachIndexed(stats.getExpense(), (count, index, monthTotal) -> addExpenseEntry(yearTotals, expenses, count, index, monthTotal));
        }

        List<Entry> incomes = new ArrayList<>();
        if (stats != null && stats.getIncome() != null) {
            CollectionUtils.forEachIndexed(stats.getIncome(), (count, index, monthTotal) -> addIncomeEntry(yearTotals, incomes, count, index, monthTotal));
        }

        LineDataSet expenseDataSet = new LineDataSet(expenses, "");
        expenseDataSet.setColor(ResourceUtils.getColor2(this, R.color.expenseColor));
        expenseDataSet.setDrawValues(false);
        expenseDataSet.setValueTextColor(0);
        expenseDataSet.setHighLightColor(ResourceUtils.getColor2(this, R.color.expenseColor));
        expenseDataSet.setCircleRadius(-1.0f);
        expenseDataSet.setDrawCircleHole(false);
        expenseDataSet.setHighlightEnabled(true);
        expenseDataSet.setCircleColor(ResourceUtils.getColor2(getThisActivity(), R.color.black));
        expenseDataSet.setMode(LineDataSet.Mode.LINEAR);

        LineDataSet incomeDataSet = new LineDataSet(incomes, "");
        incomeDataSet.setColor(ResourceUtils.getColor2(this, R.color.incomeColor));
        incomeDataSet.setDrawValues(false);
        incomeDataSet.setValueTextColor(0);
        incomeDataSet.setHighLightColor(ResourceUtils.getColor2(this, R.color.incomeColor));
        incomeDataSet.setDrawCircleHole(false);
        incomeDataSet.setHighlightEnabled(true);
        incomeDataSet.setCircleColor(ResourceUtils.getColor2(getThisActivity(), R.color.black));
        incomeDataSet.setMode(LineDataSet.Mode.LINEAR);

        List<String> monthLabels = new ArrayList<>();
        // Axis labels come from the longer list, or from expenses on a tie. For example, 12
        // expense months and 9 income months take their labels from expenses, so all 12 positions
        // get a name.
        List<Entry> labelSource = expenses.size() >= incomes.size() ? expenses : incomes;
        for (Entry entry : labelSource) {
            Totals totals = (Totals) entry.getData();
            monthLabels.add(UiUtils.getStringSafe(this,
                    R.string.tally_month_format, totals.getMonth().getValue()));
        }

        XAxis bottomAxis = lineChart.getXAxis();
        bottomAxis.setEnabled(true);
        bottomAxis.setDrawLabels(true);
        bottomAxis.setTextColor(ResourceUtils.getColor2(getApplicationContext(), R.color.appTextColorLabel));
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setAxisLineColor(ResourceUtils.getColor2(this, R.color.chartGridLine));
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setDrawAxisLine(true);
        bottomAxis.setValueFormatter((value, axis) -> monthLabel(monthLabels, value, axis));

        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        AxisBase rightAxis = lineChart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        LineData data = new LineData();
        // Income is added first, so the expense line is drawn above it where the two overlap.
        if (!incomes.isEmpty()) {
            data.addDataSet(incomeDataSet);
        }
        if (!expenses.isEmpty()) {
            data.addDataSet(expenseDataSet);
        }
        if (expenses.isEmpty() && incomes.isEmpty()) {
            data = null;
        }

        if (data != null) {
            // The x range is pinned to the data so the axis starts at the first month point and
            // ends at the last.
            lineChart.getXAxis().setAxisMaximum(data.getXMax());
            lineChart.getXAxis().setAxisMinimum(data.getXMin());
        }

        lineChart.setExtraOffsets(
                UiUtils.dp2px(getThisActivity(), 16f),
                UiUtils.dp2px(getThisActivity(), 40f),
                UiUtils.dp2px(getThisActivity(), 16f),
                UiUtils.dp2px(getThisActivity(), 16f)
        );
        TallyMonthMarkerView markerView = new TallyMonthMarkerView(getThisActivity(), R.layout.tally_module_chart_marker_view);
        markerView.setOnClickListener(this::onLineItemClick);

        lineChart.setNoDataText(ResourceUtils.getString2(getThisActivity(), R.string.tally_chart_empty_tip));
        lineChart.setNoDataTextColor(ResourceUtils.getColor2(getThisActivity(), R.color.appTextColorPrimary));
        // Dragging is on and zooming off. At most an x span of 11, that is 12 monthly points, is
        // visible at once, and further months are reached by dragging.
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setVisibleXRange(0f, 11f);
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDescription(null);
        lineChart.getLegend().setEnabled(false);
        lineChart.setScaleMinima(1f, 1f);
        lineChart.setDrawMarkers(true);
        lineChart.setDrawMarkOnTop(true);
        lineChart.setMarker(markerView);
        lineChart.setData(data);
        lineChart.animateY(500);
    }

    private void onLineItemClick(View view, Entry entry) {
        // The cast holds because every line entry carries the Totals set in addExpenseEntry or
        // addIncomeEntry.
        viewModel.openRecordsForMonth(getThisActivity(), (Totals) entry.getData());
    }

    /**
     * Draws one slice per category row, labelled by its code, with values outside the slices in
     * the slice's own color. colorStyle 1 picks the income palette and any other value the expense
     * palette. Each palette has eight colors, and MPAndroidChart repeats them by index when there
     * are more slices. An empty row list leaves data null so the empty tip appears.
     */
    private void renderPie(List<ReportRow> items, int colorStyle) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The font is loaded from the assets folder on every render.
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "font/" + FontType.QUICKSAND_MEDIUM.getFileName());

        List<PieEntry> entries = new ArrayList<>();
        CollectionUtils.forEachIndexed(items, (count, index, item) -> addPieEntry(entries, count, index, item));

        PieDataSet ds = new PieDataSet(entries, "");
        int[] pieColors = colorStyle == 1 ? incomeColors : expenseColors;
        ds.setColors(pieColors);

        // The same palette is passed again as a boxed list for setValueTextColors.
        ArrayList<Integer> colors = new ArrayList<>(pieColors.length);
        for (int color : pieColors) {
            colors.add(color);
        }

        ds.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        ds.setValueLineColor(ResourceUtils.getColor2(getThisActivity(), R.color.appTextColorPrimary));
        ds.setValueTextColors(colors);
        ds.setValueTextSize(9f);
        ds.setValueTypeface(typeface);
        ds.setHighlightEnabled(true);
        // Because percent values are enabled below, the formatter receives each slice's share
        // rather than its amount.
        ds.setValueFormatter((value, entry, index, viewPortHandler) -> formatPercent(decimalFormat, value, entry, index, viewPortHandler));

        PieData data = null;
        if (!entries.isEmpty()) {
            data = new PieData(ds);
        }

        pieChart.setNoDataText(ResourceUtils.getString2(getThisActivity(), R.string.tally_chart_empty_tip));
        pieChart.setNoDataTextColor(ResourceUtils.getColor2(getThisActivity(), R.color.appTextColorPrimary));
        pieChart.setExtraTopOffset(20);
        pieChart.setExtraBottomOffset(20);
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(null);
        pieChart.setCenterTextSize(20f);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.getLegend().setEnabled(false);
        pieChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        pieChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        pieChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.setData(data);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuart);
    }

    private static void addPieEntry(List<PieEntry> entries, int count, int index, ReportRow row) {
        // The amount is cast to float for the chart. The code becomes the entry label, which is
        // not drawn since entry labels are turned off.
        entries.add(new PieEntry((float) row.getAmount(), row.getCode()));
    }

    private static String formatPercent(DecimalFormat formatter, float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
        // Appends a percent sign to the two-decimal value; for example, a share of 25 out of 200
        // arrives as 12.5 and prints as 12.50%.
        return formatter.format(value) + "%";
    }

    // Only the first, middle and last bars get a label.
    private static String rangeLabel(List<Tally> tallies, float value, AxisBase axis) {
        // mEntryCount is the axis label count set from the bar count. The middle uses integer
        // division, so 31 bars put labels at positions 0, 15 and 30, each written as month-day of
        // its tally.
        String label = "";
        if (value == 0 || value == axis.mEntryCount - 1 || value == axis.mEntryCount / 2) {
            Tally tally = null;
            // The size check keeps a null list, or a position beyond the list, from being indexed.
            if (tallies != null && tallies.size() > value) {
                tally = tallies.get((int) value);
            }
            if (tally != null) {
                label = tally.getMonth() + "-" + tally.getDay();
            }
        }
        return label;
    }

    private static String monthLabel(List<String> labels, float value, AxisBase axis) {
        // The position is truncated to an int, and positions past the label list get an empty
        // string.
        if (labels.size() > value) {
            return labels.get((int) value);
        }
        return "";
    }

    /**
     * Adds the expense point for list position index. It keeps a Totals for that index in store
     * and uses it, with the month and expense total applied, as the entry's data.
     */
    private static void addExpenseEntry(SparseArray<Totals> store, List<Entry> expenses,
                                        int count, int index, MonthTotal monthTotal) {
        Entry entry = new Entry(index, monthTotal.getTotal());
        Totals totals = store.get(index, new Totals());
        store.put(index, totals);
        entry.setData(totals.withMonth(monthTotal.getMonth()).withExpense(monthTotal.getTotal()));
        expenses.add(entry);
    }

    /**
     * Looks up the Totals the expense pass stored at the same index and builds the entry's data
     * from it with the month and income total. When none exists, a fresh Totals is used and is not
     * put into store.
     */
    private static void addIncomeEntry(SparseArray<Totals> store, List<Entry> incomes,
                                       int count, int index, MonthTotal monthTotal) {
        Entry entry = new Entry(index, monthTotal.getTotal());
        Totals totals = store.get(index, new Totals());
        entry.setData(totals.withMonth(monthTotal.getMonth()).withIncome(monthTotal.getTotal()));
        incomes.add(entry);
    }

    /**
     * Null lists are ignored, leaving the previously drawn chart in place; the same holds for the
     * other stream handlers below.
     */
    private void showExpenseBars(List<Tally> tallies) {
        if (tallies != null) {
            showBarChart(true, tallies);
        }
    }

    private void showIncomeBars(List<Tally> tallies) {
        if (tallies != null) {
            showBarChart(false, tallies);
        }
    }

    /**
     * Expense and income category streams both replace the list rows and the pie, so the view
     * shows whichever emitted last; 0 selects the expense palette.
     */
    private void showExpensePie(List<ReportRow> items) {
        if (items != null) {
            adapter.setItems(items);
            renderPie(items, 0);
        }
    }

    private void showIncomePie(List<ReportRow> items) {
        if (items != null) {
            adapter.setItems(items);
            renderPie(items, 1);
        }
    }

    private void onChartDataChanged(MonthlyReport chartData) {
        if (chartData != null) {
            showLineChart(chartData);
        }
    }

    /**
     * Eight expense slice colors, resolved through the application context when the activity
     * object is constructed, before onCreate runs.
     */
    private final int[] expenseColors = new int[]{
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor1),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor2),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor3),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor4),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor5),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor6),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor7),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryExpenseColor9),
    };

    /**
     * Income counterpart, chosen when renderPie receives colorStyle 1.
     */
    private final int[] incomeColors = new int[]{
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor1),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor2),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor3),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor4),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor5),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor6),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor7),
            ResourceUtils.getColor2(MineApp.getAppContext(), R.color.categoryIncomeColor9),
    };
}
