package com.norvilin.file2.manager.explorer.utils;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Mime types and storage roots.
 */
public class Utils {

    /** The mime type of the file's extension, or null when the extension is unknown. */
    public static String getMimeTypeFromFilePath(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** True when a removable storage (SD card) is mounted. */
    public static boolean externalMemoryAvailable(Context context) {
        return !getExternalStoragePath(context, true).isEmpty();
    }

    /**
     * The root of the first mounted storage that is removable (isRemovable true) or built in
     * (false), or "" when there is none.
     */
    public static String getExternalStoragePath(Context context, boolean isRemovable) {
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            boolean removable;
            try {
                removable = Environment.isExternalStorageRemovable(dir);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (removable == isRemovable) {
                String path = dir.getAbsolutePath();
                int end = path.indexOf("/Android/");
                return end > 0 ? path.substring(0, end) : path;
            }
        }
        return "";
    }
}
