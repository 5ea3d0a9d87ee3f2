/*
 * Lazily creates one SettingsStore over the private "my_preferance" file, using the application
 * instance so no context is passed in. One editor is created up front and reused. putBoolean saves
 * through commit, which writes synchronously, and returns this for chaining.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import cn.wellevio.com.wxapk.base.Application;

public class SettingsStore {

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public static SettingsStore instance;

    public SettingsStore() {
        Context context = Application.getInstance();
        this.preferences = context.getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public static SettingsStore getInstance() {
        if (instance == null) instance = new SettingsStore();
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public SettingsStore putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
        return this;
    }
}
