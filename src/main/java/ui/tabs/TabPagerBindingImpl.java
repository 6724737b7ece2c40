/*
 * Maps a tab and pager layout that has no data variables and no observed fields. The constructor
 * finds the views and requests one rebind, and executeBindings only clears the dirty flags.
 */
package ui.tabs;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.coderpage.base.widget.MTabLayout;
import com.zw.account.R;

public class TabPagerBindingImpl extends TabPagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }
  // views
  private final LinearLayout contentLayout;
  private final FrameLayout frameLayout;

  public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root LinearLayout, 1 a FrameLayout, and 2 and 3 the tab layout and
    // pager found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is ever registered, so onFieldChange never
    // matches a slot.
    super(bindingComponent, root, 0
        , (MTabLayout) bindings[2]
        , (ViewPager) bindings[3]
        );
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.frameLayout = (FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and requests a rebind. The pass that follows has nothing to bind and
    // just resets the flags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // With no bound values, clearing the flags is all a pass needs; afterwards hasPendingBindings
    // reports false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variable id is accepted, so callers learn that every variable they pass belongs to
      // another layout.
      return false;
  }


  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
