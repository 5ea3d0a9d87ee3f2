/*
 * Builds a centred horizontal row holding a 20 dp spinner and a grey label, with 16 dp of padding
 * above and below. Subclasses turn refresh states into show() calls, which set the label and
 * switch the spinner on or off. getView returns the row itself as the indicator's view.
 */
package cn.wellevio.com.wxapk.others.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidutil.DisplayUtils;

/**
 * What RefreshHeader and RefreshFooter share: a spinner and a line of text, centred in a row.
 */
public abstract class RefreshIndicator extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView textView;

    public RefreshIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dpToPx(context, 16);
        setPadding(0, pad, 0, pad);
        int size = DisplayUtils.dpToPx(context, 20);
        progressBar = new ProgressBar(context);
        // The spinner starts hidden until a state calls show() with working set to true.
        progressBar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size);
        // The right margin keeps 8 dp between the spinner and the text.
        params.rightMargin = DisplayUtils.dpToPx(context, 8);
        addView(progressBar, params);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    /** Shows the text, with the spinner only while the work runs. */
    public void show(String text, boolean working) {
        textView.setText(text);
        // GONE is used rather than INVISIBLE, so while idle the spinner takes no room and the text
        // alone is centred in the row.
        progressBar.setVisibility(working ? VISIBLE : GONE);
    }
}
