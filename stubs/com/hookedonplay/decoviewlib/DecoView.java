// Stand-in for the DecoView charting library (com.hookedonplay.decoviewlib, not served by any
// registry): a view that draws arc series as rings and runs timed events on them (show, move with
// an animation), reporting progress to the series listeners and start/end to the event listener.
package com.hookedonplay.decoviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds a ring and returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Schedules the event after its delay, counted from now. */
    public void addEvent(final DecoEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                execute(event);
            }
        }, event.getDelay());
    }

    private void execute(final DecoEvent event) {
        if (event.getListener() != null) {
            event.getListener().onEventStart(event);
        }
        // EVENT_SHOW sets the series visible at once and reports its end straight away, ignoring
        // the event's duration, unlike DecoView, which animates the series into view over that
        // duration.
        if (event.getType() == DecoEvent.EventType.EVENT_SHOW) {
            for (int i = 0; i < series.size(); i++) {
                if (event.isAllSeries() || i == event.getIndex()) {
                    series.get(i).setVisible(true);
                }
            }
            invalidate();
            finished(event);
            return;
        }
        if (event.getIndex() < 0 || event.getIndex() >= series.size()) {
            finished(event);
            return;
        }
        final SeriesItem item = series.get(event.getIndex());
        item.setVisible(true);
        ValueAnimator animator = ValueAnimator.ofFloat(item.getPosition(), event.getEndPosition());
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                item.moveTo((Float) animation.getAnimatedValue(), animation.getAnimatedFraction());
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                item.moveTo(event.getEndPosition(), 1f);
                finished(event);
            }
        });
        animator.start();
    }

    private void finished(DecoEvent event) {
        if (event.getListener() != null) {
            event.getListener().onEventEnd(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            if (!item.isVisible()) {
                continue;
            }
            float inset = item.getLineWidth() / 2f;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setStrokeWidth(item.getLineWidth());
            paint.setColor(item.getColor());
            canvas.drawArc(bounds, -90f, 360f * item.getFilled(), false, paint);
        }
    }
}
