/*
 * Plain key and text-value pair; SearchViewModel stores its search history as one JSON array text
 * under a single key.
 */
package com.zw.mine.persistence.entity;

/**
 * One row of the key_value table: a text value stored under a unique key.
 */
public class KeyValue {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
