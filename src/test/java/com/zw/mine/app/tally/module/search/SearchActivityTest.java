/*
 * Runs SearchActivity under Robolectric in one ordered scenario. Seeded records are found by note
 * and by category name, and a match deleted behind the screen vanishes after the activity cycles.
 * Emptying the query then shows the history that the earlier searches built, so their order
 * decides what the history checks see.
 */
package com.zw.mine.app.tally.module.search;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.dao.RecordDao;
import app.search.binding.SearchActivityBinding;
import app.search.binding.SearchItemBinding;
import app.tally.binding.RecordCardBinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends TestSupport {

    private SearchActivityBinding binding;

    /**
     * The IME search action submits the query, as pressing Search on the keyboard would.
     */
    private void search(String text) {
        binding.searchEdit.setText(text);
        binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Position 0 is the month title, so the first match sits at position 1. Returning null while
     * no holder exists there lets waitFor keep polling.
     */
    private String firstResultNote() {
        RecyclerView list = binding.resultList;
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        return holder == null ? null : ((RecordCardBinding) DataBindingUtil.getBinding(holder.itemView)).noteText.getText().toString();
    }

    @Test
    public void findsByRemarkAndCategoryAndKeepsHistory() {
        long now = System.currentTimeMillis();
        addRecord("s1", 0, 20, "CanYin", "hotpot", now);
        long pay = addRecord("s2", 1, 500, "XinZi", "march pay", now - 1000);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        Activity activity = controller.get();
        // findBinding climbs from the result list to the screen's root binding, which gives access
        // to the edit field, the lists and the layouts.
        binding = DataBindingUtil.findBinding(activity.findViewById(R.id.recyclerResult));

        search("pay");
        // a month title and the one match
        waitFor(() -> binding.resultList.getAdapter().getItemCount() == 2);
        assertEquals("march pay", firstResultNote());
        assertEquals(View.GONE, binding.emptyLayout.getVisibility());

        // a result deleted from its detail is gone when the screen comes back
        RecordDao dao = TallyDatabase.getInstance().getRecordDao();
        dao.delete(dao.getById(pay).toRecord());
        // A full pause-to-resume cycle, as when returning from the detail screen, must reload the
        // list, so not even the month title remains.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> binding.resultList.getAdapter().getItemCount() == 0);

        search("餐饮");
        waitFor(() -> "hotpot".equals(firstResultNote()));

        search("nothing-like-this");
        waitFor(() -> binding.resultList.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, binding.refreshLayout.getVisibility());

        // clearing the query shows the history, newest first, then the clear-all row
        binding.searchEdit.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = binding.historyList;
        assertEquals(View.VISIBLE, binding.emptyLayout.getVisibility());
        // Three past queries, newest first (nothing-like-this, 餐饮, pay), plus the clear-all row
        // make four.
        assertEquals(4, history.getAdapter().getItemCount());
        layOut(history);
        SearchItemBinding row = DataBindingUtil.getBinding(history.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("餐饮", row.labelText.getText().toString());
        // Tapping a history label puts it back in the edit field and runs that search again.
        row.labelText.performClick();
        waitFor(() -> "hotpot".equals(firstResultNote()));
        assertEquals("餐饮", binding.searchEdit.getText().toString());

        binding.searchEdit.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        layOut(history);
        ((ViewGroup) history.findViewHolderForAdapterPosition(3).itemView).getChildAt(0).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
