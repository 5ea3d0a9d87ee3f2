/*
 * Draws two balls on one horizontal line, gap apart, and slides each toward the other's place as a
 * fraction goes from 0 to 1 and back. start() builds a new ValueAnimator whose updates store that
 * fraction and redraw, and onDraw reads it. stop() cancels the animator and sets the fraction to
 * 0, so the balls sit at their start places. Detaching from the window calls stop(), so the loop
 * ends when the view leaves the window.
 */
package cn.wellevio.com.wxapk.others.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidutil.DisplayUtils;

/**
 * Loading indicator of two balls, one red and one cyan, that swap places while it runs. start()
 * begins the loop, stop() ends it and leaves the balls at rest.
 */
public class DYLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int gap;
    private ValueAnimator animator;
    private float fraction;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtils.dpToPx(context, 6);
        gap = DisplayUtils.dpToPx(context, 20);
    }

    public void start() {
        // Calling stop() first cancels any animator already running, so repeated start() calls
        // leave only one loop updating the fraction.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(700);
        // INFINITE with REVERSE runs the value from 0 to 1 in 700 ms and then back from 1 to 0, so
        // one swap and its return take 1.4 s.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the gap plus four radii in width and four radii in height. With radius 6 dp and
        // gap 20 dp that is 44 dp by 24 dp, before resolveSize applies the parent's limits.
        setMeasuredDimension(resolveSize(gap + 4 * radius, widthMeasureSpec), resolveSize(4 * radius, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // left is where the first ball rests, gap/2 left of the centre, and the second ball rests
        // gap/2 to the right. At fraction 0.5 the offset is gap/2, so both balls meet at the
        // centre. At fraction 1 they have traded places.
        float left = getWidth() / 2f - gap / 2f;
        float offset = gap * fraction;
        paint.setColor(Color.parseColor("#FF355E"));
        canvas.drawCircle(left + offset, cy, radius, paint);
        paint.setColor(Color.parseColor("#00F0FF"));
        canvas.drawCircle(left + gap - offset, cy, radius, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
