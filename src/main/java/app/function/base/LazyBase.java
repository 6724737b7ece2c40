package app.function.base;

import app.function.Initializer;
import app.util.NullChecks;

class LazyBase {
    /**
     * Builds a SynchronizedLazy. A null initializer is rejected before anything is created.
     */
    public static <T> Lazy<T> lazy(Initializer<? extends T> initializer) {
        NullChecks.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazy<>(initializer, null, 2, null);
    }
}
