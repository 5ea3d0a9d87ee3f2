/*
 * Shows parallax wallpapers in a three-column grid, loaded one page at a time through the host
 * ParallaxWallActivity's queryWallPaperLive, filtered by the activity's selected type, age and
 * sex. lazyLoad and pull-to-refresh set page to 1 and call initData. Load-more increments page
 * unless the rows already loaded reach totalSize from the last response. initData's success
 * callback replaces the list on page 1 and appends on later pages; it creates the adapter once and
 * afterwards only hands it the list. mIsRefreshing is set while a request is pending, and the
 * grid's touch listener consumes touches while it is true.
 */
package cn.wellevio.wxapk.fragment;

import constants.IntentExtraKeys;

import callback.WallPaperLiveCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.ParallaxWallActivity;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewParallaxAdapter;
import cn.wellevio.wxapk.base.LazyFragment;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.view.RefreshFooter;
import cn.wellevio.wxapk.others.view.RefreshHeader;
import cn.wellevio.wxapk.others.wallpaper.ParallelWallpaper;
import cn.wellevio.wxapk.show.ThreeDActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import util.DensityUtil;
import util.FeedbackHelper;

import listener.LoadMoreListener;
import listener.RefreshListener;

public class WallPaperParallaxFragment extends LazyFragment {

    /**
     * Rows requested per page; with totalSize it marks the last page, e.g. page 3 * 21 = 63 >= a
     * total of 60 stops load-more.
     */
    private int pageSize = 21;
    private int page = 1;
    private FragmentActivity fragmentActivity;
    private RecyclerView mRecyclerView;
    private RecyclerViewParallaxAdapter wallPaperHdAdapter;
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    /**
     * Total from the latest successful response. It stays 0 until the first success, so a
     * load-more before then sees 1 * 21 >= 0 and only shows the last-page message.
     */
    private int totalSize = 0;
    private ParallaxWallActivity parallaxWallActivity;
    private ParallelWallpaper parallelWallpaper;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private static final String KEY_INDEX = "index";
    private static final String ARG_PARAM = "param";
    private RecyclerViewAdapter.OnItemClickListener callback;
    private boolean mIsRefreshing;
    private RefreshLayout refreshLayout;

    /**
     * Requests the current page; both callbacks stop the refresh animation and clear
     * mIsRefreshing, so touches reach the grid again.
     */
    private void initData() {
        parallaxWallActivity.
                queryWallPaperLive(fragmentActivity, parallaxWallActivity.selectFirstTypeHdNum,
                        page, pageSize, parallaxWallActivity.age, parallaxWallActivity.sex,
                        new WallPaperLiveCallback() {
                            @Override
                            public void onFailure(final String cause) {
                                FeedbackHelper.showMessage(fragmentActivity, cause);
                                refreshLayout.finishRefresh();
                                // onLoadMore increments page before the request, so a failure
                                // steps it back and the next load-more asks for the same page;
                                // page 1 is never decremented, which keeps page at 1 or more.
                                if (page > 1) {
                                    page--;
                                }
                                mIsRefreshing = false;
                            }

                            @Override
                            public void onSuccess(final BaseBean<WallPaperParallaxData> response) {
                                refreshLayout.finishRefresh();
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                } else if (page == 1) {
                                    mList.clear();
                                }
                                mList.addAll(response.getData().getRows());
                                // The adapter is built over mList itself on the first success;
                                // later responses only call setNotify with that same list.
                                if (wallPaperHdAdapter == null) {
                                    wallPaperHdAdapter =
                                            new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                                    mRecyclerView.setAdapter(wallPaperHdAdapter);
                                    // The listener is attached once, so the "total" extra below is
                                    // read from the response that created the adapter, while
                                    // totalSize follows the latest response.
                                    wallPaperHdAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent(fragmentActivity,
                                                    ThreeDActivity.class);
                                            intent.putExtra("page", page);
                                            intent.putExtra("selectFirstTypeHdNum",
                                                    parallaxWallActivity.selectFirstTypeHdNum);
                                            intent.putExtra("type", IntentExtraKeys.TYPE_PARALLAX);
                                            intent.putExtra("sex", parallaxWallActivity.sex);
                                            intent.putExtra("age", parallaxWallActivity.age);
                                            intent.putExtra("total", response.getData().getTotal());
                                            // Pass the last 100 items to the viewer, or all from the tapped one on if it lies before them
                                            if (mList.size() > 100) {
                                                // Example: with 130 items and a tap on 50, start =
                                                // min(30, 50) = 30, so 100 items are passed with
                                                // index 20; a tap on 10 gives start 10, so 120 items
                                                // with index 0.
                                                int start = Math.min(mList.size() - 100, position);
                                                ArrayList<WallPaperParallaxData.WallPagerLiveRowsItemData> pageList =
                                                        new ArrayList<>(mList.subList(start, mList.size()));
                                                intent.putParcelableArrayListExtra("list", pageList);
                                                intent.putExtra(KEY_INDEX, position - start);
                                            } else {
                                                intent.putExtra(KEY_INDEX, position);
                                                // The raw ArrayList cast holds because this class
                                                // only ever creates mList as an ArrayList.
                                                intent.putParcelableArrayListExtra("list", (ArrayList) mList);
                                            }
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    wallPaperHdAdapter.setNotify(mList);
                                }
                                totalSize = response.getData().getTotal();

                                mIsRefreshing = false;
                            }
                        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // Requires the host to be a ParallaxWallActivity; its selectFirstTypeHdNum, age and sex
        // are read again on every request and click.
        parallaxWallActivity = ((ParallaxWallActivity)fragmentActivity);
        parallelWallpaper = new ParallelWallpaper();
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // Three columns; the decoration receives the column count and two spacings, converted from
        // 5dp and 4dp to pixels.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                DensityUtil.dp2px(fragmentActivity, 5), DensityUtil.dp2px(fragmentActivity, 4)));
        // Returning true consumes the touch, so scrolling and item taps are blocked while a
        // request is pending.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        refreshLayout = (RefreshLayout)rootView.findViewById(R.id.refreshLayout);
        RefreshHeader header = new RefreshHeader(fragmentActivity);
        RefreshFooter footer = new RefreshFooter(fragmentActivity);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                // Asks the layout to close the header after 2000 whether or not the request has
                // finished; each callback also calls finishRefresh.
                refreshLayout.finishRefresh(2000);

                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 2 with pageSize 21 covers 42 rows, so a total of 40 ends loading
                // here and page stays 2.
                if (page * pageSize >= totalSize) {
                    FeedbackHelper.showMessage(fragmentActivity, getResources().getString(R.string.last_page));
                    // The flag is set and cleared in turn, so nothing is blocked on the last-page
                    // path.
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                } else {
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);

                    // Incremented before the request; onFailure undoes it.
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper;
    }

    @Override
    public void lazyLoad() {
        // Same reset as pull-to-refresh, but without the timed finishRefresh call.
        page = 1;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initData();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because init and every request use it; the host must be a FragmentActivity,
        // or this cast throws.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onPause() {
        if (mList != null) {
            for (WallPaperParallaxData.WallPagerLiveRowsItemData data:mList) {

            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter's resources and drops it, so the next successful response builds a
        // new adapter, sets it on mRecyclerView and attaches a new click listener.
        if (wallPaperHdAdapter != null) {
            wallPaperHdAdapter.setNativeDestroy();
            wallPaperHdAdapter = null;
        }
    }
}
