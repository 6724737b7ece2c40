/*
 * Backs the record detail screen. On ON_CREATE it reads the record type and id from the activity's
 * intent, loads the record through RecordDetailRepository, maps the RecordItem into a
 * RecordDetailInfo, and publishes it on LiveData. It also registers on the EventBus. Type 0
 * chooses the expense load, delete and edit paths, and any other type chooses the income paths. An
 * update event marks the screen as changed and reloads when the ids match. Deleting finishes the
 * activity and broadcasts a RecordDeletedEvent carrying the last loaded RecordItem.
 */
package com.zw.mine.app.tally.module.detail;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.RecordEditActivity;

import callback.LoadError;
import callback.ResultListener;

import app.viewmodel.ToastViewModel;

import app.format.FormatUtils;

import holder.RecordUpdatedEvent;
import holder.RecordDeletedEvent;

import app.callback.RecordItem;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordDetailViewModel extends ToastViewModel implements LifecycleObserver {

    private RecordDetailRepository repository;
    private MutableLiveData<RecordDetailInfo> detailLiveData = new MutableLiveData<>();
    /**
     * Null until a load succeeds, and replaced on each successful reload.
     */
    private RecordItem record;
    private long recordId;
    private int recordType;
    /**
     * Set by any RecordUpdatedEvent, whatever its id, and never cleared; once set, back finishes
     * the activity directly.
     */
    private boolean recordChanged;

    public RecordDetailViewModel(Application application) {
        super(application);
        this.repository = new RecordDetailRepository();
    }

    /**
     * This runs on the main thread after the repository posts completion. If no load has
     * succeeded, the RecordDeletedEvent wraps null.
     */
    private void onIncomeRecordDeleted(Activity activity, Boolean success) {
        activity.finish();
        EventBus.getDefault().post(new RecordDeletedEvent(record));
    }

    /**
     * Reached for type 0. The Boolean is not read: the activity is finished and the event is
     * posted whatever value arrives.
     */
    private void onExpenseRecordDeleted(Activity activity, Boolean success) {
        activity.finish();
        EventBus.getDefault().post(new RecordDeletedEvent(record));
    }

    private void onDeleteConfirmed(Activity activity, DialogInterface dialog, int which) {
        // Type 0 goes through deleteRecordAsync and every other type through deleteRecordCopyAsync.
        if (recordType == 0) {
            repository.deleteRecordAsync(recordId, b -> onExpenseRecordDeleted(activity, b));
        } else {
            repository.deleteRecordCopyAsync(recordId, b -> onIncomeRecordDeleted(activity, b));
        }
    }

    private void loadRecord() {

        // Both branches map the RecordItem into the same fields and differ only in the repository
        // call and the record type they set (0 or 1).
        if (recordType == 0) {
            repository.fetchRecordAsync(recordId, new ResultListener<RecordItem, LoadError>() {
                @Override
                public void onSuccess(RecordItem record) {
                    RecordDetailViewModel.this.record = record;
                    RecordDetailInfo detail = new RecordDetailInfo();
                    detail.setRecordType(0);
                    // setTimestamp is handed the record id, and RecordDetailInfo keeps nothing from it.
                    detail.setTimestamp(record.getTotalBytes());
                    // speed is the amount: it goes through formatTwoDecimals and gets a yuan sign
                    // in front. getMimeType supplies the icon, getMd5 the category name, and
                    // getFilePath the remark.
                    detail.setAmount("¥"+ FormatUtils.formatTwoDecimals(record.getSpeed()));
                    detail.setCategoryIcon(record.getMimeType());
                    detail.setCategoryName(record.getMd5());
                    detail.setRemark(record.getFilePath());
                    detail.setTime(FormatUtils.formatTime(record.getEndTime()));
                    // setValue must run on the main thread; the repository posts results through
                    // MainThreadPoster before this listener is called.
                    detailLiveData.setValue(detail);
                }

                @Override
                public void onError(LoadError error) {
                    // A missing record (code 10001) only shows a toast; detailLiveData keeps its
                    // previous value.
                    showShortToastSafe(error.getMessage());
                }
            });
        } else {
            repository.fetchRecord(recordId, new ResultListener<RecordItem, LoadError>() {
                @Override
                public void onSuccess(RecordItem record) {
                    RecordDetailViewModel.this.record = record;
                    RecordDetailInfo detail = new RecordDetailInfo();
                    detail.setRecordType(1);
                    detail.setTimestamp(record.getTotalBytes());
                    detail.setAmount("¥"+FormatUtils.formatTwoDecimals(record.getSpeed()));
                    detail.setCategoryIcon(record.getMimeType());
                    detail.setCategoryName(record.getMd5());
                    detail.setRemark(record.getFilePath());
                    detail.setTime(FormatUtils.formatTime(record.getEndTime()));
                    detailLiveData.setValue(detail);
                }

                @Override
                public void onError(LoadError error) {
                    showShortToastSafe(error.getMessage());
                }
            });
        }
    }

    // -------------------- UI Actions --------------------

    LiveData<RecordDetailInfo> getDetailLiveData() {
        return detailLiveData;
    }

    /**
     * Returns false while no update has been seen, and the activity then runs the default back
     * behaviour.
     */
    boolean finishIfChanged(Activity activity) {
        if (recordChanged) {
            activity.finish();
            return true;
        }
        return false;
    }

    void showDeleteDialog(Activity activity) {
        // Cancel has no listener and only dismisses; Delete starts the asynchronous delete for the
        // current type.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_delete_confirm)
                .setNegativeButton(R.string.dialog_btn_cancel, null)
                .setPositiveButton(R.string.dialog_btn_delete, (dialog, which) -> onDeleteConfirmed(activity, dialog, which))
                .show();
    }

    public void openEdit(Activity activity) {
        // Starts the edit screen for the same id. Any later change comes back through
        // onEventRecordUpdate.
        if (recordType == 0) {
            RecordEditActivity.startEditExpense(activity,recordId);
        }else {
            RecordEditActivity.startEditIncome(activity,recordId);
        }
    }

    // -------------------- Lifecycle --------------------

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // The cast assumes the lifecycle owner is an Activity, which holds for
        // RecordDetailActivity, the class that adds this observer.
        Intent intent = ((Activity) owner).getIntent();
        // A missing type defaults to 0, which selects the expense paths; a missing id defaults to
        // 0.
        this.recordType = intent.getIntExtra("extra_record_type", 0);

        this.recordId = intent.getLongExtra("extra_record_id", 0);
        loadRecord();
        // Registration here is paired with unregister in onDestroy; both are driven by the
        // activity's lifecycle, not by the ViewModel's own clearing.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
    }

    // -------------------- Event Bus --------------------
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventRecordUpdate(RecordUpdatedEvent event) {
        recordChanged = true;
        // The match is on totalBytes, the field that holds the id. With recordId 42, an event for
        // a record whose totalBytes is 42 reloads the screen; one with 7 only sets recordChanged.
        if (event.getRecord() != null && event.getRecord().getTotalBytes() == recordId) {
            loadRecord();
        }
    }
}
