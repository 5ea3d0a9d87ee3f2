/*
 * Shows one wallpaper category as a paged image grid inside a WallPaperImageActivity, fetching
 * pages through the host's queryWallPaperHd. lazyLoad and pull-to-refresh reset page to 1 and
 * load-more advances it; all three then call initData. Its callback merges rows into mList,
 * creates or reuses an adapter and records the server total. The page, totalSize and mIsRefreshing
 * fields are shared by the refresh listeners, the network callback and the touch listener. Tapping
 * an item opens ShowImageActivity with the loaded list, the current page and the query parameters.
 */
package cn.wellevio.wxapk.fragment.wallpaper;

import constant.IntentExtraKeys;

import callback.HdDataCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.WallPaperImageActivity;
import cn.wellevio.wxapk.adapter.wallpaper.CoupleRecyViewImageAdapter;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.wxapk.base.LazyFragment;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperImageData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.view.RefreshFooter;
import cn.wellevio.wxapk.others.view.RefreshHeader;
import cn.wellevio.wxapk.show.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import util.DensityUtil;
import util.FeedbackHelper;

import listener.LoadMoreListener;
import listener.RefreshListener;

public class WallPaperImageByCateGoryFragment extends LazyFragment {
    private static final String KEY_INDEX = "index";
    private FragmentActivity fragmentActivity;
    private RecyclerViewImageAdapter wallPaperHdAdapter;
    private CoupleRecyViewImageAdapter coupleRecyViewHdAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;
    private WallPaperImageActivity wallPaperHdActivity;
    /**
     * Rows loaded so far across pages. It is only ever created as an ArrayList, which the
     * item-click cast to ArrayList relies on.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    /**
     * True while a refresh or load-more request is pending. The touch listener consumes events
     * while it is set, and both the success and error callbacks clear it.
     */
    private boolean mIsRefreshing;
    /**
     * Rows requested per page; together with totalSize it decides in onLoadMore whether another
     * page exists.
     */
    private int pageSize = 21;
    /**
     * 1-based page index sent with each query; on page 1 the success callback replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Total row count from the latest successful response. It stays 0 until the first success, so
     * a load-more before then reports the last page.
     */
    private int totalSize = 0;

    /**
     * Requests the current page from the host activity using its age and sex filters. On success
     * the rows are merged and shown; on failure a load-more page step is undone.
     */
    private void initData() {
        wallPaperHdActivity.queryWallPaperHd(fragmentActivity, page, pageSize, wallPaperHdActivity.age, wallPaperHdActivity.sex, new HdDataCallback() {
            @Override
            public void onSuccess(BaseBean<WallPaperImageData> result) {
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped so a refresh replaces the list; later pages
                // are appended to what is already loaded.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else {
                    if (page == 1) {
                        mList.clear();
                    }
                }
                mList.addAll(result.getData().getRows());
                // Category number 10 gets the two-column couple adapter, matching the two-column
                // layout chosen in init; every other value uses the three-column image adapter.
                if (wallPaperHdActivity.wallNumByFirstLevelNum == 10) {
                    // The adapter and its click listener are built on the first success only;
                    // later pages hand the same mList back through setNotify.
                    if (coupleRecyViewHdAdapter == null) {
                        coupleRecyViewHdAdapter = new CoupleRecyViewImageAdapter(fragmentActivity, mList);
                        mRecyclerView.setAdapter(coupleRecyViewHdAdapter);
                        coupleRecyViewHdAdapter.setOnItemClick(new CoupleRecyViewImageAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                // page and mList are read when the item is tapped, so the detail
                                // screen receives every row loaded so far and the latest page
                                // number.
                                intent.putExtra(KEY_INDEX, position);
                                intent.putExtra("page", page);  //页数
                                intent.putExtra("selectPosition", wallPaperHdActivity.selectPosition);  //第几个Fragment
                                intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_LEVEL, wallPaperHdActivity.wallpapertypeLevel);  //级别，一级or二级
                                // Only levels 1 and 2 carry a type number; any other level sends
                                // the intent without WALLPAPER_TYPE_NUM.
                                if (wallPaperHdActivity.wallpapertypeLevel == 1) {
                                    intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_NUM, wallPaperHdActivity.wallNumByFirstLevelNum);
                                }
                                if (wallPaperHdActivity.wallpapertypeLevel == 2) {
                                    intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_NUM, wallPaperHdActivity.wallNumBySecondLevelNum);
                                }
                                intent.putExtra("type", IntentExtraKeys.CATEGORY_TYPE);
                                intent.putExtra("sex", wallPaperHdActivity.sex);  //sex
                                intent.putExtra("age", wallPaperHdActivity.age);   //age
                                // result here is the response that was current when this listener
                                // was built on the first success, not the most recent one.
                                intent.putExtra("total", result.getData().getTotal());   //total
                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList); //列表
                                Log.e("wallpaperlikenum", mList.get(0).getLikeNum() + "");
                                startActivity(intent);
                            }
                        });
                    } else {
                        coupleRecyViewHdAdapter.setNotify(mList);
                    }
                } else {
                    // Same construction as the couple branch, for the three-column image adapter.
                    if (wallPaperHdAdapter == null) {
                        wallPaperHdAdapter = new RecyclerViewImageAdapter(getActivity(), mList);
                        mRecyclerView.setAdapter(wallPaperHdAdapter);
                        wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                intent.putExtra(KEY_INDEX, position);
                                intent.putExtra("page", page);  //页数
                                intent.putExtra("selectPosition", wallPaperHdActivity.selectPosition);  //第几个Fragment
                                intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_LEVEL, wallPaperHdActivity.wallpapertypeLevel);  //级别，一级or二级
                                if (wallPaperHdActivity.wallpapertypeLevel == 1) {
                                    intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_NUM, wallPaperHdActivity.wallNumByFirstLevelNum);
                                }
                                if (wallPaperHdActivity.wallpapertypeLevel == 2) {
                                    intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_NUM, wallPaperHdActivity.wallNumBySecondLevelNum);
                                }
                                intent.putExtra("type", IntentExtraKeys.CATEGORY_TYPE);
                                intent.putExtra("sex", wallPaperHdActivity.sex);  //sex
                                intent.putExtra("age", wallPaperHdActivity.age);   //age
                                intent.putExtra("total", result.getData().getTotal());   //total
                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList); //列表
                                Log.e("wallpaperlikenum", mList.get(0).getLikeNum() + "");

                                startActivity(intent);
                            }
                        });
                    } else {
                        wallPaperHdAdapter.setNotify(mList);
                    }
                }

                // Stored after the list update so that the next onLoadMore compares against this
                // response's total.
                totalSize = result.getData().getTotal();
                mIsRefreshing = false;
            }

            @Override
            public void onError(String message) {
                FeedbackHelper.showToast(fragmentActivity, message);
                // The refresh indicator is closed and the flag cleared on failure too, so a failed
                // request does not leave touches blocked.
                refreshLayout.finishRefresh();
                // A failed load-more goes back to the last loaded page so the next one retries it.
                if (page > 1) {
                    page--;
                }
                mIsRefreshing = false;
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper_hd_by_cate_gory;
    }

    @Override
    public void init() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The host must be a WallPaperImageActivity. fragmentActivity comes from onAttach, and the
        // cast throws ClassCastException for any other host.
        wallPaperHdActivity = (WallPaperImageActivity) fragmentActivity;
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // 设置布局管理器
        if (wallPaperHdActivity.wallNumByFirstLevelNum == 10) {
            // Value 10 gets two columns to match the couple adapter used in initData. The spacing
            // values are given in dp and converted to pixels.
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 2, OrientationHelper.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(fragmentActivity, 5), DensityUtil.dp2px(fragmentActivity, 4)));
        } else {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, OrientationHelper.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(fragmentActivity, 5), DensityUtil.dp2px(fragmentActivity, 4)));

        }

        // 刷新时阻止事件分发
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a request is running.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // 刷新和上拉加载
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RefreshHeader header = new RefreshHeader(fragmentActivity);
        RefreshFooter footer = new RefreshFooter(fragmentActivity);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mIsRefreshing = true;
                refreshlayout.finishRefresh(2000);
                // Resetting to page 1 makes the success callback clear mList instead of appending
                // to it.
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageSize 21 and totalSize 50: page 1 gives 21 < 50, so page 2
                // loads. Page 2 gives 42 < 50, so page 3 loads. Page 3 gives 63 >= 50, so the
                // last-page toast shows and no request is sent.
                if (page * pageSize >= totalSize) {
                    FeedbackHelper.showToast(fragmentActivity, getResources().getString(R.string.last_page));
                    // The flag is set and cleared at once, so it ends false and touches stay
                    // enabled.
                    mIsRefreshing = true;
                    refreshlayout.finishLoadMore(200);
                    mIsRefreshing = false;
                } else {
                    mIsRefreshing = true;
                    refreshlayout.finishLoadMore(200);
                    // page advances before the request is sent; onError steps it back if that
                    // request fails.
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The first visible load starts at page 1, and mList is created here so initData always
        // finds a list.
        page = 1;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for use as a Context and, after the cast in init, as the host activity.
        fragmentActivity = (FragmentActivity) context;
    }

}
