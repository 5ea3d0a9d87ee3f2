/*
 * Gates both touch paths on the scrollable flag. When it is false, neither interception nor touch
 * handling reaches ViewPager, so swipes do not turn pages. setCurrentItem is not touched and still
 * works.
 */
package cn.wellevio.com.wxapk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages can be turned by swiping only after setScrollable(true); otherwise only
 * setCurrentItem turns them.
 */
public class NoScrollViewPager extends ViewPager {
    public boolean scrollable = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false the && short-circuits and super is never called. The pager
        // never starts a drag, and touches go on to its children.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also tells the parent that the pager did not consume the event.
        return scrollable && super.onTouchEvent(ev);
    }
}
