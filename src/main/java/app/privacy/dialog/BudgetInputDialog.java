/*
 * Bottom sheet for entering a positive budget, pre-filled with the stored one; on confirm it saves
 * the value through AppStateUtils and then notifies the listener. setupView inflates the bound
 * layout, wires the focus and click handlers, and sizes the window to the content's measured
 * height at the bottom edge. show() focuses the input once the window exists, and that focus makes
 * onFocusChanged force the soft keyboard visible. A valid confirm does not close the dialog; the
 * listener receives the dialog and decides.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.util.FloatParser;

import app.format.FormatUtils;

import app.view.ViewHelper;

import font.FontType;

import appstate.AppStateUtils;

import tally.binding.BudgetDialogBindingBase;

import com.zw.account.R;

/**
 * 预算输入的对话框。
 */
public class BudgetInputDialog extends Dialog {

    /**
     * Created in setupView during construction, so the other methods can use it without a null
     * check.
     */
    private BudgetDialogBindingBase binding;
    /**
     * Optional; when it is null a valid budget is still saved, but nothing is notified.
     */
    private BudgetInputListener listener;

    /**
     * 预算输入监听器。
     */
    public interface BudgetInputListener {
        void onConfirm(DialogInterface dialog, float budget);
    }

    /**
     * 构造方法。
     */
    public BudgetInputDialog(@NonNull Activity activity) {
        super(activity, R.style.Widget_Dialog_BottomSheet);
        setupView(activity);
    }

    private void setupView(Activity activity) {
        BudgetInputDialog dialog = this;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.tally_dialog_set_budget_month, null, false);
        ViewHelper.setFontFromAsset(binding.budgetUnit, FontType.QUICKSAND_REGULAR);
        ViewHelper.setFontFromAsset(binding.budgetInput, FontType.QUICKSAND_MEDIUM);
        float budget = AppStateUtils.getBudget(activity);
        // A stored value of zero or below counts as unset and leaves the field empty; a value such
        // as 12.5 is shown through formatTwoDecimals, with the cursor placed at the end of that
        // text.
        if (budget > 0) {
            binding.budgetInput.setText(FormatUtils.formatTwoDecimals(budget));
            binding.budgetInput.setSelection(binding.budgetInput.getText().toString().length());
        }
        // Fixed currency symbol shown beside the amount.
        binding.budgetUnit.setText("\u00a5");
        binding.budgetInput.setOnFocusChangeListener((v, hasFocus) -> dialog.onFocusChanged(v, hasFocus));
        binding.closeButton.setOnClickListener(v -> dialog.onCancelClick(v));
        binding.confirmButton.setOnClickListener(v -> dialog.onConfirmClick(activity, v));

        // 设置内容视图与对话框窗口大小
        View view = binding.getRoot();
        // Measured before setContentView so its natural height is known and can be used for the
        // window height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);
        applyWindowSize(view.getMeasuredHeight());
    }

    /**
     * 当输入框获得焦点的时候，让软键盘始终显示。
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && getWindow() != null) {
            // Applied only when focus is gained; losing focus leaves the soft input mode as it
            // was.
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
        dismiss();
    }

    /**
     * 点击确定响应。
     */
    private void onConfirmClick(Activity activity, View view) {
        String budgetString = binding.budgetInput.getText().toString();
        // Unparseable text falls back to -1, so it is rejected together with zero and negatives:
        // "abc" gives -1 and "0" gives 0, and both show the error toast, while "300" passes.
        float budget = FloatParser.parseOrDefault(budgetString, -1F);
        if (budget <= 0) {
            Toast.makeText(activity, R.string.dialog_budget_error_illegal_input, Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved before the listener runs, so the listener can already read the new budget through
        // AppStateUtils.
        AppStateUtils.saveBudget(activity, budget);
        if (listener != null) {
            listener.onConfirm(this, budget);
        }
    }

    /**
     * 设置预算输入监听器。
     */
    public BudgetInputDialog setListener(BudgetInputListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show() so the window exists; gaining focus then runs
        // onFocusChanged, which keeps the soft keyboard visible.
        binding.budgetInput.setFocusable(true);
        binding.budgetInput.requestFocus();
    }
}
