/*
 * A mutable record with url, path, name, tag, priority, state, retry count, byte counts, speed and
 * three times, most behind a getter and setter. Values are stored as given, and nothing checks
 * ranges or relations between fields.
 */
package app.download;

/**
 * One row of the record table, as it is inserted, updated and deleted.
 */
public class RecordEntity {


    /**
     * fileName starts null while filePath and tag start as "", so a reader of getFileName must
     * allow for null.
     */
    private String url;
    private String filePath = "";
    private String fileName;
    private String tag = "";

    private int priority;
    private int state;
    private int retryCount;

    private long totalBytes;
    private long downloadedBytes;
    private double speed;
    /**
     * Times are plain longs stored as given; RecordItem.toRecord stamps createdTime
     * with System.currentTimeMillis().
     */
    private long startTime;
    private long endTime;

    private long createdTime;

    /**
     * No setter assigns startTime, so within this class it keeps its default of 0.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public double getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }

    /**
     * No setter assigns state, so within this class it keeps its default of 0.
     */
    public int getState() {
        return state;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getFileName() {
        return fileName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPriority() {
        return priority;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * downloadedBytes and totalBytes are set separately; nothing here checks that one does not
     * exceed the other.
     */
    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    /**
     * speed is a double while the times are longs; no unit for either is fixed here.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * There is no upper bound or reset here; each call simply overwrites the count.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Stored as given; no ordering rule is enforced here.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

}
