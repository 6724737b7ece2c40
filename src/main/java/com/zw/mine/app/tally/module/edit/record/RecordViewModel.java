/*
 * Holds the state of one record-editor page and saves it as a RecordItem through RecordDataLoader.
 * onCreate reads the type and record id and loads the categories, plus the record for a nonzero
 * id. It also registers for category events on EventBus, which onDestroy undoes. The selection
 * lives in selectedName, the category's getMessage(), and both load callbacks match against it, so
 * the record's category ends up selected whichever callback comes last. The keypad edits the
 * amount string, and amountText mirrors it. Dialogs and finishing run through activityEvents,
 * which the fragment executes with its activity.
 */
package com.zw.mine.app.tally.module.edit.record;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.category.CategoryManagerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.callback.RecordItem;
import app.callback.Category;
import app.format.FormatUtils;
import app.model.TransactionType;
import app.observable.SwitchViewModel;
import app.privacy.dialog.TextEditDialog;
import app.viewmodel.ToastViewModel;
import app.viewmodel.ValueCallback;
import date.MonthUtils;
import holder.RecordUpdatedEvent;
import holder.RecordAddedEvent;
import holder.CategoryUpdatedEvent;
import holder.CategoriesSortedEvent;
import holder.CategoryAddedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the record editor: the amount typed on the keypad, the date, the remark and the
 * chosen category of one transaction type. The page's arguments give the type and, when editing,
 * the record id.
 */
public class RecordViewModel extends ToastViewModel implements LifecycleObserver {

    private final ObservableField<String> categoryText = new ObservableField<>();
    private final ObservableField<String> dateText = new ObservableField<>();
    /**
     * The display shows "0" while amount itself is still empty, so the two differ until a key is
     * pressed.
     */
    private final ObservableField<String> amountText = new ObservableField<>("0");
    private final ObservableField<String> remarkText = new ObservableField<>();
    private final MutableLiveData<List<SwitchViewModel>> categories = new MutableLiveData<>();
    private final MutableLiveData<SwitchViewModel> selectedCategory = new MutableLiveData<>();
    private final MutableLiveData<ValueCallback<Activity>> activityEvents = new MutableLiveData<>();
    private final RecordDataLoader loader = new RecordDataLoader();
    private TransactionType type = TransactionType.EXPENSE;
    /** The record being edited, null for a new one. */
    private RecordItem record;
    /**
     * The getMessage() of the chosen category, kept as its key across category reloads.
     */
    private String selectedName;
    private String amount = "";
    /**
     * A new record is dated at the moment this view model was created unless the date picker
     * changes it.
     */
    private long time = System.currentTimeMillis();

    public RecordViewModel(Application application) {
        super(application);
    }

    public ObservableField<String> getCategoryText() {
        return categoryText;
    }

    public ObservableField<String> getDateText() {
        return dateText;
    }

    public ObservableField<String> getAmountText() {
        return amountText;
    }

    public ObservableField<String> getRemarkText() {
        return remarkText;
    }

    LiveData<List<SwitchViewModel>> getCategories() {
        return categories;
    }

    LiveData<SwitchViewModel> getSelectedCategory() {
        return selectedCategory;
    }

    LiveData<ValueCallback<Activity>> getActivityEvents() {
        return activityEvents;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // owner is cast to Fragment and its arguments are read, so it must be a fragment created
        // with arguments, as RecordEditFragment.newInstance does.
        Bundle args = ((Fragment) owner).getArguments();
        type = TransactionType.values()[args.getInt("extra_record_type", 0)];
        long recordId = args.getLong("extra_record_id", 0);
        // categoryText is set only here in this class, so it keeps the manage-category label. The
        // chosen category reaches the header through selectedCategory.
        categoryText.set(getApplication().getString(R.string.tally_edit_manage_category));
        dateText.set(MonthUtils.formatDate(time));
        if (recordId != 0) {
            loader.loadRecordAsync(recordId, this::onRecordLoaded);
        }
        loadCategories();
        // Registration comes after the loads are started. Each category event afterwards triggers
        // a fresh loadCategories.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
    }

    private void loadCategories() {
        loader.loadCategoriesAsync(type, this::onCategoriesLoaded);
    }

    /** Keeps the chosen category by its unique name, else chooses the first one. */
    private void onCategoriesLoaded(List<Category> list) {
        List<SwitchViewModel> cells = new ArrayList<>();
        SwitchViewModel selected = null;
        for (Category category : list) {
            SwitchViewModel cell = new SwitchViewModel(category);
            // Only the first cell with a matching name is kept, so among duplicate names the first
            // one wins.
            if (selected == null && category.getMessage() != null && category.getMessage().equals(selectedName)) {
                selected = cell;
            }
            cells.add(cell);
        }
        // With no match, such as a new record or a removed category, the first cell is chosen. An
        // empty list selects nothing.
        if (selected == null && !cells.isEmpty()) {
            selected = cells.get(0);
        }
        // setValue only works on the main thread, so the loader has to call back there. The same
        // holds for onRecordSaved.
        categories.setValue(cells);
        if (selected != null) {
            selectCategory(selected);
        }
    }

    private void onRecordLoaded(RecordItem loaded) {
        if (loaded == null) {
            return;
        }
        record = loaded;
        // Keypad edits then continue from the formatted stored amount instead of from an empty
        // string.
        amount = FormatUtils.formatTwoDecimals(loaded.getSpeed());
        amountText.set(amount);
        time = loaded.getEndTime();
        dateText.set(MonthUtils.formatDate(time));
        remarkText.set(loaded.getFilePath());
        selectedName = loaded.getUrl();
        List<SwitchViewModel> cells = categories.getValue();
        if (cells != null) {
            for (SwitchViewModel cell : cells) {
                // Every matching cell is selected in turn, so with duplicate names the last match
                // stays selected, unlike onCategoriesLoaded, which keeps the first.
                if (selectedName != null && selectedName.equals(cell.getCategory().getMessage())) {
                    selectCategory(cell);
                }
            }
        }
    }

    /** A category cell was tapped: it becomes the only selected one and fills the header. */
    public void selectCategory(SwitchViewModel cell) {
        if (cell == null) {
            return;
        }
        // The previous cell is disabled first, so at most one cell is enabled. Selecting the same
        // cell again disables it and then enables it again.
        SwitchViewModel old = selectedCategory.getValue();
        if (old != null) {
            old.setEnabled(false);
        }
        cell.setEnabled(true);
        selectedName = cell.getCategory().getMessage();
        selectedCategory.setValue(cell);
    }

    /** A digit key: at most two decimals, and a lone leading zero is replaced. */
    public void inputDigit(String digit) {
        // Worked case: "12.3" has its dot at index 2 and a length of 4. Since 4 - 2 = 2 the digit
        // is taken, giving "12.34". After that 5 - 2 = 3, so further digits are refused.
        int dot = amount.indexOf('.');
        if (dot >= 0 && amount.length() - dot > 2) {
            return;
        }
        // Only an amount of exactly "0" is replaced. So "0" then "5" gives "5", never "05", while
        // "" or "0.5" simply get the digit appended.
        amount = "0".equals(amount) ? digit : amount + digit;
        amountText.set(amount);
    }

    /** The decimal point key. */
    public void onDotClick() {
        if (amount.indexOf('.') >= 0) {
            return;
        }
        // An empty amount becomes "0.", so the amount never starts with a bare point.
        amount = amount.isEmpty() ? "0." : amount + ".";
        amountText.set(amount);
    }

    /** The delete key removes the last character typed. */
    public void onDeleteClick() {
        if (amount.isEmpty()) {
            return;
        }
        // Deleting from "0.5" gives "0.", then "0", then "". The display falls back to "0" once
        // the string is empty.
        amount = amount.substring(0, amount.length() - 1);
        amountText.set(amount.isEmpty() ? "0" : amount);
    }

    public void onDateClick() {
        // The date picker needs an Activity, so showing it is queued as a callback for the
        // fragment to run with its host.
        activityEvents.setValue(this::showDatePicker);
    }

    private void showDatePicker(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        new DatePickerDialog(activity, (view, year, month, day) -> {
            // Only the year, month and day change, so the time of day from the previous value is
            // kept.
            calendar.set(year, month, day);
            time = calendar.getTimeInMillis();
            dateText.set(MonthUtils.formatDate(time));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The category header opens the category manager on this page's type. */
    public void onCategoryClick(Activity activity) {
        // ordinal() is passed as the manager's int type, the same index the page's arguments use
        // for TransactionType.
        CategoryManagerActivity.start(activity, type.ordinal());
    }

    public void onRemarkClick(Activity activity) {
        new TextEditDialog(activity)
                .setText(remarkText.get())
                .setHint(activity.getString(R.string.tally_edit_remark_hint))
                .setListener(new TextEditDialog.TextEditListener() {
                    @Override
                    public void onCancel(EditText valueInput, DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText valueInput, DialogInterface dialog, String value) {
                        // The remark changes only on confirm; cancel leaves remarkText as it was.
                        remarkText.set(value);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Saves the record; an amount of zero is refused with a message. */
    public void onSaveClick() {
        // "" and "." count as 0, and "0." parses to 0.0, so all three are refused by the check
        // below.
        double value = amount.isEmpty() || ".".equals(amount) ? 0 : Double.parseDouble(amount);
        if (value <= 0) {
            showShortToastRes(R.string.tally_edit_amount_empty);
            return;
        }
        SwitchViewModel cell = selectedCategory.getValue();
        boolean isNew = record == null;
        // An edited record is changed in place and keeps its tag. A new one gets a random UUID as
        // its tag.
        RecordItem item = isNew ? new RecordItem() : record;
        if (isNew) {
            item.setTag(UUID.randomUUID().toString());
        }
        item.setSpeed(value);
        // The category's getMessage(), getUrl() and getFileName() go into setUrl, setMd5 and
        // setMimeType. onRecordLoaded later reads getUrl back as the category name to reselect.
        item.setUrl(cell.getCategory().getMessage());
        item.setMd5(cell.getCategory().getUrl());
        item.setMimeType(cell.getCategory().getFileName());
        item.setFilePath(remarkText.get() == null ? "" : remarkText.get());
        item.setEndTime(time);
        // The transaction type is stored as its ordinal in the priority field.
        item.setPriority(type.ordinal());
        if (isNew) {
            // The loader's result is not examined: whenever the callback runs, the event is posted
            // and the page finishes.
            loader.insertRecordAsync(item, result -> onRecordSaved(new RecordAddedEvent(item)));
        } else {
            loader.updateRecordAsync(item, result -> onRecordSaved(new RecordUpdatedEvent(item)));
        }
    }

    private void onRecordSaved(Object event) {
        // The event carries the saved item. Finishing is queued for the fragment, which runs it on
        // its host activity.
        EventBus.getDefault().post(event);
        activityEvents.setValue(Activity::finish);
    }

    /**
     * The three handlers reload on the main thread. selectedName keeps the current choice if a
     * category with that name still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCategory(CategoryAddedEvent event) {
        loadCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateCategory(CategoryUpdatedEvent event) {
        loadCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSortCategory(CategoriesSortedEvent event) {
        loadCategories();
    }
}
