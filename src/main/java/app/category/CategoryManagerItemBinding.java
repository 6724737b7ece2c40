/*
 * Binds one category row in the manager list, so its icon, name text and background follow the
 * bound Category, and forwards taps on the trailing icon to the view model. Setters and
 * invalidateAll record bits in mDirtyFlags (0x1 view model, 0x2 item, 0x4 full refresh) and
 * request a rebind. executeBindings later consumes those bits. Item data is copied into views when
 * bit 0x2 or 0x4 is set, while the click listener and selected state are applied only on a full
 * refresh.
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
import app.listener.PositionClickListener;
import app.view.ViewHelper;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.category.CategoryManagerViewModel;

public class CategoryManagerItemBinding extends CategoryManagerItemBindingBase implements PositionClickListener.OnItemClickCallback{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mItemLayout;
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final AppCompatImageView mMoreIcon;
    // values
    private long mDirtyFlags = -1;
    // listeners
    private final View.OnClickListener mClickListener;
    /**
     * mapBindings finds the row's five views, and the private constructor casts them by index: 0
     * root layout, 1 content frame, 2 icon, 3 name text, 4 more icon.
     */
    public CategoryManagerItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryManagerItemBinding(@Nullable DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        super(component, root, 0, (AppCompatImageView) bindings[2], (FrameLayout) bindings[1]);
        iconView.setTag(null);
        contentView.setTag(null);
        mItemLayout = (ConstraintLayout) bindings[0];
        mItemLayout.setTag(null);
        mNameView = (TextView) bindings[3];
        mNameView.setTag(null);
        mMoreIcon = (AppCompatImageView) bindings[4];
        mMoreIcon.setTag(null);
        setRootTag(root);
        // Built with this binding as its callback and id 1; it is attached to the more icon only
        // on a full refresh.
        mClickListener = new PositionClickListener(this, 1);
        // Replaces the initial -1 flags with 0x4, so the first pass binds every view.
        invalidateAll();
    }
    @Override
    public final void onItemClick(int position, View view) {
        // viewModel
        final CategoryManagerViewModel viewModel = this.viewModel;
        // item
        final Category item = this.item;
        // The view model is read at click time, so one set after the last binding pass still gets
        // clicks; with none set the tap is dropped, and a null item is passed on as is.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onMoreClick(view, item);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        final Category item = this.item;
        // item.fileName
        String itemIcon = null;
        // item.state
        int itemState = (0);
        // item.url
        String itemName = null;
        // item.state == 0
        boolean itemStateEquals0 = false;
        // item.state == 0 ? bg_category_expense : bg_category_income
        Drawable itemStateEquals01 = null;
        // Mask 0x6 matches an item change or a full refresh; a view model change alone (0x1)
        // leaves the views untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item, name and icon stay null and state stays 0, so the row shows the
            // expense background; state 0 picks bg_category_expense, any other value such as 1
            // picks bg_category_income.
            if (item != null) {
                // read item.url
                itemName = item.getUrl();
                // read item.state
                itemState = item.getState();
                // read item.fileName
                itemIcon = item.getFileName();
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
            itemStateEquals01 = AppCompatResources.getDrawable(this.contentView.getContext(), itemStateEquals0 ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewHelper.setIcon(this.iconView, itemIcon);
            ViewBindingAdapter.setBackground(this.contentView, itemStateEquals01);
            TextViewBindingAdapter.setText(this.mNameView, itemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewHelper.setSelectedState(this.contentView, true);
            this.mMoreIcon.setOnClickListener(this.mClickListener);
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
    public void setViewModel(@Nullable CategoryManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (5 == variableId) {
            setItem((Category) variable);
        } else if (13 == variableId) {
            setViewModel((CategoryManagerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending 0x1 and 0x2 bits; this loses nothing
            // because 0x4 also passes the 0x6 mask and rebinds from the current fields.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
