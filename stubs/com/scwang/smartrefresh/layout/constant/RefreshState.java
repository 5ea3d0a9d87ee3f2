// Stand-in for SmartRefreshLayout's state type (com.scwang.smartrefresh, JCenter only, not
// served): the stages a pull-to-refresh layout goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /** At rest. */
    None,
    /** Pulled down, not far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled down far enough: releasing refreshes. */
    ReleaseToRefresh,
    Refreshing,
    /** Pulled up at the end of the list, not far enough to load on release. */
    PullUpToLoad,
    /** Pulled up far enough: releasing loads more. */
    ReleaseToLoad,
    Loading
}
