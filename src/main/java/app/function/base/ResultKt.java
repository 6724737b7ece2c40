/*
 * Creates Failure values and turns them back into thrown exceptions, working with the checks in
 * Result.
 */
package app.function.base;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(Object value) {
        try {
            if (value instanceof Result.Failure) {
                // The exception inside a Failure is thrown and then caught so that sneakyThrow can
                // rethrow it unchanged, even when it is checked. Any other value returns normally.
                throw ((Result.Failure) value).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
