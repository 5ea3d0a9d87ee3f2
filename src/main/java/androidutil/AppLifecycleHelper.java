package androidutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the user last left (or entered) a screen, so a return can be told apart from a
 * quick switch: isTimeElapsed is true once more than MIN_AWAY_MILLIS have passed since
 * recordTime.
 */
public class AppLifecycleHelper {
    public static final long MIN_AWAY_MILLIS = 30 * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_lifecycle", Context.MODE_PRIVATE);
    }

    public static void recordTime(Context context) {
        prefs(context).edit().putLong("leave_time", System.currentTimeMillis()).apply();
    }

    public static boolean isTimeElapsed(Context context) {
        long leaveTime = prefs(context).getLong("leave_time", 0);
        return System.currentTimeMillis() - leaveTime > MIN_AWAY_MILLIS;
    }
}
