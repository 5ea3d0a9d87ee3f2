/*
 * Shows one category of parallax wallpapers as a three-column paged grid, fetching pages through
 * the hosting WallpaperParallaxActivity's queryWallPaperLive with its age and sex filters.
 * onAttach keeps the activity, init sets up the grid, the touch guard and the refresh layout, and
 * lazyLoad starts the first fetch. initData is the only fetch path for the first load, refresh and
 * load-more. Loaded rows collect in mList, which is shared by reference with the adapter, while
 * page, totalSize and mIsRefreshing link the callbacks to the listeners. Tapping an item opens
 * ThreeDActivity with the loaded list, its position, and the category and filter values.
 */
package cn.wellevio.com.wxapk.fragment.wallpaper;

import app.wallpaper.WallpaperConfig;

import app.callback.wallpaper.WallPaperParallaxSearchCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.WallpaperParallaxActivity;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewParallaxAdapter;
import cn.wellevio.com.wxapk.base.LazyFragment;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.show.ThreeDActivity;

import app.refresh.api.RefreshLayout;
import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

import app.helper.ToastUtils;
import androidutil.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WallPaperParallaxByCateGoryFragment extends LazyFragment {
    private FragmentActivity fragmentActivity;
    private RecyclerView mRecyclerView;
    private int pageSize = 21;
    /**
     * One-based index of the last requested page: refresh and lazyLoad set it to 1, load-more adds
     * one, and a failed load-more takes one back.
     */
    private int page = 1;
    private RecyclerViewParallaxAdapter wallPaperHdAdapter;
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    private static final String KEY_INDEX = "index";
    /**
     * Set while a listener-started request is pending; the touch listener consumes grid touches
     * until a callback clears it.
     */
    private boolean mIsRefreshing;
    private RefreshLayout refreshLayout;
    /**
     * Zero until the first success, so load-more before that always reports the last page.
     */
    private int totalSize = 0;//总条数
    private WallpaperParallaxActivity wallPaperHdActivity;
    /**
     * One request for the current page; init must run first, since both callbacks use
     * refreshLayout and the success path sets the adapter on mRecyclerView.
     */
    private void initData() {
        wallPaperHdActivity.queryWallPaperLive(fragmentActivity, page, pageSize, wallPaperHdActivity.age, wallPaperHdActivity.sex, new WallPaperParallaxSearchCallback() {
            @Override
            public void onParallaxSearchSuccess(BaseBean<WallPaperParallaxData> result) {
                refreshLayout.finishRefresh();
                // Page 1 replaces earlier rows and later pages append, keeping the same list
                // object the adapter already holds.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (page == 1) {
                    mList.clear();
                }
                mList.addAll(result.getData().getRows());

                // Built once with its click listener on the first success; afterwards only
                // setNotify is called with the grown list.
                if (wallPaperHdAdapter == null) {
                    wallPaperHdAdapter = new RecyclerViewParallaxAdapter(getActivity(), mList);
                    mRecyclerView.setAdapter(wallPaperHdAdapter);
                    wallPaperHdAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, ThreeDActivity.class);
                            intent.putExtra(KEY_INDEX, position);
                            intent.putExtra("page", page);
                            intent.putExtra("selectPosition", wallPaperHdActivity.selectPosition);
                            intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, wallPaperHdActivity.wallpapertypeLevel);
                            // Only levels 1 and 2 add a category number to the intent; the level
                            // itself is always sent.
                            if (wallPaperHdActivity.wallpapertypeLevel == 1){
                                intent.putExtra(WallpaperConfig.wallpaperTypeKey,wallPaperHdActivity.wallNumByFirstLevelNum);

                            }
                            if (wallPaperHdActivity.wallpapertypeLevel == 2){
                                intent.putExtra(WallpaperConfig.wallpaperTypeKey,wallPaperHdActivity.wallNumBySecondLevelNum);
                            }
                            intent.putExtra("type", WallpaperConfig.requestCode3);
                            intent.putExtra("sex", wallPaperHdActivity.sex);
                            intent.putExtra("age", wallPaperHdActivity.age);
                            intent.putExtra("total", result.getData().getTotal());
                            // Works because mList is only ever assigned new ArrayList instances in
                            // this class.
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                            Log.e("wallpaperlikenum", mList.get(0).getLikeNum()+"");
                            startActivity(intent);
                        }
                    });
                } else {
                    wallPaperHdAdapter.setNotify(mList);
                }

                totalSize = result.getData().getTotal();
                mIsRefreshing = false;

            }

            @Override
            public void onParallaxSearchFailed(String error) {
                // The list is left unchanged; a failed load-more steps page back so the next
                // load-more asks for the same page again.
                ToastUtils.show(fragmentActivity, error);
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
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Depends on onAttach having stored the activity first.
        wallPaperHdActivity = (WallpaperParallaxActivity) fragmentActivity;
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(fragmentActivity, 5.0F), DisplayUtils.dpToPx(fragmentActivity, 4.0F)));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the touch blocks scrolling and taps while a request runs.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RefreshHeader refreshHeader = new RefreshHeader(fragmentActivity);
        RefreshFooter refreshFooter = new RefreshFooter(fragmentActivity);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(refreshFooter);
        //刷新
        refreshLayout.setOnRefreshListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                refreshLayout.finishRefresh(2000);
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<WallPaperParallaxData.WallPagerLiveRowsItemData>();
                }
                initData();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With pageSize 21 and totalSize 30, after page 1 the check 21 < 30 loads page 2;
                // after that, 42 < 30 fails and the last-page message appears.
                if (page * pageSize < totalSize) {
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    page++;
                    initData();
                } else {
                    ToastUtils.show(fragmentActivity, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                    return;

                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Initial fetch when the fragment is first shown, always from page 1.
        page = 1;
        if (mList == null) {
            mList = new ArrayList<WallPaperParallaxData.WallPagerLiveRowsItemData>();
        }
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for init, which casts it to the host activity, and for the toasts and intents built
        // in the callbacks.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper_hd_by_cate_gory;
    }
}
