/*
 * Tests the records list: grouping under month titles, paged loading by pulling up, opening the
 * detail screen, and reloading after a deletion when the screen returns. Twelve expenses are
 * seeded just after this month's start and ten incomes just before it. The first page holds 20
 * records, so items are the month title at 0, twelve records, the last month's title at 13, then
 * eight records.
 */
package com.zw.mine.app.tally.module.records;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;
import com.zw.mine.app.tally.module.detail.RecordDetailActivity;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.tally.binding.RecordDateBinding;
import date.DateRanges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest extends TestSupport {

    private RecyclerView list;

    /**
     * Scrolling and idling the main looper ensures the holder at the position is bound before its
     * date text is read.
     */
    private String title(int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecordDateBinding binding = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        return binding.dateView.getText().toString();
    }

    @Test
    public void listsMonthsUnderTitlesLoadsMoreAndOpensDetail() {
        long monthStart = DateRanges.getMonthStart();
        for (int i = 1; i <= 12; i++) {
            // i minutes after the month start, so all twelve records fall in this month.
            addRecord("t" + i, 0, i, "CanYin", "this month " + i, monthStart + i * 60_000L);
        }
        for (int i = 1; i <= 10; i++) {
            // i minutes before the month start, so all ten records fall in the previous month.
            addRecord("l" + i, 1, i, "XinZi", "last month " + i, monthStart - i * 60_000L);
        }
        ActivityController<RecordsActivity> controller = Robolectric.buildActivity(RecordsActivity.class).setup();
        Activity activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        // first page: 20 records under two month titles
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(monthStart);
        // Titles read year, 年, month, 月. One is added to the month because Calendar months start
        // at 0.
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", title(0));
        month.add(Calendar.MONTH, -1);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", title(13));

        // pull up at the end of the list loads the last two records
        list.scrollToPosition(21);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        android.view.View refresh = activity.findViewById(R.id.refreshLayout);
        // With the list at its end, dragging from y 400 up to 10 triggers loading more.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 350, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10, 0));
        // 24 items means 22 plus the two remaining records, with no new title because they belong
        // to the already listed month.
        waitFor(() -> list.getAdapter().getItemCount() == 24);

        list.scrollToPosition(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 1 is the first record under this month's title, an expense, so the type extra
        // is 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("extra_record_type", -1));

        // a record deleted there is gone when the list comes back
        TallyDatabase.getInstance().getRecordDao().delete(TallyDatabase.getInstance().getRecordDao()
                .getById(next.getLongExtra("extra_record_id", -1)).toRecord());
        // Stopping and restarting the screen makes it reload on return. The result of 23 items is
        // 21 records under two titles, so the reload shows more than a first page of 20.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 23);
    }
}
