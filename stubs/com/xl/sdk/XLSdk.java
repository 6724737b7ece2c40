package com.xl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.xl.sdk.activity.WebViewActivity;

import app.util.ContextHolder;

/**
 * A plain stand-in for the XL ad SDK: it keeps the application context and opens its web activity
 * on a local page. It loads no ad and reaches no server.
 */
public class XLSdk {

    /** The page the stand-in's ad list shows: a local blank page. */
    public static final String AD_LIST_URL = "about:blank";

    public static Context appContext;

    public static void init(Application application, String appId, String appSecret, String userId, String extra) {
        appContext = application;
        ContextHolder.context = application;
    }

    public static void enterAdList(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", AD_LIST_URL);
        activity.startActivity(intent);
    }
}
