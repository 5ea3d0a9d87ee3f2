/*
 * Searches wallpapers by keyword and shows the matching images in a three-column grid, with
 * pull-to-refresh and load-more paging. A search, a refresh or a load-more sets `page` and calls
 * `queryData`, which hands `searchContent`, `page` and `pageSize` to the presenter.
 * `hdLikeFinishedSuccess` receives a page of rows plus a total and either replaces or extends
 * `mList`, then switches between the no-data and data panels. `mIsRefreshing` is raised when a
 * refresh or load-more starts and lowered by the result handlers; while it is raised, the grid
 * swallows touches. Tapping an image opens `ShowImageActivity` with the list and the current
 * paging state.
 */
package cn.wellevio.wxapk.activity.wallpaper;

import constants.WallPaperConstants;

import presenter.SearchVideoPresenter;

import searchcontract.SearchVideoView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperData;
import cn.wellevio.wxapk.bean.WallPaperImageData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.view.RefreshFooter;
import cn.wellevio.wxapk.others.view.RefreshHeader;
import cn.wellevio.wxapk.show.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import message.MessageUtil;

import refresh.RefreshLayout;

import util.DensityUtil;
import util.FeedbackHelper;
import util.StatusBarHelper;

import searchcallback.SearchListener;
import searchcallback.SearchBackListener;

import refreshlistener.LoadMoreListener;
import refreshlistener.RefreshListener;

import scut.carson_ho.searchview.SearchView;

/**
 * @Description 搜索数据
 */
public class ImageSearchActivity extends BaseActivity<SearchVideoView, SearchVideoPresenter>
        implements SearchVideoView {
    /**
     * Top bar whose status-bar colour is reapplied on every resume.
     */
    private LinearLayout linearTrunkBar;
    private RecyclerView mRecyclerView;
    private SearchView searchView;

    private LinearLayout llNoData, llData;
    private Context context;
    /**
     * Raised when a refresh or load-more begins. Lowered by `hdLikeFinishedFailed`, and by
     * `hdLikeFinishedSuccess` only when the list ends up non-empty.
     */
    private boolean mIsRefreshing;
    /**
     * Intent extra key that carries the tapped position to the image viewer.
     */
    private static final String KEY_INDEX = "index";
    private RefreshLayout refreshLayout;
    /**
     * Shared with the adapter and handed to the viewer. It is always created as an `ArrayList`, so
     * the cast in the click handler holds.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    private RecyclerViewImageAdapter wallPaperHdAdapter;
    /**
     * 21 fills seven full rows of the three-column grid.
     */
    private int pageSize = 21;
    private int page = 1;
    /**
     * Server-reported total. It stays 0 until the first non-empty result, so a load-more before
     * that always takes the last-page branch, because page * pageSize >= 0.
     */
    private int totalSize = 0;
    public String searchContent;
    public int age = 2;
    public int sex = 2;

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        context = this;
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        mRecyclerView = findViewById(R.id.recyclerview);
        searchView = findViewById(R.id.search_view);
        llNoData = findViewById(R.id.ll_no_data);
        llData = findViewById(R.id.ll_data);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Three columns, laid out vertically.
        mRecyclerView.setLayoutManager(
                new WrapContentGridLayoutManager(
                        context, 3, RecyclerView.VERTICAL, false));
        // Item gaps are given in dp and converted to pixels, so spacing looks the same on any
        // screen density.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(context, 5.0F), DensityUtil.dp2px(context, 4.0F)));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the grid can be neither scrolled nor
                // tapped while a request is running.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        searchView.setOnClickSearch(new SearchListener() {
            @Override
            public void onSearch(String content) {
                // An empty query only shows a toast and sends no request. Text made only of spaces
                // is not empty and is searched.
                if (content.isEmpty()) {
                    MessageUtil.showToast("请输入搜索内容");
                } else {
                    searchContent = content;
                    // a new search starts again from the first page
                    page = 1;
                    queryData();
                }
            }
        });
        searchView.setOnClickBack(new SearchBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });


        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshHeader refreshHeader = new RefreshHeader(context);
        RefreshFooter refreshFooter = new RefreshFooter(context);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(refreshFooter);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                refreshLayout.finishRefresh(2000);
                // Resetting to page 1 makes the success handler clear the old rows instead of
                // appending to them. `searchContent` is still null if the user refreshes before
                // any search.
                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }

                queryData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once the pages already loaded cover the total. For example, with pageSize
                // 21 and total 50: page 2 gives 42 < 50, so page 3 is fetched; on page 3, 63 >= 50
                // shows the last-page toast.
                if (page * pageSize >= totalSize) {
                    FeedbackHelper.showToast(context, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshLayout.finishLoadMore(200);
                    mIsRefreshing = false;
                    return;
                }
                mIsRefreshing = true;
                refreshLayout.finishLoadMore(200);
                // The page number is advanced before the request, and the failure handler steps it
                // back.
                page += 1;
                queryData();
            }
        });

        // Both panels stay hidden until the first result arrives.
        llNoData.setVisibility(View.GONE);
        llData.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_search);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarColor(linearTrunkBar, this, 1, context.getResources().getColor(R.color.bg_color_top));
    }

    public void showMessage(int resId) {

    }

    @Override
    public void liveLikeFinishedSuccess(BaseBean<WallPaperData> feedbackData) {

    }

    @Override
    public void liveLikeFinishedFailed(String message) {

    }

    @Override
    public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> feedbackData) {
        refreshLayout.finishRefresh();
        if (mList == null) {
            mList = new ArrayList<>();
        } else if (page == 1) {
            mList.clear();
        }
        mList.addAll(feedbackData.getData().getRows());
        if (mList.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);

            // The adapter and its click listener are created once, on the first non-empty result.
            // Later results only update the same list through `setNotify`.
            if (wallPaperHdAdapter == null) {
                wallPaperHdAdapter = new RecyclerViewImageAdapter(context, mList);
                mRecyclerView.setAdapter(wallPaperHdAdapter);

                wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(context, ShowImageActivity.class);
                        intent.putExtra(KEY_INDEX, position);
                        // The viewer receives the page, total and query along with the list, so it
                        // can keep paging the same search.
                        intent.putExtra("page", page);
                        intent.putExtra("type", WallPaperConstants.TYPE);
                        intent.putExtra("total", totalSize);
                        intent.putExtra("searchContent", searchContent);
                        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                        startActivity(intent);
                    }
                });
            } else {
                wallPaperHdAdapter.setNotify(mList);
            }

            // The total is refreshed only on a non-empty result, which is what the load-more check
            // compares against.
            totalSize = feedbackData.getData().getTotal();
            mIsRefreshing = false;
        }
    }

    @Override
    public void hdLikeFinishedFailed(String message) {
        showPromptDialog(message);
        // A failed load-more steps page back so the same page is requested again.
        if (page > 1) {
            page -= 1;
        }
        mIsRefreshing = false;
    }


    /**
     * 请求数据
     */
    public void queryData() {
        // Always uses the current `searchContent`, `page` and `pageSize` fields, so callers set
        // `page` first.
        mPresenter.searchWallPaper(context, searchContent, page, pageSize);
    }

    @Override
    public SearchVideoPresenter createPresenter() {
        return new SearchVideoPresenter();
    }
}
