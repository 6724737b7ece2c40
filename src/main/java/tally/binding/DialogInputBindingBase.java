/*
 * Declares the input dialog's public view references, set once in the constructor, and the
 * abstract setters the subclass implements to record a value and schedule a rebind.
 */
package tally.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBindingBase extends ViewDataBinding {

  public final EditText input;

  public final TextView cancelButton;

  public final TextView confirmButton;

  public final TextView titleText;

  /**
   * Latest values from the setters, read by the subclass's executeBindings; null until set.
   */
  protected String inputValue;
  protected String inputHint;
  protected String titleValue;

  protected DialogInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, Guideline guideCenter, TextView cancelButton, TextView confirmButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  public abstract void setInputValue(String inputValue);
  public abstract void setInputHint(String inputHint);

  public abstract void setTitle(String title);
}
