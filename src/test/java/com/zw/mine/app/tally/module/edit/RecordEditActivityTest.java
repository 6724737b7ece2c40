/*
 * Tests the record editor. One test enters an expense and then an income through the category
 * grid, the keypad and the remark dialog. The other checks that saving with no amount is refused.
 * Record ids are never known, so saved() finds a record by scanning all rows for its amount and
 * type. Category pages and saves complete asynchronously, so state is polled with waitFor.
 */
package com.zw.mine.app.tally.module.edit;

import static com.zw.mine.app.tally.module.edit.EditTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.callback.RecordItem;
import app.callback.Category;
import databinding.edit.RecordBinding;

@RunWith(RobolectricTestRunner.class)
public class RecordEditActivityTest extends TestSupport {

    /**
     * Compares getSpeed (the amount) and getPriority (the type) exactly and returns the first
     * match, or null if none matches. Exact double equality holds for the typed values 12.5 and
     * 30, since both are exact in binary.
     */
    private static RecordItem saved(double amount, int type) {
        for (RecordItem r : TallyDatabase.getInstance().getRecordDao().getAll()) {
            if (r.getSpeed() == amount && r.getPriority() == type) return r;
        }
        return null;
    }

    @Test
    public void addsAnExpenseAndAnIncomeRecordThroughTheKeypad() {
        RecordEditActivity activity = Robolectric.buildActivity(RecordEditActivity.class).setup().get();
        RecordBinding expense = page(activity, 0);
        waitFor(() -> expense.categoryPager.getChildCount() > 0);
        // Cells can only be clicked once the grid has a non-zero size, so this waits for layout as
        // well as for children.
        waitFor(() -> expense.categoryPager.getChildAt(0).getHeight() > 0 && expense.categoryPager.getWidth() > 0);
        ((ViewGroup) expense.categoryPager.getChildAt(0)).getChildAt(1).performClick();
        // The second cell of the first expense grid is expected to be the food-and-beverage
        // category.
        waitFor(() -> activity.getString(R.string.tyFoodAndBeverage).equals(expense.categoryNameText.getText().toString()));
        expense.keyOneText.performClick();
        expense.keyTwoText.performClick();
        expense.keyDotText.performClick();
        expense.keyFiveText.performClick();
        // Keys 1, 2, . and 5 build "12.5", which is shown as typed, without padding to two
        // decimals.
        waitFor(() -> "12.5".equals(expense.amountText.getText().toString()));
        expense.remarkText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.tvConfirm).getParent()).getChildAt(1)).setText("lunch");
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "lunch".equals(expense.remarkText.getText().toString()));
        expense.saveText.performClick();
        waitFor(() -> saved(12.5, 0) != null);
        // The remark is stored in getFilePath.
        assertEquals("lunch", saved(12.5, 0).getFilePath());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecordBinding income = page(activity, 1);
        waitFor(() -> income.categoryPager.getChildCount() > 0);
        ((ViewGroup) income.categoryPager.getChildAt(0)).getChildAt(1).performClick();
        income.keyThreeText.performClick();
        income.keyZeroText.performClick();
        income.saveText.performClick();
        waitFor(() -> saved(30, 1) != null);
        List<Category> incomeCategories = TallyDatabase.getInstance().getCategoryDao().getIncomeCategories();
        // The saved record stores the category's getMessage in its own getUrl, while the page
        // shows the category's getUrl as the category's name.
        assertEquals(incomeCategories.get(1).getMessage(), saved(30, 1).getUrl());
        waitFor(() -> incomeCategories.get(1).getUrl().equals(income.categoryNameText.getText().toString()));
    }

    @Test
    public void savingWithNoAmountIsRefused() {
        RecordEditActivity activity = Robolectric.buildActivity(RecordEditActivity.class).setup().get();
        RecordBinding expense = page(activity, 0);
        waitFor(() -> expense.categoryPager.getChildCount() > 0);
        int before = TallyDatabase.getInstance().getRecordDao().getAll().size();
        expense.saveText.performClick();
        // An empty amount produces a toast, leaves the editor open and adds no row.
        assertEquals(activity.getString(R.string.tally_edit_amount_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, TallyDatabase.getInstance().getRecordDao().getAll().size());
    }
}
