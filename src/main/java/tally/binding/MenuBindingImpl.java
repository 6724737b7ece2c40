/*
 * Binds the menu panel so that tapping the close button asks the handler to dismiss. setHandler
 * only stores the handler and sets bit 0x1. executeBindings attaches the close listener on the
 * full invalidation, bit 0x2. The listener's onItemClick reads the handler at tap time, so a
 * handler set after binding still receives the tap.
 */
package tally.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PositionClickListener;
import app.privacy.dialog.TallyMenuViewModel;

import com.zw.account.R;

public class MenuBindingImpl extends MenuBinding implements PositionClickListener.OnItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final android.widget.FrameLayout rootLayout;

  private final android.view.View.OnClickListener closeClickListener;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the list is found by id; the root and close button reach slots 0 and 1 through their
    // binding tags.
    sViewsWithIds.put(R.id.recyclerMenu, 2);
  }

  public MenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.closeButton.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Fixed listener that calls onItemClick with id 1 whenever the close button is tapped.
    closeClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Id 13 is the handler, matching the id setHandler announces; every other id is rejected.
      if (13 == variableId) {
          setHandler((TallyMenuViewModel) variable);
          return true;
      }
      return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }

  @Override
  public void setHandler(TallyMenuViewModel Handler) {
      this.menuHandler = Handler;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      // batch finished
      if ((dirtyFlags & 0x2L) != 0) {

          // Only the full-invalidation bit triggers this, since a new handler changes nothing in
          // the views.
          this.closeButton.setOnClickListener(closeClickListener);
      }
  }
  // callback impls
  @Override
  public final void  onItemClick(int position, View view){
      // localize variables for thread safety
      // handler
      TallyMenuViewModel Handler = menuHandler;
      // handler != null
      boolean HandlerJavaLangObjectNull = false;



      HandlerJavaLangObjectNull = (Handler) != (null);
      // Taps that arrive before a handler is set do nothing.
      if (HandlerJavaLangObjectNull) {


          Handler.emitDismiss();
      }
  }
}
