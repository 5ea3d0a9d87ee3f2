/*
 * Single callback taking a non-null RefreshLayout, so it can be a lambda.
 */
package app.refresh.listener;

import androidx.annotation.NonNull;

import app.refresh.api.RefreshLayout;

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
