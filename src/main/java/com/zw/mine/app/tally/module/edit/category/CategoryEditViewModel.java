/*
 * Edits one category through bound fields and saves it through CategoryRepository. load records
 * the id and type, and for an id above 0 it fills the fields when the repository calls back. save
 * then either updates that id or creates a new category of the current type. Either success posts
 * an event on the default EventBus and sends Activity::finish through activityEvents for the host
 * to run. A failed create or an empty name shows a toast instead, and the editor stays open.
 */
package com.zw.mine.app.tally.module.edit.category;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zw.account.R;

import app.callback.Category;
import app.icon.IconMapper;
import app.viewmodel.ToastViewModel;
import app.viewmodel.ValueCallback;
import callback.LoadError;
import callback.Result;
import holder.CategoryUpdatedEvent;
import holder.CategoryAddedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The category editor: a name, an icon and the type (0 expense, 1 income). The bindings read the
 * selected icon as icon or selectedIcon and the type as isExpense or categoryType; each pair is
 * one field.
 */
public class CategoryEditViewModel extends ToastViewModel {

    private final ObservableField<String> name = new ObservableField<>();
    /**
     * A new category starts with the first name IconMapper.names() returns, so it always has an
     * icon even when none is picked.
     */
    private final ObservableField<String> icon = new ObservableField<>(IconMapper.names().get(0));
    private final ObservableInt categoryType = new ObservableInt(0);
    private final MutableLiveData<ValueCallback<Activity>> activityEvents = new MutableLiveData<>();
    private final CategoryRepository repository = new CategoryRepository();
    /** The category being edited, 0 when creating one. */
    private long categoryId;

    public CategoryEditViewModel(Application application) {
        super(application);
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getIcon() {
        return icon;
    }

    public ObservableField<String> getSelectedIcon() {
        return icon;
    }

    public ObservableInt getIsExpense() {
        return categoryType;
    }

    public ObservableInt getCategoryType() {
        return categoryType;
    }

    LiveData<ValueCallback<Activity>> getActivityEvents() {
        return activityEvents;
    }

    /**
     * The type is applied first, and a loaded category then overwrites it with its getState(), so
     * an edited category keeps its stored type. An id of 0 or below starts no load and leaves the
     * fields as they are.
     */
    void load(long categoryId, int type) {
        this.categoryId = categoryId;
        categoryType.set(type);
        if (categoryId > 0) {
            repository.getCategory(categoryId, this::onCategoryLoaded);
        }
    }

    private void onCategoryLoaded(Category category) {
        if (category == null) {
            return;
        }
        // The name comes from getUrl and the icon from getFileName. save sends them back to the
        // repository in the same roles.
        name.set(category.getUrl());
        icon.set(category.getFileName());
        categoryType.set(category.getState());
    }

    public void selectIcon(String iconName) {
        icon.set(iconName);
    }

    /** Creates or updates the category; an empty name is refused. */
    public void save() {
        // Trimming makes a name of only spaces count as empty, and the trimmed name is the one
        // stored.
        String categoryName = name.get() == null ? "" : name.get().trim();
        if (TextUtils.isEmpty(categoryName)) {
            showShortToastRes(R.string.tally_edit_category_name_empty);
            return;
        }
        if (categoryId > 0) {
            // An update passes only the id, icon and name, so the type is never changed here.
            repository.updateCategory(categoryId, icon.get(), categoryName, this::onCategoryUpdated);
        } else {
            repository.createCategory(categoryType.get(), categoryName, icon.get(), null, this::onCategoryCreated);
        }
    }

    private void onCategoryUpdated(Category category) {
        EventBus.getDefault().post(new CategoryUpdatedEvent(category));
        // postValue can be called from any thread, so this works whichever thread the repository
        // calls back on.
        activityEvents.postValue(Activity::finish);
    }

    private void onCategoryCreated(Result<Void, LoadError> result) {
        if (!result.isSuccess()) {
            // The error message is shown and nothing is posted, so the editor stays open for
            // another try.
            showShortToastSafe(result.getError().getMessage());
            return;
        }
        // The added event carries null, unlike the update event, which carries the category.
        EventBus.getDefault().post(new CategoryAddedEvent(null));
        activityEvents.postValue(Activity::finish);
    }
}
