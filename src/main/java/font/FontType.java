/*
 * Each constant stores an asset file name, fixed at construction and returned unchanged by
 * getFileName, so constants with the same name resolve to the same file.
 */
package font;

/**
 * The fonts under assets/font. One file serves all three weights, which keeps the app small.
 */
public enum FontType {
    QUICKSAND_REGULAR("Quicksand-Regular.ttf"),
    QUICKSAND_MEDIUM("Quicksand-Regular.ttf"),
    QUICKSAND_BOLD("Quicksand-Regular.ttf");

    private final String fileName;

    FontType(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
