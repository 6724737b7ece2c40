/*
 * Shows a BudgetInputDialog over a host activity and drives its budget field through the confirm
 * button. Zero, a negative number and non-numeric text must each raise the illegal-input toast
 * without reaching the listener. 12.5 must then be stored by AppStateUtils and passed to the
 * listener exactly once.
 */
package app.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zw.account.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appstate.AppStateUtils;

@RunWith(RobolectricTestRunner.class)
public class BudgetInputDialogTest {

    @Test
    public void refusesZeroOrLessAndSavesAPositiveBudget() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Float> confirmed = new ArrayList<>();
        BudgetInputDialog dialog = new BudgetInputDialog(host).setListener((d, budget) -> confirmed.add(budget));
        dialog.show();
        EditText input = dialog.findViewById(R.id.etBudget);

        for (String bad : new String[]{"0", "-5", "abc"}) {
            input.setText(bad);
            dialog.findViewById(R.id.tvConfirm).performClick();
            // The idle lets the toast be posted before the latest toast text is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(host.getString(R.string.dialog_budget_error_illegal_input), ShadowToast.getTextOfLatestToast());
        }
        // An empty list proves that none of the three refused inputs reached the listener.
        assertEquals(0, confirmed.size());

        input.setText("12.5");
        dialog.findViewById(R.id.tvConfirm).performClick();
        // These asserts run without idling, so the test requires the save and the callback to
        // happen during the click itself.
        assertEquals(12.5F, AppStateUtils.getBudget(host), 0.001F);
        assertEquals(1, confirmed.size());
        assertEquals(12.5F, confirmed.get(0), 0.001F);
    }
}
