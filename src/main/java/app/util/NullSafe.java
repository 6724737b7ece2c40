/*
 * Calls a consumer only when a value is present, and returns nothing either way.
 */
package app.util;

import java.util.function.Consumer;

public class NullSafe {

    /** Runs the consumer when the value is not null. */
    public static <T> void $(T value, Consumer<T> consumer) {
        if (value != null) {
            // The consumer is only touched when the value is non-null.
            consumer.accept(value);
        }
    }
}
