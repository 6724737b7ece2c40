/*
 * Builds a dialog whose content view comes from the abstract createContentView. The view is
 * measured at its natural size, set as content, and shown in a window that spans the full display
 * width at that measured height. getGravity places the window at the bottom unless a subclass
 * overrides it. All of this runs from the constructor, so a subclass's createContentView executes
 * before that subclass's constructor body and field initializers.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;

/**
 * 底部对话框基类。
 */
public abstract class BottomSheetBaseDialog extends Dialog {

    /**
     * 构造方法。
     */
    public BottomSheetBaseDialog(Activity activity, @StyleRes int style) {
        super(activity, style);
        initContent(activity);
    }

    /**
     * 应用窗口尺寸和位置。
     */
    private void applyWindowSize(int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(getGravity());
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the raw display width in pixels (for example 1080 on a 1080-pixel-wide screen),
        // so the sheet spans edge to edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * 获取对话框对齐位置。
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 初始化对话框内容。
     */
    protected void initContent(Activity activity) {
        View view = createContentView(activity);
        // An unspecified spec lets the view take its natural height, which becomes the window
        // height in applyWindowSize; nothing here caps that height at the screen size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);
        applyWindowSize(view.getMeasuredHeight());
    }

    /**
     * 创建对话框内容视图。
     */
    public abstract View createContentView(Activity activity);
}
