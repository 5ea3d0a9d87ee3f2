// Stand-in for the DecoView charting library (com.hookedonplay.decoviewlib, not served by any
// registry): one arc series of a DecoView, with the builder members UApplyingActivity calls.
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {
    public interface SeriesItemListener {
        /** While a move runs: the share of the move done (0-1) and the current position. */
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        /** After each redraw: the share of the range shown (0-1). */
        void onSeriesItemDisplayProgress(float percentFilled);
    }

    private final int color;
    private final float minValue;
    private final float maxValue;
    private float position;
    private boolean visible;
    private final float lineWidth;
    private final List<SeriesItemListener> listeners = new ArrayList<>();

    private SeriesItem(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        position = builder.initialValue;
        visible = builder.initialVisibility;
        lineWidth = builder.lineWidth;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public int getColor() { return color; }
    public float getLineWidth() { return lineWidth; }
    public float getPosition() { return position; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    /** Share of the range from min to the current position, 0 to 1. */
    public float getFilled() {
        return maxValue == minValue ? 0f : (position - minValue) / (maxValue - minValue);
    }

    /** Moves the position to value and tells the listeners how far the move has gone. */
    public void moveTo(float value, float percentComplete) {
        position = Math.max(minValue, Math.min(maxValue, value));
        for (SeriesItemListener listener : listeners) {
            listener.onSeriesItemAnimationProgress(percentComplete, position);
            listener.onSeriesItemDisplayProgress(getFilled());
        }
    }

    public static class Builder {
        private final int color;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private boolean initialVisibility = true;
        private float lineWidth = 30f;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        /** Whether the series is drawn before an EVENT_SHOW reveals it. */
        public Builder setInitialVisibility(boolean initialVisibility) {
            this.initialVisibility = initialVisibility;
            return this;
        }

        /** Arc stroke width in pixels. */
        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
