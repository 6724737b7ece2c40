package app.viewmodel;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface ValueCallback2<V> {
    void onValue(V value);
}
