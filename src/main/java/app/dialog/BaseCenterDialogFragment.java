/*
 * Base dialog fragment that sizes its window when it starts. onStart first applies the cancel
 * settings and gravity stored by the setters, and makes the window full width with wrapped height.
 * It then measures the activity's default display and sets the layout to full width and nine
 * tenths of the display height. super.onStart runs only after this setup.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCenterDialogFragment extends DialogFragment {
    /**
     * These defaults apply until a setter runs; the setters only store values, which take effect
     * on the next onStart.
     */
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelable = true;
    private int windowAnimations;

    private void applyWindowAttributes(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window there is nothing to size, so the dialog is left as it is.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // 0 means no animation style was given, which leaves the window's default.
        if (windowAnimations != 0) {
            window.setWindowAnimations(windowAnimations);
        }
    }

    public final void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }

    public final void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.setCancelable(cancelable);
            applyWindowAttributes(dialog);
        }
        if (getDialog() != null) {
            // Stays all zero if there is no activity, window manager or display.
            DisplayMetrics dm = new DisplayMetrics();
            Activity context = getActivity();
            if (context != null) {
                WindowManager windowManager = context.getWindowManager();
                if (windowManager != null) {
                    Display display = windowManager.getDefaultDisplay();
                    if (display != null) {
                        display.getMetrics(dm);
                    }
                }
            }
            Dialog dialogFragment = getDialog();
            // Throws if the dialog or its window is missing at this point.
            Intrinsics.checkNotNull(dialogFragment);
            Window window = dialogFragment.getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams paramsFragment = window.getAttributes();
            paramsFragment.gravity = Gravity.CENTER;
            Dialog attributesDialog = getDialog();
            Window dialogWindow = attributesDialog == null ? null : attributesDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setAttributes(paramsFragment);
            }

            Dialog layoutDialog = getDialog();
            if (layoutDialog != null) {
                Window fragmentWindow = layoutDialog.getWindow();
                if (fragmentWindow != null) {
                    // Example: a display 2000 pixels high gives a window 1800 pixels high; the
                    // cast drops any fraction.
                    fragmentWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels * 0.9));
                }
            }
        }
        super.onStart();
    }
}
