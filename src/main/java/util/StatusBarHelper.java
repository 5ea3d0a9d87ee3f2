package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the screens under a transparent status bar and sizes the placeholder view at the top of
 * each layout (the "trunk bar") to the status bar's height, so it stands in for the bar.
 */
public class StatusBarHelper {
    /** Status bar height in pixels, read once from the system resources; -1 until read. */
    public static int statusBarHeight = -1;

    /** Forgets the cached height, so the next call reads it again. */
    public static void init() {
        statusBarHeight = -1;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight < 0) {
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        }
        return statusBarHeight;
    }

    /**
     * show 1 makes the bar view visible with the status bar's height; any other value hides it.
     * The bar keeps its own background.
     */
    public static void setStatusBar(View bar, Activity activity, int show) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (bar == null) {
            return;
        }
        if (show == 1) {
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight(activity);
                bar.setLayoutParams(params);
            }
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.GONE);
        }
    }

    /**
     * As above, and paints the bar with color. A light color gets dark status bar icons.
     */
    public static void setStatusBar(View bar, Activity activity, int show, int color) {
        setStatusBar(bar, activity, show);
        if (bar != null) {
            bar.setBackgroundColor(color);
        }
        View decor = activity.getWindow().getDecorView();
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        int flags = decor.getSystemUiVisibility();
        if (luminance > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
