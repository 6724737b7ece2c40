/*
 * Routes here are four fixed paths and nothing requires init first. The ARouter library instead
 * loads every @Route path from generated classes during init, and throws if getInstance runs
 * before init.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for the ARouter facade: init, then getInstance().build(path).navigation(context)
 * opens the activity that declares @Route(path). Routes are a path to activity class-name map,
 * resolved when navigating.
 */
public class ARouter {

    private static final String TAG = "Router";
    private static final Map<String, String> ROUTES = new HashMap<>();
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;

    static {
        ROUTES.put("/app/tally/setting", "com.zw.mine.app.tally.module.setting.SettingActivity");
        ROUTES.put("/app/tally/chart", "com.zw.mine.app.tally.module.chart.TallyChartActivity");
        ROUTES.put("/app/tally/records", "com.zw.mine.app.tally.module.records.RecordsActivity");
        ROUTES.put("/app/tally/about", "com.zw.mine.app.tally.module.about.WebViewActivity");
    }

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {

        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        /** Opens the activity of the path; an unknown path is logged and opens nothing. */
        public void navigation(Context context) {
            Context ctx = context != null ? context : application;
            String className = ROUTES.get(path);
            if (ctx == null || className == null) {
                Log.w(TAG, "no route for " + path);
                return;
            }
            Intent intent;
            try {
                intent = new Intent(ctx, Class.forName(className));
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no activity for " + path, e);
                return;
            }
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }
}
