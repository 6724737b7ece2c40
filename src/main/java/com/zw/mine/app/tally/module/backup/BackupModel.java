/*
 * Holds one backup's metadata, categories and records, built by BackupHelper either from the
 * database or from a file. The lists are kept as passed, not copied, so changes to them show
 * through the getters, and restore inserts them exactly as they are.
 */
package com.zw.mine.app.tally.module.backup;

import java.util.List;

import app.download.RecordEntity;
import app.download.DownloadTask;

/**
 * The content of one backup file: its metadata, every category and every record.
 */
public class BackupModel {

    private BackupModelMetadata metadata;
    private List<DownloadTask> categories;
    private List<RecordEntity> records;

    public BackupModel(BackupModelMetadata metadata, List<DownloadTask> categories,
                       List<RecordEntity> records) {
        this.metadata = metadata;
        this.categories = categories;
        this.records = records;
    }

    public BackupModelMetadata getMetadata() {
        return metadata;
    }

    public List<DownloadTask> getCategories() {
        return categories;
    }

    public List<RecordEntity> getRecords() {
        return records;
    }
}
