/*
 * Closes the web screen's loading dialog when CustomWebView calls dismissLoadingDialog, finding it
 * both by fragment tag and through DialogTracker.
 */
package app.webview;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xl.sdk.activity.WebViewActivity;
import com.xl.sdk.widgets.CustomWebView;

import java.lang.ref.WeakReference;

import app.dialog.LoadingDialogFragment;
import app.util.DialogTracker;

public final class PageLoadListener extends CustomWebView.OnPageLoadListener {
    public final WebViewActivity activity;

    public PageLoadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissLoadingDialog() {
        final FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            // The tag matches the one BaseWebViewActivity uses when it shows the dialog.
            LoadingDialogFragment oldDialog = (LoadingDialogFragment) fm.findFragmentByTag("LoadingDialog");
            if (oldDialog != null) {
                oldDialog.dismiss();
            }
            final DialogTracker tracker = DialogTracker.instance;
            // The tracker may hold a dialog that this manager does not know, or the same one
            // again, so both paths are tried; a cleared weak reference is skipped.
            WeakReference<DialogFragment> ref = tracker.findDialog(LoadingDialogFragment.class);
            if (ref != null) {
                final DialogFragment dialog = ref.get();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
