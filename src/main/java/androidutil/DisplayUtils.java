/*
 * Static helpers that convert between dp and pixels using the context's display density, read the
 * default display's size in pixels, and detach a view from its parent. If the density can't be
 * read, the conversions return the plain input truncated to int.
 */
package androidutil;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        try {
            float f = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28.
            return (int) (0.5f + dp * f);
        } catch (Exception e) {
            // fall back to the unscaled value
        }
        return (int) dp;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // With no window manager the metrics object is returned unfilled.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    public static int pxToDp(Context context, float px) {
        try {
            float f = context.getResources().getDisplayMetrics().density;
            // Divides by density instead: 28 px at density 2.0 gives 14 + 0.5, truncated to 14.
            return (int) (0.5f + px / f);
        } catch (Exception e) {
            // fall back to the unscaled value
        }
        return (int) px;
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
