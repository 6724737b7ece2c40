/*
 * Holds a fixed start and end integer and leaves subclasses to define an operation run against a
 * SupportSQLiteDatabase.
 */
package app.widget.range;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SliceHolder {
    public final int start;
    public final int end;

    public abstract void dispatchEvent(SupportSQLiteDatabase event);

    public SliceHolder(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
