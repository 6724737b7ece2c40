/*
 * Base type for a backup-file list item binding. It keeps the name, path, time and size text
 * views, and the backupFile and viewModel variables that an implementation stores through the two
 * abstract setters and reads when it formats the item.
 */
package app.tally.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.backup.BackupFileInfo;
import com.zw.mine.app.tally.module.backup.BackupFileManagerViewModel;

/**
 * Holds the four text views that callers may reach, plus the two bound variables. The label views
 * passed to the constructor are not kept.
 */
public abstract class BackupFileManagerItemBinding extends ViewDataBinding {

  public final TextView nameText;

  public final TextView pathText;

  public final TextView timeText;

  public final TextView sizeText;

  /**
   * Set through setBackupFile. It may still be null when the formatters and click handlers read
   * it.
   */
  protected BackupFileInfo backupFile;

  /**
   * Set through setViewModel, and may be null until then.
   */
  protected BackupFileManagerViewModel viewModel;

  protected BackupFileManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView pathText, TextView timeText, TextView sizeText, TextView tvSizeLabel,
      TextView tvTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.pathText = pathText;
    this.timeText = timeText;
    // Only these four references are stored, so callers can reach no other view through this type.
    this.sizeText = sizeText;
  }

  public abstract void setBackupFile(BackupFileInfo backupFile);

  public abstract void setViewModel(BackupFileManagerViewModel viewModel);
}
