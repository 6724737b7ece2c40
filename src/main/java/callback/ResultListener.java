/*
 * Receives either data on success or an error on failure.
 */
package callback;

/** Implementers override onError or its other name onFailure; callers call onError. */
public interface ResultListener<T, E> {

    void onSuccess(T data);

    default void onError(E error) {
        onFailure(error);
    }

    /**
     * The default does nothing, so an error goes unhandled unless one of the two methods is
     * overridden.
     */
    default void onFailure(E error) {
    }
}
