/*
 * Keeps one icon tile in step with a title and a view model: it holds three mapped views, watches
 * two observable fields of the view model, and pushes derived values into the tile background and
 * icon. Setters and observed changes only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later copies and clears those bits, recomputes only the values
 * whose masks they hit, and re-registers the two observed slots. Taps go through a listener made
 * once in the constructor back to onItemClick, which passes the current title to the view model.
 */
package app.category;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;
import app.view.ViewHelper;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.category.CategoryEditViewModel;

/**
 * Binds one category tile on the edit screen. The tile background shows the category type and
 * whether this tile's title is the selected one. Tapping the tile selects its title.
 */
public class CategoryIconItemBinding extends CategoryIconItemBindingBase implements PositionClickListener.OnItemClickCallback{
    /**
     * Both are null because the layout maps only its three tagged views, with no included layouts
     * and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mItemLayout;
    @NonNull
    private final FrameLayout mBackground;
    @NonNull
    private final AppCompatImageView mIconView;
    // values
    private long mDirtyFlags = -1;
    // listeners
    private final View.OnClickListener mClickListener;
    /**
     * Maps the views from root, then hands them to the private constructor.
     */
    public CategoryIconItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three views are mapped from the layout: the item root, the background frame and the
        // icon.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryIconItemBinding(@Nullable DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // There are two observable slots: 0 for the view model's selected title and 1 for its
        // category type.
        super(component, root, 2);
        mItemLayout = (ConstraintLayout) bindings[0];
        // The binding now holds direct references, so the tags that located these views are
        // cleared.
        mItemLayout.setTag(null);
        mBackground = (FrameLayout) bindings[1];
        mBackground.setTag(null);
        mIconView = (AppCompatImageView) bindings[2];
        mIconView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Built once with this binding as its callback, so taps come back to onItemClick; the
        // listener itself never changes.
        mClickListener = new PositionClickListener(this, 1);
        // Replaces the field's initial value with only the full-rebind bit, so the first pass runs
        // every binding.
        invalidateAll();
    }
    /**
     * Slot 0 changed, so the selection bit is marked and the next pass recomputes the selected
     * state.
     */
    private boolean onChangeModelTitle(@NonNull ObservableField<String> modelTitle, int modelFieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and leaves the binding clean.
        if (modelFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the change counts, which makes it request a
            // rebind.
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the category type. A change marks bit 0x2, which only the background step
     * reads.
     */
    private boolean onChangeModelEnabled(@NonNull ObservableInt modelEnabled, int modelFieldId) {
        // Same rule as slot 0 but for bit 0x2, which is outside mask 0x1d, so a type change never
        // recomputes the selected state.
        if (modelFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClick(int position, View view) {
        // viewModel
        final CategoryEditViewModel viewModel = this.viewModel;
        // itemTitle
        final String itemTitle = this.title;
        // The position argument is ignored. The title as bound at click time is what gets
        // selected, and nothing happens without a view model.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.selectIcon(itemTitle);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // title
        final String titleValue = this.title;
        // viewModel
        final CategoryEditViewModel viewModel = this.viewModel;
        // viewModel.categoryType == 0
        boolean numAEquals0 = false;
        // viewModel != null
        boolean viewModelNotNull = (viewModel) != (null);
        // viewModel.categoryType
        ObservableInt viewModelCategoryType = null;
        // viewModel.categoryType == 0 ? bg_category_expense : bg_category_income
        Drawable boolDraId = null;
        // viewModel.selectedTitle
        ObservableField<String> stringA = null;
        // viewModel.selectedTitle equals title
        boolean stringA1 = (false);
        // Bits are 0x1 selected title, 0x2 category type, 0x4 title, 0x8 view model and 0x10 full
        // rebind. For example, 0x1d = 0x1|0x4|0x8|0x10 covers everything the selected state
        // depends on.
        if ((dirtyFlags & 0x1fL) != 0) {
            // TextUtils.equals treats two nulls as equal, so an unset title matches an unset
            // selection.
            if ((dirtyFlags & 0x1dL) != 0) {
                // With no view model, stringA stays null and slot 0 is unregistered.
                if (viewModelNotNull) {
                    // read viewModel.selectedIcon
                    stringA = viewModel.getSelectedIcon();
                }
                // Points slot 0 at the current view model's field, so later changes to it arrive
                // through onFieldChange.
                updateRegistration(0, stringA);
                // read viewModel.selectedIcon equals title
                stringA1 = TextUtils.equals(stringA != null ? stringA.get() : null, titleValue);
            }
        }
        // Mask 0x1a is 0x2|0x8|0x10, so the type is re-read on a type change, a new view model or
        // a full rebind, but not on a title or selection change.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModelNotNull) {
                // read viewModel.categoryType
                viewModelCategoryType = viewModel.getCategoryType();
            }
            // Slot 1 follows the current category type field, and receives null when there is no
            // view model.
            updateRegistration(1, viewModelCategoryType);
            // read viewModel.categoryType == 0
            numAEquals0 = ((viewModelCategoryType != null ? viewModelCategoryType.get() : 0) == (0));
            if ((dirtyFlags & 0x1aL) != 0) {
                if (numAEquals0) {
                    dirtyFlags |= (0x40L);
                } else {
                    dirtyFlags |= (0x20L);
                }
            }
            // A missing view model or category type counts as 0, so the tile falls back to the
            // expense background.
            boolDraId = AppCompatResources.getDrawable(this.mBackground.getContext(), numAEquals0 ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full rebind. The listener reads the title and view model at click
            // time, so later changes need no re-attach.
            this.mItemLayout.setOnClickListener(this.mClickListener);
        }
        // Each view update uses the same mask as the step that computed its value, so the locals'
        // defaults (false, null) are never written over a bound value.
        if ((dirtyFlags & 0x1dL) != 0) {
            ViewHelper.setSelectedState(this.mBackground, stringA1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.mBackground, boolDraId);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Only a title change or a full rebind updates the icon.
            ViewHelper.setIcon(this.mIconView, titleValue);
        }
    }
    /**
     * Stays true from any setter or observed change until the next executeBindings clears the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, with 0 for the
        // selected-title field and 1 for the category type; other ids are ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeModelEnabled((ObservableInt) object, fieldId);
            }
        }
        return false;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // The field is written before the bit is set and the rebind requested, so the next pass
        // reads the new title.
        this.title = Title;
        synchronized (this) {
            // The title feeds both the selected state (mask 0x1d) and the icon (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        // Uses id 3, the same id setVariable routes to setTitle.
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row end in one pass.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CategoryEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The view model bit re-reads both observed fields and re-registers their slots.
            mDirtyFlags |= 0x8L;
        }
        // Uses id 13, the id setVariable routes to setViewModel.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 3 and 13 return false to report the variable as unknown, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setTitle((String) variable);
        } else if (13 == variableId) {
            setViewModel((CategoryEditViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x10 is in every mask, any pending bits it drops
            // are still covered.
            mDirtyFlags = 0x10L;
        }
        // The rebind that follows therefore recomputes every view, as on first bind.
        requestRebind();
    }
}
