/*
 * Full-screen vertical pager that shows a list of layered wallpaper items passed in by Intent,
 * loads further pages from the presenter as the user swipes past the end, and lets the user like,
 * share, download or set an item as a live wallpaper. Swiping selects a page, and startShowImage
 * copies that item's id, ad flag, like count and URL into fields that the button handlers read
 * later. For items with adshowStatus 1 and no membership, a rewarded video must be watched fully
 * before downOrSetBgPermission runs. That method checks storage permissions, splits the item URL
 * into three parts and downloads them. downLoadSuccess gathers the three files and, for the
 * set-background action, offers to apply them as a live wallpaper.
 */
package cn.wellevio.com.wxapk.show;

import app.wallpaper.WallpaperConfig;

import app.presenter.wallpaper.WallPaperLivePresenter;

import taltelix.WallPaperLiveCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.wallpaper.ThreeDAdapter;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.utils.widget.VerticalViewPager;
import cn.wellevio.com.wxapk.others.view.DYLoadingView;
import cn.wellevio.com.wxapk.others.view.KbWithWordsCircleProgressBar;
import cn.wellevio.com.wxapk.others.view.LoadingLine;
import cn.wellevio.com.wxapk.others.wallpaper.ParallelWallpaper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.permission.kit.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils;

import com.permission.kit.PermissionCallback;

import app.helper.ToastUtils;
import dialog.IosAlertDialog;

import com.efs.sdk.base.core.util.NetworkUtil;

import preload.PreloadManager;

import logging.DebugLog;


/**
 * Acts as its own presenter callback and click listener, so every network result and the four
 * action buttons arrive back in this class and share its mutable fields.
 */
public class ThreeDActivity extends BaseActivity<WallPaperLiveCallback, WallPaperLivePresenter> implements WallPaperLiveCallback, View.OnClickListener {

    private static final String KEY_INDEX = "index";
    private Context mContext;
    private VerticalViewPager mViewPager;
    private DYLoadingView dyLoadingView;
    private LikeBean likeBean;
    private LikeBean likeStatusBean;
    private ImageView ivLike;
    private TextView tvLike;
    private ImageView ivSetBg;
    private ImageView ivShare;
    private ImageView ivDownload;
    private ParallelWallpaper parallelWallpaper;
    private IosAlertDialog unLockAlertDialog;
    private IosAlertDialog iosAlertDialog;
    private PreloadManager mPreloadManager;
    private int mCurPos;
    private LoadingLine loadingView;
    /**
     * Three layer files of the current download, keyed by the "url_1".."url_3" tags; each is reset
     * to null before a new download so completion can be detected by all three being non-null.
     */
    private File urlFile1, urlFile2, urlFile3;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Gate that lets only one page request start per end-of-list drag; cleared when a page arrives
     * or the request fails.
     */
    private boolean canJumpPage = true;
    /**
     * 1 means the current item must be unlocked by a rewarded video unless the user is a member;
     * any other value skips the ad.
     */
    private int adshowStatus = 1;
    private ThreeDAdapter threeDAdapter;
    /**
     * Page size sent with every list query and used with page and totalSize to decide whether
     * another page exists.
     */
    private int pageNum = 21;
    /**
     * Last page number requested; raised before each fetch and lowered again by
     * queryWallPaperLiveFailed.
     */
    private int page = 1;
    private int selectPosition = 1;
    private int selectFirstTypeHdNum = 1;
    private int index;
    /**
     * Selects which presenter query the handler runs for the next page, compared against the
     * WallpaperConfig request codes.
     */
    private int type = 1;
    public String mMediaId;
    private String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private int coinCount = 0;
    private int detailId;
    /**
     * Comma-separated layer URLs of the item currently shown; downOrSetBgPermission expects at
     * least three parts.
     */
    private String url = "";
    /**
     * True while the selected page is the last one loaded, which together with isDragPage lets
     * onPageScrolled detect a pull past the end.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    private String userID;
    private HashMap<Integer, String> firstCategoryHashMap = new HashMap<>();
    private HashMap<Integer, String> SecondCategoryHashMap = new HashMap<>();
    /**
     * Backing list of the adapter; it only grows, through addData.
     */
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mImageList = new ArrayList<>();
    /**
     * List received through the Intent; it must hold an element at the Intent's index or initView
     * fails.
     */
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mList;
    private int nativeClickCount;
    private int totalSize = 0;
    private int wallpapertypeLevel = -1;
    private int sex = 2;
    private int age = 2;
    /**
     * Category number for a first-level filter query; -1 means no filter, and the handler then
     * sends no request.
     */
    public int wallNumByFirstLevelNum = -1;
    /**
     * Category number for a second-level query; -1 means none.
     */
    public int wallNumBySecondLevelNum = -1;
    private FrameLayout mCircleProgressLayout;
    private KbWithWordsCircleProgressBar mCircleProgress;
    /**
     * Highest progress shown once all three downloads have reported 100; reset to 0 before each
     * download.
     */
    private int preProgress = 0;
    /**
     * Counts down once for each progress report of 100, starting at 3 for the three layer
     * downloads, so reaching 0 means all three have reported completion.
     */
    private int count_100 = 3;
    /**
     * True once a user id is known; onResume uses it to fetch the like status a single time after
     * a late login.
     */
    private boolean isFirstLogined = false;
    private boolean isFirstLoad;
    /**
     * Set to 1 by onRewardArrived and checked when the ad closes; cleared before each unlock
     * prompt so an earlier reward cannot unlock a new action.
     */
    private int rewardAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls initView, which builds all views and reads the Intent, so the layout must be set
        // first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_dactivity);
        mContext = this;
        initView();
        initData();
    }

    /**
     * reward ad interaction listener
     */
    private void initListeners(String actionType) {
        // Listeners are rebuilt for each ad load so the closures capture the actionType that this
        // ad should unlock.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                // When the ad cannot load, the action goes ahead without the reward and the user
                // is not blocked.
                hideLoading();
                downOrSetBgPermission(actionType);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                mTTRewardVideoAd = ad;
                hideLoading();
                // The ad is shown as soon as it loads; the cached callbacks only store it and hide
                // the loading view.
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
                mTTRewardVideoAd = ad;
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
                // Only a reward that arrived during this showing unlocks the action. Closing the
                // ad early leaves rewardAmount at 0 and shows a toast instead.
                if (rewardAmount > 0) {
                    // Reset before proceeding so a second close callback cannot start the download
                    // twice.
                    rewardAmount = 0;
                    downOrSetBgPermission(actionType);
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
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("TMe_Demo", "reward onRewardArrived");
                // Marks the reward as earned; the actual unlock waits until onAdClose.
                rewardAmount = 1;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };
    }

    @Override
    public void initView() {
        // The rewarded ad slot id comes from a string resource and is passed to AdSlot in
        // loadRewardVideoAd.
        mMediaId = getResources().getString(R.string.reward_media_three_d_id);
        nativeClickCount = SPUtil.getInstance(mContext).getNativeClickCount();
        firstCategoryHashMap = SPUtil.getInstance(mContext).getFirstCategoryLiveName();
        SecondCategoryHashMap = SPUtil.getInstance(mContext).getSecondCategoryLiveName();
        parallelWallpaper = new ParallelWallpaper();
        setStatusBarTransparent();
        // The pager and its adapter are created before the Intent data is read, because the data
        // is added to the adapter further down.
        initViewPager();
        userID = SPUtil.getInstance(mContext).getUserId();
        // An empty stored id means nobody is logged in yet; onResume checks this flag to fetch the
        // like status after a later login.
        if (userID.isEmpty()) {
            isFirstLogined = false;
        } else {
            isFirstLogined = true;
        }
        loadingView = findViewById(R.id.loadingView);
        tvLike = findViewById(R.id.tv_like);
        ivSetBg = findViewById(R.id.iv_set_bg);
        ivShare = findViewById(R.id.iv_share);
        ivDownload = findViewById(R.id.iv_download);
        mPreloadManager = PreloadManager.getInstance(this);
        likeBean = new LikeBean();
        // A non-numeric or empty user id throws here; the exception is swallowed and the bean
        // keeps no user id.
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {

        }

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        // The level decides which of the two category fields receives the Intent's type key; any
        // other level leaves both at -1, and filter queries are then skipped.
        wallpapertypeLevel = intent.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1);
        if (wallpapertypeLevel == 1) {
            wallNumByFirstLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
        }
        if (wallpapertypeLevel == 2) {
            wallNumBySecondLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
        }
        index = intent.getIntExtra("index", 0);
        mList = intent.getParcelableArrayListExtra("list");
        // The selected item's URL, id and ad flag are read straight from the passed list so the
        // buttons work before any page is selected.
        url = mList.get(index).getUrl();
        page = intent.getIntExtra("page", 1);
        selectFirstTypeHdNum = intent.getIntExtra("selectFirstTypeHdNum", 1);
        selectPosition = intent.getIntExtra("selectPosition", 1);
        sex = intent.getIntExtra("sex", 2);
        age = intent.getIntExtra("age", 2);
        totalSize = intent.getIntExtra("total", 0);
        detailId = mList.get(index).getDetailId();
        adshowStatus = mList.get(index).getAdshowStatus();
        mCircleProgressLayout = findViewById(R.id.fl_circle_progress);
        mCircleProgress = findViewById(R.id.circle_progress);

        // Reports one view of the opening item to the presenter along with sex, age and userID.
        upLoadWatchNum(detailId, sex, age);
        // Opening on the last passed item means the next page is needed right away. For example,
        // with 21 items and index 20 the page number is raised and the handler fetches it
        // immediately, unless the list holds only one item.
        if (index == mList.size() - 1) {
            isFirstLoad = true;
            page++;
            if (mList.size() == 1) {
                isFirstLoad = false;
                this.addData(mList);
                mViewPager.setCurrentItem(index);
                // Posted so startShowImage runs after the pager has had a chance to create its
                // child views; if no child has the matching position yet, nothing is updated.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startShowImage(index);
                    }
                });
            } else {
                isFirstLoad = false;
                // Message 1 triggers the next-page query; the result is appended by
                // queryWallPaperLiveSuccess.
                mHandler.sendEmptyMessage(1);
                this.addData(mList);
                mViewPager.setCurrentItem(index);
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startShowImage(index);
                    }
                });
            }
        } else {
            isFirstLoad = false;
            this.addData(mList);
            mViewPager.setCurrentItem(index);
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    startShowImage(index);
                }
            });
        }
        initOnClick();
        // initData is empty here, so calling it again from initView has no effect.
        initData();
    }

    @Override
    public void initData() {

    }

    private void initOnClick() {
        ivLike.setOnClickListener(this);
        ivSetBg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
    }

    private void initViewPager() {
        ivLike = findViewById(R.id.iv_like);
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side alive, so startShowImage can find the selected page
        // among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter holds a reference to mImageList, so addData only has to append and notify.
        threeDAdapter = new ThreeDAdapter(mImageList, mContext, firstCategoryHashMap, SecondCategoryHashMap);
        mViewPager.setAdapter(threeDAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public boolean preloadFlag;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Tracks whether the user's finger is moving the pager; onPageScrolled only loads
                // more during a drag.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragPage = true;
                } else {
                    isDragPage = false;
                }
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    int currentPosition = mViewPager.getCurrentItem();
                }
                // Preloading for the current position pauses while the pager moves and resumes
                // once it settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, preloadFlag);
                } else {
                    mPreloadManager.pausePreload(mCurPos, preloadFlag);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // A drag on the last page that leaves the offset at 0 means the user is pulling
                // past the end.
                if (isLastPage && isDragPage && positionOffsetPixels == 0) {
                    if (canJumpPage) {
                        canJumpPage = false;
                        // Stops when everything is loaded. Example: totalSize 50, page 2, pageNum
                        // 21 gives 50 <= 42 false, so page becomes 3 and a fetch is queued; with
                        // totalSize 40 the check is true and nothing is fetched. On that early
                        // return canJumpPage stays false.
                        if (totalSize <= page * pageNum) {
                            Log.e("onPageScrolled", "totalSize:" + totalSize + "pageNum:" + pageNum);
                            return;
                        }
                        page = page + 1;
                        loadingView.setVisibility(View.VISIBLE);
                        // The one-second delay keeps the loading line visible before message 1
                        // sends the query.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("ImageShow", "position:" + position + "mCurPos:" + mCurPos);
                // Recomputed on every selection so a page appended later clears the last-page
                // state.
                isLastPage = position == mImageList.size() - 1;
                // Re-selecting the page already shown does not repeat the like-status request.
                if (position == mCurPos) {
                    return;
                }
                startShowImage(position);
            }
        });
    }

    /**
     * Runs on the main thread's looper, so the presenter queries start from the UI thread; only
     * message 1 is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each request code maps to one query; an unknown type, or a filter type whose
                // level field is still -1, sends no request and the loading line stays visible.
                if (type == WallpaperConfig.requestCode1) {
                    mPresenter.queryWallPaperLiveByCategory(mContext, selectFirstTypeHdNum, page, pageNum, age, sex);
                } else if (type == WallpaperConfig.requestCode3) {
                    if (wallpapertypeLevel == 1 && wallNumByFirstLevelNum != -1) {
                        Log.e("selectPosition", String.valueOf(selectPosition));
                        mPresenter.queryWallPaperLiveByFilter(mContext, selectPosition, wallNumByFirstLevelNum, page, pageNum, age, sex);
                    } else if (wallpapertypeLevel == 2 && wallNumBySecondLevelNum != -1) {
                        mPresenter.queryWallPaperLiveBySort(mContext, selectPosition, wallNumBySecondLevelNum, page, pageNum, age, sex);
                    }
                } else if (type == WallpaperConfig.requestCode2) {
                    mPresenter.queryWallPaperLive(mContext, userID, page, pageNum);
                }
            }
        }
    };

    /**
     * Finds the pager child whose view-holder tag has the requested position and makes that item
     * current. Every child must carry a ThreeDViewHolder tag, or the cast fails.
     */
    private void startShowImage(int position) {
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            ThreeDAdapter.ThreeDViewHolder viewHolder = (ThreeDAdapter.ThreeDViewHolder) itemView.getTag();
            if (viewHolder.position != position)
                continue;
            detailId = mImageList.get(position).getDetailId();
            adshowStatus = mImageList.get(position).getAdshowStatus();
            // The like status is fetched for the new item; getLikeStatusSuccess applies it only if
            // detailId still matches when the answer arrives.
            mPresenter.getLikeStatus(mContext, userID, detailId);
            likeBean.setDetailId(detailId);
            tvLike.setText(String.valueOf(mImageList.get(position).getLikeNum()));
            Log.e("tvLike", "" + mImageList.get(position).getLikeNum());
            url = mImageList.get(position).getUrl();
            Log.e("playUrl", url);
            DebugLog.d("startPlay: " + "position: " + position + "  url: " + url);
            // mCurPos is updated only when a matching child was found; it also drives preload
            // pause and resume.
            mCurPos = position;
            break;
        }
    }

    /**
     * Builds an ad request for the rewarded slot and starts loading; the listener then shows the
     * ad and, after a full viewing, runs the pending action.
     */
    private void loadRewardVideoAd(String actionType) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners(actionType);
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Copies the content at imageUri into an app-private file named fileName in 1024-byte chunks,
     * overwriting it because MODE_PRIVATE does not append.
     */
    private void setParallaxWallpaper(Uri imageUri, String fileName) {
        InputStream inputStream = openUri(imageUri);

        try {
            FileOutputStream fileOutputStream = openFileOutput(fileName, MODE_PRIVATE);
            byte buffer[] = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showRewardVideoAd() {
        // Guards against being called before a loaded ad was stored by the load listener.
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener must be attached before showing so the reward and close
        // callbacks reach this activity.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * Receives progress from all three downloads on one circle. Until all three have reported 100,
     * preProgress stays 0 and any positive value is drawn, so the bar can move back and forth.
     * After that it only rises.
     */
    @Override
    public void onLoadProgress(int progress) {
        Log.e("onLoadProgress", "" + progress);
        if (progress == 100) {
            count_100--;
        }
        if (count_100 == 0) {
            if (progress > preProgress) {
                preProgress = progress;
                mCircleProgress.setProgress(progress);
            }
        } else {
            if (progress > preProgress) {
                mCircleProgress.setProgress(progress);
            }
        }
    }

    /**
     * Opens a content stream for the URI through the ContentResolver, returning null for a null
     * URI or when opening throws.
     */
    public InputStream openUri(Uri uri) {

        ContentResolver cr = this.getContentResolver();
        InputStream stream = null;
        if (uri == null) {
            return null;
        }
        try {
            stream = cr.openInputStream(uri);
            return stream;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have logged in elsewhere while this screen was paused, so the id and the
        // like bean are refreshed.
        userID = SPUtil.getInstance(mContext).getUserId();
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {

        }
        // Fetches the like status only for a user who was anonymous when the screen opened and has
        // an id now; getLikeStatusSuccess then sets isFirstLogined so this happens once.
        if (!isFirstLogined) {
            if (!userID.isEmpty()) {
                mPresenter.getLikeStatus(mContext, userID, detailId);
            }
        }
    }

    private void upLoadWatchNum(int detailId, int sex, int age) {
        mPresenter.reportWallPaperLive(mContext, detailId, sex, age, userID);
    }

    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Zeroes the top system inset so content draws under the status bar, keeping the left,
            // right and bottom insets.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Asks the window to deliver insets again so the listener takes effect at once.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    public WallPaperLivePresenter createPresenter() {
        return new WallPaperLivePresenter();
    }

    public void showMessage(int stringRes) {

    }

    /**
     * Undoes the page increment and reopens the load gate so the next drag past the end retries
     * the same page.
     */
    @Override
    public void queryWallPaperLiveFailed(String throwable) {
        loadingView.setVisibility(View.GONE);
        page = page - 1;
        canJumpPage = true;
        ToastUtils.show(mContext, throwable);
    }

    @Override
    public void queryWallPaperLiveSuccess(BaseBean<WallPaperParallaxData> wallPaperParallaxDataBaseBean) {
        loadingView.setVisibility(View.GONE);
        // The first-load branch appends the server rows to the passed list and re-adds it;
        // otherwise only the new rows are appended and the end-of-list flags are reset.
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperParallaxData.WallPagerLiveRowsItemData> rows = wallPaperParallaxDataBaseBean.getData().rows;
            mList.addAll(rows);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(wallPaperParallaxDataBaseBean.getData().getRows());
        }
    }

    @Override
    public void LikeSuccess(BaseBean<LikeBean> likeStatusBean) {
        // The displayed count is adjusted locally from the returned status rather than reloaded;
        // the label text must parse as an integer.
        if (likeStatusBean.getData().getStatus() == 1) {
            ivLike.setImageResource(R.drawable.im_image);
            int count = Integer.parseInt(tvLike.getText().toString()) + 1;
            tvLike.setText(String.valueOf(count));
        }
        if (likeStatusBean.getData().getStatus() == 0) {
            ivLike.setImageResource(R.drawable.like_white_image);
            int count = Integer.parseInt(tvLike.getText().toString()) - 1;
            tvLike.setText(String.valueOf(count));
        }
    }

    @Override
    public void LikeFailed(String throwable) {
        // Reverts the status that onClick switched before sending the request, so the bean again
        // matches the icon.
        likeBean.setStatus(likeBean.getStatus() == 1 ? 0 : 1);
    }

    @Override
    public void downLoadSuccess(File file, String actionType, String url_type) {
        {
            Log.d("xxxx1", file.getAbsolutePath() + "url_type:" + url_type);
            // Each download reports its tag, so files may arrive in any order.
            if ("url_1".equals(url_type)) {
                urlFile1 = file;
            }
            if ("url_2".equals(url_type)) {
                urlFile2 = file;
            }
            if ("url_3".equals(url_type)) {
                urlFile3 = file;
            }
            // Acts only once all three layers are present and are real files. Only the
            // set-background action shows a dialog here; a finished download only hides the
            // progress view.
            if (urlFile1 != null && (urlFile2 != null) && (urlFile3 != null)) {
                mCircleProgressLayout.setVisibility(View.GONE);
                if (urlFile1.exists() && urlFile1.isFile()) {
                    if ((urlFile2.exists() && urlFile2.isFile()) & (urlFile3.exists() && urlFile3.isFile())) {
                        if (actionType.equals(WallpaperConfig.setBgAction)) {
                            if (iosAlertDialog == null) {
                                iosAlertDialog = IosAlertDialog.create(mContext);
                            }
                            iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                                    .setMessage(getResources().getString(R.string.set_bg_message))
                                    .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Applies the three layer files as a live wallpaper
                                            // with the three fixed per-layer values passed to
                                            // ParallelWallpaper.
                                            parallelWallpaper.applyLiveWallpaper(ThreeDActivity.this, urlFile1, urlFile2, urlFile3, -0.05f, -0.04f, -0.03f);
                                        }
                                    }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dropping the dialog reference makes the next set-background
                                    // action create a fresh dialog.
                                    iosAlertDialog = null;

                                }
                            }).show();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void downLoadFailed(String throwable) {
        // Any single failed download hides the progress view; the other downloads are not
        // cancelled here.
        mCircleProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void getLikeStatusSuccess(BaseBean<LikeBean> statusBean) {
        if (!isFirstLogined && !userID.isEmpty()) {
            isFirstLogined = true;
        }

        // Null data means no like record, so the icon and bean fall back to not liked.
        likeStatusBean = statusBean.getData();
        if (likeStatusBean == null) {
            ivLike.setImageResource(R.drawable.like_white_image);
            likeBean.setStatus(0);
        } else {
            // Answers for an item the user has already swiped away are ignored because their
            // detailId no longer matches.
            if (likeStatusBean != null && detailId == likeStatusBean.getDetailId()) {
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_like:
                // The bean's status is switched before the request is sent; LikeSuccess updates
                // the icon and count, and LikeFailed switches it back.
                if (likeBean.getStatus() == 1) {
                    likeBean.setStatus(0);
                    likeBean.setSex(sex);
                    likeBean.setAge(age);
                    mPresenter.likeWallPaper(mContext, likeBean);
                } else if (likeBean.getStatus() == 0) {//Do not like 变为 like
                    likeBean.setStatus(1);
                    likeBean.setSex(sex);
                    likeBean.setAge(age);
                    mPresenter.likeWallPaper(mContext, likeBean);
                }
                break;
            case R.id.iv_share:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurltitle) + " " + getString(R.string.shareurl));
                startActivity(Intent.createChooser(sharingIntent, "Here is the title of Select box"));
                break;

            case R.id.iv_set_bg:
                // Set-background and download both need the network, so they stop here with a
                // toast when offline.
                if (!NetworkUtil.isConnected(mContext)) {
                    ToastUtils.show(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                // Records the action against the item before any ad or permission step, whether or
                // not the user goes on.
                mPresenter.remarkWallPaperLive(mContext, detailId, userID);
                if (adshowStatus == 1) {
                    // isMember comes from the base class; members skip the rewarded ad.
                    if (isMember) {
                        downOrSetBgPermission(WallpaperConfig.setBgAction);
                    } else {
                        // Clears any reward from an earlier ad so only the ad started from this
                        // dialog can unlock.
                        rewardAmount = 0;
                        if (unLockAlertDialog == null) {
                            unLockAlertDialog = IosAlertDialog.create(mContext);
                        }
                        unLockAlertDialog.setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.watch_ad))
                                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The loading view stays up until the ad listener loads,
                                        // caches or fails.
                                        showLoading();
                                        loadRewardVideoAd(WallpaperConfig.setBgAction);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unLockAlertDialog = null;
                            }
                        }).show();
                    }
                } else {
                    downOrSetBgPermission(WallpaperConfig.setBgAction);
                }
                break;
            case R.id.iv_download:
                if (!NetworkUtil.isConnected(mContext)) {
                    ToastUtils.show(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                // Same flow as set-background, differing only in the action passed on, which
                // downLoadSuccess uses to decide whether to offer the wallpaper dialog.
                mPresenter.remarkWallPaperLive(mContext, detailId, userID);
                if (adshowStatus == 1) {
                    if (isMember) {
                        downOrSetBgPermission(WallpaperConfig.downloadAction);
                    } else {
                        rewardAmount = 0;
                        if (unLockAlertDialog == null) {
                            unLockAlertDialog = IosAlertDialog.create(mContext);
                        }
                        unLockAlertDialog.setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.watch_ad))
                                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        loadRewardVideoAd(WallpaperConfig.downloadAction);

                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unLockAlertDialog = null;
                            }
                        }).show();
                    }
                } else {
                    downOrSetBgPermission(WallpaperConfig.downloadAction);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks storage permissions, then downloads the current item's three layers with actionType
     * attached. Android 13 and later ask for the media read permissions, older versions for
     * external storage read and write.
     */
    private void downOrSetBgPermission(String actionType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When hasPermissions is true the request is made directly; otherwise an explanation
            // dialog is shown first and the request runs only after the user taps the request
            // button.
            if (PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                Log.e("downOrSetBgPermission", "pre");
                PermissionManager.getInstance().requestPermissions(this, 200,
                        new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                PermissionManager.getInstance().handleDenied(ThreeDActivity.this, true, requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {
                                Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                mCircleProgressLayout.setVisibility(View.VISIBLE);
                                // url must hold at least three comma-separated parts; any parts
                                // after the third are ignored.
                                String[] split = url.split(",");
                                String url_1 = split[0];
                                String url_2 = split[1];
                                String url_3 = split[2];
                                // Progress and file state are reset before the downloads start so
                                // onLoadProgress and downLoadSuccess count only this round.
                                count_100 = 3;
                                preProgress = 0;
                                urlFile1 = null;
                                urlFile2 = null;
                                urlFile3 = null;
                                // The three downloads are started together, and each result is
                                // matched by its tag in downLoadSuccess.
                                mPresenter.downloadWallPaper(mContext, url_1, actionType, "url_1");
                                mPresenter.downloadWallPaper(mContext, url_2, actionType, "url_2");
                                mPresenter.downloadWallPaper(mContext, url_3, actionType, "url_3");
                            }
                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                // The explanation dialog is shared with the set-background confirmation, so a
                // single instance is reused.
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_下载壁纸))))
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionManager.getInstance().requestPermissions(ThreeDActivity.this, 200,
                                        new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                                PermissionManager.getInstance().handleDenied(ThreeDActivity.this, true, requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {
                                                Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                                mCircleProgressLayout.setVisibility(View.VISIBLE);
                                                String[] split = url.split(",");
                                                String url_1 = split[0];
                                                String url_2 = split[1];
                                                String url_3 = split[2];
                                                count_100 = 3;
                                                preProgress = 0;
                                                urlFile1 = null;
                                                urlFile2 = null;
                                                urlFile3 = null;
                                                mPresenter.downloadWallPaper(mContext, url_1, actionType, "url_1");
                                                mPresenter.downloadWallPaper(mContext, url_2, actionType, "url_2");
                                                mPresenter.downloadWallPaper(mContext, url_3, actionType, "url_3");
                                            }
                                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                    // Rejecting closes the dialog with no further action, so the download never
                    // starts.
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        } else {
            // Versions before Android 13 use the same flow with the legacy storage permissions.
            if (PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.e("downOrSetBgPermission", "pre");
                PermissionManager.getInstance().requestPermissions(this, 200,
                        new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                PermissionManager.getInstance().handleDenied(ThreeDActivity.this, true, requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {
                                Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                mCircleProgressLayout.setVisibility(View.VISIBLE);

                                // Same reset and three-part download as in the Android 13 branch.
                                String[] split = url.split(",");
                                String url_1 = split[0];
                                String url_2 = split[1];
                                String url_3 = split[2];

                                count_100 = 3;
                                preProgress = 0;
                                urlFile1 = null;
                                urlFile2 = null;
                                urlFile3 = null;

                                mPresenter.downloadWallPaper(mContext, url_1, actionType, "url_1");
                                mPresenter.downloadWallPaper(mContext, url_2, actionType, "url_2");
                                mPresenter.downloadWallPaper(mContext, url_3, actionType, "url_3");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // Explanation dialog for the legacy branch, shown before the storage request.
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_下载壁纸))))
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionManager.getInstance().requestPermissions(ThreeDActivity.this, 200,
                                        new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                                PermissionManager.getInstance().handleDenied(ThreeDActivity.this, true, requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {
                                                Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                                mCircleProgressLayout.setVisibility(View.VISIBLE);
                                                String[] split = url.split(",");
                                                String url_1 = split[0];
                                                String url_2 = split[1];
                                                String url_3 = split[2];
                                                count_100 = 3;
                                                preProgress = 0;
                                                urlFile1 = null;
                                                urlFile2 = null;
                                                urlFile3 = null;
                                                mPresenter.downloadWallPaper(mContext, url_1, actionType, "url_1");
                                                mPresenter.downloadWallPaper(mContext, url_2, actionType, "url_2");
                                                mPresenter.downloadWallPaper(mContext, url_3, actionType, "url_3");
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }

        }
    }

    /**
     * Collects every permission whose result is not PERMISSION_GRANTED and passes that denied list
     * to PermissionManager, which dispatches to the onGranted or onDenied callbacks used above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> deniedPermissionlist = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // grantResults and permissions are parallel arrays, so index i names the
                // permission that was refused.
                deniedPermissionlist.add(permissions[i]);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions,
                deniedPermissionlist);
    }

    /**
     * Appends to the adapter's backing list and redraws; it never removes items, so any list
     * passed in is added again in full.
     */
    public void addData(List<WallPaperParallaxData.WallPagerLiveRowsItemData> list) {
        mImageList.addAll(list);
        threeDAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Shows a congratulation dialog, then asks for the storage permission.
     */
    private void toAddCustomizeActivity(String actionType) {
        if (iosAlertDialog == null) {
            iosAlertDialog = IosAlertDialog.create(mContext);
        }
        iosAlertDialog.setTitle(getResources().getString(R.string.congratulations))
                .setMessage(getResources().getString(R.string.congratulations_msg))
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downOrSetBgPermission(actionType);
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad's mediation resources when the screen is destroyed, if an ad was loaded
        // and has a mediation manager.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }

    }
}
