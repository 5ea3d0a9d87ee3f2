/*
 * Fires onThresholdReached when increment is called threshold times with no gap longer than
 * windowMillis, then resets; the constructor sets two calls within 260 ms.
 */
package androidutil;

public abstract class TimedCounter {
    public int count;
    public int threshold;
    public int windowMillis;
    public long lastTime;

    public abstract void onThresholdReached();

    public TimedCounter() {
        // 默认在260毫秒内连续双击
        configure(2, 260);
    }

    public boolean increment() {
        // A longer gap restarts the count: with the defaults, calls at 0 and 300 ms never fire,
        // while calls at 0 and 200 ms do.
        if (lastTime != 0 && System.currentTimeMillis() - lastTime > windowMillis) {
            reset();
        }
        lastTime = System.currentTimeMillis();
        count++;
        if (count == threshold) {
            onThresholdReached();
            reset();
            return true;
        }
        return false;
    }

    public final void reset() {
        count = 0;
        lastTime = 0;
    }

    public final void configure(int threshold, int windowMillis) {
        this.threshold = threshold;
        this.windowMillis = windowMillis;
        reset();
    }
}
