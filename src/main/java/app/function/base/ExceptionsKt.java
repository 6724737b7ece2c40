/*
 * Public entry point that passes addSuppressed on to ExceptionsKtBase unchanged.
 */
package app.function.base;

public final class ExceptionsKt extends ExceptionsKtBase {
    public static void addSuppressed(Throwable th, Throwable th2) {
        ExceptionsKtBase.addSuppressed(th, th2);
    }
}
