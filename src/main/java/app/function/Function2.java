package app.function;

import app.function.base.BaseFunction;

/**
 * Function type that takes two parameters and returns an R.
 */
public interface Function2<P1, P2, R> extends BaseFunction<R> {

    /**
     * lambda method with 2 parameters.
     */
    R call(P1 p1, P2 p2);
}
