package app.function;

import kotlin.Function;

/**
 * base interface of lambda method with one parameter.
 */
public interface Function1<P1, R> extends Function<R> {

    /**
     * lambda method.
     */
    R call(P1 p1);
}
