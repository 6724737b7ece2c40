/*
 * Shows short toasts from any thread using the application context held in XLSdk. showToast goes
 * to showToastSafe, which shows the toast directly on the main thread and otherwise posts
 * showToastInternal to the main looper.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xl.sdk.XLSdk;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {

    /**
     * Runs on the main thread through the Runnable posted by showToastSafe.
     */
    public static final void showToastInternal(final CharSequence text) {
        // Throws if text is null, even on the posted path.
        Intrinsics.checkNotNullParameter(text, "$text");
        Toast.makeText(XLSdk.appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static final void showToast(CharSequence text) {
        // A null text throws here, before any thread check.
        Intrinsics.checkNotNullParameter(text, "text");
        showToastSafe(text);
    }

    public static final void showToastSafe(final CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // A Toast needs a Looper thread. On the main thread it is shown at once, and from any
        // other thread it is posted to the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(XLSdk.appContext, text, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Handler on the main looper is created for every off-thread call, and the toast
        // appears after the current main-thread work.
        new Handler(Looper.getMainLooper()).post(() -> {
            showToastInternal(text);
        });
    }

}
