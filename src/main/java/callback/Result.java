/*
 * Holds a task's data and error together. Success is decided by the error alone.
 */
package callback;

/** The data of a finished task, or the error that stopped it. */
public class Result<T, E> {

    private T data;
    private E error;

    public Result() {
    }

    /**
     * Either value may be null.
     */
    public Result(T data, E error) {
        this.data = data;
        this.error = error;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // A null error means success, even when the data is also null.
        return error == null;
    }

    public E getError() {
        return error;
    }
}
