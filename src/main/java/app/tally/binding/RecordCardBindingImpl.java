/*
 * Binds one record card. A RecordsViewModel supplies the amount text, an observable lock state and
 * the click handlers, and a RecordItem supplies the strings, balance, icon and background choice.
 * Setters and the lock-state observer set dirty bits. executeBindings clears them under the lock,
 * recomputes only the groups those bits touch, and then writes the views. The lock state is
 * watched through local field slot 0, which is re-registered whenever the record item changes.
 * Card taps, lock-container taps and card long presses come back as position callbacks and are
 * passed to the record item with the activity and category model.
 */
package app.tally.binding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;

import app.callback.RecordItem;
import app.listener.PositionClickListener;
import app.listener.PositionClickListener.OnItemClickCallback;
import app.listener.PositionLongClickListener;
import app.listener.PositionLongClickListener.OnItemLongClickCallback;
import app.view.ViewHelper;
import font.FontType;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

/**
 * Binds one record row. Name, note, balance, icon and background come from categoryModel; amount
 * text and the lock container come from recordItem. Dirty bits: 0x1 lockState value, 0x2
 * recordItem, 0x4 categoryModel, 0x8 activity, 0x10 full rebind.
 */
public class RecordCardBindingImpl extends RecordCardBinding implements OnItemClickCallback, OnItemLongClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 7 of the mapped views. Its visibility follows lockState, and its taps arrive as position
   * 3.
   */
  @NonNull
  private final ConstraintLayout container;

  /**
   * Attached to the lock container on the setup pass.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Attached to the card on the setup pass.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Long-press listener for the card. Its result decides whether the press is consumed.
   */
  @Nullable
  private final View.OnLongClickListener mCallback3;

  // dirty flag
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    // ivLock and tvLock have ids, so mapBindings places them in slots 8 and 9 next to the tagged
    // views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLock, 8);
    sViewsWithIds.put(R.id.tvLock, 9);
  }

  public RecordCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: 0 to 7 are the tagged views, and 8 and 9 are the lock views found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RecordCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used for the lockState observable.
    super(bindingComponent, root, 1
        , (CardView) bindings[0]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[8]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        );
    // Clears the layout tags through which mapBindings found each view.
    this.card.setTag(null);
    this.amountText.setTag(null);
    this.iconView.setTag(null);
    this.iconBackground.setTag(null);
    this.container = (ConstraintLayout) bindings[7];
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.noteText.setTag(null);
    this.balanceText.setTag(null);
    // Stores this binding on the root so the library can look it up from the view.
    setRootTag(root);
    // These ids come back as position in onItemClick: 1 for the card, 3 for the lock container.
    // The long-click id is not read.
    this.mCallback2 = new PositionClickListener(this, 3);
    this.mCallback1 = new PositionClickListener(this, 1);
    this.mCallback3 = new PositionLongClickListener(this, 2);
    // Forces the first full pass, which attaches the listeners and fills every view.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Swapping under the lock means a setter or lockState change during this pass sets its bit
      // for the next pass and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int containerVisibility = 0;
    // Variables are read once into locals, so every group in this pass uses the same objects.
    RecordsViewModel recordItem = this.recordItem;
    java.lang.String recordItemAmountText = null;
    RecordItem categoryModel = this.categoryModel;
    int noteTextVisibility = 0;
    java.lang.String nameTextJavaLangStringCategoryModelName = null;
    java.lang.String noteTextJavaLangStringCategoryModelComment = null;
    boolean categoryModelIsExpense = false;
    java.lang.String iconViewJavaLangStringCategoryModelIconPath = null;
    long categoryModelBalance = 0;
    android.graphics.drawable.Drawable iconBackgroundAndroidGraphicsDrawableDrawableDrawable = null;
    boolean tvLockBoolValue = false;

    // 0x17 is every bit except activity, so an activity change never touches a view.
    if ((dirtyFlags & 0x17L) != 0) {


        // 0x13 is a full rebind, a new recordItem or a lockState change.
        if ((dirtyFlags & 0x13L) != 0) {
          // Stays null when there is no record item, which also clears the slot 0 registration
          // below.
          ObservableBoolean recordItemLockState = null;
          if (recordItem != null) {
            // read recordItem.lockState
            recordItemLockState = recordItem.getLockState();
          }
          // Moves the slot 0 observer to the current lockState. A null value drops it, so a
          // replaced record item no longer triggers rebinds.
          updateRegistration(0, recordItemLockState);


          // A missing record item or lockState reads as unlocked, which hides the container. True
          // shows it.
          if (recordItemLockState != null) {
            // read recordItem.lockState.value
            tvLockBoolValue = recordItemLockState.get();
          }
        // Always true inside this block. It only records the chosen branch in bit 0x20 or 0x40.
        if((dirtyFlags & 0x13L) != 0) {
          if(tvLockBoolValue) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }
            // read recordItem.lockState.value ? View.VISIBLE : View.GONE
            containerVisibility = ((tvLockBoolValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0x14 is a full rebind or a new categoryModel.
      if ((dirtyFlags & 0x14L) != 0) {

            // The getters' return values are used as is. The name, comment, icon path, balance and
            // amount type come from the accessor each line calls.
            int categoryModelAmountType = 0;
            // With a null categoryModel the strings stay null, balance is 0 and amountType is 0,
            // which counts as an expense.
            if (categoryModel != null) {
              // read categoryModel.comment
              noteTextJavaLangStringCategoryModelComment = categoryModel.getFilePath();
              // read categoryModel.iconPath
              iconViewJavaLangStringCategoryModelIconPath = categoryModel.getMimeType();
              // read categoryModel.name
              nameTextJavaLangStringCategoryModelName = categoryModel.getMd5();
              // read categoryModel.balance
              categoryModelBalance = categoryModel.getEndTime();
              // read categoryModel.amountType
              categoryModelAmountType = categoryModel.getPriority();
            }


            // read (categoryModel.amountType) == (0)
            categoryModelIsExpense = ((categoryModelAmountType) == (0));
            // read TextUtils.isEmpty(categoryModel.comment)
            boolean categoryModelCommentEmpty = android.text.TextUtils.isEmpty(noteTextJavaLangStringCategoryModelComment);
        // Always true inside this block. It records whether the comment was empty in bit 0x80 or
        // 0x100.
        if((dirtyFlags & 0x14L) != 0) {
          if(categoryModelCommentEmpty) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }
        // Records the expense choice in bit 0x200 or 0x400. Only the local boolean is used later.
        if((dirtyFlags & 0x14L) != 0) {
          if(categoryModelIsExpense) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }
            // read TextUtils.isEmpty(categoryModel.comment) ? View.GONE : View.VISIBLE
            noteTextVisibility = ((categoryModelCommentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    // 0x16 covers the amount text, which depends on both recordItem and categoryModel, so a change
    // to either recomputes it.
    if ((dirtyFlags & 0x16L) != 0) {


        // The background is chosen only when categoryModel changed. It is applied under the same
        // mask below, so a recordItem-only pass leaves it as it was.
        if ((dirtyFlags & 0x14L) != 0) {

        // Example: amountType 0 loads bg_category_expense, and any other value, such as 1, loads
        // bg_category_income.
        if (categoryModelIsExpense) {
            iconBackgroundAndroidGraphicsDrawableDrawableDrawable = AppCompatResources.getDrawable(this.iconBackground.getContext(), R.drawable.bg_category_expense);
        }
        else {
            iconBackgroundAndroidGraphicsDrawableDrawableDrawable = AppCompatResources.getDrawable(this.iconBackground.getContext(), R.drawable.bg_category_income);
        }
      }
      // A null record item leaves the amount text null, and null is still passed to the setter.
      if (recordItem != null) {
        // read recordItem.amountText(categoryModel)
        recordItemAmountText = recordItem.getAmountText(categoryModel);
      }
    }
    // One-time setup on full rebind only. Listeners, font and selected state depend on no
    // variable.
    if ((dirtyFlags & 0x10L) != 0) {

      // The card gets both a click listener and a long-click listener, so a tap and a long press
      // reach different callbacks.
      this.card.setOnClickListener(mCallback1);
      this.card.setOnLongClickListener(mCallback3);
      ViewHelper.setFontFromAsset(this.amountText, FontType.QUICKSAND_BOLD);
      // The icon background is marked selected once and never cleared by this binding.
      ViewHelper.setSelectedState(this.iconBackground, true);
      this.container.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      // Written when either recordItem or categoryModel changed, because the text depends on both.
      TextViewBindingAdapter.setText(this.amountText, recordItemAmountText);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      // With a null categoryModel, the icon and texts get null, the balance gets 0, and the note
      // is hidden because an empty comment maps to GONE.
      ViewHelper.setIcon(this.iconView, iconViewJavaLangStringCategoryModelIconPath);
      ViewBindingAdapter.setBackground(this.iconBackground, iconBackgroundAndroidGraphicsDrawableDrawableDrawable);
      TextViewBindingAdapter.setText(this.nameText, nameTextJavaLangStringCategoryModelName);
      TextViewBindingAdapter.setText(this.noteText, noteTextJavaLangStringCategoryModelComment);
      this.noteText.setVisibility(noteTextVisibility);
      ViewHelper.setAmountText(this.balanceText, categoryModelBalance);
    }
    // The container follows the lock state: visible when locked, gone otherwise.
    if ((dirtyFlags & 0x13L) != 0) {

      // Example: a lockState change sets only 0x1, so this is the only view written in that pass.
      this.container.setVisibility(containerVisibility);
    }
  }

  @Override
  public final boolean onItemLongClick(int position, View v) {
    // Stays false unless the record item handles the press.
    boolean callbackArg_0 = false;
    // localize variables for thread safety
    boolean recordItemJavaLangObjectNull = false;
    // Locals give one long press a consistent snapshot of the variables.
    com.zw.mine.app.tally.module.records.RecordsViewModel recordItem = this.recordItem;
    android.app.Activity activity = this.activity;
    RecordItem categoryModel = this.categoryModel;
    recordItemJavaLangObjectNull = (recordItem) != (null);

    // Without a record item this returns false, so the long press is not consumed.
    if(recordItemJavaLangObjectNull) {

        // The activity and category model are passed as they are and may be null.
        callbackArg_0 = recordItem.onRecordLongClick(v, activity, categoryModel);
    }
    return callbackArg_0;
  }

  @Override
  public final void onItemClick(int position, View v) {
    // Positions are the ids given to the listeners in the constructor. Any other value does
    // nothing.
    switch(position) {
        case 3: {
          // localize variables for thread safety
          boolean recordItemJavaLangObjectNull = false;
          com.zw.mine.app.tally.module.records.RecordsViewModel recordItem = this.recordItem;
          android.app.Activity activity = this.activity;


          recordItemJavaLangObjectNull = (recordItem) != (null);

          if(recordItemJavaLangObjectNull) {

              // Only the activity is passed for a lock tap. The view and category model are not.
              recordItem.onLockClick(activity);
          }
          break;
        }
        case 1: {
          // localize variables for thread safety
          boolean recordItemJavaLangObjectNull = false;
          com.zw.mine.app.tally.module.records.RecordsViewModel recordItem = this.recordItem;
          android.app.Activity activity = this.activity;
          RecordItem categoryModel = this.categoryModel;
          recordItemJavaLangObjectNull = (recordItem) != (null);

          if(recordItemJavaLangObjectNull) {

              // The tapped view, activity and category model are passed as they are, and either
              // variable may be null.
              recordItem.onRecordClick(v, activity, categoryModel);
          }
          break;
        }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs because the full-rebind bit covers every view.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first pass clears the flags, and again after any setter or
    // lock change.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setRecordItem(@Nullable RecordsViewModel recordItem) {
    // Bit 0x2 is in mask 0x13, so the next pass moves the slot 0 observer to the new item's
    // lockState.
    this.recordItem = recordItem;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Id 13 matches the branch in setVariable that routes here.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable Activity Activity) {
    // The click handlers read the activity when a tap happens, so no view needs updating.
    this.activity = Activity;
    synchronized(this) {
      // No executeBindings mask tests this bit. Activity is read only by the click handlers.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setCategoryModel(@Nullable RecordItem CategoryModel) {
    // Bit 0x4 is in masks 0x14 and 0x16, which refresh the category views and the amount text.
    this.categoryModel = CategoryModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true makes the library schedule a rebind. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the lockState registered in executeBindings.
        return onChangeLockState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLockState(ObservableBoolean LockState, int fieldId) {
    switch (fieldId) {
      // any property of the lock state changed
      case 0: {
        synchronized(this) {
          // Only the lockState bit is set, so the next pass re-reads the value and updates
          // container visibility alone.
          dirtyFlags |= 0x1L;
        }
        // True tells the binding to schedule a rebind.
        return true;
      }
    }
    // Other field ids are ignored, since only the whole value is read.
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): recordItem.lockState
      flag 1 (0x2L): recordItem
      flag 2 (0x4L): categoryModel
      flag 3 (0x8L): activity
      flag 4 (0x10L): null
  flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 13, 5 and 1 go to their setters. Any other id leaves the binding unchanged and returns
    // false.
    boolean variableSet = true;
    if (13 == variableId) {
      setRecordItem((RecordsViewModel) variable);
    } else if (5 == variableId) {
      setCategoryModel((RecordItem) variable);
    } else if (1 == variableId) {
      setActivity((Activity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
