/*
 * An error that can give a message to show or log.
 */
package callback;

public interface LoadError {

    String getMessage();
}
