/*
 * Stores and reads the cleaner's flags, quiet-hour times and last cleaned size in one app-private
 * SharedPreferences file through a single process-wide instance. The boolean accessors share the
 * get and put helpers, so each flag is one key with its own default. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cleaner settings (SettingActivity's switches and quiet hours) and the junk-clean result, kept in
 * the prefs file "cleaner_settings". The quiet hours are ints packed as HHMM.
 */
public class SettingsManager {
    /**
     * Created by the first getInstance call and kept for the life of the process; later calls
     * ignore their context argument.
     */
    private static SettingsManager instance;
    private final SharedPreferences prefs;

    private SettingsManager(Context context) {
        // The application context is used so the singleton holds no reference to the activity or
        // service that first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("cleaner_settings", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads making the first call at the same moment cannot each create
     * an instance.
     */
    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    private boolean get(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Every flag defaults to true, so a fresh install reports each feature as on, and Celsius as
     * the unit, until a setter stores false.
     */
    public boolean isNotificationEnabled() { return get("notification", true); }
    public void setNotificationEnabled(boolean value) { put("notification", value); }
    public boolean isKillAppEnabled() { return get("kill_app", true); }
    public void setKillAppEnabled(boolean value) { put("kill_app", value); }
    public boolean isBatteryFullEnabled() { return get("battery_full", true); }
    public void setBatteryFullEnabled(boolean value) { put("battery_full", value); }
    public boolean isLowPowerEnabled() { return get("low_power", true); }
    public void setLowPowerEnabled(boolean value) { put("low_power", value); }
    public boolean isCoolDownEnabled() { return get("cool_down", true); }
    public void setCoolDownEnabled(boolean value) { put("cool_down", value); }
    public boolean isBoostEnabled() { return get("boost", true); }
    public boolean isCelsius() { return get("celsius", true); }
    public void setCelsius(boolean value) { put("celsius", value); }

    /**
     * The defaults in HHMM form are 2200 for 22:00 and 700 for 07:00, so the default quiet window
     * runs across midnight.
     */
    public int getDndStartTime() { return prefs.getInt("dnd_start", 2200); }
    public int getDndEndTime() { return prefs.getInt("dnd_end", 700); }

    /** True while TrashCleanResultActivity is on screen. */
    public void setResultShowing(boolean value) { put("result_showing", value); }

    /** Bytes freed by the last junk clean, shown by TrashCleanResultActivity. */
    public long getCleanedSize() { return prefs.getLong("cleaned_size", 0L); }
    public void setCleanedSize(long size) { prefs.edit().putLong("cleaned_size", size).apply(); }
}
