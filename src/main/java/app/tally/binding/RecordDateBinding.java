/*
 * Base type for the date header binding. It keeps the date label and the record, recordItem and
 * activity variables, which an implementation stores through the abstract setters and reads when
 * it formats the label and handles taps.
 */
package app.tally.binding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.records.RecordDate;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

/**
 * Holds the date label and the three bound variables. Subclasses set them through the abstract
 * setters and read them when binding and when handling clicks.
 */
public abstract class RecordDateBinding extends ViewDataBinding {

  @NonNull
  public final TextView dateView;

  protected RecordDate record;

  protected RecordsViewModel recordItem;

  protected Activity activity;

  protected RecordDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The label must be the view the implementation mapped for the date.
    this.dateView = dateView;
  }

  public abstract void setRecord(@Nullable RecordDate record);

  public abstract void setRecordItem(@Nullable RecordsViewModel recordItem);

  public abstract void setActivity(@Nullable Activity activity);
}
