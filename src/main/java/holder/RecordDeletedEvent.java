/*
 * An event type with no fields or getters; subscribers react to its arrival.
 */
package holder;

import app.callback.RecordItem;

/**
 * Posted on EventBus when a record is deleted.
 */


public class RecordDeletedEvent {
 public RecordDeletedEvent(RecordItem record) {
 }
}
