/*
 * Connects the home layout's views to two variables, a HomeViewModel and a FragmentActivity. The
 * constructor maps the tagged and id'd views into an array and hands them to HomeActivityBinding.
 * It also creates two PositionClickListeners that call back into onItemClick with ids 1 and 2.
 * invalidateAll sets bit 4, and the next executeBindings installs those listeners on actionLayout
 * and actionFrame. The setters only store their value, set a dirty bit and request a rebind,
 * because clicks read the variables when they happen.
 */
package com.zw.mine.app.tally.module.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zw.account.R;

import app.listener.PositionClickListener;

/**
 * Binding for the home layout. Both click listeners route through onItemClick, and the id given to
 * each listener selects the view model action.
 */
public class HomeActivityBindingImpl extends HomeActivityBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Values are slots in the 8-entry array built by mapBindings. Slot 0 is the root, and
        // slots 1 and 2 are the tagged action views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.ivAddNewRecord, 6);
        sViewsWithIds.put(R.id.tvAddNewRecord, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set. The constructor then overwrites it with 4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HomeActivityBindingImpl(DataBindingComponent component, View root) {
        // The 8 is the slot count: the root, two tagged views and the five id'd views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The 0 is the count of observed local fields, which matches onFieldChange never tracking
        // one.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (TwinklingRefreshLayout) bindings[4]
                , (Toolbar) bindings[3]
                , (TextView) bindings[7]
        );

        // The tags were needed only to find these views while mapping, so they are cleared
        // afterwards.
        actionLayout.setTag(null);
        actionFrame.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // setRootTag marks the root view, so DataBindingUtil.getBinding can find this binding from
        // it.
        setRootTag(root);
        // These ids must match the cases in onItemClick: 1 is actionLayout and 2 is actionFrame.
        frameClickListener = new PositionClickListener(this, 2);
        layoutClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private final View.OnClickListener frameClickListener;
    private final View.OnClickListener layoutClickListener;

    /**
     * Any id other than 1 or 2 falls through the switch and does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // A click before setViewModel does nothing. activity is passed on as is, even if
        // setActivity was never called.
        switch (position){
            case 1: {
                if (viewModel != null){
                    viewModel.openRecordEdit(activity);
                }
            }
            break;
            case 2: {
                if (viewModel != null){
                    viewModel.showDialog(activity);
                }
            }
            break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so bits set by a setter during this pass
        // stay in place for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Only bit 4 does any view work here. Bits 1 and 2, set by the setters, change nothing in
        // this method.
        if ((dirtyFlags & 4) != 0) {

            // The listeners read viewModel and activity when clicked, so variables set after this
            // pass still take effect without another rebind.
            actionLayout.setOnClickListener(this.layoutClickListener);
            actionFrame.setOnClickListener(this.frameClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means pending work.
            if (mDirtyFlags != 0){
                return true;
            }else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which also clears bits 1 and 2.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }


    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 2 marks activity and bit 1 marks viewModel.
            mDirtyFlags |= 2;
        }
        // 1 is the same id setVariable maps to activity, and 13 is its id for viewModel, so these
        // must stay in step.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Any other id returns false, which tells the caller the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else if (1 == variableId) {
            setActivity((FragmentActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
