package app.money;

/**
 * Pairs an int code with an untyped value; neither can be changed after construction.
 */
public class KeyValue2 {

    private int code;
    private Object value;

    public KeyValue2(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }
}
