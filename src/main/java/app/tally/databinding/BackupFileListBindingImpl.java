/*
 * Binds the backup file list layout, which has no variables or expressions. Binding therefore
 * amounts to mapping the root LinearLayout and the RecyclerView, then clearing the dirty flags.
 */
package app.tally.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;

public class BackupFileListBindingImpl extends BackupFileListBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is found by id into slot 1, and the root fills slot 0 of the two-slot
    // bindings array.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }
  // views
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public BackupFileListBindingImpl(
          DataBindingComponent bindingComponent,
          View root
  ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, 
      sIncludes, sViewsWithIds));
  }
  private BackupFileListBindingImpl(DataBindingComponent bindingComponent,
          View root,
          Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The only flag is the first-bind bit 0x1. It just keeps hasPendingBindings true until the
      // first executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // With no declared variables, every id is rejected.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    
  }




  @Override
  protected void executeBindings() {
    // There is nothing to push to views, so a bind only resets the flags. Afterwards
    // hasPendingBindings reports false until invalidateAll is called again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
// flag mapping
//   flag 0 (0x1L): null
// flag mapping end
