/*
 * Shows a three-column grid of image wallpapers loaded page by page through a Host, and opens
 * ShowImageActivity with the full loaded list on a tap. initData asks the host for one page. Its
 * callback resets or extends the shared mList, builds the adapter once and records the reported
 * total. A header pull reloads page 1, and a footer pull requests the next page until page times
 * pageSize reaches that total. mIsRefreshing blocks touches on the grid while a request is
 * pending.
 */
package cn.wellevio.com.wxapk.fragment;

import app.wallpaper.WallpaperConfig;

import app.callback.wallpaper.WallPaperImageListCallback;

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
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.com.wxapk.base.LazyFragment;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.view.RefreshFooter;
import cn.wellevio.com.wxapk.others.view.RefreshHeader;
import cn.wellevio.com.wxapk.show.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import app.refresh.listener.RefreshListener;
import app.refresh.listener.LoadMoreListener;

import app.helper.ToastUtils;

import app.refresh.api.RefreshLayout;

import androidutil.DisplayUtils;

/**
 * Grid of image wallpapers loaded page by page. It must be hosted by a Host (ImageWallActivity or
 * ImageWallpaperActivity), which
 * runs the query and supplies the type, age and sex values passed to it.
 */
public class WallPaperImageFragment extends LazyFragment {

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
    private RecyclerViewImageAdapter wallPaperHdAdapter;
    /**
     * Every loaded row in request order. It is only created as an ArrayList, so the cast when
     * starting ShowImageActivity holds.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    private FragmentActivity fragmentActivity;
    private RefreshLayout refreshLayout;

    /**
     * 21 items make seven full rows of the three-column grid.
     */
    private int pageSize = 21;
    /**
     * 1-based number of the page last requested; the footer listener raises it and the failure
     * callback lowers it.
     */
    private int page = 1;
    /**
     * Total from the latest successful response. At 0, before any response, every footer pull
     * counts as reaching the last page.
     */
    private int totalSize = 0;
    /**
     * Set in init. Every query and every type, age and sex extra in the viewer intent is read
     * through it.
     */
    private Host imageWallActivity;

    /**
     * What the grid reads from the screen hosting it: the selected type, age and sex, and the query.
     */
    public interface Host {
        /**
         * Read both when a page is requested and when an item is tapped, so a change between the
         * two reaches the viewer.
         */
        int getSelectFirstTypeHdNum();

        int getAge();

        int getSex();

        /**
         * Reports through the callback's success or failure method; mIsRefreshing is cleared only
         * there.
         */
        void queryWallPaperHd(Context context, int typeId, int page, int pageSize, int age, int sex, WallPaperImageListCallback callback);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_wall_paper;
    }

    /**
     * 请求当前页的壁纸数据，返回后更新列表
     */
    private void initData() {
        // The host's selected type, age and sex are read at call time, so each page uses the
        // current selection.
        imageWallActivity.queryWallPaperHd(fragmentActivity, imageWallActivity.getSelectFirstTypeHdNum(), page, pageSize,
                imageWallActivity.getAge(), imageWallActivity.getSex(), new WallPaperImageListCallback() {
                    @Override
                    public void onWallPaperImageSuccess(BaseBean<WallPaperImageData> result) {
                        refreshLayout.finishRefresh();
                        // Page 1 replaces the list and later pages append; for example, a page-2
                        // response with 21 rows grows 21 items to 42.
                        if (mList == null){
                            mList = new ArrayList<>();
                        }else if (page == 1){
                            mList.clear();
                        }
                        mList.addAll(result.getData().getRows());
                        // Built on the first success after the view is created; later responses
                        // pass the same list back through setNotify instead.
                        if (wallPaperHdAdapter == null){
                            wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperHdAdapter);
                            wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                    // The adapter position is sent unchanged, because the whole
                                    // list goes with it.
                                    intent.putExtra("index", index);
                                    intent.putExtra("page", page);
                                    intent.putExtra("selectFirstTypeHdNum", imageWallActivity.getSelectFirstTypeHdNum());
                                    intent.putExtra("type", WallpaperConfig.wallpaperType);
                                    intent.putExtra("type", WallpaperConfig.wallpaperType);
                                    intent.putExtra("sex", imageWallActivity.getSex());
                                    intent.putExtra("age", imageWallActivity.getAge());
                                    // Taken from the response whose callback created this
                                    // listener, not from totalSize, so later pages do not change
                                    // it.
                                    intent.putExtra("total", result.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                                    startActivity(intent);
                                }
                            });

                        }else {
                            wallPaperHdAdapter.setNotify(mList);
                        }
                        // The footer listener's last-page check compares against this value.
                        totalSize = result.getData().getTotal();
                        mIsRefreshing = false;
                    }

                    @Override
                    public void onWallPaperImageFailed(String msg) {
                        ToastUtils.show(fragmentActivity, msg);
                        refreshLayout.finishRefresh();
                        // A failed later page is requested again on the next pull.
                        if (page > 1) {
                            page--;
                        }
                        mIsRefreshing = false;
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // The cast throws unless the host is a Host. fragmentActivity is set earlier,
        // in onAttach.
        imageWallActivity = ((Host)fragmentActivity);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtils.dpToPx(fragmentActivity, 5), DisplayUtils.dpToPx(fragmentActivity, 4)));
        // Returning true while a request is pending consumes each touch, so the grid ignores
        // scrolls and taps until a callback clears the flag.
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

        // Registered through setOnRefreshListener: a header pull goes back to page 1 so the
        // response replaces the list.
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

        // Registered through setOnLoadMoreListener: a footer pull asks for the next page while
        // loaded pages fall short of totalSize.
        refreshLayout.setOnLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshL) {
                // For example, totalSize 30 at page 1 gives 21 < 30, so page 2 is requested. At
                // page 2, 42 >= 30 shows the last-page message and nothing is requested.
                if (page * pageSize >= totalSize){
                    ToastUtils.show(fragmentActivity, getResources().getString(R.string.last_page));
                    mIsRefreshing = true;
                    refreshL.finishLoadMore(200);
                    mIsRefreshing = false;
                }else {
                    mIsRefreshing = true;
                    refreshL.finishLoadMore(200);
                    // Incremented before the request, so initData asks for the new page.
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Resets to page 1, so a list kept from earlier is cleared by the response.
        page = 1;
        if (mList == null){
            mList = new ArrayList<>();
        }
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the context is a FragmentActivity; init casts this
        // field to Host.
        this.fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onPause() {
        if (mList != null) for (WallPaperImageData.WallPagerHdRowsItemData item : mList) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mList != null) for (WallPaperImageData.WallPagerHdRowsItemData item : mList) {
        }
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        if (mList != null) for (WallPaperImageData.WallPagerHdRowsItemData item : mList) {
        }
        super.onDestroyView();
        // Releasing and dropping the adapter lets the next successful response create a fresh one
        // for the recreated RecyclerView.
        if (wallPaperHdAdapter != null) {
            wallPaperHdAdapter.setNativeDestroy();
            wallPaperHdAdapter = null;
        }
    }
}
