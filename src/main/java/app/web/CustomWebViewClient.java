/*
 * Routes WebView navigation and page events for a CustomWebView. Start, finish and error events go
 * to the web view's listener when one is set, and SSL errors get the default handling. Clicked
 * links are split by scheme: URLs starting with "http" load in the same web view, and any other
 * scheme is handed to the system as a view intent.
 */
package app.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xl.sdk.widgets.CustomWebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The {@link android.webkit.WebViewClient} for the custom {@link CustomWebView}.
 */
public final class CustomWebViewClient extends WebViewClient {
    public final CustomWebView webView;

    public CustomWebViewClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        CustomWebView.WebViewListener listener = this.webView.listener;
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        CustomWebView.WebViewListener listener = this.webView.listener;
        if (listener != null) {
            listener.onPageStarted();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The request is not checked, so a failing subresource reports an error just as the main
        // page does.
        super.onReceivedError(view, request, error);

        CustomWebView.WebViewListener listener = this.webView.listener;
        if (listener != null) {
            listener.onReceivedError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(error, "error");

        // The base handler cancels the load, so a page with a certificate error does not open.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");

        String url = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = request.getUrl().toString();
        }

        // With no URL read, the base class decides.
        if (url == null) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        if (!StringsKt.startsWith(url, "http", false)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.webView.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            this.webView.loadUrl(url);
        }
        return true;
    }

    @Override
    @SuppressLint("DEPRECATION")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");

        if (!StringsKt.startsWith(url, "http", false)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.webView.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            this.webView.loadUrl(url);
        }
        return true;
    }
}
