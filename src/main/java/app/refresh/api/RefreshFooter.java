package app.refresh.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown below the content while it is pulled up at its end; RefreshLayout tells it each
 * state.
 */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshState state);
}
