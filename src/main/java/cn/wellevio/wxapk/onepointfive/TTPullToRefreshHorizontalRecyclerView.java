/*
 * Wraps the list from the inflated layout and turns a leftward over-drag past its last item into a
 * "pull to bottom" event. dispatchTouchEvent sees each event first and decides whether the parent
 * may intercept. onInterceptTouchEvent takes the gesture once the last item is fully visible and
 * the finger moves left. onTouchEvent then drags the foot view holder, swaps its tip and arms
 * leftSlipTriggered past slideThreshold. On release handleSlideRelease either fires the listener
 * or springs the foot back, and handler message 1 resets the foot after 280 ms when triggers
 * repeat or focus is lost.
 */
package cn.wellevio.wxapk.onepointfive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;

import util.DisplayUtil;

public class TTPullToRefreshHorizontalRecyclerView extends FrameLayout implements Handler.Callback {

    /**
     * Static, so it is shared by every instance; it holds the uptime of the last isWithinInterval
     * call.
     */
    public static long lastClickTime = 0;
    public final static String TAG = TTPullToRefreshHorizontalRecyclerView.class.getSimpleName();

    public OnPullToBottomListener onPullToBottomListener;
    /**
     * True while the current drag is past slideThreshold; handleSlideRelease consumes it and
     * clears it.
     */
    public boolean leftSlipTriggered;
    /**
     * Cleared on vertical moves, up and cancel; if it is still true at the next ACTION_DOWN,
     * onInterceptTouchEvent claims the gesture at once.
     */
    public boolean pendingSlide;
    public RecyclerView recyclerView;
    /**
     * Pixel length of 64dp, set in initView; a leftward drag longer than this arms the trigger.
     */
    public float slideThreshold = 0;

    /**
     * Raw screen coordinates of the last ACTION_DOWN; all three touch methods measure moves from
     * them.
     */
    public float downX;
    public float downY;
    public Handler handler;
    /**
     * True while this view owns the drag; it also keeps dispatchTouchEvent blocking the parent,
     * even for vertical moves.
     */
    public boolean interceptingSlide;
    public RecyclerView.LayoutManager layoutManager;
    public View listRoot;
    /**
     * Makes animateTips run once per crossing of the threshold rather than on every move.
     */
    public boolean tipAnimated;

    public TTPullToRefreshHorizontalRecyclerView(Context context) {
        this(context, null);
    }


    /**
     * Debounced release action. If the previous call was within 1000 ms the listener is not
     * notified and the foot is reset 280 ms later instead. Example: calls at 0, 600 and 1500 ms
     * only fire the first one, because each call restarts the window.
     */
    public final void triggerPullToBottom() {
        if (isWithinInterval(1000)) {
            // Dropping any queued reset first keeps a single pending reset, timed from the latest
            // call.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 280);
        } else {
            scrollFootToOrigin();
            if (onPullToBottomListener != null) {
                onPullToBottomListener.onPullToBottom();
            }
        }
    }

    /**
     * Returns true when no more than time ms have passed since the previous call, and always
     * records the current uptime, including for suppressed calls.
     */
    public static boolean isWithinInterval(long time) {
        boolean isClicked = SystemClock.uptimeMillis() - lastClickTime <= time;
        lastClickTime = SystemClock.uptimeMillis();
        return isClicked;
    }

    /**
     * Must run before any touch or message handling, since those use handler and recyclerView;
     * every constructor chains into the one that calls it.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.listitem_pulltorefresh_horizontal_recyclerview, this);
        listRoot = findViewById(R.id.list_root);
        recyclerView = listRoot.findViewById(R.id.content_list);

        // Callback is this view, so delayed messages reach handleMessage on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
        slideThreshold = DisplayUtil.dp2px(getContext(), 64.0F);
    }

    /**
     * Release path for a drag: an armed drag goes through the debounced trigger and is disarmed;
     * otherwise the foot only animates back.
     */
    public final void handleSlideRelease() {
        if (leftSlipTriggered) {
            triggerPullToBottom();
            leftSlipTriggered = false;
        } else {
            scrollFootToOrigin();
        }
    }

    /**
     * Looks up the holder at the last adapter position, so an adapter must be set. Nothing happens
     * when that holder is not laid out or is not a TTEmptyFootViewHolder.
     */
    public final void scrollFootToOrigin() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 1);

        if (holder instanceof TTEmptyFootViewHolder) {
            TTEmptyFootViewHolder emptyFootViewHolder = (TTEmptyFootViewHolder) holder;
            emptyFootViewHolder.scrollViewToOrigin(listRoot);
        }
    }


    /**
     * Same lookup as scrollFootToOrigin, but it resets without animation. Any Throwable is logged,
     * so a failure in the delayed callback does not propagate.
     */
    public final void resetFootImmediately() {
        try {
            RecyclerView recyclerView1 = this.recyclerView;
            RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView1.findViewHolderForAdapterPosition(recyclerView1.getAdapter().getItemCount() - 1);
            if (viewHolderForAdapterPosition instanceof TTEmptyFootViewHolder) {
                ((TTEmptyFootViewHolder) viewHolderForAdapterPosition).resetViewImme(this.listRoot);
            }

        } catch (Throwable e) {
            Log.e("TTPullToRefreshHorizontalRecyclerView", "resetView error ", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before onInterceptTouchEvent and onTouchEvent for every event; it only steers the
        // parent and then always forwards to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Blocks the parent at the start so a horizontal drag is not stolen before its
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;


            case MotionEvent.ACTION_MOVE:
                int dispatchDx = (int) (event.getRawX() - downX);
                int dispatchDy = (int) (event.getRawY() - downY);

                // Example: dx=10 and dy=30 is mostly vertical, so the parent may intercept and
                // scroll. Once a slide is active, the parent stays blocked.
                if (Math.abs(dispatchDx) < Math.abs(dispatchDy) && !interceptingSlide) {
                    // vertical movement: let the parent take over
                    pendingSlide = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;


            case MotionEvent.ACTION_UP:
                // stop horizontal slide with up
                pendingSlide = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                pendingSlide = false;

        }

        // An IllegalArgumentException from super is logged and the event is reported as not
        // handled.
        boolean dispatched = false;
        try {
            dispatched = super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.e("TTPullToRefreshHorizontalRecyclerView", "dispatchTouchEvent error ", e);
        }
        return dispatched;

    }

    public OnPullToBottomListener getOnPullToBottomListener() {
        return onPullToBottomListener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Only what == 1, the delayed foot reset, does any work, but every message is reported as
        // handled.
        if (msg.what == 1) {
            resetFootImmediately();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no children there is nothing to pull, so the default behaviour applies.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // A pending slide is taken over immediately on touch-down.
                if (pendingSlide) {
                    interceptingSlide = true;
                    pendingSlide = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (event.getRawX() - downX);
                int moveY = (int) (event.getRawY() - downY);
                // Equal moves count as horizontal, because the test uses >=.
                if (Math.abs(moveX) >= Math.abs(moveY)) {
                    int lastPos = -1;
                    layoutManager = recyclerView.getLayoutManager();
                    // Only a LinearLayoutManager can report the last fully visible position; with
                    // any other manager lastPos stays -1.
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastPos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    }
                    try {
                        // A negative dx means the finger moved left. The gesture is claimed only
                        // when the last item is fully visible and no load is running, and further
                        // moves then go to onTouchEvent.
                        if (moveX < 0) {
                            if (lastPos == recyclerView.getAdapter().getItemCount() - 1 && !isLoadingMore) {
                                interceptingSlide = true;
                                return true;
                            } else {
                                interceptingSlide = false;
                                break;
                            }
                        } else {
                            interceptingSlide = false;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A mostly vertical move ends any slide; if the drag was armed, this still
                    // fires the trigger.
                    handleSlideRelease();
                    break;
                }
            default:
                break;
        }
        // An exception from super is logged and the event is not intercepted.
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(event);

        } catch (Exception e) {
            Log.e("TTPullToRefreshHorizontalRecyclerView", "onInterceptTouchEvent error ", e);
        }
        return intercepted;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same empty-list guard as onInterceptTouchEvent.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // The foot only follows the finger while this view owns the slide.
                if (interceptingSlide) {
                    int touchDx = (int) (event.getRawX() - downX);
                    // Finger back at or right of the start point: the foot snaps back with no
                    // animation and the trigger is disarmed.
                    if (touchDx >= 0) {
                        resetFootImmediately();
                        leftSlipTriggered = false;
                    } else {
                        try {
                            RecyclerView.ViewHolder footHolder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 1);
                            if (footHolder instanceof TTEmptyFootViewHolder) {
                                TTEmptyFootViewHolder emptyFoot = (TTEmptyFootViewHolder) footHolder;
                                // The foot is moved by the negative offset relative to listRoot.
                                emptyFoot.actionMove(touchDx, listRoot);
                                // Example: if slideThreshold comes to 192px, dx=-200 arms the
                                // trigger and animates the tip once. dx=-150 restores the normal
                                // tip and clears tipAnimated, so the next crossing animates again.
                                if (Math.abs(touchDx) > slideThreshold) {
                                    emptyFoot.setLeftSlipTip();
                                    leftSlipTriggered = true;
                                    if (!tipAnimated) {
                                        tipAnimated = true;
                                        emptyFoot.animateTips();
                                    }
                                } else {
                                    tipAnimated = false;
                                    emptyFoot.setNormalTip();
                                    leftSlipTriggered = false;
                                }
                                break;
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Lifting the finger ends the slide through the normal release path.
            case MotionEvent.ACTION_UP:
                if (interceptingSlide) {
                    handleSlideRelease();
                    interceptingSlide = false;
                    break;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (interceptingSlide) {
                    // Disarming first means a cancelled gesture only springs the foot back and
                    // never notifies the listener.
                    leftSlipTriggered = false;
                    handleSlideRelease();
                    interceptingSlide = false;
                }
                break;

            default:
                break;
        }
        // Consumes every event that gets this far, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus mid-drag may never deliver an up event, so a reset is scheduled 280 ms
        // later.
        if (!hasWindowFocus) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 280);
        }
    }


    /**
     * While true, onInterceptTouchEvent will not start a slide.
     */
    public boolean isLoadingMore = false;

    public void setIsLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Forwards to the list; the layoutManager field is refreshed from the list on each intercepted
     * move, not here.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnPullToBottomListener(OnPullToBottomListener onPullToBottomListener) {
        this.onPullToBottomListener = onPullToBottomListener;
    }


    public TTPullToRefreshHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance.
     */
    public TTPullToRefreshHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by triggerPullToBottom when an armed release is not debounced.
     */
    public interface OnPullToBottomListener {
        void onPullToBottom();
    }


}
