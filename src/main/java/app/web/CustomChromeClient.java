/*
 * Connects WebView chrome events to a CustomWebView. Progress and titles go to the web view's
 * listener when one is set, JavaScript alerts use the default handling, and file-chooser requests
 * start the system chooser from the hosting Activity. The pending upload callback is stored on the
 * web view, so each new request first settles the one before it.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xl.sdk.widgets.CustomWebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * WebChromeClient implementation which brings file upload functionality to {@link CustomWebView}.
 */
public final class CustomChromeClient extends WebChromeClient {

      /**
       * Source of the listener and holder of the pending upload callback; its context is also
       * where the hosting Activity is searched for.
       */
      public final CustomWebView webView;

      public CustomChromeClient(CustomWebView webView) {
            this.webView = webView;
         }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(result, "result");
            // The base method returns false, which lets the WebView show its own alert dialog.
            return super.onJsAlert(view, url, message, result);
         }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onProgressChanged(view, newProgress);
            // The listener is read on each call, so one set after construction still gets updates;
            // with none set, progress is dropped.
            CustomWebView.WebViewListener listener = webView.listener;
            if(listener != null) {
                  Intrinsics.checkNotNull(listener);
                  listener.onProgressChanged(newProgress);
                  }

         }

      @Override
      public void onReceivedTitle(WebView view, String title) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(title, "title");
            super.onReceivedTitle(view, title);
            CustomWebView.WebViewListener listener = this.webView.listener;
            if(listener != null) {
                  Intrinsics.checkNotNull(listener);
                  listener.onReceivedTitle(title);
               }

         }

      @Override // android.webkit.WebChromeClient
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(filePathCallback, "filePathCallback");
            Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
            // An unanswered earlier request is settled with null before the new callback replaces
            // it, since the WebView expects each callback to be called once.
            if (this.webView.getUploadMessage() != null) {
                  ValueCallback<Uri[]> uploadMessage = this.webView.getUploadMessage();
                  Intrinsics.checkNotNull(uploadMessage);
                  uploadMessage.onReceiveValue(null);
                  this.webView.setUploadMessage(null);
               }
            this.webView.setUploadMessage(filePathCallback);
            try {
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        View view = this.webView;
                        Intrinsics.checkNotNullParameter(view, "view");
                        // Walk the ContextWrapper chain to find the hosting Activity
                        Context context = view.getContext();
                        Activity activity;
                        // Each pass unwraps at most one layer: an Activity ends the loop, and a
                        // context that is not a ContextWrapper ends it with null. Example: a
                        // ContextThemeWrapper around an Activity is unwrapped once and that
                        // Activity is used.
                        while (true) {
                              if (!(context instanceof ContextWrapper)) {
                                    activity = null;
                                    break;
                              }
                              if (!(context instanceof Activity)) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                    if (!(context instanceof Activity)) {
                                          continue;
                                    }
                              }
                              activity = (Activity) context;
                              break;
                        }
                        if (activity == null) {
                              // Without an Activity no chooser is shown, yet true is returned and
                              // the callback stays stored.
                              return true;
                           }
                        // Request code 100 identifies the chooser's result when it comes back to
                        // that Activity.
                        activity.startActivityForResult(fileChooserParams.createIntent(), 100);
                     }
                  return true;
               } catch (Exception e) {
                  // If launching fails, the callback is dropped, and false tells the WebView this
                  // client will not answer it.
                  this.webView.setUploadMessage(null);
                  return false;
               }
         }
   }
