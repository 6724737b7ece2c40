/*
 * Reads the whole database into a BackupModel and writes it as one UTF-8 JSON file. It also lists
 * those files, parses a file back into a BackupModel, and inserts a model into the database.
 * Backup runs in backupNow, called either directly or through backup on the executor. Restoring
 * takes two calls: readBackupFile produces a model the caller can inspect, and restore then
 * inserts it. Each operation reports its steps in order on its callback and ends with a success or
 * an error call, on the thread that ran the work. toJson and fromJson together define the file
 * format and must stay mirror images.
 */
package com.zw.mine.app.tally.module.backup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callback.RecordItem;
import app.callback.Category;
import app.download.RecordEntity;
import app.download.DownloadTask;
import app.task.MainThreadPoster;

import holder.RecordAddedEvent;

import callback.ErrorInfo;
import callback.LoadError;

import storage.CacheDirUtils;

/**
 * Backup files are JSON documents in the backup folder: a metadata object, the categories and the
 * records. Backup, reading and restore run on the background executor and report to a callback.
 */
public class BackupHelper {

    /**
     * Used both to name new files and to list them, so any other .json file placed in the folder
     * is listed too.
     */
    private static final String SUFFIX = ".json";

    /**
     * backupNow reports these in this order, each before the work of its step begins.
     */
    public enum BackupStep { READ_DATA, WRITE_FILE }

    /**
     * readBackupFile reports READ_FILE and CHECK_FILE_FORMAT; restore reports only RESTORE_TO_DB.
     */
    public enum RestoreStep { READ_FILE, CHECK_FILE_FORMAT, RESTORE_TO_DB }

    public interface BackupCallback {
        void onStep(BackupStep step);

        void onSuccess(Void unused);

        void onError(LoadError e);
    }

    public interface RestoreCallback {
        void onStep(RestoreStep step);

        /**
         * Called with the parsed model after a read, and with the same model after a restore. A
         * callback shared by both calls must tell them apart itself.
         */
        void onDone(BackupModel model);

        void onError(LoadError e);
    }

    public static void backup(Context context, BackupCallback callback) {
        // Returns at once; the result goes only to the callback.
        MainThreadPoster.getExecutor().execute(() -> backupNow(context, callback));
    }

    /** Writes a new backup file on the calling thread; returns whether it was written. */
    public static boolean backupNow(Context context, BackupCallback callback) {
        try {
            callback.onStep(BackupStep.READ_DATA);
            TallyDatabase database = TallyDatabase.getInstance();
            List<DownloadTask> categories = new ArrayList<>();
            // The pairing of getters to setters here must match the keys toJson assigns to each
            // DownloadTask field. Otherwise a restore puts values into the wrong columns.
            for (Category item : database.getCategoryDao().getAllCategories()) {
                DownloadTask category = new DownloadTask();
                category.setUrl(item.getMessage());
                category.setFileName(item.getUrl());
                category.setFilePath(item.getFileName());
                category.setProgress(item.getState());
                category.setDownloadedBytes(item.getCompletedBytes());
                category.setRetryCount(item.getProgress());
                categories.add(category);
            }
            List<RecordEntity> records = new ArrayList<>();
            for (RecordItem item : database.getRecordDao().getAll()) {
                records.add(item.toRecord());
            }
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The record count comes from the records actually read, so it always matches the
            // records array written to the file.
            BackupModelMetadata metadata = new BackupModelMetadata(System.currentTimeMillis(),
                    Build.MODEL, info.versionName, info.versionCode, records.size());

            callback.onStep(BackupStep.WRITE_FILE);
            // The fields run from year down to millisecond, so file names sort in the order the
            // backups were made.
            String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
                    .format(new Date(metadata.getBackupDate())) + SUFFIX;
            File file = new File(CacheDirUtils.getBackupDir(context), name);
            // The whole JSON is built in memory and written in one call. Try-with-resources closes
            // the stream even when the write fails.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(toJson(new BackupModel(metadata, categories, records)).toString()
                        .getBytes(StandardCharsets.UTF_8));
            }
            // Success is reported only after the stream is closed, so the file is complete when
            // the callback runs.
            callback.onSuccess(null);
            return true;
        } catch (Exception e) {
            // Any failure, such as missing package info or an unwritable folder, becomes an
            // ErrorInfo with code -1 and the exception message. That message may be null.
            callback.onError(new ErrorInfo(-1, e.getMessage()));
            return false;
        }
    }

    /** The backup files in the backup folder; the csv export folder is not one of them. */
    public static List<File> listBackupFiles(Context context) {
        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // gives an empty list.
        File[] children = CacheDirUtils.getBackupDir(context).listFiles();
        if (children != null) {
            for (File child : children) {
                // Folders are skipped even if their name ends in .json.
                if (child.isFile() && child.getName().endsWith(SUFFIX)) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    public static void readBackupFile(File file, RestoreCallback callback) {
        MainThreadPoster.getExecutor().execute(() -> {
            String text;
            try (InputStream in = new FileInputStream(file)) {
                callback.onStep(RestoreStep.READ_FILE);
                // The buffer is sized once from the file length, and the loop keeps reading
                // because one read may return fewer bytes. If the file shrinks, a -1 stops the
                // loop and only the bytes read are decoded. If it grows, the extra bytes are
                // ignored.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int count = in.read(bytes, read, bytes.length - read);
                    if (count < 0) break;
                    read += count;
                }
                text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // A failure to open or read ends here with an error, and onDone is never called.
                callback.onError(new ErrorInfo(-1, e.getMessage()));
                return;
            }
            BackupModel model;
            try {
                callback.onStep(RestoreStep.CHECK_FILE_FORMAT);
                // Malformed JSON, a missing required key or a wrong value type is reported with
                // the fixed message and the file name, not with the exception text.
                model = fromJson(new JSONObject(text));
            } catch (Exception e) {
                callback.onError(new ErrorInfo(-1, "不是备份文件: " + file.getName()));
                return;
            }
            // onDone runs outside both try blocks, so an exception thrown by the callback is not
            // turned into onError.
            callback.onDone(model);
        });
    }

    /** Existing categories (same unique name) and records (same sync id) are left as they are. */
    public static void restore(Context context, BackupModel model, RestoreCallback callback) {
        MainThreadPoster.getExecutor().execute(() -> {
            try {
                callback.onStep(RestoreStep.RESTORE_TO_DB);
                TallyDatabase database = TallyDatabase.getInstance();
                // Both inserts run in one transaction, so a failure while inserting records rolls
                // back the categories as well.
                database.runInTransaction(() -> {
                    database.getCategoryDao().insertAllCategories(
                            model.getCategories().toArray(new DownloadTask[0]));
                    database.getRecordDao().insertAll(model.getRecords().toArray(new RecordEntity[0]));
                });
                // The lists that show records reload on the record-added event.
                EventBus.getDefault().post(new RecordAddedEvent(null));
            } catch (Exception e) {
                callback.onError(new ErrorInfo(-1, e.getMessage()));
                return;
            }
            // Hands the same model back after the insert and the event have completed.
            callback.onDone(model);
        });
    }

    /**
     * These keys are the file format. fromJson reads the same keys, so renaming one here breaks
     * reading files that already exist.
     */
    private static JSONObject toJson(BackupModel model) throws Exception {
        BackupModelMetadata metadata = model.getMetadata();
        JSONObject meta = new JSONObject()
                .put("backup_date", metadata.getBackupDate())
                .put("device_name", metadata.getDeviceName())
                .put("client_version", metadata.getClientVersion())
                .put("client_version_code", metadata.getClientVersionCode())
                .put("record_count", metadata.getExpenseNumber());
        JSONArray categories = new JSONArray();
        for (DownloadTask category : model.getCategories()) {
            categories.put(new JSONObject()
                    .put("unique_name", category.getUrl())
                    .put("name", category.getFileName())
                    .put("icon", category.getFilePath())
                    .put("type", category.getProgress())
                    .put("account_id", category.getDownloadedBytes())
                    .put("sync_status", category.getRetryCount()));
        }
        JSONArray records = new JSONArray();
        for (RecordEntity record : model.getRecords()) {
            records.put(new JSONObject()
                    .put("account_id", record.getDownloadedBytes())
                    .put("time", record.getEndTime())
                    .put("amount", record.getSpeed())
                    .put("category_unique_name", record.getUrl())
                    .put("desc", record.getFilePath())
                    .put("sync_id", record.getTag())
                    .put("sync_status", record.getRetryCount())
                    .put("type", record.getPriority())
                    .put("tag_array", record.getFileName())
                    .put("update_time", record.getCreatedTime()));
        }
        // The top-level object holds exactly three keys: metadata, categories and records.
        return new JSONObject().put("metadata", meta).put("categories", categories).put("records", records);
    }

    /**
     * getX calls make a key required, and a missing one throws and fails the whole file. optX
     * calls fill in a default: 0 for numbers, null where null is given as the fallback, and a
     * non-null string for optString(key) without a fallback. For example, a category without icon
     * fails the read, while one without name gets a null name.
     */
    private static BackupModel fromJson(JSONObject json) throws Exception {
        JSONObject meta = json.getJSONObject("metadata");
        // backup_date and record_count are required, while the device and version fields are
        // optional.
        BackupModelMetadata metadata = new BackupModelMetadata(meta.getLong("backup_date"),
                meta.optString("device_name"), meta.optString("client_version"),
                meta.optInt("client_version_code"), meta.getInt("record_count"));
        List<DownloadTask> categories = new ArrayList<>();
        JSONArray categoryArray = json.getJSONArray("categories");
        for (int i = 0; i < categoryArray.length(); i++) {
            JSONObject item = categoryArray.getJSONObject(i);
            DownloadTask category = new DownloadTask();
            category.setUrl(item.getString("unique_name"));
            category.setFileName(item.optString("name", null));
            category.setFilePath(item.getString("icon"));
            category.setProgress(item.getInt("type"));
            category.setDownloadedBytes(item.optLong("account_id"));
            category.setRetryCount(item.optInt("sync_status"));
            categories.add(category);
        }
        List<RecordEntity> records = new ArrayList<>();
        JSONArray recordArray = json.getJSONArray("records");
        for (int i = 0; i < recordArray.length(); i++) {
            JSONObject item = recordArray.getJSONObject(i);
            RecordEntity record = new RecordEntity();
            record.setDownloadedBytes(item.optLong("account_id"));
            record.setEndTime(item.getLong("time"));
            record.setSpeed(item.getDouble("amount"));
            record.setUrl(item.optString("category_unique_name", null));
            record.setFilePath(item.optString("desc"));
            // time, amount, sync_id and type are the required record keys; a record missing any of
            // them fails the whole file.
            record.setTag(item.getString("sync_id"));
            record.setRetryCount(item.optInt("sync_status"));
            record.setPriority(item.getInt("type"));
            record.setFileName(item.optString("tag_array", null));
            record.setCreatedTime(item.optLong("update_time"));
            records.add(record);
        }
        return new BackupModel(metadata, categories, records);
    }
}
