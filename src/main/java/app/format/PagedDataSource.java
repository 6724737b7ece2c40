/*
 * Loads a list one page at a time through the abstract loadPage callback, keeping the accumulated
 * items, the last page reached, and LiveData flags that observers can watch. load and refresh
 * fetch page 1 and replace the list, refreshInBackground refetches everything seen so far in one
 * request, and loadMore appends the next page. One AtomicBoolean lets only one request run at a
 * time. Each callback clears it before calling dispatchResult, the hook a subclass overrides to
 * receive the list and any error.
 */
package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.Completion;
import callback.ErrorInfo;
import callback.LoadError;
import callback.Result;
import callback.ResultListener;

/**
 * 分页数据读取器
 */
@SuppressWarnings("WeakerAccess")
public abstract class PagedDataSource<T> {

  /**
   * 当前页
   */
  private int currentPage = 1;

  /**
   * 页大小
   */
  private int pageSize = 10;

  /**
   * The same list instance is handed to dispatchResult on every outcome, so a receiver that keeps
   * it sees later clears and appends.
   */
  private List<T> data = new ArrayList<>();

  /**
   * Set by getAndSet(true) when a request starts and reset in its callback; a loadPage that never
   * calls back leaves every later request ignored.
   */
  private AtomicBoolean loading = new AtomicBoolean();

  private MutableLiveData<Boolean> refreshState = new MutableLiveData<>();

  private MutableLiveData<Boolean> loadMoreState = new MutableLiveData<>();

  /**
   * Values used here: 0 has data or idle, 1 initial load running, 2 first page null or empty, 3
   * initial load failed; only load sets 1 and 3.
   */
  private MutableLiveData<Integer> state = new MutableLiveData<>();

  public PagedDataSource(int pageSize) {
    this.pageSize = pageSize;
    // LiveData setValue must run on the main thread, so the constructor, load and refresh are
    // expected to be called there.
    state.setValue(0);
  }

  public LiveData<Boolean> getRefreshState() {
    return refreshState;
  }

  public LiveData<Boolean> getLoadMoreState() {
    return loadMoreState;
  }

  public LiveData<Integer> getState() {
    return state;
  }

  /**
   * 获取分页数据
   *
   * @param page 第几页,从1开始
   * @param pageSize 页大小
   * @param l 回调监听
   */
  public abstract void loadPage(int page, int pageSize, ResultListener<List<T>, LoadError> l);

  /**
   * 数据分页读取完毕
   *
   * @param loadType 加载类型
   * @param data 当前读取到的data
   * @param error 数据读取过程中的错误
   */
  public void dispatchResult(LoadType loadType, List<T> data, LoadError error) {
  }

  /**
   * 启动加载数据
   */
  public void load() {
    // A call made while any request is running is dropped with no state change and no
    // dispatchResult.
    if (loading.getAndSet(true)) {
      return;
    }
    state.setValue(1);
    final LoadType loadType = LoadType.LOAD;
    onLoadStart(loadType);
    loadPage(1, pageSize, new ResultListener<List<T>, LoadError>() {
      @Override
      public void onSuccess(List<T> list) {
        // A null page and an empty page both give state 2; either way the list is cleared, so a
        // reload that returns nothing empties it.
        state.postValue(list == null || list.isEmpty() ? 2 : 0);
        data.clear();
        if (list != null) {
          data.addAll(list);
        }
        currentPage = 1;
        loading.set(false);
        // loading is cleared before dispatchResult, so a subclass may start another request from
        // inside it.
        dispatchResult(loadType, data, null);
      }

      @Override
      public void onFailure(LoadError error) {
        // On failure the list and currentPage keep their previous values.
        state.setValue(3);
        loading.set(false);
        dispatchResult(loadType, data, error);
      }
    });
  }

  public void onLoadStart(LoadType loadType) {
  }

  /**
   * 刷新为第一页
   */
  public void refresh() {
    refresh(null);
  }

  /**
   * 刷新为第一页
   */
  public void refresh(final Completion<Result<List<T>, LoadError>> complete) {
    if (loading.getAndSet(true)) {
      // When busy, the refresh indicator is switched off at once and the completion is never
      // called.
      refreshState.setValue(false);
      return;
    }
    refreshState.setValue(true);
    final LoadType loadType = LoadType.REFRESH;
    onLoadStart(loadType);
    loadPage(1, pageSize, new ResultListener<List<T>, LoadError>() {
      @Override
      public void onSuccess(List<T> list) {
        state.postValue(list == null || list.isEmpty() ? 2 : 0);
        data.clear();
        if (list != null) {
          data.addAll(list);
        }
        currentPage = 1;
        refreshState.postValue(false);
        loading.set(false);
        dispatchResult(loadType, data, null);
        if (complete != null) {
          // The result carries the internal accumulated list, not a copy of the page received.
          complete.onComplete(new Result<>(data, null));
        }
      }

      @Override
      public void onFailure(LoadError error) {
        refreshState.postValue(false);
        loading.set(false);
        dispatchResult(loadType, data, error);
        if (complete != null) {
          complete.onComplete(new Result<>(null, error));
        }
      }
    });
  }

  /**
   * 在后台刷新数据
   */
  public void refreshInBackground() {
    refreshInBackground(null);
  }

  /**
   * 在后台刷新数据
   */
  public void refreshInBackground(final Completion<Result<List<T>, LoadError>> complete) {
    // A busy call is dropped silently and its completion is never called.
    if (loading.getAndSet(true)) {
      return;
    }
    // Example: pageSize 10 after two successful loadMore calls gives currentPage 3, so page 1 is
    // asked for with size 30 and all shown items reload in one call; currentPage stays 3.
    final int insidePageSize = pageSize * currentPage;
    final LoadType loadType = LoadType.REFRESH_BACKGROUND;
    onLoadStart(loadType);
    loadPage(1, insidePageSize, new ResultListener<List<T>, LoadError>() {
      @Override
      public void onSuccess(List<T> list) {
        state.postValue(list == null || list.isEmpty() ? 2 : 0);
        data.clear();
        if (list != null) {
          data.addAll(list);
        }
        loading.set(false);
        dispatchResult(loadType, data, null);
        if (complete != null) {
          // Unlike refresh, the completion gets the list exactly as loadPage returned it, which
          // may be null.
          complete.onComplete(new Result<>(list, null));
        }
      }

      @Override
      public void onFailure(LoadError error) {
        loading.set(false);
        dispatchResult(loadType, data, error);
        if (complete != null) {
          complete.onComplete(new Result<>(null, error));
        }
      }
    });
  }

  public void loadMore() {
    // This early check returns without posting loadMoreState; the getAndSet below still guards a
    // request that starts between the two checks.
    if (loading.get()) {
      return;
    }
    // With nothing loaded there is no next page, so load or refresh must succeed first.
    if (data.isEmpty()) {
      loadMoreState.postValue(false);
      return;
    }
    if (loading.getAndSet(true)) {
      return;
    }
    loadMoreState.postValue(true);
    final int nextPage = currentPage + 1;
    final LoadType loadType = LoadType.LOAD_MORE;
    onLoadStart(loadType);
    loadPage(nextPage, pageSize, new ResultListener<List<T>, LoadError>() {
      @Override
      public void onSuccess(List<T> list) {
        ErrorInfo errorInfo = null;
        // An empty or null next page is reported as ErrorInfo code -1 with currentPage unchanged,
        // so the next loadMore asks for the same page again.
        if (list == null || list.isEmpty()) {
          errorInfo = new ErrorInfo(-1, "没有更多数据~");
        } else {
          data.addAll(list);
          currentPage = nextPage;
        }
        loadMoreState.postValue(false);
        loading.set(false);
        dispatchResult(loadType, data, errorInfo);
      }

      @Override
      public void onFailure(LoadError error) {
        loadMoreState.postValue(false);
        loading.set(false);
        dispatchResult(loadType, data, error);
      }
    });
  }

  /**
   * Passed to onLoadStart and dispatchResult to say which of the four entry points started the
   * request.
   */
  public enum LoadType {
    /**
     * 从0开始加载数据
     */
    LOAD, REFRESH, REFRESH_BACKGROUND, LOAD_MORE
  }
}
