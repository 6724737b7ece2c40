/*
 * Declares an unchecked exception type that has only the default constructor.
 */
package app.function.base;

public class BaseException extends RuntimeException {
}
