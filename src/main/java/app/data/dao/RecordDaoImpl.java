/*
 * Implements RecordDao on a Room database, storing RecordEntity rows in the record table and
 * reading them back, usually joined with the category table. The constructor builds four statement
 * adapters, for insert, insert-or-ignore, delete and update. Each write method runs one of them
 * inside its own transaction. Each read method takes a pooled RoomSQLiteQuery, binds its arguments
 * by position, runs it through the shared database, copies cursor columns by name into RecordItem,
 * PeriodSum or CategorySum objects, and always closes the cursor before releasing the statement.
 * The aggregate queries group by local calendar day, by local month or by category id, and split
 * rows by record_type 0 or 1.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.download.RecordEntity;

import app.callback.CategorySum;
import app.callback.RecordItem;
import app.callback.PeriodSum;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Every method uses the single database handed to the constructor. No method keeps state between
 * calls apart from the four prepared adapters.
 */
public final class RecordDaoImpl implements RecordDao {
  /**
   * This handle opens the write transactions and runs every read query. The four adapters are
   * bound to the same instance, so their statements run in the transactions this class opens.
   */
  private final RoomDatabase database;

  /**
   * This adapter backs insert(). It uses OR ABORT, so a constraint conflict throws instead of
   * replacing or skipping the row.
   */
  private final EntityInsertionAdapter<RecordEntity> insertAdapter;

  /**
   * This adapter backs insertAll(). It uses OR IGNORE, so a conflicting row is skipped and the
   * batch carries on.
   */
  private final EntityInsertionAdapter<RecordEntity> insertOrIgnoreAdapter;

  /**
   * This adapter backs delete() and matches rows only on record_id.
   */
  private final EntityDeletionOrUpdateAdapter<RecordEntity> deleteAdapter;

  /**
   * This adapter backs update(). It rewrites all thirteen columns of the row whose record_id
   * equals the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter<RecordEntity> updateAdapter;

  /**
   * The adapters are created once here and reused for every call, so their SQL and bind orders are
   * fixed for the life of this object.
   */
  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL. An entity whose getTotalBytes returns 0 is
        // therefore inserted with a NULL record_id, and insertAndReturnId reports the row id that
        // SQLite gave it.
        return "INSERT OR ABORT INTO `record`(`record_id`,`record_account_id`,`record_time`,`record_amount`,`record_category_unique_name`,`record_desc`,`record_sync_id`,`record_sync_status`,`record_delete`,`record_type`,`record_tag_array`,`record_update_time`,`record_sync_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // The placeholders are 1-based and follow the column list above. getTotalBytes goes to
        // record_id, getDownloadedBytes to record_account_id, getEndTime to record_time, getSpeed
        // to record_amount, and so on up to getStartTime at 13. Reordering the columns in
        // createQuery without reordering these calls would store values in the wrong columns.
        stmt.bindLong(1, value.getTotalBytes());
        stmt.bindLong(2, value.getDownloadedBytes());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindDouble(4, value.getSpeed());
        // Every string getter is checked for null, so the column receives SQL NULL rather than the
        // call failing on a null argument.
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
        // The int-valued getters are widened to long here because SupportSQLiteStatement binds
        // integers only through bindLong.
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getPriority());
        if (value.getFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileName());
        }
        stmt.bindLong(12, value.getCreatedTime());
        stmt.bindLong(13, value.getStartTime());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // This statement and column list are the same as insertAdapter's except for OR IGNORE, so
        // the two must be edited together.
        return "INSERT OR IGNORE INTO `record`(`record_id`,`record_account_id`,`record_time`,`record_amount`,`record_category_unique_name`,`record_desc`,`record_sync_id`,`record_sync_status`,`record_delete`,`record_type`,`record_tag_array`,`record_update_time`,`record_sync_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // The bind order is identical to insertAdapter.bind. A change to one list has to be copied
        // into the other, or the two insert paths will write different columns.
        stmt.bindLong(1, value.getTotalBytes());
        stmt.bindLong(2, value.getDownloadedBytes());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindDouble(4, value.getSpeed());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getPriority());
        if (value.getFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileName());
        }
        stmt.bindLong(12, value.getCreatedTime());
        stmt.bindLong(13, value.getStartTime());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // Only the key is matched. A key with no row deletes nothing and does not throw.
        return "DELETE FROM `record` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // The key comes from getTotalBytes, the same value that insert writes into record_id at
        // position 1.
        stmt.bindLong(1, value.getTotalBytes());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecordEntity>(database) {
      @Override
      public String createQuery() {
        // The fourteenth placeholder, in the WHERE clause, selects the row. The first thirteen
        // overwrite every column, including record_id itself.
        return "UPDATE OR ABORT `record` SET `record_id` = ?,`record_account_id` = ?,`record_time` = ?,`record_amount` = ?,`record_category_unique_name` = ?,`record_desc` = ?,`record_sync_id` = ?,`record_sync_status` = ?,`record_delete` = ?,`record_type` = ?,`record_tag_array` = ?,`record_update_time` = ?,`record_sync_version` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // Positions 1 to 13 repeat the insert bind order, so the SET list receives the same values
        // that an insert of this entity would write.
        stmt.bindLong(1, value.getTotalBytes());
        stmt.bindLong(2, value.getDownloadedBytes());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindDouble(4, value.getSpeed());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getPriority());
        if (value.getFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileName());
        }
        stmt.bindLong(12, value.getCreatedTime());
        stmt.bindLong(13, value.getStartTime());
        // The same key is bound to both record_id = ? in SET and to WHERE. The row therefore keeps
        // its key, and an entity whose key matches no row updates nothing.
        stmt.bindLong(14, value.getTotalBytes());
      }
    };
  }

  @Override
  public void delete(RecordEntity record) {
    // If handle throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the delete back.
    database.beginTransaction();
    try {
      // handle returns the number of rows deleted. delete() drops that number, so callers cannot
      // tell whether any row matched.
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public RecordItem getById(final long id) {
    // The left outer join keeps a record even when no category has its
    // record_category_unique_name. In that case category_name and category_icon come back as NULL.
    final String sql = "select * from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_id = ?";
    // acquire takes a statement from Room's pool, sized for one argument. It must be handed back
    // with release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs synchronously on the calling thread and returns a cursor over every joined
    // row for this id.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are looked up by name once, before reading. getColumnIndexOrThrow throws if
      // a name is not in the result set, so renaming a column in either table breaks this lookup
      // at run time.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      // These two columns come from the category side of the join, so they are null for a record
      // that has no matching category.
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final RecordItem _result;
      // Only the first row is read. If the join yields several rows for one id, the rest are
      // ignored. An id with no row returns null.
      if(_cursor.moveToFirst()) {
        _result =new RecordItem();
        _result.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _result.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _result.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _result.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _result.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _result.setPriority(_cursor.getInt(_cursorIndexOfType));
        _result.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _result.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _result.setMimeType(_cursor.getString(_cursorIndexOfIcon));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and this runs even if a
      // column lookup or getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordItem> findInRangeWithKeys(final long start, final long end,
      final long limit, final long offset, final String[] categories) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The final filter tests category.category_unique_name rather than the record's own column.
    // Records with no matching category therefore never pass the IN test, even when their
    // record_category_unique_name is in the list.
    _stringBuilder.append("select * from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and record_time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and category_unique_name in (");
    // The array length fixes both the placeholder count and the argument count, so the SQL text
    // depends on how many categories are passed.
    final int _inputSize = categories.length;
    // one placeholder per category
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by record_time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(" offset ");
    _stringBuilder.append("?");
    final String sql = _stringBuilder.toString();
    // Four fixed arguments (start, end, limit, offset) plus one per category. With two categories:
    // start is at 1, end at 2, the categories at 3 and 4, limit at 5 and offset at 6, giving 6 in
    // all.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null entry binds SQL NULL. NULL never satisfies IN, so that slot matches no row.
    for (String _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is set again from the input size rather than taken from the loop counter, which
    // already equals 3 + _inputSize after the loop. Both give the position of the limit
    // placeholder.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      // The list is presized to the cursor's row count. Rows are then appended in the SQL order,
      // newest record_time first.
      final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordItem _item;
        _item = new RecordItem();
        _item.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _item.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _item.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _item.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setPriority(_cursor.getInt(_cursorIndexOfType));
        _item.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _item.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMimeType(_cursor.getString(_cursorIndexOfIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PeriodSum> sumIncomeByMonth(final long start, final long end) {
    // The query sums type 1 records into buckets by local month. record_time is divided by 1000
    // before 'unixepoch', so record_time is read as milliseconds. Integer division drops the
    // sub-second part, so 1999 and 1000 both become second 1 and land in the same bucket.
    final String sql = "select count(*),sum(record_amount),record_time from record where record_time >= ? and record_time<= ? and record_type = 1 group by strftime('%Y-%m', datetime(record_time/1000, 'unixepoch', 'localtime')) order by record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCount___ = _cursor.getColumnIndexOrThrow("count(*)");
      final int _cursorIndexOfSumrecordamount = _cursor.getColumnIndexOrThrow("sum(record_amount)");
      // The record_time in each bucket row is a bare column in an aggregate query, so SQLite takes
      // it from one row of the group rather than a fixed minimum or maximum. The ORDER BY also
      // sorts on that value.
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final List<PeriodSum> _result = new ArrayList<PeriodSum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodSum _item;
        _item = new PeriodSum();
        // setTimestamp receives the row count of the bucket, setRate the summed amount and
        // setElapsed the bucket's record_time. The setter names do not follow the columns, so keep
        // this mapping when changing the SELECT list.
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfCount___));
        // The sum is read with getFloat, so the total is narrowed to float precision on its way
        // into PeriodSum.
        _item.setRate(_cursor.getFloat(_cursorIndexOfSumrecordamount));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordItem findEarliest() {
    // There is no join here, so the result has no category columns. The category name and icon
    // setters are never called, and the item keeps whatever RecordItem's constructor leaves in
    // those fields.
    final String sql = "select * from record order by record_time ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final RecordItem _result;
      // An empty record table yields no row, and the method returns null rather than an empty
      // item.
      if(_cursor.moveToFirst()) {
        _result =new RecordItem();
        _result.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _result.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _result.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _result.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _result.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _result.setPriority(_cursor.getInt(_cursorIndexOfType));
        _result.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PeriodSum> sumExpenseByDay(final long start, final long end) {
    // The query buckets type 0 records by local calendar day ('%Y-%m-%d' in place of '%Y-%m'). Two
    // records a few seconds apart on the same local day fall in one bucket and add up to a single
    // PeriodSum.
    final String sql = "select count(*),sum(record_amount),record_time from record where record_time >= ? and record_time<= ? and record_type = 0 group by strftime('%Y-%m-%d', datetime(record_time/1000, 'unixepoch', 'localtime')) order by record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCount___ = _cursor.getColumnIndexOrThrow("count(*)");
      final int _cursorIndexOfSumrecordamount = _cursor.getColumnIndexOrThrow("sum(record_amount)");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final List<PeriodSum> _result = new ArrayList<PeriodSum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodSum _item;
        _item = new PeriodSum();
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfCount___));
        _item.setRate(_cursor.getFloat(_cursorIndexOfSumrecordamount));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordItem> getAll() {
    // The query has no WHERE, ORDER BY or LIMIT, so every record is loaded into memory in whatever
    // order SQLite returns it.
    final String sql = "select * from record left outer join category on record.record_category_unique_name=category.category_unique_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordItem _item;
        _item = new RecordItem();
        _item.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _item.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _item.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _item.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setPriority(_cursor.getInt(_cursorIndexOfType));
        _item.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _item.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMimeType(_cursor.getString(_cursorIndexOfIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertAll(RecordEntity... records) {
    long[] _result;
    database.beginTransaction();
    try {
      // insertAndReturnIdsArray returns one entry per entity, in argument order. Rows that OR
      // IGNORE skips report -1. With zero entities it returns an empty array and the transaction
      // commits having done nothing.
      _result = insertOrIgnoreAdapter.insertAndReturnIdsArray(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public List<CategorySum> sumExpenseByCategory(final long start, final long end) {
    // The query groups type 0 records by category.category_id and sorts by the summed amount,
    // smallest first. Records with no matching category all have a NULL category_id, and GROUP BY
    // puts them together in one group whose category columns are NULL.
    final String sql = "select category.category_type,category.category_id,count(*),sum(record_amount),record_time,category_unique_name,category_name,category_icon from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_time >= ? and record_time<= ? and record_type = 0 group by category.category_id order by sum(record_amount) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = database.query(_statement);
    try {
      // record_time is selected but never read. Only the seven columns looked up here reach
      // CategorySum.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("category_type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCount___ = _cursor.getColumnIndexOrThrow("count(*)");
      final int _cursorIndexOfSumrecordamount = _cursor.getColumnIndexOrThrow("sum(record_amount)");
      final int _cursorIndexOfUniqueName = _cursor.getColumnIndexOrThrow("category_unique_name");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfCategoryIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<CategorySum> _result = new ArrayList<CategorySum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategorySum _item;
        _item = new CategorySum();
        _item.setProgress(_cursor.getInt(_cursorIndexOfType));
        // category_id goes to setElapsedTime and the row count goes to onElapsedTick. These are
        // the names CategorySum exposes for these values.
        _item.setElapsedTime(_cursor.getLong(_cursorIndexOfId));
        _item.onElapsedTick(_cursor.getLong(_cursorIndexOfCount___));
        // Unlike the PeriodSum queries, this sum is read with getDouble, so the per-category total
        // keeps double precision.
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfSumrecordamount));
        _item.setTitle(_cursor.getString(_cursorIndexOfUniqueName));
        _item.setLabel(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMessage(_cursor.getString(_cursorIndexOfCategoryIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordItem> findInRange(final long start, final long end,
      final long limit, final long offset) {
    // This is the same join and ordering as findInRangeWithKeys without the category filter. Both
    // time bounds are inclusive, and pages are cut from the newest record downward.
    final String sql = "select * from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_time >= ? and record_time <= ? order by record_time desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    // limit and offset are bound as values rather than written into the SQL text. With a page size
    // of 20, page 3 uses limit 20 and offset 40.
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordItem _item;
        _item = new RecordItem();
        _item.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _item.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _item.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _item.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setPriority(_cursor.getInt(_cursorIndexOfType));
        _item.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _item.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMimeType(_cursor.getString(_cursorIndexOfIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordItem> findByTypeInRange(final int type, final long start,
      final long end, final long limit, final long offset) {
    // The type test comes first, so type is bound at position 1 and the time bounds and paging
    // shift to positions 2 through 5.
    final String sql = "select * from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_type == ? and record_time >= ? and record_time <= ? order by record_time desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordItem _item;
        _item = new RecordItem();
        _item.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _item.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _item.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _item.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setPriority(_cursor.getInt(_cursorIndexOfType));
        _item.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _item.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMimeType(_cursor.getString(_cursorIndexOfIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordItem> findByTypeInRangeWithKeys(final int type, final long start,
      final long end, final long limit, final long offset, final String[] categories) {
    // This is the same builder logic as findInRangeWithKeys, with the type placeholder first, so every
    // later position shifts up by one.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_type == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and record_time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and record_time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and category_unique_name in (");
    // A null categories array throws here; an empty array matches nothing, as in findInRangeWithKeys.
    final int _inputSize = categories.length;
    // one placeholder per category
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by record_time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(" offset ");
    _stringBuilder.append("?");
    final String sql = _stringBuilder.toString();
    // Five fixed arguments plus one per category. With three categories: type at 1, start at 2,
    // end at 3, the categories at 4 to 6, limit at 7 and offset at 8.
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    _argIndex = 4;
    // Category binding starts at 4 because type, start and end take positions 1 to 3. A null entry
    // binds SQL NULL, which no row matches.
    for (String _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordItem _item;
        _item = new RecordItem();
        _item.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _item.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _item.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _item.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setPriority(_cursor.getInt(_cursorIndexOfType));
        _item.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _item.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMimeType(_cursor.getString(_cursorIndexOfIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PeriodSum> sumExpenseByMonth(final long start, final long end) {
    // Monthly local-time buckets for record_type = 0; this mirrors sumIncomeByMonth, which
    // covers type 1.
    final String sql = "select count(*),sum(record_amount),record_time from record where record_time >= ? and record_time<= ? and record_type = 0 group by strftime('%Y-%m', datetime(record_time/1000, 'unixepoch', 'localtime')) order by record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCount___ = _cursor.getColumnIndexOrThrow("count(*)");
      final int _cursorIndexOfSumrecordamount = _cursor.getColumnIndexOrThrow("sum(record_amount)");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final List<PeriodSum> _result = new ArrayList<PeriodSum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodSum _item;
        _item = new PeriodSum();
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfCount___));
        // As in the other PeriodSum queries, the monthly sum is narrowed to float by getFloat.
        _item.setRate(_cursor.getFloat(_cursorIndexOfSumrecordamount));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordItem> findByText(final String name, final long limit,
      final long offset) {
    // The same name is bound to both LIKE tests, so a record matches when either its category name
    // or its description fits the pattern. The caller must add any % wildcards; without them LIKE
    // compares the whole value.
    final String sql = "select * from record left outer join category on record.record_category_unique_name=category.category_unique_name where category_name like ? or record_desc like ? order by record_time desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 4);
    int _argIndex = 1;
    // A null name binds NULL to both LIKE tests. Both tests then evaluate to NULL, so the query
    // returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("record_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("record_account_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("record_amount");
      final int _cursorIndexOfCategoryUniqueName = _cursor.getColumnIndexOrThrow("record_category_unique_name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("record_desc");
      final int _cursorIndexOfSyncId = _cursor.getColumnIndexOrThrow("record_sync_id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("record_sync_status");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("record_type");
      final int _cursorIndexOfTagArray = _cursor.getColumnIndexOrThrow("record_tag_array");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordItem _item;
        _item = new RecordItem();
        _item.setTotalBytes(_cursor.getLong(_cursorIndexOfId));
        _item.setDownloadedBytes(_cursor.getLong(_cursorIndexOfAId));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUrl(_cursor.getString(_cursorIndexOfCategoryUniqueName));
        _item.setFilePath(_cursor.getString(_cursorIndexOfDesc));
        _item.setTag(_cursor.getString(_cursorIndexOfSyncId));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfSyncStatus));
        _item.setPriority(_cursor.getInt(_cursorIndexOfType));
        _item.setFileNames(_cursor.getString(_cursorIndexOfTagArray));
        _item.setMd5(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMimeType(_cursor.getString(_cursorIndexOfIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PeriodSum> sumIncomeByDay(final long start, final long end) {
    // The query buckets type 1 records by local calendar day, and is otherwise identical to
    // sumExpenseByDay apart from the record_type value.
    final String sql = "select count(*),sum(record_amount),record_time from record where record_time >= ? and record_time<= ? and record_type = 1 group by strftime('%Y-%m-%d', datetime(record_time/1000, 'unixepoch', 'localtime')) order by record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCount___ = _cursor.getColumnIndexOrThrow("count(*)");
      final int _cursorIndexOfSumrecordamount = _cursor.getColumnIndexOrThrow("sum(record_amount)");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("record_time");
      final List<PeriodSum> _result = new ArrayList<PeriodSum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodSum _item;
        _item = new PeriodSum();
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfCount___));
        _item.setRate(_cursor.getFloat(_cursorIndexOfSumrecordamount));
        _item.setElapsed(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(RecordEntity record) {
    // The count starts at 0. If the update throws, the transaction rolls back and the exception
    // propagates without returning anything.
    int _total = 0;
    database.beginTransaction();
    try {
      // handle returns the number of rows changed. A result of 0 means no row had the entity's
      // key.
      _total += updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }

  @Override
  public long insert(RecordEntity record) {
    long _result;
    database.beginTransaction();
    try {
      // insertAndReturnId gives the new row id. A conflict under OR ABORT throws before
      // setTransactionSuccessful, so the transaction is rolled back.
      _result = insertAdapter.insertAndReturnId(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public List<CategorySum> sumIncomeByCategory(final long start, final long end) {
    // This is the per-category breakdown for record_type = 1; the query matching type 0 is in
    // sumExpenseByCategory.
    final String sql = "select category.category_type,category.category_id,count(*),sum(record_amount),record_time,category_unique_name,category_name,category_icon from record left outer join category on record.record_category_unique_name=category.category_unique_name where record_time >= ? and record_time<= ? and record_type = 1 group by category.category_id order by sum(record_amount) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column order and setter mapping match sumExpenseByCategory exactly. Both methods must change
      // together if the select list changes.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("category_type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCount___ = _cursor.getColumnIndexOrThrow("count(*)");
      final int _cursorIndexOfSumrecordamount = _cursor.getColumnIndexOrThrow("sum(record_amount)");
      final int _cursorIndexOfUniqueName = _cursor.getColumnIndexOrThrow("category_unique_name");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("category_name");
      final int _cursorIndexOfCategoryIcon = _cursor.getColumnIndexOrThrow("category_icon");
      final List<CategorySum> _result = new ArrayList<CategorySum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategorySum _item;
        _item = new CategorySum();
        // A record with no category yields a NULL category_type for its group, and the value
        // passed to setProgress then depends on the cursor's handling of NULL in getInt.
        _item.setProgress(_cursor.getInt(_cursorIndexOfType));
        _item.setElapsedTime(_cursor.getLong(_cursorIndexOfId));
        _item.onElapsedTick(_cursor.getLong(_cursorIndexOfCount___));
        _item.setSpeed(_cursor.getDouble(_cursorIndexOfSumrecordamount));
        _item.setTitle(_cursor.getString(_cursorIndexOfUniqueName));
        _item.setLabel(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setMessage(_cursor.getString(_cursorIndexOfCategoryIcon));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
