/*
 * Shows one wallpaper category as a three-column paged grid of parallax items inside a
 * WallpaperParallaxActivity, fetching pages through the host's queryWallPaperLive. lazyLoad and
 * pull-to-refresh reset page to 1 and load-more advances it; each then calls initData. Its
 * callback merges rows into mList, creates or notifies a single adapter and records the server
 * total. The page, totalSize and mIsRefreshing fields are shared by the listeners, the network
 * callback and the touch listener. Tapping an item opens ThreeDActivity with the loaded list, the
 * current page and the query parameters.
 */
package cn.wellevio.wxapk.fragment.wallpaper;

import constant.IntentExtraKeys;

import callback.ParallaxDataCallback;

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
import cn.wellevio.wxapk.activity.wallpaper.WallpaperParallaxActivity;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewParallaxAdapter;
import cn.wellevio.wxapk.base.LazyFragment;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.view.RefreshFooter;
import cn.wellevio.wxapk.others.view.RefreshHeader;
import cn.wellevio.wxapk.show.ThreeDActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import util.DensityUtil;
import util.FeedbackHelper;

import listener.LoadMoreListener;
import listener.RefreshListener;

public class WallPaperParallaxByCateGoryFragment extends LazyFragment {
    private static final String KEY_INDEX = "index";
    private FragmentActivity fragmentActivity;
    private RecyclerViewParallaxAdapter wallPaperHdAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;
    private WallpaperParallaxActivity wallPaperHdActivity;
    /**
     * Rows loaded across pages. It is only created as an ArrayList, which the click handler's cast
     * relies on.
     */
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    /**
     * Set while a request is pending. The touch listener returns it, so touches are consumed until
     * a callback clears it.
     */
    private boolean mIsRefreshing;
    private int pageSize = 21;
    private int page = 1;
    /**
     * Server total from the last success. It is 0 until then, so an early load-more reports the
     * last page.
     */
    private int totalSize = 0;
    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper_hd_by_cate_gory;
    }
    @Override
    public void init() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The host must be a WallpaperParallaxActivity. fragmentActivity is set in onAttach, and
        // any other host makes this cast throw ClassCastException.
        wallPaperHdActivity = (WallpaperParallaxActivity)fragmentActivity;
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity,3, OrientationHelper.VERTICAL, false));
        // Item spacing values are given in dp and converted to pixels for the current screen
        // density.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,DensityUtil.dp2px(fragmentActivity,5),DensityUtil.dp2px(fragmentActivity,4)));
        // 刷新时阻止事件分发
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, which blocks scrolling and taps while a
                // request is running.
                return mIsRefreshing;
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
                // Back to page 1 so the success callback clears mList instead of appending.
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example with pageSize 21 and totalSize 30: page 1 gives 21 < 30 and loads page
                // 2. Page 2 then gives 42 >= 30, so the last-page toast shows without a request.
                if (page * pageSize >= totalSize) {
                    FeedbackHelper.showToast(fragmentActivity, getResources().getString(R.string.last_page));
                    // Set and cleared immediately, so the flag ends false.
                    mIsRefreshing = true;
                    refreshlayout.finishLoadMore(200);
                    mIsRefreshing = false;
                } else {
                    mIsRefreshing = true;
                    refreshlayout.finishLoadMore(200);
                    // Advanced before the request is sent; onError moves it back so the next
                    // load-more asks for the same page again.
                    page++;
                    initData();
                }
            }
        });
    }
    private void initData() {
        wallPaperHdActivity.queryWallPaperLive(fragmentActivity, page, pageSize,wallPaperHdActivity.age, wallPaperHdActivity.sex, new ParallaxDataCallback() {
            @Override
            public void onError(String message) {
                FeedbackHelper.showToast(fragmentActivity,   message);
                refreshLayout.finishRefresh();
                // A failed load-more returns to the last page that loaded; a failed page-1 request
                // keeps page at 1.
                if (page > 1) {
                    page--;
                }
                // Cleared on failure too, so touches are not left blocked.
                mIsRefreshing = false;
            }
            @Override
            public void onSuccess(BaseBean<WallPaperParallaxData> result) {
                refreshLayout.finishRefresh();
                if (mList == null) {
                    mList = new ArrayList<>();
                } else {
                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1) {
                        mList.clear();
                    }
                }
                mList.addAll(result.getData().getRows());
                // The adapter and its click listener are created once; later responses reuse them
                // through setNotify with the same mList.
                if (wallPaperHdAdapter == null) {
                    wallPaperHdAdapter = new RecyclerViewParallaxAdapter(getActivity(), mList);
                    mRecyclerView.setAdapter(wallPaperHdAdapter);
                    wallPaperHdAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, ThreeDActivity.class);
                            intent.putExtra(KEY_INDEX, position);
                            // page and mList are read at tap time, while the total extra comes
                            // from the response that was current when this listener was built.
                            intent.putExtra("page", page);  //页数
                            intent.putExtra("selectPosition", wallPaperHdActivity.selectPosition);  //第几个Fragment
                            intent.putExtra(IntentExtraKeys.WALLPAPER_TYPE_LEVEL, wallPaperHdActivity.wallpapertypeLevel);  //级别，一级or二级
                            // Only levels 1 and 2 add a type number; other levels omit
                            // WALLPAPER_TYPE_NUM.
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
                }else {
                    wallPaperHdAdapter.setNotify(mList);
                }
                // Recorded after the list update so the next onLoadMore checks against this total.
                totalSize = result.getData().getTotal();
                mIsRefreshing = false;
            }
        });
    }
    @Override
    public void lazyLoad() {
        // The initial load starts from page 1, with an empty list ready for initData.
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
}
