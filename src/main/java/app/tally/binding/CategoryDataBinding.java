/*
 * Declares a chart row binding with four public views and three protected inputs (a report row, an
 * expense flag and a chart view model), each set through an abstract setter. The constructor
 * stores the frame and three text views and forwards the rest to ViewDataBinding.
 */
package app.tally.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.chart.TallyChartViewModel;

import report.ReportRow;

/**
 * Binding base for a chart row. The generated subclass fills the protected inputs and pushes them
 * into the public views.
 */
public abstract class CategoryDataBinding extends ViewDataBinding {
    public final FrameLayout container;
    protected ReportRow chartItem;
    /**
     * expense reads false until setExpense is called.
     */
    protected boolean expense;
    public final TextView totalText;
    public final TextView categoryText;
    public final TextView percentText;
    protected TallyChartViewModel viewModel;

    public abstract void setChartItem(ReportRow reportRow);

    public abstract void setExpense(boolean z);

    public abstract void setViewModel(TallyChartViewModel tallyChartViewModel);

    /**
     * The image view argument is accepted but not kept as a field. Only the frame and the three
     * text views are exposed.
     */
    protected CategoryDataBinding(
            Object obj,
            View view,
            int i,
            AppCompatImageView appCompatImageView,
            FrameLayout frameLayout,
            TextView textView,
            TextView categoryView,
            TextView percentView) {
        // i goes to ViewDataBinding as its count of observed fields.
        super(obj, view, i);
        this.container = frameLayout;
        // The first text argument becomes totalText, so argument order decides which view is
        // exposed under which name.
        this.totalText = textView;
        this.categoryText = categoryView;
        this.percentText = percentView;
    }
}
