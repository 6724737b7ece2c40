/*
 * A value holder whose getType returns the int given to the constructor, so subscribers can tell
 * which category type changed.
 */
package holder;

/**
 * Posted on EventBus when the categories of one type are sorted.
 */

public class CategoriesSortedEvent {
    /**
     * Set once at construction and never changes.
     */
    private final int type;

    public CategoriesSortedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
