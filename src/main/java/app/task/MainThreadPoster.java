/*
 * Lazily creates one shared object that holds a main-looper Handler and a BackgroundExecutor. post
 * queues a Runnable for the main thread, and getExecutor hands out the background pool.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

public class MainThreadPoster {
    //volatile 保证多线程可见性。
    private static volatile MainThreadPoster instance;
    private Handler mainHandler;
    private ThreadPoolExecutor executor;

    private MainThreadPoster() {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = new BackgroundExecutor();
        // 提前初始化异步线程池
        AsyncExecutor.getExecutor();
    }

    public static void post(Runnable runnable){
        // Always queues, even on the main thread, so the Runnable runs after the current message
        // finishes.
        getInstance().mainHandler.post(runnable);
    }

    private static MainThreadPoster getInstance() {
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        return instance;
    }

    public static ThreadPoolExecutor getExecutor() {
        return getInstance().executor;
    }
}
