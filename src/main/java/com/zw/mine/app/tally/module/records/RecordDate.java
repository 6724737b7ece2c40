/*
 * Immutable value that RecordsAdapter.setRecords builds at each change of month and binds into the
 * month title row, with the month already shifted from Calendar's 0-based month to 1 to 12.
 */
package com.zw.mine.app.tally.module.records;

/**
 * The month title row of the records list: a year and a month (1 to 12).
 */
public class RecordDate {

    private final int year;
    private final int month;

    public RecordDate(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
