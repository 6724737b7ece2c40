/*
 * Runs record deletes and lookups for the detail screen. Each entry point queues a static task on
 * MainThreadPoster's executor. A delete builds a RecordEntity whose only set value is the id,
 * hands it to the DAO delete, and then posts TRUE to the completion. A lookup calls getById and
 * posts either onSuccess with the row or onError with code 10001 when the DAO returns null. The
 * "Copy" variants behave the same as their counterparts, and the class keeps no state between
 * calls.
 */
package com.zw.mine.app.tally.module.detail;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import app.download.RecordEntity;

import app.callback.RecordItem;

import callback.Completion;
import callback.ErrorInfo;
import callback.LoadError;
import callback.ResultListener;

import app.task.MainThreadPoster;

// Work runs on the background executor; results are posted back through MainThreadPoster.
class RecordDetailRepository {

    /**
     * Used by the view model for record type 0; deleteRecordCopyAsync serves every other type.
     */
    void deleteRecordAsync(long id, Completion<Boolean> callback) {
        MainThreadPoster.getExecutor().execute(() -> deleteRecordTask(id, callback));
    }

    void deleteRecordCopyAsync(long id, Completion<Boolean> callback) {
        MainThreadPoster.getExecutor().execute(() -> deleteRecordCopyTask(id, callback));
    }

    /**
     * fetchRecord runs queryRecordCopyTask, while fetchRecordAsync runs queryRecordTask; both
     * queue the work and return at once.
     */
    void fetchRecord(long id, ResultListener<RecordItem, LoadError> listener) {
        MainThreadPoster.getExecutor().execute(() -> queryRecordCopyTask(id, listener));
    }

    void fetchRecordAsync(long id, ResultListener<RecordItem, LoadError> listener) {
        MainThreadPoster.getExecutor().execute(() -> queryRecordTask(id, listener));
    }

    private static void deleteRecordTask(long id, Completion listener) {
        RecordEntity record = new RecordEntity();
        // The id is carried in the totalBytes field, the same field the view model compares
        // against the record id in update events.
        record.setTotalBytes(id);
        TallyDatabase.getInstance().getRecordDao().delete(record);
        // The completion is always given TRUE after the DAO call returns; no path reports false.
        MainThreadPoster.post(() -> onDeleted(listener));
    }

    private static void onDeleted(Completion listener) {
        listener.onComplete(Boolean.TRUE);
    }


    private static void deleteRecordCopyTask(long id, Completion completion) {
        RecordEntity record = new RecordEntity();
        record.setTotalBytes(id);
        TallyDatabase.getInstance().getRecordDao().delete(record);
        MainThreadPoster.post(() -> onDeletedCopy(completion));
    }

    private static void onDeletedCopy(Completion listener) {
        listener.onComplete(Boolean.TRUE);
    }

    private static void queryRecordTask(long id, ResultListener listener) {
        RecordItem record = TallyDatabase.getInstance().getRecordDao().getById(id);
        // A missing row is reported as an error, not as a null success, so onSuccess callers never
        // receive null.
        if (record == null) {
            MainThreadPoster.post(() -> deliverEmpty(listener));
        } else {
            MainThreadPoster.post(() -> deliverRecord(listener, record));
        }
    }

    private static void deliverEmpty(ResultListener listener) {
        // Code 10001 with "EMPTY DATA" is the only error this class produces, and the view model
        // shows its message as a toast.
        listener.onError(new ErrorInfo(10001, "EMPTY DATA"));
    }

    private static void deliverRecord(ResultListener listener, RecordItem record) {
        listener.onSuccess(record);
    }

    private static void queryRecordCopyTask(long id, ResultListener listener) {
        RecordItem record = TallyDatabase.getInstance().getRecordDao().getById(id);
        if (record == null) {
            MainThreadPoster.post(() -> deliverEmptyCopy(listener));
        } else {
            MainThreadPoster.post(() -> deliverRecordCopy(listener, record));
        }
    }

    private static void deliverEmptyCopy(ResultListener listener) {
        listener.onError(new ErrorInfo(10001, "EMPTY DATA"));
    }

    private static void deliverRecordCopy(ResultListener listener, RecordItem record) {
        listener.onSuccess(record);
    }
}
