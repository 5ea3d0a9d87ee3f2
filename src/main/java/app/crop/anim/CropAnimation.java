/*
 * Animates a crop view between two captured states over 300 ms by linearly interpolating the crop
 * window rectangle, eight bounds values and the nine image-matrix values. setStartState must come
 * first because it calls reset(). Both state setters read the overlay's crop window at the moment
 * they are called, so whatever moves the overlay between the two calls becomes the animated range.
 * Each frame writes the interpolated values back into the overlay and the ImageView and
 * invalidates both. When the animation ends, it detaches itself from the image view.
 */
package app.crop.anim;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {

    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    /**
     * Scratch buffers are reused on every frame, so applyTransformation allocates nothing while
     * running.
     */
    public final RectF currentRect = new RectF();
    public final float[] currentPoints = new float[8];
    public final float[] currentMatrix = new float[9];
    public final ImageView imageView;
    public final CropOverlayView cropOverlay;

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        // fillAfter keeps the last frame applied after the animation finishes. Registering this
        // object as its own listener is what lets onAnimationEnd clear it.
        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    /**
     * Set the required values to update for the animation during {@link #applyTransformation(float,
     * Transformation)}.
     */
    public void setEndState(float[] boundsPoints, Matrix imageMatrix) {
        // Copies exactly eight values; a shorter array makes arraycopy throw an
        // IndexOutOfBoundsException.
        System.arraycopy(boundsPoints, 0, endPoints, 0, 8);
        endRect.set(cropOverlay.getCropWindowRect());
        imageMatrix.getValues(endMatrix);
    }

    /**
     * Set the required values to update for the animation during {@link #applyTransformation(float,
     * Transformation)}.
     */
    public void setStartState(float[] boundsPoints, Matrix imageMatrix) {
        // Resets the animation's timing so the same instance can be replayed from the beginning.
        reset();
        System.arraycopy(boundsPoints, 0, startPoints, 0, 8);
        startRect.set(cropOverlay.getCropWindowRect());
        imageMatrix.getValues(startMatrix);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear interpolation on an already eased time: start left 0, end left 100 and
        // interpolatedTime 0.25 give a left of 25.
        currentRect.left =
                startRect.left + ((endRect.left - startRect.left) * interpolatedTime);
        currentRect.top =
                startRect.top + ((endRect.top - startRect.top) * interpolatedTime);
        currentRect.right =
                startRect.right + ((endRect.right - startRect.right) * interpolatedTime);
        currentRect.bottom =
                startRect.bottom + ((endRect.bottom - startRect.bottom) * interpolatedTime);
        cropOverlay.setCropWindowRect(currentRect);

        for (int i = 0; i < currentPoints.length; i++) {
            currentPoints[i] =
                    startPoints[i] + ((endPoints[i] - startPoints[i]) * interpolatedTime);
        }
        // The overlay receives the interpolated bounds together with the image view's current
        // size.
        cropOverlay.setBounds(currentPoints, imageView.getWidth(), imageView.getHeight());

        for (int i = 0; i < currentMatrix.length; i++) {
            currentMatrix[i] =
                    startMatrix[i] + ((endMatrix[i] - startMatrix[i]) * interpolatedTime);
        }

        // Overwrites all nine values of the view's matrix and sets it back so the ImageView
        // applies it. Both views are then invalidated to redraw this frame.
        Matrix m = imageView.getImageMatrix();
        m.setValues(currentMatrix);
        imageView.setImageMatrix(m);
        imageView.invalidate();
        cropOverlay.invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches this animation from the view once it has finished.
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
