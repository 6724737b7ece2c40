/*
 * Turns a view inflated from one of 31 layouts into its binding object, and maps tag strings and
 * BR ids back to layout ids and names. getDataBinder converts an R.layout id into a local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is that layout's
 * exact tag string before constructing the binding class its case names. getLayoutId reverses that
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All three tables are
 * filled in static initializers and nothing here changes them afterwards, so instances share them
 * and keep no state of their own.
 */
package com.zw.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tally.databinding.BackupFileItemBindingImpl;
import app.tally.databinding.BackupFileListBindingImpl;
import app.tally.databinding.BackupFileManagerItemBindingImpl;
import app.tally.databinding.BackupSettingsBindingImpl;
import app.category.CategoryIconItemBinding;
import app.category.CategoryManagerItemBinding;
import app.category.CategorySortItemBinding;
import app.category.EditCategoryActivityEditBinding;
import app.category.EditCategoryActivityManagerBinding;
import app.category.EditCategoryActivitySortBinding;
import binding.TallyChartBindingImpl;
import app.tally.binding.CategoryDataBindingImpl;
import com.zw.account.R;
import com.zw.mine.app.tally.module.home.HomeActivityBindingImpl;
import debug.DebugActivityBinding;
import databinding.detail.DetailRecordDetailActivityBinding;
import tally.binding.BudgetDialogBinding;
import tally.binding.DialogInputBinding;
import tally.binding.ItemIconBinding;
import tally.binding.MenuBindingImpl;
import databinding.edit.RecordBindingImpl;
import records.RecordCategoryItemBindingImpl;
import ui.tabs.TabPagerBindingImpl;
import app.tally.home.HomeBindingImpl;
import app.tally.home.HomeRecentTipBindingImpl;
import app.tally.binding.RecordCardBindingImpl;
import app.tally.binding.RecordDateBindingImpl;
import app.ui.list.RefreshListBindingImpl;
import app.search.binding.SearchActivityBindingImpl;
import app.search.binding.SearchClearBindingImpl;
import app.search.binding.SearchItemBindingImpl;
import app.ui.setting.SettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override reads only the static tables, so every instance behaves the same way;
 * collectDependencies hands out a freshly built base-adapters mapper on each call rather than a
 * cached one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local IDs run from 1 to 31 with no gaps or repeats. 0 is left unused because
     * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as a layout this
     * mapper does not own. Adding a layout needs four things kept in step: a new constant here, a
     * put in the static block, a case in the switch and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYSEARCH = 1;
    /**
     * The constants follow the alphabetical order of the layout names, which is why
     * activity_search is 1 and tally_module_search_item_history is 31; the numbers mean nothing
     * beyond being distinct and positive.
     */
    private static final int LAYOUT_ACTIVITYSETTING = 2;
    private static final int LAYOUT_MODULEHOMEACTIVITYHOME = 3;
    private static final int LAYOUT_TALLYDIALOGBACKUPFILESELECTITEM = 4;
    private static final int LAYOUT_TALLYDIALOGMENU = 5;
    private static final int LAYOUT_TALLYDIALOGMENUITEMMENU = 6;
    private static final int LAYOUT_TALLYDIALOGSETBUDGETMONTH = 7;
    private static final int LAYOUT_TALLYDIALOGTEXTEDIT = 8;
    private static final int LAYOUT_TALLYITEMRECORDCOMMON = 9;
    private static final int LAYOUT_TALLYITEMRECORDDATETITLE = 10;
    private static final int LAYOUT_TALLYMODULEBACKUPACTIVITYBACKUPFILE = 11;
    private static final int LAYOUT_TALLYMODULEBACKUPACTIVITYFILEMANAGER = 12;
    private static final int LAYOUT_TALLYMODULEBACKUPITEMMANAGERFILE = 13;
    private static final int LAYOUT_TALLYMODULECHARTITEMCATEGORYDATA = 14;
    private static final int LAYOUT_TALLYMODULECHARTTALLYCHARTACTIVITY = 15;
    private static final int LAYOUT_TALLYMODULEDEBUGACTIVITY = 16;
    private static final int LAYOUT_TALLYMODULEDETAILRECORDDETAILACTIVITY = 17;
    private static final int LAYOUT_TALLYMODULEEDITACTIVITYRECORDEDIT = 18;
    private static final int LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYEDIT = 19;
    private static final int LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYMANAGER = 20;
    private static final int LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYSORT = 21;
    private static final int LAYOUT_TALLYMODULEEDITCATEGORYITEMCATEGORYICON = 22;
    private static final int LAYOUT_TALLYMODULEEDITCATEGORYITEMMANAGERCATEGORY = 23;
    private static final int LAYOUT_TALLYMODULEEDITCATEGORYITEMSORT = 24;
    private static final int LAYOUT_TALLYMODULEEDITFRAGMENT = 25;
    private static final int LAYOUT_TALLYMODULEEDITITEMRECORDCATEGORY = 26;
    private static final int LAYOUT_TALLYMODULEHOMEITEMMONTHINFO = 27;
    private static final int LAYOUT_TALLYMODULEHOMEITEMTODAYEXPENSE = 28;
    private static final int LAYOUT_TALLYMODULERECORDSACTIVITY = 29;
    private static final int LAYOUT_TALLYMODULESEARCHITEMCLEARALL = 30;
    /**
     * 31 is the highest local id, matching the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and
     * of InnerLayoutIdLookup.sKeys; those capacities are only starting sizes, so a 32nd entry
     * would still fit.
     */
    private static final int LAYOUT_TALLYMODULESEARCHITEMHISTORY = 31;

    /**
     * Keyed by R.layout values, which are large resource ints rather than 0-based indexes, so a
     * plain array cannot hold them; SparseIntArray keeps its keys sorted and finds one by binary
     * search. Its values are the local ids that the switch in getDataBinder dispatches on.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

    static {
        // Put order does not matter because SparseIntArray sorts keys on insert. If two puts used
        // the same resource id, the later one would win and the earlier layout would fall through
        // to null in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_activity_home, LAYOUT_MODULEHOMEACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_dialog_backup_file_select_item, LAYOUT_TALLYDIALOGBACKUPFILESELECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_dialog_menu, LAYOUT_TALLYDIALOGMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_dialog_menu_item_menu, LAYOUT_TALLYDIALOGMENUITEMMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_dialog_set_budget_month, LAYOUT_TALLYDIALOGSETBUDGETMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_dialog_text_edit, LAYOUT_TALLYDIALOGTEXTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_item_record_common, LAYOUT_TALLYITEMRECORDCOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_item_record_date_title, LAYOUT_TALLYITEMRECORDDATETITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_backup_activity_backup_file, LAYOUT_TALLYMODULEBACKUPACTIVITYBACKUPFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_backup_activity_file_manager, LAYOUT_TALLYMODULEBACKUPACTIVITYFILEMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_backup_item_manager_file, LAYOUT_TALLYMODULEBACKUPITEMMANAGERFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_chart_item_category_data, LAYOUT_TALLYMODULECHARTITEMCATEGORYDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_chart_tally_chart_activity, LAYOUT_TALLYMODULECHARTTALLYCHARTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_debug_activity, LAYOUT_TALLYMODULEDEBUGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_detail_record_detail_activity, LAYOUT_TALLYMODULEDETAILRECORDDETAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_activity_record_edit, LAYOUT_TALLYMODULEEDITACTIVITYRECORDEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_category_activity_edit, LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_category_activity_manager, LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_category_activity_sort, LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_category_item_category_icon, LAYOUT_TALLYMODULEEDITCATEGORYITEMCATEGORYICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_category_item_manager_category, LAYOUT_TALLYMODULEEDITCATEGORYITEMMANAGERCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_category_item_sort, LAYOUT_TALLYMODULEEDITCATEGORYITEMSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_fragment, LAYOUT_TALLYMODULEEDITFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_edit_item_record_category, LAYOUT_TALLYMODULEEDITITEMRECORDCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_home_item_month_info, LAYOUT_TALLYMODULEHOMEITEMMONTHINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_home_item_today_expense, LAYOUT_TALLYMODULEHOMEITEMTODAYEXPENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_records_activity, LAYOUT_TALLYMODULERECORDSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_search_item_clear_all, LAYOUT_TALLYMODULESEARCHITEMCLEARALL);
        // Last of 31 puts, one per local id, so every value from 1 to 31 appears exactly once and
        // each has a case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tally_module_search_item_history, LAYOUT_TALLYMODULESEARCHITEMHISTORY);
    }

    /**
     * Returns one mapper, the data binding library's base adapters mapper, so that when the
     * runtime combines mappers it can answer lookups for layouts and BR ids this class does not
     * hold. A new list and a new mapper are built on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Has three outcomes. It returns null when layoutId is not one of this mapper's layouts, and a
     * new binding when the layout is known and the root view carries its exact tag. It throws when
     * the layout is known but the tag is missing or different. A view's tag is never read for an
     * unknown layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.tally_dialog_menu gives 5, which selects the
        // LAYOUT_TALLYDIALOGMENU case and builds MenuBindingImpl; a resource id this table lacks
        // gives 0 and skips straight to the final return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag is reported with a plain RuntimeException, distinct from the
            // IllegalArgumentException thrown in the cases for a tag that is present but wrong.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Binding classes are matched by layout, not by name. For example,
            // module_home_activity_home builds HomeActivityBindingImpl, while
            // tally_module_home_item_month_info builds HomeBindingImpl. A renamed or moved binding
            // class must stay in its own case. Every case either returns or throws, so none falls
            // through.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSEARCH: {
                    // The literal is the receiver of equals, so the check works for a tag of any
                    // type: a non-String tag, or any string other than this exact one, is
                    // rejected.
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchActivityBindingImpl(bindingComponent, view);
                    }
                    // The message includes the received tag, which shows which layout's view was
                    // actually passed in under this layout id.
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_MODULEHOMEACTIVITYHOME: {
                    if ("layout/module_home_activity_home_0".equals(tag)) {
                        return new HomeActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for module_home_activity_home is invalid. Received: " + tag);
                }
                // The backup file select dialog row gets BackupFileItemBindingImpl; the backup
                // manager file row further down is a separate layout with its own case and
                // BackupFileManagerItemBindingImpl.
                case  LAYOUT_TALLYDIALOGBACKUPFILESELECTITEM: {
                    if ("layout/tally_dialog_backup_file_select_item_0".equals(tag)) {
                        return new BackupFileItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_dialog_backup_file_select_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYDIALOGMENU: {
                    if ("layout/tally_dialog_menu_0".equals(tag)) {
                        return new MenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_dialog_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYDIALOGMENUITEMMENU: {
                    if ("layout/tally_dialog_menu_item_menu_0".equals(tag)) {
                        return new ItemIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_dialog_menu_item_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYDIALOGSETBUDGETMONTH: {
                    if ("layout/tally_dialog_set_budget_month_0".equals(tag)) {
                        return new BudgetDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_dialog_set_budget_month is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYDIALOGTEXTEDIT: {
                    if ("layout/tally_dialog_text_edit_0".equals(tag)) {
                        return new DialogInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_dialog_text_edit is invalid. Received: " + tag);
                }
                // The common record row and the date title row are separate layouts, built as
                // RecordCardBindingImpl and RecordDateBindingImpl respectively.
                case  LAYOUT_TALLYITEMRECORDCOMMON: {
                    if ("layout/tally_item_record_common_0".equals(tag)) {
                        return new RecordCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_item_record_common is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYITEMRECORDDATETITLE: {
                    if ("layout/tally_item_record_date_title_0".equals(tag)) {
                        return new RecordDateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_item_record_date_title is invalid. Received: " + tag);
                }
                // The backup file activity layout builds BackupSettingsBindingImpl, while the file
                // manager activity in the next case builds BackupFileListBindingImpl.
                case  LAYOUT_TALLYMODULEBACKUPACTIVITYBACKUPFILE: {
                    if ("layout/tally_module_backup_activity_backup_file_0".equals(tag)) {
                        return new BackupSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_backup_activity_backup_file is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEBACKUPACTIVITYFILEMANAGER: {
                    if ("layout/tally_module_backup_activity_file_manager_0".equals(tag)) {
                        return new BackupFileListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_backup_activity_file_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEBACKUPITEMMANAGERFILE: {
                    if ("layout/tally_module_backup_item_manager_file_0".equals(tag)) {
                        return new BackupFileManagerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_backup_item_manager_file is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULECHARTITEMCATEGORYDATA: {
                    if ("layout/tally_module_chart_item_category_data_0".equals(tag)) {
                        return new CategoryDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_chart_item_category_data is invalid. Received: " + tag);
                }
                // TallyChartBindingImpl and CategoryDataBindingImpl, used by the two chart
                // layouts, are imported from different packages, so moving either class also means
                // changing its import at the top of this class.
                case  LAYOUT_TALLYMODULECHARTTALLYCHARTACTIVITY: {
                    if ("layout/tally_module_chart_tally_chart_activity_0".equals(tag)) {
                        return new TallyChartBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_chart_tally_chart_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEDEBUGACTIVITY: {
                    if ("layout/tally_module_debug_activity_0".equals(tag)) {
                        return new DebugActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_debug_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEDETAILRECORDDETAILACTIVITY: {
                    if ("layout/tally_module_detail_record_detail_activity_0".equals(tag)) {
                        return new DetailRecordDetailActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_detail_record_detail_activity is invalid. Received: " + tag);
                }
                // The record edit activity layout is bound by TabPagerBindingImpl, while the edit
                // fragment layout further down is the one bound by RecordBindingImpl; the two edit
                // layouts are easy to confuse.
                case  LAYOUT_TALLYMODULEEDITACTIVITYRECORDEDIT: {
                    if ("layout/tally_module_edit_activity_record_edit_0".equals(tag)) {
                        return new TabPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_activity_record_edit is invalid. Received: " + tag);
                }
                // All 31 cases construct 31 different classes; the three category activity layouts
                // and the three category item layouts that follow each have their own binding
                // class.
                case  LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYEDIT: {
                    if ("layout/tally_module_edit_category_activity_edit_0".equals(tag)) {
                        return new EditCategoryActivityEditBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_category_activity_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYMANAGER: {
                    if ("layout/tally_module_edit_category_activity_manager_0".equals(tag)) {
                        return new EditCategoryActivityManagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_category_activity_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITCATEGORYACTIVITYSORT: {
                    if ("layout/tally_module_edit_category_activity_sort_0".equals(tag)) {
                        return new EditCategoryActivitySortBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_category_activity_sort is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITCATEGORYITEMCATEGORYICON: {
                    if ("layout/tally_module_edit_category_item_category_icon_0".equals(tag)) {
                        return new CategoryIconItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_category_item_category_icon is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITCATEGORYITEMMANAGERCATEGORY: {
                    if ("layout/tally_module_edit_category_item_manager_category_0".equals(tag)) {
                        return new CategoryManagerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_category_item_manager_category is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITCATEGORYITEMSORT: {
                    if ("layout/tally_module_edit_category_item_sort_0".equals(tag)) {
                        return new CategorySortItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_category_item_sort is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITFRAGMENT: {
                    if ("layout/tally_module_edit_fragment_0".equals(tag)) {
                        return new RecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEEDITITEMRECORDCATEGORY: {
                    if ("layout/tally_module_edit_item_record_category_0".equals(tag)) {
                        return new RecordCategoryItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_edit_item_record_category is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULEHOMEITEMMONTHINFO: {
                    if ("layout/tally_module_home_item_month_info_0".equals(tag)) {
                        return new HomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_home_item_month_info is invalid. Received: " + tag);
                }
                // The today-expense row is bound by HomeRecentTipBindingImpl, a different class
                // from the month-info row's HomeBindingImpl in the case above.
                case  LAYOUT_TALLYMODULEHOMEITEMTODAYEXPENSE: {
                    if ("layout/tally_module_home_item_today_expense_0".equals(tag)) {
                        return new HomeRecentTipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_home_item_today_expense is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULERECORDSACTIVITY: {
                    if ("layout/tally_module_records_activity_0".equals(tag)) {
                        return new RefreshListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_records_activity is invalid. Received: " + tag);
                }
                // The search screen spans three layouts, activity_search at the top of the switch
                // and the clear-all and history rows here, each with its own binding class.
                case  LAYOUT_TALLYMODULESEARCHITEMCLEARALL: {
                    if ("layout/tally_module_search_item_clear_all_0".equals(tag)) {
                        return new SearchClearBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_search_item_clear_all is invalid. Received: " + tag);
                }
                case  LAYOUT_TALLYMODULESEARCHITEMHISTORY: {
                    if ("layout/tally_module_search_item_history_0".equals(tag)) {
                        return new SearchItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tally_module_search_item_history is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when localizedLayoutId is 0, because every value from 1 to 31 has a case
        // that returns or throws; callers can read null as "layout not handled here".
        return null;
    }

    /**
     * Variant for a layout inflated as several root views. It returns null for a null or empty
     * array and for an unknown layout id. For a known layout it throws if the first view has no
     * tag, and otherwise also returns null, since no case here builds a binding from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked; tags on the remaining views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reading InnerBrLookup runs that class's static initializer on first use, so the name table
     * is built only when a BR name is first requested. Ids without an entry, such as 3 or 4,
     * return null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Inverse of the tag check in getDataBinder. For each of the 31 tags it returns the resource
     * id that, passed back to getDataBinder with a view carrying the same tag, reaches the case
     * that accepts that tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, so 0 is the only not-found signal a caller
        // sees.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/tally_dialog_menu_0" returns R.layout.tally_dialog_menu;
        // "layout/tally_dialog_menu_1" is not a key, so tmpVal is null and the result is 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The BR ids that the bindings hard-code in notifyPropertyChanged. Id 5 stands for several
     * variables (categoryModel, record, recentSummary, item) and 13 for viewModel, recordItem and
     * searchViewModel; each gets one name here.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 7 matches the seven entries; the keys are sparse (0, 1, 2, 5, 8, 10, 13), which
         * suits a SparseArray over a plain array indexed by id.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Id 0 has an entry, so convertBrIdToString(0) returns "_all" rather than null.
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "switchViewModel");
            sKeys.put(5, "item");
            sKeys.put(8, "enabled");
            sKeys.put(10, "searchText");
            sKeys.put(13, "viewModel");
        }
    }

    /**
     * Held in a nested class so its HashMap is built on the first getLayoutId call rather than
     * when DataBinderMapperImpl loads; the JVM runs a class's static initializer once, on first
     * access, and makes its result visible to all threads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Maps each tag string to its R.layout id; 31 puts follow, one per layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

        static {
            // Each key must match, character for character, the string that the corresponding
            // switch case compares against, or getLayoutId and getDataBinder will disagree about
            // that layout.
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/module_home_activity_home_0", R.layout.module_home_activity_home);
            sKeys.put("layout/tally_dialog_backup_file_select_item_0", R.layout.tally_dialog_backup_file_select_item);
            sKeys.put("layout/tally_dialog_menu_0", R.layout.tally_dialog_menu);
            sKeys.put("layout/tally_dialog_menu_item_menu_0", R.layout.tally_dialog_menu_item_menu);
            sKeys.put("layout/tally_dialog_set_budget_month_0", R.layout.tally_dialog_set_budget_month);
            sKeys.put("layout/tally_dialog_text_edit_0", R.layout.tally_dialog_text_edit);
            sKeys.put("layout/tally_item_record_common_0", R.layout.tally_item_record_common);
            sKeys.put("layout/tally_item_record_date_title_0", R.layout.tally_item_record_date_title);
            sKeys.put("layout/tally_module_backup_activity_backup_file_0", R.layout.tally_module_backup_activity_backup_file);
            sKeys.put("layout/tally_module_backup_activity_file_manager_0", R.layout.tally_module_backup_activity_file_manager);
            sKeys.put("layout/tally_module_backup_item_manager_file_0", R.layout.tally_module_backup_item_manager_file);
            sKeys.put("layout/tally_module_chart_item_category_data_0", R.layout.tally_module_chart_item_category_data);
            sKeys.put("layout/tally_module_chart_tally_chart_activity_0", R.layout.tally_module_chart_tally_chart_activity);
            sKeys.put("layout/tally_module_debug_activity_0", R.layout.tally_module_debug_activity);
            sKeys.put("layout/tally_module_detail_record_detail_activity_0", R.layout.tally_module_detail_record_detail_activity);
            sKeys.put("layout/tally_module_edit_activity_record_edit_0", R.layout.tally_module_edit_activity_record_edit);
            sKeys.put("layout/tally_module_edit_category_activity_edit_0", R.layout.tally_module_edit_category_activity_edit);
            sKeys.put("layout/tally_module_edit_category_activity_manager_0", R.layout.tally_module_edit_category_activity_manager);
            sKeys.put("layout/tally_module_edit_category_activity_sort_0", R.layout.tally_module_edit_category_activity_sort);
            sKeys.put("layout/tally_module_edit_category_item_category_icon_0", R.layout.tally_module_edit_category_item_category_icon);
            sKeys.put("layout/tally_module_edit_category_item_manager_category_0", R.layout.tally_module_edit_category_item_manager_category);
            sKeys.put("layout/tally_module_edit_category_item_sort_0", R.layout.tally_module_edit_category_item_sort);
            sKeys.put("layout/tally_module_edit_fragment_0", R.layout.tally_module_edit_fragment);
            sKeys.put("layout/tally_module_edit_item_record_category_0", R.layout.tally_module_edit_item_record_category);
            sKeys.put("layout/tally_module_home_item_month_info_0", R.layout.tally_module_home_item_month_info);
            sKeys.put("layout/tally_module_home_item_today_expense_0", R.layout.tally_module_home_item_today_expense);
            sKeys.put("layout/tally_module_records_activity_0", R.layout.tally_module_records_activity);
            sKeys.put("layout/tally_module_search_item_clear_all_0", R.layout.tally_module_search_item_clear_all);
            // Last of 31 entries, in the same order as the constants and the switch cases.
            sKeys.put("layout/tally_module_search_item_history_0", R.layout.tally_module_search_item_history);
        }
    }
}
