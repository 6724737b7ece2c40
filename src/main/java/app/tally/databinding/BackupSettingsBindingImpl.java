/*
 * Binds the backup settings screen to its view model. The switch's checked state follows the view
 * model's observable autoBackup flag, which is re-read whenever that observable, the view model or
 * the first-bind bit is dirty. Clicks on the export row, the import row and the switch all reach
 * onItemClick through listeners carrying ids 1, 2 and 3. onItemClick then calls the matching view
 * model method, using the Activity set on the binding.
 */
package app.tally.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import com.zw.account.R;
import com.zw.mine.app.tally.module.backup.BackupViewModel;

public class BackupSettingsBindingImpl extends BackupSettingsBinding implements PositionClickListener.OnItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mBoundView0;

  /**
   * The three listeners are created once in the constructor and attached only on the first bind.
   */
  private final View.OnClickListener mSwitchListener;

  private final View.OnClickListener mExportListener;

  private final View.OnClickListener mImportListener;

  /**
   * All bits are set until invalidateAll narrows this to the first-bind bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-only views fill slots 4 to 11. Slots 0 to 3 hold the root, the two rows and the switch,
    // which are found by their tags.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tvExportData, 5);
    sViewsWithIds.put(R.id.tvExportDataTip, 6);
    sViewsWithIds.put(R.id.tvImportData, 7);
    sViewsWithIds.put(R.id.tvImportDataTip, 8);
    sViewsWithIds.put(R.id.lyAutoBackup, 9);
    sViewsWithIds.put(R.id.tvAutoBackup, 10);
    sViewsWithIds.put(R.id.tvAutoBackupTip, 11);
  }

  public BackupSettingsBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, 
                sIncludes, sViewsWithIds));
  }

  private BackupSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observable slot 0, which executeBindings fills with the
    // view model's autoBackup.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (SwitchCompat) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    this.layoutExport.setTag(null);
    this.layoutImport.setTag(null);
    this.mBoundView0 = (ConstraintLayout) bindings[0];
    this.mBoundView0.setTag(null);
    this.switchAutoBackup.setTag(null);
    setRootTag(root);
    // listeners
    mSwitchListener = new PositionClickListener(this, 3);
    mExportListener = new PositionClickListener(this, 1);
    mImportListener = new PositionClickListener(this, 2);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 sets the activity and id 13 sets the view model; any other id returns false.
    if (1 == variableId) {
      setActivity((Activity) variable);
    } else if (13 == variableId) {
      setViewModel((BackupViewModel) variable);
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
    // Returning true from slot 0 lets the base class schedule a rebind after the observable
    // changes.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ObservableBoolean) object, fieldId);
    }
    return false;
    
  }
  private boolean onChangeViewModel(ObservableBoolean viewModelAutoBackup, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(Activity activity) {
    this.activity = activity;
    synchronized (this) {
      // Bit 0x4 lies outside the 0xb mask, so setting only the activity rebinds no view. The click
      // handler reads the field at click time instead.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(BackupViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelAutoBackup = null;
    BackupViewModel viewModel = this.viewModel;
    boolean viewModelAutoBackupGet = false;

    // Mask 0xb is 0x1, 0x2 and 0x8 combined. For example, setViewModel sets 0x2, so autoBackup is
    // fetched again from the new view model.
    if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.autoBackup
                viewModelAutoBackup = viewModel.getAutoBackup();
            }
            // The observable is registered even when it is null, so the old view model's
            // autoBackup no longer marks this binding dirty.
            updateRegistration(0, viewModelAutoBackup);

            // With no view model or no observable, the value stays false and the switch is shown
            // unchecked.
            if (viewModelAutoBackup != null) {
                // read viewModel.autoBackup.get()
                viewModelAutoBackupGet = viewModelAutoBackup.get();
            }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.layoutExport.setOnClickListener(mExportListener);
      this.layoutImport.setOnClickListener(mImportListener);

      this.switchAutoBackup.setOnClickListener(mSwitchListener);

    }
    if ((dirtyFlags & 0xbL) != 0) {
      // This runs on the first bind and on every autoBackup or view model change. It keeps the
      // switch's checked state in line with the observable after a click.
      CompoundButtonBindingAdapter.setChecked(this.switchAutoBackup, viewModelAutoBackupGet);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    BackupViewModel viewModel = this.viewModel;
    // activity
    Activity activity = this.activity;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Each case checks the view model for null. The activity is passed as it is, even if it was
    // never set.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestBackupPermission(activity);
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestRestorePermission(activity);
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleAutoBackup();
        }
        break;
      }
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.autoBackup
//   flag 1 (0x2L): viewModel
//   flag 2 (0x4L): activity
//   flag 3 (0x8L): null
// flag mapping end
