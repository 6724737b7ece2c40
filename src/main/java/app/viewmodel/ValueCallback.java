/*
 * A callback that receives one value of type V.
 */
package app.viewmodel;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface ValueCallback<V> {
    void onValue(V value);
}
