/*
 * Robolectric tests of MenuDialogFragment, shown from a plain host activity and found by its tag.
 * The first test expects four menu rows and clicks row 0. It follows the started intent into
 * WebViewActivity, checks the loaded asset page and checks that the toolbar's navigation button
 * finishes the page. The second test reopens the menu for rows 2 and 3 and checks that each starts
 * its matching screen.
 */
package app.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.module.about.WebViewActivity;
import com.zw.mine.app.tally.module.chart.TallyChartActivity;
import com.zw.mine.app.tally.module.records.RecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogFragmentTest extends TestSupport {

    @Test
    public void aboutItemOpensAboutPageAndBackClosesIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuDialogFragment.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this lookup lets the pending fragment commit run, so the tag can be
        // found.
        MenuDialogFragment dialog = (MenuDialogFragment) host.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerMenu);
        // Four rows are expected, and the second test clicks positions 2 and 3, so these tests fix
        // the menu order.
        assertEquals(4, list.getAdapter().getItemCount());

        // the first item is About; its click target is the item's inner layout
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must also dismiss the menu, so the fragment is no longer added.
        assertFalse(dialog.isAdded());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity about = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("file:///android_asset/service.html",
                shadowOf((android.webkit.WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the toolbar; clicking every such child
        // reaches it without knowing its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void recordsAndChartItemsOpenTheirScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Class<?>[] screens = {RecordsActivity.class, TallyChartActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // show is called on every pass because a row click dismisses the menu, as the first
            // test checks.
            MenuDialogFragment.show(host);
            shadowOf(Looper.getMainLooper()).idle();
            MenuDialogFragment dialog = (MenuDialogFragment) host.getSupportFragmentManager().findFragmentByTag("menu_dialog");
            RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerMenu);
            ((ViewGroup) list.findViewHolderForAdapterPosition(2 + i).itemView).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
