/*
 * Notified with the new RectF whenever some bounds change.
 */
package imagecallback;

import android.graphics.RectF;

public interface RectCallback {
    void onBoundsChanged(RectF bounds);
}
