/*
 * Shows one category of wallpaper images as a paged grid, fetching each page through the hosting
 * WallPaperImageActivity's queryWallPaperHd with that activity's age and sex filters. onAttach
 * keeps the activity, init wires the grid, the touch guard and the refresh layout, and lazyLoad
 * triggers the first fetch. initData is the single fetch path, used alike by the first load,
 * pull-to-refresh and load-more. Results accumulate in mList, which the adapter shares, while
 * page, totalSize and mIsRefreshing are state shared between the request callbacks and the
 * listeners. Tapping an item opens ShowImageActivity with the whole loaded list and the current
 * filters.
 */
package cn.wellevio.com.wxapk.fragment.wallpaper;

import app.wallpaper.WallpaperConfig;

import app.callback.wallpaper.WallPaperImageSearchCallback;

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
import cn.wellevio.com.wxapk.activity.wallpaper.WallPaperImageActivity;
import cn.wellevio.com.wxapk.adapter.wallpaper.CoupleRecyViewImageAdapter;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.com.wxapk.base.LazyFragment;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.show.ShowImageActivity;

import app.refresh.api.RefreshLayout;
import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

import app.helper.ToastUtils;
import androidutil.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WallPaperImageByCateGoryFragment extends LazyFragment {
    private FragmentActivity fragmentActivity;
    private RecyclerView mRecyclerView;
    /**
     * Items requested per call; also the stride used with page to decide whether more rows remain.
     */
    private int pageSize = 21;
    /**
     * One-based index of the last requested page: refresh and lazyLoad reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private RecyclerViewImageAdapter wallPaperHdAdapter;
    private CoupleRecyViewImageAdapter coupleRecyViewHdAdapter;
    /**
     * Rows from every loaded page in order, handed to the adapter by reference, so positions in it
     * match grid positions and the list sent to the viewer.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    private static final String KEY_INDEX = "index";
    /**
     * True while a listener-started request is in flight; the touch listener swallows grid touches
     * while it is set, and both callbacks clear it.
     */
    private boolean mIsRefreshing;
    private RefreshLayout refreshLayout;
    /**
     * Total row count from the last successful response; it is 0 before any success, so load-more
     * reports the last page until the first page arrives.
     */
    private int totalSize = 0;//总条数
    /**
     * Set in init by casting the attached activity, so this fragment only works inside
     * WallPaperImageActivity.
     */
    private WallPaperImageActivity wallPaperHdActivity;
    /**
     * Issues one request for the current page; init must have run first because the callbacks use
     * refreshLayout and mRecyclerView.
     */
    private void initData() {
        wallPaperHdActivity.queryWallPaperHd(fragmentActivity, page, pageSize, wallPaperHdActivity.age, wallPaperHdActivity.sex, new WallPaperImageSearchCallback() {
            @Override
            public void onWallPaperImageSuccess(BaseBean<WallPaperImageData> result) {
                refreshLayout.finishRefresh();
                // Page 1 replaces the list while later pages append; mList stays the same object,
                // so an adapter already holding it sees the new rows after setNotify.
                if (mList == null){
                    mList = new ArrayList<>();
                }else  if (page == 1) {
                    mList.clear();
                }
                mList.addAll(result.getData().getRows());
                // Category 10 uses the couple adapter, matching the two-column layout init picks
                // for the same value; any other value uses the three-column image adapter.
                if (wallPaperHdActivity.wallNumByFirstLevelNum == 10) {
                    // The adapter and its click listener are created once, on the first success;
                    // later pages only refresh it.
                    if (coupleRecyViewHdAdapter == null) {
                        coupleRecyViewHdAdapter = new CoupleRecyViewImageAdapter(fragmentActivity, mList);
                        mRecyclerView.setAdapter(coupleRecyViewHdAdapter);
                        coupleRecyViewHdAdapter.setOnItemClick(new CoupleRecyViewImageAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                intent.putExtra(KEY_INDEX, position);
                                intent.putExtra("page", page);
                                intent.putExtra("selectPosition", wallPaperHdActivity.selectPosition);
                                // Sends the category level and, for level 1 or 2, the matching
                                // category number, so the viewer gets the same category; other
                                // levels send no category number.
                                intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, wallPaperHdActivity.wallpapertypeLevel);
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
                                // The cast holds because every assignment to mList in this class
                                // creates an ArrayList.
                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                                Log.e("wallpaperlikenum", mList.get(0).getLikeNum() + "");
                                startActivity(intent);
                            }
                        });

                    } else {
                        coupleRecyViewHdAdapter.setNotify(mList);
                    }


                } else {
                    if (wallPaperHdAdapter == null) {
                        wallPaperHdAdapter = new RecyclerViewImageAdapter(getActivity(), mList);
                        mRecyclerView.setAdapter(wallPaperHdAdapter);
                        wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                intent.putExtra(KEY_INDEX, position);
                                intent.putExtra("page", page);
                                intent.putExtra("selectPosition", wallPaperHdActivity.selectPosition);
                                intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, wallPaperHdActivity.wallpapertypeLevel);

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
                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                                Log.e("wallpaperlikenum", mList.get(0).getLikeNum() + "");
                                startActivity(intent);
                            }
                        });
                    } else {
                        wallPaperHdAdapter.setNotify(mList);
                    }

                }
                // Stored after the rows are added, so the load-more check uses the newest total.
                totalSize = result.getData().getTotal();
                mIsRefreshing = false;

            }

            @Override
            public void onWallPaperImageFailed(String error) {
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
        // Relies on onAttach having stored the activity before init runs.
        wallPaperHdActivity = (WallPaperImageActivity) fragmentActivity;
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Must agree with the adapter choice in initData: category 10 gets two columns and all
        // others get three, with the same 5 dp and 4 dp spacing.
        if (wallPaperHdActivity.wallNumByFirstLevelNum == 10) {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 2, GridLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DisplayUtils.dpToPx(fragmentActivity, 5.0F), DisplayUtils.dpToPx(fragmentActivity, 4.0F)));

        } else {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(fragmentActivity, 5.0F), DisplayUtils.dpToPx(fragmentActivity, 4.0F)));
        }
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so scrolling and taps are ignored until the
                // current request ends.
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
                    mList = new ArrayList<WallPaperImageData.WallPagerHdRowsItemData>();
                }
                initData();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Loads more only while the rows requested so far are fewer than the total: with
                // pageSize 21 and totalSize 50, page 2 gives 42 < 50 so page 3 is fetched; then 63
                // < 50 fails and the last-page message shows.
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
        // First load once the fragment is shown; starts at page 1 and makes sure the list exists
        // before the fetch.
        page = 1;
        if (mList == null) {
            mList = new ArrayList<WallPaperImageData.WallPagerHdRowsItemData>();
        }
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because init reads it to find the host activity, and the callbacks use it
        // for toasts and intents.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper_hd_by_cate_gory;
    }
}
