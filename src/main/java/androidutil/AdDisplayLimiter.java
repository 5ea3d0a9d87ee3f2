/*
 * Decides from a time stored in the "showFullAd" preferences whether a full-screen ad should show,
 * writing a fresh time whenever it answers false.
 */
package androidutil;

import android.content.Context;
import android.content.SharedPreferences;

public class AdDisplayLimiter {
    /**
     * 判断是否需要弹出全屏广告
     *
     * @param context 上下文对象
     * @return true/false
     */
    public static boolean shouldShowFullAd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("showFullAd", Context.MODE_PRIVATE);
        long lastDisplayTime = preferences.getLong("lastDisplayTime", 0);
        // A missing entry reads as 0, so the very first call stores the current time and returns
        // false.
        if (lastDisplayTime == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("lastDisplayTime", System.currentTimeMillis());
            editor.apply();
            return false;
        } else {
            // 60 * 60 * 10 * 1000 is 36,000,000 ms, ten hours; after that long the time is stored
            // again and false returned, while inside the window true is returned and the stored
            // time stays.
            if (System.currentTimeMillis() - lastDisplayTime > (60 * 60 * 10 * 1000)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("lastDisplayTime", System.currentTimeMillis());
                editor.apply();
                return false;
            } else {
                return true;
            }
        }
    }
}
