/*
 * Shows PrivacyDialogFragment with a listener that records each answer. It checks that the
 * description text has two clickable spans, each starting a WebViewActivity on its own asset page,
 * and that the title the page receives becomes the action bar title. Finally it checks that
 * privacy is not yet accepted, clicks confirm, and expects the choice saved and one true answer.
 */
package app.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zw.account.R;
import com.zw.mine.app.tally.module.about.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appstate.AppStateUtils;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogFragmentTest {

    @Test
    public void linksOpenTheTwoPagesAndAcceptSavesTheChoice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        PrivacyDialogFragment dialog = new PrivacyDialogFragment().setListener(accepted -> {
            answers.add(accepted);
            // The listener is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show(host.getSupportFragmentManager(), "PrivacyCheckDialog");
        shadowOf(Looper.getMainLooper()).idle();

        TextView desc = dialog.getDialog().findViewById(R.id.tv_desc);
        Spanned text = (Spanned) desc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The loop pairs links[i] with pages[i], so the test expects the service link to come
        // before the privacy link in span order.
        String[] pages = {"file:///android_asset/service.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(desc);
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            WebView web = page.findViewById(R.id.webView);
            assertEquals(pages[i], shadowOf(web).getLastLoadedUrl());
            // the page's document title goes to the toolbar
            WebChromeClient chrome = shadowOf(web).getWebChromeClient();
            // Calling the chrome client directly plays the part of the page reporting its document
            // title.
            chrome.onReceivedTitle(web, "title " + i);
            assertEquals("title " + i, page.getSupportActionBar().getTitle());
        }

        assertFalse(AppStateUtils.isPrivacyAccepted(host));
        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        // The idle lets any posted dismissal and save work finish before the stored choice is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStateUtils.isPrivacyAccepted(host));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0));
    }
}
