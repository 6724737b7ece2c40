/*
 * Sets up process-wide objects when the app process starts and tracks activity lifetimes to update
 * a loading flag in StateHolder. onCreate stores the instance behind getAppContext and initializes
 * StateHolder, an OcrEngine, LoadingLayout defaults, ARouter and XLSdk. It then registers a
 * callback whose created-minus-destroyed counter calls onAppForeground at the first activity and
 * onAppBackground when the count falls back to zero. AppInitializer runs only in the main process.
 */
package com.zw.mine;

import androidx.multidex.MultiDex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatDelegate;

import com.calrator.ocrlibrary.OcrEngine;
import com.coderpage.base.widget.LoadingLayout;
import com.xl.sdk.XLSdk;
import com.zw.account.R;

import app.util.UiUtils;

import app.state.StateHolder;

import helper.AppInitializer;

import appstate.AppStateUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class MineApp extends Application {

    /**
     * Null until onCreate assigns it, so getAppContext returns null if called earlier, for example
     * from attachBaseContext.
     */
    private static Application appInstance;

    public static OcrEngine ocrEngine;
    /**
     * Counts activities created minus destroyed, not started minus stopped, so a stopped but still
     * existing activity keeps it above zero.
     */
    private int activityCount = 0;
    private ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityCount += 1;
            // Only the change from 0 to 1 triggers onAppForeground; creating a second activity
            // (count 2) does nothing.
            if(activityCount == 1) {
                onAppForeground();
            }
        }
        @Override
        public void onActivityStarted(Activity activity) {}
        @Override
        public void onActivityResumed(Activity activity) {}
        @Override
        public void onActivityPaused(Activity activity) {}
        @Override
        public void onActivityStopped(Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
        @Override
        public void onActivityDestroyed(Activity activity) {
            activityCount -= 1;
            if(activityCount == 0) {
                onAppBackground();
            }
        }
    };

    private void onAppBackground() {
        // Sets loading to true only when AppStateUtils reports background; otherwise the flag is
        // left as it was.
        if(AppStateUtils.isAppInBackground(getAppContext())) {
            StateHolder.getInstance().setLoading(true);
        }
    }

    public static Application getAppContext() {
        return appInstance;
    }

    private void initLoadingLayouts() {
        SparseArray<LoadingLayout.StatusConfig> configs = LoadingLayout.getGlobalConfig();
        LoadingLayout.StatusConfig empty = new LoadingLayout.StatusConfig();
        empty.setImage(R.drawable.ic_loading_layout_empty);
        empty.setMessage(UiUtils.getStringSafe(this, R.string.loading_layout_message_empty));
        empty.setMessageStyle(R.style.TextAppearance_LoadingMessage);
        empty.setButtonBackground(R.drawable.bg_accent_btn_round);
        empty.setButtonText(UiUtils.getStringSafe(this, R.string.loading_layout_button_positive_text_empty));
        empty.setButtonStyle(R.style.TextAppearance_LoadingPositiveButton);
        LoadingLayout.StatusConfig error = new LoadingLayout.StatusConfig();
        error.setImage(R.drawable.ic_loading_layout_empty);
        error.setMessage(UiUtils.getStringSafe(this, R.string.loading_layout_message_error));
        error.setMessageStyle(R.style.TextAppearance_LoadingMessage);
        error.setButtonBackground(R.drawable.bg_accent_btn_round);
        error.setButtonText(UiUtils.getStringSafe(this, R.string.loading_layout_button_positive_text_error));
        error.setButtonStyle(R.style.TextAppearance_LoadingPositiveButton);
        // Keys 0 and 1 get default StatusConfig objects, 2 the empty config and 3 the error
        // config; appending in ascending key order lets SparseArray.append add each at the end.
        configs.append(0, new LoadingLayout.StatusConfig());
        configs.append(1, new LoadingLayout.StatusConfig());
        configs.append(2, empty);
        configs.append(3, error);
    }

    private void initServices() {
        AppInitializer.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes from secondary dex
        // files can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // StateHolder is initialized before the lifecycle callbacks are registered, because both
        // callbacks call StateHolder.getInstance.
        StateHolder.init(this);
        ocrEngine = new OcrEngine(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initLoadingLayouts();

        ARouter.init(this);
        registerActivityLifecycleCallbacks(activityCallbacks);
        XLSdk.init(this,
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                "userid",
                "");
        // Everything above runs in every process of the app; only AppInitializer is limited to the
        // main process.
        boolean isMainProcess = AppStateUtils.isMainProcess(this);
        if(isMainProcess) {
            initServices();
        }
    }

    private void onAppForeground() {
        // Unlike onAppBackground, this always writes the flag, setting it to whatever
        // isAppInBackground returns.
        StateHolder.getInstance().setLoading(AppStateUtils.isAppInBackground(getAppContext()));
    }
}
