/*
 * Shows a three-column, paged grid of image wallpapers that it fetches through the host
 * ImageWallActivity. Pull-to-refresh and load-more share one page counter. onAttach stores the
 * host and init casts it and sets up the grid and refresh layout. lazyLoad or a refresh then calls
 * initData with page 1. The query callback replaces or appends to mList and either creates the
 * adapter or notifies it. Tapping an item opens ShowImageActivity with the whole loaded list, the
 * tapped index and the query filters. page, totalSize, mList and mIsRefreshing are shared between
 * the listeners and the callback.
 */
package cn.wellevio.wxapk.fragment;

import constant.IntentExtraKeys;

import callback.WallPaperImageCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.ImageWallActivity;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewAdapter;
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

import helper.FeedbackHelper;

import display.ScreenUtil;

import listener.LoadMoreListener;
import listener.RefreshListener;

public class WallPaperImageFragment extends LazyFragment {

    private static final String ARG_PARAM = "param";
    private static final String KEY_INDEX = "index";

    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;

    private FragmentActivity fragmentActivity;

    private RecyclerView mRecyclerView;

    private RecyclerViewImageAdapter wallPaperHdAdapter;

    /**
     * Items asked for in each query; this is also the step in the load-more test, so 21 loaded
     * items make one page.
     */
    private int pageSize = 21;
    /**
     * One-based page counter. It is reset to 1 by refresh and lazyLoad, raised before a load-more
     * query and lowered again in onFailure.
     */
    private int page = 1;
    /**
     * Total from the latest successful response; it stays 0 until one arrives, so load-more before
     * then only shows the last-page message.
     */
    private int totalSize = 0;

    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    private RefreshLayout refreshLayout;

    /**
     * Set while a request is running; the touch listener swallows touches while it is true, and
     * both initData callbacks reset it.
     */
    private boolean mIsRefreshing;

    private ImageWallActivity imageWallActivity;

    private RecyclerViewAdapter.OnItemClickListener callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // init casts this to ImageWallActivity, so onAttach must run first and the host must be
        // that activity.
        this.fragmentActivity= (FragmentActivity)context;
    }


    private void initData() {
        // Passes the current page with the host's type number, age and sex; the outcome comes back
        // through the callback.
        imageWallActivity.queryWallPaperHd(fragmentActivity,imageWallActivity.selectFirstTypeHdNum,page,
                pageSize,imageWallActivity.age,imageWallActivity.sex,new WallPaperImageCallback() {

                    @Override
                    public void onSuccess(BaseBean<WallPaperImageData> result) {
                        refreshLayout.finishRefresh();
                        if(mList == null){
                            mList = new ArrayList<>();
                        }
                        else{
                            // Page 1 replaces the loaded items, while any later page is appended
                            // after them.
                            if(page==1){
                                mList.clear();
                            }
                        }
                        mList.addAll(result.getData().getRows());
                        // The adapter is made once after each view creation and shares mList;
                        // later responses only call setNotify on it.
                        if(wallPaperHdAdapter ==null){
                            wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity,mList);
                            mRecyclerView.setAdapter(wallPaperHdAdapter);
                            wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                    // The tapped position is passed unchanged because the whole
                                    // list is sent below.
                                    intent.putExtra("index",position);
                                    intent.putExtra("page",page);
                                    intent.putExtra("selectFirstTypeHdNum",imageWallActivity.selectFirstTypeHdNum);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_WALLPAPER);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_WALLPAPER);
                                    intent.putExtra("sex",imageWallActivity.sex);
                                    intent.putExtra("age",imageWallActivity.age);
                                    // result is the response that created this listener, and the
                                    // listener is set only when the adapter is built, so later
                                    // responses change totalSize but not this value.
                                    intent.putExtra("total",((WallPaperImageData)result.getData()).getTotal());
                                    // mList is only ever assigned an ArrayList in this class, so
                                    // the raw cast holds.
                                    intent.putParcelableArrayListExtra("list", (ArrayList) mList);


                                    startActivity(intent);
                                }
                            });

                        }else{
                            wallPaperHdAdapter.setNotify(mList);
                        }
                        // Saved after the list update so that the next load-more check sees this
                        // response's total.
                        totalSize = result.getData().getTotal();
                        mIsRefreshing = false;
                    }

                    @Override
                    public void onFailure(String msg) {
                        FeedbackHelper.show(fragmentActivity,msg);
                        if(page > 1){
                            // Reverses the load-more increment so a retry asks for the same page;
                            // page 1 stays at 1.
                            page -= 1;
                        }
                        refreshLayout.finishRefresh();
                        mIsRefreshing = false;
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        imageWallActivity = (ImageWallActivity) fragmentActivity;

        mRecyclerView = rootView.findViewById(R.id.recyclerview);

        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, RecyclerView.VERTICAL, false));
        // Three columns in a vertical grid, with spacings of 5 dp and 4 dp converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, ScreenUtil.dp2px(fragmentActivity, 5.0F),ScreenUtil.dp2px(fragmentActivity, 4.0F)));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event){
                // Block touches while a refresh or load is in progress
                if(mIsRefreshing){
                    // Returning true consumes the event, so scrolling and taps wait until a
                    // callback clears the flag.
                    return true;
                }
                return false;
            }
        });
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RefreshHeader materialHeader = new RefreshHeader(fragmentActivity);
        RefreshFooter footer = new RefreshFooter(fragmentActivity);
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                // finishRefresh is called here with 2000, and again in each initData callback.
                refreshLayout.finishRefresh(2000);
                page = 1;
                if(mList == null){
                    mList = new ArrayList<>();
                }
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 3, 63 items are covered. A total of 70 gives 63 < 70, so page 4
                // is loaded, while a total of 63 shows the last-page message.
                if(page * pageSize < totalSize){
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);

                    page += 1;

                    initData();
                }else{
                    FeedbackHelper.show(fragmentActivity, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    // Setting and then clearing the flag leaves it false, so touches are not
                    // blocked after the message.
                    mIsRefreshing = false;
                }
            }
        });

    }

    @Override
    public void lazyLoad() {
        // Same first steps as onRefresh, but mIsRefreshing is not set, so touches stay allowed
        // during the first load.
        page = 1;
        if(mList == null){
            mList = new ArrayList<>();
        }
        initData();
    }


    @Override
    public int setContentView() {
        // init looks up the recyclerview and refreshLayout ids in this layout, so it must contain
        // both.
        return R.layout.fragment_wall_paper;
    }

    @Override
    public void onDestroyView() {
        if(mList != null) {
            for(WallPaperImageData.WallPagerHdRowsItemData entry : mList)  {
            }
        }

        super.onDestroyView();

        // Clearing the adapter lets the next successful response attach a fresh one to the new
        // RecyclerView; mList and page are kept.
        if (wallPaperHdAdapter != null) {
            wallPaperHdAdapter.setNativeDestroy();
            wallPaperHdAdapter = null;
        }
    }

    @Override
    public void onPause() {
        if(mList != null) {
            for(WallPaperImageData.WallPagerHdRowsItemData entry : mList)  {
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if(mList != null) {
            for(WallPaperImageData.WallPagerHdRowsItemData entry : mList)  {
            }
        }

        super.onResume();
    }



}
