/*
 * Holds the mutable state of one download: source URL, target file name and path, byte counts,
 * progress, state, retry count and priority. Every member is a plain getter or setter with no
 * checks, so values are stored exactly as callers pass them.
 */
package app.download;

/**
 * 下载任务
 */
public class DownloadTask {

    /**
     * Starts null, so getUrl returns null until setUrl runs, whereas fileName and filePath start
     * as empty strings.
     */
    private String url;
    private String fileName = "";
    private String filePath = "";

    /**
     * Stored as given; nothing here derives it from the byte counts or limits its range.
     */
    private int progress;

    private long totalBytes;
    private long downloadedBytes;

    private int state;
    private int retryCount;
    private int priority;

    /**
     * 下载地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 已下载
     */
    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * 文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 文件大小
     */
    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * 文件名
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 下载状态
     */
    public int getState() {
        return state;
    }


    /**
     * 下载优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 已经重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 下载进度
     */
    public int getProgress() {
        return progress;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setProgress(int progress) {
        this.progress = progress;
    }
    /**
     * Replaces the count rather than adding to it, so callers pass the new total.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
