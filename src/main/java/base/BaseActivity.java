/*
 * Base for the app's activities. onCreate colors the status bar and picks light or dark status bar
 * mode from the color's brightness. setContentView looks up and installs a toolbar, and helper
 * methods set its navigation icon and title. One loading dialog is reused across showLoadingDialog
 * calls and dismissed in onDestroy. Subclasses change the status bar color by overriding
 * getStatusBarColor.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zw.account.R;

import app.widget.popup.ProcessDialog;
import app.util.NullSafe;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected ProcessDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStatusBarColor can be overridden, so a subclass's color is the one applied here.
        applyStatusBarStyle(getStatusBarColor());
    }

    /**
     * 获取Activity StatusBarColor
     * @return #StatusBarColor ;
     */
    @ColorRes
    protected int getStatusBarColor() {
        return R.color.colorPrimaryDark;
    }

    private void applyStatusBarStyle(int statusBarColor) {
        StatusBarUtils.setStatusBarColor2(this, statusBarColor);
        // The resource resolves to an ARGB int; the masks below keep the low three bytes and
        // ignore alpha.
        int color = ResourceUtils.getColor2(this,statusBarColor);

        //计算颜色亮度
        int blue = (color & 0x000000FF) >> 0;
        int green = (color & 0x0000FF00) >> 8;
        int red = (color & 0x00FF0000) >> 16;

        // Weighted brightness from 0 to 255: pure white gives 255 and black gives 0.
        double luminance = red * 0.299 + green * 0.587 + blue * 0.114;

        // Colors at 192 or above pass true, so white takes the first branch of setLightStatusBar
        // and black takes the second.
        setLightStatusBar(luminance >= 192);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing so it does not outlive the activity.
        dismissLoading();
    }

    /**
     * Set the activity content from a layout resource.  The resource will be inflated, adding all
     * top-level views to the activity.
     *
     * @param layoutResID Resource ID to be inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looking up the toolbar here spares subclasses the call. If the layout has no view with
        // id toolbar, the field stays null.
        ensureToolbar();
    }

    /**
     * 设置状态栏亮色模式，提供使用者自己决定亮色还是暗色
     * @param lightStatusBar true: 亮色模式({@link StatusBarUtils#setDarkStatusBar(android.view.Window, int)})
     *                       false: 暗色模式({@link StatusBarUtils#setLightStatusBar(android.view.Window, int)})
     */
    protected void setLightStatusBar(boolean lightStatusBar) {
        // true calls setDarkStatusBar and false calls setLightStatusBar, as the parameter
        // description above states.
        if (lightStatusBar) {
            StatusBarUtils.setDarkStatusBar(getWindow(),getStatusBarColor());
        } else {
            StatusBarUtils.setLightStatusBar(getWindow(),getStatusBarColor());
        }
    }

    public Toolbar ensureToolbar() {
        // Searches only while the field is null. A call made before setContentView finds nothing,
        // and a later call retries. Once found, the toolbar is set as the action bar a single
        // time.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    /**
     * 设置后退按钮
     * @param listener onClick事件
     */
    protected void setBackNavigation(View.OnClickListener listener) {
        // Requires the layout to contain a toolbar, because the field is dereferenced right after
        // this call.
        ensureToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * 设置关闭按钮
     * @param listener onClick事件
     */
    protected void setCloseNavigation(View.OnClickListener listener) {
        ensureToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(listener);
    }

    protected void setToolbarTitle(CharSequence title) {
        ensureToolbar();
        // The title is set through the support action bar, which exists only if ensureToolbar
        // found a toolbar.
        NullSafe.$(getSupportActionBar(), actionBar -> actionBar.setTitle(title));
    }

    protected BaseActivity getThisActivity() {
        return this;
    }


    protected void showLoading(String message){
        showLoadingDialog(message,true,true);
    }

    public void showLoadingDialog(String message,boolean loadingCancelable,boolean canceledOnTouchOutside) {
        // Does nothing once the activity is finishing or destroyed, so no dialog is shown on a
        // window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            // A dialog that is already showing is updated in place; otherwise a new dialog is
            // built and replaces any earlier, dismissed instance.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new ProcessDialog.Builder(this)
                        .setMessage(message)
                        .setCancelable(loadingCancelable)
                        .setCanceledOnTouchOutside(canceledOnTouchOutside)
                        .build();
                loadingDialog.show();
            } else {
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(loadingCancelable);
                loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
