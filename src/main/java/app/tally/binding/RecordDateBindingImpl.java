/*
 * Formats a RecordDate's year and month into the header label and passes taps on the root
 * FrameLayout to the record item's onDateClick. Setters store a variable, set its dirty bit and
 * request a rebind. executeBindings swaps the bits out, and only the record and full-rebind bits
 * cause view writes, because recordItem and activity are read only when a tap happens. The
 * constructor's invalidateAll forces the first pass, which also attaches the click listener.
 */
package app.tally.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zw.account.R;

import app.listener.PositionClickListener;
import app.listener.PositionClickListener.OnItemClickCallback;
import com.zw.mine.app.tally.module.records.RecordDate;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

/**
 * Binds a RecordDate to a year-month label and forwards taps on the container to the record item.
 * Dirty bits: 0x1 recordItem, 0x2 activity, 0x4 record, 0x8 full rebind.
 */
public class RecordDateBindingImpl extends RecordDateBinding implements OnItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root view at slot 0, which carries the click listener.
   */
  @NonNull
  private final FrameLayout container;

  @Nullable
  private final View.OnClickListener mCallback1;

  // dirty flag
  private long dirtyFlags = -1;

  static {
    // There are no included layouts and no views found only by id, so mapBindings locates both
    // views by their tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public RecordDateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots: 0 is the root container and 1 is the date label, matching the
    // casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RecordDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange never has work.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.dateView.setTag(null);
    // Stores this binding on the root so the library can find it from the view.
    setRootTag(root);
    // Position 1 comes back to onItemClick, which ignores it because this layout has one clickable
    // view.
    this.mCallback1 = new PositionClickListener(this, 1);
    // Replaces the all-ones starting value with only the full-rebind bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are swapped out under the lock, so a setter called during binding marks the next
    // pass and is not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The record is read after the flags are cleared, so a later setter marks the next pass.
    RecordDate recordRecord = this.record;
    String dateText = null;
    // 0xc is record (0x4) or full rebind (0x8). A null record formats as year 0, month 0 instead
    // of keeping the old text.
    if ((dirtyFlags & 0xcL) != 0) {
      int year = 0;
      int month = 0;
      if (recordRecord != null) {
        year = recordRecord.getYear();
        month = recordRecord.getMonth();
      }
      // getString fills the format resource with year first and month second.
      dateText = this.dateView.getResources().getString(R.string.string_format_date_y_m, year, month);
    }
    // The listener is attached on a full rebind only.
    if ((dirtyFlags & 0x8L) != 0) {
      // The same listener instance is kept for the life of the binding, so the container is never
      // left without a handler after the first pass.
      this.container.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Written under the same mask that computed dateText, so a pass with only recordItem or
      // activity bits never overwrites the label with null.
      TextViewBindingAdapter.setText(this.dateView, dateText);
    }
  }

  @Override
  public final void onItemClick(int position, View v) {
    // Fields are copied to locals so one click sees one consistent set. Nothing happens without a
    // record item, but activity and record may still be null.
    com.zw.mine.app.tally.module.records.RecordsViewModel recordItem = this.recordItem;
    android.app.Activity activity = this.activity;
    RecordDate recordRecord = this.record;
    boolean recordItemBoolean = false;
    recordItemBoolean = (recordItem) != (null);
    if (recordItemBoolean) {
      // The activity and record are passed as they are and may be null.
      recordItem.onDateClick(activity, recordRecord);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, since the full-rebind bit already covers every view.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True until the first pass clears the flags, and after any setter, even one whose bit changes
    // no view.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setRecord(@Nullable RecordDate Record) {
    // Id 5 is the value setVariable maps to this setter.
    this.record = Record;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setRecordItem(@Nullable RecordsViewModel recordItem) {
    this.recordItem = recordItem;
    synchronized(this) {
      // The recordItem and activity bits are in no executeBindings mask. Both are read only when
      // the container is clicked.
      dirtyFlags |= 0x1L;
    }
    // Id 13 matches setVariable. A rebind is still requested even though no view changes.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable Activity Activity) {
    this.activity = Activity;
    synchronized(this) {
      // Bit 0x2 alone makes executeBindings write nothing.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable is registered.
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): recordItem
      flag 1 (0x2L): activity
      flag 2 (0x4L): record
      flag 3 (0x8L): null
  flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 13, 5 and 1 go to their setters. Any other id returns false and changes nothing.
    boolean variableSet = true;
    if (13 == variableId) {
      setRecordItem((RecordsViewModel) variable);
    } else if (5 == variableId) {
      setRecord((RecordDate) variable);
    } else if (1 == variableId) {
      setActivity((Activity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
