/*
 * Offers two routes to the wallpaper: setPath hands a file to the system's crop screen, and
 * setBitmap writes a bitmap straight through WallpaperManager and reports the outcome with a
 * toast. When setPath's route throws, it decodes the file and passes the result to setBitmap.
 */
package wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.helper.ToastUtils;
import cn.wellevio.com.wxapk.R;

/**
 * Sets an image as the system wallpaper. A file is first offered to the system's crop-and-set
 * screen through the app's FileProvider; where the system has none, it is set directly.
 */
public class WallpaperSetter {

    public static void setBitmap(Activity activity, Bitmap bitmap, String authority) {
        // A null bitmap, such as the result of a file BitmapFactory could not decode in setPath,
        // is reported as a failure without touching the wallpaper.
        if (bitmap == null) {
            ToastUtils.show(activity, activity.getString(R.string.setFailed));
            return;
        }
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            ToastUtils.show(activity, activity.getString(R.string.wallpaper_set_success));
        } catch (IOException | RuntimeException e) {
            ToastUtils.show(activity, activity.getString(R.string.setFailed));
        }
    }

    public static void setPath(Activity activity, String path, String authority) {
        File file = new File(path);
        try {
            // getUriForFile throws when the path lies outside the provider's configured roots, and
            // getCropAndSetWallpaperIntent or startActivity throw when no screen handles the
            // request; each is a RuntimeException and leads to the direct set below.
            Uri uri = FileProvider.getUriForFile(activity, authority, file);
            Intent intent = WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(uri);
            // Grants the receiving screen read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            setBitmap(activity, BitmapFactory.decodeFile(file.getAbsolutePath()), authority);
        }
    }
}
