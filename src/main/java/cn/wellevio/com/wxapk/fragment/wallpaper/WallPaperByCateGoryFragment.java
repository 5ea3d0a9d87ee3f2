/*
 * Shows one category of wallpapers as a paged grid, fetched through the hosting activity's
 * queryWallPaper call with its age and sex filters. lazyLoad and pull-down refresh both reset to
 * page 1; pull-up loads the next page until page * pageSize reaches the server total. Each
 * response fills the shared mList, which backs whichever adapter init's column choice calls for,
 * and taps on an item open VideoShowActivity with that list and the paging context. onAttach must
 * run before init, and init before initData, because initData uses the views and activity cast
 * that init sets up. mIsRefreshing is shared between the request callbacks and a touch listener
 * that blocks the grid while a request is in flight.
 */
package cn.wellevio.com.wxapk.fragment.wallpaper;

import app.wallpaper.WallpaperConfig;

import app.callback.wallpaper.WallPaperDataListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.WallpaperVideoActivity;
import cn.wellevio.com.wxapk.adapter.wallpaper.CoupleRecyclerViewAdapter;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.com.wxapk.base.LazyFragment;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.show.VideoShowActivity;

import java.util.ArrayList;
import java.util.List;

import app.refresh.listener.RefreshListener;
import app.refresh.listener.LoadMoreListener;

import app.helper.ToastUtils;
import androidutil.DisplayUtils;

import app.refresh.api.RefreshLayout;

public class WallPaperByCateGoryFragment extends LazyFragment {


    /**
     * Host captured in onAttach; init casts it to WallpaperVideoActivity, so any other host throws
     * ClassCastException there.
     */
    private FragmentActivity activity;
    private RecyclerView mRecyclerView;

    /**
     * True from the start of a refresh or load-more until the request callback returns; the touch
     * listener swallows grid touches meanwhile.
     */
    private boolean mIsRefreshing;

    /**
     * Sent as the page size of each query and reused in the last-page check in onLoadMore.
     */
    private int pageSize = 21;
    /**
     * One-based page number: set to 1 on lazy load and refresh, incremented before a load-more
     * request, and decremented again if that request fails.
     */
    private int page = 1;

    /**
     * Server total from the last successful response; while it is still 0, any load-more hits the
     * last-page branch because 1 * 21 >= 0.
     */
    private int totalSize = 0;


    /**
     * Single list handed to both the adapter constructor and setNotify, and sent whole to the
     * detail screen; it is always created as an ArrayList, which the cast before
     * putParcelableArrayListExtra relies on.
     */
    private List<WallPaperData.WallPagerRowsItemData> mList;


    private RecyclerViewAdapter wallPaperAdapter;
    private CoupleRecyclerViewAdapter coupleRecyViewAdapter;

    private WallpaperVideoActivity wallpaperActivity;


    private RefreshLayout refreshLayout;

    private static final String KEY_INDEX = "index";

    /**
     * Requests the current page. On success, page 1 replaces the rows and later pages append, then
     * the adapter is created or notified. On failure, the page counter is rolled back.
     */
    private void initData() {
            //加载数据
            wallpaperActivity.queryWallPaper(requireActivity(), page, pageSize, wallpaperActivity.age, wallpaperActivity.sex, new WallPaperDataListener() {
                @Override
                public void onWallPaperSuccess(BaseBean<WallPaperData> result) {
                    refreshLayout.finishRefresh();

                    // Clearing only on page 1 keeps a refresh from duplicating rows while letting
                    // later pages append.
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(result.getData().getRows());

                    // A first-level type of 10 selects the two-column adapter; this must agree
                    // with the same test in init, which fixes the span count of the layout
                    // manager.
                    if (wallpaperActivity.wallNumByFirstLevelNum == 10) {
                        //双列
                        if (coupleRecyViewAdapter == null) {
                            coupleRecyViewAdapter = new CoupleRecyclerViewAdapter(activity, mList);
                            mRecyclerView.setAdapter(coupleRecyViewAdapter);
                            coupleRecyViewAdapter.setOnItemClick(new CoupleRecyclerViewAdapter.CoupleItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(requireActivity(), VideoShowActivity.class);
                                    // Position is an index into mList, and page is the field read
                                    // at tap time, i.e. the last page requested.
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("selectPosition", wallpaperActivity.selectPosition);
                                    intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey,wallpaperActivity.wallpapertypeLevel);
                                    // Only type levels 1 and 2 add the type key, taken from the
                                    // first-level or second-level number respectively; any other
                                    // level sends none.
                                    if (wallpaperActivity.wallpapertypeLevel == 1) {
                                        intent.putExtra(WallpaperConfig.wallpaperTypeKey, wallpaperActivity.wallNumByFirstLevelNum);
                                    }
                                    if (wallpaperActivity.wallpapertypeLevel == 2) {
                                        intent.putExtra(WallpaperConfig.wallpaperTypeKey, wallpaperActivity.wallNumBySecondLevelNum);
                                    }
                                    intent.putExtra("type", WallpaperConfig.requestCode3);
                                    intent.putExtra("sex", wallpaperActivity.sex);
                                    intent.putExtra("age", wallpaperActivity.age);
                                    intent.putExtra("total", result.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList) (mList));
                                    startActivity(intent);
                                }
                            });
                        } else {
                            coupleRecyViewAdapter.setNotify(mList);
                        }
                    } else {
                        if (wallPaperAdapter == null) {
                            wallPaperAdapter = new RecyclerViewAdapter(activity, mList);
                            mRecyclerView.setAdapter(wallPaperAdapter);
                            wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(getActivity(), VideoShowActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("selectPosition", wallpaperActivity.selectPosition);
                                    intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey,wallpaperActivity.wallpapertypeLevel);
                                    if (wallpaperActivity.wallpapertypeLevel == 1) {
                                        intent.putExtra(WallpaperConfig.wallpaperTypeKey, wallpaperActivity.wallNumByFirstLevelNum);
                                    }
                                    if (wallpaperActivity.wallpapertypeLevel == 2) {
                                        intent.putExtra(WallpaperConfig.wallpaperTypeKey, wallpaperActivity.wallNumBySecondLevelNum);
                                    }
                                    intent.putExtra("type", WallpaperConfig.requestCode3);
                                    intent.putExtra("sex", wallpaperActivity.sex);
                                    intent.putExtra("age", wallpaperActivity.age);
                                    intent.putExtra("total", result.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList) (mList));
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(int position) {

                                }
                            });
                        } else {
                            wallPaperAdapter.setNotify(mList);
                        }
                    }

                    // Stored after the adapter update so the next onLoadMore compares against the
                    // newest total.
                    totalSize = result.getData().getTotal();
                    mIsRefreshing = false;
                }

                @Override
                public void onWallPaperFailed(String error) {
                    ToastUtils.show(requireActivity(), error);
                    // Undoing the increment from onLoadMore lets the next pull-up retry the same
                    // page; page 1 is never lowered.
                    if (page > 1) {
                        page = page - 1;
                    }
                    refreshLayout.finishRefresh();
                    mIsRefreshing = false;
                }
            });
    }

    @Override
    public void init() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        wallpaperActivity = (WallpaperVideoActivity) activity;
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // Two columns when the type is 10, three otherwise, each with 5dp spacing converted to
        // pixels.
        if (wallpaperActivity.wallNumByFirstLevelNum == 10) {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(requireActivity(), 2, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DisplayUtils.dpToPx(requireActivity(), 5), DisplayUtils.dpToPx(requireActivity(), 5)));
        } else {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(requireActivity(), 3, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(requireActivity(), 5), DisplayUtils.dpToPx(requireActivity(), 5)));
        }
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the grid cannot be scrolled or tapped
                // while a request is pending.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });


        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RefreshHeader refreshHeader = new RefreshHeader(requireActivity());
        RefreshFooter refreshFooter = new RefreshFooter(requireActivity());
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(refreshFooter);
        refreshLayout.setOnRefreshListener(new RefreshListener() {  //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                // The 2000 delay is passed to the layout independently of the request; the success
                // and failure callbacks also call finishRefresh.
                refreshLayout.finishRefresh(2000);
                page=1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {  //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalSize 50 and pageSize 21: on page 2, 42 < 50, so page 3 is requested;
                // on page 3, 63 >= 50, so the last-page toast is shown and nothing is loaded.
                if (page * pageSize >= totalSize) {
                    ToastUtils.show(activity, getResources().getString(R.string.last_page));
                    // The flag is set and cleared within the same call here, so touches are not
                    // blocked when no request is made.
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                    return;
                }
                mIsRefreshing = true;
                refreshLayout.finishLoadMore(200);
                // Incremented before the request so initData fetches the next page; the failure
                // callback reverses it.
                page = page + 1;
                initData();
            }
        });
    }

    @Override
    public void lazyLoad() {
            // Initial load always starts from the first page, creating the list if it does not
            // exist yet.
            page = 1;
            if (mList == null) {
                mList = new ArrayList<>();
            }
            initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity throws ClassCastException here.
        activity = (FragmentActivity) context;
    }

    @Override
    public int setContentView() {
        // The layout has to contain the refreshLayout and recyclerview ids that init looks up.
        return R.layout.fragment_wall_paper_by_cate_gory;
    }
}
