/*
 * Holds the list being reordered on the sort screen. On ON_CREATE it reads the type from the
 * activity's intent and loads that type's categories; drags then swap entries in place, and saving
 * stamps each position into errorCode before CategoryRepository writes the order. When the write
 * completes it notifies other screens and asks the activity to close.
 */
package com.zw.mine.app.tally.module.edit.category;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Collections;
import java.util.List;

import app.util.CollectionUtils;
import app.viewmodel.ToastViewModel;
import app.viewmodel.ValueCallback;
import app.callback.Category;
import org.greenrobot.eventbus.EventBus;
import holder.CategoriesSortedEvent;

public class CategorySortViewModel extends ToastViewModel implements LifecycleObserver {

    /**
     * 分类类型，支出：0，收入：1
     */
    private int sortType = -1;
    private MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    private MutableLiveData<ValueCallback<Activity>> activityEvents = new MutableLiveData<>();
    private CategoryRepository repository = new CategoryRepository();

    public CategorySortViewModel(Application application) {
        super(application);
    }

   private void loadCategories() {
        if (sortType == 0) {
            repository.loadExpenseCategories(categories::postValue);
        }
        if (sortType == 1) {
            repository.loadIncomeCategories(categories::postValue);
        }
    }

    LiveData<List<Category>> getCategories() {
        return categories;
    }

    LiveData<ValueCallback<Activity>> getActivityEvents() {
        return activityEvents;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // The owner must be an Activity or the cast fails; a missing extra gives type 0.
        sortType = ((Activity) owner).getIntent().getIntExtra("extra_category_type", 0);
        loadCategories();
    }

    /**
     * 移动分类的位置
     */
    void moveCategory(int fromPosition, int toPosition) {
        // Mutates the list held by the LiveData and sets the same reference again, so observers
        // run with the swapped order.
        List<Category> categories = this.categories.getValue();
        // Before the first load completes there is nothing to move.
        if (categories == null || categories.isEmpty()) {
            return;
        }
        Collections.swap(categories, fromPosition, toPosition);
        this.categories.setValue(categories);
    }

    void saveSortOrder() {
        List<Category> categories = this.categories.getValue();
        // Order values follow list position: dragging C to the top of [A, B, C] swaps 2 with 1 and
        // then 1 with 0, so C gets 0, A 1 and B 2.
        CollectionUtils.forEachIndexed(categories, (total, position, category) -> {
            category.setErrorCode(position);
        });
        repository.saveOrder(categories, this::onSortSaved);
    }

    /**
     * Posts a CategoriesSortedEvent carrying the type so the manager screen reloads. It then queues
     * onBackPressed for the observing activity to close this screen.
     */
    private void onSortSaved(Void unused) {
        EventBus.getDefault().post(new CategoriesSortedEvent(sortType));
        activityEvents.postValue(Activity::onBackPressed);
    }
}
