/*
 * Builds a Pair2 from two values through the static helper to.
 */
package app.function.base;

public final class PairKt {
    public static final <A, B> Pair2<A, B> to(A obj, B obj2) {
        return new Pair2<>(obj, obj2);
    }
}
