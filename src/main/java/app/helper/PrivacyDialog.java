/*
 * Builds a custom alert dialog from privacy_policy_layout with a title, a message, a line of
 * clickable links and up to two buttons, configured by chained setters. getInstance inflates the
 * dialog once and keeps it in a static field until clearInstance. buildView must run before any
 * setter, because the setters write into the views it finds. Each setter records a show flag, and
 * show turns those flags into visibility through updateButtonsVisibility before showing the
 * dialog. The context must be an Activity.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wellevio.com.wxapk.R;

public class PrivacyDialog {
    public Context context;
    public Dialog dialog;
    public LinearLayout rootLayout;
    public TextView titleTxt;
    public TextView msgTxt;
    public TextView privacyTextView;
    public Button negativeButton, positiveButton;
    public Display display;
    /**
     * These flags are set by the matching setters and read by updateButtonsVisibility; all start
     * false, so every optional part starts hidden.
     */
    public boolean showTitle = false;
    public boolean showMsg = false;
    public boolean showPosBtn = false;
    public boolean showNegBtn = false;
    public Activity activity;

    /**
     * Both link setters share this text. Each appends its link name, so the link line joins the
     * names in call order and the span offsets count from its start.
     */
    public SpannableStringBuilder aboutUsTextSpan;

    public static PrivacyDialog instance;

    /**
     * Lazy singleton: only the first context builds the dialog, and later calls return that same
     * instance until clearInstance resets the field.
     */
    public static PrivacyDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyDialog.class) {
                if (instance == null) {
                    instance = new PrivacyDialog(context).buildView();
                }
            }
        }
        return instance;
    }

    /**
     * The cast throws ClassCastException for a context that is not an Activity. display is the
     * default display, and buildView uses its width.
     */
    public PrivacyDialog(Context context){
        this.context = context;
        activity = (Activity) context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    /**
     * Drops the shared instance so the next getInstance builds a new dialog; the argument is not
     * used.
     */
    public static void clearInstance(PrivacyDialog d) {
        instance = null;
    }

    /**
     * Inflates the layout and hides the title, message and both buttons. It then wraps the view in
     * a dialog that taps outside do not cancel.
     */
    public PrivacyDialog buildView(){
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_policy_layout, null);
        aboutUsTextSpan = new SpannableStringBuilder();
        rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleTxt = (TextView) view.findViewById(R.id.txt_title_alert);
        titleTxt.setVisibility(View.GONE);
        msgTxt = (TextView) view.findViewById(R.id.txt_msg);
        msgTxt.setVisibility(View.GONE);
        privacyTextView = (TextView) view.findViewById(R.id.txt_url);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // The root is three quarters of the display width, so 1080 px gives 810 px; the height
        // wraps the content.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PrivacyDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * An empty title falls back to the title string resource; any other title is shown as given.
     */
    public PrivacyDialog setTitle(String title){
        showTitle = true;
        if ("".equals(title)){
            titleTxt.setText(context.getResources().getString(R.string.title));
        }else {
            titleTxt.setText(title);
        }
        titleTxt.setTextSize(16);
        return this;
    }

    public PrivacyDialog setMessage(String msg){
        showMsg = true;
        if ("".equals(msg)){
            msgTxt.setText(context.getResources().getString(R.string.text));
        }else {
            msgTxt.setText(msg);
        }
        msgTxt.setTextColor(Color.parseColor("#555555"));
        msgTxt.setTextSize(14);
        return this;
    }

    public PrivacyDialog setUserAgreementLink(String linkName, View.OnClickListener listener){
        // This also marks the message area, which updateButtonsVisibility then makes visible.
        showMsg = true;
        if ("".equals(linkName)){
            privacyTextView.setText(context.getResources().getString(R.string.text));
        }else {
            privacyTextView.setText(linkName);
        }
        privacyTextView.setTextColor(Color.parseColor("#555555"));
        privacyTextView.setTextSize(14);

        // The span text below replaces the plain text set above. The clickable range is fixed at
        // characters 9 to 15 of the accumulated text, so that text must be at least 15 characters
        // long or setSpan throws IndexOutOfBoundsException.
        aboutUsTextSpan.append(linkName);
        ClickableSpan privacyEvent = new ClickableSpan() {
            public void onClick(View view) {
                listener.onClick(view);
            }

            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#00CED1"));
            }
        };
        aboutUsTextSpan.setSpan(privacyEvent, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTextView.setText(aboutUsTextSpan);
        // LinkMovementMethod lets taps reach the ClickableSpan, and a highlight color of 0 keeps
        // the tapped range from being shaded.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setHighlightColor( 0 );

        return this;
    }

    public PrivacyDialog setPrivacyLink(String linkName, View.OnClickListener listener){
        showMsg = true;
        if ("".equals(linkName)){
            privacyTextView.setText(context.getResources().getString(R.string.text));
        }else {
            privacyTextView.setText(linkName);
        }
        privacyTextView.setTextColor(Color.parseColor("#555555"));
        privacyTextView.setTextSize(14);

        // The name is appended after any link text already in the builder. Its span covers
        // characters 16 to 20, so the combined text must reach 20 characters; calling
        // setUserAgreementLink and then this puts both spans on one line.
        aboutUsTextSpan.append(linkName);
        ClickableSpan privacyEvent = new ClickableSpan() {
            public void onClick(View view) {
                listener.onClick(view);
            }

            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#00CED1"));
            }
        };

        aboutUsTextSpan.setSpan(privacyEvent, 16,20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTextView.setText(aboutUsTextSpan);
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        privacyTextView.setHighlightColor( 0 );

        return this;
    }


    public PrivacyDialog setPositiveButton(String text, final View.OnClickListener listener){
        showPosBtn = true;
        if ("".equals(text)){
            positiveButton.setText(context.getResources().getString(R.string.ensure));
        }else {
            positiveButton.setText(text);
        }
        // The caller's listener runs first and then the dialog is dismissed, so every press closes
        // the dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                PrivacyDialog.getDialog(PrivacyDialog.this).dismiss();
            }
        });
        return this;
    }

    public PrivacyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)){
            negativeButton.setText(context.getResources().getString(R.string.cancel));
        }else{
            negativeButton.setText(text);
        }

        negativeButton.setBackgroundColor(context.getResources().getColor(R.color.orange));

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                PrivacyDialog.getDialog(PrivacyDialog.this).dismiss();
            }
        });
        return this;
    }

    /**
     * The views all start hidden from buildView, so only the parts whose flag is set appear.
     */
    public final void updateButtonsVisibility() {

        // With neither a title nor a message set, a default prompt title is shown so the dialog is
        // not blank.
        if (!showTitle && !showMsg) {
            titleTxt.setText(context.getResources().getString(R.string.prompt));
            titleTxt.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            titleTxt.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            msgTxt.setVisibility(View.VISIBLE);
        }
        // With no button set, the positive button is shown with the default ensure label, and
        // pressing it only dismisses the dialog.
        if (!showPosBtn && !showNegBtn) {
            positiveButton.setText(context.getResources().getString(R.string.ensure));
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyDialog.getDialog(PrivacyDialog.this).dismiss();
                }
            });
        }
        if (showPosBtn && showNegBtn) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            positiveButton.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && showNegBtn) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is worked out just before showing, so setters called earlier, in any order, all
     * take effect.
     */
    public void show() {
        updateButtonsVisibility();
        // Showing is skipped while the activity is finishing, since the dialog needs that
        // activity's window.
        if (!activity.isFinishing()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Static accessor that the button listeners use to reach the dialog through
     * PrivacyDialog.this.
     */
    public static Dialog getDialog(PrivacyDialog d) {
        return d.dialog;
    }
}
