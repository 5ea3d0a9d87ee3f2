package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names a download folder. Every call gives a new name, so files downloaded at the same time (the
 * three layers of a parallax wallpaper) land in folders of their own.
 */
public class DeviceUtil {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String getFolderName() {
        return System.currentTimeMillis() + "_" + COUNTER.incrementAndGet();
    }
}
