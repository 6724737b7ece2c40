/*
 * Holds one app-wide loading flag as an ObservableBoolean so that observers can follow it. The
 * lazily created singleton is seeded by init from AppStateUtils; before init runs, the flag is
 * false.
 */
package app.state;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import appstate.AppStateUtils;

public class StateHolder {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads without locking on every call.
     */
    private static volatile StateHolder instance;
    private final ObservableBoolean loading = new ObservableBoolean(false);

    private StateHolder() {
    }

    public static StateHolder getInstance() {
        if (instance == null) {
            synchronized (StateHolder.class) {
                if (instance == null) {
                    instance = new StateHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化入口
     */
    public static void init(Context context) {
        StateHolder holder = getInstance();
        holder.cacheAppContext(context);
        holder.setLoading(AppStateUtils.isLoading(context));
    }


    private void cacheAppContext(Context context) {
        Context appContext = context.getApplicationContext();
    }

    /* ---------------- Loading State ---------------- */

    public ObservableBoolean getLoadingState() {
        // Returns the same observable each time, so listeners added to it see every later
        // setLoading change.
        return loading;
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void setLoading(boolean value) {
        loading.set(value);
    }

}
