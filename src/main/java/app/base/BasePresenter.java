/*
 * Keeps a presenter's view only through a weak reference, which BaseWebViewActivity clears on
 * destroy.
 */
package app.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView> {

    public WeakReference<T> viewRef;

    public BasePresenter(T view) {
        viewRef = new WeakReference<>(view);
    }
}
