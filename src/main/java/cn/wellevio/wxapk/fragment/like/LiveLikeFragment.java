/*
 * Lists the user's liked live wallpapers in a three-column grid, fetched twelve rows per page
 * through the hosting LikeCollectActivity's getLiveLikeWallPaper; a tap opens VideoShowActivity.
 * The layout is inflated once in onCreateView, which then calls initView to set up the grid and
 * the refresh and load-more listeners, and initData to fetch page 1. Every response path shares
 * page, mList, mLatestData and one adapter: page 1 replaces the rows, later pages append, and the
 * adapter is created on the first success, then only notified. Load-more tags each request with
 * its page so late responses and failures do not disturb a newer state.
 */
package cn.wellevio.wxapk.fragment.like;

import constants.IntentExtraKeys;

import callback.LiveLikeCallback;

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
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.utils.SPUtil;
import cn.wellevio.wxapk.show.VideoShowActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import util.DensityUtil;

import listener.LoadMoreListener;
import listener.RefreshListener;

/**
 * @ClassName : - LiveLikeFragment
 */

public class LiveLikeFragment extends Fragment {

    private static final String KEY_INDEX = "index";
    private View mView;
    /**
     * Stored in onAttach. initView later casts it to LikeCollectActivity, which therefore has to
     * be the host, or a ClassCastException follows.
     */
    private FragmentActivity fragmentActivity;

    private LikeCollectActivity likeCollectActivity;

    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter as the same object, so clearing or appending here changes what the
     * grid shows once setNotify runs. It is always built as an ArrayList, as the Intent cast below
     * needs.
     */
    private List<WallPaperData.WallPagerRowsItemData> mList;
    private RecyclerViewAdapter wallPaperAdapter;
    /**
     * Checked by the touch listener; while true, touches on the grid are swallowed.
     */
    private boolean mIsRefreshing;
    private RefreshLayout refreshLayout;
    private String userID;
    /**
     * Page size sent with each request.
     */
    private int pageNum = 12;
    /**
     * 1-based number of the page last requested: a pull sets it to 1, and each load-more adds one
     * before requesting.
     */
    private int page = 1;
    /**
     * Last response shown, kept for the total sent with each click. It is assigned before the
     * adapter exists, so a click never finds it null.
     */
    private BaseBean<WallPaperData> mLatestData;

    /**
     * First fetch, made once from the first onCreateView with page still 1. Success fills the list
     * and creates the adapter.
     */
    private void initData() {

        likeCollectActivity.getLiveLikeWallPaper(fragmentActivity, userID, page, pageNum, new LiveLikeCallback() {
            @Override
            public void liveLikeFinishedSuccess(BaseBean<WallPaperData> data) {
                refreshLayout.finishRefresh();
                // No list yet means nothing has loaded; otherwise a page-1 response throws away
                // the old rows before adding the new ones.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (page == 1) {
                    mList.clear();
                }
                mList.addAll(data.getData().getRows());
                mLatestData = data;

                // Created once; afterwards each response only notifies the existing adapter about
                // the shared list.
                if (wallPaperAdapter == null) {
                    wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
                    mRecyclerView.setAdapter(wallPaperAdapter);
                    wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
                            intent.putExtra("index", position);
                            // page is read when the cell is tapped, so the viewer gets the latest
                            // requested page, not the one current when the adapter was made.
                            intent.putExtra("page", page);
                            intent.putExtra("type", IntentExtraKeys.TYPE_LIKE);
                            // The total comes from the latest successful response.
                            intent.putExtra("total", mLatestData.getData().getTotal());
                            // The viewer receives the loaded rows and the tapped index. The cast
                            // relies on mList being an ArrayList, and the rows must be Parcelable
                            // to travel in the Intent.
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);

                            startActivity(intent);
                        }

                        // Long presses do nothing in this grid.
                        @Override
                        public void onItemLongClick(int position) {

                        }
                    });
                } else {
                    wallPaperAdapter.setNotify(mList);
                }
            }

            @Override
            public void liveLikeFinishedFailed(String msg) {
                // On failure only the indicator stops; rows, page and adapter stay as they were.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Depends on onAttach having run, for the activity cast, the user id lookup and the dp
     * conversions.
     */
    private void initView(View view) {
        likeCollectActivity = (LikeCollectActivity) this.fragmentActivity;
        userID = SPUtil.getInstance(this.fragmentActivity).getUserId();

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, RecyclerView.VERTICAL, false));
        // The column count matches the layout manager's three columns; the spacing values are dp
        // converted to pixels for the device.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                DensityUtil.dp2px(fragmentActivity, 5), DensityUtil.dp2px(fragmentActivity, 4)));
        @SuppressLint("ClickableViewAccessibility")
        View.OnTouchListener listener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //如果正在刷新，那么也将触摸事件拦截
                if (mIsRefreshing) {
                    // Consuming the event here means the RecyclerView's own onTouchEvent does not
                    // receive it.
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
                // Back to page 1 first, so the success clears the list. An older load-more whose
                // response arrives later then finds page below its own number and is ignored.
                page = 1;
                if (mList == null) {
                    // Makes sure a list exists even when the initial load failed.
                    mList = new ArrayList<>();
                }

                // Same handling as initData's callback: clear on page 1, append, then create or
                // notify the adapter.
                likeCollectActivity.getLiveLikeWallPaper(fragmentActivity, userID, page, pageNum, new LiveLikeCallback() {
                    @Override
                    public void liveLikeFinishedSuccess(BaseBean<WallPaperData> data) {
                        refreshLayout.finishRefresh();
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(data.getData().getRows());
                        mLatestData = data;

                        if (wallPaperAdapter == null) {
                            wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperAdapter);
                            wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_LIKE);
                                    intent.putExtra("total", mLatestData.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);

                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(int position) {

                                }
                            });
                        } else {
                            wallPaperAdapter.setNotify(mList);
                        }
                    }

                    @Override
                    public void liveLikeFinishedFailed(String msg) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(200);
                // Raised before requesting; a failed load lowers it again, so the next load-more
                // asks for the same page.
                page++;
                // Fixed copy of this request's page, compared with the shared page when the answer
                // comes back.
                final int requestPage = page;
                likeCollectActivity.getLiveLikeWallPaper(fragmentActivity, userID, page, pageNum, new LiveLikeCallback() {
                    @Override
                    public void liveLikeFinishedSuccess(BaseBean<WallPaperData> data) {
                        refreshLayout.finishRefresh();
                        // Skips a response made stale by a refresh. For example, load-more asks
                        // for page 3, then a pull sets page to 1: when page 3 arrives, 1 < 3, so
                        // its rows are not mixed into the new first page.
                        if (page < requestPage) {
                            return;
                        }
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            // Usually skipped here, as page was just raised past 1; a response
                            // overtaken by a refresh is dropped above.
                            mList.clear();
                        }
                        mList.addAll(data.getData().getRows());
                        mLatestData = data;

                        if (wallPaperAdapter == null) {
                            wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperAdapter);
                            wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_LIKE);
                                    intent.putExtra("total", mLatestData.getData().getTotal());
                                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);

                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(int position) {

                                }
                            });
                        } else {
                            wallPaperAdapter.setNotify(mList);
                        }
                    }

                    @Override
                    public void liveLikeFinishedFailed(String msg) {
                        refreshLayout.finishRefresh();
                        // Undone only if nothing has moved page since this request. For example,
                        // two quick load-mores raise page to 3; if the page-2 request then fails,
                        // 3 ≠ 2 and page stays 3. A lone page-2 failure sets it back to 1.
                        if (page == requestPage) {
                            page--;
                        }
                    }
                });


            }
        });
    }

    /**
     * Called before onCreateView, so initView can rely on fragmentActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // One view serves the fragment's whole life. When the view is requested again, the old
        // view is removed from its previous parent, since a View may have only one parent.
        // initView and initData are not repeated, so page 1 is loaded once per instance.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // attachToRoot is false; the fragment manager attaches the returned view to container.
            mView = inflater.inflate(R.layout.fragment_live_like, container, false);

            initView(mView);
            initData();
        }

        return mView;
    }


}
