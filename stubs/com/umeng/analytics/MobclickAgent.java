// Stand-in for UMeng's com.umeng.analytics.MobclickAgent (see AnalyticsConfig for why): there is no
// analytics service here, so the settings the app makes are only kept.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    static PageMode pageMode = PageMode.AUTO;
    static boolean catchUncaughtExceptions = true;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }

    /** Called before the app kills its own process; nothing is pending to save here. */
    public static void onKillProcess(Context context) {
    }
}
