/*
 * Runs the pull gesture as a state machine over RefreshState. Touch events pass through
 * onInterceptTouchEvent and onTouchEvent to startDrag, which picks a direction. Each later move
 * sets offset and state, and release then chooses between Refreshing, Loading and closing. The
 * offset translates every child alike, so the header placed above the content and the footer
 * placed below it slide in with it. finishRefresh or finishLoadMore is needed to return to None.
 */
package app.refresh.api;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

/**
 * Pull-to-refresh layout around one content view (usually a RecyclerView). Pulling the content
 * down past the header's height and releasing refreshes; pulling it up at the end of the content
 * past the footer's height and releasing loads more. The layout stays open while refreshing or
 * loading until finishRefresh / finishLoadMore closes it.
 *
 * The setter decides the event: a listener given to setOnRefreshListener runs on refresh and one
 * given to setOnLoadMoreListener runs on load-more, whichever listener type it is.
 */
public class RefreshLayout extends ViewGroup {
    /** Share of the finger's movement that moves the content. */
    public static final float DRAG_RATE = 0.5f;
    /**
     * Fallback trigger distance when the header or footer has no measured height; at density 3 it
     * is 180 px.
     */
    public static final int DEFAULT_TRIGGER_DP = 60;
    public static final int ANIMATION_MS = 250;

    /**
     * Header, footer and content are all children of this layout; the content is whichever child
     * is neither the header view nor the footer view.
     */
    public RefreshHeader refreshHeader;
    public RefreshFooter refreshFooter;
    public View contentView;
    public RefreshListener refreshListener;
    public LoadMoreListener loadMoreListener;
    public RefreshState state = RefreshState.None;

    /** Current displacement of the content: positive pulled down, negative pulled up. */
    public float offset;
    /**
     * Y of the last ACTION_DOWN. Offsets are measured from here, so they include the slop distance
     * covered before the drag started.
     */
    public float downY;
    public boolean dragging;
    public boolean pullingDown;
    public final int touchSlop;
    public ValueAnimator animator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onStateChanged(RefreshState.None);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onStateChanged(RefreshState.None);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(final LoadMoreListener listener) {
        refreshListener = layout -> listener.onLoadMore(layout);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(final RefreshListener listener) {
        loadMoreListener = layout -> listener.onRefresh(layout);
    }

    public RefreshState getState() {
        return state;
    }

    /** Closes the header now if a refresh is running. */
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Closes the header after delay ms if a refresh is still running then. */
    public void finishRefresh(int delay) {
        // Runs later on the UI thread and acts only if the state is still Refreshing then, so
        // during a pull or a load it does nothing. Negative delays count as 0.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setState(RefreshState.None);
                    animateOffsetTo(0);
                }
            }
        }, Math.max(0, delay));
    }

    /** Closes the footer after delay ms if loading is still running then. */
    public void finishLoadMore(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.None);
                    animateOffsetTo(0);
                }
            }
        }, Math.max(0, delay));
    }

    public View getContentView() {
        // The cached content view is dropped and searched for again once it is no longer a direct
        // child. addView appends the header and footer after existing children, so a child from
        // XML is normally found first.
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((refreshHeader == null || child != refreshHeader.getView())
                        && (refreshFooter == null || child != refreshFooter.getView())) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    public int headerTrigger() {
        int height = refreshHeader != null ? refreshHeader.getView().getMeasuredHeight() : 0;
        // For example, a header measured at 150 px triggers at offset 150, which takes 300 px of
        // finger movement at DRAG_RATE 0.5.
        return height > 0 ? height : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public int footerTrigger() {
        int height = refreshFooter != null ? refreshFooter.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            // measureChild deducts the padding from the parent's spec, and the layout's own size
            // is the content's size plus padding, limited by the spec.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Header and footer get the exact layout width and an unspecified height, so they take
        // their natural height, which the trigger methods read.
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (refreshHeader != null) {
            refreshHeader.getView().measure(childWidth, childHeight);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().measure(childWidth, childHeight);
        }
    }

    /**
     * The content fills the layout; the header waits just above it and the footer just below,
     * out of sight until the offset moves them in.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContentView();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            // The header spans from minus its height up to 0, just above the top edge; the footer
            // starts at the layout's height, just below the bottom edge.
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
        // Reapplied after layout so that children added since the last offset change get the same
        // translation.
        applyOffset();
    }

    public void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    public void applyOffset() {
        // Every child moves by the same translation, so a header of height h is fully visible at
        // offset h while the content shifts by h.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    public void animateOffsetTo(float target) {
        // A running animation is cancelled first so that two animators never write offset at the
        // same time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        animator.start();
    }

    public void setState(RefreshState newState) {
        // Repeated states are ignored, so move events that keep the same state do not notify the
        // header and footer again.
        if (state == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(newState);
        }
    }

    /** Only at rest may a new pull start, and only where the content cannot scroll further. */
    public boolean startDrag(float y) {
        // A new pull starts only when the state is None, so not while Refreshing or Loading.
        if (state != RefreshState.None) {
            return false;
        }
        View content = getContentView();
        float dy = y - downY;
        // A downward pull needs movement beyond the slop, a refresh listener and content already
        // at its top. An upward pull needs the same at the bottom, with a load-more listener. A
        // missing content view counts as unable to scroll.
        if (dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))) {
            pullingDown = true;
        } else if (dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        // A closing animation is stopped so that it does not overwrite the offset set by the
        // finger.
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once dragging is true, returning true takes over the gesture: the content receives
        // ACTION_CANCEL and later events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Consuming DOWN keeps the rest of the gesture coming here when no child handled
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev.getY())) {
                    return true;
                }
                // Half the finger distance moves the content, so a pull of 200 px gives offset
                // 100.
                float moved = (ev.getY() - downY) * DRAG_RATE;
                if (pullingDown) {
                    // The offset is clamped at 0, so dragging back past the start cannot turn a
                    // downward pull upward. Crossing headerTrigger switches between
                    // PullDownToRefresh and ReleaseToRefresh in either direction.
                    setOffset(Math.max(0, moved));
                    setState(offset >= headerTrigger() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    // Mirror of the downward case: the offset stays at or below 0, and its size is
                    // compared with footerTrigger.
                    setOffset(Math.min(0, moved));
                    setState(-offset >= footerTrigger() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Past the trigger the header or footer stays open and the listener runs; else all closes. */
    public void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            // The header stays fully open at its trigger height while the listener works. The
            // state is set before onRefresh, so the listener already sees Refreshing.
            animateOffsetTo(headerTrigger());
            refreshListener.onRefresh(this);
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            // The footer stays open at minus its trigger height until finishLoadMore closes it.
            animateOffsetTo(-footerTrigger());
            loadMoreListener.onLoadMore(this);
        } else {
            setState(RefreshState.None);
            animateOffsetTo(0);
        }
    }
}
