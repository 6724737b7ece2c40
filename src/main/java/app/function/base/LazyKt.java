/*
 * Public entry point that passes lazy on to LazyBase.lazy and returns its result.
 */
package app.function.base;

import app.function.Function0;

public final class LazyKt extends LazyHolderBase {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyBase.lazy(initializer);
    }
}
