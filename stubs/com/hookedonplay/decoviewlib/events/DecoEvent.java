// Stand-in for the DecoView charting library (com.hookedonplay.decoviewlib, not served by any
// registry): a timed event on a DecoView (show the series, or move one series to a position),
// with the builder members UApplyingActivity calls.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public enum EventType { EVENT_SHOW, EVENT_MOVE }

    /** Told when the event starts and when it has finished. */
    public interface ExecuteEventListener {
        void onEventStart(DecoEvent event);

        void onEventEnd(DecoEvent event);
    }

    private final EventType type;
    private final boolean allSeries;
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;
    private final ExecuteEventListener listener;

    private DecoEvent(Builder builder) {
        type = builder.type;
        allSeries = builder.allSeries;
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
        listener = builder.listener;
    }

    public EventType getType() { return type; }
    public boolean isAllSeries() { return allSeries; }
    public float getEndPosition() { return endPosition; }
    public int getIndex() { return index; }
    public long getDelay() { return delay; }
    public long getDuration() { return duration; }
    public ExecuteEventListener getListener() { return listener; }

    public static class Builder {
        private final EventType type;
        private final boolean allSeries;
        private float endPosition;
        private int index = -1;
        private long delay = 0L;
        private long duration = 2000L;
        private ExecuteEventListener listener;

        /** An event that changes visibility; allSeries applies it to every series. */
        public Builder(EventType type, boolean allSeries) {
            this.type = type;
            this.allSeries = allSeries;
        }

        /** A move of one series (chosen with setIndex) to endPosition. */
        public Builder(float endPosition) {
            this.type = EventType.EVENT_MOVE;
            this.allSeries = false;
            this.endPosition = endPosition;
        }

        /** Delay in milliseconds before the event starts. */
        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        /** Duration in milliseconds of the event's animation. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Index of the series the event applies to, as returned by DecoView.addSeries. */
        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            this.listener = listener;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
