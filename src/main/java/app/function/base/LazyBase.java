/*
 * Builds a Lazy from an initializer by returning a SynchronizedLazy, after it rejects a null
 * initializer.
 */
package app.function.base;

import app.function.Function0;
import kotlin.jvm.internal.Intrinsics;

class LazyBase {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazy<>(initializer, null, 2, null);
    }
}
