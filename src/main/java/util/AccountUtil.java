package util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

/**
 * Names for local accounts.
 */
public class AccountUtil {

    /**
     * "用户" followed by six characters taken from the device's Android id, or six random digits
     * when the id is unavailable.
     */
    public static String generateUserName(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || id.length() < 6) {
            return "用户" + String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000));
        }
        return "用户" + id.substring(id.length() - 6).toUpperCase(Locale.ROOT);
    }
}
