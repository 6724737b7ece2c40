/*
 * Opens the chart screen for March 2023 over six records. It checks the month view's daily bars
 * and totals, the year view's monthly lines, the category pie and list, and the month picker,
 * including after recreation. A tap on a chart marker or a category row must start RecordsActivity
 * with a RecordsFilter whose type, category and span match what was tapped. settle follows every
 * action, because loading runs on the background executor and bindings apply late.
 */
package com.zw.mine.app.tally.module.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.module.records.RecordsActivity;
import com.zw.mine.app.tally.module.records.RecordsFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.tally.chart.ChartMarkerView;
import binding.TallyChartBinding;
import report.YearMonth;
import tally.monthselect.MonthSelectDialog;

/** Records on several days of February and March 2023 in two expense and one income category. */
@RunWith(RobolectricTestRunner.class)
public class TallyChartActivityTest extends TestSupport {
    private ActivityController<TallyChartActivity> controller;
    private TallyChartBinding binding;

    @Before
    public void openMarch2023() {
        // March has expenses of 10 and 5 on the 5th, an expense of 30 on the 20th and an income of
        // 100 on the 20th; February has an expense of 40 on the 10th and an income of 200 on the
        // 11th.
        addRecord("c1", 0, 10, "CanYin", "", noon(3, 5));
        addRecord("c2", 0, 5, "CanYin", "", noon(3, 5));
        addRecord("c3", 0, 30, "JiaoTong", "", noon(3, 20));
        addRecord("c4", 1, 100, "XinZi", "", noon(3, 20));
        addRecord("c5", 0, 40, "CanYin", "", noon(2, 10));
        addRecord("c6", 1, 200, "XinZi", "", noon(2, 11));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch builds the intent for year 2023, month 3; the host records it instead of starting
        // it.
        TallyChartActivity.launch(host, 2023, 3);
        controller = Robolectric.buildActivity(TallyChartActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();
    }

    @Test
    public void monthViewShowsDailySumsAndTotalsAndADayTapOpensThatDay() throws Exception {
        IDataSet<?> bars = binding.barChart.getData().getDataSetByIndex(0);
        // One bar per day of March, with entry i for day i + 1: index 4 is the 5th with 10 + 5 =
        // 15, and index 19 is the 20th, where the income of 100 is left out.
        assertEquals(31, bars.getEntryCount());
        assertEquals(15f, bars.getEntryForIndex(4).getY(), 0.001f);
        assertEquals(30f, bars.getEntryForIndex(19).getY(), 0.001f);
        assertEquals(0f, bars.getEntryForIndex(5).getY(), 0.001f);
        assertEquals("2023年3月账单", binding.subtitleText.getText().toString());
        assertEquals("支出3笔，共¥45.00", binding.titleText.getText().toString());
        assertEquals("收入1笔，共¥100.00", binding.labelText.getText().toString());

        // Entry x = 4 at y = 15 is the 5th; the filter must cover that day only.
        tapMarker(binding.barChart, 4, 15);
        RecordsFilter filter = startedFilter();
        assertEquals(0, filter.getType());
        assertSpans(filter, noon(3, 5), noon(3, 4), noon(3, 6));
    }

    @Test
    public void yearViewShowsMonthlySumsAndAMonthTapOpensThatMonth() throws Exception {
        binding.imageView.performClick();
        settle();
        List<? extends IDataSet<?>> sets = binding.lineChart.getData().getDataSets();
        // Index i is month i + 1: incomes of 200 in February and 100 in March, and expenses of 40
        // and 45.
        assertArrayEquals(new float[]{0, 200, 100, 0}, firstYs(sets.get(0), 4), 0.001f);
        assertArrayEquals(new float[]{0, 40, 45, 0}, firstYs(sets.get(1), 4), 0.001f);
        assertEquals(View.GONE, binding.barChart.getVisibility());
        assertEquals("2023年账单", binding.subtitleText.getText().toString());
        // All four expenses of the year: 40 + 10 + 5 + 30 = 85.
        assertEquals("支出4笔，共¥85.00", binding.titleText.getText().toString());

        tapMarker(binding.lineChart, 1, 40);
        RecordsFilter filter = startedFilter();
        assertEquals(0, filter.getType());
        // The start falls after January 31 noon and on or before February 1 noon; the next line
        // makes sure the span runs past February 28 noon.
        assertSpans(filter, noon(2, 1), noon(1, 31), noon(3, 1));
        assertTrue(filter.getEndTime() >= noon(2, 28));
    }

    @Test
    public void categoriesShowTheirSharesAndATapOpensTheirRecords() throws Exception {
        IDataSet<?> slices = binding.pieChart.getData().getDataSetByIndex(0);
        // Slice 0 is JiaoTong's 30 and slice 1 is CanYin's 10 + 5 = 15.
        assertEquals(30f, slices.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(15f, slices.getEntryForIndex(1).getY(), 0.001f);
        binding.pieChart.draw(canvasFor(binding.pieChart));
        app.tally.binding.CategoryDataBinding row = DataBindingUtil.getBinding(binding.categoryRecycler.getChildAt(0));
        // 30 out of 45 in expenses is 66.67%.
        assertEquals("66.67%", row.percentText.getText().toString());
        assertEquals("¥30.00", row.totalText.getText().toString());

        row.getRoot().performClick();
        RecordsFilter filter = startedFilter();
        assertArrayEquals(new String[]{"JiaoTong"}, filter.getCategoryIds());
        assertEquals(0, filter.getType());
        // A category tap filters the whole of March: the start falls between February 28 noon and
        // March 20 noon, and the end comes before April 1 noon.
        assertSpans(filter, noon(3, 20), noon(2, 28), noon(4, 1));

        // Switches to income: one category with 100 of 100, and the bar for the 20th now shows the
        // income.
        binding.secondaryToggleText.performClick();
        settle();
        assertEquals(1, binding.categoryRecycler.getAdapter().getItemCount());
        row = DataBindingUtil.getBinding(binding.categoryRecycler.getChildAt(0));
        assertEquals("100.00%", row.percentText.getText().toString());
        assertEquals(100f, binding.barChart.getData().getDataSetByIndex(0).getEntryForIndex(19).getY(), 0.001f);
    }

    @Test
    public void pickingAMonthLoadsThatMonth() throws Exception {
        controller.recreate();
        settle();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_date_select);
        settle();
        RecyclerView months = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerMonth);
        // Twelve months to choose from; cell finds the one labelled 2023/2 among the laid-out
        // rows.
        assertEquals(12, months.getAdapter().getItemCount());
        cell(months, "2023/2").performClick();
        settle();
        binding = bindingOf(controller.get());
        assertEquals("2023年2月账单", binding.subtitleText.getText().toString());
        // Index 9 is February 10, with its expense of 40.
        assertEquals(40f, binding.barChart.getData().getDataSetByIndex(0).getEntryForIndex(9).getY(), 0.001f);

        // the picked month stays, title and figures, when the screen is recreated
        controller.recreate();
        settle();
        binding = bindingOf(controller.get());
        assertEquals("2023年2月账单", binding.subtitleText.getText().toString());
        assertEquals("支出1笔，共¥40.00", binding.titleText.getText().toString());

        Calendar now = Calendar.getInstance();
        List<YearMonth> options = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            options.add(new YearMonth(now.get(Calendar.YEAR), m));
        }
        // The listener does nothing; the only check is that the current month's cell is selected
        // when the dialog shows.
        MonthSelectDialog dialog = new MonthSelectDialog(controller.get(), options, new MonthSelectDialog.OnMonthSelectListener() {
            @Override
            public void onMonthSelected(MonthSelectDialog d, YearMonth month) {
            }
        }, null);
        dialog.show();
        settle();
        View current = cell(dialog.findViewById(R.id.recyclerMonth), now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1));
        assertTrue(current.isSelected());
    }

    private static long noon(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, seconds and milliseconds too; Calendar months start at 0, so
        // noon(3, 5) is March 5 2023 at 12:00 local time, well away from day boundaries.
        calendar.clear();
        calendar.set(2023, month - 1, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    /** The filter's range holds inside but not before or after. */
    private static void assertSpans(RecordsFilter filter, long inside, long before, long after) {
        // The start lies in (before, inside] and the end in [inside, after); for the 5th, the span
        // must include its noon but neither the 4th's nor the 6th's.
        assertTrue(filter.getStartTime() > before && filter.getStartTime() <= inside);
        assertTrue(filter.getEndTime() >= inside && filter.getEndTime() < after);
    }

    private static float[] firstYs(IDataSet<?> set, int count) {
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            ys[i] = set.getEntryForIndex(i).getY();
        }
        return ys;
    }

    /**
     * Only rows the RecyclerView has laid out are searched; a missing label fails the test.
     */
    private static View cell(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.tvMonth);
            if (label.equals(text.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + label);
    }

    private RecordsFilter startedFilter() {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RecordsActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        // The filter is read from the first extra, so the intent is expected to carry only that
        // one extra.
        return (RecordsFilter) extras.get(extras.keySet().iterator().next());
    }

    /** Selects the entry at (x, y) with a tap on the chart, then taps the marker drawn for it. */
    private static void tapMarker(BarLineChartBase<?> chart, float x, float y) {
        chart.draw(canvasFor(chart));
        float[] point = {x, y};
        // Converts the entry's value coordinates into pixels with the left axis transformer, so
        // the first tap lands on the entry.
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(point);
        tap(chart, point[0], point[1]);
        // Drawing again draws the marker for the selected entry, and the second tap goes to the
        // centre of that marker's bound.
        chart.draw(canvasFor(chart));
        RectF bound = ((ChartMarkerView) chart.getMarker()).getBound();
        tap(chart, bound.centerX(), bound.centerY());
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Canvas canvasFor(View view) {
        // The view must be laid out first; a zero size makes createBitmap throw.
        return new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
    }

    private static TallyChartBinding bindingOf(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Runs the loader's queries and the main looper until both are idle. */
    private void settle() {
        awaitBackground();
        // Fetched anew each time, because a recreated screen has a new binding;
        // executePendingBindings then applies changed values at once.
        binding = bindingOf(controller.get());
        binding.executePendingBindings();
    }
}
