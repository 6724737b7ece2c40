/*
 * Builds and shows a drop-down menu of icon-and-title rows beside an anchor view. Callers chain
 * addItem and setOnItemClickListener, then call show, which inflates one row per item in insertion
 * order, measures the whole menu and asks the OffsetCalculator where to place it. A row click
 * passes the window and its MenuItem to the listener; the click handler does not dismiss the
 * window itself.
 */
package app.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;
import app.util.UiUtils;

/**
 * 弹框菜单
 */
public class PopupMenu {

    private Activity activity;

    private OnMenuItemClickListener listener;

    private List<MenuItem> items = new ArrayList<>();

    /**
     * The default calculator inherits the base offsets, which put the menu's right edge 10px left
     * of the anchor's right edge.
     */
    private OffsetCalculator offsetCalculator = new DefaultOffsetCalculator();

    public PopupMenu(Activity activity) {
        this.activity = activity;

        int dp2px = UiUtils.dp2px(activity, 12);
    }

    public PopupMenu addItem(int itemId, @DrawableRes int icon, String title) {
        MenuItem item = new MenuItem();
        item.setItemId(itemId);
        // An icon resource of 0 means no icon, and show then hides that row's icon view.
        item.setIcon(icon != 0 ? ResourceUtils.getDrawable(activity, icon) : null);
        item.setTitle(title);
        // Items keep insertion order, and duplicate ids are accepted.
        items.add(item);
        return this;
    }

    public PopupMenu setOnItemClickListener(OnMenuItemClickListener l) {
        this.listener = l;
        return this;
    }

    public void show(View anchor) {
        // Each call builds a new window and new row views from the current item list.
        PopupWindow window = new PopupWindow(activity);
        int itemHeight = UiUtils.dp2px(activity, 45);
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.layout_popup_menu, null);
        for (int i = 0; i < items.size(); i++) {
            View itemView = inflater.inflate(R.layout.layout_popup_menu_item, null);
            ImageView iconView = itemView.findViewById(R.id.iv_icon);
            TextView textView = itemView.findViewById(R.id.tv_text);
            View viewDividerLine = itemView.findViewById(R.id.view_divider_line);

            // Every row spans the menu width at a fixed 45dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            menuView.addView(itemView, params);

            MenuItem item = items.get(i);
            textView.setText(item.getTitle());
            if (item.getIcon() != null) {
                iconView.setImageDrawable(item.getIcon());
            } else {
                iconView.setVisibility(View.GONE);
            }
            // The lambda captures this iteration's item and window, so each row reports its own
            // item.
            itemView.setOnClickListener((v) -> onItemClick(window, item, v));

            // Only the last row hides its divider, so no line is drawn below the menu.
            if ((i == items.size() - 1)) {
                viewDividerLine.setVisibility(View.GONE);
            }
        }

        // With no size limits the menu reports its natural width and height, which set the window
        // size.
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int donorWidth = anchor.getWidth();
        int donorHeight = anchor.getHeight();
        // Adds 20px to the measured width.
        int menuWidth = menuView.getMeasuredWidth() + 20;
        int menuHeight = menuView.getMeasuredHeight();

        // Example: a 60px menu at density 3 gives max(80, 300 + 20) = 320px.
        menuWidth = Math.max(menuWidth, UiUtils.dp2px(activity, 100) + 20); // 最小宽度

        // Example: a 320px menu on a 100px-wide anchor gives x = -230, and showAsDropDown measures
        // x from the anchor's left edge.
        int offsetX = offsetCalculator.getX(menuWidth, menuHeight, donorWidth, donorHeight);
        int offsetY = offsetCalculator.getY(menuWidth, menuHeight, donorWidth, donorHeight);

        window.setWidth(menuWidth);
        window.setHeight(menuHeight);
        window.setContentView(menuView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a touch outside the popup close it.
        window.setFocusable(true);
        window.showAsDropDown(anchor, offsetX, offsetY);
    }

    private void onItemClick(PopupWindow window, MenuItem item, View view) {
        // With no listener a click does nothing and the window stays open.
        if (listener != null) listener.onMenuItemClick(window, item);
    }

    /**
     * getItemId returns the field named icon, which setItemId fills; the drawable is kept in
     * iconDrawable.
     */
    public class MenuItem {

        private int icon;
        private Drawable iconDrawable;
        private String title;

        public Drawable getIcon() {
            return iconDrawable;
        }

        public int getItemId() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(Drawable drawable) {
            this.iconDrawable = drawable;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItemId(int itemId) {
            this.icon = itemId;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(PopupWindow menu, MenuItem item);
    }

    /**
     * Adds nothing, so both offsets come from the base class.
     */
    private class DefaultOffsetCalculator extends OffsetCalculator {

    }

    /**
     * 偏移量计算器
     * 用于强制将菜单框正确偏移在锚定View的周围固定位置
     */
    public static abstract class OffsetCalculator {

        /**
         * 计算锚定View应该与菜单框偏移的X坐标
         *
         * @param menuWidth 菜单实际宽度
         * @param menuHeight 菜单实际高度
         * @param donorWidth 锚定View宽度
         * @param donorHeight 锚定View高度
         */
        public int getX(int menuWidth, int menuHeight, int donorWidth, int donorHeight) {
            // Example: menu 320, anchor 100 gives -320 + 100 - 10 = -230, placing the menu's right
            // edge at anchor.left + 90, which is 10px inside the anchor's right edge.
            return -menuWidth + donorWidth - 10;
        }

        /**
         * 计算锚定View应该与菜单框偏移的Y坐标
         *
         * @param menuWidth 菜单实际宽度
         * @param menuHeight 菜单实际高度
         * @param donorWidth 锚定View宽度
         * @param donorHeight 锚定View高度
         */
        public int getY(int menuWidth, int menuHeight, int donorWidth, int donorHeight) {
            // No vertical shift, so the menu opens directly below the anchor.
            return 0;
        }
    }
}
