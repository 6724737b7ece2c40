/*
 * Binds one category row of a chart: a ReportRow supplies the name, code, count and percentage,
 * the view model formats the total and takes taps, and an expense flag shows or hides the divider.
 * Each setter stores its variable, ORs a dirty bit under the object's lock and asks for a rebind.
 * executeBindings then swaps the bits out and writes only the views whose masks meet them. The
 * first pass is forced by invalidateAll in the constructor, and it also attaches the click
 * listener, marks the container selected and sets fonts. A tap on the root reaches onItemClick
 * through PositionClickListener, which hands the current row to the view model.
 */
package app.tally.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;
import app.view.ViewHelper;

import com.zw.account.R;
import com.zw.mine.app.tally.module.chart.TallyChartViewModel;

import font.FontType;

import report.ReportRow;

import androidx.appcompat.content.res.AppCompatResources;

public class CategoryDataBindingImpl extends CategoryDataBinding implements PositionClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Attached to the root layout on the setup pass. It routes taps back to onItemClick with id 1.
     */
    private final View.OnClickListener expandClickListener;
    private final AppCompatImageView arrowIcon;
    private final View divider;
    /**
     * Bits: 1 view model, 2 chart item, 4 expense flag, 8 one-time setup. Bits 16 and up only
     * record which branch ran. The constructor's invalidateAll replaces the initial -1 with 8.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Places the ivArrow view at index 7 of the array built by mapBindings.
        sparseIntArray.put(R.id.ivArrow, 7);
    }

    /**
     * The superclass is given a local field count of 0, so no observable is registered and no
     * field change can mark anything dirty.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public CategoryDataBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 8 views are mapped, at indices 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CategoryDataBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each cast must match the view mapBindings put at that index. Slots 7, 1, 5, 3 and 4 go
        // to the superclass, while slots 0, 2 and 6 are kept in this class.
        super(bindingComponent, view, 0, (AppCompatImageView) objArr[7], (FrameLayout) objArr[1], (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[4]);
        // Clears the layout tags through which mapBindings found each view.
        this.container.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[2];
        this.arrowIcon = appCompatImageView;
        appCompatImageView.setTag(null);
        View view2 = (View) objArr[6];
        this.divider = view2;
        view2.setTag(null);
        this.totalText.setTag(null);
        this.categoryText.setTag(null);
        this.percentText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // the view.
        setRootTag(view);
        // This is the only click id created here. onItemClick ignores the id.
        this.expandClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.listener.PositionClickListener.OnItemClickCallback
    public final void onItemClick(int i, View view) {
        // The fields are copied once, so the check and the call below see the same view model even
        // if a setter runs in between.
        TallyChartViewModel tallyChartViewModel = this.viewModel;
        ReportRow reportRow = this.chartItem;
        // Clicks before a view model is set are dropped. A null chart item is still passed on.
        if ((tallyChartViewModel != null ? 1 : 0) != 0) {
            tallyChartViewModel.openCategory(reportRow);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String str;
        String formatPercent;
        Drawable background;
        String str2;
        int i;
        // Read and clear the bits under the lock, so a setter that runs during this pass flags its
        // change for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read after the bits are cleared. A setter that runs after this point
        // sets its bit again, and the next pass picks the change up.
        TallyChartViewModel tallyChartViewModel = this.viewModel;
        ReportRow reportRow = this.chartItem;
        boolean z = this.expense;
        str = null;
        String totalValue = null;
        // Mask 11 covers view model, chart item and setup, because the total text depends on both
        // the view model and the row.
        if ((j & 11) != 0) {
            // Mask 10 covers chart item and setup.
            if ((j & 10) != 0) {
                if (reportRow != null) {
                    str = reportRow.getName();
                    formatPercent = reportRow.formatPercent();
                    str2 = reportRow.getCode();
                    // Example: a row with count 3 gives z2 false, so bit 64 is recorded and the
                    // income drawable is loaded.
                    i = reportRow.getCount();
                } else {
                    // With no row the count stays 0, so z2 is true and the expense background is
                    // chosen below.
                    formatPercent = null;
                    str2 = null;
                    i = 0;
                }
                // With no row, concatenation renders null, giving "null%".
                formatPercent = formatPercent + "%";
                // A count of zero picks the expense background. Any other count, including a
                // missing row, picks the income one.
                boolean z2 = i == 0;
                // Same mask as the enclosing test, so this is always true here. It only records
                // the chosen branch in bit 64 or 128.
                if ((j & 10) != 0) {
                    if (z2) {
                        j |= 128;
                    } else {
                        j |= 64;
                    }
                }
                if (z2) {
                    background = AppCompatResources.getDrawable(this.container.getContext(), R.drawable.bg_category_expense);
                } else {
                    background = AppCompatResources.getDrawable(this.container.getContext(), R.drawable.bg_category_income);
                }
            } else {
                // On a pass where only the view model changed, these stay null. They are never
                // written, because the mask 10 block below is skipped too.
                background = null;
                formatPercent = null;
                str2 = null;
            }
            // Without a view model, the total text stays null.
            if (tallyChartViewModel != null) {
                // The row is passed even when it is null, and the returned string is used as is.
                totalValue = tallyChartViewModel.formatCategoryAmount(reportRow);
            }
        } else {
            background = null;
            formatPercent = null;
            str2 = null;
            totalValue = null;
        }
        // Mask 12 covers expense and setup. The divider is VISIBLE for expense rows and GONE
        // otherwise.
        int i2 = ((j & 12) > 0L ? 1 : ((j & 12) == 0L ? 0 : -1));
        int i3 = 0;
        if (i2 != 0) {
            if (i2 != 0) {
                j |= z ? 32L : 16L;
            }
            // Example: expense true gives View.VISIBLE, and false gives View.GONE.
            i3 = z ? View.VISIBLE : View.GONE;
        }
        // Listener and fonts never change, so they are applied only on the forced pass after
        // construction.
        if ((j & 8) != 0) {
            ViewHelper.setSelectedState(this.container, true);
            this.rootLayout.setOnClickListener(this.expandClickListener);
            ViewHelper.setFontFromAsset(this.totalText, FontType.QUICKSAND_MEDIUM);
            ViewHelper.setFontFromAsset(this.percentText, FontType.QUICKSAND_MEDIUM);
        }
        if ((j & 10) != 0) {
            // Applied only under mask 10, so the null background from a view-model-only pass never
            // reaches the container.
            ViewBindingAdapter.setBackground(this.container, background);
            // The arrow icon is picked from the row's name, and the category text shows the row's
            // code.
            ViewHelper.setIcon(this.arrowIcon, str);
            TextViewBindingAdapter.setText(this.categoryText, str2);
            TextViewBindingAdapter.setText(this.percentText, formatPercent);
        }
        if ((j & 12) != 0) {
            this.divider.setVisibility(i3);
        }
        if ((j & 11) != 0) {
            // Mask 11 includes the view model bit, so setting only the view model refreshes the
            // total and leaves the other texts alone.
            TextViewBindingAdapter.setText(this.totalText, totalValue);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone gives a full pass, because every mask checked in executeBindings
            // includes 8.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // app.tally.binding.CategoryDataBinding
    public void setChartItem(ReportRow reportRow) {
        this.chartItem = reportRow;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // app.tally.binding.CategoryDataBinding
    public void setExpense(boolean z) {
        this.expense = z;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setChartItem((ReportRow) variable);
        } else if (9 == variableId) {
            setExpense((Boolean) variable);
        } else if (13 == variableId) {
            setViewModel((TallyChartViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // app.tally.binding.CategoryDataBinding
    public void setViewModel(TallyChartViewModel tallyChartViewModel) {
        // Sets bit 1, which only mask 11 tests, so a new view model recomputes just the total
        // text. Clicks read the field directly.
        this.viewModel = tallyChartViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
}
