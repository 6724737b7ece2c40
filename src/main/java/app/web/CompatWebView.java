/*
 * Wraps WebView so that every constructor builds the view on the context returned by wrapContext,
 * which swaps in a configuration context on some API levels.
 */
package app.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CompatWebView extends WebView {

    public CompatWebView(Context context) {
        super(wrapContext(context));
    }

    public CompatWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * At any other level, including 17 and 23, ctx is returned unchanged and the view keeps the
     * caller's context.
     */
    public static Context wrapContext(Context ctx) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // On API 18 to 22 the WebView is built on a context with an empty Configuration
            Context ctx2 = ctx.createConfigurationContext(new Configuration());
            return ctx2;
        }
        return ctx;
    }
}
