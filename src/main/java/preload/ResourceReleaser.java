package preload;

import android.content.Context;

import java.io.File;

/**
 * Frees what the preloader kept once the video screen closes: deletes its cache folder.
 */
public class ResourceReleaser {

    public static void release(Context context) {
        File[] files = PreloadManager.cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
