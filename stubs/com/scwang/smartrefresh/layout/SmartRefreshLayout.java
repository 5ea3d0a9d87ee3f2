// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, JCenter only, not served): the name
// the layouts use for the project's one pull-to-refresh layout, app.refresh.api.RefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import app.refresh.api.RefreshLayout;

public class SmartRefreshLayout extends RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
