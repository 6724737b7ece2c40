/*
 * Attaches one throwable to another as suppressed through Kotlin's platform implementations, after
 * null checks on both arguments.
 */
package app.function.base;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

class ExceptionsKtBase {
    public static void addSuppressed(Throwable e, Throwable exception) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Skips the call when both arguments are the same object, because a throwable cannot
        // suppress itself.
        if (e != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(e, exception);
        }
    }
}
