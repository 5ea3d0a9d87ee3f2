package app.refresh.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown above the content while it is pulled down; RefreshLayout tells it each state.
 */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshState state);
}
