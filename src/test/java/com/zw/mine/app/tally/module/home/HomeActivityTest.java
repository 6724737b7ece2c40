package com.zw.mine.app.tally.module.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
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
import com.zw.mine.app.tally.module.edit.RecordEditActivity;
import com.zw.mine.app.tally.module.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.tally.binding2.RecordCardBinding;
import app.tally.home.HomeBinding;
import appstate.AppStateUtils;
import date.DateRanges;
import holder.AccountLoader;

import static com.zw.mine.app.tally.module.home.HomeTestData.addRecord;
import static com.zw.mine.app.tally.module.home.HomeTestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final long now = Math.max(DateRanges.getTodayStart(), System.currentTimeMillis() - 1000);
    private RecyclerView list;
    private HomeActivity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        HomeTestData.resetViewModelFactory();
        Application app = RuntimeEnvironment.getApplication();
        AppStateUtils.setPrivacyAgreed(app, true);
        AppStateUtils.setAmountHidden(app, false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        HomeTestData.clearRecords();
        addRecord(0, 12.5, "CanYin", "lunch", now);
        addRecord(1, 100, "XinZi", "", now);
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // month card, today row, two records, footer
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    private <T extends ViewDataBinding> T binding(int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void showsMonthFiguresTodayRecordsBudgetAndHidesAmounts() throws InterruptedException {
        start();
        HomeBinding card = binding(0);
        assertEquals("¥12.50", card.tvExpenseAmount.getText().toString());
        assertEquals("¥100.00", card.tvExpenseLabel.getText().toString());
        assertEquals("设置预算", card.tvIncomeAmount.getText().toString());
        TextView today = (TextView) ((ViewGroup) binding(1).getRoot()).getChildAt(0);
        assertEquals("今日收入 ¥100.00　支出 ¥12.50", today.getText().toString());
        RecordCardBinding row = binding(2);
        assertEquals("lunch", row.noteText.getText().toString());
        assertEquals(View.GONE, ((RecordCardBinding) binding(3)).noteText.getVisibility());

        card.tvIncomeLabel.performClick();
        Dialog budget = ShadowDialog.getLatestDialog();
        ((EditText) budget.findViewById(R.id.etBudget)).setText("500");
        budget.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> "¥487.50".equals(card.tvIncomeAmount.getText().toString()));

        card.getRoot().findViewById(R.id.ivCalendar).performClick();
        waitUntil(() -> "****".equals(card.tvExpenseAmount.getText().toString()));
        assertEquals("****", card.tvExpenseLabel.getText().toString());
        assertTrue(AppStateUtils.isAmountHidden(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void pullToRefreshAndRecordEventsReload() throws InterruptedException {
        start();
        addRecord(0, 3, "CanYin", "tea", now);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        waitUntil(() -> list.getAdapter().getItemCount() == 6);

        addRecord(1, 8, "XinZi", "gift", now);
        EventBus.getDefault().post(new AccountLoader(null));
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void buttonsOpenEditorMenuAndSearch() throws InterruptedException {
        start();
        activity.findViewById(R.id.actionLayout).performClick();
        assertEquals(RecordEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.actionFrame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("menu_dialog"));

        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
