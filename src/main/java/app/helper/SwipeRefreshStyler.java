/*
 * Sets the spinner of a SwipeRefreshLayout to cycle through the app's primary and accent colours.
 */
package app.helper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.wellevio.com.wxapk.R;

/**
 * Gives pull-to-refresh spinners the app's colours.
 */
public class SwipeRefreshStyler {
    public static void style(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }
}
