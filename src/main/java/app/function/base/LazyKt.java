package app.function.base;

import app.function.Initializer;

public final class LazyKt extends LazyHolderBase {
    public static <T> Lazy<T> lazy(Initializer<? extends T> initializer) {
        // Same result as LazyBase.lazy, including its null-initializer check.
        return LazyBase.lazy(initializer);
    }
}
