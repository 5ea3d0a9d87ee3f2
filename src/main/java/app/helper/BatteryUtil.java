package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Small device helpers of the cleaner screens: system-settings write access, battery readings,
 * sizes and the notification-channel check.
 */
public class BatteryUtil {

    /** True when the app may write system settings (WRITE_SETTINGS, granted by the user from M). */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }

    /** Opens the system page where the user grants this app write access to system settings. */
    public static void requestAccess(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Window set-up shared by the result screens: a white status bar. */
    public static void initActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    /** Bytes as "512 B", "1.5 KB", "20.25 MB", "1.2 GB". */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + " KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + " MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + " GB";
    }

    /** True for an app that came with the system image (updated or not). */
    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** A number from 0 to bound - 1. */
    public static int randomInt(int bound) {
        return new Random().nextInt(bound);
    }

    /** Battery temperature in tenths of a degree Celsius from the sticky battery broadcast, 0 if unknown. */
    public static int getBatteryTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }
}
