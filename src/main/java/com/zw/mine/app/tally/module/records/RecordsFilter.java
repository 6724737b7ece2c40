/*
 * Filled through RecordsFilterBuilder, whose setters all write into one filter instance; build
 * returns that same instance, so setting the builder again after build changes the filter already
 * returned. Unset fields keep defaults that match everything, and RecordsViewModel.queryPage reads
 * each field to choose its query.
 */
package com.zw.mine.app.tally.module.records;

import java.io.Serializable;

/**
 * Which records the records list shows: a type (0 expense, 1 income, -1 both), a time range and,
 * when set, the unique names of the categories. Carried to RecordsActivity as an intent extra.
 */
public class RecordsFilter implements Serializable {

    /**
     * A negative type makes queryPage use the queries without a type condition.
     */
    private int type = -1;
    private long startTime = 0;
    /**
     * With start 0 and end Long.MAX_VALUE, the default range covers every timestamp.
     */
    private long endTime = Long.MAX_VALUE;
    /**
     * Null means no category restriction; queryPage then picks a query without keys.
     */
    private String[] categoryIds;

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String[] getCategoryIds() {
        return categoryIds;
    }

    public static class RecordsFilterBuilder {

        private final RecordsFilter filter = new RecordsFilter();

        public RecordsFilterBuilder setType(int type) {
            filter.type = type;
            return this;
        }

        public RecordsFilterBuilder setStartTime(long startTime) {
            filter.startTime = startTime;
            return this;
        }

        public RecordsFilterBuilder setEndTime(long endTime) {
            filter.endTime = endTime;
            return this;
        }

        public RecordsFilterBuilder setCategoryIds(String[] categoryIds) {
            filter.categoryIds = categoryIds;
            return this;
        }

        public RecordsFilter build() {
            return filter;
        }
    }
}
