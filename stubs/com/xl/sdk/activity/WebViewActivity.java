package com.xl.sdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.xl.sdk.widgets.CustomWebView;

import app.base.BaseWebViewActivity;
import app.webview.WebViewPresenter;

/**
 * A plain stand-in for the XL ad SDK's web activity. The app's BaseWebViewActivity loads the "url"
 * extra into webView; this class adds the members the app calls and hands a file-chooser result
 * (request code 100, started by CustomChromeClient) back to the page.
 */
public class WebViewActivity extends BaseWebViewActivity<WebViewPresenter> {

    public CustomWebView webView;
    public String url;

    /** Object the page reaches as "android" and "upi"; the stand-in offers the page no methods. */
    public class JsInterface {
    }

    /** Download progress of an APK offered by the page; the stand-in's local page offers none. */
    public void updateDownloadState(String url, int percent, boolean done) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && webView != null && webView.getUploadMessage() != null) {
            ValueCallback<Uri[]> callback = webView.getUploadMessage();
            webView.setUploadMessage(null);
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }
}
