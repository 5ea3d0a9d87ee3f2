// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker, not served): a 3 x 3 grid
// the user draws a pattern on with one finger. Cells are numbered 0 to 8, row by row. Each cell
// the finger reaches gives the listener onChanged with the cells so far; when the finger lifts, it
// gets onComplete with the hit cells in order; the pattern stays shown (in the error colour if the
// app says so) for a second, then clears with onClear.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;


public class PatternLockerView extends View {
    private static final long CLEAR_DELAY_MS = 1000;
    private final DefaultLockerNormalCellView normalCellView = new DefaultLockerNormalCellView();
    private IHitCellView hitCellView;
    private OnPatternChangedListener listener;
    private final List<Integer> hitList = new ArrayList<>();
    private boolean isError;
    private float fingerX, fingerY;
    private boolean drawing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clearRunnable = this::clearPattern;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    /**
     * Attributes from the layout XML are ignored in this stub. Colours and sizes are fixed, and
     * every completed pattern clears itself after CLEAR_DELAY_MS. PatternLocker reads these
     * settings, including whether to auto-clear, from its attributes.
     */
    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultLockerNormalCellView getNormalCellView() {
        return normalCellView;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangedListener listener) {
        this.listener = listener;
    }

    /** Marks the pattern on screen as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - cellSize() * 3) / 2f + (index % 3 + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * 3) / 2f + (index / 3 + 0.5f) * cellSize();
    }

    private void hitTest(float x, float y) {
        float radius = cellSize() / 3f;
        for (int i = 0; i < 9; i++) {
            if (!hitList.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
                hitList.add(i);
                if (listener != null) {
                    listener.onChanged(this, new ArrayList<>(hitList));
                }
            }
        }
    }

    private void clearPattern() {
        hitList.clear();
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                hitList.clear();
                isError = false;
                drawing = true;
                if (listener != null) {
                    listener.onStart(this);
                }
                hitTest(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                hitTest(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hitTest(fingerX, fingerY);
                drawing = false;
                if (hitList.isEmpty()) {
                    break;
                }
                List<Integer> pattern = new ArrayList<>(hitList);
                if (listener != null) {
                    listener.onComplete(this, pattern);
                }
                postDelayed(clearRunnable, CLEAR_DELAY_MS);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 4f;
        int hitColor = isError ? Color.RED : Color.parseColor("#2196F3");
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6f);
        paint.setColor(hitColor);
        for (int i = 1; i < hitList.size(); i++) {
            int a = hitList.get(i - 1), b = hitList.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        if (drawing && !hitList.isEmpty()) {
            int last = hitList.get(hitList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        for (int i = 0; i < 9; i++) {
            if (!hitList.contains(i)) {
                normalCellView.draw(canvas, centerX(i), centerY(i), radius);
            } else if (hitCellView != null) {
                hitCellView.draw(canvas, centerX(i), centerY(i), radius, isError);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(hitColor);
                canvas.drawCircle(centerX(i), centerY(i), radius, paint);
            }
        }
    }
}
