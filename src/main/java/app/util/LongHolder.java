/*
 * Holds one long value that can be read and replaced, with no synchronization.
 */
package app.util;

public class LongHolder {

    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
