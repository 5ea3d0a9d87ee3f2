/*
 * Lists the signed-in user's liked live (video) wallpapers in a three-column grid, fetched 12 at a
 * time through the host LikeCollectActivity's getLiveLikeWallPaper. After onAttach stores the
 * host, the first onCreateView inflates the layout, sets up the grid and refresh handlers in
 * initView, and loads page 1 in initData. A refresh sets page back to 1 and replaces the rows,
 * while load-more advances page and appends. All three paths share one mList and one adapter.
 * Tapping a cell opens VideoShowActivity with that list, the tapped index, the page and the total
 * reported by the server.
 */
package cn.wellevio.com.wxapk.fragment.like;

import app.wallpaper.WallpaperConfig;

import callback.LiveLikeCallback;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.LikeCollectActivity;
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewAdapter;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.show.VideoShowActivity;

import java.util.ArrayList;
import java.util.List;

import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

import androidutil.DisplayUtils;

import app.refresh.api.RefreshLayout;

/**
 * 描述:      视频
 */
public class LiveLikeFragment extends Fragment {

	/**
	 * Inflated once and reused, so recreating the fragment's view keeps the loaded rows instead of
	 * fetching again.
	 */
	private View mView;
	/**
	 * Single backing list handed to the adapter and, on a tap, to the video viewer; it is cleared
	 * only when a page-1 response arrives.
	 */
	private List<WallPaperData.WallPagerRowsItemData> mList;
	private RecyclerViewAdapter wallPaperAdapter;
	private RecyclerView mRecyclerView;
	/**
	 * Consulted only by the grid's touch listener; when true, touches are consumed before the grid
	 * sees them.
	 */
	private boolean mIsRefreshing;

	private RefreshLayout refreshLayout;
	private FragmentActivity fragmentActivity;
	/**
	 * Every request asks for pageNum rows of page number page, counted from 1.
	 */
	private int pageNum=12 ;
	private int page=1 ;

	private LikeCollectActivity likeCollectActivity	  ;

	private String userID;
	/**
	 * Latest response body; only its total is read, when a cell is tapped.
	 */
	private WallPaperData mData;

	private static final String KEY_INDEX = "index";

	/**
	 * First load at page 1; since mList is still null, the success path creates it and builds the
	 * adapter.
	 */
	private void initData() {
		likeCollectActivity.getLiveLikeWallPaper(fragmentActivity, userID, page, pageNum, new LiveLikeCallback() {
			@Override
			public void liveLikeFinishedFailed(String message) {
				refreshLayout.finishRefresh();
			}

			@Override
			public void liveLikeFinishedSuccess(BaseBean<WallPaperData> result) {

				refreshLayout.finishRefresh();
				// Clearing happens only for page 1: after a refresh the 12 new rows replace
				// everything, while a page-2 response adds its rows after the existing 12.
				if(mList==null){
					mList = new ArrayList<>();
				}else{
					if(page==1){
						mList.clear();
					}
				}
				mData = result.getData();
				mList.addAll(result.getData().getRows());
				// The click listener is attached only when the adapter is created; later responses
				// refresh that adapter through setNotify with the same list.
				if (wallPaperAdapter == null) {
					wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
					mRecyclerView.setAdapter(wallPaperAdapter);

					wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.ItemClickListener() {
						@Override
						public void onItemClick(int position) {
							Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
							intent.putExtra("index", position);
							intent.putExtra("page", page);
							intent.putExtra("type", WallpaperConfig.requestCode2);
							intent.putExtra("total", mData.getTotal());
							intent.putParcelableArrayListExtra("list", (ArrayList) mList);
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
		});



	}

	private void initView(View view) {
		// Needs onAttach to have set fragmentActivity, and the host must be a LikeCollectActivity
		// for this cast to succeed.
		likeCollectActivity = (LikeCollectActivity) this.fragmentActivity;
		userID = SPUtil.getInstance(this.fragmentActivity).getUserId();
		mRecyclerView = view.findViewById(R.id.recyclerview);
		mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3
				, RecyclerView.VERTICAL, false));
		mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
				DisplayUtils.dpToPx(fragmentActivity, 5),
				DisplayUtils.dpToPx(fragmentActivity, 4)));

		// While mIsRefreshing holds, the grid ignores touches; otherwise they pass through
		// unchanged.
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mIsRefreshing) {
					return true;
				} else {
					return false;
				}
			}
		});

		refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
		// Resets page to 1 and fetches it, so this pull handler reloads from the start and the
		// success path swaps out the old rows.
		refreshLayout.setOnRefreshListener(new LoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refresh) {
				refresh.finishRefresh(2000);
				page=1 ;
				if(mList==null){
					mList = new ArrayList<>();
				}

				likeCollectActivity.getLiveLikeWallPaper(fragmentActivity, userID, page, pageNum, new LiveLikeCallback() {
					@Override
					public void liveLikeFinishedFailed(String message) {
						refreshLayout.finishRefresh();
					}

					@Override
					public void liveLikeFinishedSuccess(BaseBean<WallPaperData> result) {

						refreshLayout.finishRefresh();

						if(mList==null){
							mList = new ArrayList<>();
						}else{
							if(page==1){
								mList.clear();
							}
						}

						mData = result.getData();
						mList.addAll(result.getData().getRows());

						if (wallPaperAdapter == null) {

							wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
							mRecyclerView.setAdapter(wallPaperAdapter);

							wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.ItemClickListener() {
								@Override
								public void onItemClick(int position) {
									Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
									intent.putExtra("index", position);
									intent.putExtra("page", page);
									intent.putExtra("type", WallpaperConfig.requestCode2);
									intent.putExtra("total", mData.getTotal());
									intent.putParcelableArrayListExtra("list", (ArrayList) mList);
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
				});

			}
		});

		// Moves page forward by one and fetches that page so its rows are appended.
		refreshLayout.setOnLoadMoreListener(new RefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refresh) {

				refresh.finishLoadMore(200);
				page+=1;
				// Page this request asked for, used by the callbacks to tell whether page has
				// since been reset or advanced.
				final int requestPage = page;

				likeCollectActivity.getLiveLikeWallPaper(fragmentActivity, userID, page, pageNum, new LiveLikeCallback() {
					@Override
					public void liveLikeFinishedFailed(String message) {
						refreshLayout.finishRefresh();
						// On failure the page number is rolled back so the next load-more retries
						// it, but only if page still equals the requested value; after a refresh
						// to 1 it stays at 1.
						if(page==requestPage){
							page-=1;
						}
					}

					@Override
					public void liveLikeFinishedSuccess(BaseBean<WallPaperData> result) {

						refreshLayout.finishRefresh();
						// Discards an outdated response: a page-4 request overtaken by a refresh
						// sees page 1 < 4 and returns, so old rows never land after the fresh
						// first page.
						if(page<requestPage){
							return;
						}

						if(mList==null){
							mList = new ArrayList<>();
						}else{
							if(page==1){
								mList.clear();
							}
						}
						mData = result.getData();
						mList.addAll(result.getData().getRows());
						if (wallPaperAdapter == null) {

							wallPaperAdapter = new RecyclerViewAdapter(fragmentActivity, mList);
							mRecyclerView.setAdapter(wallPaperAdapter);

							wallPaperAdapter.setOnItemClick(new RecyclerViewAdapter.ItemClickListener() {
								@Override
								public void onItemClick(int position) {
									Intent intent = new Intent(fragmentActivity, VideoShowActivity.class);
									intent.putExtra("index", position);
									intent.putExtra("page", page);
									intent.putExtra("type", WallpaperConfig.requestCode2);
									intent.putExtra("total", mData.getTotal());
									intent.putParcelableArrayListExtra("list", (ArrayList) mList);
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
				});

			}
		});

	}


	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Saved for later view setup, requests and intents; a non-FragmentActivity host would fail
		// this cast.
		this.fragmentActivity = (FragmentActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A cached view still attached to a previous container is removed from it first, since a
		// view with a parent cannot be placed in the new one; setup and the first fetch happen
		// only when the view is first inflated.
		if (mView != null) {
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		} else {
			mView = inflater.inflate(R.layout.fragment_live_like, container, false);
			initView(mView);
			initData();
		}
		return mView;
	}
}
