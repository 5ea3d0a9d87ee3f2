/*
 * A one-off alert dialog whose whole view tree is built in code once, in the constructor: a
 * vertical card holding title, message, a fixed 1 px rule and a row of two buttons split by a
 * divider. Every part starts hidden. The setters only store text, listeners and the show flags,
 * and show() turns those flags into visibility just before displaying. A shared instance keeps its
 * flags, texts and listeners between uses, so the expected order is builder(), then the setters,
 * then show().
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

/**
 * Builder-style alert: a title, a message and up to two buttons on a rounded white card. Each
 * setter marks its part as wanted and returns this; visibility is applied in show(). A button
 * runs its listener and then closes the dialog. Without any button, a default confirm button
 * only closes it.
 */
public class IosAlertDialog {
    /**
     * The shared dialog handed out by getInstance; it keeps the Context it was first built with
     * until clearInstance sets it back to null.
     */
    public static IosAlertDialog instance;

    public final Context context;
    public final Dialog dialog;
    public final TextView titleTxt;
    public final TextView msgTxt;
    public final Button negativeButton;
    public final Button positiveButton;
    public final View buttonDivider;
    /**
     * The four show flags are read only in show(), so a setter called after show() takes effect on
     * the next show().
     */
    public boolean showTitle;
    public boolean showMsg;
    public boolean showPosBtn;
    public boolean showNegBtn;

    /**
     * One dialog shared until clearInstance; later contexts are ignored until then.
     */
    public static IosAlertDialog getInstance(Context context) {
        // Checked a second time inside the lock so that two threads racing past the first check
        // still build only one dialog.
        if (instance == null) {
            synchronized (IosAlertDialog.class) {
                if (instance == null) {
                    instance = new IosAlertDialog(context);
                }
            }
        }
        return instance;
    }

    /** A dialog of its own, not shared. */
    public static IosAlertDialog create(Context context) {
        return new IosAlertDialog(context);
    }

    /**
     * Closes the shared dialog and the one given, if showing, and drops the shared instance.
     */
    public static void clearInstance(IosAlertDialog d) {
        // The given dialog may be the shared one; dismissing it twice does nothing harmful,
        // because dismiss() checks isShowing first.
        if (d != null) {
            d.dismiss();
        }
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public IosAlertDialog(Context context) {
        this.context = context;
        // 16 dp of padding, converted to pixels for this screen: the title gets it on top and both
        // sides, the message on all four sides.
        int pad = DisplayUtils.dpToPx(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(DisplayUtils.dpToPx(context, 10));
        root.setBackground(card);

        titleTxt = new TextView(context);
        titleTxt.setTextSize(16);
        titleTxt.setTypeface(Typeface.DEFAULT_BOLD);
        titleTxt.setTextColor(Color.BLACK);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setPadding(pad, pad, pad, 0);
        titleTxt.setVisibility(View.GONE);
        root.addView(titleTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        msgTxt = new TextView(context);
        msgTxt.setTextSize(14);
        msgTxt.setTextColor(Color.parseColor("#555555"));
        msgTxt.setGravity(Gravity.CENTER);
        msgTxt.setPadding(pad, pad, pad, pad);
        msgTxt.setVisibility(View.GONE);
        root.addView(msgTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Height 1 px; this rule between the text and the buttons is never hidden.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = makeButton(context, Color.parseColor("#333333"));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        buttonDivider.setVisibility(View.GONE);
        positiveButton = makeButton(context, Color.parseColor("#1890FF"));
        // A width of 0 with weight 1 makes the two buttons share the row evenly; when one is GONE
        // it takes no space, so the other fills the row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // The Android framework requires requestWindowFeature to be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only taps outside the card are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // The card is 75% of the screen width, e.g. 810 px on a 1080 px screen.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (DisplayUtils.getScreenWidth(context) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // The default window frame is swapped for a transparent one, so only the white card
            // with its rounded corners shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Buttons start hidden with a transparent background; show() decides whether each one appears.
     */
    public static Button makeButton(Context context, int textColor) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(textColor);
        button.setTextSize(15);
        button.setVisibility(View.GONE);
        return button;
    }

    /** Starts over: every part hidden again, ready for new setters. */
    public IosAlertDialog builder() {
        // Clearing the flags matters for the shared instance, whose earlier texts and listeners
        // stay in place; a colour set by setMessageColor is not reset here.
        showTitle = false;
        showMsg = false;
        showPosBtn = false;
        showNegBtn = false;
        titleTxt.setVisibility(View.GONE);
        msgTxt.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        return this;
    }

    public IosAlertDialog setTitle(CharSequence title) {
        showTitle = true;
        titleTxt.setText(title);
        return this;
    }

    /**
     * The resource id is resolved through the dialog's own Context at the moment of the call.
     */
    public IosAlertDialog setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    public IosAlertDialog setMessage(CharSequence msg) {
        showMsg = true;
        msgTxt.setText(msg);
        return this;
    }

    public IosAlertDialog setMessage(int msgRes) {
        return setMessage(context.getString(msgRes));
    }

    /**
     * Changes only the colour; the message stays hidden unless setMessage is also called.
     */
    public IosAlertDialog setMessageColor(int color) {
        msgTxt.setTextColor(color);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        positiveButton.setText(text);
        // The caller's listener runs first and the dialog closes after it; a null listener just
        // closes the dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * Shows the parts that were set. Nothing is shown once an activity context is finishing.
     */
    public void show() {
        titleTxt.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        msgTxt.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        // With no button set, the positive button is filled with the platform's OK text and a
        // close-only listener, which overwrites any earlier positive text or listener.
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton(context.getString(android.R.string.ok), null);
            // The flag goes back to false after setPositiveButton raised it, so the divider test
            // below stays false and a later show() with only a negative button does not bring this
            // default back.
            showPosBtn = false;
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        }
        negativeButton.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider appears only when both buttons are shown; with a single button nothing
        // separates it.
        buttonDivider.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        // By this point the visibilities have already been applied, even when the dialog itself is
        // not shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Guarded because dismissing a dialog that is not showing would be pointless, and
     * clearInstance may call this twice on the same dialog.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
