/*
 * A callback for one result. complete and onResult are other names that forward to onComplete.
 */
package callback;

public interface Completion<T> {

    void onComplete(T result);

    /**
     * Both default methods forward to onComplete, so an implementer only writes onComplete.
     */
    default void complete(T result) {
        onComplete(result);
    }

    default void onResult(T result) {
        onComplete(result);
    }
}
