package app.function;

import app.function.base.BaseFunction;

/**
 * base interface of lambda method with no parameters.
 */
public interface Function0<R> extends BaseFunction<R> {

    /**
     * lambda method.
     */
    R invoke();
}
