/*
 * Declares a single method, getValue, which returns a value of type T.
 */
package app.function.base;

public interface Lazy<T> {
    T getValue();
}
