/*
 * Binds one backup-file row, putting the file name into pathText and the view model's formatted
 * date and size into the date and size views, and sending two clicks back to the view model. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and updates only the views whose inputs changed. Both
 * executeBindings and onItemClick read backupFile and viewModel from the fields at the time they
 * run, so they always act on the pair that was set last.
 */
package app.tally.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import com.zw.account.R;
import com.zw.mine.app.tally.module.backup.BackupFileInfo;
import com.zw.mine.app.tally.module.backup.BackupFileManagerViewModel;

/**
 * Dirty bits: 0x1 means backupFile was set, 0x2 viewModel was set, and 0x4 is the first bind,
 * which attaches the click listeners.
 */
public class BackupFileManagerItemBindingImpl extends BackupFileManagerItemBinding implements PositionClickListener.OnItemClickCallback {

  /**
   * Null because the row layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views reached by id only, with no binding expression.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * The row's root view, kept so its tag can be cleared.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Shows the formatted date. It has no public field, so it is held here.
   */
  private final TextView mboundView2;

  /**
   * Reports source id 2, which is the removeFile case of onItemClick.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Reports source id 1, which is the shareFile case of onItemClick.
   */
  private final View.OnClickListener mCallback2;

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x4 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The label views have no binding and are found by id, at slots 6 and 7 of the eight-entry
    // bindings array.
    sViewsWithIds.put(R.id.tvTimeLabel, 6);
    sViewsWithIds.put(R.id.tvSizeLabel, 7);
  }

  public BackupFileManagerItemBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // The 8 is the length of the bindings array, which holds slots 0 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, 
          sIncludes, sViewsWithIds));
  }

  private BackupFileManagerItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor order: slot 5 becomes nameText, slot 1 pathText, slot
    // 4 timeText and slot 3 sizeText.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tags keeps later lookups from treating these views as unbound.
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.nameText.setTag(null);
    this.pathText.setTag(null);
    this.timeText.setTag(null);
    this.sizeText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 2);
    // The listeners are created once and never replaced, because they read the fields only when
    // clicked.
    mCallback2 = new PositionClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x4 drops any pending bits, but the first-bind path in executeBindings
      // recomputes every view anyway.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 7 and 13 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
    // false, so the caller knows the variable was not handled.
    if (7 == variableId) {
      setBackupFile((BackupFileInfo) variable);
    } else if (13 == variableId) {
      setViewModel((BackupFileManagerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A pending first bind (0x4) also counts, so this is true until executeBindings has run
      // once.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base constructor was given zero observable fields, so no change ever arrives here.
    return false;
    
  }

  @Override
  public void setBackupFile(BackupFileInfo backupFile) {
    this.backupFile = backupFile;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners first, then schedules executeBindings for the view update.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setViewModel(BackupFileManagerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    // The local copy of the bits decides every branch below, even if a setter sets new bits while
    // this runs.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BackupFileInfo backupFile = this.backupFile;
    String backupFileName = null;


    BackupFileManagerViewModel viewModel = this.viewModel;
    String viewModelFormatDateBackupFile = null;
    String viewModelFormatSizeBackupFile = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // 0x5 is backupFile set or first bind, so a new view model alone leaves the name
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null file leaves the name null, so pathText is cleared and not left showing the
            // previous file.
            if (backupFile != null) {
                // read backupFile.name
                backupFileName = backupFile.getName();
            }
        }
        // Date and size depend on both variables, so they are recomputed on any bit (0x7).
        // backupFile is passed on even when null.
        if (viewModel != null) {
            // read viewModel.formatDate(backupFile)
            viewModelFormatDateBackupFile = viewModel.formatDate(backupFile);
            // read viewModel.formatSize(backupFile)
            viewModelFormatSizeBackupFile = viewModel.formatSize(backupFile);
        }
    }
    // Attached only on the first bind, because later bindings have no new listener to set.
    if ((dirtyFlags & 0x4L) != 0) {
      // Clicking the name removes the file; clicking the time shares it.
      this.nameText.setOnClickListener(mCallback1);
      this.timeText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The file name goes to pathText; nameText gets no bound text here.
      TextViewBindingAdapter.setText(this.pathText, backupFileName);
    }
    // Example: setting only the view model gives bits 0x2, so pathText is untouched and the date
    // and size are refreshed.
    if ((dirtyFlags & 0x7L) != 0) {
      // Without a view model, both texts are set to null.
      TextViewBindingAdapter.setText(this.mboundView2, viewModelFormatDateBackupFile);
      TextViewBindingAdapter.setText(this.sizeText, viewModelFormatSizeBackupFile);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    BackupFileManagerViewModel viewModel = this.viewModel;
    // backupFile
    BackupFileInfo backupFile = this.backupFile;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Clicks before a view model is set are ignored, and backupFile may still be null when passed
    // on.
    switch(sourceId) {
      // An id other than 1 or 2 matches no case and does nothing.
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.shareFile(backupFile);
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.removeFile(backupFile);
        }
        break;
      }
    }
  }
}
// flag mapping
//   flag 0 (0x1L): backupFile
//   flag 1 (0x2L): viewModel
//   flag 2 (0x4L): null
// flag mapping end
