package app.function;

import app.function.base.BaseFunction;

/**
 * base interface of lambda method with one parameter.
 */
public interface Function1<P1, R> extends BaseFunction<R> {

    /**
     * lambda method.
     */
    R call(P1 p1);
}
