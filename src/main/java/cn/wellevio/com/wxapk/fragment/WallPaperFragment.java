/*
 * Shows a three-column grid of video wallpapers, fetched page by page through the hosting
 * VideoWallActivity, which runs the query and supplies the selected type, age and sex. lazyLoad
 * and a header pull load page 1, which replaces the list. A footer pull loads the next page, which
 * is appended, until page times pageSize reaches the reported total. Each response goes through
 * initData's callback into the shared mList, which the adapter shows and which a tap hands to
 * VideoShowActivity. mIsRefreshing blocks touches on the grid while a request is pending, and
 * onAttach must run before init.
 */
package cn.wellevio.com.wxapk.fragment;

import app.wallpaper.WallpaperConfig;

import app.callback.wallpaper.WallPaperSearchCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.VideoWallActivity;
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

/**
 * page, totalSize and mList persist across requests: page is the last page asked for, and mList
 * holds every row received since the last page-1 response.
 */
public class WallPaperFragment extends LazyFragment {

    private static final String ARG_PARAM = "param";
    private static final String KEY_INDEX = "index";
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    /**
     * 当前是否刷新中。获取壁纸列表接口返回时为false
     */
    private boolean mIsRefreshing;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter.ItemClickListener callback;
    private RecyclerViewAdapter wallPaperAdapter;
    /**
     * Rows of all loaded pages, in request order. It is only ever created as an ArrayList, which
     * the cast when starting VideoShowActivity relies on.
     */
    private List<WallPaperData.WallPagerRowsItemData> mList;
    private FragmentActivity fragmentActivity;
    private RefreshLayout refreshLayout;

    /**
     * 21 items fill seven rows of the three-column grid.
     */
    private int pageSize = 21;
    /**
     * 1-based number of the most recent page requested, kept in step with mList by the success and
     * failure callbacks.
     */
    private int page = 1;
    /**
     * Total row count from the last successful response. It is 0 until then, so a footer pull
     * before any response is treated as the last page.
     */
    private int totalSize = 0;
    private VideoWallActivity mainActivity;
    private boolean mIsDebug = false;

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper;
    }

    /**
     * 请求当前页的壁纸数据，返回后更新列表
     */
    private void initData() {
        // The host's type, age and sex are read when the call is made. Both callbacks end by
        // clearing mIsRefreshing, which releases the touch block set by the pull listeners.
        mainActivity.queryWallPaper(fragmentActivity, mainActivity.selectFirstTypeNum, page, pageSize,
                mainActivity.age, mainActivity.sex, new WallPaperSearchCallback() {
                    @Override
                    public void onWallPaperSearchSuccess(BaseBean<WallPaperData> result) {
                        refreshLayout.finishRefresh();
                        // A page-1 response replaces the list and later pages are appended; for
                        // example, page 3 with 21 rows grows 42 items to 63.
                        if (mList == null){
                            mList = new ArrayList<>();
                        }else if (page == 1){
                            mList.clear();
                        }
                        mList.addAll(result.getData().getRows());
                        // The adapter and its click listener are built on the first success after
                        // the view is created. Later responses only pass the same list back
                        // through setNotify.
                        if (wallPaperAdapter == null){
                            wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperAdapter);
                            wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
                                    // page is the field read at tap time, so it is the last page
                                    // requested, not the page holding the tapped item.
                                    intent.putExtra("page", page);
                                    intent.putExtra("selectFirstTypeNum", mainActivity.selectFirstTypeNum);
                                    intent.putExtra("type", WallpaperConfig.wallpaperType);
                                    intent.putExtra("sex", mainActivity.sex);
                                    intent.putExtra("age", mainActivity.age);
                                    // totalSize is read at tap time, so total comes from the
                                    // latest successful response.
                                    intent.putExtra("total", totalSize);
                                    // The last 100 items go into the intent, or every item from the
                                    // tapped one on when it lies before them, and the index is shifted
                                    // to match. For example, with 126 items, items 26 to 125 are sent
                                    // and a tap on item 30 sends index 4.
                                    if (mList.size() > 100){
                                        int mIndex = Math.min(index, mList.size() - 100);
                                        intent.putParcelableArrayListExtra("list", new ArrayList<WallPaperData.WallPagerRowsItemData>(mList.subList(mIndex, mList.size())));
                                        intent.putExtra("index", index - mIndex);
                                    }else {
                                        intent.putExtra("index", index);
                                        // The whole list is sent when it has 100 items or fewer,
                                        // with the adapter index unchanged.
                                        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(int position) {

                                }
                            });

                        }else {
                            wallPaperAdapter.setNotify(mList);
                        }
                        // Set after the list is updated; the footer listener's last-page check
                        // compares against it.
                        totalSize = result.getData().getTotal();
                        mIsRefreshing = false;
                    }

                    @Override
                    public void onWallPaperSearchFailed(String msg) {
                        ToastUtils.show(fragmentActivity, msg);
                        refreshLayout.finishRefresh();
                        // Undoing the footer listener's increment makes the next footer pull ask
                        // for the same page again; page 1 is never lowered.
                        if (page > 1){
                            page--;
                        }
                        mIsRefreshing = false;
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // Throws ClassCastException unless the attached activity is a VideoWallActivity;
        // fragmentActivity is set earlier, in onAttach.
        mainActivity = ((VideoWallActivity)fragmentActivity);
        this.mIsDebug = mainActivity.isDebug();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(fragmentActivity, 5), DisplayUtils.dpToPx(fragmentActivity, 5)));
        // While a request is pending, returning true consumes every touch, so the grid can be
        // neither scrolled nor tapped.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing){
                    return true;
                }
                return false;
            }
        });
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RefreshHeader heard = new RefreshHeader(fragmentActivity);
        RefreshFooter footer = new RefreshFooter(fragmentActivity);
        refreshLayout.setRefreshHeader(heard);
        refreshLayout.setRefreshFooter(footer);

        // Registered through setOnRefreshListener: a header pull resets to page 1, so the response
        // clears and refills the list.
        refreshLayout.setOnRefreshListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshL) {
                mIsRefreshing = true;
                refreshL.finishRefresh(2000);
                page = 1;
                if (mList == null){
                    mList = new ArrayList<>();
                }
                initData();
            }
        });

        // Registered through setOnLoadMoreListener: a footer pull requests the next page unless
        // the pages loaded so far already cover totalSize.
        refreshLayout.setOnLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshL) {
                // For example, with totalSize 50 at page 2, 42 < 50, so page 3 is requested. At
                // page 3, 63 >= 50 shows the last-page message and sends no request.
                if (page * pageSize >= totalSize){
                    ToastUtils.show(fragmentActivity, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshL.finishLoadMore(200);
                    mIsRefreshing = false;
                }else {
                    mIsRefreshing = true;
                    refreshL.finishLoadMore(200);
                    // Raised before the request; the failure callback lowers it again.
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Starts at page 1, so an existing list is cleared by the response rather than extended.
        page = 1;
        if (mList == null){
            mList = new ArrayList<>();
        }
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not a FragmentActivity. init and every
        // request read this field.
        this.fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onPause() {
        if (mList != null) for (WallPaperData.WallPagerRowsItemData item : mList) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mList != null) for (WallPaperData.WallPagerRowsItemData item : mList) {
        }
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        if (mList != null) for (WallPaperData.WallPagerRowsItemData item : mList) {
        }
        super.onDestroyView();
        // Releasing and dropping the adapter makes the next successful response build a new one
        // and attach it to the recreated RecyclerView.
        if (wallPaperAdapter != null) {
            wallPaperAdapter.setNativeDestroy();
            wallPaperAdapter = null;
        }
    }
}
