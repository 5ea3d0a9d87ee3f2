/*
 * Shows a three-column, paged grid of wallpaper items that it fetches through the host
 * VideoWallActivity. Pull-to-refresh and load-more move a shared page counter. onAttach stores the
 * host, init sets up the grid and the refresh layout, and lazyLoad or a refresh asks for page 1.
 * initData sends the query; its callback replaces the list on page 1 or appends to it, then either
 * builds the adapter or notifies it. page, totalSize, mList and mIsRefreshing are shared by the
 * listeners and the callback. Tapping an item opens VideoShowActivity with the query filters and
 * at most the last 100 loaded items, or all items from the tapped one on.
 */
package cn.wellevio.wxapk.fragment;

import constant.IntentExtraKeys;

import callback.WallPaperCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.VideoWallActivity;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.wxapk.base.LazyFragment;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.view.RefreshFooter;
import cn.wellevio.wxapk.others.view.RefreshHeader;
import cn.wellevio.wxapk.show.VideoShowActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import helper.DensityUtil;

import helper.FeedbackHelper;

import listener.LoadMoreListener;
import listener.RefreshListener;

public class WallPaperFragment extends LazyFragment {

    private static final String ARG_PARAM = "param";
    private static final String KEY_INDEX = "index";

    private List<WallPaperData.WallPagerRowsItemData> mList;

    private FragmentActivity fragmentActivity;
    private VideoWallActivity mainActivity;

    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter wallPaperAdapter;

    /**
     * Items asked for in each query; with three columns, 21 fills seven rows. It is also the step
     * in the load-more test against totalSize.
     */
    private int pageSize = 21;
    /**
     * One-based page counter. Refresh and lazyLoad set it to 1, load-more raises it before the
     * query, and onFailure lowers it again, so it names the last page that was asked for.
     */
    private int page = 1;
    /**
     * Total reported by the latest successful response. It stays 0 until one arrives, so load-more
     * before then shows the last-page message.
     */
    private int totalSize = 0;

    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    private RefreshLayout refreshLayout;
    /**
     * True while a refresh or load is running; the grid's touch listener swallows touches while it
     * is set, and both initData callbacks clear it.
     */
    private boolean mIsRefreshing;
    private RecyclerViewAdapter.OnItemClickListener callback;

    private boolean mIsDebug = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because init later casts it to VideoWallActivity, so onAttach must run before init
        // and the host must be that activity.
        this.fragmentActivity= (FragmentActivity)context;
    }

    /**
     * 获取相关数据
     */
    private void initData() {
        // Sends the current page together with the host's type number, age and sex; the result
        // arrives in the callback below.
        mainActivity.queryWallPaper(fragmentActivity,mainActivity.selectFirstTypeNum,page,
                pageSize,mainActivity.age,mainActivity.sex,new WallPaperCallback() {

            @Override
            public void onSuccess(BaseBean<WallPaperData> result) {
                refreshLayout.finishRefresh();
                if(mList == null){
                    mList = new ArrayList<>();
                }
                else{
                    // Only page 1 replaces the list and later pages are appended, so a refresh
                    // drops the earlier pages while load-more keeps them.
                    if(page==1){
                        mList.clear();
                    }
                }
                mList.addAll(result.getData().getRows());
                // The adapter is built once, on the first success after the view is created, and
                // holds this same mList instance; later responses only call setNotify on it.
                if(wallPaperAdapter ==null){
                    wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity,mList);
                    mRecyclerView.setAdapter(wallPaperAdapter);
                    wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
                            // page is read when the item is tapped, not when the listener was
                            // created.
                            intent.putExtra("page",page);
                            intent.putExtra("selectFirstTypeNum",mainActivity.selectFirstTypeNum);
                            intent.putExtra("type", IntentExtraKeys.TYPE_WALLPAPER);
                            intent.putExtra("sex",mainActivity.sex);
                            intent.putExtra("age",mainActivity.age);
                            // The total sent is the one stored from the latest successful response.
                            intent.putExtra("total",totalSize);

                            // The last 100 items are passed on, or every item from the tapped one on
                            // when it lies before them, and the index is shifted to match. With 130
                            // items, tindex is 30, so position 110 becomes index 80.
                            if(mList.size() > 100) {  //传100条
                                int tindex = Math.min(position, mList.size() - 100);
                                ArrayList<WallPaperData.WallPagerRowsItemData>  tlist =
                                        new ArrayList<WallPaperData.WallPagerRowsItemData>(mList.subList(tindex,mList.size()));
                                intent.putParcelableArrayListExtra("list",tlist);
                                intent.putExtra("index",position - tindex);
                            }
                            else  {
                                intent.putExtra("index",position);
                                // mList is only ever assigned an ArrayList in this class, so the
                                // raw cast holds.
                                intent.putParcelableArrayListExtra("list", (ArrayList) mList);
                            }

                            startActivity(intent);
                        }

                        @Override
                        public void onItemLongClick(int index) {

                        }
                    });

                }else{
                    wallPaperAdapter.setNotify(mList);
                }
                // Stored after the list update, so the next load-more check and the next tap use
                // this response's total.
                totalSize = result.getData().getTotal();
                mIsRefreshing = false;
            }

            @Override
            public void onFailure(String msg) {
                FeedbackHelper.show(fragmentActivity,msg);
                if(page > 1){
                    // Undoes the increment made by load-more, so the same page is asked for again
                    // next time; page 1 is left as it is.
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
        mainActivity = (VideoWallActivity)fragmentActivity;
        mIsDebug = mainActivity.isDebug();

        mRecyclerView = rootView.findViewById(R.id.recyclerview);

        // Vertical grid with three columns; the decoration gets the same span count and 5 dp for
        // both of its spacings.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(fragmentActivity, 5.0F),DensityUtil.dp2px(fragmentActivity, 5.0F)));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event){
                if(mIsRefreshing){  //防止暴力重复刷新
                    // Returning true consumes the event, so the grid cannot be scrolled or tapped
                    // until a callback clears the flag.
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
                // The header is told to finish here with 2000, and again in each initData
                // callback.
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
                // Example: page 2 at 21 per page covers 42 items. A total of 50 gives 42 < 50, so
                // page 3 is requested, while a total of 42 ends here with the last-page message.
                if(page * pageSize < totalSize){
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);

                    page += 1;

                    initData();
                }else{
                    FeedbackHelper.show(fragmentActivity, getResources().getString(R.string.last_page));
                    // The flag is set and then cleared around finishLoadMore, so it is left false
                    // for the touch listener.
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                }
            }
        });

    }

    @Override
    public void lazyLoad() {
        // Unlike onRefresh, this does not set mIsRefreshing, so touches stay allowed during this
        // first load.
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
            for(WallPaperData.WallPagerRowsItemData entry : mList)  {
            }
        }
        super.onDestroyView();

        // Nulling the adapter makes the next successful response build a new one and attach it to
        // the recreated RecyclerView; mList and page are kept.
        if (wallPaperAdapter != null) {
            wallPaperAdapter.setNativeDestroy();
            wallPaperAdapter = null;
        }
    }

    @Override
    public void onPause() {
        if(mList != null) {
            for(WallPaperData.WallPagerRowsItemData entry : mList)  {
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if(mList != null) {
            for(WallPaperData.WallPagerRowsItemData entry : mList)  {
            }
        }

        super.onResume();
    }


}
