/*
 * Shows a vertically swiped, full-screen feed of video wallpapers that starts at the item tapped
 * on an earlier screen. One shared VideoView plays inside whichever page is selected, and the user
 * can like, remark on, share, download or set the current video as wallpaper. The starting list,
 * page number, filter type and total arrive in the launch Intent; initView either shows them at
 * once or first fetches the next page, and later pages are requested from the presenter when the
 * user drags past the last page. Presenter results come back through the VideoShowView callbacks,
 * which append to mVideoList (the adapter's backing list) and reset the paging flags. Download and
 * set-as-wallpaper run in a fixed order: count the download, optionally require a fully watched
 * reward ad, obtain media or storage permission, download through the presenter, then act on the
 * file in downLoadSuccess.
 */
package cn.wellevio.wxapk.show;

import constant.IntentExtraKeys;

import reward.RewardInfo;

import presenter.VideoShowPresenter;

import contract.VideoShowView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.adapter.wallpaper.VideoAdapter;
import cn.wellevio.wxapk.base.VideoBaseActivity;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.LikeBean;
import cn.wellevio.wxapk.bean.WallPaperData;
import cn.wellevio.wxapk.others.utils.SPUtil;
import cn.wellevio.wxapk.others.utils.widget.TikTokController;
import cn.wellevio.wxapk.others.utils.widget.VerticalViewPager;
import cn.wellevio.wxapk.others.view.KbWithWordsCircleProgressBar;
import cn.wellevio.wxapk.others.wallpaper.VideoWallpaper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.permission.kit.PermissionKit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import message.MessageUtil;

import permission.PermissionCallback;

import helper.FeedbackHelper;
import helper.IosAlertDialog;
import helper.NetworkUtil;
import helper.StatusBarHelper;

import preload.ImagePreloader;
import preload.PreloadLifecycle;

import listener.PlayStateListener;

import dialog.UnlockAlertDialog;

import render.TextureRenderFactory;

import logging.LogUtil;

import loading.LoadingHelper;

import xyz.doikdk.videoplayer.player.VideoView;

/**
 * mVideoView and mPresenter are not declared here and come from VideoBaseActivity; mPresenter is
 * built from createPresenter, and mVideoView is assigned in initVideoView.
 */
public class VideoShowActivity extends VideoBaseActivity<VideoView, VideoShowView, VideoShowPresenter> implements VideoShowView, View.OnClickListener {

    /**
     * Vertical pager holding one page per entry of mVideoList; its current item is the video that
     * plays.
     */
    private VerticalViewPager mViewPager;
    /**
     * Adapter over mVideoList; the list object itself is shared, so addData only has to append and
     * notify.
     */
    private VideoAdapter mTiktok2Adapter;
    /**
     * Controller attached to the single VideoView; startPlay adds the selected page's overlay view
     * to it.
     */
    private TikTokController mController;

    /**
     * Position of the page whose container currently holds the VideoView. It starts at 0, and
     * onPageSelected skips startPlay when the newly selected page equals it.
     */
    private int mCurPos;
    /**
     * Loaded from preferences and set back to zero by initData when more than a day has passed
     * since the last onDestroy.
     */
    private int nativeClickCount;
    /**
     * Preloader for video content; it supplies the proxy URLs used for playback and is paused
     * while the pager is moving.
     */
    private ImagePreloader mPreloadManager;
    /**
     * Intent extra holding the position of the tapped item in the passed list.
     */
    private static final String KEY_INDEX = "index";
    private ImageView ivDelete;
    private ImageView ivRemarked;
    private ImageView ivLike;
    private ImageView ivSetBg;
    private ImageView ivShare;
    private ImageView ivDownload;
    private TextView tvLike;
    private TextView tvRemarked;
    /**
     * True only while the initial page fetch made from initView is pending; the query callbacks
     * then merge the fetched rows with the Intent list before anything is shown.
     */
    private boolean isFirstLoad;

    /**
     * List received in the Intent; on the first-load path, fetched rows are appended to it before
     * it is copied into mVideoList.
     */
    private List<WallPaperData.WallPagerRowsItemData> mList;
    /**
     * Backing list of the adapter and the source of ids, URLs and like counts for every page
     * position.
     */
    private List<WallPaperData.WallPagerRowsItemData> mVideoList = new ArrayList<>();
    /**
     * Ad gate for the selected item: when it equals 1, downloading or setting wallpaper first
     * needs a completed reward ad. startPlay refreshes it for each selected page.
     */
    private int adshowStatus = 1;
    /**
     * Page size sent with each query, and used with page to decide whether more rows remain.
     */
    private int pageNum = 21;
    /**
     * Last page number requested. initView starts from the Intent's value, each load-more
     * increments it, and a failed query decrements it again.
     */
    private int page = 1;
    private UnlockAlertDialog unLockAlertDialog;
    private IosAlertDialog iosAlertDialog;
    /**
     * Whether a user id was present; while false, onResume fetches the like status once an id
     * appears.
     */
    private boolean isFirstLogined = false;
    /**
     * Position of the tapped item in mList, and the first page shown.
     */
    private int index;
    /**
     * Id of the wallpaper on the selected page, used for likes, remarks, download counting and
     * like-status matching.
     */
    private int detailId;
    private VideoWallpaper mVideoWallpaper;
    private FrameLayout mCircleProgressLayout;
    private KbWithWordsCircleProgressBar mCircleProgress;
    /**
     * Filter parameters forwarded unchanged from the Intent to the presenter queries.
     */
    private int selectFirstTypeNum = 1;
    private int selectPosition = 0;
    private int type = 1;
    /**
     * URL handed to downloadWallpaper. It starts as the raw URL of the tapped item and is replaced
     * by the preloader's proxy URL each time startPlay runs.
     */
    private String url = "";
    private int coinCount = 0;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Request body for like and unlike; its id follows the selected page and its status mirrors
     * the like icon.
     */
    private LikeBean likeBean;
    private int sex = 2;
    private int age = 2;
    /**
     * Last like-status payload received from the presenter.
     */
    private LikeBean likeStatusBean;
    /**
     * Category id-to-name maps read from preferences and handed to the adapter.
     */
    private HashMap<Integer, String> firstCategoryHashMap = new HashMap<>();
    private HashMap<Integer, String> SecondCategoryHashMap = new HashMap<>();
    /**
     * Total number of rows available, from the Intent; load-more stops once page * pageNum reaches
     * it.
     */
    private int totalSize = 0;


    /**
     * Level number for the TYPE_WALLPAPER_LEVEL queries; which of the two is filled depends on
     * wallpapertypeLevel, and -1 means the extra was absent.
     */
    public int wallNumByFirstLevelNum = -1;
    public int wallNumBySecondLevelNum = -1;
    private int wallpapertypeLevel = -1;
    private String searchContent = "";
    private Context mContext;
    private String userID;
    /**
     * True while the last page of mVideoList is selected; set in onPageSelected and cleared when a
     * load-more succeeds.
     */
    private boolean isLastPage = false;
    /**
     * True only while a drag is in progress.
     */
    private boolean isDragPage = false;
    /**
     * Allows one load-more request at a time; cleared when a request is sent and set again by the
     * success and failure callbacks.
     */
    private boolean canJumpPage = true;

    @Override
    public void initView() {
        super.initView();
        // Code id for the reward video slot, read here so it exists before any ad can be
        // requested.
        mMediaId = getResources().getString(R.string.reward_media_video_id);
        // mContext and the category maps must be set before initViewPager, because the adapter
        // constructor receives them.
        mContext = this;
        nativeClickCount = SPUtil.getInstance(VideoShowActivity.this).getNativeClickCount();
        firstCategoryHashMap = SPUtil.getInstance(mContext).getFirstCategoryNames();
        SecondCategoryHashMap = SPUtil.getInstance(mContext).getSecondCategoryNames();

        setStatusBarTransparent();
        // initViewPager also looks up ivDelete, ivRemarked and ivLike, so it must run before
        // initOnClick attaches listeners to them.
        initViewPager();
        initVideoView();
        mVideoWallpaper = new VideoWallpaper();

        // An empty id means no logged-in user.
        userID = SPUtil.getInstance(mContext).getUserId();
        if (userID.isEmpty()) {
            isFirstLogined = false;
        } else {
            isFirstLogined = true;
        }

        tvLike = findViewById(R.id.tv_like);
        ivSetBg = findViewById(R.id.iv_set_bg);
        ivShare = findViewById(R.id.iv_share);
        ivDownload = findViewById(R.id.iv_download);

        mPreloadManager = ImagePreloader.getInstance(this);
        likeBean = new LikeBean();

        // An empty or non-numeric id makes parseInt throw; the exception is caught and likeBean
        // keeps no user id.
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {
        }
        Intent intent = getIntent();
        // type selects which presenter query fetches further pages; the search text is read only
        // for TYPE_SEARCH.
        type = intent.getIntExtra("type", 1);
        if (type == IntentExtraKeys.TYPE_SEARCH) {
            searchContent = intent.getStringExtra("searchContent");
        }
        // Level 1 fills wallNumByFirstLevelNum and level 2 fills wallNumBySecondLevelNum from the
        // same extra; any other level leaves both at -1, and no level query is made.
        wallpapertypeLevel = intent.getIntExtra(IntentExtraKeys.EXTRA_WALLPAPER_LEVEL, -1);
        if (wallpapertypeLevel == 1) {
            wallNumByFirstLevelNum = intent.getIntExtra(IntentExtraKeys.EXTRA_WALL_NUM, -1);
        }
        if (wallpapertypeLevel == 2) {
            wallNumBySecondLevelNum = intent.getIntExtra(IntentExtraKeys.EXTRA_WALL_NUM, -1);
        }
        index = intent.getIntExtra(KEY_INDEX,0);
        // The list must be present and index must fall inside it, because mList.get(index) below
        // is read without a check.
        mList = intent.getParcelableArrayListExtra("list");
        url = mList.get(index).getUrl();

        // The Intent's page is the last page the caller already loaded.
        page = intent.getIntExtra("page", 1);
        selectFirstTypeNum = intent.getIntExtra("selectFirstTypeNum", 1);
        selectPosition = intent.getIntExtra("selectPosition", 0);
        sex = intent.getIntExtra("sex", 2);
        age = intent.getIntExtra("age", 2);
        totalSize = intent.getIntExtra("total", 0);

        detailId = mList.get(index).getId();
        adshowStatus = mList.get(index).getAdShowStatus();
        mCircleProgressLayout = findViewById(R.id.fl_circle_progress);
        mCircleProgress = findViewById(R.id.circle_progress);


        // Reports one view of the tapped wallpaper each time this screen is created.
        upLoadWatchNum(detailId,sex,age);
        // When the tapped item is the last one loaded, the next page is fetched before anything is
        // shown, so there is a page to swipe to. Example: with 21 items and index 20, page + 1 is
        // requested, and the pager is filled in queryWallPaperSuccess or restoreAfterQueryFailed.
        // A one-item list is shown at once instead, with page already incremented.
        if (index == mList.size() - 1) {
            isFirstLoad = true;
            page++;
            if (mList.size()==1){
                isFirstLoad = false;
                addData(mList);
                mViewPager.setCurrentItem(index);
                // post delays startPlay until the pager has created its pages; startPlay looks for
                // the target page among the pager's child views and changes nothing if none is
                // attached.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(index);
                    }
                });
            }else {
                // Exactly one query is chosen by type; an unmatched type, or a level query whose
                // number is -1, sends no request, so nothing is added to the pager.
                if (type == IntentExtraKeys.TYPE_FIRST_CATEGORY) {
                    mPresenter.queryWallPaperByFirstCategory(mContext, selectFirstTypeNum, page, pageNum, age, sex);
                } else if (type == IntentExtraKeys.TYPE_USER) {
                    mPresenter.queryWallPaperByUser(mContext, userID, page, pageNum);
                } else if (type == IntentExtraKeys.TYPE_WALLPAPER_LEVEL) {
                    if (wallpapertypeLevel == 1 && wallNumByFirstLevelNum != -1) {
                        mPresenter.queryWallPaperByFirstLevel(mContext, selectPosition, wallNumByFirstLevelNum, page, pageNum, age, sex);
                    }
                    if (wallpapertypeLevel == 2 && wallNumBySecondLevelNum != -1) {
                        mPresenter.queryWallPaperBySecondLevel(mContext, selectPosition, wallNumBySecondLevelNum, page, pageNum, age, sex);
                    }
                } else if (type == IntentExtraKeys.TYPE_TAG) {
                    mPresenter.queryWallPaperByTag(mContext, selectPosition, page, pageNum, age, sex);
                } else if (type == IntentExtraKeys.TYPE_SEARCH) {
                    mPresenter.queryWallPaperBySearch(mContext, searchContent, page, pageNum);
                }
            }

        } else {
            // The tapped item is not last, so the given rows are enough: show them, jump to the
            // tapped item, then start it once the pages are laid out.
            isFirstLoad = false;
            addData(mList);
            mViewPager.setCurrentItem(index);
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay(index);
                }
            });
        }

        initOnClick();
        // Runs after setup and only touches the native click count when the stored time is more
        // than a day old.
        initData();


    }

    private void upLoadWatchNum(int id,int sex,int age) {
        // Sends the watch count for one wallpaper with the viewer's sex, age group and current
        // user id.
        mPresenter.uploadWatchNum(mContext,id,sex,age,userID);
    }

    private void initData() {
        // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000). The stored time is written
        // in onDestroy, so a screen reopened 25 hours after the last one closed resets the count
        // to 0 and saves it, while one reopened after 2 hours keeps the stored count.
        if (System.currentTimeMillis() - SPUtil.getInstance(mContext).getSystemTime() > 24 * 60 * 60 * 1000) {
            nativeClickCount = 0;
            SPUtil.getInstance(mContext).setNativeClickCount(nativeClickCount);
        }
    }

    private void initOnClick() {
        // The activity is the listener for all six buttons, and onClick dispatches on the view id.
        ivDelete.setOnClickListener(this);
        ivRemarked.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivSetBg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
    }

    private void initVideoView() {
        // One VideoView is shared by all pages; startPlay moves it into the selected page rather
        // than creating one per page. Looping keeps the preview repeating.
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TextureRenderFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        ivDelete = findViewById(R.id.iv_delete);
        ivRemarked = findViewById(R.id.iv_remarked);
        tvRemarked = findViewById(R.id.tv_remarked);
        ivLike = findViewById(R.id.iv_like);
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side of the current one attached, which limits how many
        // children startPlay scans.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter receives mVideoList itself, so rows that addData appends become visible
        // after notifyDataSetChanged.
        mTiktok2Adapter = new VideoAdapter(mVideoList, mContext, isDebug(), firstCategoryHashMap, SecondCategoryHashMap);
        mTiktok2Adapter.setOnItemClick(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String remark) {
                // Called with a page position and the remark text typed on that page. The
                // position's id replaces detailId before the remark is sent, and empty text shows
                // a toast without sending anything.
                try {
                    detailId = mVideoList.get(position).getId();
                    if (remark.isEmpty()) {
                        MessageUtil.showToast("不能为空");
                        return;
                    }
                    mPresenter.remark(mContext, detailId, remark);
                } catch (Exception e) {

                }
            }
        });
        mViewPager.setAdapter(mTiktok2Adapter);

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //监听ViewPager切换
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page that was current when the last drag started; later scroll positions are
            // compared with it to choose the preload direction.
            private int lastPosition;
            // True when the last scroll moved toward lower positions; passed to the preloader
            // together with mCurPos.
            private boolean preloadDownward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // isDragPage is true only in the DRAGGING state, so settling after a fling does
                // not count toward load-more.
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPosition = mViewPager.getCurrentItem();
                }
                // Preloading is paused while the pager drags or settles and resumed around the
                // playing position once it is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, preloadDownward);
                } else {
                    mPreloadManager.pausePreload(mCurPos, preloadDownward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Load-more trigger. It fires only while the user drags on the last page with zero
                // pixel offset, meaning the drag tried to go past the end. canJumpPage allows one
                // request per load; the query callbacks set it back to true.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false;
                    // More rows remain only when totalSize exceeds the rows covered by the pages
                    // already requested. Example: totalSize 50 and pageNum 21 with page 2 covers
                    // 42 rows, so page 3 is requested; at page 3 it covers 63, so nothing is sent.
                    // canJumpPage then stays false, and later drags send nothing either.
                    if (totalSize > page * pageNum) {
                        page++;
                        if (type == IntentExtraKeys.TYPE_FIRST_CATEGORY) {
                            mPresenter.queryWallPaperByFirstCategory(mContext, selectFirstTypeNum, page, pageNum, age, sex);
                        } else if (type == IntentExtraKeys.TYPE_USER) {
                            mPresenter.queryWallPaperByUser(mContext, userID, page, pageNum);
                        } else if (type == IntentExtraKeys.TYPE_WALLPAPER_LEVEL) {
                            if (wallpapertypeLevel == 1 && wallNumByFirstLevelNum != -1) {
                                mPresenter.queryWallPaperByFirstLevel(mContext, selectPosition, wallNumByFirstLevelNum, page, pageNum, age, sex);
                                // Returning here skips the preloadDownward update for this scroll
                                // callback; the first-category, user and search branches fall
                                // through to that update instead.
                                return;
                            }
                            if (wallpapertypeLevel == 2 && wallNumBySecondLevelNum != -1) {
                                mPresenter.queryWallPaperBySecondLevel(mContext, selectPosition, wallNumBySecondLevelNum, page, pageNum, age, sex);
                                return;
                            }
                        } else if (type == IntentExtraKeys.TYPE_TAG) {
                            mPresenter.queryWallPaperByTag(mContext, selectPosition, page, pageNum, age, sex);
                            return;
                        } else if (type == IntentExtraKeys.TYPE_SEARCH) {
                            mPresenter.queryWallPaperBySearch(mContext, searchContent, page, pageNum);
                        }
                    } else {
                        Log.e("onPageScrolled", "totalSize:" + totalSize + "pageNum:" + pageNum + "page:" + page);
                        return;
                    }

                }

                // Recomputed on every scroll callback that reaches this line.
                preloadDownward = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Recomputed on every selection against the current list size, so appended rows
                // make the same position no longer last.
                isLastPage = position == mVideoList.size() - 1;


                // Selecting the page that already plays does not restart it.
                if (position == mCurPos) {
                    return;
                } else {
                    startPlay(position);
                }
            }
        });
    }

    private void startPlay(int position) {


        // Scans the attached pages for the one whose ViewHolder, stored as the page view's tag,
        // records the requested position. If no attached page matches, nothing changes, including
        // mCurPos.
        int i = 0;
        int childCount = mViewPager.getChildCount();
        while (i < childCount) {
            View itemView = mViewPager.getChildAt(i);
            VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position == position) {
                detailId = mVideoList.get(position).getId();
                adshowStatus = mVideoList.get(position).getAdShowStatus();
                // Like status for the new item is requested first; getLikeStatusSuccess ignores a
                // reply whose id no longer matches detailId.
                mPresenter.getLikeStatus(mContext, userID, detailId);
                // The shared player is released before it receives the new URL and is placed into
                // the new page.
                mVideoView.release();
                StatusBarHelper.setFullScreen(mVideoView);
                likeBean.setId(detailId);
                // The count shown comes from the list row; LikeSuccess later adjusts this text by
                // one without changing the row.
                tvLike.setText(String.valueOf(mVideoList.get(position).getLikeCount()));
                WallPaperData.WallPagerRowsItemData videoBean = mVideoList.get(position);
                // Playback goes through the preloader's proxy URL, and url keeps that value for a
                // later download.
                String playUrl = mPreloadManager.getProxyUrl(videoBean.getUrl());
                url = playUrl;
                LogUtil.d("startPlay: " + "position: " + position + "  url: " + playUrl);
                Log.e("playUrl", url);
                mVideoView.setUrl(playUrl);
                // The page's overlay view is added to the controller, then the player is inserted
                // at index 0 of the page container, so it is drawn beneath the container's other
                // children.
                mController.addControlComponent(viewHolder.tiktokView, true);
                viewHolder.container.addView(mVideoView, 0);
                mVideoView.OooOo0(new PlayStateListener() {
                    @Override
                    public void onStateChanged() {
                    }
                });
                // mCurPos changes only once the player is attached, so onPageSelected and the
                // preloader see the page that actually plays.
                mCurPos = position;
                break;
            }
            i++;
        }
    }

    @Override
    public VideoShowPresenter createPresenter() {
        return new VideoShowPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_show;
    }

    @Override
    public int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is read again because a login may have happened while this screen was in the
        // background.
        userID = SPUtil.getInstance(mContext).getUserId();
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {
        }
        // Fetches like status only for a user who was logged out when the screen started and is
        // logged in now; getLikeStatusSuccess then sets isFirstLogined, so this runs once.
        if (!isFirstLogined && !userID.isEmpty()) {
            mPresenter.getLikeStatus(mContext, userID, detailId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close time saved here is what initData compares against the next time the screen is
        // created.
        SPUtil.getInstance(mContext).setSystemTime(System.currentTimeMillis());
        mPreloadManager.release();
        PreloadLifecycle.release(this);


        // Destroys the mediation manager of the last loaded reward ad, if an ad was loaded.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_remarked:
                // Sends an empty remark for detailId; the reply is shown as a toast by
                // remarkSuccess or remarkFailed.
                mPresenter.remark(mContext, detailId, "");
                break;
            case R.id.iv_like:
                // The status is flipped before the request, so a second tap sends the opposite
                // value, and LikeFailed flips it back. Example: status 1 (liked) sends status 0 to
                // unlike. A status other than 0 or 1 sends nothing.
                if (likeBean.getStatus() == 1) {
                    likeBean.setStatus(0);
                    likeBean.setSex(sex);
                    likeBean.setAge(age);
                    mPresenter.likeWallpaper(mContext, likeBean);
                } else if (likeBean.getStatus() == 0) {
                    likeBean.setStatus(1);
                    likeBean.setSex(sex);
                    likeBean.setAge(age);
                    mPresenter.likeWallpaper(mContext, likeBean);
                }


                break;
            case R.id.iv_set_bg:
                // Without a network connection, nothing is counted or downloaded.
                if (!NetworkUtil.isConnected(mContext)) {
                    FeedbackHelper.showToast(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                // The download is counted before the ad gate, so it is recorded even if the user
                // cancels the ad dialog.
                mPresenter.countDownload(mContext, detailId, userID);
                if (adshowStatus == 1) {
                    // Clears any reward from an earlier ad, so only an ad watched for this request
                    // unlocks it.
                    rewardAmount = 0;
                    Log.d("TAG", "弹广告");
                    // The dialog is reused until cancel sets it to null; the setters below rewrite
                    // its texts and buttons each time.
                    if (unLockAlertDialog == null) {
                        unLockAlertDialog = UnlockAlertDialog.create(mContext);
                    }
                    unLockAlertDialog.setTitle(getResources().getString(R.string.prompt))
                            .setMessage(getResources().getString(R.string.watch_ad))
                            .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    // The chosen action travels through the ad listeners to
                                    // downOrSetBgPermission when the ad closes.
                                    loadRewardVideoAd(IntentExtraKeys.ACTION_SET_BG);
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unLockAlertDialog = null;
                                }
                            }).show();
                } else {
                    // Items without the ad gate go straight to the permission step.
                    downOrSetBgPermission(IntentExtraKeys.ACTION_SET_BG);
                    Log.d("TAG", "设置壁纸");
                }

                break;
            case R.id.iv_share:
                // Shares fixed text from resources, not the current video.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurltitle) + " " + getString(R.string.shareurl));
                startActivity(Intent.createChooser(sendIntent, "Here is the title of Select box"));
                break;
            case R.id.iv_download:
                if (!NetworkUtil.isConnected(mContext)) {
                    FeedbackHelper.showToast(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                // Same sequence as the set-wallpaper case, with ACTION_DOWNLOAD carried through to
                // downLoadSuccess, which asks before applying the file.
                mPresenter.countDownload(mContext, detailId, userID);
                if (adshowStatus == 1) {
                    rewardAmount = 0;
                    Log.d("TAG", "弹广告");
                    if (unLockAlertDialog == null) {
                        unLockAlertDialog = UnlockAlertDialog.create(mContext);
                    }
                    unLockAlertDialog.setTitle(getResources().getString(R.string.prompt))
                            .setMessage(getResources().getString(R.string.watch_ad))
                            .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    loadRewardVideoAd(IntentExtraKeys.ACTION_DOWNLOAD);
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unLockAlertDialog = null;
                                }
                            }).show();
                } else {
                    downOrSetBgPermission(IntentExtraKeys.ACTION_DOWNLOAD);
                    Log.d("TAG", "下载壁纸");
                }
                break;
        }
    }


    private void downOrSetBgPermission(String action) {
        // TIRAMISU and later need the READ_MEDIA audio, image and video permissions; earlier
        // versions need external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If the permissions are missing, an explanation dialog appears first and the request
            // is made only from its positive button, while reject does nothing. If they are
            // already held, the request is made directly with the same callbacks.
            if (!PermissionKit.getInstance().hasPermissions(mContext, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限))))
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 200 ties this request to the results forwarded from
                                // onRequestPermissionsResult.
                                PermissionKit.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {

                                    @Override
                                    public void onFail(int requestCode, String... permissions) {
                                        LoadingHelper.setCallback(null);
                                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                        // On denial, the kit's denial handling runs with the
                                        // denied permissions and no download starts.
                                        PermissionKit.getInstance().onPermissionDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                                    }

                                    @Override
                                    public void onSuccess(int requestCode, String... permissions) {
                                        LoadingHelper.setCallback(null);
                                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                        // On success, the progress overlay appears and the
                                        // presenter downloads url; progress arrives in
                                        // onLoadProgress and the file arrives in downLoadSuccess
                                        // with the same action.
                                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                                        mPresenter.downloadWallpaper(mContext, url, action);
                                    }
                                }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);


                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                PermissionKit.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {

                    @Override
                    public void onFail(int requestCode, String... permissions) {
                        LoadingHelper.setCallback(null);
                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                        PermissionKit.getInstance().onPermissionDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                    }

                    @Override
                    public void onSuccess(int requestCode, String... permissions) {
                        LoadingHelper.setCallback(null);
                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        mPresenter.downloadWallpaper(mContext, url, action);
                    }
                }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

            }
        } else {
            // Before TIRAMISU, the same dialog-then-request flow is used for external storage
            // write and read.
            if (!PermissionKit.getInstance().hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限))))
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionKit.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {

                                    @Override
                                    public void onFail(int requestCode, String... permissions) {
                                        LoadingHelper.setCallback(null);
                                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                        PermissionKit.getInstance().onPermissionDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                                    }

                                    @Override
                                    public void onSuccess(int requestCode, String... permissions) {
                                        LoadingHelper.setCallback(null);
                                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                                        mPresenter.downloadWallpaper(mContext, url, action);
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);


                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                PermissionKit.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {

                    @Override
                    public void onFail(int requestCode, String... permissions) {
                        LoadingHelper.setCallback(null);
                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                        PermissionKit.getInstance().onPermissionDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                    }

                    @Override
                    public void onSuccess(int requestCode, String... permissions) {
                        LoadingHelper.setCallback(null);
                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        mPresenter.downloadWallpaper(mContext, url, action);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        }
    }

    @Override
    public void remarkFailed(String errorMsg) {
        MessageUtil.showToast(errorMsg);
    }

    @Override
    public void remarkSuccess(String msg) {
        MessageUtil.showToast(msg);
    }

    @Override
    public void LikeSuccess(BaseBean<LikeBean> likeBeanBaseBean) {
        // The count shown changes by one in the direction the server reports: status 1 adds one
        // and shows the liked icon, and status 0 subtracts one and shows the outline icon. The
        // text must hold a plain integer, or parseInt throws.
        if (likeBeanBaseBean.getData().getStatus() == 1) {
            ivLike.setImageResource(R.drawable.im_image);
            int newCount = Integer.parseInt(tvLike.getText().toString()) + 1;
            tvLike.setText(String.valueOf(newCount));

        }

        if (likeBeanBaseBean.getData().getStatus() == 0) {
            ivLike.setImageResource(R.drawable.like_white_image);
            int newCount = Integer.parseInt(tvLike.getText().toString()) - 1;
            tvLike.setText(String.valueOf(newCount));
        }
    }

    @Override
    public void LikeFailed(String errorMsg) {
        // Undoes the optimistic flip made in onClick, so the next tap retries the same change.
        likeBean.setStatus(likeBean.getStatus() == 1 ? 0 : 1);
    }

    public void deleteWallSuccess(String msg) {
        MessageUtil.showToast(msg);
    }

    public void deleteWallFailed(String errorMsg) {
        MessageUtil.showToast(errorMsg);
    }

    @Override
    public void getLikeStatusSuccess(BaseBean<LikeBean> likeBeanBaseBean) {

        // A like-status response for a logged-in user counts as the post-login fetch, so onResume
        // will not repeat it.
        if (!isFirstLogined && !userID.isEmpty()) {
            isFirstLogined = true;
        }
        // Null data means there is no like record, which is shown as not liked.
        likeStatusBean = likeBeanBaseBean.getData();
        if (likeStatusBean == null) {
            ivLike.setImageResource(R.drawable.like_white_image);
            likeBean.setStatus(0);
            return;
        }
        // A reply is applied only when its id matches the page now selected, so a late reply for
        // an earlier page leaves the icon unchanged.
        if (likeStatusBean != null && detailId == likeStatusBean.getId()) {
            if (likeStatusBean.getStatus() == 1) {
                ivLike.setImageResource(R.drawable.im_image);
                if (likeBean != null) {
                    likeBean.setStatus(1);
                }
            }

            if (likeStatusBean.getStatus() == 0) {
                ivLike.setImageResource(R.drawable.like_white_image);
                if (likeBean != null) {
                    likeBean.setStatus(0);
                }
            }
        }
    }


    @Override
    public void queryWallPaperSuccess(BaseBean<WallPaperData> bean) {
        // First-load path: the fetched rows are appended to the Intent list, the whole list goes
        // into the still-empty mVideoList, and the pager jumps to the tapped index. Example: 21
        // Intent rows at index 20 plus 21 fetched rows give 42 pages, with the tapped one selected
        // and more below it.
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperData.WallPagerRowsItemData> rows = bean.getData().rows;
            mList.addAll(rows);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            // Load-more path: only the new rows are appended, and the paging flags are reset so
            // the next drag past the end can request again.
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(bean.getData().getRowsList());
        }
    }

    @Override
    public void queryWallPaperFailed(String errorMsg) {
        restoreAfterQueryFailed(errorMsg);
    }

    @Override
    public void queryWallPaperBySearchSuccess(BaseBean<WallPaperData> wallPagerRowsDataBaseBean) {
        // Search results take the same two paths as queryWallPaperSuccess.
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperData.WallPagerRowsItemData> rows = wallPagerRowsDataBaseBean.getData().rows;
            mList.addAll(rows);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(wallPagerRowsDataBaseBean.getData().getRowsList());
        }
    }

    @Override
    public void queryWallPaperBySearchFailed(String errorMsg) {
        restoreAfterQueryFailed(errorMsg);
    }

    private void restoreAfterQueryFailed(String errorMsg) {
        // If the initial fetch failed, the Intent rows are still shown. page is decremented so the
        // failed page is requested again, and canJumpPage is restored. Example: a failed page 3
        // returns page to 2, and the next drag past the end asks for page 3 again.
        if (isFirstLoad) {
            isFirstLoad = false;
            addData(mList);
            mViewPager.setCurrentItem(index);
        }
        page--;
        canJumpPage = true;
        MessageUtil.showToast(errorMsg);
    }

    @Override
    public void onLoadProgress(int progress) {
        // Download progress reported by the presenter drives the circular progress view.
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void downLoadSuccess(File file, String actionType) {
        // The overlay is hidden whatever the outcome; a missing or non-regular file stops here.
        mCircleProgressLayout.setVisibility(View.GONE);
        if (file != null && file.exists() && file.isFile()) {
            // Set-wallpaper: the stored volume is applied and the file path is saved before the
            // video wallpaper is set from that path.
            if (actionType.equals(IntentExtraKeys.ACTION_SET_BG)) {

                int volume = SPUtil.getInstance(mContext).getVoiceSize();
                VideoWallpaper.setVolume(mContext, volume);

                SPUtil.getInstance(mContext).setVideoPath(file.getAbsolutePath());
                Log.e("path", file.getAbsolutePath());
                mVideoWallpaper.setWallpaper(this, file.getAbsolutePath());
            }
            // Download: the file stays where it is, and the user is asked whether to set it as
            // wallpaper too.
            if (actionType.equals(IntentExtraKeys.ACTION_DOWNLOAD)) {

                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.set_bg_message))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int volume = SPUtil.getInstance(mContext).getVoiceSize();
                                VideoWallpaper.setVolume(mContext, volume);
                                Log.e("path", file.getAbsolutePath());
                                SPUtil.getInstance(mContext).setVideoPath(file.getAbsolutePath());
                                mVideoWallpaper.setWallpaper(mContext, file.getAbsolutePath());
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel drops the dialog, so the next use creates a fresh one.
                                iosAlertDialog = null;
                            }
                        }).show();
            }
        }
    }

    @Override
    public void downLoadFailed(String errorMsg) {
        mCircleProgressLayout.setVisibility(View.GONE);
        // A failed download hides the progress and shows the set-failed prompt.
        showPromptDialog(mContext.getString(R.string.setFailed));
    }

    /**
     * Appends and refreshes the adapter; the parameter shadows the field mList. Passing rows
     * already in mVideoList would add duplicate pages.
     */
    public void addData(List<WallPaperData.WallPagerRowsItemData> mList) {
        mVideoList.addAll(mList);
        mTiktok2Adapter.notifyDataSetChanged();
    }

    public void showMessage(int messageResId) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pairs each permission with its result by index and forwards only the denied ones, so
        // PermissionKit can call onSuccess or onFail on the callback registered for requestCode.
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        PermissionKit.getInstance().onRequestPermissionsResult(requestCode, permissions, deniedList);
    }


    /**
     * Set to 1 by onRewardArrived and checked in onAdClose; a value of 0 at close means no reward
     * arrived, so the action stays locked.
     */
    private int rewardAmount = 0;

    private void loadRewardVideoAd(String action) {
        // The ad slot uses the media id read in initView and orientation 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners are rebuilt on every load, so their callbacks capture this action.
        initListeners(action);
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    private TTAdNative.RewardVideoAdListener mRewardVideoListener;

    private void initListeners(String action) {
        /**
         * 广告加载回调类,对应广告的第一步：请求广告，包括请求失败和成功
         */
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {

                // A load failure only hides the loading indicator; no download follows.
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + msg);
                hideLoading();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                Log.i("TMe_Demo", "reward load success");
                // The loaded ad is kept and shown immediately.
                mTTRewardVideoAd = ad;
                hideLoading();
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("TMe_Demo", "reward cached success");
                hideLoading();

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward cached success 2");
                // Cache callbacks store the ad again and hide loading, but do not show it.
                mTTRewardVideoAd = ad;
                hideLoading();
            }

        };


        /**
         * 广告播放交互回调类,对应广告的第二步：广告播放（广告开始，播放中，结束，跳过）
         */

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("TMe_Demo", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("TMe_Demo", "reward click");
            }


            @Override
            public void onAdClose() {
                Log.i("TMe_Demo", "reward close");
                // Only a reward received before close unlocks the action; the flag is cleared
                // first, so a later close cannot reuse it.
                if (rewardAmount > 0) {
                    rewardAmount = 0;
                    downOrSetBgPermission(action);
                } else {
                    MessageUtil.showToast("需完整看完广告才能解锁!");
                }
            }

            /**
             * 视频播放完成回调
             */
            @Override
            public void onVideoComplete() {
                Log.i("TMe_Demo", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("TMe_Demo", "reward onVideoError");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("TMe_Demo", "reward onRewardArrived");
                new RewardInfo(extraInfo);
                // Marks the reward as received for onAdClose.
                rewardAmount = 1;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");

            }

            /**
             * 奖励达到有效后回调
             */
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                       String errorMsg) {
                // The rewardAmount parameter shadows the field, so this callback leaves the unlock
                // flag unchanged.
                Log.i("TMe_Demo", "reward onRewardVerify");
            }
        };

    }

    /**
     * 展示广告
     */
    private void showRewardVideoAd() {
        // Does nothing until an ad has been loaded.
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // The interaction listener is attached before showing, so its reward and close callbacks
        // apply to this ad.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }


    /**
     * Last loaded reward ad; also destroyed in onDestroy.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * 广告互动回调
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Reward ad code id, set in initView from resources.
     */
    public String mMediaId;

}
