/*
 * Shows a paged three-column grid of parallax wallpapers inside the hosting ParallaxWallActivity,
 * which runs the query with its own selectFirstTypeHdNum, age and sex fields. lazyLoad and the two
 * refresh-layout listeners set the page number and then call initData. Its callback merges rows
 * into mList, builds the adapter on the first success and updates it afterwards, and records the
 * total row count that stops paging. mIsRefreshing is set before a paging request and cleared in
 * either callback, and while it is set the grid swallows touches. Tapping an item opens
 * ThreeDActivity with the list and its paging context.
 */
package cn.wellevio.com.wxapk.fragment;

import app.wallpaper.WallpaperConfig;

import app.callback.wallpaper.WallPaperParallaxListCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.ParallaxWallActivity;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewParallaxAdapter;
import cn.wellevio.com.wxapk.base.LazyFragment;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.others.wallpaper.ParallelWallpaper;
import cn.wellevio.com.wxapk.show.ThreeDActivity;

import java.util.ArrayList;
import java.util.List;

import app.refresh.listener.RefreshListener;
import app.refresh.listener.LoadMoreListener;

import app.helper.ToastUtils;
import androidutil.DisplayUtils;

import app.refresh.api.RefreshLayout;

public class WallPaperParallaxFragment extends LazyFragment {
    private static final String ARG_PARAM = "param";
    private static final String KEY_INDEX = "index";
    private RecyclerView mRecyclerView;
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    private RecyclerViewParallaxAdapter wallPaperHdAdapter;
    private RefreshLayout refreshLayout;
    private ParallaxWallActivity parallaxWallActivity;
    private RecyclerViewAdapter.ItemClickListener callback;
    private FragmentActivity fragmentActivity;
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    /**
     * Rows asked for per request; together with page and totalSize it decides whether load-more
     * may fetch another page.
     */
    private int pageSize = 21;
    /**
     * 1-based page of the latest request: pull-refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Total row count from the last successful reply; it stays 0 until then, so a load-more before
     * the first reply is treated as the last page.
     */
    private int totalSize = 0;
    /**
     * Gates the grid's touch listener so taps cannot start a new screen while a request is in
     * flight.
     */
    private boolean mIsRefreshing;
    private ParallelWallpaper parallelWallpaper;

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper;
    }

    /**
     * Sends one query for the current page. onAttach must have set fragmentActivity and init must
     * have found the views, because both callbacks use refreshLayout and the success path uses
     * mRecyclerView.
     */
    private void initData() {
        parallaxWallActivity.queryWallPaperLive(fragmentActivity, parallaxWallActivity.selectFirstTypeHdNum, page, pageSize, parallaxWallActivity.age, parallaxWallActivity.sex, new WallPaperParallaxListCallback() {
            @Override
            public void onWallPaperParallaxFailed(String message) {
                ToastUtils.show(fragmentActivity, message);
                refreshLayout.finishRefresh();
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // page 1 is never lowered below 1.
                if (page > 1) {
                    page -= 1;
                }
                mIsRefreshing = false;
            }

            @Override
            public void onWallPaperParallaxSuccess(BaseBean<WallPaperParallaxData> wallPaperParallaxDataBaseBean) {
                refreshLayout.finishRefresh();
                // Page 1 replaces the list contents and any later page appends to it, so mList
                // holds pages 1..page in order.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (page == 1) {
                    mList.clear();
                }
                mList.addAll(wallPaperParallaxDataBaseBean.getData().getRows());
                // The adapter and click listener are created once per view. The "total" extra therefore
                // comes from the response that created the adapter.
                if (wallPaperHdAdapter == null) {
                    wallPaperHdAdapter = new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                    mRecyclerView.setAdapter(wallPaperHdAdapter);
                    wallPaperHdAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, ThreeDActivity.class);
                            intent.putExtra("page", page);
                            intent.putExtra("selectFirstTypeHdNum", parallaxWallActivity.selectFirstTypeHdNum);
                            intent.putExtra("type", WallpaperConfig.TYPE_PARALLAX);
                            intent.putExtra("sex", parallaxWallActivity.sex);
                            intent.putExtra("age", parallaxWallActivity.age);
                            intent.putExtra("total", wallPaperParallaxDataBaseBean.getData().getTotal());
                            // Pass the last 100 items, or all from the tapped one on if it lies before them, and shift the index to match
                            if (mList.size() > 100) {
                                // Example with 150 items: tapping position 30 gives min(30, 50) =
                                // 30, which passes items 30..149 with index 0. Tapping position
                                // 120 gives 50, which passes the last 100 items with index 70.
                                int sizeStart = Math.min(position, mList.size() - 100);
                                intent.putParcelableArrayListExtra("list", new ArrayList<>(mList.subList(sizeStart, mList.size())));
                                intent.putExtra("index", position - sizeStart);
                            } else {
                                intent.putExtra("index", position);
                                // Up to 100 items the list itself is sent; the cast holds because
                                // every assignment to mList in this class creates an ArrayList.
                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                            }
                            startActivity(intent);
                        }
                    });

                } else {
                    wallPaperHdAdapter.setNotify(mList);
                }
                // Refreshed on every success, so the load-more check always uses the newest total,
                // unlike the "total" extra captured above.
                totalSize = wallPaperParallaxDataBaseBean.getData().getTotal();
                mIsRefreshing = false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // Casting here ties the fragment to ParallaxWallActivity; any other host throws
        // ClassCastException.
        parallaxWallActivity = (ParallaxWallActivity) fragmentActivity;
        parallelWallpaper = new ParallelWallpaper();
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // The span count of 3 must match the 3 given to GridSpaceItemDecoration, whose 5dp and 4dp
        // gaps are converted to pixels first.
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
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RefreshHeader header = new RefreshHeader(fragmentActivity);
        RefreshFooter footer = new RefreshFooter(fragmentActivity);

        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        // This listener, registered through setOnRefreshListener, restarts from page 1; initData's
        // success then clears mList before adding the fresh rows.
        refreshLayout.setOnRefreshListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mIsRefreshing = true;
                refreshlayout.finishRefresh(2000);
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                initData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Example with pageSize 21 and totalSize 50: at page 1, 21 < 50 so page 2 loads;
                // at page 3, 63 >= 50 so the last-page toast shows and no request is sent.
                if (page * pageSize >= totalSize) {
                    ToastUtils.show(fragmentActivity, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshlayout.finishLoadMore(200);
                    mIsRefreshing = false;
                    return;
                }
                mIsRefreshing = true;
                refreshlayout.finishLoadMore(200);
                // The page is raised before the query so initData requests the next page; a
                // failure lowers it again.
                page += 1;
                initData();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Each lazy load starts over at page 1, so the success callback replaces any earlier rows
        // instead of appending to them.
        page = 1;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onPause() {
        if (mList != null) {
            for (WallPaperParallaxData.WallPagerLiveRowsItemData bean : mList) {

            }

        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wallPaperHdAdapter != null) {
            // Dropping the adapter makes the next initData after a new view build a fresh adapter
            // and attach it to the new RecyclerView.
            wallPaperHdAdapter.setNativeDestroy();
            wallPaperHdAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
