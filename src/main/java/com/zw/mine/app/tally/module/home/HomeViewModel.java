/*
 * Builds the home list and its loading flag from HomeSummary's figures, and reloads whenever a
 * record is added, updated or deleted. loadData starts one asynchronous load at a time, guarded by
 * loadingState. onDataLoaded clears that flag, reads the month and today totals, the breakdown and
 * today's records from the repository, and publishes them as HomeItem rows. EventBus subscriptions
 * last from ON_CREATE to ON_DESTROY of the owner this model observes. Two UI helpers open the menu
 * dialog and the record editor.
 */
package com.zw.mine.app.tally.module.home;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.zw.mine.app.tally.module.edit.RecordEditActivity;

import java.util.ArrayList;
import java.util.List;

import callback.Result;

import holder.RecordAddedEvent;
import holder.RecordDeletedEvent;
import holder.RecordUpdatedEvent;

import app.money.BudgetSummary;
import app.money.HomeItem;
import app.money.MoneyDisplay;

import app.callback.RecordItem;

import app.privacy.dialog.MenuDialogFragment;

import app.state.StateHolder;

import androidx.databinding.ObservableBoolean;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeViewModel extends AndroidViewModel implements LifecycleObserver {

    /**
     * Drives both the reload guard in loadData and the refresh spinner in HomeActivity. It starts
     * as null.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private MutableLiveData<List<HomeItem>> items = new MutableLiveData<>();
    /**
     * HomeSummary keeps the loaded figures itself; its getters are read only after a successful
     * load reports back.
     */
    private HomeSummary repository = new HomeSummary();

    /**
     * Taken from the StateHolder singleton, so every holder of it sees the same flag; this class
     * only exposes it.
     */
    private ObservableBoolean lockState = StateHolder.getInstance().getLoadingState();

    public HomeViewModel(Application application) {
        super(application);
        // The first load starts in the constructor, before any observer attaches. LiveData still
        // hands its latest value to observers that attach later.
        loadData();
    }

    public ObservableBoolean getLockState() {
        return lockState;
    }

    LiveData<List<HomeItem>> getItems() {
        return items;
    }

    LiveData<Boolean> getLoading() {
        return loadingState;
    }

    public void showDialog(FragmentActivity activity) {
        MenuDialogFragment.show(activity);
    }

    public void openRecordEdit(Activity activity){
        RecordEditActivity.start(activity);
    }

    /**
     * Skipped only while loadingState holds true; null or false lets the load through. It holds
     * true from here until onDataLoaded.
     */
    void loadData() {
        if (loadingState.getValue() != null && loadingState.getValue()) {
            return;
        }
        loadingState.setValue(true);
        repository.loadAsync(this::onDataLoaded);
    }

    private void onDataLoaded(Result result) {
        // Cleared before the success check, so a failed load also ends refreshing and lets the
        // next loadData through.
        loadingState.setValue(false);
        if (result.isSuccess()) {
            int recordCount = repository.getRecordCount();
            double monthExpense = repository.getMonthExpense();
            double monthIncome = repository.getMonthIncome();
            double todayExpense = repository.getTodayExpense();
            double todayIncome = repository.getTodayIncome();
            List<Pair<String, Double>> breakdown = repository.getCategoryTotals();
            List<RecordItem> todayRecords = repository.getTodayRecords();

            // The month card gets the month-to-date totals, while MoneyDisplay below holds today's
            // figures and the recent record count.
            BudgetSummary summary = new BudgetSummary();
            summary.setExpense(monthExpense);
            summary.setIncome(monthIncome);
            summary.setBreakdown(breakdown);

            MoneyDisplay display = new MoneyDisplay();
            display.setExpense(todayExpense);
            display.setIncome(todayIncome);
            display.setRecordCount(recordCount);

            // 条目类型：1 统计，2 金额，3 记录
            List<HomeItem> displayItems = new ArrayList<>();
            displayItems.add(new HomeItem(1, summary));
            displayItems.add(new HomeItem(2, display));
            // Today's records follow the two fixed rows, and the footer row (-1) ends the list.
            // With 5 records the list has 8 items, and record i sits at position i + 2.
            for (RecordItem record : todayRecords) {
                displayItems.add(new HomeItem(3, record));
            }
            displayItems.add(new HomeItem(-1, null));
            items.setValue(displayItems);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // The @Subscribe handlers below need this registration to receive events. The unregister
        // on ON_DESTROY pairs with it so the bus drops this model.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecordAdd(RecordAddedEvent event) {
        // Each record change triggers a full reload. If a load is still running, loadData's guard
        // skips the call.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecordUpdate(RecordUpdatedEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecordDelete(RecordDeletedEvent event) {
        loadData();
    }
}
