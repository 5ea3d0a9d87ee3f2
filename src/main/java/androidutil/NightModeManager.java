/*
 * Keeps a night-mode flag under "Is_Night_Mode" in the "Night_Mode" preferences, reached through
 * one shared instance from getInstance. Whichever method first runs with a context opens the
 * preferences, and later calls reuse them. isNightMode rereads the stored value on every call and
 * caches it in nightMode, while setNightMode writes it synchronously.
 */
package androidutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 夜间模式控制类 {@link #isNightMode}
 */
public class NightModeManager {

    public boolean nightMode;

    public static NightModeManager instance;

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public static NightModeManager getInstance() {
        // The first call creates the manager and keeps it, so the preferences are opened once.
        return instance == null ? (instance = new NightModeManager()) : instance;
    }

    /**
     * 获取是否处于夜间模式的状态值
     *
     * @return true or false
     */
    public boolean isNightMode(Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences("Night_Mode", Context.MODE_PRIVATE);
        }
        // Reads false until a value has been stored.
        this.nightMode = this.preferences.getBoolean("Is_Night_Mode", false);
        return this.nightMode;
    }

    /**
     * 设置是否夜间模式的状态值
     */
    public void setNightMode(Context context, boolean isNightMode) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences("Night_Mode", Context.MODE_PRIVATE);
        }
        this.editor = this.preferences.edit();
        this.editor.putBoolean("Is_Night_Mode", isNightMode);
        // commit writes before returning and its success flag is ignored; nightMode is left as it
        // was, so it only changes on the next isNightMode call.
        this.editor.commit();
    }
}
