/*
 * Keeps one sort-list row in step with its Category through a dirty-flag cycle: setItem marks bit
 * 0x2, invalidateAll sets 0x4, and executeBindings clears the flags and redraws. No click listener
 * is attached, and setViewModel sets no flag, so only item changes and full refreshes move the
 * views.
 */
package app.category;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.Category;
import app.view.ViewHelper;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.category.CategorySortViewModel;

/**
 * Binds one row of the sort list from a Category item: the icon comes from its file name, the
 * text from its url and the background from its state.
 */
public class CategorySortItemBinding extends CategorySortBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mItemLayout;
    @NonNull
    private final TextView mSortName;
    // values
    private long mDirtyFlags = -1;
    /**
     * mapBindings finds the row's four views, which the private constructor casts by index.
     */
    public CategorySortItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Index 1 is the content frame and 2 the icon, both handed to the base class; 0 is the root
     * layout and 3 the sort name text.
     */
    private CategorySortItemBinding(DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {super(component, root, 0, (AppCompatImageView) bindings[2], (FrameLayout) bindings[1]);
        iconView.setTag(null);
        contentView.setTag(null);
        mItemLayout = (ConstraintLayout) bindings[0];
        mItemLayout.setTag(null);
        mSortName = (TextView) bindings[3];
        mSortName.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x4, so the first pass binds every view.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a setItem call made during this pass set a
        // fresh bit and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        final Category item = this.item;
        // item.url
        String itemSortName = null;
        // item.state
        int itemState = (0);
        // item.fileName
        String itemFileName = null;
        // item.state == 0
        boolean itemStateEquals0 = false;
        // item.state == 0 ? bg_category_expense : bg_category_income
        Drawable itemStateEquals01 = null;
        // Mask 0x6 matches an item change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item leaves name and file name null and state 0, which selects the expense
            // background.
            if (item != null) {
                // read item.url
                itemSortName = item.getUrl();
                // read item.state
                itemState = item.getState();
                // read item.fileName
                itemFileName = item.getFileName();
            }
            // read item.state == 0
            itemStateEquals0 = (itemState == (0));
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemStateEquals0) {
                    dirtyFlags |= (0x10L);
                } else {
                    dirtyFlags |= (0x8L);
                }
            }
            // State 0 gives bg_category_expense; any other value, for example 1, gives
            // bg_category_income.
            itemStateEquals01 = AppCompatResources.getDrawable(this.contentView.getContext(), itemStateEquals0 ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewHelper.setIcon(this.iconView, itemFileName);
            ViewBindingAdapter.setBackground(this.contentView, itemStateEquals01);
            TextViewBindingAdapter.setText(this.mSortName, itemSortName);
        }
        // Set only on a full refresh, since the selected state does not depend on the item.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewHelper.setSelectedState(this.contentView, true);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setItem(@Nullable Category item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CategorySortViewModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 counts as handled and returns true; unknown ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (5 == variableId) {
            setItem((Category) variable);
        } else if (13 == variableId) {
            setViewModel((CategorySortViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 drops a pending 0x2 bit, which is harmless because 0x4 also passes the 0x6
        // mask.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
