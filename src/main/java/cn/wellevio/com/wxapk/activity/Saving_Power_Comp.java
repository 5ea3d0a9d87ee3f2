package cn.wellevio.com.wxapk.activity;

import android.content.Context;
import android.provider.Settings;

/**
 * Power-saving step of UApplyingActivity: switches automatic brightness on or off, so that the
 * fixed low brightness it writes next takes effect. Needs write access to system settings.
 */
public class Saving_Power_Comp {

    public static void setAutomaticBrightness(Context context, boolean automaticBrightness) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                automaticBrightness ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
