package cn.wellevio.com.wxapk.others.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-down header for RefreshLayout: a spinner while refreshing and a line of text telling the
 * user what releasing will do.
 */
public class RefreshHeader extends RefreshIndicator implements app.refresh.api.RefreshHeader {
    public RefreshHeader(Context context) {
        super(context);
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case ReleaseToRefresh:
                show("释放立即刷新", false);
                break;
            case Refreshing:
                show("正在刷新...", true);
                break;
            case PullDownToRefresh:
            case None:
                show("下拉可以刷新", false);
                break;
            default:
                break;
        }
    }
}
