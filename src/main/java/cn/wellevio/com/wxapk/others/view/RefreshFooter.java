package cn.wellevio.com.wxapk.others.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import androidutil.DisplayUtils;

/**
 * Pull-up footer for RefreshLayout: a spinner while loading and a line of text telling the
 * user what releasing will do.
 */
public class RefreshFooter extends LinearLayout implements app.refresh.api.RefreshFooter {
    public final ProgressBar progressBar;
    public final TextView textView;

    public RefreshFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dpToPx(context, 16);
        setPadding(0, pad, 0, pad);
        int size = DisplayUtils.dpToPx(context, 20);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = DisplayUtils.dpToPx(context, 8);
        addView(progressBar, params);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                progressBar.setVisibility(GONE);
                break;
            case Loading:
                textView.setText("正在加载...");
                progressBar.setVisibility(VISIBLE);
                break;
            case PullUpToLoad:
            case None:
                textView.setText("上拉加载更多");
                progressBar.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
