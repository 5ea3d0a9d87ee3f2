/*
 * Combines the refresh, load-more and state-change callbacks and adds header and footer callbacks
 * for start, movement, scrolling, release and opening. Offsets and heights are ints, and the
 * opened callbacks also pass a float fraction and a maximum height.
 */
package app.refresh.listener;

import app.refresh.api.RefreshFooter;
import app.refresh.api.RefreshHeader;

/**
 * 同时实现了 刷新、加载、状态监听 三个接口的监听接口
 */
public interface FullRefreshListener extends RefreshLoadListener, RefreshStateListener {

    void onHeaderStarted(RefreshHeader header, boolean flag);

    void onFooterMoved(RefreshFooter footer, int offset, int height);

    void onFooterScrolled(RefreshFooter footer, int offset, int height);

    void onHeaderMoved(RefreshHeader header, int offset, int height);

    void onFooterReleased(RefreshFooter footer, boolean flag);

    void onHeaderScrolled(RefreshHeader header, int offset, int height);

    void onFooterOpened(RefreshFooter footer, boolean flag, float fraction, int offset, int height, int maxHeight);

    void onHeaderOpened(RefreshHeader header, boolean flag, float fraction, int offset, int height, int maxHeight);
}
