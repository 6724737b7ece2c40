/*
 * Declares an unchecked exception that may carry an optional message.
 */
package app.function.base;

public final class PendingException extends RuntimeException {
    public PendingException() {
    }

    public PendingException(String str) {
        super(str);
    }
}
