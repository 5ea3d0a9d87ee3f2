package countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * A 60-second countdown for a resend button. Controllers of the same key share the end time, so a
 * screen opened again continues a countdown that is still running. The listener hears each second
 * left and the end, on the main thread, while it is set.
 */
public class CountdownController {
    private static final long DURATION_MILLIS = 60_000L;
    private static final Map<String, Long> END_TIMES = new HashMap<>();

    private final String key;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private CountdownListener listener;

    public CountdownController(String key) {
        this.key = key;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
        handler.removeCallbacks(tick);
        if (listener != null && END_TIMES.containsKey(key)) {
            tick();
        }
    }

    public void start() {
        END_TIMES.put(key, SystemClock.elapsedRealtime() + DURATION_MILLIS);
        handler.removeCallbacks(tick);
        tick();
    }

    private void tick() {
        Long end = END_TIMES.get(key);
        if (end == null || listener == null) {
            return;
        }
        long left = end - SystemClock.elapsedRealtime();
        if (left <= 0) {
            END_TIMES.remove(key);
            listener.onTimerEnding();
            return;
        }
        listener.onTimeUpdater((left + 999) / 1000);
        handler.postDelayed(tick, left % 1000 == 0 ? 1000 : left % 1000);
    }

    public interface CountdownListener {
        void onTimeUpdater(long time);

        void onTimerEnding();
    }
}
