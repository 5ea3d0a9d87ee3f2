package app.helper;

/**
 * How interstitial ads are shown: showStatus 1 turns them on, showMode 1 shows one before the
 * next screen. Both are 0 (off).
 */
public class AdConfig {
    private static int showStatus;
    private static int showMode;

    public static int getShowStatus() {
        return showStatus;
    }

    public static int getShowMode() {
        return showMode;
    }
}
