/*
 * An event type with no fields or getters; subscribers react to its arrival.
 */
package holder;

import app.callback.Category;

/**
 * Posted on EventBus when a category is added.
 */

public class CategoryAddedEvent {
    public CategoryAddedEvent(Category category) {
    }
}
