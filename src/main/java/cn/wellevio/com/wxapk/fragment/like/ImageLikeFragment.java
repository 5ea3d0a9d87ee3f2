/*
 * Shows the signed-in user's liked image wallpapers in a three-column grid, loaded in pages of 12
 * through the host LikeCollectActivity's getHdLikeWallPaper. onAttach must run before
 * onCreateView, because initView takes the host and user ID from the stored activity and then
 * initData fetches page 1. Pulling to refresh resets page to 1 and replaces the list, and loading
 * more increments page and appends rows. Every path fills one shared mList and reuses one adapter.
 * Tapping a cell opens ShowImageActivity with the whole list, the tapped position, the current
 * page and the server total.
 */
package cn.wellevio.com.wxapk.fragment.like;

import app.wallpaper.WallpaperConfig;

import callback.HdLikeCallback;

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
import cn.wellevio.com.wxapk.adapter.wallpaper.RecyclerViewImageAdapter;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.others.rewriteview.WrapContentGridLayoutManager;
import cn.wellevio.com.wxapk.others.utils.GridSpaceItemDecoration;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.show.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.RefreshListener;

import androidutil.DisplayUtils;

import app.refresh.api.RefreshLayout;

/**
 * 描述:  收藏图片壁纸
 */
public class ImageLikeFragment extends Fragment {

	/**
	 * Root view built once per fragment instance and returned again on later onCreateView calls,
	 * so the grid and its loaded rows survive the view being recreated.
	 */
	private View mView;

	/**
	 * The one list shared by the adapter, the three load paths and the image viewer: page-1
	 * results replace its contents and later pages are appended to it.
	 */
	private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
	private RecyclerViewImageAdapter wallPaperHdAdapter;
	private RecyclerView mRecyclerView;
	/**
	 * Read only by the touch listener below; while it is true, touches on the grid are consumed.
	 */
	private boolean mIsRefreshing;

	private RefreshLayout refreshLayout;
	private FragmentActivity fragmentActivity;
	/**
	 * pageNum is the page size sent with every request; page is 1-based and shared by the refresh,
	 * load-more and click handlers.
	 */
	private int pageNum=12 ;
	private int page=1 ;

	private LikeCollectActivity likeCollectActivity	  ;

	private String userID;
	/**
	 * Body of the latest successful response, kept so a click can send its total to the viewer.
	 */
	private WallPaperImageData mData;

	private static final String KEY_INDEX = "index";

	/**
	 * Initial fetch with page still 1; mList is null here, so the success path creates the list
	 * and the adapter.
	 */
	private void initData() {
		likeCollectActivity.getHdLikeWallPaper(fragmentActivity, userID, page, pageNum, new HdLikeCallback() {
			@Override
			public void hdLikeFinishedFailed(String message) {
				refreshLayout.finishRefresh();
			}

			@Override
			public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> result) {

				refreshLayout.finishRefresh();

				// Only page 1 clears the list, so a refresh replaces the rows while page 2 and
				// later append: with 12 rows shown, a page-2 response of 12 rows gives 24.
				if(mList==null){
					mList = new ArrayList<>();
				}else{
					if(page==1){
						mList.clear();
					}
				}
				mData = result.getData();
				mList.addAll(result.getData().getRows());
				// The adapter and its click listener are created on the first successful load;
				// every later load passes the same list to setNotify instead of creating another
				// adapter.
				if (wallPaperHdAdapter == null) {
					wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
					mRecyclerView.setAdapter(wallPaperHdAdapter);
					wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
							intent.putExtra("index", position);
							intent.putExtra("page", page);
							intent.putExtra("type", WallpaperConfig.requestCode2);
							intent.putExtra("total", mData.getTotal());
							intent.putParcelableArrayListExtra("list", (ArrayList) mList);
							startActivity(intent);
						}
					});
				} else {
					wallPaperHdAdapter.setNotify(mList);
				}

			}
		});


	}

	private void initView(View view) {
		// The host must be a LikeCollectActivity or this cast throws, and fragmentActivity is only
		// set once onAttach has run.
		likeCollectActivity = (LikeCollectActivity) this.fragmentActivity;
		userID = SPUtil.getInstance(this.fragmentActivity).getUserId();
		mRecyclerView = view.findViewById(R.id.recyclerview);
		mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(fragmentActivity, 3
				, RecyclerView.VERTICAL, false));
		mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3,
				DisplayUtils.dpToPx(fragmentActivity, 5),
				DisplayUtils.dpToPx(fragmentActivity, 4)));

		// Returning true swallows the touch while mIsRefreshing is set; returning false lets the
		// grid scroll and handle clicks normally.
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
		// This handler resets page to 1 before fetching, so a pull on the layout reloads the first
		// page and its success path clears the old rows.
		refreshLayout.setOnRefreshListener(new LoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refresh) {
				refresh.finishRefresh(2000);
				page=1 ;
				if(mList==null){
					mList = new ArrayList<>();
				}

				likeCollectActivity.getHdLikeWallPaper(fragmentActivity, userID, page, pageNum, new HdLikeCallback() {
					@Override
					public void hdLikeFinishedFailed(String message) {
						refreshLayout.finishRefresh();
					}

					@Override
					public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> result) {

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

						if (wallPaperHdAdapter == null) {

							wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
							mRecyclerView.setAdapter(wallPaperHdAdapter);

							wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
									intent.putExtra("index", position);
									intent.putExtra("page", page);
									intent.putExtra("type", WallpaperConfig.requestCode2);
									intent.putExtra("total", mData.getTotal());
									intent.putParcelableArrayListExtra("list", (ArrayList) mList);
									startActivity(intent);
								}
							});
						} else {

							wallPaperHdAdapter.setNotify(mList);
						}

					}
				});

			}
		});

		// This handler advances to the next page and fetches it, appending its rows on success.
		refreshLayout.setOnLoadMoreListener(new RefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refresh) {

				refresh.finishLoadMore(200);
				page+=1;
				// Snapshot of the page this request asked for, compared with page in the callbacks
				// to detect that a refresh or another load moved it meanwhile.
				final int requestPage = page;

				likeCollectActivity.getHdLikeWallPaper(fragmentActivity, userID, page, pageNum, new HdLikeCallback() {
					@Override
					public void hdLikeFinishedFailed(String message) {
						refreshLayout.finishRefresh();
						// The page is stepped back only if nothing has changed it since the
						// request, so the same page is asked for next time; if a refresh has
						// already reset it to 1, it is left alone.
						if (page == requestPage) {
							page-=1;
						}
					}

					@Override
					public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> result) {

						refreshLayout.finishRefresh();
						// Drops a response that a refresh has overtaken: if page 3 was requested
						// and a pull then reset page to 1, 1 < 3 and the page-3 rows are not
						// appended to the fresh list.
						if (page < requestPage) {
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
						if (wallPaperHdAdapter == null) {

							wallPaperHdAdapter = new RecyclerViewImageAdapter(fragmentActivity, mList);
							mRecyclerView.setAdapter(wallPaperHdAdapter);


							wallPaperHdAdapter.setOnItemClick(new RecyclerViewImageAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									Intent intent = new Intent(fragmentActivity, ShowImageActivity.class);
									intent.putExtra("index", position);
									intent.putExtra("page", page);
									intent.putExtra("type", WallpaperConfig.requestCode2);
									intent.putExtra("total", mData.getTotal());
									intent.putParcelableArrayListExtra("list", (ArrayList) mList);
									startActivity(intent);
								}
							});
						} else {

							wallPaperHdAdapter.setNotify(mList);
						}

					}
				});

			}
		});

	}


	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Stores the host for initView, for the adapter and for building intents; the cast assumes
		// the fragment is attached to a FragmentActivity.
		this.fragmentActivity = (FragmentActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A view kept from an earlier call is detached from its old parent before being returned,
		// because a view that still has a parent cannot be added to the new container; initView
		// and initData run only on the first inflation.
		if (mView != null) {
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		} else {
			mView = inflater.inflate(R.layout.fragment_hd_like, container, false);
			initView(mView);
			initData();
		}
		return mView;
	}
}
