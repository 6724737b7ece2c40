/*
 * An event type with no fields or getters; subscribers react to its arrival.
 */
package holder;

import app.callback.RecordItem;

/**
 * Posted on EventBus when a record is added.
 */
public class RecordAddedEvent {
 public RecordAddedEvent(RecordItem record) {
 }
}
