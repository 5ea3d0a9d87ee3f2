package cn.wellevio.com.wxapk.activity.settings;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.ihsg.patternlocker.IHitCellView;

/**
 * Draws a hit cell of the gesture grid with the given stroke and fill colours, whether the pattern
 * is right or wrong.
 */
public class HitCellStyle implements IHitCellView {
    private int strokeColor;
    private int fillColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HitCellStyle setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public HitCellStyle setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas, float x, float y, float radius, boolean isError) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10f);
        paint.setColor(strokeColor);
        canvas.drawCircle(x, y, radius, paint);
    }
}
