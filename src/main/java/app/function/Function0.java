package app.function;

import kotlin.Function;

/**
 * base interface of lambda method with no parameters.
 */
public interface Function0<R> extends Function<R> {

    /**
     * lambda method.
     */
    R invoke();
}
