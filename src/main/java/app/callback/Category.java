/*
 * Holds one mutable record of state, progress, error code, byte count, update time, message, url
 * and file name, with a getter and setter for each. Nothing is checked or derived: each setter
 * stores its argument as is, and each getter returns the last value stored.
 */
package app.callback;

/**
 * One category row as the category queries read it.
 */
public class Category {

    /**
     * Numbers default to 0 and strings to "", so a fresh instance reads as state 0, progress 0 and
     * no message. A setter given null makes its getter return null.
     */
    private int state;
    private int progress;
    private int errorCode;
    private long completedBytes;
    /**
     * lastUpdated is a plain long that starts at 0; no unit or clock is enforced here.
     */
    private long lastUpdated;
    private String message = "";
    private String url = "";
    /**
     * Like message and url, fileName starts as "", so an instance whose string setters were never
     * called returns "" rather than null.
     */
    private String fileName="";

    /**
     * completedBytes and progress are set separately; nothing ties one to the other.
     */
    public void setCompletedBytes(long completedBytes) {
        this.completedBytes = completedBytes;
    }

    public long getCompletedBytes() {
        return completedBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setState(int state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
