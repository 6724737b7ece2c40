/*
 * Holds the query text and an empty flag that selects between history and results. search trims
 * the query, moves it to the front of the history, saves the history as a JSON array under
 * HISTORY_KEY, stores the text in searchText and only then loads the paged source, whose pages
 * query a match pattern built from searchText. The history is read from the database once, in the
 * constructor, on the calling thread. A callback on the query sets empty back to true whenever the
 * query becomes blank, and only search sets it to false.
 */
package com.zw.mine.app.tally.module.search;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;
import com.zw.mine.persistence.entity.KeyValue;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.callback.RecordItem;
import app.format.PagedDataSource;
import app.task.MainThreadPoster;
import callback.LoadError;
import callback.ResultListener;

/**
 * Searches the records by category name or remark. While no search is shown (empty is true) the
 * history of past queries shows; it is kept, newest first, in the key_value table.
 */
public class SearchViewModel extends AndroidViewModel {

    private static final String HISTORY_KEY = "search_history";
    private static final int PAGE_SIZE = 20;

    private final ObservableField<String> query = new ObservableField<>();
    private final ObservableBoolean empty = new ObservableBoolean(true);
    private final MutableLiveData<List<String>> history = new MutableLiveData<>();
    private final MutableLiveData<List<RecordItem>> results = new MutableLiveData<>();
    /**
     * Text of the last search; loadPage reads it, so pages follow what search stored, not what the
     * query field currently holds.
     */
    private String searchText;

    private final PagedDataSource<RecordItem> dataSource = new PagedDataSource<RecordItem>(PAGE_SIZE) {
        @Override
        public void loadPage(int page, int pageSize, ResultListener<List<RecordItem>, LoadError> l) {
            // Wraps the text in % signs, e.g. taxi becomes %taxi%, so a match can sit anywhere in
            // the field.
            String pattern = "%" + searchText + "%";
            // Same 1-based paging as RecordsViewModel, e.g. page 2 skips 20 rows.
            long offset = (long) (page - 1) * pageSize;
            MainThreadPoster.getExecutor().execute(() -> {
                List<RecordItem> list = TallyDatabase.getInstance().getRecordDao()
                        .findByText(pattern, pageSize, offset);
                MainThreadPoster.post(() -> l.onSuccess(list));
            });
        }

        @Override
        public void dispatchResult(LoadType loadType, List<RecordItem> data, LoadError error) {
            // The previous value is replaced by the list handed over; the error argument is not
            // used.
            results.setValue(data);
        }
    };

    public SearchViewModel(Application application) {
        super(application);
        // Set before any other call, so history.getValue is never null in search or onRemoveClick.
        history.setValue(loadHistory());
        query.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clearing the query goes back to the history.
                if (query.get() == null || query.get().trim().isEmpty()) {
                    // A non-blank query leaves empty alone, so typing alone does not switch to
                    // results.
                    empty.set(true);
                }
            }
        });
    }

    public ObservableField<String> getQuery() {
        return query;
    }

    public ObservableBoolean getEmpty() {
        return empty;
    }

    LiveData<List<String>> getHistory() {
        return history;
    }

    LiveData<List<RecordItem>> getResults() {
        return results;
    }

    PagedDataSource<RecordItem> getDataSource() {
        return dataSource;
    }

    /** Searches the query and puts it first in the history; a blank query shows the history. */
    void search() {
        // A null query counts as blank.
        String text = query.get() == null ? "" : query.get().trim();
        if (text.isEmpty()) {
            empty.set(true);
            return;
        }
        // Works on a copy, so the list published in the LiveData is never changed in place.
        List<String> list = new ArrayList<>(history.getValue());
        // Removing first keeps each query once, e.g. [a, b, c] and searching b gives [b, a, c];
        // the list has no size limit.
        list.remove(text);
        list.add(0, text);
        saveHistory(list);
        searchText = text;
        empty.set(false);
        // Runs after searchText is set, because loadPage reads that field.
        dataSource.load();
    }

    public void onHistoryClick(String text) {
        // Setting a non-blank query keeps empty as it is, and search then runs with the new text.
        query.set(text);
        search();
    }

    public void onRemoveClick(String text) {
        List<String> list = new ArrayList<>(history.getValue());
        // List.remove drops the first equal entry, which is the only one since search keeps
        // queries unique.
        list.remove(text);
        saveHistory(list);
    }

    public void onClearClick() {
        saveHistory(new ArrayList<>());
    }

    private List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        KeyValue keyValue = TallyDatabase.getInstance().getKeyValueDao().getByKey(HISTORY_KEY);
        // No stored row, or a null value, means no history.
        if (keyValue == null || keyValue.getValue() == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(keyValue.getValue());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Text that does not parse as a JSON array of strings yields an empty history, not a
            // partial one.
            list.clear();
        }
        return list;
    }

    private void saveHistory(List<String> list) {
        // Writes the whole list as one JSON array text, then publishes a copy so that later
        // changes to the caller's list do not reach observers.
        TallyDatabase.getInstance().getKeyValueDao().insert(new KeyValue(HISTORY_KEY, new JSONArray(list).toString()));
        history.setValue(new ArrayList<>(list));
    }
}
