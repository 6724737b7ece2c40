/*
 * Declares the abstract data-binding holder for the tally chart screen. It exposes the screen's
 * bar, line and pie charts, category list, header image, container and five text views as public
 * final fields, each assigned once in the constructor. Setting the activity and the view model is
 * left to a subclass that performs the actual binding.
 */
package binding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.mine.app.tally.module.chart.TallyChartViewModel;
import com.zw.mine.app.tally.module.chart.widget.MineBarChart;
import com.zw.mine.app.tally.module.chart.widget.MineLineChart;
import com.zw.mine.app.tally.module.chart.widget.MinePieChart;

public abstract class TallyChartBinding extends ViewDataBinding {

    /**
     * Held here so the subclass can read it while binding; it is assigned through setViewModel,
     * not through the constructor.
     */
    protected TallyChartViewModel viewModel;
    public final MineBarChart barChart;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView imageView;
    public final TextView labelText;
    public final MineLineChart lineChart;
    public final RecyclerView categoryRecycler;
    public final MinePieChart pieChart;
    public final TextView secondaryToggleText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView toggleText;

    /**
     * Receives the views found in the inflated layout; the scroll view and toolbar are accepted
     * but not stored, so only the listed fields are reachable by callers. The int goes to
     * ViewDataBinding as the number of local observable slots.
     */
    protected TallyChartBinding(Object obj, View view, int i, MineBarChart mineBarChart, AppCompatImageView appCompatImageView, MineLineChart mineLineChart, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout, MinePieChart minePieChart, RecyclerView recyclerView, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.barChart = mineBarChart;
        this.imageView = appCompatImageView;
        this.lineChart = mineLineChart;
        this.containerLayout = constraintLayout;
        this.pieChart = minePieChart;
        this.categoryRecycler = recyclerView;
        this.subtitleText = textView;
        this.titleText = textView2;
        this.labelText = textView3;
        this.toggleText = textView4;
        this.secondaryToggleText = textView5;
    }

    public abstract void setActivity(Activity activity);

    public abstract void setViewModel(TallyChartViewModel tallyChartViewModel);
}
