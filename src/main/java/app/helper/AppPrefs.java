/*
 * Wraps the private "jalasmart" preference file in one shared object. Getters fall back to 0 for
 * the count and time and to true for both check flags when a key is missing. Setters save through
 * apply, which writes asynchronously. Only the context from the first getInstance call is used.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class AppPrefs {

    public final SharedPreferences prefs;
    public static volatile AppPrefs instance; // Singleton instance

    public AppPrefs(Context context) {
        Locale.getDefault();
        prefs = context.getSharedPreferences("jalasmart", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: volatile lets the unlocked check see a fully built object, and the
     * locked recheck stops two threads from each creating one.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs(context);
                }
            }
        }
        return instance;
    }

    // Getters for preference values
    public int getClickCount() {
        return prefs.getInt("clickcount", 0);
    }

    public long getSystemTime() {
        return prefs.getLong("system_time", 0);
    }

    public boolean isAllChecked() {
        return prefs.getBoolean("all_checked", true);
    }

    public boolean isWxChecked() {
        return prefs.getBoolean("wx_checked", true);
    }

    // Setters for preference values
    public void setClickCount(int value) {
        prefs.edit().putInt("clickcount", value).apply();
    }


    public void setAllChecked(boolean value) {
        prefs.edit().putBoolean("all_checked", value).apply();
    }

    public void setWxChecked(boolean value) {
        prefs.edit().putBoolean("wx_checked", value).apply();
    }
}
