/*
 * Binds a MonthInfoViewModel to the month summary layout and routes its clicks back to the model.
 * The constructor maps the views, builds four PositionClickListener instances that each call
 * onItemClick with a fixed id, and requests a full rebind. Observable fields of the model report
 * changes through onFieldChange, which sets a bit in mDirtyFlags. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose bits are set. The setters for
 * the view model and the activity also set bits and request a rebind.
 */
package app.tally.home;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;
import com.zw.mine.app.tally.module.home.MonthInfoViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listener.PositionClickListener;
import font.FontType;
import app.money.BudgetSummary;
import app.view.ViewHelper;

public class HomeBindingImpl extends HomeBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views located by resource id rather than by binding tag; each goes into the given slot
        // of the bindings array, so slots 6 to 9 hold these and lower slots hold tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMonthExpenseLabel, 6);
        sViewsWithIds.put(R.id.tvMonthIncomeLabel, 7);
        sViewsWithIds.put(R.id.ivChart, 8);
        sViewsWithIds.put(R.id.tvChartTip, 9);
    }

    private final ConstraintLayout rootLayout;
    private final AppCompatImageView ivCalendar;
    private final View.OnClickListener hideToggleClickListener;
    private final View.OnClickListener budgetLabelClickListener;
    private final View.OnClickListener budgetAmountClickListener;
    private final View.OnClickListener chartClickListener;
    /**
     * Pending update bits: 0x1 hideAmounts, 0x2 budget text, 0x4 expense text, 0x8 income text,
     * 0x10 view model, 0x40 host activity, 0x80 full rebind. It starts with every bit set until
     * the constructor's invalidateAll replaces it with 0x80, and it is only touched under this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills ten slots: slot 0 is the root layout, 1 to 5 are tagged views and 6 to
        // 9 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves observer slots 0 to 3 for the four observable fields
        // read in executeBindings. The views follow the superclass parameter order, so slot 4
        // becomes tvBudgetAmount, 3 tvBudgetLabel, 1 tvExpenseAmount and 2 tvIncomeAmount.
        super(bindingComponent, root, 4
                , (AppCompatImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.ivCalendar = (AppCompatImageView) bindings[5];
        this.ivCalendar.setTag(null);
        this.tvBudgetAmount.setTag(null);
        this.tvBudgetLabel.setTag(null);
        this.tvExpenseAmount.setTag(null);
        this.tvIncomeAmount.setTag(null);
        // setRootTag records this binding on the root view. Each listener built next carries a
        // source id that onItemClick uses to pick the model action.
        setRootTag(root);
        // listeners
        hideToggleClickListener = new PositionClickListener(this, 4);
        budgetLabelClickListener = new PositionClickListener(this, 2);
        budgetAmountClickListener = new PositionClickListener(this, 3);
        chartClickListener = new PositionClickListener(this, 1);
        // Sets only the 0x80 bit, which every mask in executeBindings contains, so the first pass
        // reads all fields and attaches the listeners and fonts.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one model. When the model is null, every
        // value below stays at its default.
        MonthInfoViewModel model = viewModel;
        boolean showToggle = false;
        String budgetText = null;
        String expenseText = null;
        String incomeText = null;

        // bits 0x1..0x8: observed fields, 0x10: view model
        if ((dirtyFlags & 0x9fL) != 0) {
            // 0x91 combines the full rebind bit, the view model bit and the hideAmounts bit. The
            // other masks pair 0x80 and 0x10 with 0x2, 0x4 or 0x8 in the same way.
            if ((dirtyFlags & 0x91L) != 0) {
                ObservableField<Boolean> hideAmounts = null;
                if (model != null) {
                    hideAmounts = model.getHideAmounts();
                }
                // updateRegistration moves slot 0's listener to the current field, or drops it
                // when the field is null. Later changes to that field then reach onFieldChange
                // with localFieldId 0.
                updateRegistration(0, hideAmounts);
                // A null field or a null value unboxes to false, so showToggle becomes true; a
                // stored true gives false.
                showToggle = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hideAmounts != null ? hideAmounts.get() : null));
            }
            if ((dirtyFlags & 0x92L) != 0) {
                ObservableField<String> budgetField = null;
                if (model != null) {
                    budgetField = model.getBudgetText();
                }
                updateRegistration(1, budgetField);
                if (budgetField != null) {
                    budgetText = budgetField.get();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                ObservableField<String> expenseField = null;
                if (model != null) {
                    expenseField = model.getExpenseText();
                }
                updateRegistration(2, expenseField);
                if (expenseField != null) {
                    expenseText = expenseField.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableField<String> incomeField = null;
                if (model != null) {
                    incomeField = model.getIncomeText();
                }
                updateRegistration(3, incomeField);
                if (incomeField != null) {
                    incomeText = incomeField.get();
                }
            }
        }
        // Listeners and fonts do not depend on the model, so they are applied only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.rootLayout.setOnClickListener(chartClickListener);
            this.ivCalendar.setOnClickListener(hideToggleClickListener);
            ViewHelper.setFontFromAsset(this.tvBudgetAmount, FontType.QUICKSAND_MEDIUM);
            this.tvBudgetAmount.setOnClickListener(budgetAmountClickListener);
            this.tvBudgetLabel.setOnClickListener(budgetLabelClickListener);
            ViewHelper.setFontFromAsset(this.tvExpenseAmount, FontType.QUICKSAND_BOLD);
            ViewHelper.setFontFromAsset(this.tvIncomeAmount, FontType.QUICKSAND_MEDIUM);
        }
        // Example: when only the budget text changes, dirtyFlags is 0x2. Only the 0x92 branch
        // below runs, and the other views keep their current state.
        if ((dirtyFlags & 0x91L) != 0) {
            ViewHelper.setSelectedState(this.ivCalendar, showToggle);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tvBudgetAmount, budgetText);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            TextViewBindingAdapter.setText(this.tvIncomeAmount, incomeText);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpenseAmount, expenseText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x40 from setHostActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x80 alone already selects every update in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 0. fieldId 0 is what an ObservableField reports when
     * its value is set. Returning true tells the base class to schedule a rebind.
     */
    private boolean onHideAmountsChanged(ObservableField<Boolean> hideAmounts, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 follows the same pattern and marks bit 0x2, so only the budget amount text is
     * refreshed.
     */
    private boolean onBudgetTextChanged(ObservableField<String> budgetText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 marks bit 0x4, so only the expense text is refreshed.
     */
    private boolean onExpenseTextChanged(ObservableField<String> expenseText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 marks bit 0x8, so only the income text is refreshed.
     */
    private boolean onIncomeTextChanged(ObservableField<String> incomeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case's
        // cast matches the field registered in that slot.
        switch (localFieldId) {
            case 0:
                return onHideAmountsChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onBudgetTextChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onExpenseTextChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onIncomeTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(MonthInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass re-read all four fields and move the registrations to
            // the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        // 13 is the same id that setVariable maps to the view model.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setHostActivity(Activity hostActivity) {
        // The activity is read only when a click reaches onItemClick. Bit 0x40 is in no mask that
        // executeBindings tests, so no view is updated for it.
        this.hostActivity = hostActivity;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStatItem(BudgetSummary statItem) {
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        MonthInfoViewModel model = viewModel;
        Activity activity = hostActivity;

        // Source ids come from the PositionClickListener constructors: 1 is rootLayout, 2
        // tvBudgetLabel, 3 tvBudgetAmount and 4 ivCalendar. Ids 2 and 3 open the same budget
        // dialog.
        switch (sourceId) {
            case 1:
                // A click with no view model does nothing; otherwise the stored activity is passed
                // on as it is.
                if (model != null) {
                    model.openChart(activity);
                }
                break;
            case 2:
                if (model != null) {
                    model.showBudgetDialog(activity);
                }
                break;
            case 3:
                if (model != null) {
                    model.showBudgetDialog(activity);
                }
                break;
            case 4:
                if (model != null) {
                    model.onHideToggleClick(activity);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 13 (view model) and 1 (host activity), so callers
        // can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((MonthInfoViewModel) variable);
        } else if (1 == variableId) {
            setHostActivity((Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
