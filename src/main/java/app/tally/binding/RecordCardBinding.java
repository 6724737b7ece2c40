/*
 * Abstract data-binding base for a record card: the constructor hands the root view and local
 * field count to ViewDataBinding and keeps non-null references to the card's views, while three
 * protected variables are filled only through abstract setters a concrete subclass implements.
 */
package app.tally.binding;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callback.RecordItem;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

public abstract class RecordCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout iconBackground;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView balanceText;

  /**
   * Bound variables start null; each is assigned only through its matching setter below, which
   * accepts null.
   */
  protected RecordsViewModel recordItem;

  protected Activity activity;

  protected RecordItem categoryModel;

  protected RecordCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView amountText, AppCompatImageView iconView,
      AppCompatImageView ivLock, FrameLayout iconBackground, TextView nameText,
      TextView tvLock, TextView noteText, TextView balanceText) {
    // Java requires the superclass call first; it gives ViewDataBinding the component, root view
    // and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.amountText = amountText;
    this.iconView = iconView;
    this.iconBackground = iconBackground;
    this.nameText = nameText;
    this.noteText = noteText;
    this.balanceText = balanceText;
  }

  /**
   * Declared nullable, so implementations must tolerate a null view model.
   */
  public abstract void setRecordItem(@Nullable RecordsViewModel recordItem);

  public abstract void setActivity(@Nullable Activity activity);

  public abstract void setCategoryModel(@Nullable RecordItem categoryModel);
}
