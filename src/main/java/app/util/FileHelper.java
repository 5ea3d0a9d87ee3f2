package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a downloaded wallpaper: copies the temporary download into the app's Movies or Pictures
 * folder under the wallpaper's own name and returns the kept file's path. The caller deletes the
 * temporary file afterwards. On a copy failure the temporary path is returned.
 */
public class FileHelper {

    public static String saveVideoFile(Context context, String path, String name) {
        return copy(path, new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name + ".mp4"));
    }

    public static String saveImageFile(Context context, String path, String name) {
        return copy(path, new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpeg"));
    }

    private static String copy(String path, File target) {
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
