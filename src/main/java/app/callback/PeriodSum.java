/*
 * Holds one timestamp, a float rate and an elapsed count, each set and read on its own with no
 * checks or derived values.
 */
package app.callback;

/**
 * The count and sum of amounts for one month or day.
 */
public class PeriodSum {

    /**
     * One sample, stored as given; rate is a float, unlike the double speed in RecordEntity and
     * CategorySum.
     */
    private long timestamp;
    private float rate;
    private long elapsed;

    public float getRate() {
        return rate;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public long getElapsed() {
        return elapsed;
    }

    /**
     * A float keeps about seven significant digits, so a large rate loses precision that a double
     * would keep.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
