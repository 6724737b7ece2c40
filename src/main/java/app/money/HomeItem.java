/*
 * Pairs an int code with an untyped value, both set once in the constructor; callers must cast
 * value themselves.
 */
package app.money;

/**
 * One row of the home list: its view type (code) and the data that row shows; neither changes.
 */
public class HomeItem {

    private int code;
    private Object value;

    public HomeItem(int code, Object value) {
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
