package cn.wellevio.com.wxapk.others.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-up footer for RefreshLayout: a spinner while loading and a line of text telling the
 * user what releasing will do.
 */
public class RefreshFooter extends RefreshIndicator implements app.refresh.api.RefreshFooter {
    public RefreshFooter(Context context) {
        super(context);
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case ReleaseToLoad:
                show("释放立即加载", false);
                break;
            case Loading:
                show("正在加载...", true);
                break;
            case PullUpToLoad:
            case None:
                show("上拉加载更多", false);
                break;
            default:
                break;
        }
    }
}
