/*
 * Builds a titleless dialog entirely in code and lets callers fill it through chained setters that
 * each return the same instance. The constructor creates every view up front, so the public fields
 * can be used as soon as create returns; setMessage, setConfirmButton, setCancelButton and
 * setOnRatingListener only change text and listeners. A caller builds with create, chains the
 * setters, then calls show, and dismissDialog can close it from outside.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidutil.DisplayUtils;
import cn.wellevio.com.wxapk.others.view.RatingStar;
import dialog.IosAlertDialog;

/**
 * Asks the user to rate the app: a message, a row of stars and confirm/cancel buttons. A button
 * runs its listener and then closes the dialog; a star reports its position to the rating
 * listener and leaves the dialog open.
 */
public class RatingDialog {
    public final Activity activity;
    public final Dialog dialog;
    public final TextView msgTxt;
    public final RatingStar ratingStar;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * Static factory that only calls the constructor; nothing is cached, so each call builds a
     * separate dialog with its own views.
     */
    public static RatingDialog create(Activity activity) {
        return new RatingDialog(activity);
    }

    /** Closes the dialog if it is showing; a null dialog is ignored. */
    public static void dismissDialog(RatingDialog ratingDialog) {
        if (ratingDialog != null && ratingDialog.dialog.isShowing()) {
            ratingDialog.dialog.dismiss();
        }
    }

    public RatingDialog(Activity activity) {
        this.activity = activity;
        // 16dp is converted to pixels once and reused as the message's padding on every side and
        // as the gap under the stars.
        int pad = DisplayUtils.dpToPx(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root gets a white fill with 10dp rounded corners; the window background is made
        // transparent further down, so this card's shape is what shows.
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(DisplayUtils.dpToPx(activity, 10));
        root.setBackground(card);

        msgTxt = new TextView(activity);
        msgTxt.setTextSize(15);
        msgTxt.setTextColor(Color.parseColor("#333333"));
        msgTxt.setGravity(Gravity.CENTER);
        msgTxt.setPadding(pad, pad, pad, pad);
        root.addView(msgTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ratingStar = new RatingStar(activity);
        ratingStar.setPadding(0, 0, 0, pad);
        root.addView(ratingStar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        // Cancel is added before confirm, so cancel sits on the left; both get width 0 and weight
        // 1, which splits the row into two equal halves.
        cancelButton = IosAlertDialog.makeButton(activity, Color.parseColor("#333333"));
        confirmButton = IosAlertDialog.makeButton(activity, Color.parseColor("#1890FF"));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is 75% of the screen width, height wrapping its content; on a 1080px-wide
        // screen that is (int) (1080 * 0.75) = 810px.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (DisplayUtils.getScreenWidth(activity) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
        // getWindow can return null, so the transparent background is set only when a window
        // exists; it keeps the window's own background from showing around the rounded card.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public RatingDialog setMessage(String msg) {
        msgTxt.setText(msg);
        return this;
    }

    public RatingDialog setConfirmButton(String text, View.OnClickListener listener) {
        bindButton(confirmButton, text, listener);
        return this;
    }

    public RatingDialog setCancelButton(String text, View.OnClickListener listener) {
        bindButton(cancelButton, text, listener);
        return this;
    }

    public RatingDialog setOnRatingListener(RatingStar.OnRatingListener listener) {
        ratingStar.setOnRatingListener(listener);
        return this;
    }

    /**
     * Every bind makes the button visible, and the wrapper dismisses even when listener is null,
     * so a null listener gives a button that only closes. Binding the same button again replaces
     * the earlier wrapper, since a view keeps one click listener.
     */
    public void bindButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal comes after the listener, so the listener runs while the dialog is
                // still showing; if the listener throws, the dialog stays open.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // Nothing is shown for a finishing activity, whose window is on its way out; the call then
        // does nothing and is not retried.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
