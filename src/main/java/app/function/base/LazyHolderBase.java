/*
 * Adds nothing of its own and sits between LazyBase and LazyKt in the class chain.
 */
package app.function.base;

class LazyHolderBase extends LazyBase {
}
