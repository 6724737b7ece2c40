/*
 * Provides one shared EmptyObject instance; the private constructor stops any other from being
 * made.
 */
package app.function.base;

public final class EmptyObject {
    public static final EmptyObject INSTANCE = new EmptyObject();

    private EmptyObject() {
    }
}
