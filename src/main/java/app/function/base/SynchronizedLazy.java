/*
 * Computes a value on the first getValue and returns that same object on every later call. A
 * private sentinel, not null, marks the empty state, so an initializer that returns null still
 * runs only once.
 */
package app.function.base;

import app.function.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Runs the initializer once, under the lock (this object when the lock is null), and then keeps
 * its value. The mask and marker come from the default-argument constructor form and are unused.
 */
class SynchronizedLazy<T> implements Lazy<T> {

    private static final Object UNINITIALIZED = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNINITIALIZED;
    private final Object lock;

    SynchronizedLazy(Function0<? extends T> initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        this.initializer = initializer;
        this.lock = lock == null ? this : lock;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        // Every call takes the lock, including calls made after the value exists.
        synchronized (lock) {
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                // Dropping the initializer lets whatever it captured be garbage collected once the
                // value is stored.
                initializer = null;
            }
            return (T) value;
        }
    }
}
