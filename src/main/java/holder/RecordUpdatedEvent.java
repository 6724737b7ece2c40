/*
 * Hands the RecordItem given at construction to subscribers through getRecord; the reference is
 * stored as passed.
 */
package holder;

import app.callback.RecordItem;

/**
 * Posted on EventBus when a record is updated.
 */

public class RecordUpdatedEvent {
    /**
     * Set once at construction and never reassigned.
     */
    private final RecordItem record;

    public RecordUpdatedEvent(RecordItem record) {
        this.record = record;
    }

    public RecordItem getRecord() {
        return record;
    }
}
