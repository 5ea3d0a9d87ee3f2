package cn.wellevio.com.wxapk.others.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidutil.DisplayUtils;

/**
 * A row of five stars. Tapping a star fills it and the ones before it and reports its position,
 * 0 for the first star to 4 for the fifth.
 */
public class RatingStar extends LinearLayout {
    public static final int STAR_COUNT = 5;

    public interface OnRatingListener {
        void onRating(int position);
    }

    public OnRatingListener onRatingListener;
    public int rating = -1;

    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DisplayUtils.dpToPx(context, 36);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int position = i;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(position);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(position);
                    }
                }
            });
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.onRatingListener = listener;
    }

    /** Fills the stars up to and including position; -1 empties them all. */
    public void setRating(int position) {
        rating = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i <= position
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
