/*
 * Keeps the category list for one type and refreshes it through CategoryRepository, posting each
 * result into the categories LiveData. Nothing loads until setCategoryType receives 0 or 1,
 * because the type starts at -1. From ON_CREATE to ON_DESTROY the object is registered with the
 * default EventBus, and each add, update or sort event reloads the current type. Work that needs
 * an Activity, such as the row menu or the create screen, is posted to activityEvents as a
 * callback for the observing screen to run.
 */
package com.zw.mine.app.tally.module.edit.category;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.zw.account.R;

import java.util.List;

import app.util.ResourceUtils;
import app.viewmodel.ToastViewModel;
import app.viewmodel.ValueCallback;
import app.callback.Category;
import app.widget.popup.PopupMenu;
import org.greenrobot.eventbus.EventBus;
import holder.CategoriesSortedEvent;
import holder.CategoryUpdatedEvent;
import holder.CategoryAddedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryManagerViewModel extends ToastViewModel implements LifecycleObserver {

    /**
     * 分类类型，支出：0，收入：1
     */
    private int categoryType = -1;
    private MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    /**
     * Each value is a callback the observer calls with its Activity, so this object never stores
     * an Activity itself.
     */
    private MutableLiveData<ValueCallback<Activity>> activityEvents = new MutableLiveData<>();
    private CategoryRepository repository = new CategoryRepository();

    public CategoryManagerViewModel(Application application) {
        super(application);
    }

    private static void showCategoryMenu(final Category category, View anchor, final Activity activity) {
        new PopupMenu(activity)
                .addItem(0, 0, ResourceUtils.getString2(activity, R.string.edit_category))
                .setOnItemClickListener((popupWindow, item) -> onCategoryMenuClick(activity, category, popupWindow, item))
                .show(anchor);
    }

    /**
     * Dismisses the popup for any item, then acts only on id 0, the single item showCategoryMenu
     * adds, passing the category's getLastUpdated() value to launchEdit.
     */
    private static void onCategoryMenuClick(Activity activity, Category category, PopupWindow popupWindow, PopupMenu.MenuItem item) {
        int id = item.getItemId();
        popupWindow.dismiss();
        if (id == 0) {
            CategoryEditActivity.launchEdit(activity, category.getLastUpdated());
        }
    }

    /**
     * Two separate checks: any type other than 0 or 1, including the starting -1, loads nothing
     * and leaves the current list as it is.
     */
    private void reloadCategories() {
        if (categoryType == 0) {
            repository.loadExpenseCategories(categories::postValue);
        }
        if (categoryType == 1) {
            repository.loadIncomeCategories(categories::postValue);
        }
    }

    LiveData<ValueCallback<Activity>> getActivityEvents() {
        return activityEvents;
    }

    LiveData<List<Category>> getCategories() {
        return categories;
    }

    /**
     * setValue must run on the main thread; the menu appears only once an observer runs the
     * callback with its Activity.
     */
    public void onMoreClick(View anchor, Category category) {
        activityEvents.setValue((activity) ->
                showCategoryMenu(category, anchor, activity));
    }

    public void onAddClick() {
        activityEvents.setValue(this::openCategoryEdit);
    }

    private void openCategoryEdit(Activity activity) {
        CategoryEditActivity.launchCreate(activity, categoryType);
    }

    void openSortPage(Activity activity, View view) {
        CategorySortActivity.launch(activity, categoryType, view);
    }

    /**
     * Repeating the current type returns without reloading; the first call with 0 or 1 always
     * loads, because it differs from the starting -1.
     */
    void setCategoryType(int categoryType) {
        if (categoryType == this.categoryType) return;
        this.categoryType = categoryType;
        reloadCategories();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // Must be paired with the unregister in onDestroy; until this runs, the @Subscribe methods
        // below receive nothing.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; this handler and the two below ignore the event contents and
     * reload the current type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCategory(CategoryAddedEvent event) {
        reloadCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateCategory(CategoryUpdatedEvent event) {
        reloadCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSortCategory(CategoriesSortedEvent event) {
        reloadCategories();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
    }
}
