package app.function.base;

import app.platform.PlatformSupport;
import app.util.NullChecks;

class ExceptionsKtBase {
    public static void addSuppressed(Throwable e, Throwable exception) {
        NullChecks.checkNotNullParameter(e, "<this>");
        NullChecks.checkNotNullParameter(exception, "exception");
        // Self-suppression is skipped, because the standard Throwable.addSuppressed rejects a
        // throwable suppressing itself.
        if (e != exception) {
            PlatformSupport.IMPLEMENTATIONS.addSuppressed(e, exception);
        }
    }
}
