/*
 * Declares the data-binding base for the backup file list layout. It exposes only its RecyclerView
 * and declares no data variables.
 */
package app.tally.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BackupFileListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  protected BackupFileListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
