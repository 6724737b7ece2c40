/*
 * Data binding for a debug screen whose only wired behaviour is a click on one view. The click
 * goes through a PositionClickListener to onItemClick, which asks the current ExportViewModel to
 * request storage permission for the stored activity. setActivity and setViewModel only store
 * values and mark dirty bits. executeBindings, run after requestRebind, attaches the click
 * listener on the full-invalidation pass. The dirty flags are read and written while holding the
 * binding's own lock.
 */
package debug;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import viewmodel.ExportViewModel;

/**
 * Binding of tally_module_debug_activity: its export view (binding_1) asks the view model to
 * export the database.
 */
public class DebugActivityBinding extends ViewDataBinding implements PositionClickListener.OnItemClickCallback {

    private final View exportView;
    private final View.OnClickListener exportClickListener;
    private Activity activity;
    private ExportViewModel viewModel;

    /** Dirty bits: 0x1 activity set, 0x2 viewModel set, 0x4 full invalidation. */
    private long mDirtyFlags = -1L;

    public DebugActivityBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects two views, and the private constructor uses indexes 0 and 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private DebugActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 registers nothing observable, which is why onFieldChange has no
        // work and returns false.
        super(bindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        this.exportView = (View) bindings[1];
        this.exportView.setTag(null);
        setRootTag(view);
        // Source id 1 reaches onItemClick as position, which does not read it.
        this.exportClickListener = new PositionClickListener(this, 1);
        // Setting only 0x4 here is what makes the first executeBindings attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier 0x1 and 0x2 bits are dropped; neither
            // drives a view anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 maps to the activity and 13 to the view model, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false so the caller knows it was not taken.
        if (1 == variableId) {
            setActivity((Activity) variable);
        } else if (13 == variableId) {
            setViewModel((ExportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(Activity activity) {
        // The activity is stored without being observed; only onItemClick reads it.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(ExportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 and 0x2 alone change nothing here, because both values are read at click time.
        if ((flags & 0x4L) != 0) {
            this.exportView.setOnClickListener(exportClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Copying the field into a local means one read serves both the null check and the call.
        ExportViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // activity stays null if setActivity was never called, and it is passed on as is.
            viewModel.requestStoragePermission(activity);
        }
    }
}
