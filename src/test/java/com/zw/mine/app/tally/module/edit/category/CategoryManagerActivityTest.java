/*
 * Tests category management. The manager list follows the type chosen in the record editor and in
 * its own tabs. The edit screen adds a category, refuses a duplicate name and renames an existing
 * one. The sort screen saves a reordering, which the editor's category grid then shows. Categories
 * are found by the name in getUrl and matched across reloads by getLastUpdated. Screens are built
 * from the intents each step starts.
 */
package com.zw.mine.app.tally.module.edit.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zw.account.R;
import com.zw.mine.TestSupport;
import com.zw.mine.app.tally.module.edit.EditTestSupport;
import com.zw.mine.app.tally.module.edit.RecordEditActivity;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.callback.Category;
import app.category.CategoryEditBinding;
import app.icon.IconMapper;
import databinding.edit.RecordBinding;

@RunWith(RobolectricTestRunner.class)
public class CategoryManagerActivityTest extends TestSupport {

    /**
     * A linear search of all categories by displayed name, returning null when there is no match.
     */
    private static Category named(String name) {
        for (Category c : TallyDatabase.getInstance().getCategoryDao().getAllCategories()) {
            if (name.equals(c.getUrl())) return c;
        }
        return null;
    }

    /**
     * Waits until the icon list has more than `icon` children so the chosen cell exists, then
     * fills the name, picks that icon and saves. It returns the editor so callers can wait for it
     * to finish.
     */
    private static CategoryEditActivity saveInEditor(Intent intent, String name, int icon) {
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class, intent).setup().get();
        CategoryEditBinding binding = DataBindingUtil.getBinding(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.recyclerView.getChildCount() > icon);
        binding.nameInput.setText(name);
        binding.recyclerView.getChildAt(icon).performClick();
        binding.saveText.performClick();
        return editor;
    }

    /**
     * Reads the name label, the second child of the grid cell at the given index.
     */
    private static String cell(ViewGroup grid, int index) {
        return ((TextView) ((ViewGroup) grid.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    @Test
    public void listsCategoriesOfTheChosenType() {
        RecordEditActivity editor = Robolectric.buildActivity(RecordEditActivity.class).setup().get();
        ((ViewPager) editor.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The income page is selected before the tap, and the manager then shows the income count,
        // so the chosen type reaches it through the started intent.
        EditTestSupport.page(editor, 1).categoryText.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        CategoryManagerActivity manager = Robolectric.buildActivity(CategoryManagerActivity.class, intent).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        int income = TallyDatabase.getInstance().getCategoryDao().getIncomeCategories().size();
        waitFor(() -> list.getAdapter().getItemCount() == income);
        ((TabLayout) manager.findViewById(R.id.tabLayout)).getTabAt(0).select();
        int expense = TallyDatabase.getInstance().getCategoryDao().getExpenseCategories().size();
        waitFor(() -> list.getAdapter().getItemCount() == expense);
    }

    @Test
    public void addsRefusesADuplicateAndEditsACategory() {
        CategoryManagerActivity manager = Robolectric.buildActivity(CategoryManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        manager.findViewById(R.id.tvAdd).performClick();
        Intent create = shadowOf(manager).getNextStartedActivity();
        // Icon index 2 is saved as the file name IconMapper.names().get(2), and a new category
        // starts with state 0.
        saveInEditor(create, "Coffee", 2);
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        Category coffee = named("Coffee");
        assertEquals(IconMapper.names().get(2), coffee.getFileName());
        assertEquals(0, coffee.getState());

        // The same create intent is reused; a second "Coffee" gives the duplicate-name toast
        // instead of a new row.
        saveInEditor(create, "Coffee", 3);
        waitFor(() -> manager.getString(R.string.err_category_already_exist).equals(ShadowToast.getTextOfLatestToast()));

        List<Category> expense = TallyDatabase.getInstance().getCategoryDao().getExpenseCategories();
        int i = 0;
        while (expense.get(i).getLastUpdated() != coffee.getLastUpdated()) i++;
        final int at = i;
        list.scrollToPosition(at);
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        // Inside the item view's first child, child 1 is the name and child 2 is the button that
        // opens the popup menu.
        ViewGroup row = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(at).itemView).getChildAt(0);
        assertEquals("Coffee", ((TextView) row.getChildAt(1)).getText().toString());
        row.getChildAt(2).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first popup entry opens the editor for this category.
        menu.getChildAt(0).performClick();
        CategoryEditActivity editor = saveInEditor(shadowOf(manager).getNextStartedActivity(), "Tea", 4);
        waitFor(editor::isFinishing);
        assertEquals(IconMapper.names().get(4), named("Tea").getFileName());
        // An unchanged getLastUpdated after the rename shows that the existing row was updated,
        // not a new row added.
        assertEquals(coffee.getLastUpdated(), named("Tea").getLastUpdated());
    }

    @Test
    public void reorderIsSaved() {
        List<Category> old = TallyDatabase.getInstance().getCategoryDao().getExpenseCategories();
        // The record editor is opened first so that its category grid can be checked against the
        // new order afterwards.
        RecordBinding page = EditTestSupport.page(Robolectric.buildActivity(RecordEditActivity.class).setup().get(), 0);
        waitFor(() -> page.categoryPager.getChildCount() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySortActivity.class).putExtra("extra_category_type", 0);
        CategorySortActivity sort = Robolectric.buildActivity(CategorySortActivity.class, intent).setup().get();
        RecyclerView list = sort.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == old.size());
        // Moving position 0 to 1 swaps the first two categories. The completion menu item then
        // saves the order and finishes the screen.
        ViewModelProviders.of(sort).get(CategorySortViewModel.class).moveCategory(0, 1);
        shadowOf(sort).clickMenuItem(R.id.menu_complete);
        waitFor(sort::isFinishing);
        List<Category> now = TallyDatabase.getInstance().getCategoryDao().getExpenseCategories();
        assertEquals(old.get(0).getLastUpdated(), now.get(1).getLastUpdated());
        assertEquals(old.get(1).getLastUpdated(), now.get(0).getLastUpdated());
        assertTrue(now.size() > 2);
        // Passes once any grid page shows the old second category in cell 0 and the old first in
        // cell 1.
        waitFor(() -> {
            for (int p = 0; p < page.categoryPager.getChildCount(); p++) {
                ViewGroup grid = (ViewGroup) page.categoryPager.getChildAt(p);
                if (grid.getChildCount() > 1 && old.get(1).getUrl().equals(cell(grid, 0)) && old.get(0).getUrl().equals(cell(grid, 1))) return true;
            }
            return false;
        });
    }
}
