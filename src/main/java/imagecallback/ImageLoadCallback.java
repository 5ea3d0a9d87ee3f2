/*
 * Reports a loaded image's Uri with its orientation, width, height and type, or the error raised.
 */
package imagecallback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface ImageLoadCallback {
    void onImageReady(@NonNull Uri uri, int orientation, int width, int height, int type);
    void onError(@NonNull Throwable error);
}
