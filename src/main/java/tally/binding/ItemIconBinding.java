/*
 * Binds one menu row: the item's icon and title go into the row's image and text views, and a tap
 * on the row is forwarded to the handler. Setters record the item or handler, set a dirty bit and
 * request a rebind. executeBindings refreshes the icon and title when the item changed and
 * attaches the click listener only on a full invalidation. Taps go through a PositionClickListener
 * that calls back onItemClick, which reads the handler and item at tap time.
 */
package tally.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;
import app.privacy.dialog.TallyMenuItem;
import app.privacy.dialog.TallyMenuViewModel;
import app.view.ViewHelper;

public class ItemIconBinding extends ItemIconBindingBase implements PositionClickListener.OnItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final android.widget.FrameLayout rootLayout;

  private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

  private final TextView titleText;

  private final android.view.View.OnClickListener itemClickListener;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // With no id map, all four views (root, row layout, icon and title) reach their slots through
    // their binding tags.
    sViewsWithIds = null;
  }

  public ItemIconBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        );
    this.iconButton.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.itemLayout.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    setRootTag(root);
    // Routes row taps back to onItemClick with id 1; it is created once, so it only needs
    // attaching on the full pass.
    itemClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      if (7 == variableId) {
          setItem((TallyMenuItem) variable);
      } else if (13 == variableId) {
          setHandler((TallyMenuViewModel) variable);
      } else {
          return false;
      }
      return true;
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
  public void setItem(TallyMenuItem item) {
      this.item = item;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(7);
      super.requestRebind();
  }

  @Override
  public void setHandler(TallyMenuViewModel Handler) {
      this.handler = Handler;
      synchronized(this) {
        // Bit 0x1 only marks the handler as changed; no view depends on it, since onItemClick
        // reads the field directly.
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
      // localize variables for thread safety
      // item != null
      boolean itemJavaLangObjectNull = false;
      // item
      TallyMenuItem item = this.item;
      // item.title
      String itemTitle = null;
      // item.icon
      Drawable itemIcon = null;


      itemJavaLangObjectNull = (item) != (null);
      // Bit 0x2 is a new item and 0x4 a full invalidation; a null item leaves title and icon null,
      // so setItem(null) sets 0x2 and clears both views.
      if ((dirtyFlags & 0x6L) != 0 && itemJavaLangObjectNull) {




          itemTitle = item.getTitle();
          itemIcon = item.getIcon();
      }
      // batch finished
      if ((dirtyFlags & 0x6L) != 0) {

          ViewHelper.setImageSafely(this.iconButton, itemIcon);
          TextViewBindingAdapter.setText(this.titleText, itemTitle);
      }
      if ((dirtyFlags & 0x4L) != 0) {

          this.itemLayout.setOnClickListener(itemClickListener);
      }
  }
  // callback impls
  @Override
  public final void  onItemClick(int position, View view){
      // localize variables for thread safety
      // handler
      TallyMenuViewModel Handler = handler;
      // item
      TallyMenuItem item = this.item;
      // handler != null
      boolean HandlerJavaLangObjectNull = false;



      HandlerJavaLangObjectNull = (Handler) != (null);
      // Without a handler the tap is dropped; otherwise the current item, which may be null, is
      // passed on.
      if (HandlerJavaLangObjectNull) {


          Handler.onMenuItemClick(item);
      }
  }
}
