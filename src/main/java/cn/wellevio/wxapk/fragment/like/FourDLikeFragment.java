/*
 * Lists the current user's liked parallax wallpapers in a three-column grid, loaded page by page
 * through the host LikeCollectActivity's getFourDLikeWallPaper with the user ID from SPUtil.
 * onCreateView inflates and loads only once; when the view is created again, it detaches the kept
 * view from its old parent and returns it without reloading. The first load, pull-to-refresh and
 * load-more each send their own request, and each success clears mList on page 1, appends the
 * rows, keeps the response in mLatestData, then builds the adapter once or refreshes it with
 * setNotify. Load-more records the page it asked for, so it can discard late replies and step page
 * back when a page fails or comes back empty.
 */
package cn.wellevio.wxapk.fragment.like;

import constants.IntentExtraKeys;

import likecallback.LikeWallPaperCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.LikeCollectActivity;
import cn.wellevio.wxapk.adapter.wallpaper.RecyclerViewParallaxAdapter;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.wxapk.others.utils.SPUtil;
import cn.wellevio.wxapk.show.ThreeDActivity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

import util.DensityUtil;

import listener.LoadMoreListener;
import listener.RefreshListener;

public class FourDLikeFragment extends Fragment {
    /**
     * Rows requested per call, not a page index; page holds the index.
     */
    private int pageNum = 12;
    private int page = 1;
    private FragmentActivity fragmentActivity;
    private View mView;
    private RecyclerView mRecyclerView;
    private RecyclerViewParallaxAdapter wallPaperLiveAdapter;
    /**
     * This field has the same name as its type. In the calls below, the name resolves to this
     * field, because Java prefers a variable over a type when a simple name could be either.
     */
    private LikeCollectActivity LikeCollectActivity;
    private String userID;
    /**
     * Last response that carried data. Click listeners read "total" from it at tap time, so it
     * follows the newest page. It is set before the adapter exists, so it is never null when a
     * click occurs.
     */
    private BaseBean<WallPaperParallaxData> mLatestData;
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    private RefreshLayout refreshLayout;
    private boolean mIsRefreshing;
    /**
     * Extra key under which the tapped position is passed to ThreeDActivity.
     */
    private static final String KEY_INDEX = "index";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before onCreateView, which needs it to cast the host and read the user ID in
        // initView.
        fragmentActivity = (FragmentActivity) context;
    }

    /**
     * First load only, called from onCreateView right after initView. A failure just stops the
     * refresh animation and leaves page unchanged.
     */
    private void initData() {
        LikeCollectActivity
                .getFourDLikeWallPaper(fragmentActivity, userID, page, pageNum, new LikeWallPaperCallback() {
                    @Override
                    public void onFailure(String cause) {
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(final BaseBean<WallPaperParallaxData> response) {
                        refreshLayout.finishRefresh();
                        // Clearing runs before the null-data check. A page-1 response without data
                        // therefore empties mList and passes the empty list to setNotify.
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else if (page == 1) {
                            mList.clear();
                        }
                        // Returns before any adapter is created, so if the first reply has no data
                        // the grid stays empty until a later reply carries rows.
                        if (response.getData() == null) {
                            if (wallPaperLiveAdapter != null) {
                                wallPaperLiveAdapter.setNotify(mList);
                            }
                            return;
                        }
                        mList.addAll(response.getData().getRows());
                        mLatestData = response;
                        // Built once over mList itself; refresh and load-more callbacks reuse it
                        // through setNotify.
                        if (wallPaperLiveAdapter == null) {
                            wallPaperLiveAdapter =
                                    new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                            mRecyclerView.setAdapter(wallPaperLiveAdapter);
                            wallPaperLiveAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(fragmentActivity,
                                            ThreeDActivity.class);
                                    intent.putExtra(KEY_INDEX, position);
                                    intent.putExtra("page", page);
                                    intent.putExtra("type", IntentExtraKeys.TYPE_FOUR_D_LIKE);
                                    // The total comes from the latest successful response.
                                    intent.putExtra("total", mLatestData.getData().getTotal());
                                    // The whole list and the tapped position are passed unchanged.
                                    // The raw ArrayList cast holds because mList is only ever
                                    // created as an ArrayList.
                                    intent.putParcelableArrayListExtra("list", (ArrayList) mList);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            wallPaperLiveAdapter.setNotify(mList);
                        }
                    }
                });
    }

    private void initView(View mView) {
        // Requires the host to be a LikeCollectActivity. The user ID is read once, here, so it
        // stays fixed until the view is inflated again.
        LikeCollectActivity = ((LikeCollectActivity)fragmentActivity);
        userID = SPUtil.getInstance(fragmentActivity).getUserId();
        mRecyclerView = mView.findViewById(R.id.recyclerview);
        // Three columns; the decoration receives the column count and two spacings, converted from
        // 5dp and 4dp to pixels.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
                DensityUtil.dp2px(fragmentActivity, 5), DensityUtil.dp2px(fragmentActivity, 4)));
        // Returning true consumes touches, blocking scrolling and taps while mIsRefreshing is
        // true.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        refreshLayout = (RefreshLayout)mView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asks the layout to close the header after 2000 whether or not the request has
                // finished; the callbacks below also call finishRefresh.
                refreshLayout.finishRefresh(2000);

                page = 1;
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                // The callbacks name the field as FourDLikeFragment.this.refreshLayout because the
                // onRefresh parameter with the same name hides it inside this listener.
                LikeCollectActivity
                        .getFourDLikeWallPaper(fragmentActivity, userID, page, pageNum, new LikeWallPaperCallback() {
                            @Override
                            public void onFailure(String cause) {
                                FourDLikeFragment.this.refreshLayout.finishRefresh();
                            }

                            @Override
                            public void onSuccess(final BaseBean<WallPaperParallaxData> response) {
                                FourDLikeFragment.this.refreshLayout.finishRefresh();
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                } else if (page == 1) {
                                    mList.clear();
                                }
                                // On a refresh, a reply without data leaves the list cleared, and
                                // the grid is redrawn empty.
                                if (response.getData() == null) {
                                    if (wallPaperLiveAdapter != null) {
                                        wallPaperLiveAdapter.setNotify(mList);
                                    }
                                    return;
                                }
                                mList.addAll(response.getData().getRows());
                                mLatestData = response;
                                if (wallPaperLiveAdapter == null) {
                                    wallPaperLiveAdapter =
                                            new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                                    mRecyclerView.setAdapter(wallPaperLiveAdapter);
                                    wallPaperLiveAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent(fragmentActivity,
                                                    ThreeDActivity.class);
                                            intent.putExtra(KEY_INDEX, position);
                                            intent.putExtra("page", page);
                                            intent.putExtra("type", IntentExtraKeys.TYPE_FOUR_D_LIKE);
                                            intent.putExtra("total", mLatestData.getData().getTotal());
                                            intent.putParcelableArrayListExtra("list", (ArrayList) mList);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    wallPaperLiveAdapter.setNotify(mList);
                                }
                            }
                        });
            }
        });
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Ends the footer animation after 200, without waiting for the request below.
                    refreshLayout.finishLoadMore(200);

                    page++;
                    // Captures the page this request asks for, so the callbacks can tell whether a
                    // refresh or another load-more has moved page since. Example: load-more sends
                    // page 3, then a refresh resets page to 1. The late reply sees 1 < 3 and is
                    // dropped instead of being appended to the refreshed list.
                    final int requestedPage = page;
                    LikeCollectActivity
                            .getFourDLikeWallPaper(fragmentActivity, userID, page, pageNum, new LikeWallPaperCallback() {
                                @Override
                                public void onFailure(String cause) {
                                    FourDLikeFragment.this.refreshLayout.finishRefresh();
                                    // Steps back only if page is unchanged. Example: with requests
                                    // for pages 3 and 4 both pending, a failure of page 3 sees
                                    // page 4 and leaves it as it is.
                                    if (page == requestedPage) {
                                        page--;
                                    }
                                }

                                @Override
                                public void onSuccess(final BaseBean<WallPaperParallaxData> response) {
                                    FourDLikeFragment.this.refreshLayout.finishRefresh();
                                    // A refresh has reset page below the one requested, so these
                                    // rows belong to a list that has been cleared.
                                    if (page < requestedPage) {
                                        return;
                                    }
                                    if (mList == null) {
                                        mList = new ArrayList<>();
                                    } else if (page == 1) {
                                        mList.clear();
                                    }
                                    // An empty or missing page counts as the end. page is stepped
                                    // back so a later load-more asks for the same page again, and
                                    // setNotify redraws the unchanged list.
                                    if (response.getData() == null || response.getData().getRows().isEmpty()) {
                                        if (page == requestedPage) {
                                            page--;
                                        }
                                        if (wallPaperLiveAdapter != null) {
                                            wallPaperLiveAdapter.setNotify(mList);
                                        }
                                        return;
                                    }
                                    mList.addAll(response.getData().getRows());
                                    // Only replies with rows replace mLatestData, so "total" comes
                                    // from the last page that had data.
                                    mLatestData = response;
                                    if (wallPaperLiveAdapter == null) {
                                        wallPaperLiveAdapter =
                                                new RecyclerViewParallaxAdapter(fragmentActivity, mList);
                                        mRecyclerView.setAdapter(wallPaperLiveAdapter);
                                        wallPaperLiveAdapter.setOnItemClick(new RecyclerViewParallaxAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                Intent intent = new Intent(fragmentActivity,
                                                        ThreeDActivity.class);
                                                intent.putExtra(KEY_INDEX, position);
                                                intent.putExtra("page", page);
                                                intent.putExtra("type", IntentExtraKeys.TYPE_FOUR_D_LIKE);
                                                intent.putExtra("total", mLatestData.getData().getTotal());
                                                intent.putParcelableArrayListExtra("list", (ArrayList) mList);
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        wallPaperLiveAdapter.setNotify(mList);
                                    }
                                }
                            });
                }
        });
    }

    /**
     * Returns the same view for the fragment's whole lifetime. A view can have only one parent, so
     * it is removed from its old container first; otherwise attaching it again would throw an
     * IllegalStateException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Inflated without attaching, because the fragment's container adds the returned view
            // itself.
            mView = inflater.inflate(R.layout.fragment_four_d, container, false);
            // initView must run before initData, which needs the host reference, userID,
            // mRecyclerView and refreshLayout that initView sets.
            initView(mView);
            initData();
        }
        return mView;
    }
}
