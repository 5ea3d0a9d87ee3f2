package app.device;

import android.os.Build;

import java.util.UUID;

/**
 * An id of this device built from its build properties; the same on every call.
 */
public class DeviceUtil {

    public static String getDeviceId() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }
}
