/*
 * Declares the data-binding base for the backup settings screen. It exposes the export row, the
 * import row and the auto-backup switch, and holds two variables: an Activity and the backup view
 * model. The generated subclass uses these in its click handling and binding.
 */
package app.tally.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.backup.BackupViewModel;

public abstract class BackupSettingsBinding extends ViewDataBinding {

  public final ConstraintLayout layoutExport;

  public final ConstraintLayout layoutImport;

  public final SwitchCompat switchAutoBackup;

  /**
   * The subclass passes this to the view model's backup and restore permission requests when the
   * export or import row is clicked.
   */
  protected Activity activity;

  protected BackupViewModel viewModel;

  /**
   * Every view in the layout is handed in, but only the export row, the import row and the switch
   * are stored as fields.
   */
  protected BackupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout lyAutoBackup, ConstraintLayout layoutExport, ConstraintLayout layoutImport,
      SwitchCompat switchAutoBackup, View toolbar, TextView tvAutoBackup, TextView tvAutoBackupTip,
      TextView tvExportData, TextView tvExportDataTip, TextView tvImportData,
      TextView tvImportDataTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutExport = layoutExport;
    this.layoutImport = layoutImport;
    this.switchAutoBackup = switchAutoBackup;
  }

  public abstract void setActivity(Activity activity);

  public abstract void setViewModel(BackupViewModel viewModel);
}
