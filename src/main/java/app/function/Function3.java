package app.function;

import kotlin.Function;

/**
 * Function type that takes three parameters and returns an R.
 */
public interface Function3<P1, P2, P3, R> extends Function<R> {

    /**
     * lambda method with 3 parameters.
     */
    R call(P1 p1, P2 p2, P3 p3);
}
