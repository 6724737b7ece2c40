/*
 * Collects the fields of one record through setters and turns them into a new RecordEntity with
 * toRecord. toRecord copies the scalar and string fields one by one, joins the file-name list into
 * one string and stamps the creation time, while md5 and mimeType are held but not copied.
 * setFileNames parses a comma list into the fileNames list, which is reused across calls, so the
 * last non-empty call before toRecord decides the entity's file name.
 */
package app.callback;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.TextBuilder;
import app.util.CollectionUtils;

import app.download.RecordEntity;

/**
 * A record row joined with its category's name and icon; toRecord makes the RecordEntity.
 */
public class RecordItem {

    /**
     * Collects fields, then copies them into a new RecordEntity. md5 and mimeType stay on the
     * builder and are never copied.
     */
    private String url;
    private String md5;
    private String mimeType;
    private String filePath;
    private String tag;

    private int priority;
    private int retryCount;

    private long totalBytes;
    private long endTime;
    private long downloadedBytes;

    private double speed;

    private List<String> fileNames;

    /**
     * Builds one string from fileNames with a TextBuilder given ","; index and total are ignored.
     */
    private String joinItems() {
        TextBuilder builder = new TextBuilder(",");
        // The callback uses only the item, so the joined order is the order forEachIndexed walks
        // the list.
        CollectionUtils.forEachIndexed(fileNames, (total, index, item) -> builder.append2(item));
        return builder.toString();
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Each call makes a fresh record stamped with the current wall-clock millis, so separate calls
     * may carry different createdTime values.
     */
    public RecordEntity toRecord() {
        // A new entity is made per call, so changing this item afterwards does not alter records
        // already returned.
        RecordEntity record = new RecordEntity();
        record.setTotalBytes(getTotalBytes());
        record.setDownloadedBytes(getDownloadedBytes());
        record.setSpeed(getSpeed());
        // filePath and tag are copied even when null, which replaces the entity's "" defaults with
        // null.
        record.setFilePath(getFilePath());
        record.setTag(getTag());
        record.setRetryCount(getRetryCount());
        record.setEndTime(getEndTime());
        record.setUrl(getUrl());
        // state and startTime are never set here, so the returned entity keeps 0 for both.
        record.setPriority(getPriority());
        // The entity's single fileName comes from the list; after setFileNames("a.apk,b.apk") it
        // is built from [a.apk, b.apk].
        record.setFileName(joinItems());
        record.setCreatedTime(System.currentTimeMillis());
        return record;
    }


    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getMimeType() {
        return mimeType;
    }

    public double getSpeed() {
        return speed;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }


    public int getPriority() {
        return priority;
    }


    public long getEndTime() {
        return endTime;
    }


    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * On non-empty input the earlier names are replaced entirely, not merged.
     */
    public void setFileNames(String condition) {
        // The list is created on the first call even when the input is empty; 6 is only its
        // starting capacity.
        fileNames = fileNames == null ? new ArrayList<>(6) : fileNames;
        // Null or empty input returns early and keeps the earlier names rather than clearing them.
        if (TextUtils.isEmpty(condition)) return;
        // Splits a comma list, e.g. "a.apk,b.apk" gives [a.apk, b.apk]; trailing empties drop
        // ("a,," gives [a]) but inner ones stay ("a,,b" gives [a, "", b]).
        String[] items = condition.split(",");
        // clear followed by addAll replaces the contents in place, so the same list object is kept
        // across calls.
        fileNames.clear();
        fileNames.addAll(Arrays.asList(items));
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
