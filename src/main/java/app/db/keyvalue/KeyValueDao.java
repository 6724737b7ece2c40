/*
 * Declares lookup and insert operations for string key-value records.
 */
package app.db.keyvalue;

import com.zw.mine.persistence.entity.KeyValue;

public interface KeyValueDao {

    public KeyValue getByKey(String key);

    public long insert(KeyValue keyValue);

}
