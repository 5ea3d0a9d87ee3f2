// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker, not served): draws a
// cell nobody has hit yet, a filled circle with a ring.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultLockerNormalCellView {
    private final CellStyle style = new CellStyle(Color.parseColor("#C8C8C8"), Color.WHITE);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The colours this cell is drawn with. */
    public CellStyle getStyle() {
        return style;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getFillColor());
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10f);
        paint.setColor(style.getStrokeColor());
        canvas.drawCircle(x, y, radius, paint);
    }
}
