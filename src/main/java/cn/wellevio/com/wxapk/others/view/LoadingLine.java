/*
 * Animates without an animator. Each onDraw works out the phase from the wall clock and asks for
 * another frame while the view is visible, so the line keeps redrawing while it is shown.
 */
package cn.wellevio.com.wxapk.others.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin line that grows from the middle to both edges over and over while it is visible; shown
 * while the next page of a viewer loads.
 */
public class LoadingLine extends View {
    private static final long PERIOD = 800;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingLine(Context context) {
        this(context, null);
    }

    public LoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 2 dp in pixels, and the width takes whatever the parent offers.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // fraction is the place within an 800 ms cycle. At 400 ms into a cycle it is 0.5, so the
        // bar spans the middle half of the width at alpha 127.
        float fraction = (System.currentTimeMillis() % PERIOD) / (float) PERIOD;
        float half = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
        // The next frame is scheduled only while the view is VISIBLE, so the redraw loop stops
        // once the view is hidden or gone.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
