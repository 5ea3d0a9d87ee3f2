/*
 * Shows the user's liked parallax wallpapers in a paged three-column grid, fetched through the
 * hosting LikeCollectActivity with the user id read from SPUtil. onCreateView inflates the view
 * once and hands the same view back on later calls, and it loads the first page only when it
 * inflates. Three request paths (initial load, pull-refresh and load-more) share mList, mData,
 * page and a single adapter. The first success that carries data creates the adapter and its tap
 * handler, and later successes call setNotify. Load-more tags each request with its page so that
 * stale, empty or failed replies do not upset the paging.
 */
package cn.wellevio.com.wxapk.fragment.like;

import app.wallpaper.WallpaperConfig;

import callback.FourDLikeCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.LikeCollectActivity;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewParallaxAdapter;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.show.ThreeDActivity;

import java.util.ArrayList;
import java.util.List;

import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

import androidutil.DisplayUtils;

import app.refresh.api.RefreshLayout;

public class FourDLikeFragment extends Fragment {
    private static final String KEY_INDEX = "index";
    private RecyclerView mRecyclerView;
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    private RecyclerViewParallaxAdapter wallPaperLiveAdapter;
    private RefreshLayout refreshLayout;
    private FragmentActivity fragmentActivity;
    private View mView;
    private LikeCollectActivity LikeCollectActivity;
    private boolean mIsRefreshing;
    /**
     * Rows per request; no total-based stop exists here, so paging ends only when a reply comes
     * back empty.
     */
    private int pageNum = 12;
    /**
     * 1-based page: reset to 1 by pull-refresh, raised by load-more, and lowered again when that
     * load-more's reply is empty or fails.
     */
    private int page = 1;
    private String userID;
    /**
     * Data from the latest reply that had any; the tap handlers read its total at tap time, so
     * they always send the newest value.
     */
    private WallPaperParallaxData mData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its old parent first, because a view can have only one
        // parent. initData is not rerun on reuse, so the list and page are kept.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Runs only on the first call: it inflates the view, wires the views and sends the
            // first-page request.
            mView = inflater.inflate(R.layout.fragment_four_d, container, false);
            initView(mView);
            initData();
        }
        return mView;
    }

    private void initView(View view) {
        // The cast requires LikeCollectActivity as host, and onAttach must already have set
        // fragmentActivity.
        LikeCollectActivity = (LikeCollectActivity) fragmentActivity;
        // The user id is read once at inflation, and every request path below reuses it.
        userID = SPUtil.getInstance(fragmentActivity).getUserId();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The span count of 3 matches the 3 given to GridSpaceItemDecoration; its 5dp and 4dp gaps
        // are converted to pixels first.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, WrapContentGridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(fragmentActivity, 5.0F), DisplayUtils.dpToPx(fragmentActivity, 4.0F)));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Swallow touches while a refresh is in progress
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // This listener, registered through setOnRefreshListener, reloads page 1; its success
        // clears mList, so the grid shows only the fresh first page.
        refreshLayout.setOnRefreshListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Resetting page also makes any load-more reply still in flight stale, because its
                // requestPage is now above page and that reply returns early.
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                LikeCollectActivity.getFourDLikeWallPaper(fragmentActivity, userID, page, pageNum, new FourDLikeCallback() {
                    @Override
                    public void fourDLikeFinishedSuccess(BaseBean<WallPaperParallaxData> response) {
                        // Uses the refreshLayout field rather than the listener's parameter; init
                        // assigns that field before any request can finish.
                        refreshLayout.finishRefresh();
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            mList.clear();
                        }
                        // When the response carries no data, the adapter is not created, but an
                        // existing one is notified of the cleared list.
                        if (response.getData() == null) {
                            if (wallPaperLiveAdapter != null) {
                                wallPaperLiveAdapter.setNotify(mList);
                            }
                            return;
                        }
                        mData = response.getData();
                        mList.addAll(response.getData().getRows());
                        if (wallPaperLiveAdapter == null) {
                            wallPaperLiveAdapter = new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperLiveAdapter);
                            // The listener is attached only when the adapter is first built. The
                            // "total" it sends comes from the latest response, and the "page" it
                            // sends is read from the field at tap time.
                            wallPaperLiveAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, ThreeDActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", WallpaperConfig.TYPE_FOUR_D_LIKE);

                                    intent.putExtra("total", mData.getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            wallPaperLiveAdapter.setNotify(mList);
                        }
                    }

                    @Override
                    public void fourDLikeFinishedFailed(String message) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        // This listener, registered through setOnLoadMoreListener, requests the next page and
        // appends it when rows come back.
        refreshLayout.setOnLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(200);
                // The page advances on every load-more; a failed or empty reply lowers it again.
                page += 1;
                // Snapshot of the page this request is for. Example: page 2 is sent, then a
                // pull-refresh sets page to 1; when the page-2 reply arrives, 1 < 2 and it is
                // dropped.
                final int requestPage = page;
                LikeCollectActivity.getFourDLikeWallPaper(fragmentActivity, userID, page, pageNum, new FourDLikeCallback() {
                    @Override
                    public void fourDLikeFinishedSuccess(BaseBean<WallPaperParallaxData> response) {
                        refreshLayout.finishRefresh();
                        if (page < requestPage) {
                            return;
                        }
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            mList.clear();
                        }
                        // An empty or missing reply ends paging for now. Example: page 3 comes
                        // back empty, so page drops to 2 and the next load-more asks for page 3
                        // again.
                        if (response.getData() == null || response.getData().getRows().isEmpty()) {
                            // Lowers the page only if no newer load-more has moved it past this
                            // request, so one rollback never undoes another request's increment.
                            if (page == requestPage) {
                                page -= 1;
                            }
                            return;
                        }
                        // mData is replaced only when rows arrived, so the total that taps send
                        // comes from the last reply that had data.
                        mData = response.getData();
                        mList.addAll(response.getData().getRows());
                        if (wallPaperLiveAdapter == null) {
                            wallPaperLiveAdapter = new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperLiveAdapter);
                            wallPaperLiveAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, ThreeDActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", WallpaperConfig.TYPE_FOUR_D_LIKE);
                                    intent.putExtra("total", mData.getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // The adapter is shown the same mList, which now holds the added page.
                            wallPaperLiveAdapter.setNotify(mList);
                        }
                    }

                    @Override
                    public void fourDLikeFinishedFailed(String message) {
                        refreshLayout.finishRefresh();
                        // A failed load-more rolls back its own increment under the same
                        // stale-request check as the empty case.
                        if (page == requestPage) {
                            page -= 1;
                        }
                    }
                });
            }
        });
    }

    /**
     * First-page load at inflation, using the current page (1 on a new fragment). When the reply
     * has no data it leaves any existing adapter as it is, unlike the pull-refresh path.
     */
    private void initData() {
        LikeCollectActivity.getFourDLikeWallPaper(fragmentActivity, userID, page, pageNum, new FourDLikeCallback() {
            @Override
            public void fourDLikeFinishedSuccess(BaseBean<WallPaperParallaxData> response) {
                refreshLayout.finishRefresh();
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (page == 1) {
                    // Clears only on page 1, so calling this with a later page would append rather
                    // than replace.
                    mList.clear();
                }
                if (response.getData() == null) {
                    return;
                }
                mData = response.getData();
                mList.addAll(response.getData().getRows());
                if (wallPaperLiveAdapter == null) {
                    wallPaperLiveAdapter = new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                    mRecyclerView.setAdapter(wallPaperLiveAdapter);
                    wallPaperLiveAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, ThreeDActivity.class);
                            intent.putExtra("index", position);
                            intent.putExtra("page", page);
                            intent.putExtra("type", WallpaperConfig.TYPE_FOUR_D_LIKE);
                            intent.putExtra("total", mData.getTotal());
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                            startActivity(intent);
                        }
                    });
                } else {
                    wallPaperLiveAdapter.setNotify(mList);
                }
            }

            @Override
            public void fourDLikeFinishedFailed(String message) {
                // A failure only stops the refresh indicator; page and mList stay as they were.
                refreshLayout.finishRefresh();
            }
        });
    }
}
