package holder;

/**
 * 编码管理器
 */

public class CodeHolder {
    /**
     * Set once at construction and never changes.
     */
    private final int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
