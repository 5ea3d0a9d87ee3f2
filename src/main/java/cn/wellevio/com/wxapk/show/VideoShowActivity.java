/*
 * Shows a vertically paged feed of video wallpapers, starting from the list and position passed in
 * the Intent, and plays one item at a time in a single shared VideoView. When the user pulls past
 * the last loaded item, the next page is fetched through the presenter, and the results come back
 * through the callback methods below. Download and set-as-wallpaper go through a network check,
 * then an optional rewarded-ad unlock, then a permission request, and finally the presenter's
 * download, whose result either applies a live wallpaper or offers to. The like button changes a
 * shared LikeBean right away and lets the server's reply confirm or undo the change. The fields
 * page, isFirstLoad, isLastPage, isDragPage and canJumpPage control paging, and detailId, url and
 * adshowStatus always describe the item currently playing.
 */
package cn.wellevio.com.wxapk.show;

import app.helper.Sink;

import reward.RewardBundle;

import app.wallpaper4.WallPaperPresenter;

import wallpaperlist.WallPaperSearchCallback;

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

import app.wallpaper.WallpaperConfig;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.wallpaper.VideoAdapter;
import cn.wellevio.com.wxapk.base.VideoBaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.utils.widget.TikTokController;
import cn.wellevio.com.wxapk.others.utils.widget.VerticalViewPager;
import cn.wellevio.com.wxapk.others.view.KbWithWordsCircleProgressBar;
import cn.wellevio.com.wxapk.others.wallpaper.VideoWallpaper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.permission.kit.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils;

import com.permission.kit.PermissionCallback;

import app.helper.ToastUtils;
import dialog.IosAlertDialog;
import com.efs.sdk.base.core.util.NetworkUtil;
import androidutil.DisplayUtils;

import preload.PreloadManager;
import preload.ResourceReleaser;

import listener.OnPlayStateListener;

import logging.DebugLog;


import render.RenderViewFactory;

import xyz.doikdk.videoplayer.player.VideoView;

/**
 * Uses the generic base with the VideoView, callback and presenter types; implementing the
 * callback routes presenter results to the methods below, and OnClickListener handles the toolbar
 * icons.
 */
public class VideoShowActivity extends VideoBaseActivity<VideoView, WallPaperSearchCallback, WallPaperPresenter>
        implements WallPaperSearchCallback, View.OnClickListener {

    /**
     * The list from the Intent extra "list". If the tapped item was its last element, the fetched
     * rows are appended here first and the whole list is then copied into mVideoList.
     */
    private List<WallPaperData.WallPagerRowsItemData> mList;
    /**
     * The adapter's backing list, so ViewPager positions index into it. It only ever grows,
     * through addData.
     */
    private List<WallPaperData.WallPagerRowsItemData> mVideoList = new ArrayList<>();
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private VerticalViewPager mViewPager;
    private VideoAdapter mTiktok2Adapter;
    /**
     * The position playing now. onPageSelected skips a restart when it is selected again, and the
     * preload manager pauses and resumes around it.
     */
    private int mCurPos;

    private static final String KEY_INDEX = "index";
    private int index;
    private LikeBean likeBean;
    private LikeBean likeStatusBean;
    private ImageView ivLike, ivSetBg, ivDownload, ivDelete, ivShare, ivRemarked;
    private TextView tvLike, tvRemarked;
    private String userID;
    private int detailId;
    private FrameLayout mCircleProgressLayout;
    private KbWithWordsCircleProgressBar mCircleProgress;
    private IosAlertDialog iosAlertDialog;
    private VideoWallpaper mVideoWallpaper;
    /**
     * Taken from the current item; a value of 1 makes non-members watch a rewarded ad before
     * downloading or setting the wallpaper.
     */
    private int adshowStatus = 1;
    /**
     * Page size used for every query and for the end check in onPageScrolled. With totalSize 50,
     * being on page 2 gives 42 < 50, so page 3 is fetched; on page 3, 63 >= 50 stops paging.
     */
    private int pageNum = 21;
    /**
     * The last page number requested, starting from the Intent's "page". It is incremented before
     * each request and decremented again by restoreAfterQueryFailed.
     */
    private int page = 1;
    private Context mContext;
    private int selectFirstTypeNum = 1;
    private int selectPosition = 0;
    private int type = 1;
    /**
     * Starts as the tapped item's URL. startPlay replaces it with the preload cache URL, and that
     * value is what downloadWallPaper receives.
     */
    private String url = "";
    /**
     * True while the initial fetch is pending, which happens only when the tapped item was the
     * last of several; the query callbacks use it to show the Intent list together with the new
     * rows.
     */
    private boolean isFirstLoad;
    private int coinCount = 0;
    private String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    public String mMediaId; // 激励视频 rewardVideoAdId
    /**
     * Set to 1 by onRewardArrived and checked and cleared in onAdClose; the click handlers also
     * clear it before each unlock prompt, so a reward from an earlier ad cannot unlock a later
     * action.
     */
    private int rewardAmount = 0;
    /**
     * sex and age default to 2 and are sent with queries, the watch count and likes.
     */
    private int sex = 2;
    private int age = 2;
    /**
     * Read from SPUtil in initView before initViewPager, so the adapter receives the loaded maps.
     */
    private HashMap<Integer, String> firstCategoryHashMap = new HashMap<>();
    private HashMap<Integer, String> SecondCategoryHashMap = new HashMap<>();
    /**
     * Total item count from the Intent's "total"; paging stops once page * pageNum reaches it.
     */
    private int totalSize = 0;

    /**
     * Category number for the requestCode3 queries; only the one matching wallpapertypeLevel is
     * filled, and the other stays -1.
     */
    public int wallNumByFirstLevelNum = -1;
    public int wallNumBySecondLevelNum = -1;
    private int wallpapertypeLevel = -1;
    /**
     * Tells whether a user id was known. onResume uses it to fetch the like status once, after a
     * login made while this screen was open.
     */
    private boolean isFirstLogined = false;
    private String searchContent = "";
    private Boolean isMember = false;
    private int nativeClickCount;

    //是否是最后一页
    private boolean isLastPage = false;

    //是否是拖拽滑动
    private boolean isDragPage = false;
    //防止重复加载下一页
    private boolean canJumpPage = true;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Dialog for the watch-an-ad prompt, kept apart from iosAlertDialog; Cancel sets it to null so
     * a new one is built next time.
     */
    private IosAlertDialog unLockAlertDialog;

    //下载或设置壁纸
    private void downOrSetBgPermission(String which) {
        // Android 13 (API 33) and above need the three media-read permissions; older versions need
        // external storage read/write. The download starts only from an onGranted callback, which
        // shows the progress overlay and passes the current url and the action to the presenter;
        // the result arrives in downLoadSuccess or downLoadFailed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
            //获取权限状态
            boolean granted = PermissionManager.getInstance().hasPermissions(mContext,
                    "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO");
            //未授予权限
            if (!granted) {
                // A single dialog is created on first use and shared with downLoadSuccess, so each
                // use overwrites its title, message and buttons.
                if (null == iosAlertDialog) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                // fromHtml(...).toString() turns the resource's markup into plain text for the
                // message.
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(Html.fromHtml(getResources().getString(R.string.储存权限_下载视频)).toString())
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionManager.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {
                                    @Override
                                    public void onDenied(int requestCode, @NonNull String... permissions) {
                                        Sink.consume(null);
                                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                        PermissionManager.getInstance().handleDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                                    }

                                    @Override
                                    public void onGranted(int requestCode, String... permissions) {
                                        Sink.consume(null);
                                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                        // The overlay stays visible until downLoadSuccess or
                                        // downLoadFailed hides it; onLoadProgress updates its
                                        // percentage meanwhile.
                                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                                        mPresenter.downloadWallPaper(mContext, url, which);
                                    }
                                }, "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO");
                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                // When the permissions are already held, the code still goes through
                // requestPermissions, because the download starts only from onGranted.
                PermissionManager.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {
                    @Override
                    public void onDenied(int requestCode, @NonNull String... permissions) {
                        Sink.consume(null);
                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                        PermissionManager.getInstance().handleDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                    }

                    @Override
                    public void onGranted(int requestCode, String... permissions) {
                        Sink.consume(null);
                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        mPresenter.downloadWallPaper(mContext, url, which);
                    }
                }, "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO");
            }
        } else {
            // Below Android 13 the same flow applies to the legacy storage permissions.
            boolean granted = PermissionManager.getInstance().hasPermissions(mContext,
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            if (!granted) {
                if (null == iosAlertDialog) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(Html.fromHtml(getResources().getString(R.string.储存权限_下载视频)).toString())
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionManager.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {
                                    @Override
                                    public void onDenied(int requestCode, @NonNull String... permissions) {
                                        Sink.consume(null);
                                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                        PermissionManager.getInstance().handleDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                                    }

                                    @Override
                                    public void onGranted(int requestCode, String... permissions) {
                                        Sink.consume(null);
                                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                                        mPresenter.downloadWallPaper(mContext, url, which);
                                    }
                                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                PermissionManager.getInstance().requestPermissions(VideoShowActivity.this, 200, new PermissionCallback() {
                    @Override
                    public void onDenied(int requestCode, @NonNull String... permissions) {
                        Sink.consume(null);
                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                        PermissionManager.getInstance().handleDenied(VideoShowActivity.this, true, requestCode, null, permissions);
                    }

                    @Override
                    public void onGranted(int requestCode, String... permissions) {
                        Sink.consume(null);
                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        mPresenter.downloadWallPaper(mContext, url, which);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * The order matters: mContext and the category maps must be set before initViewPager builds
     * the adapter, and every view must be found before initOnClick. The Intent extras then select
     * the starting item and the source query. If the tapped item is not the last one, the list is
     * shown and playback starts at once; otherwise the next page is requested first.
     */
    @Override
    public void initView() {
        super.initView();
        mMediaId = getResources().getString(R.string.reward_media_video_id);
        mContext = this;
        // Membership is read only once here, so a change during this screen's lifetime does not
        // affect the ad gating.
        isMember = SPUtil.getInstance(this).isMemberShip();
        nativeClickCount = SPUtil.getInstance(mContext).getNativeClickCount();

        firstCategoryHashMap = SPUtil.getInstance(mContext).getFirstCategoryName();
        SecondCategoryHashMap = SPUtil.getInstance(mContext).getSecondCategoryName();
        setStatusBarTransparent();
        initViewPager();
        initVideoView();
        mVideoWallpaper = new VideoWallpaper();
        userID = SPUtil.getInstance(mContext).getUserId();
        // An empty id means no user is known; recording that lets onResume notice a later login.
        if (userID.isEmpty()) {
            isFirstLogined = false;
        } else {
            isFirstLogined = true;
        }
        tvLike = findViewById(R.id.tv_like);
        ivSetBg = findViewById(R.id.iv_set_bg);
        ivShare = findViewById(R.id.iv_share);
        ivDownload = findViewById(R.id.iv_download);
        mPreloadManager = PreloadManager.getInstance(this);
        likeBean = new LikeBean();
        // An id that is empty or not numeric throws; the exception is swallowed and likeBean's
        // user id is left unset.
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {
        }
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        // Search text is needed only for the search source, requestCode5.
        if (type == WallpaperConfig.requestCode5) {
            searchContent = intent.getStringExtra("searchContent");
        }
        // Level 1 or 2 decides which field receives wallpaperTypeKey; any other level leaves both
        // at -1, and the requestCode3 branches then send nothing.
        wallpapertypeLevel = intent.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1);
        if (wallpapertypeLevel == 1) {
            wallNumByFirstLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
        }

        if (wallpapertypeLevel == 2) {
            wallNumBySecondLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
        }
        index = intent.getIntExtra(KEY_INDEX, 0);
        // index is used without a bounds check, so the Intent list must contain that position.
        mList = intent.getParcelableArrayListExtra("list");
        url = mList.get(index).getUrl();
        page = intent.getIntExtra("page", 1);
        selectFirstTypeNum = intent.getIntExtra("selectFirstTypeNum", 1);
        selectPosition = intent.getIntExtra("selectPosition", 0);
        sex = intent.getIntExtra("sex", 2);
        age = intent.getIntExtra("age", 2);
        totalSize = intent.getIntExtra("total", 0);
        detailId = mList.get(index).getDetailId();
        adshowStatus = mList.get(index).getAdshowStatus();
        mCircleProgressLayout = findViewById(R.id.fl_circle_progress);
        mCircleProgress = findViewById(R.id.circle_progress);
        // Records one view of the tapped item each time the screen opens.
        upLoadWatchNum(detailId, sex, age);
        //当点击某个item的时候，是当前页面列表中的最后一个
        if (index == mList.size() - 1) {
            // Example: page 1 with the 21st of 21 items tapped gives page 2 here; the list is
            // shown only after that page arrives in queryWallPaperSuccess.
            isFirstLoad = true;
            page = page + 1;
            // With a single item, no fetch is made: the list is shown right away, although page
            // has already moved forward by one.
            if (mList.size() == 1) {
                isFirstLoad = false;
                addData(mList);
                mViewPager.setCurrentItem(index);
                // post delays startPlay until the ViewPager has laid out its pages; before that,
                // startPlay finds no child with a matching ViewHolder position and plays nothing.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(index);
                    }
                });
            } else {
                // The source type picks the query, and its reply goes to queryWallPaperSuccess, or
                // to queryWallPaperBySearchSuccess for search.
                if (type == WallpaperConfig.requestCode1) {
                    mPresenter.queryWallPaperByCategory(mContext, selectFirstTypeNum, page, pageNum, age, sex);
                } else if (type == WallpaperConfig.requestCode2) {
                    mPresenter.preloadWallPaper(mContext, userID, page, pageNum);
                } else if (type == WallpaperConfig.requestCode3) {
                    if (wallpapertypeLevel == 1 && wallNumByFirstLevelNum != -1) {
                        mPresenter.queryWallPaperByUser(mContext, selectPosition, wallNumByFirstLevelNum, page, pageNum, age, sex);
                    } else if (wallpapertypeLevel == 2 && wallNumBySecondLevelNum != -1) {
                        mPresenter.queryWallPaperByRank(mContext, selectPosition, wallNumBySecondLevelNum, page, pageNum, age, sex);
                    }
                } else if (type == WallpaperConfig.requestCode4) {
                    mPresenter.queryWallPaper(mContext, selectPosition, page, pageNum, age, sex);
                } else if (type == WallpaperConfig.requestCode5) {
                    mPresenter.queryWallPaperBySearch(mContext, searchContent, page, pageNum);
                }
            }
        } else {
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
        initData();
    }

    private void initData() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. The stored time is written in onDestroy, so the 24
        // hours count from the last time this screen closed.
        if (System.currentTimeMillis() - SPUtil.getInstance(mContext).getSystemTime() > 24 * 60 * 60 * 1000) {//如果当前时间减去上次的时间大于24个小时，则为true，否则为false
            nativeClickCount = 0;
            SPUtil.getInstance(mContext).setNativeClickCount(nativeClickCount);
        }
    }

    /**
     * ivDelete and ivRemarked are found in initViewPager and the others in initView, so this must
     * run after both.
     */
    private void initOnClick() {
        ivDelete.setOnClickListener(this);
        ivRemarked.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivSetBg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
    }

    /**
     * One VideoView and controller serve every page; startPlay moves the view into whichever page
     * is selected. Looping makes each wallpaper repeat.
     */
    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(RenderViewFactory.create());

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    /**
     * Sets up the pager and its listener, which drives three things: playback on selection,
     * preload pausing while scrolling, and the next-page request on a pull past the end.
     */
    private void initViewPager() {
        ivDelete = findViewById(R.id.iv_delete);
        ivRemarked = findViewById(R.id.iv_remarked);
        tvRemarked = findViewById(R.id.tv_remarked);
        ivLike = findViewById(R.id.iv_like);
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side attached, so startPlay can still find the selected
        // page among the children.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter keeps the mVideoList reference, so rows appended by addData show up after
        // notifyDataSetChanged.
        mTiktok2Adapter = new VideoAdapter(mVideoList, mContext, isDebug(), firstCategoryHashMap, SecondCategoryHashMap);
        mTiktok2Adapter.setOnItemClick(new VideoAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position, String title) {
                try {
                    // detailId is set before the empty-title check, so after this call the field
                    // points at this item even if nothing is sent; any exception, such as a bad
                    // position, is swallowed.
                    detailId = mVideoList.get(position).getDetailId();

                    if (title.isEmpty()) {
                        ToastUtils.show("不能为空");
                        return;
                    }
                    mPresenter.remarkWallPaper(mContext, detailId, title);
                } catch (Exception e) {
                }
            }
        });

        mViewPager.setAdapter(mTiktok2Adapter);
        // 去除页面切换时的滑动翻页效果
        mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public int dragStartPosition;
            public boolean scrollingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 1 is dragging, 0 is idle and 2 is settling; isDragPage is true only during
                // a finger drag.
                isDragPage = state == 1;
                if (state == 1) {//ViewPager.SCROLL_STATE_DRAGGING
                    dragStartPosition = mViewPager.getCurrentItem();
                }
                if (state == 0) {
                    // Preloading pauses during any scroll and resumes when the pager is idle, with
                    // the last scroll direction passed along.
                    mPreloadManager.resumePreload(mCurPos, scrollingBackward);
                } else {
                    mPreloadManager.pausePreload(mCurPos, scrollingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The request fires when the user is on the last item, is dragging, the pager has
                // not moved (offset 0, so they are pulling past the end) and no request is
                // pending. canJumpPage is cleared before the total check, so once all items are
                // loaded, later pulls do nothing.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false;
                    if (totalSize <= page * pageNum) {
                        Log.e("onPageScrolled", "totalSize:" + totalSize + "pageNum:" + pageNum + "page:" + page);
                        return;
                    }
                    // page moves forward before the request; restoreAfterQueryFailed moves it back
                    // if the request fails.
                    page++;
                    if (type == WallpaperConfig.requestCode1) {
                        mPresenter.queryWallPaperByCategory(mContext, selectFirstTypeNum, page, pageNum, age, sex);
                    } else if (type == WallpaperConfig.requestCode2) {
                        mPresenter.preloadWallPaper(mContext, userID, page, pageNum);
                    } else if (type == WallpaperConfig.requestCode3) {
                        if (wallpapertypeLevel == 1 && wallNumByFirstLevelNum != -1) {
                            mPresenter.queryWallPaperByUser(mContext, selectPosition, wallNumByFirstLevelNum, page, pageNum, age, sex);
                            return;
                        } else if (wallpapertypeLevel == 2 && wallNumBySecondLevelNum != -1) {
                            mPresenter.queryWallPaperByRank(mContext, selectPosition, wallNumBySecondLevelNum, page, pageNum, age, sex);
                            return;
                        }
                    } else if (type == WallpaperConfig.requestCode4) {
                        mPresenter.queryWallPaper(mContext, selectPosition, page, pageNum, age, sex);
                        return;
                    } else if (type == WallpaperConfig.requestCode5) {
                        mPresenter.queryWallPaperBySearch(mContext, searchContent, page, pageNum);
                    }
                }
                // position is the leftmost visible page, so a value below the drag's starting item
                // means the user is scrolling toward earlier items.
                scrollingBackward = position < dragStartPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Computed before the same-position check, so reselecting the current item still
                // updates it; for example, with 42 items, selecting position 41 sets it to true.
                isLastPage = position == mVideoList.size() - 1;
                if (position == mCurPos) return;
                startPlay(position);
            }
        });
    }

    /**
     * A new ad loader is created on every call. The listeners are rebuilt with the action first,
     * so that closing the ad after a reward continues the same download or set-wallpaper flow.
     */
    private void loadRewardVideoAd(String which) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)//广告位id
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must come before loadRewardVideoAd so that the listener passed in carries this call's
        // action.
        initListeners(which);
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void initListeners(String which) {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load hides the spinner and goes on with the action anyway, without
                // showing an ad.
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                hideLoading();
                downOrSetBgPermission(which);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                // The ad is shown as soon as it loads, without waiting for the cached callbacks.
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
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("TMe_Demo", "reward cached success 2");
                // The cached callback replaces the stored ad instance with the one it provides.
                mTTRewardVideoAd = ttRewardVideoAd;
                hideLoading();
            }
        };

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
                // The action is unlocked only if onRewardArrived has fired. The flag is cleared so
                // that a later close without a reward shows the toast instead; the toast says the
                // ad must be watched to the end to unlock.
                if (rewardAmount > 0) {
                    rewardAmount = 0;
                    downOrSetBgPermission(which);
                } else {
                    ToastUtils.show("需完整看完广告才能解锁!");
                }

            }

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
                RewardBundle rewardBundle = new RewardBundle(extraInfo);
                // isRewardValid is not consulted here; any arrival sets the flag.
                rewardAmount = 1;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerify");

            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");

            }

        };
    }

    /**
     * The interaction listener must be attached before showing, or onAdClose and onRewardArrived
     * never reach this screen.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {

            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //step6:在获取到广告后展示
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }


    /**
     * Searches the attached pages for the one whose ViewHolder position matches; if none is
     * attached, nothing changes, mCurPos included. On a match, it updates the current-item state
     * (detailId, adshowStatus, url, likeBean), asks for the like status, and moves the single
     * VideoView into that page with the cached URL.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Every pager child must carry its VideoAdapter.ViewHolder as its tag for this cast to
            // work.
            VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position != position) continue;
            detailId = mVideoList.get(position).getDetailId();
            adshowStatus = mVideoList.get(position).getAdshowStatus();
            // getLikeStatusSuccess compares the reply with detailId, which was set just above, so
            // replies for earlier items are ignored.
            mPresenter.getLikeStatus(mContext, userID, detailId);
            // The player is released and detached from the old page before it is added to the new
            // one, because a view can have only one parent.
            mVideoView.release();
            DisplayUtils.removeFromParent(mVideoView);
            likeBean.setDetailId(detailId);
            // The count comes from the list data; LikeSuccess then changes this text by one per
            // confirmed toggle.
            tvLike.setText(String.valueOf(mVideoList.get(position).getLikeNum()));
            WallPaperData.WallPagerRowsItemData video = mVideoList.get(position);
            // The preload cache URL is stored in url as well, so a later download uses it too.
            String playUrl = mPreloadManager.getCacheUrl(video.getUrl());
            url = playUrl;
            DebugLog.d("startPlay: " + "position: " + position + "  url: " + playUrl);
            Log.e("playUrl", url);
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.tiktokView, true);
            // Index 0 places the video below the page's other child views.
            viewHolder.container.addView(mVideoView, 0);
            mVideoView.addOnPlayStateListener(new OnPlayStateListener() {

                @Override
                public void onPlayState() {
                }
            });
            mCurPos = position;
            break;
        }
    }

    @Override
    public WallPaperPresenter createPresenter() {
        return new WallPaperPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_show;
    }

    @Override
    public int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    public void showMessage(int resId) {

    }

    @Override
    public void LikeFailed(String s) {
        // Undoes the toggle made in onClick: status 0 is set to 1 on click and goes back to 0 here
        // when the request fails.
        likeBean.setStatus(likeBean.getStatus() == 1 ? 0 : 1);
    }

    /**
     * Shows a congratulations dialog whose confirm button starts the permission and download flow
     * with the given action.
     */
    private void toAddCustomizeActivity(String which) {
        if (null == iosAlertDialog) {
            iosAlertDialog = IosAlertDialog.create(mContext);
        }
        iosAlertDialog.setTitle(getResources().getString(R.string.congratulations))
                .setMessage(getResources().getString(R.string.congratulations_msg))
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downOrSetBgPermission(which);
                    }
                }).show();
    }

    @Override
    public void LikeSuccess(BaseBean<LikeBean> baseBean) {
        // Uses the server's status; the counter is parsed from tvLike's text and changed by one,
        // so that text must be numeric, as startPlay sets it. Any status other than 0 or 1 changes
        // nothing.
        if (baseBean.getData().getStatus() == 1) {
            ivLike.setImageResource(R.drawable.im_image);
            int nowCount = Integer.parseInt(tvLike.getText().toString());
            tvLike.setText(String.valueOf(nowCount + 1));
        }
        if (baseBean.getData().getStatus() == 0) {
            ivLike.setImageResource(R.drawable.like_white_image);
            int nowCount = Integer.parseInt(tvLike.getText().toString());
            tvLike.setText(String.valueOf(nowCount - 1));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                //有网络时
                if (!NetworkUtil.isConnected(mContext)) {
                    ToastUtils.show(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                mPresenter.deleteWallPaper(mContext, detailId, userID);
                // Items marked 1 need non-members to watch an ad; members and unmarked items go
                // straight to the permission step.
                if (adshowStatus == 1) {
                    if (!isMember) {
                        rewardAmount = 0;
                        Log.d("TAG", "弹广告");

                        // The dialog is kept between clicks; Cancel sets it to null, and the
                        // confirm button shows a spinner that the ad listeners later hide.
                        if (null == unLockAlertDialog) {
                            unLockAlertDialog = IosAlertDialog.create(mContext);
                        }
                        unLockAlertDialog.setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.watch_ad))
                                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // The action constant is passed through onAdClose,
                                        // downOrSetBgPermission and downloadWallPaper, and comes
                                        // back as downLoadSuccess's action argument.
                                        loadRewardVideoAd(WallpaperConfig.downloadAction);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        unLockAlertDialog = null;
                                    }
                                }).show();
                    } else {
                        downOrSetBgPermission(WallpaperConfig.downloadAction);
                    }
                } else {
                    downOrSetBgPermission(WallpaperConfig.downloadAction);
                    Log.d("TAG", "下载壁纸");
                }


                break;

            case R.id.iv_like:
                // Changes the status right away, attaches sex and age, and sends it; LikeSuccess
                // or LikeFailed settles the result. A status other than 0 or 1 sends nothing.
                if (likeBean.getStatus() == 1) {
                    likeBean.setStatus(0);
                    likeBean.setSex(sex);
                    likeBean.setAge(age);
                    mPresenter.likeWallPaper(mContext, likeBean);
                } else if (likeBean.getStatus() == 0) {
                    likeBean.setStatus(1);
                    likeBean.setSex(sex);
                    likeBean.setAge(age);
                    mPresenter.likeWallPaper(mContext, likeBean);
                }
                break;
            // Follows the same gating as download, but carries setBgAction, so downLoadSuccess
            // applies the wallpaper without asking.
            case R.id.iv_set_bg:
                if (!NetworkUtil.isConnected(mContext)) {
                    ToastUtils.show(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                mPresenter.deleteWallPaper(mContext, detailId, userID);
                if (adshowStatus == 1) {
                    if (!isMember) {
                        rewardAmount = 0;
                        Log.d("TAG", "弹广告");
                        if (null == unLockAlertDialog) {
                            unLockAlertDialog = IosAlertDialog.create(mContext);
                        }
                        unLockAlertDialog.setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.watch_ad))
                                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        loadRewardVideoAd(WallpaperConfig.setBgAction);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        unLockAlertDialog = null;

                                    }
                                }).show();
                    } else {
                        downOrSetBgPermission(WallpaperConfig.setBgAction);
                    }
                } else {
                    downOrSetBgPermission(WallpaperConfig.setBgAction);
                    Log.d("TAG", "设置壁纸");
                }
                break;
            case R.id.iv_share:
                // Shares the app's share title and link as plain text through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurltitle) + " " + getString(R.string.shareurl));
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Here is the title of Select box");
                startActivity(shareIntent);
                break;
            case R.id.iv_remarked:
                // Sends an empty title, which onItemClick's path refuses.
                mPresenter.remarkWallPaper(mContext, detailId, "");
                break;
            default:
                break;
        }
    }

    /**
     * Sends one watch record for the item with the viewer's sex, age and user id.
     */
    private void upLoadWatchNum(int detailId, int sex, int age) {
        mPresenter.updateWallPaper(mContext, detailId, sex, age, userID);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores the close time that initData compares against the next time this screen opens.
        SPUtil.getInstance(mContext).setSystemTime(System.currentTimeMillis());
        mPreloadManager.release();
        ResourceReleaser.release(this);
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * Appends rather than replaces; on a first load, mVideoList is still empty, so it receives the
     * Intent list plus the fetched rows.
     */
    public void addData(List<WallPaperData.WallPagerRowsItemData> data) {
        mVideoList.addAll(data);
        mTiktok2Adapter.notifyDataSetChanged();
    }


    @Override
    public void queryWallPaperSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
        // First load: the new rows are appended to mList, then everything is shown and the pager
        // moves to the tapped index. Later loads reset the three paging flags so the next pull can
        // request another page.
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperData.WallPagerRowsItemData> list = wallPaperDataBaseBean.getData().rows;
            mList.addAll(list);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(wallPaperDataBaseBean.getData().getRows());
        }
    }

    @Override
    public void queryWallPaperFailed(String msg) {
        restoreAfterQueryFailed(msg);
    }

    public void deleteWallSuccess(String msg) {
        ToastUtils.show(msg);
    }

    public void deleteWallFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void queryWallPaperBySearchSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
        // Handles search results the same way as queryWallPaperSuccess.
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperData.WallPagerRowsItemData> list = wallPaperDataBaseBean.getData().rows;
            mList.addAll(list);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(wallPaperDataBaseBean.getData().getRows());
        }
    }

    @Override
    public void queryWallPaperBySearchFailed(String msg) {
        restoreAfterQueryFailed(msg);
    }

    /**
     * A failed first load still shows the list passed in; any failed load steps the page back so
     * the next pull asks for it again.
     */
    private void restoreAfterQueryFailed(String msg) {
        if (isFirstLoad) {
            isFirstLoad = false;
            addData(mList);
            mViewPager.setCurrentItem(index);
        }
        // On a failed first load, this also undoes the +1 that initView applied to page.
        page = page - 1;
        isDragPage = false;
        canJumpPage = true;
        ToastUtils.show(msg);
    }

    @Override
    public void downLoadSuccess(File file, String action) {
        // The overlay is hidden in every case; a null or missing file does nothing further.
        mCircleProgressLayout.setVisibility(View.GONE);
        if (null != file && file.exists() && file.isFile()) {
            // Setting the wallpaper broadcasts the saved volume, or mute, before the path is
            // stored and the live wallpaper is applied.
            if (action.equals(WallpaperConfig.setBgAction)) {
                int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
                if (SPUtil.getInstance(mContext).isVoiceStatus()) {
                    VideoWallpaper.broadcastVolume(mContext, voiceSize);
                } else {
                    VideoWallpaper.broadcastMute(mContext, 0);
                }
                SPUtil.getInstance(mContext).setVideoPath(file.getAbsolutePath());
                Log.e("path", file.getAbsolutePath());
                mVideoWallpaper.setLiveWallpaper(this, file.getAbsolutePath());
            }

            // A plain download asks whether to apply it now; confirming repeats the set-wallpaper
            // steps, and Cancel sets the shared dialog to null.
            if (action.equals(WallpaperConfig.downloadAction)) {
                if (null == iosAlertDialog) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.set_bg_message))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
                                if (SPUtil.getInstance(mContext).isVoiceStatus()) {
                                    VideoWallpaper.broadcastVolume(mContext, voiceSize);
                                } else {
                                    VideoWallpaper.broadcastMute(mContext, 0);
                                }
                                Log.e("path", file.getAbsolutePath());
                                SPUtil.getInstance(mContext).setVideoPath(file.getAbsolutePath());
                                mVideoWallpaper.setLiveWallpaper(mContext, file.getAbsolutePath());
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iosAlertDialog = null;
                            }
                        }).show();
            }
        }
    }

    @Override
    public void downLoadFailed(String msg) {
        mCircleProgressLayout.setVisibility(View.GONE);
        // Any download failure shows the same prompt.
        showPromptDialog(mContext.getString(R.string.setFailed));
    }

    @Override
    public void remarkSuccess(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void remarkFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void getLikeStatusSuccess(BaseBean<LikeBean> baseBean) {
        // Once a user id exists, the flag is set so that onResume does not fetch the status again.
        if (!isFirstLogined && !userID.isEmpty()) {
            isFirstLogined = true;
        }
        likeStatusBean = baseBean.getData();
        // No data means the item is not liked. Otherwise the reply is applied only if it is for
        // the current detailId, so a late reply for a page already swiped away is ignored.
        if (likeStatusBean == null) {
            ivLike.setImageResource(R.drawable.like_white_image);
            likeBean.setStatus(0);
        } else if (likeStatusBean != null && detailId == likeStatusBean.getDetailId()) {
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
    public void onLoadProgress(int percent) {
        // percent comes from the presenter while the download runs, and feeds the overlay shown in
        // downOrSetBgPermission.
        mCircleProgress.setProgress(percent);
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
        // Fetches the like status once after such a login; after that, getLikeStatusSuccess sets
        // isFirstLogined.
        if (!isFirstLogined && !userID.isEmpty()) {
            mPresenter.getLikeStatus(mContext, userID, detailId);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects the names that were not granted by matching indexes: grantResults {0, -1} marks
        // only the second permission as denied. The list is then handed to the PermissionManager
        // whose requestPermissions callbacks start the download.
        List<String> deniedPermissions = new ArrayList<>();
        // 判断权限申请结果
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, deniedPermissions);
    }
}
