/*
 * One-method callback given the non-null RefreshLayout; usable as a lambda.
 */
package app.refresh.listener;

import androidx.annotation.NonNull;

import app.refresh.api.RefreshLayout;

public interface RefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
