/*
 * Tests the home screen: the month summary card, today's header and record rows, the budget
 * dialog, amount hiding, navigation to the chart, editor, menu and search, and reloads from
 * pull-to-refresh and record events. Other tests cover the first-start permission flow after
 * privacy consent. setUp seeds a 12.5 expense and a 100 income at `now`. start() marks privacy as
 * agreed, builds the screen and waits for the five list items these produce. Permission tests deny
 * three permissions through the shadow, feed results to onRequestPermissionsResult by hand, and
 * count the rows each PermissionRequestDialog shows.
 */
package com.zw.mine.app.tally.module.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.module.chart.TallyChartActivity;
import com.zw.mine.app.tally.module.edit.RecordEditActivity;
import com.zw.mine.app.tally.module.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.privacy.dialog.PermissionRequestDialog;
import app.privacy.dialog.PrivacyDialogFragment;
import app.tally.binding.RecordCardBinding;
import app.tally.home.HomeBinding;
import appstate.AppStateUtils;
import date.DateRanges;
import holder.RecordAddedEvent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestSupport {

    /**
     * The value is clamped to today's start so the seeded records always fall on today. For
     * example, at 00:00:00.500 the value one second earlier would be in yesterday, so today's
     * start is used instead.
     */
    private final long now = Math.max(DateRanges.getTodayStart(), System.currentTimeMillis() - 1000);
    private RecyclerView list;
    private HomeActivity activity;

    @Before
    public void setUp() {
        addRecord("h1", 0, 12.5, "CanYin", "lunch", now);
        addRecord("h2", 1, 100, "XinZi", "", now);
    }

    private void start() {
        // Presetting agreement keeps the privacy dialog from appearing; the first-start test skips
        // start() so that it can see that dialog.
        AppStateUtils.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // month card, today row, two records, footer
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    private <T extends ViewDataBinding> T binding(int position) {
        // Forcing layout first makes sure a view holder exists at the position. The generic return
        // lets each caller choose the binding type it expects.
        layOut(list);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void showsMonthFiguresTodayRecordsOpensChartSetsBudgetAndHidesAmounts() {
        start();
        HomeBinding card = binding(0);
        assertEquals("¥12.50", card.tvExpenseAmount.getText().toString());
        assertEquals("¥100.00", card.tvIncomeAmount.getText().toString());
        // With no budget set, the budget field shows the "设置预算" prompt instead of an amount.
        assertEquals("设置预算", card.tvBudgetAmount.getText().toString());
        TextView today = (TextView) ((ViewGroup) binding(1).getRoot()).getChildAt(0);
        // The today header lists income before expense, joined by a full-width space.
        assertEquals("今日收入 ¥100.00　支出 ¥12.50", today.getText().toString());
        RecordCardBinding row = binding(2);
        assertEquals("lunch", row.noteText.getText().toString());
        // The income record has an empty note, so its note view is hidden.
        assertEquals(View.GONE, ((RecordCardBinding) binding(3)).noteText.getVisibility());

        card.tvBudgetLabel.performClick();
        Dialog budget = ShadowDialog.getLatestDialog();
        ((EditText) budget.findViewById(R.id.etBudget)).setText("500");
        budget.findViewById(R.id.tvConfirm).performClick();
        // The remaining budget is 500 minus the 12.50 spent, giving ¥487.50.
        waitFor(() -> "¥487.50".equals(card.tvBudgetAmount.getText().toString()));

        card.getRoot().performClick();
        assertEquals(TallyChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        card.getRoot().findViewById(R.id.ivCalendar).performClick();
        // The icon toggles hiding: both amounts become "****", and the flag is kept in
        // AppStateUtils.
        waitFor(() -> "****".equals(card.tvExpenseAmount.getText().toString()));
        assertEquals("****", card.tvIncomeAmount.getText().toString());
        assertTrue(AppStateUtils.isAmountHidden(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void firstStartAsksPermissionsAfterPrivacyAndSendsAPermanentDenialToSettings() {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        shadowOf(app).denyPermissions(asked);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper lets the privacy dialog fragment be committed, so it can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyDialogFragment privacy = (PrivacyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyCheckDialog");
        privacy.getDialog().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // one row per ungranted permission, READ left out of the rows while WRITE is listed
        PermissionRequestDialog ask = (PermissionRequestDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, ((ViewGroup) ask.findViewById(R.id.lyPermissions)).getChildCount());
        ask.findViewById(R.id.tvConfirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The system request still asks for all three permissions, even though the dialog showed
        // two rows.
        assertArrayEquals(asked, request.requestedPermissions);

        // storage granted, the phone permission refused for good
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The phone permission is refused and no rationale is set for it, so a settings dialog
        // with one row follows. Its confirm button opens the app details settings.
        PermissionRequestDialog settings = (PermissionRequestDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.lyPermissions)).getChildCount());
        settings.findViewById(R.id.tvConfirm).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aPermanentDenialBesideAnAskableOneReachesSettingsWhileTheOtherIsAskedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        shadowOf(app).denyPermissions(asked);
        // The rationale flag marks WRITE as still askable, while the phone permission, which has
        // no rationale, counts as permanently refused.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        start();
        // Because start() preset the privacy agreement, the latest dialog is already the
        // permission dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Only WRITE is requested again, and the settings dialog for the phone permission is shown
        // at the same time.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        PermissionRequestDialog settings = (PermissionRequestDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.lyPermissions)).getChildCount());
    }

    @Test
    public void pullToRefreshAndRecordEventsReload() {
        start();
        addRecord("h3", 0, 3, "CanYin", "tea", now);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The refresh layout is the list's parent. The drag from y 10 down to 400 pulls past the
        // refresh threshold.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        // Six items, because the refresh picked up the record h3 added after start.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        addRecord("h4", 1, 8, "XinZi", "gift", now);
        // A posted RecordAddedEvent reloads the list without any gesture. Even with a null
        // payload, the reload picks up h4 from the database.
        EventBus.getDefault().post(new RecordAddedEvent(null));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void buttonsOpenEditorMenuAndSearch() {
        start();
        activity.findViewById(R.id.actionLayout).performClick();
        assertEquals(RecordEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.actionFrame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu dialog is shown as a fragment tagged "menu_dialog", which is only findable
        // after the looper idles.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("menu_dialog"));

        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
