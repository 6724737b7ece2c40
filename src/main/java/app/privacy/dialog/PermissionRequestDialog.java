/*
 * Centred dialog that lists the requested permissions, one inflated row per permission with a
 * label and description from PermissionMessages. Confirm and cancel clicks go to a
 * PermissionDialogListener. Construction builds the whole view and sizes the window to 80% of the
 * display width with wrapped height, so the chained setters change text on views that already
 * exist. Neither button dismisses the dialog; the listener receives it and decides.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.permission.PermissionMessages;

import app.util.CollectionUtils;

import com.zw.account.R;

import java.util.List;

/**
 * 权限申请的对话框。
 */
public class PermissionRequestDialog extends Dialog {

    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    /**
     * Both button handlers call this without a null check, so setListener must be called before
     * the user can press a button.
     */
    private PermissionDialogListener listener;

    /**
     * 权限对话事件监听器。
     */
    public interface PermissionDialogListener {
        void onConfirm(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
    }

    /**
     * 构造方法。
     */
    public PermissionRequestDialog(@NonNull Activity activity, List<String> permissions) {
        super(activity, R.style.Widget_Dialog);
        setupView(activity, permissions);
    }

    /**
     * 初始化对话框视图。
     */
    private void setupView(Activity activity, List<String> permissions) {
        // 创建内容视图，并获取内部组件。
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_permission_req, null, false);
        titleView = view.findViewById(R.id.tvTitle);
        cancelView = view.findViewById(R.id.tvCancel);
        confirmView = view.findViewById(R.id.tvConfirm);

        // 向权限项目列表添加具体权限内容
        LinearLayout permissionList = view.findViewById(R.id.lyPermissions);
        // Each callback inflates and appends one row for one permission string.
        CollectionUtils.forEachIndexed(permissions, (count, index, permission)
                -> addPermissionItem(activity, permissionList, count, index, permission));

        // 设置关于权限请求操作的按钮的监听器。
        PermissionRequestDialog dialog = this;
        confirmView.setOnClickListener(v -> dialog.onConfirmClick(v));
        cancelView.setOnClickListener(v -> dialog.onCancelClick(v));
        setContentView(view);
        applyWindowSize();
    }

    /**
     * 添加一个具体的权限项目到权限项目列表。
     */
    private static void addPermissionItem(Activity activity, LinearLayout permissionList, int count, int index, String permission) {
        // 装载一个权限项目的视图并且获取内部组件
        View item = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_permission_req_item, null, false);
        // Inflated without a parent, so the row's root layout attributes are not applied; addView
        // gives it permissionList's default layout params.
        TextView nameText = item.findViewById(R.id.tvPermissionName);
        TextView descText = item.findViewById(R.id.tvPermissionDesc);

        // 设置权限名字和权限描述
        nameText.setText(PermissionMessages.getPermissionLabel(activity, permission));
        descText.setText(PermissionMessages.getPermissionDescription(activity, permission));
        // Rows are appended, so they appear in the order in which the callbacks run.
        permissionList.addView(item);
    }

    /**
     * 调节窗口大小和位置。
     */
    private void applyWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the display width in pixels, truncated: a 1080-pixel display gives 864, and a
        // 1081-pixel display also gives 864 (864.8 cut down).
        params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8F);
        // Height follows the content, so the number of permission rows decides how tall the dialog
        // is.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 点击确定之后。
     */
    private void onConfirmClick(View view) {
        // Only reports the click; dismissing is left to the listener through the dialog passed in.
        listener.onConfirm(this);
    }

    /**
     * 点击取消之后。
     */
    private void onCancelClick(View view) {
        listener.onCancel(this);
    }

    /**
     * 设置权限对话回调。
     */
    public PermissionRequestDialog setListener(PermissionDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置对话框中的确定按钮的文字。
     */
    public PermissionRequestDialog setConfirmText(CharSequence charSequence) {
        // The views exist from construction on, so this and setTitleText can be chained right
        // after the constructor.
        confirmView.setText(charSequence);
        return this;
    }

    /**
     * 设置标题文本。
     */
    public PermissionRequestDialog setTitleText(CharSequence title) {
        this.titleView.setText(title);
        return this;
    }
}
