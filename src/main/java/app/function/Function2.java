package app.function;

import kotlin.Function;

/**
 * Function type that takes two parameters and returns an R.
 */
public interface Function2<P1, P2, R> extends Function<R> {

    /**
     * lambda method with 2 parameters.
     */
    R call(P1 p1, P2 p2);
}
