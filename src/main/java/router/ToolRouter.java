/*
 * Every public entry point passes the name to open(), which maps four exact names to an Intent:
 * three activities of the app and the system's device info settings screen. Any other name, and
 * any Intent that no activity can handle, shows a toast made of the name followed by the same
 * fixed text.
 */
package router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.wellevio.com.wxapk.FontSizeActivity;
import cn.wellevio.com.wxapk.activity.AppManagerActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.settings.SettingByWallpaperActivity;

import app.helper.ToastUtils;

/**
 * Opens a tool of the 功能 page by its name, as the chips of Home2Fragment and the lists of
 * ToolsActivity show it. A name whose screen this version holds opens that screen; the others get a
 * short toast.
 */
public class ToolRouter {

    /**
     * The category methods differ only in their names; each forwards to open() unchanged, so the
     * category plays no part in routing.
     */
    public static void openDailyTool(Context context, String name) {
        open(context, name);
    }

    public static void openSystemTool(Context context, String name) {
        open(context, name);
    }

    public static void openImageTool(Context context, String name) {
        open(context, name);
    }

    public static void openQueryTool(Context context, String name) {
        open(context, name);
    }

    public static void openExtractTool(Context context, String name) {
        open(context, name);
    }

    public static void openDevTool(Context context, String name) {
        open(context, name);
    }

    public static void openTextTool(Context context, String name) {
        open(context, name);
    }

    public static void openUnitTool(Context context, String name) {
        open(context, name);
    }

    public static void openOtherTool(Context context, String name) {
        open(context, name);
    }

    public static void openGameTool(Context context, String name) {
        open(context, name);
    }

    public static void open(Context context, String name) {
        Intent intent;
        // Matching is exact, on the full displayed text including its brackets; a null name makes
        // the String switch throw NullPointerException.
        switch (name) {
            case "应用管理(Apk提取)":
                intent = new Intent(context, AppManagerActivity.class);
                break;
            case "系统字体大小调节":
                intent = new Intent(context, FontSizeActivity.class);
                break;
            case "桌面视频壁纸":
                intent = new Intent(context, SettingByWallpaperActivity.class);
                break;
            case "查看设备信息":
                // This opens a system settings screen rather than an activity of the app, so
                // whether it exists depends on the device, and the catch below covers that case.
                intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                break;
            default:
                // Returns at once, so unknown names never reach startActivity.
                ToastUtils.show(context, name + " 不在此版本中");
                return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, name + " 不在此版本中");
        }
    }
}
