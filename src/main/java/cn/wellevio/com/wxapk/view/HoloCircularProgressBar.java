/*
 * Draws a full light-grey track with a coloured arc over it for a progress clamped to 0..1. Stroke
 * width and bounds are recomputed from the view size on every draw, so the ring scales with the
 * view.
 */
package cn.wellevio.com.wxapk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: a grey track and a coloured arc from the top, clockwise, for a progress
 * from 0 to 1.
 */
public class HoloCircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamping keeps the sweep between 0 and 360 degrees, so 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one fifteenth of the shorter side, e.g. 10 px in a 150 px square.
        // Insetting the bounds by a full stroke leaves half a stroke of margin outside the centred
        // ring.
        float stroke = Math.min(getWidth(), getHeight()) / 15f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        // -90 degrees is the top, and a progress of 0.25 sweeps 90 degrees clockwise.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
