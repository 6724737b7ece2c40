/*
 * View model behind the menu dialog. It builds the four fixed menu entries once at construction,
 * publishes them, and turns clicks into navigation events. Each event is a ValueCallback that the
 * observing fragment invokes with itself, so dismissing and routing act on the live fragment. The
 * records and chart routes go through LoginGuard.runIfLoggedIn, and every other route goes
 * straight to ARouter.
 */
package app.privacy.dialog;

import android.app.Application;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.ResourceUtils;

import app.viewmodel.ToastViewModel;
import app.viewmodel.ValueCallback;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import auth.LoginGuard;

/**
 * 用于管理 Menu 菜单底部 Dialog 的 ViewModel。
 */
public class TallyMenuViewModel extends ToastViewModel {

    /**
     * Set only in loadMenuItems, so every observer receives the same four-item list.
     */
    private MutableLiveData<List<TallyMenuItem>> menuItems = new MutableLiveData<>();
    /**
     * Holds the latest callback; as LiveData keeps its current value, an observer that attaches
     * later receives that same callback.
     */
    private MutableLiveData<ValueCallback<DialogFragment>> navigationEvent = new MutableLiveData<>();

    public TallyMenuViewModel(Application application) {
        super(application);
        loadMenuItems();
    }

    /**
     * 初始化把所有 Menu 列表都加入。
     */
    private void loadMenuItems() {
        List<TallyMenuItem> items = new ArrayList<>();
        // Labels and icons are resolved through the Application at construction. The route string
        // is what navigate switches on, so a route added here without a matching case takes the
        // direct ARouter path.
        items.add(new TallyMenuItem(ResourceUtils.getString2(getApplication(), R.string.menu_tall_about), "/app/tally/about", ResourceUtils.getDrawable(getApplication(), R.drawable.ic_about)));
        items.add(new TallyMenuItem(ResourceUtils.getString2(getApplication(), R.string.menu_tally_setting), "/app/tally/setting", ResourceUtils.getDrawable(getApplication(), R.drawable.ic_settings)));
        items.add(new TallyMenuItem(ResourceUtils.getString2(getApplication(), R.string.menu_tally_records), "/app/tally/records", ResourceUtils.getDrawable(getApplication(), R.drawable.ic_list)));
        items.add(new TallyMenuItem(ResourceUtils.getString2(getApplication(), R.string.menu_tally_chart), "/app/tally/chart", ResourceUtils.getDrawable(getApplication(), R.drawable.ic_chart)));
        // setValue needs the main thread; the constructor runs there when the fragment's
        // onCreateView obtains this view model.
        menuItems.setValue(items);
    }

    /**
     * 把所有 LiveData 暴露出来给其它组件使用。
     */
    LiveData<List<TallyMenuItem>> getMenuItems() {
        return menuItems;
    }
    LiveData<ValueCallback<DialogFragment>> getNavigationEvent() {
        return navigationEvent;
    }

    /**
     * 关闭对话框。
     */
    public void emitDismiss() {
        // The event is the method reference DialogFragment::dismiss, applied to whichever fragment
        // handles it.
        navigationEvent.setValue(DialogFragment::dismiss);
    }

    /**
     * 点击某个 Menu 项目之后，传递导航事件。
     */
    public void onMenuItemClick(TallyMenuItem item) {
        if (item == null) {
            return;
        }
        // Navigation is deferred: nothing happens until the fragment's observer invokes this
        // callback with itself.
        navigationEvent.setValue(fragment -> navigate(item, fragment));
    }

    /**
     * 导航方法。
     */
    private static void navigate(TallyMenuItem item, DialogFragment dialog) {
        // Nothing happens while this returns null, including the dismiss call.
        if (dialog.getActivity() == null) {
            return;
        }
        // The dialog is dismissed before routing, so for guarded routes it is already closed while
        // LoginGuard runs.
        dialog.dismiss();
        // 记录和图表页面先经过 LoginGuard 再跳转
        switch (item.getRoute()) {
            case "/app/tally/records":
            case "/app/tally/chart":
                // The dialog reference is captured, and navigateDirect reads its activity again
                // when the guard's callback runs.
                LoginGuard.runIfLoggedIn(dialog.getActivity(),
                        () -> navigateDirect(item, dialog));
                break;
            case "/app/tally/about":
            case "/app/tally/setting":
            default:
                // The about and setting routes, and any unknown route, navigate with the dialog's
                // activity as context.
                ARouter.getInstance().build(item.getRoute()).navigation(dialog.getActivity());
        }
    }

    /**
     * 执行页面跳转。
     */
    private static void navigateDirect(TallyMenuItem item, DialogFragment dialog) {
        ARouter.getInstance().build(item.getRoute()).navigation(dialog.getActivity());
    }
}
