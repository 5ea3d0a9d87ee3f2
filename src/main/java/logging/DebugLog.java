package logging;

import android.util.Log;

/** Debug-level log lines under one tag. */
public class DebugLog {
    public static final String TAG = "DebugLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
