/*
 * Hosts the ledger home screen: a pull-to-refresh list fed by HomeViewModel, a search menu entry,
 * and the first-run privacy and permission prompts. onCreate binds the layout, registers the view
 * model as a lifecycle observer, builds the list and subscribes to the view model's items and
 * loading LiveData. If the privacy terms are not yet accepted, a dialog asks first; accepting
 * initializes the app and moves on to the permission request, while refusing exits the process. A
 * pull on the refresh layout calls loadData, and refreshing stops once loading turns false or
 * null.
 */
package com.zw.mine.app.tally.module.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xl.sdk.XLSdk;
import com.zw.account.R;
import com.zw.mine.app.tally.module.records.RecordsViewModel;
import com.zw.mine.app.tally.module.search.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ResourceUtils;
import app.util.UiUtils;

import app.permission.PermissionRequester;

import app.privacy.dialog.PermissionRequestDialog;
import app.privacy.dialog.PrivacyDialogFragment;

import base.BaseActivity;

import app.recycler.decor.SpacingItemDecoration;

import helper.PermissionUtils;
import helper.AppInitializer;

import app.refresh.view.RefreshHeaderView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import kotlin.Unit;

import appstate.AppStateUtils;

import auth.LoginGuard;

import app.money.HomeItem;

/**
 * 账本主页
 */
public class HomeActivity extends BaseActivity {

    private HomeActivityBinding binding;
    private HomeViewModel viewModel;
    private TwinklingRefreshLayout refreshLayout;
    private HomeAdapter adapter;
    private PermissionRequester permissionHelper;
    /**
     * These are checked on every start. When both storage entries are missing, the dialogs list
     * them as one.
     */
    private String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private void initViews() {
        refreshLayout = binding.refreshLayout;

        // Every pull-down asks the view model to reload. The spinner is stopped in onRefreshDone,
        // not here.
        refreshLayout.setHeaderView(new RefreshHeaderView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                viewModel.loadData();
            }
        });

        RecyclerView recyclerView = binding.recyclerView;
        // RecordsViewModel is scoped to this activity, so every ViewModelProviders.of(this) lookup
        // gets the same instance. The adapter receives both view models.
        RecordsViewModel recordsViewModel = ViewModelProviders.of(this).get(RecordsViewModel.class);
        adapter = new HomeAdapter(this, viewModel, recordsViewModel);

        // No item gets spacing except the last one, which gets an 80dp bottom inset.
        SpacingItemDecoration spacing = new SpacingItemDecoration(0, 0, 0, 0);
        spacing.setLastItemInsets(0, 0, 0, UiUtils.dp2px(this, 80.0F));

        recyclerView.addItemDecoration(spacing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 检查并请求所需权限
     */
    private void requestStoragePermissions() {
        // Returns the entries of requiredPermissions not yet granted; an empty result means there
        // is nothing to ask.
        String[] denied = permissionHelper.filterUngranted(getThisActivity(), requiredPermissions);

        if (denied.length == 0) {
            return;
        }

        // Copied into an ArrayList because Arrays.asList gives a fixed-size list whose remove
        // would throw.
        List<String> deniedList = new ArrayList<>(Arrays.asList(denied));

        // 读写存储权限都未授予时只展示写权限
        if (deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Only the dialog's list is trimmed; the system request below still uses the full
            // denied array.
            deniedList.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        String appName = ResourceUtils.getString(getThisActivity(), R.string.app_name);
        String title = ResourceUtils.getFormattedString(getThisActivity(), R.string.permission_req_title_format, appName);
        String openLabel = ResourceUtils.getString(getThisActivity(), R.string.permission_req_open);

        // This first dialog explains the request. Only its confirm button triggers the system
        // prompt, and cancel just closes it.
        new PermissionRequestDialog(getThisActivity(), deniedList)
                .setTitleText(title)
                .setConfirmText(openLabel)
                .setListener(new PermissionRequestDialog.PermissionDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Results come back through onRequestPermissionsResult, which forwards
                        // them to permissionHelper. Any refusal then opens the settings dialog.
                        permissionHelper.requestPermissions(true, denied, new PermissionRequester.PermissionCallback() {
                            @Override
                            public void onGranted(boolean allGranted, String[] granted) {
                            }

                            @Override
                            public void onPermissionDenied(String[] denied) {
                                showPermissionSettingsDialog(denied);
                            }
                        });
                    }
                }).show();
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Receives the privacy dialog's answer: true runs AppInitializer and then the permission flow,
     * and false ends the process at once. The lambda in onCreate ignores the null it returns.
     */
    private Unit onPrivacyConfirmed(Boolean isConfirmed){
        if(isConfirmed){
            AppInitializer.init(this);
            requestStoragePermissions();
        }else{
            System.exit(0);
        }
        return null;
    }

    private void submitItems(List<HomeItem> items) {
        adapter.updateItems(items);
    }

    // 引导用户去开启权限
    private void showPermissionSettingsDialog(String[] denied) {
        // Same trimming as in requestStoragePermissions: when both storage permissions were
        // refused, only the write one is listed.
        List<String> deniedList = new ArrayList<>(Arrays.asList(denied));

        if (deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            deniedList.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        String appName = ResourceUtils.getString(getThisActivity(), R.string.app_name);
        String title = ResourceUtils.getFormattedString(getThisActivity(), R.string.permission_req_title_format, appName);
        String settingsLabel = ResourceUtils.getString(getThisActivity(), R.string.permission_req_go_open);

        new PermissionRequestDialog(getThisActivity(), deniedList)
                .setTitleText(title)
                .setConfirmText(settingsLabel)
                .setListener(new PermissionRequestDialog.PermissionDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Unlike the first dialog, this one sends the user to the system settings
                        // page instead of asking again.
                        PermissionUtils.openPermissionSettings(getThisActivity());
                    }
                }).show();
    }

    private void onRefreshDone(Boolean loading) {
        // Null or false means loading has finished, and true keeps the header spinning. For
        // example, loadData sets true and onDataLoaded later sets false, so only the second value
        // stops refreshing.
        if (loading == null || !loading) {
            refreshLayout.finishRefreshing();
        }
    }

    private void observeViewModel() {
        binding.setActivity(this);
        binding.setViewModel(viewModel);

        // Both observers are bound to this activity's lifecycle. Each new list replaces the
        // adapter's items.
        viewModel.getItems().observe(this, this::submitItems);
        viewModel.getLoading().observe(this, this::onRefreshDone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.module_home_activity_home);

        ViewModelProvider provider = ViewModelProviders.of(this);
        viewModel = provider.get(HomeViewModel.class);
        // Through HomeViewModel's lifecycle methods, ON_CREATE registers it on EventBus and
        // ON_DESTROY unregisters it.
        getLifecycle().addObserver(viewModel);

        // initViews must run after viewModel is assigned, since the adapter is built with it.
        initViews();
        observeViewModel();

        // Must exist before either branch below, since the permission flow in both branches calls
        // permissionHelper.
        permissionHelper = new PermissionRequester(getThisActivity());

        // On first start the privacy dialog is shown; on later starts the code goes straight to
        // the permission check.
        if (!AppStateUtils.isPrivacyAccepted(this)) {
            // 隐私条款弹框
            PrivacyDialogFragment dialogFragment = new PrivacyDialogFragment();
            dialogFragment.setListener(isConfirmed -> {
                onPrivacyConfirmed(isConfirmed);
                 return null;
            }).show(getSupportFragmentManager(), "PrivacyCheckDialog");
        } else {
            requestStoragePermissions();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_tally_main, menu);
        menu.findItem(R.id.menu_debug).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == R.id.menu_search) {
            // The search screen is started through LoginGuard.run rather than directly.
            LoginGuard.run(getThisActivity(), ()->{ openSearch();});
        }else if (itemID == R.id.menu_debug) {
            XLSdk.enterAdList(this);
        }
        // The superclass result is returned for every item, whether it was handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to permissionHelper, which the request made in
        // requestStoragePermissions depends on.
        permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
    }
}
