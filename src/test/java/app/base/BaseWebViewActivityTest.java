/*
 * Robolectric test that calls XLSdk.enterAdList from a plain host activity, then builds the
 * WebViewActivity it started from the captured intent. It checks that the page loads
 * XLSdk.AD_LIST_URL while a LoadingDialog fragment is shown. It then fires onPageFinished by hand
 * and checks the dialog is gone.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.xl.sdk.XLSdk;
import com.xl.sdk.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @Test
    public void adListOpensTheStandInPageWithLoadingUntilItFinishes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XLSdk.enterAdList(host);
        // getNextStartedActivity returns the intent the host queued, which is then reused to build
        // the page.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // Idling the main looper runs posted work, such as the fragment commit that adds the
        // dialog, before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(XLSdk.AD_LIST_URL, shadowOf(page.webView).getLastLoadedUrl());
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));

        // the page's end reaches PageLoadListener, which closes the loading dialog
        page.webView.getWebViewClient().onPageFinished(page.webView, XLSdk.AD_LIST_URL);
        // The dialog is removed through posted work too, so the looper must idle again before the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }
}
