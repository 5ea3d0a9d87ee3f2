/*
 * Shows the signed-in user's liked HD wallpapers in a three-column grid, fetched twelve rows at a
 * time through the hosting LikeCollectActivity's getHdLikeWallPaper. onCreateView inflates the
 * layout once. initView then wires the list and the pull-to-refresh and load-more listeners, and
 * initData fetches the first page. All three request paths share page, mList, mLatestData and the
 * adapter: a page-1 response replaces the rows, later pages append, and the adapter is built on
 * the first success and only notified after that. Tapping a cell opens ShowImageActivity with the
 * loaded rows and the paging position.
 */
package cn.wellevio.wxapk.fragment.like;

import constants.IntentExtraKeys;

import callback.HdLikeCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.LikeCollectActivity;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperImageData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.utils.SPUtil;
import cn.wellevio.wxapk.show.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import util.DensityUtil;

import listener.LoadMoreListener;
import listener.RefreshListener;

/**
 * @ClassName : - ImageLikeFragment
 * @Description : -  HD Wallpaper
 */

public class ImageLikeFragment extends Fragment {

    private static final String KEY_INDEX = "index";
    private View mView;
    /**
     * Set in onAttach, before onCreateView runs. initView casts it to LikeCollectActivity, so the
     * fragment must be hosted by that activity or the cast throws.
     */
    private FragmentActivity fragmentActivity;
    private LikeCollectActivity likeCollectActivity;

    private RecyclerView mRecyclerView;
    /**
     * Created on the first success or refresh. The adapter is handed this same list object, so the
     * clear and addAll in the callbacks change its data directly before setNotify. The list is
     * always an ArrayList, which the cast when building the Intent relies on.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    private RecyclerViewImageAdapter wallPaperHdAdapter;
    /**
     * Read only by the touch listener in initView; while it is true, touches on the grid are
     * consumed there.
     */
    private boolean mIsRefreshing;
    private RefreshLayout refreshLayout;

    private String userID;
    /**
     * Rows asked for per request, sent together with page.
     */
    private int pageNum = 12;
    /**
     * 1-based page of the latest request. Refresh sets it back to 1, and load-more raises it
     * before asking.
     */
    private int page = 1;
    /**
     * Response last applied to the list; item clicks read the total from it. It is set before the
     * adapter is created, so it is non-null by the time a click can happen.
     */
    private BaseBean<WallPaperImageData> mLatestData;

    /**
     * Requests the current page, which is 1 on first load, and on success fills the list and
     * builds the adapter. It is called once, from the first onCreateView.
     */
    private void initData() {

        likeCollectActivity.getHdLikeWallPaper(fragmentActivity, userID, page, pageNum, new HdLikeCallback() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data) {
                refreshLayout.finishRefresh();
                // A null list means no load has succeeded yet. Otherwise page 1 means the new rows
                // replace the old ones rather than follow them.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (page == 1) {
                    mList.clear();
                }
                mList.addAll(data.getData().getRows());
                mLatestData = data;

                // The adapter and its click listener are made only on the first success; later
                // responses just tell it the shared list changed.
                if (wallPaperHdAdapter == null) {
                    wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
                    mRecyclerView.setAdapter(wallPaperHdAdapter);
                    wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                            intent.putExtra("index", position);
                            // The field is read at tap time, so this sends the last requested page
                            // (for example 3 after two load-mores), not the page the adapter was
                            // built on.
                            intent.putExtra("page", page);
                            intent.putExtra("type", IntentExtraKeys.TYPE_LIKE);
                            // The total comes from the latest successful response.
                            intent.putExtra("total", mLatestData.getData().getTotal());
                            // Hands over the loaded rows so the viewer can start at index. The
                            // unchecked cast holds because mList is always an ArrayList, and its
                            // items must be Parcelable for the Intent to carry them.
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);

                            startActivity(intent);
                        }
                    });
                } else {
                    wallPaperHdAdapter.setNotify(mList);
                }
            }

            @Override
            public void hdLikeFinishedFailed(String msg) {
                // A failed first load or refresh only stops the indicator; page, list and adapter
                // keep their values.
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Must run after onAttach, as it needs fragmentActivity for the cast, the stored user id and
     * the dp-to-pixel conversions.
     */
    private void initView(View view) {

        likeCollectActivity = (LikeCollectActivity) this.fragmentActivity;
        userID = SPUtil.getInstance(this.fragmentActivity).getUserId();


        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, RecyclerView.VERTICAL, false));
        // Given the same column count as the layout manager so the spacing lines up with the three
        // columns; the gaps are given in dp and turned into pixels for the screen's density.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                DensityUtil.dp2px(fragmentActivity, 5), DensityUtil.dp2px(fragmentActivity, 4)));
        @SuppressLint("ClickableViewAccessibility")
        View.OnTouchListener listener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //如果正在刷新，那么也将触摸事件拦截
                if (mIsRefreshing) {
                    // Returning true keeps the event from the RecyclerView's own onTouchEvent.
                    return true;
                }

                return false;
            }
        };
        mRecyclerView.setOnTouchListener(listener);


        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Reset before the request so its success clears the old rows. Any load-more still
                // in flight then sees a page below its own and drops its response.
                page = 1;
                if (mList == null) {
                    // Covers a pull made after the first load failed, when no list exists yet.
                    mList = new ArrayList<>();
                }
                // The response is handled as in initData: page 1 clears the rows, then the adapter
                // is created or notified.
                likeCollectActivity.getHdLikeWallPaper(fragmentActivity, userID, page, pageNum, new HdLikeCallback() {

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data) {
                        refreshLayout.finishRefresh();
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(data.getData().getRows());
                        mLatestData = data;

                        if (wallPaperHdAdapter == null) {
                            wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperHdAdapter);
                            wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_LIKE);
                                    intent.putExtra("total", mLatestData.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);

                                    startActivity(intent);
                                }
                            });
                        } else {
                            wallPaperHdAdapter.setNotify(mList);
                        }
                    }

                    @Override
                    public void hdLikeFinishedFailed(String msg) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });


        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(200);
                // Raised before the request; the failure handler lowers it again, so the next
                // load-more asks for the same page once more.
                page++;
                // Captures which page this request is for, since page can change before the
                // response arrives.
                final int requestPage = page;
                likeCollectActivity.getHdLikeWallPaper(fragmentActivity, userID, page, pageNum, new HdLikeCallback() {

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data) {
                        refreshLayout.finishRefresh();
                        // Drops a response overtaken by a refresh. For example, load-more asks for
                        // page 2, a pull resets page to 1, then page 2 arrives: 1 < 2, so those
                        // rows are not appended after the fresh page 1.
                        if (page < requestPage) {
                            return;
                        }
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(data.getData().getRows());
                        mLatestData = data;

                        if (wallPaperHdAdapter == null) {
                            wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperHdAdapter);
                            wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_LIKE);
                                    intent.putExtra("total", mLatestData.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);

                                    startActivity(intent);
                                }
                            });
                        } else {
                            wallPaperHdAdapter.setNotify(mList);
                        }
                    }

                    @Override
                    public void hdLikeFinishedFailed(String msg) {
                        refreshLayout.finishRefresh();
                        // Lowered only while above 1, so page never drops below 1. A page-2
                        // failure returns it to 1; if a refresh already set it to 1, it stays
                        // there.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs before onCreateView, so fragmentActivity is ready when initView reads it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  Bundle savedInstanceState) {

        // The view is kept for the fragment's lifetime. A reused view is first detached from its
        // old parent, since a View cannot be added to a second parent. Setup and loading are
        // skipped, so the first page is fetched once per fragment instance.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            mView = inflater.inflate(R.layout.fragment_hd_like, container, false);

            initView(mView);
            initData();
        }

        return mView;
    }


}
