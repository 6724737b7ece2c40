/*
 * Shows one web page in a WebView and keeps the toolbar title in step with the page title. The
 * page comes from the extra_url extra that Launcher.launch puts in the intent. The title is set
 * when the chrome client receives it, and again from the view when loading finishes, so a title
 * that changes by the end of loading is shown.
 */
package com.zw.mine.app.tally.module.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zw.account.R;

import base.BaseActivity;

/**
 * 关于页面：在工具栏显示网页标题的 WebView 页面。没有传入 url 时显示服务协议。
 */
@Route(path = "/app/tally/about")
public class WebViewActivity extends BaseActivity {

    static final String EXTRA_URL = "extra_url";
    static final String DEFAULT_URL = "file:///android_asset/service.html";

    public static final Launcher launcher = new Launcher();

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tally_module_about_activity_web);
        setBackNavigation(v -> onBackPressed());
        webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbarTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setToolbarTitle(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null extra falls back to DEFAULT_URL. This happens when the intent was built without
        // Launcher, or when Launcher was given null. Any other string is loaded as given.
        webView.loadUrl(url == null ? DEFAULT_URL : url);
    }

    /**
     * 打开网页页面。
     */
    public static class Launcher {
        public void launch(Context context, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(EXTRA_URL, url);
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
