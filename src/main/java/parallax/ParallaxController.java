/*
 * Moves a view with the device's tilt to give a parallax effect. The view is enlarged by range on
 * each side and placed at (-range, -range), so it overhangs its visible area in every direction.
 * TiltSensor calls onTilt with each reading, and onTilt accumulates an offset clamped to [-range,
 * range] before repositioning the view. The sensor starts reporting only after onResume() calls
 * start(). The default range is the dp_30 dimension in pixels.
 */
package parallax;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.wellevio.com.wxapk.R;

public class ParallaxController implements TiltSensor.TiltListener {

    public int range;

    public View targetView;

    public float offsetX;

    public float offsetY;

    public TiltSensor tiltSensor;

    /**
     * Fraction of range that one unit of sensor reading moves the offset. For example, with range
     * 30 and a reading of 1.0, each event adds 0.6.
     */
    public float sensitivity = 0.02f;

    /**
     * Holds the view's own LayoutParams object, which applyLayout changes in place and sets back
     * on the view.
     */
    public ViewGroup.LayoutParams originalParams;

    public int targetWidth, targetHeight;

    public ParallaxController(Context context, View view) {
        this(context, view, context.getResources().getDimensionPixelSize(R.dimen.dp_30));
    }


    public ParallaxController(Context context, final View view, int range) {
        this.range = range;
        tiltSensor = new TiltSensor(context);
        tiltSensor.setListener(this);
        targetView = view;
        targetView.setX(-range);
        targetView.setY(-range);
        originalParams = targetView.getLayoutParams();
        targetWidth = targetView.getWidth();
        targetHeight = targetView.getHeight();
        // A width or height of 0 means the view has not been measured yet, so enlarging is
        // postponed.
        if (targetWidth > 0 && targetHeight > 0) {
            applyLayout();
        }else {
            // Size is not known yet; enlarge the view once it has been laid out.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the enlargement runs only once even
                    // though later layouts would call it again.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    targetWidth = view.getWidth();
                    targetHeight = view.getHeight();
                    applyLayout();
                }
            });
        }
    }

    @Override
    public void onTilt(float x, float y) {
        // Offsets add up across events, so the view drifts while readings continue rather than
        // returning to centre on its own.
        offsetX += x * range * sensitivity;
        offsetY += y * range * sensitivity;
        // Keep the offset within [-range, range].
        if (Math.abs(offsetX) > range) {
            offsetX = offsetX < 0 ? -range : range;
        }
        if (Math.abs(offsetY) > range) {
            offsetY = offsetY < 0 ? -range : range;
        }
        // Offset 0 puts the view at -range, which centres the overhang. With range 30, an offset
        // of 30 gives x 0 and an offset of -30 gives x -60, keeping the view's edges beyond the
        // visible area. The cast truncates the fraction before range is subtracted.
        targetView.setX((int) offsetX - range);
        targetView.setY((int) offsetY - range);
    }

    public void applyLayout() {
        // Adds range on both sides, giving 2 * range in total. For example, a 300px-wide view with
        // range 30 becomes 360px wide.
        originalParams.width = targetWidth + range * 2;
        originalParams.height = targetHeight + range * 2;
        targetView.setLayoutParams(originalParams);
    }


    public void onResume() {
        tiltSensor.start();
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }
}
