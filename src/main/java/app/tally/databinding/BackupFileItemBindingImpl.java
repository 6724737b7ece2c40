/*
 * Binds one backup file row. Each setter records its variable, marks a dirty bit and requests a
 * rebind. executeBindings later reads those bits and pushes the file name, the formatted date and
 * the formatted size into text views. A click on the row's root layout is passed to the formatter
 * together with the current file.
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
import com.zw.mine.app.tally.module.backup.BackupFileDialog;
import com.zw.mine.app.tally.module.backup.BackupFileInfo;

/**
 * Implements the row click callback itself, so the root layout's listener can report straight back
 * to onItemClick.
 */
public class BackupFileItemBindingImpl extends BackupFileItemBinding implements PositionClickListener.OnItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids fill slots 4 and 5 of the bindings array. Slots 0 to 3 are the tagged views
    // that the constructor below casts and keeps.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTimeLabel, 4);
    sViewsWithIds.put(R.id.tvSizeLabel, 5);
  }
  // views
  private final ConstraintLayout mboundView0;
  private final TextView mboundView2;
  // listeners
  private final View.OnClickListener mCallback1;
  /**
   * Bit 0x1 marks viewModel, 0x2 marks backupFile and 0x4 marks the first bind. The field starts
   * with every bit set until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public BackupFileItemBindingImpl(
          DataBindingComponent bindingComponent,
          View root
  ) {
    // Six slots cover the root, three tagged text views and the two id-only labels.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, 
        sIncludes, sViewsWithIds));
  }
  private BackupFileItemBindingImpl(DataBindingComponent bindingComponent,
          View root,
          Object[] bindings) {
    super(bindingComponent, root, 0
              , (TextView) bindings[1]
              , (TextView) bindings[3]
              , (TextView) bindings[5]
              , (TextView) bindings[4]
              );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tags after mapBindings has found these views keeps the layout's binding tags
    // from staying on them.
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The first-bind bit 0x4 falls inside every mask in executeBindings, so the first pass
      // attaches the click listener and fills all three texts.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 7 and 13 select the file and the formatter. Any other id returns false so the caller
    // knows nothing was set.
    if (7 == variableId) {
      setBackupFile((BackupFileInfo) variable);
    } else if (13 == variableId) {
      setViewModel((BackupFileDialog.FileInfoFormatter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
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
    // No observable fields are registered here (the local field count is 0), so there are never
    // field changes to report.
    return false;
    
  }

  @Override
  public void setBackupFile(BackupFileInfo backupFile) {
    this.mBackupFile = backupFile;
    synchronized (this) {
      // The bit is set under the same lock that executeBindings uses to take and clear the flags.
      // A set during a bind therefore leaves a fresh bit and causes another pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setViewModel(BackupFileDialog.FileInfoFormatter viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags together makes each change bound exactly once.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BackupFileDialog.FileInfoFormatter viewModel = this.mViewModel;
    String viewModelFormatDateBackupFile = null;
    BackupFileInfo backupFile = this.mBackupFile;
    String viewModelFormatSizeBackupFile = null;
    String backupFileName = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // The name depends only on the file. After setViewModel alone (flags 0x1) this check fails
        // and nameText is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (backupFile != null) {
                // read backupFile.name
                backupFileName = backupFile.getName();
            }
        }
        // Date and size depend on both variables, so any dirty bit recomputes them. With a null
        // formatter both stay null and the two text views are cleared. A null file is still passed
        // to the formatter.
        if (viewModel != null) {
            // read viewModel.formatDate(backupFile)
            viewModelFormatDateBackupFile = viewModel.formatDate(backupFile);
            // read viewModel.formatSize(backupFile)
            viewModelFormatSizeBackupFile = viewModel.formatSize(backupFile);
        }
    }
    // The click listener is attached only on the first bind and not again when the variables
    // change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The formatted date goes to the unnamed view in slot 2; timeText receives the formatted
      // size.
      TextViewBindingAdapter.setText(this.mboundView2, viewModelFormatDateBackupFile);
      TextViewBindingAdapter.setText(this.timeText, viewModelFormatSizeBackupFile);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, backupFileName);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    BackupFileDialog.FileInfoFormatter viewModel = this.mViewModel;
    // backupFile
    BackupFileInfo backupFile = this.mBackupFile;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click before a formatter is set does nothing. The file is passed even when it is null.
    if (viewModelJavaLangObjectNull) {




        viewModel.onItemClick(backupFile);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel
//   flag 1 (0x2L): backupFile
//   flag 2 (0x4L): null
// flag mapping end
