/*
 * Searches video wallpapers by keyword and shows the results in a three-column grid with
 * pull-to-refresh and load-more. A search tap or a refresh resets page to 1 and calls queryData,
 * which asks the presenter for that page of pageSize results. Load-more increments page unless
 * page*pageSize already covers totalSize. liveLikeFinishedSuccess clears the list on page 1,
 * appends the rows, switches between the no-data and data panels, and creates or refreshes the
 * adapter; liveLikeFinishedFailed steps the page back. mIsRefreshing is set while a request is
 * pending, and the grid's touch listener consumes touches while it is set.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import app.wallpaper.WallpaperConfig;

import app.presenter.WallPaperHdPresenter;

import app.user.callback.LikeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.show.VideoShowActivity;

import java.util.ArrayList;
import java.util.List;

import app.helper.ToastUtils;

import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

import app.helper.ToastUtils;
import util.StatusBarHelper;
import androidutil.DisplayUtils;

import search.SearchBackClickListener;
import search.SearchViewClickListener;

import app.refresh.api.RefreshLayout;

import scut.carson_ho.searchview.SearchView;

/**
 *  @描述：   搜索视频壁纸
 */
public class SearchVideoActivity extends BaseActivity<LikeView, WallPaperHdPresenter> implements LikeView {


    private RefreshLayout refreshLayout;
    private LinearLayout llNoData;
    private LinearLayout llData;

    private Context context;
    private LinearLayout linearTrunkBar;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter wallPaperAdapter;
    private List<WallPaperData.WallPagerRowsItemData> mList;
    private SearchView searchView;

    public String searchContent;
    /**
     * 21 is a multiple of the 3 grid columns, so each full page fills 7 rows.
     */
    private int pageSize = 21;
    private int page = 1;
    private int totalSize = 0; // 总共条目，用来判断是否为最后一页
    private static final String KEY_INDEX = "index";
    public int age = 2;
    public int sex = 2;
    /**
     * Set when a refresh or load-more starts and cleared by the response callbacks; while it is
     * true, onTouch returns true.
     */
    private boolean mIsRefreshing;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        context = this;
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        mRecyclerView = findViewById(R.id.recyclerview);
        searchView = findViewById(R.id.search_view);
        llNoData = findViewById(R.id.ll_no_data);
        llData = findViewById(R.id.ll_data);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Three columns; the decoration receives spacings of 5 dp and 4 dp converted to pixels.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                DisplayUtils.dpToPx(context, 5.0f), DisplayUtils.dpToPx(context, 4.0f)));

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch in the grid's own listener while a request is
                // pending; false lets normal handling proceed.
                if (mIsRefreshing) {

                    return true;
                } else {

                    return false;
                }
            }
        });
        searchView.setOnClickSearch(new SearchViewClickListener() {
            @Override
            public void onClickSearch(String string) {
                // An empty query is rejected with a toast, and searchContent and page keep their
                // previous values.
                if (string.isEmpty()) {
                    ToastUtils.show("请输入搜索内容");
                    return;
                }
                searchContent = string;
                // A new search restarts at page 1, so its results replace the list instead of
                // being appended.
                page = 1;
                queryData();
            }
        });

        searchView.setOnClickBack(new SearchBackClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshHeader refreshHeader = new RefreshHeader(this);
        RefreshFooter refreshFooter = new RefreshFooter(this);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(refreshFooter);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                // The header animation ends after 2 s whatever the response; mIsRefreshing is
                // cleared only by the response callbacks.
                refreshLayout.finishRefresh(2000);
                page = 1;
                if (mList == null) mList = new ArrayList<>();
                queryData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example with pageSize 21 and totalSize 50: on page 2, 42 < 50, so page 3 is
                // requested; on page 3, 63 >= 50, so the last-page toast shows. Before any
                // response totalSize is 0, so the toast always shows.
                if (page * pageSize >= totalSize) {
                    ToastUtils.show(context, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                } else {
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    // The page is incremented before the request; liveLikeFinishedFailed
                    // decrements it again if the request fails.
                    page++;
                    queryData();
                }

            }
        });
        // Both panels stay hidden until the first response decides which one to show.
        llNoData.setVisibility(View.GONE);
        llData.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1, context.getResources().getColor(R.color.bg_color_top));
    }

    public void showMessage(int what) {

    }

    @Override
    public void liveLikeFinishedSuccess(BaseBean<WallPaperData> data) {
        refreshLayout.finishRefresh();

        // The first response creates the list. On page 1 the old rows are cleared, so a search or
        // refresh replaces the results, while later pages append.
        if (mList == null) {
            mList = new ArrayList<>();
        } else if (page == 1) {
            mList.clear();
        }
        // data.getData() must be non-null here.
        mList.addAll(data.getData().getRows());

        // An empty result shows the no-data panel and returns early, so totalSize and
        // mIsRefreshing are not updated on this path.
        if (mList.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
            return;
        } else {
            llNoData.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
        }

        // The adapter is created once, with mList; later responses hand the same list to
        // setNotify.
        if (wallPaperAdapter == null) {
            wallPaperAdapter = new RecyclerViewAdapter(context, mList);
            mRecyclerView.setAdapter(wallPaperAdapter);
            wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener reads page, searchContent and totalSize when the item is
                    // tapped, so it passes their current values, not those from when the adapter
                    // was made.
                    Intent intent = new Intent(context, VideoShowActivity.class);
                    intent.putExtra(KEY_INDEX, position);
                    intent.putExtra("page", page);
                    intent.putExtra("searchContent", searchContent);
                    intent.putExtra("type", WallpaperConfig.requestCode5);
                    // totalSize holds the total from the latest response.
                    intent.putExtra("total", totalSize);
                    // The cast needs mList to be an ArrayList (it is always created as one here)
                    // and its items to be Parcelable.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) (mList));
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
        } else {
            wallPaperAdapter.setNotify(mList);
        }

        // Stored after rendering and used by the next load-more check.
        totalSize = data.getData().getTotal();
        mIsRefreshing = false;

    }

    @Override
    public void liveLikeFinishedFailed(String res) {
        showPromptDialog(res);
        // Undoes the increment from load-more: if page 3 fails, page goes back to 2, so the next
        // load-more asks for page 3 again. Page 1 is never decremented.
        if (page > 1) page--;
        mIsRefreshing = false;
    }

    @Override
    public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data) {
    }

    @Override
    public void hdLikeFinishedFailed(String res) {

    }

    /**
     * Sends the current searchContent, which is still null if a refresh happens before any search.
     */
    public void queryData() {

        mPresenter.loadLiveLikeWallPapers(context, searchContent, page, pageSize);
    }

    @Override
    public WallPaperHdPresenter createPresenter() {
        return new WallPaperHdPresenter();
    }
}
