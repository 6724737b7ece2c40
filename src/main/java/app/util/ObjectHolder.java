/*
 * Holds one value of any type that can be read and replaced, with no synchronization.
 */
package app.util;

public class ObjectHolder<T> {

    private T value;

    public ObjectHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
