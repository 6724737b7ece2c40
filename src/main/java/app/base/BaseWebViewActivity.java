/*
 * Base activity for the web page screen; onCreate and the presenter factory cast this to
 * WebViewActivity, so that must be the concrete type. onCreate reads the url extra, attaches a
 * PageLoadListener and two JavaScript bridges to the web view, and loads the page. It then shows a
 * LoadingDialogFragment unless one is already tracked, and requests READ_PHONE_STATE when it is
 * missing. PageLoadListener later dismisses that dialog. The presenter is built lazily but forced
 * at the end of onCreate, and onDestroy clears its weak view reference.
 */
package app.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zw.account.R;
import com.xl.sdk.activity.WebViewActivity;

import app.dialog.LoadingDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.core.content.PermissionChecker;
import app.util.DialogTracker;
import app.webview.PageLoadListener;
import app.webview.WebViewPresenter;

public abstract class BaseWebViewActivity<P extends BasePresenter<?>> extends AppCompatActivity implements BaseView {

    /**
     * The first getValue builds the WebViewPresenter and later calls return that same instance, so
     * onDestroy clears the reference of the presenter created in onCreate.
     */
    public final Lazy presenterLazy;

    public BaseWebViewActivity() {

        // 初始化 Presenter
        presenterLazy = LazyKt.lazy(new Function0<P>() {
            @SuppressWarnings("unchecked")
            @Override
            public P invoke() {
                final WebViewActivity activity = (WebViewActivity) BaseWebViewActivity.this;
                return (P) new WebViewPresenter(activity);
            }
        });
    }

    /**
     * Set to true in onDestroy; nothing in this class sets it back.
     */
    public boolean destroyed;

    // ---- 权限检查 ----
    public final int permissionRequestCode = 123;
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives under the permission request code on Android 6.0+ and
        // READ_PHONE_STATE is still not granted, the permission is requested again.
        if (requestCode == permissionRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(requiredPermissions, permissionRequestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because requesting a window feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xl_activity_webview);

        // Runtime permissions exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(requiredPermissions, permissionRequestCode);
        }

        final WebViewActivity activity = (WebViewActivity) this;
        activity.webView = activity.findViewById(R.id.wv_web);
        String url = activity.getIntent().getStringExtra("url");
        // A missing url extra becomes an empty string, so loadUrl is never passed null.
        if (url == null) {
            url = "";
        }
        activity.url = url;

        // From API 23 the status bar is white with the light-status-bar flag, so its icons draw
        // dark. On API 21–22 that flag does not exist, so the bar is black to keep white icons
        // readable. Below 21 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.WHITE);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }

        // Each step checks webView, so a layout without wv_web skips the wiring and loading
        // instead of crashing.
        if (activity.webView != null) {
            activity.webView.setPageLoadListener(new PageLoadListener(activity));
        }
        if (activity.webView != null) {
            // Page scripts see the bridge under two names, "android" and "upi", each backed by its
            // own JsInterface instance.
            activity.webView.addJavascriptInterface(activity.new JsInterface(), "android");
        }
        if (activity.webView != null) {
            activity.webView.addJavascriptInterface(activity.new JsInterface(), "upi");
        }
        if (activity.webView != null) {
            activity.webView.loadUrl(activity.url);
        }

        // 显示加载对话框
        final FragmentManager fm = activity.getSupportFragmentManager();
        // A dialog already held by the FragmentManager under this tag, for example after the
        // activity is recreated, is reused rather than replaced.
        LoadingDialogFragment loadingDialog = (LoadingDialogFragment) fm.findFragmentByTag("LoadingDialog");
        final DialogTracker tracker = DialogTracker.instance;
        // The tracker is searched by class across all hosts, so nothing is shown when any
        // LoadingDialogFragment is already tracked.
        if (tracker.findDialog(LoadingDialogFragment.class) == null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
                final Bundle arguments = new Bundle();
                // Empty content makes the dialog hide its text view and show only the spinner.
                arguments.putString("content", "");
                arguments.putBoolean("canGoBack", true);
                loadingDialog.setArguments(arguments);
                // The dialog is tracked before show, so a lookup made before its view exists
                // already finds it; onCreateView calls addDialog for it again.
                tracker.addDialog(loadingDialog);
            }
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "LoadingDialog");
            }
        }

        // Forces the lazy presenter so it exists before onDestroy reads it.
        presenterLazy.getValue();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Clearing viewRef stops the presenter from reaching this activity after destroy.
        final BasePresenter<?> presenter = (BasePresenter<?>) this.presenterLazy.getValue();
        presenter.viewRef.clear();
        super.onDestroy();
    }
}
