/*
 * Subclasses PagedDataSource so that loadPage turns a 1-based page into a row offset, runs
 * queryPage on MainThreadPoster's executor and posts the list back through MainThreadPoster.post,
 * while dispatchResult publishes the data as the records LiveData. The filter starts as the
 * match-all default and is read at query time, so setFilter has to come before the first load. The
 * remaining methods serve the row layouts: amount text, the lock state, and click handlers that
 * open detail or editor screens by record priority.
 */
package com.zw.mine.app.tally.module.records;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zw.mine.app.tally.module.detail.RecordDetailActivity;
import com.zw.mine.app.tally.module.edit.RecordEditActivity;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.util.List;

import app.callback.RecordItem;
import app.data.dao.RecordDao;
import app.format.FormatUtils;
import app.format.PagedDataSource;
import app.state.StateHolder;
import app.task.MainThreadPoster;
import app.privacy.dialog.FingerprintAuthDialog;
import callback.LoadError;
import callback.ResultListener;

/**
 * Serves the record rows (home list, records list, search results) and the records list's pages:
 * the rows of a RecordsFilter, newest first, 20 a page.
 */
public class RecordsViewModel extends AndroidViewModel {

    /**
     * Rows per page; PagedDataSource hands it back to loadPage as pageSize.
     */
    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<RecordItem>> records = new MutableLiveData<>();
    /**
     * Match-all default, replaced only by a non-null setFilter.
     */
    private RecordsFilter filter = new RecordsFilter.RecordsFilterBuilder().build();

    private final PagedDataSource<RecordItem> dataSource = new PagedDataSource<RecordItem>(PAGE_SIZE) {
        @Override
        public void loadPage(int page, int pageSize, ResultListener<List<RecordItem>, LoadError> l) {
            // Pages count from 1, e.g. page 3 with 20 a page skips 40 rows; the long cast keeps
            // the product from overflowing int.
            long offset = (long) (page - 1) * pageSize;
            MainThreadPoster.getExecutor().execute(() -> {
                List<RecordItem> list = queryPage(pageSize, offset);
                // The DAO query runs on the executor, and the listener is called through
                // MainThreadPoster.post.
                MainThreadPoster.post(() -> l.onSuccess(list));
            });
        }

        @Override
        public void dispatchResult(LoadType loadType, List<RecordItem> data, LoadError error) {
            // The previous value is replaced by the list handed over; the error argument is not
            // used.
            records.setValue(data);
        }
    };

    public RecordsViewModel(Application application) {
        super(application);
    }

    /**
     * Chooses among four DAO queries: a negative type drops the type condition and null categories
     * drop the key condition, e.g. type 1 with categories set goes to findByTypeInRangeWithKeys.
     */
    private List<RecordItem> queryPage(long limit, long offset) {
        RecordDao dao = TallyDatabase.getInstance().getRecordDao();
        long start = filter.getStartTime();
        long end = filter.getEndTime();
        String[] categories = filter.getCategoryIds();
        if (filter.getType() < 0) {
            return categories == null ? dao.findInRange(start, end, limit, offset)
                    : dao.findInRangeWithKeys(start, end, limit, offset, categories);
        }
        return categories == null ? dao.findByTypeInRange(filter.getType(), start, end, limit, offset)
                : dao.findByTypeInRangeWithKeys(filter.getType(), start, end, limit, offset, categories);
    }

    public void setFilter(RecordsFilter filter) {
        // Null keeps the current filter, so an intent without an extra lists all records.
        if (filter != null) {
            this.filter = filter;
        }
    }

    public PagedDataSource<RecordItem> getDataSource() {
        return dataSource;
    }

    /** Every row loaded so far, newest first. */
    public LiveData<List<RecordItem>> getRecords() {
        return records;
    }

    /** The app lock: while set, each row shows its lock cover over the amount. */
    public ObservableBoolean getLockState() {
        // Taken from StateHolder's loading state, which onLockClick clears.
        return StateHolder.getInstance().getLoadingState();
    }

    public String getAmountText(RecordItem record) {
        if (record == null) {
            return null;
        }
        // A fixed sign character in front of record.getSpeed() formatted to two decimals; a null
        // record gives null text.
        return "\u00a5" + FormatUtils.formatTwoDecimals(record.getSpeed());
    }

    /** Opens the record's detail, as an expense or an income record. */
    public void onRecordClick(View view, Activity activity, RecordItem record) {
        if (record == null) {
            return;
        }
        // Priority 1 opens the income detail and any other value the expense detail, both by
        // record.getTotalBytes().
        if (record.getPriority() == 1) {
            RecordDetailActivity.startIncomeDetail(activity, record.getTotalBytes());
        } else {
            RecordDetailActivity.startExpenseDetail(activity, record.getTotalBytes());
        }
    }

    /** Opens the record in the editor. */
    public boolean onRecordLongClick(View view, Activity activity, RecordItem record) {
        if (record == null) {
            return false;
        }
        if (record.getPriority() == 1) {
            RecordEditActivity.startEditIncome(activity, record.getTotalBytes());
        } else {
            RecordEditActivity.startEditExpense(activity, record.getTotalBytes());
        }
        // Returning true consumes the long click; a null record returns false and lets it pass.
        return true;
    }

    /** Unlocks the amounts once a fingerprint check passes. */
    public void onLockClick(Activity activity) {
        new FingerprintAuthDialog(activity).setResultListener(passed -> {
            // A failed check leaves the lock set.
            if (passed) {
                StateHolder.getInstance().setLoading(false);
            }
        }).show();
    }

    /** Month titles carry no action. */
    public void onDateClick(Activity activity, RecordDate date) {
    }
}
