/*
 * A centered progress dialog with an optional message, created only through Builder. build makes a
 * new dialog and applies the two cancel flags, which are both off unless the caller sets them, and
 * then the message. The constructor inflates the layout, measures it with no limits and sizes the
 * window to half the screen width and the content height plus 30dp.
 */
package app.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zw.account.R;

import app.util.UiUtils;

public class ProcessDialog extends Dialog {

    private TextView messageView;

    private ProcessDialog(Context context) {
        super(context, R.style.Widget_Dialog_Process);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_dialog_process, null);
        messageView = root.findViewById(R.id.tvText);
        // An unspecified spec for both dimensions gives the content's own height. The
        // window is that plus 30dp tall and half the screen wide.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = root.getMeasuredHeight();
        this.setContentView(root);
        Window window = this.getWindow();
        // Without a window the sizing and centering are skipped and the dialog keeps its default
        // layout.
        if (window == null) return;
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels / 2,
                height + UiUtils.dp2px(context, 30));
        window.setGravity(Gravity.CENTER);
    }

    public void setMessage(String string) {
        // A null or empty message hides the text view, and in that case the earlier text stays in
        // it.
        messageView.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(string)) {
            messageView.setText(string);
        }
    }

    public static class Builder {

        private Context context;

        private String message;
        /**
         * By default neither back nor an outside touch cancels the dialog.
         */
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public ProcessDialog build() {
            // Each build call creates a separate dialog and does not show it.
            ProcessDialog dialog = new ProcessDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A message never set stays null, which hides the text line.
            dialog.setMessage(message);

            return dialog;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
