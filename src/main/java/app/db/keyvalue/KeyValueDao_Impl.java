/*
 * Stores and reads string key-value pairs in the key_value table through a Room database passed to
 * the constructor. Writes go through an insertion adapter that binds a record's key and value into
 * an insert-or-replace statement, which runs inside a transaction. Reads acquire a pooled
 * one-argument query, map the first matching row into a KeyValue, and then close the cursor and
 * release the query.
 */
package app.db.keyvalue;

import android.database.Cursor;

import com.zw.mine.persistence.entity.KeyValue;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class KeyValueDao_Impl implements KeyValueDao {

    /**
     * Both methods run their queries and transactions through this instance.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;

    public KeyValueDao_Impl(RoomDatabase database) {
        this.database = database;
        // Because the statement is INSERT OR REPLACE, a row that conflicts with the new one is
        // replaced rather than making the insert fail.
        this.insertionAdapter = new EntityInsertionAdapter<KeyValue>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValue keyValue) {
                // key
                if (keyValue.getKey() == null) {
                    // A null field is bound as SQL NULL, so each of the two placeholders is filled
                    // in either branch.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, keyValue.getKey());
                }

                // value
                if (keyValue.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, keyValue.getValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `key_value`(`key`,`value`) VALUES (?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<KeyValue>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `key_value` SET `key` = ?,`value` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KeyValue keyValue) {
                // key
                if (keyValue.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, keyValue.getKey());
                }

                // value
                if (keyValue.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, keyValue.getValue());
                }

                // where key
                if (keyValue.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, keyValue.getKey());
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from key_value where `key` = ?";
            }
        };
    }

    @Override
    public KeyValue getByKey(String key) {
        KeyValue keyValue = null;
        // The query comes from a shared pool and must be released after use; the finally block
        // does this even if reading throws. With limit 1, at most one row comes back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from key_value where `key` = ? limit 1", 1);
        int _argIndex = 1;
        // A null key binds NULL, and `key` = NULL is never true in SQL, so getByKey(null) matches
        // no row and returns null.
        if (key == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, key);
        }
        Cursor cursor = database.query(statement);
        try {
            // Throws if the result lacks either column, before any row is read.
            final int columnIndexOfKey = cursor.getColumnIndexOrThrow("key");
            final int columnIndexOfValue = cursor.getColumnIndexOrThrow("value");

            String keyStr = null;
            String valueStr = null;
            // With no matching row, moveToFirst is false and the method returns null rather than
            // an empty record.
            if (cursor.moveToFirst()) {
                keyStr = cursor.getString(columnIndexOfKey);
                valueStr = cursor.getString(columnIndexOfValue);
                keyValue = new KeyValue(keyStr, valueStr);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return keyValue;
    }

    @Override
    public long insert(KeyValue keyValue) {
        long result = 0;
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls the
        // write back, and the exception reaches the caller. Otherwise the caller gets the row id
        // reported by the adapter.
        database.beginTransaction();
        try {
            result = insertionAdapter.insertAndReturnId(keyValue);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
