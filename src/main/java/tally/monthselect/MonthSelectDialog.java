/*
 * Shows a dialog pinned below the toolbar with one tab per year found in the given months and a
 * four-column grid of that year's months, and reports choices to an OnMonthSelectListener. The
 * constructor fixes the window, picks the initial month (the given one or the current calendar
 * month), then builds the grid and after it the tabs. Choosing a tab stores the new year, tells
 * the listener and refills the grid. Tapping an unselected month cell marks it, stores it as
 * selectedMonth, tells the listener and redraws the previously selected cell. selectedYear and
 * selectedMonth are shared by the tab listener, the adapter and the view holders.
 */
package tally.monthselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zw.account.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.util.FloatParser;
import app.util.LogUtils;
import app.util.UiUtils;

import report.YearMonth;

public class MonthSelectDialog extends Dialog {

    static {
        LogUtils.buildTag(MonthSelectDialog.class);
    }

    private int             selectedYear = 0;
    private YearMonth       selectedMonth = null;
    private TabLayout       tabLayout;
    private RecyclerView    monthRecycler;
    private MonthAdapter    monthAdapter;
    private OnMonthSelectListener listener = null;
    private List<YearMonth>  months;

    public MonthSelectDialog(Context context, List<YearMonth> allMonths, OnMonthSelectListener listener, YearMonth defaultSelectedMonth){
        super(context, R.style.Widget_Dialog_MonthSelect);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tally_widget_dialog_month_select);

        applyWindowLayout();

        this.months = allMonths;
        this.listener = listener;
        this.selectedMonth = defaultSelectedMonth;
        //当defaultSelectedMonth为空时，默认选择当前月份
        if(this.selectedMonth == null){
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month; in March this
            // yields 3.
            this.selectedMonth = new YearMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        }
        // Must be set before setupViews, which filters the grid and picks the initial tab by this
        // year.
        this.selectedYear = this.selectedMonth.getYear();
        setupViews();
    }

    private void applyWindowLayout(){
        Window window = getWindow();
        // Without a window the default layout is kept.
        if (null == window) {
            return;
        }
        Point point = UiUtils.getScreenSize(getContext());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        // Spans the full screen width at the top, shifted down by the toolbar height so the
        // toolbar stays visible.
        lp.width = point.x;
        lp.x = 0;
        lp.y = getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        window.setAttributes(lp);
    }

    /**
     * 过滤出属于year的月份
     */
    private List<YearMonth> filterByYear(List<YearMonth> allMonth, int year){
        // Keeps the input order, and null or empty input gives an empty list; for [2023/12,
        // 2024/1, 2024/2] and 2024 the result is [2024/1, 2024/2].
        List<YearMonth> monthOfYear = new ArrayList<>(12);
        if(allMonth == null || allMonth.isEmpty()){
            return monthOfYear;
        }
        Iterator<YearMonth> it = allMonth.iterator();
        while(it.hasNext()){
            YearMonth tmp = it.next();
            if(tmp.getYear() == year){
                monthOfYear.add(tmp);
            }
        }
        return monthOfYear;
    }

    private List<Integer> yearsOf(List<YearMonth> allMonths){
        List<Integer> years = new ArrayList<>();
        if(allMonths == null || allMonths.isEmpty()){
            return  years;
        }
        Iterator<YearMonth> it = allMonths.iterator();
        while(it.hasNext()){
            YearMonth tmp = it.next();
            // Distinct years in first-seen order, so tabs follow the list order; [2023/11,
            // 2023/12, 2024/1] gives [2023, 2024].
            if(! years.contains(tmp.getYear())){
                years.add(tmp.getYear());
            }
        }
        return years;
    }

    /**
     * 将给定月份中的年份赋予tab
     */
    private void setupTabs(){
        // 去除重复为年份
        List<Integer> years = yearsOf(months);
        // Registered before any tab is added, because adding the selectedYear tab as selected
        // already fires onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //取消选择
                TextView tvYear = tab.getCustomView().findViewById(R.id.tvYear);
                tvYear.setSelected(false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvYear = tab.getCustomView().findViewById(R.id.tvYear);
                tvYear.setSelected(true);
                // The year is read back from the tab's label, which was set from
                // String.valueOf(year).
                selectedYear = FloatParser.parseInt(tvYear.getText().toString());
                listener.onYearChanged(MonthSelectDialog.this, selectedYear);
                // Refilling redraws every cell, and each re-checks against selectedMonth, so a
                // month chosen in another year leaves no cell selected here.
                monthAdapter.updateMonths(filterByYear(months, selectedYear));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (Integer year : years){
            //将年份加入到tab中
            TabLayout.Tab tab = tabLayout.newTab();
            View yearView = getLayoutInflater().inflate(R.layout.tally_tab_year, null ,false);
            TextView tvYear = yearView.findViewById(R.id.tvYear);
            tvYear.setText(String.valueOf(year));
            // The custom view takes the click itself, so the tab is selected explicitly.
            yearView.setOnClickListener(view -> onTabClick(tab, view));
            tab.setCustomView(yearView);
            // Only the tab equal to selectedYear is added as selected; if that year has no months,
            // no tab is selected this way and the grid starts empty.
            tabLayout.addTab(tab, year == selectedYear);
        }
    }

    private static void onTabClick(TabLayout.Tab tab, View yearView){
        tab.select();
    }

    private void setupViews(){
        View content = findViewById(R.id.lyContainer);
        monthRecycler = content.findViewById(R.id.recyclerMonth);
        // The adapter must exist before setupTabs, since selecting the initial tab calls
        // monthAdapter.updateMonths.
        monthAdapter = new MonthAdapter(filterByYear(months, selectedYear));
        // Four columns, so twelve months fill three rows.
        monthRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        monthRecycler.setAdapter(monthAdapter);
        tabLayout = content.findViewById(R.id.tabYear);
        setupTabs();
    }

    private interface MonthClickListener {
        void onMonthSelected(MonthViewHolder holder, YearMonth month);
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View root;
        private TextView label;
        private MonthClickListener listener;
        private YearMonth month;

        private MonthViewHolder(View root, MonthClickListener listener){
            super(root);
            this.listener = listener;
            this.root  = root;
            root.setOnClickListener(this);
            this.label = root.findViewById(R.id.tvMonth);
        }

        private void bind(YearMonth month){
            this.month = month;
            // The label is year/month with no padding, e.g. 2024/3.
            label.setText(this.month.getYear() + "/" + month.getMonth());
            //被选择了
            boolean isSelected = FloatParser.isSameMonth(this.month, selectedMonth);
            root.setSelected(isSelected);
        }

        @Override
        public void onClick(View v) {
            //只触发没选择状态的监听
            if(root.isSelected()){
                return;
            }
            // Hands the tap to the adapter, which owns the selection update.
            listener.onMonthSelected(this, this.month);
        }
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> implements MonthSelectDialog.MonthClickListener {

        /**
         * The adapter's own copy of the shown months; updateMonths replaces its contents, never
         * the list object.
         */
        private List<YearMonth> months = new ArrayList<YearMonth>(12);
        private LayoutInflater inflater = null;

        private MonthAdapter(List<YearMonth> months){
            this.inflater = LayoutInflater.from(getContext());
            //避免地址引用的问题
            this.months.clear();
            this.months.addAll(months);
        }

        /**
         * 返回当前选择月所在序号
         * @return  -1表示未找到
         */
        private int indexOfSelected(){
            for (int i=0; i< months.size(); i++){
                YearMonth month = months.get(i);
                if(FloatParser.isSameMonth(selectedMonth, month)){
                    return i;
                }
            }
            return -1;
        }

        private void updateMonths(List<YearMonth> months){
            // A null list is ignored and the grid keeps its current months.
            if(months == null){
                return;
            }
            this.months.clear();
            this.months.addAll(months);
            notifyDataSetChanged();
        }

        @Override
        public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = inflater.inflate(R.layout.tally_recycler_item_month_select, parent, false);
            return new MonthViewHolder(root, this);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(MonthViewHolder holder, int position) {
            YearMonth month = months.get(position);
            holder.bind(month);
        }

        @Override
        public int getItemCount() {
            return this.months.size();
        }

        @Override
        public void onMonthSelected(MonthViewHolder holder, YearMonth month) {
            // Taken before selectedMonth changes, so it finds the old cell; with 2024/3 selected
            // at index 2, tapping 2024/5 gives 2, and rebinding index 2 afterwards clears its
            // highlight because it no longer matches.
            int prevSelectedIndex = indexOfSelected();
            // The tapped cell is marked directly rather than rebound.
            holder.root.setSelected(true);
            //更新选择日期
            selectedMonth = month;
            listener.onMonthSelected(MonthSelectDialog.this, selectedMonth);
            //取消之前被选择的状态
            if(prevSelectedIndex != -1){
                //刷新界面
                notifyItemChanged(prevSelectedIndex);
            }
        }
    }

    //用于监听日期事件的适配器
    public static abstract class OnMonthSelectListener {
        /**
         * Required callback, called only when a cell that was not already selected is tapped;
         * onYearChanged below is optional with an empty default.
         */
        public abstract void onMonthSelected(MonthSelectDialog monthSelectDialog, YearMonth month);
        //用于监听年份改变
        public void onYearChanged(MonthSelectDialog monthSelectDialog, int newYear){

        }
    }

}
