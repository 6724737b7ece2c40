/*
 * Declares an empty generic interface with the type parameter R.
 */
package app.function.base;

public interface Receiver<R> {
}
