/*
 * Holds a progress value, a speed, an elapsed time and three strings, each behind a plain getter
 * and setter that store and return values unchanged. No field depends on another, and the tick
 * method leaves every field as it was.
 */
package app.callback;

/**
 * One category's sum of amounts over a period.
 */
public class CategorySum {


    /**
     * Fields start at 0 or null; unlike Category, the strings are not defaulted to "".
     */
    private int progress;
    private double speed;
    private long elapsedTime;
    private String label;
    private String message;
    private String title;

    /**
     * Does nothing in this class and leaves elapsedTime unchanged; only setElapsedTime changes it.
     */
    public void onElapsedTick(long elapsedTime){
        // 空实现
    }



    public double getSpeed() {
        return speed;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getMessage() {
        return message;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    /**
     * progress has no range check, so values outside 0 to 100 are stored and returned as given.
     */
    public int getProgress() {
        return progress;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * Any value, negative included, is stored as given.
     */
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
