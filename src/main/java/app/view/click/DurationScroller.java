/*
 * Scroller that ignores any duration passed to startScroll and always uses the one given to its
 * constructor, so every scroll it runs takes the same time.
 */
package app.view.click;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    public int duration = 800;

    public DurationScroller(Context context, int duration) {
        super(context);
        // The only constructor always replaces the 800 default.
        this.duration = duration;
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded in favor of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
