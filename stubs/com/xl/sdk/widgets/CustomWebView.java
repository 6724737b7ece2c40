package com.xl.sdk.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import app.web.CompatWebView;
import app.web.CustomChromeClient;
import app.web.CustomWebViewClient;

/**
 * A plain stand-in for the XL ad SDK's web view: it installs the app's CustomWebViewClient and
 * CustomChromeClient, reports page events to listener, and holds a pending file-chooser callback.
 */
public class CustomWebView extends CompatWebView {

    public WebViewListener listener;

    private ValueCallback<Uri[]> uploadMessage;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new CustomWebViewClient(this));
        setWebChromeClient(new CustomChromeClient(this));
    }

    /** The loading listener is told once the page has finished or failed. */
    public void setPageLoadListener(OnPageLoadListener pageLoadListener) {
        listener = new WebViewListener() {
            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                pageLoadListener.dismissLoadingDialog();
            }

            @Override
            public void onReceivedError() {
                pageLoadListener.dismissLoadingDialog();
            }
        };
    }

    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public interface WebViewListener {
        void onProgressChanged(int progress);

        void onReceivedTitle(String title);

        void onPageStarted();

        void onPageFinished();

        void onReceivedError();
    }

    public abstract static class OnPageLoadListener {
        public abstract void dismissLoadingDialog();
    }
}
