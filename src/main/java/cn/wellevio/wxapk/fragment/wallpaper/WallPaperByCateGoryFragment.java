/*
 * Shows a paged grid of wallpaper rows for a hosting WallpaperVideoActivity, fetched through that
 * activity's queryWallPaper with its current age and sex filters. onAttach keeps the host, init
 * casts it and sets up the grid plus the refresh and load-more handlers, and lazyLoad, onRefresh
 * and onLoadMore all go through initData. initData clears the shared mList on page 1 and otherwise
 * appends, then binds or refreshes one of two adapters. When the host's wallNumByFirstLevelNum is
 * 10, a two-column grid and CoupleRecyclerViewAdapter are used; otherwise three columns and
 * RecyclerViewAdapter. Tapping an item opens VideoShowActivity with the loaded list and the paging
 * state.
 */
package cn.wellevio.wxapk.fragment.wallpaper;

import constants.IntentExtraKeys;

import callback.WallPaperQueryCallback;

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
import cn.wellevio.wxapk.activity.wallpaper.WallpaperVideoActivity;
import cn.wellevio.wxapk.adapter.wallpaper.CoupleRecyclerViewAdapter;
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

import app.refresh.api.RefreshLayout;

import utils.DensityUtil;
import utils.FeedbackHelper;

import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

public class WallPaperByCateGoryFragment extends LazyFragment {
    /**
     * Extra key carrying the tapped item's position within mList.
     */
    private static final String KEY_INDEX = "index";
    private RecyclerView mRecyclerView;
    /**
     * Set while a fetch is pending; the touch listener in init consumes grid touches while it is
     * true, and both query callbacks clear it.
     */
    private boolean mIsRefreshing;
    /**
     * Which adapter gets built depends on wallNumByFirstLevelNum when the first successful
     * response arrives; the other adapter stays null.
     */
    private RecyclerViewAdapter wallPaperAdapter;
    private CoupleRecyclerViewAdapter coupleRecyViewAdapter;
    /**
     * Rows from every loaded page, in order; the adapters and the launched intent all receive this
     * same list instance.
     */
    private List<WallPaperData.WallPagerRowsItemData> mList;
    private o000O0_2 refreshLayout;
    /**
     * page is 1-based; totalSize stays 0 until a fetch succeeds, so load-more reports the last
     * page until then, because page * pageSize >= 0 always holds.
     */
    private int pageSize = 21;
    private int page = 1;
    private int totalSize = 0;
    /**
     * Stored in onAttach; init casts it to WallpaperVideoActivity, so the fragment must be hosted
     * by that activity.
     */
    private FragmentActivity activity;
    private WallpaperVideoActivity wallpaperActivity;

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper_by_cate_gory;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    private void initData() {
       // The page, age and sex are read when the call is made, so changes to the host's filters
       // apply only to later requests.
       wallpaperActivity.queryWallPaper(requireActivity(), page, pageSize, wallpaperActivity.age, wallpaperActivity.sex, new WallPaperQueryCallback() {
           @Override
           public void onSuccess(BaseBean<WallPaperData> response) {
               refreshLayout.finishRefresh();
               // Page 1 replaces the rows after a pull-to-refresh or first load; higher pages are
               // appended below the existing rows.
               if (mList == null) {
                   mList = new ArrayList<>();
               } else {
                   if (page == 1) {
                       mList.clear();
                   }
               }
               mList.addAll(response.getData().getRows());

               // The value 10 here must agree with the two-column layout chosen in init.
               if (wallpaperActivity.wallNumByFirstLevelNum == 10) {
                   if (coupleRecyViewAdapter == null) {
                       coupleRecyViewAdapter = new CoupleRecyclerViewAdapter(activity, mList);
                       mRecyclerView.setAdapter(coupleRecyViewAdapter);
                       coupleRecyViewAdapter.setOnItemClick(new CoupleRecyclerViewAdapter.OnItemClickListener() {
                           @Override
                           public void onItemClick(int position) {
                               Intent intent = new Intent(requireActivity(), VideoShowActivity.class);
                               intent.putExtra(KEY_INDEX, position);
                               // This is the last page requested, not the page holding the tapped
                               // row: after pages 1 to 3 load, tapping position 5 still sends page
                               // 3.
                               intent.putExtra("page",page);
                               intent.putExtra("selectPosition",wallpaperActivity.selectPosition);
                               // The couple branch always sends level 1, while the plain branch
                               // sends the host's wallpapertypeLevel.
                               intent.putExtra(IntentExtraKeys.KEY_WALLPAPER_LEVEL,1);
                               // KEY_WALL_NUM is added only for levels 1 and 2; any other level
                               // leaves it out.
                               if (wallpaperActivity.wallpapertypeLevel == 1) {
                                   intent.putExtra(IntentExtraKeys.KEY_WALL_NUM,wallpaperActivity.wallNumByFirstLevelNum);
                               }
                               if (wallpaperActivity.wallpapertypeLevel == 2) {
                                   intent.putExtra(IntentExtraKeys.KEY_WALL_NUM,wallpaperActivity.wallNumBySecondLevelNum);
                               }
                               intent.putExtra("type", IntentExtraKeys.TYPE_WALLPAPER);
                               intent.putExtra("sex",wallpaperActivity.sex);
                               intent.putExtra("age",wallpaperActivity.age);
                               // response is the one captured when this listener was created on
                               // the first successful fetch, so this total is not updated by later
                               // pages.
                               intent.putExtra("total",response.getData().getTotal());
                               // The cast holds because every assignment in this class makes mList
                               // an ArrayList.
                               intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                               startActivity(intent);
                           }
                       });
                   } else {
                       // The adapter is already attached, so only the list contents are handed
                       // over again.
                       coupleRecyViewAdapter.setNotify(mList);
                   }
               } else {
                   if (wallPaperAdapter == null) {
                       wallPaperAdapter = new RecyclerViewAdapter(activity, mList);
                       mRecyclerView.setAdapter(wallPaperAdapter);
                       wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.OnItemClickListener() {
                           @Override
                           public void onItemLongClick(int position) {

                           }

                           @Override
                           public void onItemClick(int position) {
                               Intent intent = new Intent(getActivity(), VideoShowActivity.class);
                               intent.putExtra(KEY_INDEX, position);
                               intent.putExtra("page",page);
                               intent.putExtra("selectPosition",wallpaperActivity.selectPosition);
                               intent.putExtra(IntentExtraKeys.KEY_WALLPAPER_LEVEL,wallpaperActivity.wallpapertypeLevel);
                               if (wallpaperActivity.wallpapertypeLevel == 1) {
                                   intent.putExtra(IntentExtraKeys.KEY_WALL_NUM,wallpaperActivity.wallNumByFirstLevelNum);
                               }
                               if (wallpaperActivity.wallpapertypeLevel == 2) {
                                   intent.putExtra(IntentExtraKeys.KEY_WALL_NUM,wallpaperActivity.wallNumBySecondLevelNum);
                               }
                               intent.putExtra("type", IntentExtraKeys.TYPE_WALLPAPER);
                               intent.putExtra("sex",wallpaperActivity.sex);
                               intent.putExtra("age",wallpaperActivity.age);
                               intent.putExtra("total",response.getData().getTotal());
                               intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                               startActivity(intent);
                           }
                       });
                   } else {
                       wallPaperAdapter.setNotify(mList);
                   }
               }
               // Kept for the end-of-data check in onLoadMore.
               totalSize = response.getData().getTotal();
               mIsRefreshing = false;
           }

           @Override
           public void onError(String msg) {
               // Shows the failure text on screen before ending the refresh and clearing the busy
               // flag.
               FeedbackHelper.showMessage(requireActivity(), msg);
               refreshLayout.finishRefresh();
               mIsRefreshing = false;
               // A failed load-more leaves page pointing at a page that was never shown.
               if (page > 1) {
                   page--;
               }
           }
       });
    }

    @Override
    public void init() {
        refreshLayout= rootView.findViewById(R.id.refreshLayout);
        wallpaperActivity = (WallpaperVideoActivity) activity;
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        // Chosen once at init; the adapter chosen later in initData uses the same test, so the
        // column count and item layout stay matched.
        if (wallpaperActivity.wallNumByFirstLevelNum == 10) {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(requireActivity(), 2,
                    RecyclerView.VERTICAL, false));
            // Both gaps between grid items are 5 dp, converted to pixels for this screen.
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(requireActivity(),5),
                    DensityUtil.dp2px(requireActivity(),5)));
        } else {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(requireActivity(), 3,
                    RecyclerView.VERTICAL, false));
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(requireActivity(),5),
                    DensityUtil.dp2px(requireActivity(),5)));
        }

        // Swallow touches while a refresh or load is in progress
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning true consumes the event, so the grid neither scrolls nor registers
                // taps mid-load.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RefreshHeader header = new RefreshHeader(requireActivity());
        RefreshFooter footer = new RefreshFooter(requireActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                // Passes a fixed 2000 ms delay, independent of when the request returns;
                // initData's callbacks also call finishRefresh.
                refreshLayout.finishRefresh(2000);
                // Resetting to page 1 makes the success callback clear mList before adding the
                // fresh rows.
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
                // With 21 per page, after page 2 the check is 42 >= totalSize; if the total is 40,
                // no request is sent and the last-page message appears.
                if (page * pageSize >= totalSize ) {
                    FeedbackHelper.showMessage(activity, getResources().getString(R.string.last_page));
                    // The flag is cleared again at once, so touches stay enabled when nothing is
                    // fetched.
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                    return;
                }
                mIsRefreshing = true;
                refreshLayout.finishLoadMore(200);
                // Advanced before the request; onError steps it back if the load fails.
                page ++;
                initData();
            }
        });

    }

    @Override
    public void lazyLoad() {
        // Starts from the first page and makes sure mList exists before the first fetch.
        page = 1;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initData();
    }
}
