/*
 * A ViewModel that shows toasts with the application context from any thread. On the main thread a
 * toast is shown directly; from other threads it is posted to the main looper through
 * MainThreadPoster.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import app.util.ResourceUtils;

import app.task.MainThreadPoster;

public class ToastViewModel extends AndroidViewModel {
    public ToastViewModel(Application application) {
        super(application);
    }

    private void showLongToast(String msg) {
        Toast.makeText(getApplication(),msg,Toast.LENGTH_LONG).show();
    }

    private void showShortToast(String msg) {
        Toast.makeText(getApplication(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs inline on the main looper, which keeps ordering with the caller's own work. From any
     * other thread, including one with no looper where myLooper is null, the Runnable is posted
     * and runs later.
     */
    protected void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()){
            MainThreadPoster.post(runnable);
        }else {
            runnable.run();
        }
    }

    /**
     * The string is resolved on the calling thread and then shown through the thread-checking
     * path.
     */
    protected void showShortToastRes(int id){
        showShortToastSafe(ResourceUtils.getString2(getApplication(),id));
    }

    protected void showLongToastSafe(String msg){
        if (Looper.myLooper() != Looper.getMainLooper()){
            MainThreadPoster.post(() -> showLongToast(msg));
        }else {
            Toast.makeText(getApplication(),msg,Toast.LENGTH_LONG).show();
        }
    }

    protected void showShortToastSafe(String msg){
        if (Looper.myLooper() != Looper.getMainLooper()){
            MainThreadPoster.post(() -> showShortToast(msg));
        }else {
            Toast.makeText(getApplication(),msg,Toast.LENGTH_SHORT).show();
        }
    }
}
