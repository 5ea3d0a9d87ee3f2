/*
 * Callback reporting a move of the refresh layout from one RefreshState to another, with all three
 * arguments annotated non-null. RestrictTo tells lint to limit its use to the library group and
 * subclasses.
 */
package app.refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.refresh.api.RefreshLayout;

public interface RefreshStateListener {
    /**
     * 状态变化的监听
     * @param refreshLayout 正在操作刷新控件
     * @param from 变化之前的状态
     * @param to 变化之后的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState from, @NonNull RefreshState to);
}
