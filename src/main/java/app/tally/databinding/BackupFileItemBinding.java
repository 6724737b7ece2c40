/*
 * Declares the data-binding base for one backup file row. It holds the file name and time text
 * views plus two variables: the backup file, and a formatter that renders it. A generated subclass
 * implements the setters.
 */
package app.tally.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.backup.BackupFileDialog;
import com.zw.mine.app.tally.module.backup.BackupFileInfo;

public abstract class BackupFileItemBinding extends ViewDataBinding {
  public final TextView nameText;
  public final TextView timeText;
  protected BackupFileInfo mBackupFile;
  protected BackupFileDialog.FileInfoFormatter mViewModel;

  /**
   * The constructor accepts both label views but does not store them; only nameText and timeText
   * become fields.
   */
  protected BackupFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView nameText
    , TextView timeText
    , TextView tvSizeLabel
    , TextView tvTimeLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.timeText = timeText;
  }
  public abstract void setBackupFile(BackupFileInfo backupFile);
  public abstract void setViewModel(BackupFileDialog.FileInfoFormatter viewModel);
}
