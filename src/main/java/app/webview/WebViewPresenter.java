/*
 * Presenter for WebViewActivity that adds nothing beyond BasePresenter's weak view reference.
 */
package app.webview;

import app.base.BasePresenter;
import app.base.BaseView;

import com.xl.sdk.activity.WebViewActivity;

public final class WebViewPresenter extends BasePresenter<BaseView> {

    public WebViewPresenter(WebViewActivity view) {
        super(view);
    }
}
