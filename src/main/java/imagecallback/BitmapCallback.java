/*
 * Receives either a decoded Bitmap with its ImageMetadata, file name and possibly null URL, or the
 * exception that stopped decoding.
 */
package imagecallback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imagemodel.ImageMetadata;

public interface BitmapCallback {

    void onBitmapReady(@NonNull Bitmap bitmap, @NonNull ImageMetadata metadata,
                       @NonNull String filename, @Nullable String url);

    void onError(@NonNull Exception e);
}
