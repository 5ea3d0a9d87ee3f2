/*
 * Shows a searchable three-column grid of wallpaper images that pages through results 21 at a
 * time. A search, a pull-to-refresh or a load-more sets `page` and calls `queryData`, which hands
 * the stored term and paging values to the presenter. The presenter answers through
 * `hdLikeFinishedSuccess` or `hdLikeFinishedFailed`, which merge rows into `mList`, record
 * `totalSize`, clear `mIsRefreshing` and switch between the empty and data layouts.
 * `mIsRefreshing` is shared with the touch listener so the grid ignores scroll gestures while a
 * request is out. Tapping an image opens the viewer with the list and the current paging state.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.show.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import app.helper.ToastUtils;

import app.refresh.listener.RefreshListener;
import app.refresh.listener.LoadMoreListener;

import app.helper.ToastUtils;
import util.StatusBarHelper;
import androidutil.DisplayUtils;

import search.SearchBackClickListener;
import search.SearchViewClickListener;

import app.refresh.api.RefreshLayout;

import scut.carson_ho.searchview.SearchView;

public class ImageSearchActivity extends BaseActivity<LikeView, WallPaperHdPresenter> implements LikeView
{
    private SearchView searchView;
    private LinearLayout llNoData;
    private LinearLayout llData;
    private Context context;

    private static final String KEY_INDEX = "index";
    /**
     * Rows shown in the grid; page 1 replaces its contents and later pages append to it, and the
     * adapter and the viewer intent are both given this same list.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    private RecyclerViewImageAdapter wallPaperHdAdapter;

    public String searchContent;

    public int age = 2;
    public int sex = 2;

    /**
     * Rows asked for per request; the load-more check multiplies it by `page` to see whether the
     * server has more rows.
     */
    private int pageSize = 21;
    private int page = 1;
    /**
     * Total row count from the last successful response; it is 0 until then, so a load-more before
     * any result always counts as the last page (1 * 21 >= 0).
     */
    private int totalSize = 0;

    private LinearLayout linearTrunkBar;

    /**
     * Set when a refresh or load-more begins and cleared in the response handlers; the touch
     * listener reads it to hold the grid still.
     */
    private boolean mIsRefreshing; // 标记是否正在加载数据
    private RecyclerView mRecyclerView;

    private RefreshLayout refreshLayout;

    @Override
    public void initView()
    {
        context = this;
        // 沉浸式状态栏
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);

        mRecyclerView = findViewById(R.id.recyclerview);
        searchView = findViewById(R.id.search_view);
        llNoData = findViewById(R.id.ll_no_data);
        llData = findViewById(R.id.ll_data);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Three columns, matching the span count given to the spacing decoration below.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(context, 5), DisplayUtils.dpToPx(context, 4)));

        // 加载数据时拦截触摸事件
        mRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes the touch, so the RecyclerView never gets the drag and
                // cannot scroll while a request is pending.
                if (mIsRefreshing)
                {
                    // 正在加载数据，阻止上下滚动
                    return true;
                }
                // 未加载数据，允许上下滚动
                return false;
            }
        });

        searchView.setOnClickSearch(new SearchViewClickListener()
        {
            @Override
            public void onClickSearch(String content)
            {
                // The term is stored after the empty check. Later refresh and load-more requests
                // reuse whatever was stored last.
                // An empty term shows a prompt and sends no request.
                if (content.isEmpty())
                {
                    ToastUtils.show("请输入搜索内容");
                    return;
                }
                searchContent = content;
                // 执行搜索操作
                page = 1;
                // Resetting `page` to 1 first makes the response handler clear the old results
                // instead of appending to them.
                queryData();
            }
        });
        searchView.setOnClickBack(new SearchBackClickListener()
        {
            @Override
            public void onClickBack()
            {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshHeader refreshHead = new RefreshHeader(context); // 下拉刷新头部
        RefreshFooter refreshFooter = new RefreshFooter(context); // 上拉加载更多
        refreshLayout.setRefreshHeader(refreshHead);
        refreshLayout.setRefreshFooter(refreshFooter);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                // 设置 mIsRefreshing 标记为 true
                mIsRefreshing = true;
                layout.finishRefresh(2000);
                // Page 1 makes the success handler replace the list, so a pull-down reloads the
                // first 21 rows for the stored term.
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                queryData();
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Rows covered by the pages loaded so far; with page 2 and 21 per page this is 42,
                // so a `totalSize` of 40 stops here, while 50 moves on to request page 3.
                int lastPage = page * pageSize;
                if (lastPage >= totalSize) {
                    ToastUtils.show(context, getResources().getString(R.string.last_page));
                    // 设置 mIsRefreshing 标记为 true
                    mIsRefreshing = true;
                    refreshlayout.finishLoadMore(200);
                    // The flag is set and cleared in the same call on this path, since no request
                    // is sent and no response will clear it.
                    mIsRefreshing = false;
                    return;
                }
                // 设置 mIsRefreshing 标记为 true
                mIsRefreshing = true;
                refreshlayout.finishLoadMore(200);
                // Advanced before the request; the failure handler steps it back if the request
                // fails.
                page++;
                queryData();
            }
        });

        // Both layouts stay hidden until the first response decides which one to show.
        llNoData.setVisibility(View.GONE);
        llData.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_search);

        initView();
        // Runs after `setContentView`, since `initView` looks up views from that layout.
        initData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1, context.getResources().getColor(R.color.bg_color_top));
    }

    public void showMessage(int charSequence)
    {
    }

    @Override
    public void liveLikeFinishedSuccess(BaseBean<WallPaperData> data)
    {

    }

    @Override
    public void liveLikeFinishedFailed(String message)
    {

    }

    @Override
    public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data)
    {
            refreshLayout.finishRefresh();
        // A first response creates the list; a page-1 response (new search or refresh) clears it
        // so its rows replace the old ones, while any other page appends.
        if (mList == null){
            mList = new ArrayList<>();
        } else if (page == 1){
            mList.clear();
        }
        mList.addAll(data.getData().getRows());

        // Only an empty merged list shows the no-data layout, so an empty later page keeps the
        // rows already shown.
        if (mList.isEmpty())
        {
            llNoData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
            return;
        }
        else
        {
            llNoData.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);

            // The adapter and its click listener are made once, for the first non-empty result;
            // later results hand the updated list to `setNotify`.
            if (wallPaperHdAdapter == null)
            {
                wallPaperHdAdapter = new RecyclerViewImageAdapter(context, mList);
                mRecyclerView.setAdapter(wallPaperHdAdapter);

                wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        Intent intent = new Intent(context, ShowImageActivity.class);
                        intent.putExtra(KEY_INDEX, position);
                        // The viewer gets the search term, page, page size context and row list,
                        // so it holds the same paging state as this grid.
                        intent.putExtra("page", page);
                        intent.putExtra("type", WallpaperConfig.TYPE_IMAGE_SEARCH);
                        // totalSize is read when the item is clicked, so this total comes from
                        // the latest response.
                        intent.putExtra("total", totalSize);
                        intent.putExtra("searchContent", searchContent);
                        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                        startActivity(intent);
                    }
                });
            }
            else
            {
                wallPaperHdAdapter.setNotify(mList);
            }
        }
        totalSize = data.getData().getTotal();
        mIsRefreshing = false;
    }

    @Override
    public void hdLikeFinishedFailed(String message)
    {
        showPromptDialog(message);
        // Undoes the `page++` from load-more so the next attempt asks for the same page again: a
        // failed page 3 leaves `page` at 2, and the next load-more raises it to 3. Page 1 is never
        // lowered.
        if (page > 1) page--;
        mIsRefreshing = false;
    }

    @Override
    public void initData()
    {

    }

    public void queryData(){
        // 调用presenter方法搜索数据
        mPresenter.loadHdLikeWallPapers(context, searchContent, page, pageSize);
    }

    @Override
    public WallPaperHdPresenter createPresenter()
    {
        return new WallPaperHdPresenter();
    }
}
