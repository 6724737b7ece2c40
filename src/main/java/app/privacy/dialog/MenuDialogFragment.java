/*
 * DialogFragment that shows the menu as a three-column grid and carries out the view model's
 * navigation events. onCreateView inflates the layout, gets a TallyMenuViewModel scoped to this
 * fragment, builds the adapter, and then observes two LiveData. Menu items go to the adapter. Each
 * navigation event is a callback invoked with this fragment, so it can dismiss the fragment or
 * route elsewhere. The static show method is the entry point.
 */
package app.privacy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ValueCallback;

import com.zw.account.R;

import java.util.List;

import tally.binding.MenuBinding;

/**
 * 作为 Menu 菜单界面的 {@link DialogFragment} 。
 */
public class MenuDialogFragment extends DialogFragment {

    private MenuBinding binding;
    private TallyMenuViewModel viewModel;
    private MenuAdapter menuAdapter;

    /**
     * 处理来自 ViewModel 的导航事件（关闭 Dialog 或跳转页面）。
     */
    private void handleNavigationEvent(ValueCallback<DialogFragment> callback) {
        // Events arrive as callbacks rather than plain values, so the view model can act on the
        // fragment (dismiss it, read its activity) without keeping a reference to it.
        if (callback != null) {
            callback.onValue(this);
        }
    }

    /**
     * 初始化 RecyclerView。
     */
    private void setupRecyclerView() {
        RecyclerView list = binding.menuRecycler;
        // Three columns: the four items from TallyMenuViewModel fill one row of three and a second
        // row of one.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Created before observeViewModel, so the first menu-items delivery, which arrives once
        // the lifecycle is started, finds an adapter.
        menuAdapter = new MenuAdapter(viewModel);
        list.setAdapter(menuAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Tally_Menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tally_dialog_menu, container, false);
        // Scoped to this fragment's ViewModelStore and obtained before setupRecyclerView, which
        // hands it to the adapter.
        viewModel = ViewModelProviders.of(this).get(TallyMenuViewModel.class);

        setupRecyclerView();
        observeViewModel();

        return binding.getRoot();
    }

    /**
     * 设置点击处理器与 LiveData 监听。
     */
    private void observeViewModel() {
        // The layout binding gets the same view model as its handler, so bindings in the menu
        // layout can call its methods.
        binding.setHandler(this.viewModel);

        // 菜单列表数据变化
        viewModel.getMenuItems().observe(this, this::onMenuItemsChanged);

        // 导航与关闭事件。
        viewModel.getNavigationEvent().observe(this, this::handleNavigationEvent);
    }

    private void onMenuItemsChanged(List<TallyMenuItem> items) {
        menuAdapter.submitItems(items);
    }

    /**
     * 显示 Menu 菜单界面的 Dialog。
     */
    public static void show(FragmentActivity activity) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "menu_dialog");
    }
}
