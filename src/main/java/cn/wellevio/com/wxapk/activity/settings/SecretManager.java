package cn.wellevio.com.wxapk.activity.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the gesture password (the pattern's cell indexes, comma-joined) in the prefs file
 * "secret". An empty string means no gesture password is set.
 */
public class SecretManager {
    private static SecretManager instance;
    private final SharedPreferences prefs;

    private SecretManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("secret", Context.MODE_PRIVATE);
    }

    public static synchronized SecretManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecretManager(context);
        }
        return instance;
    }

    public String getGesturePassword() {
        return prefs.getString("gesture_password", "");
    }

    public void setGesturePassword(String password) {
        prefs.edit().putString("gesture_password", password == null ? "" : password).apply();
    }
}
