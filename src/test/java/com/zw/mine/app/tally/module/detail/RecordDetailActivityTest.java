/*
 * Tests the record detail screen: showing a record's amount and note, handing off to the editor
 * and reloading after a save, showing an income record, and deleting a record after confirmation.
 * Records are inserted through TestSupport's addRecord and read back through the TallyDatabase
 * DAOs. Screens are built with Robolectric. Their contents load asynchronously, so every check on
 * displayed text goes through waitFor.
 */
package com.zw.mine.app.tally.module.detail;

import static com.zw.mine.app.tally.module.edit.EditTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.module.edit.RecordEditActivity;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import databinding.detail.DetailBinding;
import databinding.edit.RecordBinding;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailActivityTest extends TestSupport {

    /**
     * The record id and type travel as intent extras under the keys the detail screen reads, and
     * setup() takes the screen to its resumed state.
     */
    private RecordDetailActivity openDetail(long id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("extra_record_type", type).putExtra("extra_record_id", id);
        return Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
    }

    /**
     * The first expense category's message is used as the record's category, so the record refers
     * to a category that exists in the seeded table. The record is an expense (type 0) with note
     * "lunch", stamped with the current time.
     */
    private static long insertRecord(double amount) {
        String category = TallyDatabase.getInstance().getCategoryDao().getExpenseCategories().get(0).getMessage();
        return addRecord("d1", 0, amount, category, "lunch", System.currentTimeMillis());
    }

    @Test
    public void showsTheRecordAndReloadsAfterAnEdit() {
        long id = insertRecord(8);
        RecordDetailActivity detail = openDetail(id, 0);
        // The data binding is recovered from the first child of the content frame, which is the
        // root view of the inflated layout.
        DetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // Amounts are shown with the ¥ sign and two decimals, so 8 appears as "¥8.00".
        waitFor(() -> "¥8.00".equals(binding.amountText.getText().toString()));
        assertEquals("lunch", binding.noteText.getText().toString());

        binding.editText.performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordEditActivity.class.getName(), edit.getComponent().getClassName());
        RecordEditActivity editor = Robolectric.buildActivity(RecordEditActivity.class, edit).setup().get();
        // The editor is driven from the detail screen's own started intent, so it edits the same
        // record id.
        RecordBinding page = page(editor, 0);
        waitFor(() -> "8.00".equals(page.amountText.getText().toString()));
        // Four deletes clear "8.00" one character at a time, and typing 9 then makes the amount 9.
        for (int i = 0; i < 4; i++) page.keyDeleteIcon.performClick();
        page.keyNineText.performClick();
        page.saveText.performClick();
        // The open detail screen picks up the saved change without being rebuilt. The DAO check
        // confirms that getSpeed holds the new amount.
        waitFor(() -> "¥9.00".equals(binding.amountText.getText().toString()));
        assertEquals(9, TallyDatabase.getInstance().getRecordDao().getById(id).getSpeed(), 0);
    }

    @Test
    public void showsAnIncomeRecordWithTheSignOnItsAmount() {
        long id = addRecord("d2", 1, 100, "XinZi", "pay", TIME);
        RecordDetailActivity detail = openDetail(id, 1);
        DetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> "¥100.00".equals(binding.amountText.getText().toString()));
        // The amount appears only in the amount field; the date line carries no currency sign.
        assertFalse(binding.dateText.getText().toString().contains("¥"));
    }

    @Test
    public void deleteRemovesTheRecordAfterConfirming() {
        long id = insertRecord(5);
        RecordDetailActivity detail = openDetail(id, 0);
        // An always-true condition gives waitFor a single pass before the menu is used.
        waitFor(() -> true);
        shadowOf(detail).clickMenuItem(R.id.menu_trash);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // getById gives null for an id whose row has been deleted.
        assertNull(TallyDatabase.getInstance().getRecordDao().getById(id));
    }
}
