/*
 * Bottom sheet with a single text input whose cancel and confirm buttons both hand the input view
 * and the dialog to a TextEditListener; confirm also passes the raw text. setupView builds the
 * data-bound layout during construction and pins the window to the bottom at the content's
 * measured height. The chained setters can then fill in text, hint and button label before show.
 * show() focuses the input, and onFocusChanged then keeps the soft keyboard visible. The buttons
 * never dismiss the dialog themselves; closing is left to the listener.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zw.account.R;

import tally.binding.DialogInputBindingBase;

/**
 * 文字编辑的对话框。通过底部弹出，包含了一个输入框，以及取消和确认按钮。
 */
public class TextEditDialog extends Dialog {

    private DialogInputBindingBase binding;
    /**
     * Optional; with no listener set, both buttons do nothing.
     */
    private TextEditListener listener;

    /**
     * 对话框监听器。
     */
    public interface TextEditListener {
        void onCancel(EditText valueInput, DialogInterface dialog);
        void onConfirm(EditText valueInput, DialogInterface dialog, String value);
    }

    /**
     * 构造方法。
     */
    public TextEditDialog(@NonNull Activity activity) {
        super(activity, R.style.Widget_Dialog_BottomSheet);
        setupView(activity);
    }

    private void setupView(Activity activity) {
        TextEditDialog dialog = this;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.tally_dialog_text_edit, null, false);
        binding.input.setOnFocusChangeListener((v, hasFocus) -> dialog.onFocusChanged(v, hasFocus));
        binding.cancelButton.setOnClickListener(v -> dialog.onCancelClick(v));
        binding.confirmButton.setOnClickListener(v -> dialog.onConfirmClick(v));

        // 设置内容视图与窗口大小，使其在屏幕底部显示。
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);
        applyWindowSize(view.getMeasuredHeight());
    }

    /**
     * 当输入框获得焦点的时候，让软键盘始终显示。
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 设置窗口的大小与位置。
     */
    private void applyWindowSize(int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * 点击取消响应。
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel(binding.input, this);
        }
    }

    /**
     * 点击确定响应。
     */
    private void onConfirmClick(View view) {
        // The text is passed without checks, so an empty or blank string reaches the listener as
        // is.
        String value = binding.input.getText().toString();
        if (listener != null) {
            listener.onConfirm(binding.input, this, value);
        }
    }

    /**
     * 设置输入框内容。
     */
    public TextEditDialog setText(String text) {
        binding.setInputValue(text);
        // Bindings are applied immediately so that getText() below returns the new text and the
        // cursor lands after its last character, for example at 5 for "hello".
        binding.executePendingBindings();
        binding.input.setSelection(binding.input.getText().length());
        return this;
    }

    /**
     * 设置输入框的 Hint。
     */
    public TextEditDialog setHint(String hint) {
        // Unlike setText, this does not execute pending bindings, so the hint appears on the next
        // binding pass.
        binding.setInputHint(hint);
        return this;
    }

    /**
     * 设置输入框回调。
     */
    public TextEditDialog setListener(TextEditListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置提交按钮的文本内容。
     */
    public TextEditDialog setConfirmText(String confirmText) {
        // Stored in the binding variable named title; like setHint, it applies on the next binding
        // pass.
        binding.setTitle(confirmText);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Focus comes after super.show() so the window exists; gaining focus runs onFocusChanged,
        // which forces the soft keyboard to stay visible.
        binding.input.setFocusable(true);
        binding.input.requestFocus();
    }
}
