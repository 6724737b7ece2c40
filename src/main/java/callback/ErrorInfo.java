/*
 * An error with a numeric code and a message.
 */
package callback;

public class ErrorInfo implements LoadError {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Example: code 3 and message "x" give ErrorInfo{code=3, message='x'}.
        return "ErrorInfo{code=" + code + ", message='" + message + "'}";
    }
}
