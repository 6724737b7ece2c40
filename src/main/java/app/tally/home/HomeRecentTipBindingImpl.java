/*
 * Binds the home screen's recent-days tip line. Setting the view model or recent summary, or a
 * change to the view model's lock-state observable, sets a dirty bit and requests a rebind.
 * executeBindings reads the bits, registers the lock-state observable so later changes return
 * through onFieldChange and onChangeModel, and picks either the real amounts or the masked text.
 * The font is applied only on a full refresh.
 */
package app.tally.home;

import androidx.databinding.adapters.TextViewBindingAdapter;
import font.FontType;
import app.money.MoneyDisplay;
import app.view.ViewHelper;

import android.app.Activity;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;
import com.zw.mine.app.tally.module.home.HomeViewModel;

/**
 * Binds the recent-days tip text: shows income and expense from recentSummary, or masks both with
 * "***" while the view model's lock state is true.
 */
public class HomeRecentTipBindingImpl extends HomeRecentTipBinding {

    /**
     * Both are null, so mapBindings collects only the tagged container and tip text.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root view. It keeps a reference only so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView tipText;

    /**
     * Bits: 0x1 lock state changed, 0x2 view model set, 0x8 recent summary set, 0x10 full
     * refresh. 0x20 and 0x40 are set only inside executeBindings. The constructor's invalidateAll()
     * replaces the starting -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    public HomeRecentTipBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the view count; bindings[0] is the container and bindings[1] the tip text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeRecentTipBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // One local field, the lock-state ObservableBoolean registered as id 0 in executeBindings.
        super(bindingComponent, root, 1);

        // The tags are cleared after the views are taken, so the views no longer carry binding
        // markers.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        this.tipText = (TextView) bindings[1];
        this.tipText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a setter that runs during binding marks
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The fields are read into locals once, so one pass uses a consistent pair of values.
        final HomeViewModel viewModel = this.viewModel;

        String colorText2 = null;
        // Stays false when there is no view model or lock state, so amounts are shown by default.
        boolean viewModelLockStateGet = false;

        final MoneyDisplay recentSummary = this.recentSummary;

        // ===== 判断是否需要执行
        if ((dirtyFlags & 0x1bL) != 0) {
            // ===== 空指针判断 model
            ObservableBoolean viewModelLockState = null;
            if (viewModel != null) {
                viewModelLockState = viewModel.getLockState();
            }

            // Registering under id 0 makes onFieldChange receive this observable's changes.
            // Passing null drops the previous registration when the view model goes away.
            updateRegistration(0, viewModelLockState);
            if (viewModelLockState != null) {
                viewModelLockStateGet = viewModelLockState.get(); // 是否隐藏金额
            }

            // 0x40 means amounts hidden and 0x20 means shown. The real-amount string is built only
            // when shown.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelLockStateGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        String tally_module_home_recent3day_tipTallyMoneyGetIncomeTallyMoneyGetExpense = null;

        // ===== 判断是否需要执行
        if ((dirtyFlags & 0x20L) != 0) {
            String income = null, expense = null;
            if (recentSummary != null) {
                income = recentSummary.getIncome();
                expense = recentSummary.getExpense();
            }
            Resources res = tipText.getResources();
            tally_module_home_recent3day_tipTallyMoneyGetIncomeTallyMoneyGetExpense = res.getString(R.string.tally_module_home_recent3day_tip, income, expense);
        }

        // ===== 判断是否需要执行
        if ((dirtyFlags & 0x1bL) != 0) {
            // The masked text uses the same string resource, with "***" in place of each amount.
            // Example: after a lock-state flip to true, only 0x1 is set, 0x40 is chosen, the
            // real-amount string is skipped and this branch picks the masked text.
            colorText2 = viewModelLockStateGet
                    ? tipText.getResources().getString(R.string.tally_module_home_recent3day_tip, "***", "***")
                    : tally_module_home_recent3day_tipTallyMoneyGetIncomeTallyMoneyGetExpense;
        }

        // The font is applied only on a full refresh, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewHelper.setFontFromAsset(tipText, FontType.QUICKSAND_BOLD);
        }

        // Runs on the same bits as the text choice, so the view is updated only when colorText2
        // was computed.
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(tipText, colorText2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The pending full refresh bit from invalidateAll keeps this true until the first
            // binding runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside 0x1b, so a full refresh recomputes the text and also reapplies the
            // font.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the lock state, is ever registered. Any other id returns false.
        switch (localFieldId) {
            case 0: return onChangeModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // 被观察的隐藏状态整体变化时标记为需要重新绑定
    private boolean onChangeModel(ObservableBoolean model, int fieldId) {
        // Field id 0 means the whole observable changed, which is how a set() on ObservableBoolean
        // is reported.
        if (fieldId == 0) {
            synchronized (this) {
                // Sets only the lock bit, so the next pass recomputes the text without reapplying
                // the font.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 13 matches the id setVariable uses for the view model.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * The activity is ignored; setting it marks nothing dirty.
     */
    @Override
    public void setActivity(@Nullable Activity activity) {
        // not used
    }
    @Override
    public void setRecentSummary(@Nullable MoneyDisplay recentSummary) {
        this.recentSummary = recentSummary;
        synchronized (this) {
            // 0x8 does not include the font bit, so a new summary only redoes the text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else if (5 == variableId) {
            setRecentSummary((MoneyDisplay) variable);
        } else if (1 == variableId) {
            setActivity((Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
