/*
 * Shows a vertical, full-screen pager of wallpaper images that arrive as a list in the launching
 * intent, starting at the given index. Paging more in is driven by the page-change listener:
 * dragging past the last item posts message 1 to mHandler, which picks a presenter query by type,
 * and the presenter answers through the query success or failure callbacks. startShowImage keeps
 * detailId, adshowStatus, url and mCurPos in step with the visible page, and the like,
 * set-wallpaper and download actions all read them. Set-wallpaper and download run in order:
 * network check, an optional rewarded video ad, storage permission, the presenter download, and
 * finally downLoadSuccess.
 */
package cn.wellevio.com.wxapk.show;

import wallpaper.WallpaperSetter;

import app.wallpaper.WallpaperConfig;

import reward.RewardBundle;

import app.presenter.wallpaper.WallPaperPresenter;

import taltelix.WallPaperHdCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import cn.wellevio.com.wxapk.adapter.wallpaper.ShowImageAdapter;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.utils.widget.TikTokController;
import cn.wellevio.com.wxapk.others.utils.widget.VerticalViewPager;
import cn.wellevio.com.wxapk.others.view.KbWithWordsCircleProgressBar;
import cn.wellevio.com.wxapk.others.view.LoadingLine;
import cn.wellevio.com.wxapk.others.wallpaper.ParallelWallpaper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.permission.kit.PermissionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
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
 * Also acts as the presenter's callback interface, so every network result arrives through the
 * overridden callback methods below, on whichever thread the presenter uses to call them.
 */
public class ShowImageActivity extends BaseActivity<WallPaperHdCallback, WallPaperPresenter> implements WallPaperHdCallback, View.OnClickListener {

    /**
     * Intent extra that holds the position of the image to open first.
     */
    private static final String KEY_INDEX = "index";
    private VerticalViewPager mViewPager;
    private ShowImageAdapter imageShowAdapter;
    /**
     * The batch of items passed in through the intent, read only in initView and the first-load
     * branch of the query callbacks.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mList;
    /**
     * The only list the adapter reads. Pager positions index into this list, and addData appends
     * to it in place, so the adapter sees new pages without being rebuilt.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mImageList = new ArrayList<>();
    private int index;
    private PreloadManager mPreloadManager;
    private int mCurPos;
    private TikTokController mController;
    private ParallelWallpaper parallelWallpaper;
    /**
     * Copied from the current item in startShowImage. When it is 1, set-wallpaper and download
     * need a watched ad unless the user is a member.
     */
    private int adshowStatus = 1; //是否开启激励广告,1 开启
    private LikeBean likeBean;
    /**
     * Items per request. Together with page and totalSize it decides whether another page exists:
     * more is loaded only while totalSize > page * pageNum.
     */
    private int pageNum = 21;  //一次加载数量
    /**
     * Number of the last page requested. It goes up before a request is sent and comes back down
     * in queryWallPaperHdFailed, so a failed page is asked for again on the next drag.
     */
    private int page = 1;
    /**
     * Passed as the first argument to the category-level queries.
     */
    private int selectPosition = 1; //分类ID
    private int selectFirstTypeHdNum = 1; //一级分类ID页面跳转回显示选择
    /**
     * Chooses which presenter query mHandler runs; it is compared against the WallpaperConfig type
     * constants.
     */
    private int type = 1;
    /**
     * Detail id of the image on screen (or of the last remarked item). It drives like status,
     * remarks and the stale-result check in getLikeStatusSuccess.
     */
    private int detailId;
    private ImageView ivSetBg;
    private ImageView ivDownload;
    private ImageView ivDelete;
    private ImageView ivShare;
    private ImageView ivRemarked;
    private ImageView ivLike;
    private TextView tvLike;
    private TextView tvRemarked;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private int nativeClickCount;
    private int coinCount = 0;
    private IosAlertDialog unLockAlertDialog;
    private IosAlertDialog iosAlertDialog;
    private String userID;
    private LikeBean likeStatusBean;
    private int sex = 2;
    private int age = 2;
    private HashMap<Integer, String> firstCategoryHashMap = new HashMap<>();
    private HashMap<Integer, String> SecondCategoryHashMap = new HashMap<>();
    /**
     * Total item count from the intent. With the default 0, totalSize > page * pageNum is false
     * for every page of 1 or more, so no further pages are ever requested.
     */
    private int totalSize = 0;

    //获取一级分类对应的数量大小
    public int wallNumByFirstLevelNum = -1;
    //获取二级分类对应的数量大小
    public int wallNumBySecondLevelNum = -1;

    /**
     * Shown while the next page is loading and hidden by both query callbacks.
     */
    private LoadingLine loadingView;
    /**
     * Read from the intent; mHandler uses it only when type is the category-level type.
     */
    private int wallpapertypeLevel = -1; //如果level是1查询一级，是2查询二级
    private int preProgress = 0;
    /**
     * True once a user id is known. onResume asks for the like status again only while this is
     * false and an id has since appeared.
     */
    private boolean isFirstLogined = false;
    /**
     * Set on every page selection to whether the selected page is the last one in mImageList.
     */
    private boolean isLastPage = false;
    /**
     * True only while the pager is being dragged. It is one of the conditions that start a
     * load-more request.
     */
    private boolean isDragPage = false;
    // 是否可以翻页
    private boolean canJumpPage = true;



    /**
     * From API 21 up, a decor-view insets listener zeroes the top system inset while keeping left,
     * right and bottom, so the pages draw under a transparent status bar. requestApplyInsets makes
     * the listener run at once rather than waiting for the next insets change.
     */
    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((view, insets) -> {
                // The view's default inset handling runs first, and only the returned copy has its
                // top inset replaced.
                WindowInsets defaultInsets = view.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom()
                );
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    public WallPaperPresenter createPresenter() {
        return new WallPaperPresenter();
    }

    /**
     * Empty, so the calls from onCreate and from the end of initView do nothing.
     */
    @Override
    public void initData() {

    }

    /**
     * Assigned in initView before initViewPager runs, because the adapter is built with this
     * context.
     */
    private Context mContext;
    private FrameLayout mCircleProgressLayout;
    private KbWithWordsCircleProgressBar mCircleProgress;
    /**
     * Reset to 0 before each ad is offered. onRewardArrived sets it to 1 only for a verified
     * reward, and onAdClose lets the action go ahead only when it is above 0.
     */
    private int rewardAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there reads from it.
        setContentView(R.layout.activity_show_image);
        initView();
        initData();
    }

    @Override
    public void initView() {

        // Ad slot code id used by loadRewardVideoAd.
        mMediaId = getResources().getString(R.string.reward_media_image_id);
        mContext = this;
        nativeClickCount = SPUtil.getInstance(this).getNativeClickCount();
        // The category name maps must be loaded before initViewPager, which hands them to the
        // adapter.
        firstCategoryHashMap = SPUtil.getInstance(mContext).getFirstCategoryHdName();
        SecondCategoryHashMap = SPUtil.getInstance(mContext).getSecondCategoryHdName();
        setStatusBarTransparent();
        initViewPager();
        userID = SPUtil.getInstance(mContext).getUserId();
        // An empty stored user id is treated as not logged in.
        if (userID.isEmpty()) {
            isFirstLogined = false;
        } else {
            isFirstLogined = true;
        }

        loadingView = findViewById(R.id.loadingView);
        tvLike = findViewById(R.id.tv_like);
        ivSetBg = findViewById(R.id.iv_set_bg);
        ivShare = findViewById(R.id.iv_share);
        ivDelete = findViewById(R.id.iv_delete);
        ivRemarked = findViewById(R.id.iv_remarked);
        tvRemarked = findViewById(R.id.tv_remarked);
        ivDownload = findViewById(R.id.iv_download);
        mPreloadManager = PreloadManager.getInstance(this);
        likeBean = new LikeBean();
        // parseInt throws on an empty or non-numeric id. The exception is swallowed, so likeBean
        // keeps its earlier user id.
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {

        }
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        // Only search launches carry the search text that mHandler later sends with the search
        // query.
        if (type == WallpaperConfig.typeSearch) {
            searchContent = intent.getStringExtra("searchContent");
        }
        wallpapertypeLevel = intent.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1);
        if (wallpapertypeLevel == 1) {
            wallNumByFirstLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
        }
        if (wallpapertypeLevel == 2) {
            wallNumBySecondLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
        }
        // The intent must carry a "list" with an entry at this index; mList.get(index) below reads
        // it without checks.
        index = intent.getIntExtra(KEY_INDEX, 0);
        mList = intent.getParcelableArrayListExtra("list");
        // Set now so a download started before any page change uses the opening image.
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
        // Reports the opened image once, with the viewer's sex and age and the user id.
        upLoadWatchNum(detailId, sex, age);
        // Opening on the last item of the batch means more is needed at once, so page goes up
        // first. For example, 21 items with index 20 turns page 1 into 2 and asks for page 2. A
        // single-item batch also raises page but sends no request.
        if (index == mList.size() - 1) {
            isFirstLoad = true;
            page++;
            if (mList.size() == 1) {
                isFirstLoad = false;
                addData(mList);
                // Selecting the item only after addData makes sure the index exists in the
                // adapter.
                mViewPager.setCurrentItem(index);
                // startShowImage reads the pager's child views and their tags, which exist only
                // after layout, so the call is posted to run after the pending layout pass.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startShowImage(index);
                    }
                });
            } else {
                isFirstLoad = false;
                // The message is handled later on the main looper, so addData and setCurrentItem
                // below still run before the query is sent.
                mHandler.sendEmptyMessage(1);
                addData(mList);
                mViewPager.setCurrentItem(index);
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startShowImage(index);
                    }
                });
            }

        } else {
            // Opened before the last item, so nothing more is requested until the user drags past
            // the end.
            isFirstLoad = false;
            addData(mList);
            mViewPager.setCurrentItem(index);
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    startShowImage(index);
                }
            });

        }
        initOnClick();
        initData();
    }

    private String searchContent = "";

    /**
     * Sends the opened item's detail id with sex, age and the user id through the presenter's
     * addWallPaperRemark.
     */
    private void upLoadWatchNum(int detailId, int sex, int age) {
        mPresenter.addWallPaperRemark(mContext, detailId, sex, age, userID);
    }

    /**
     * Only message 1 is handled. It loads page number page for the current type, and any other
     * type or what value is ignored. Load-more posts it with a 1 s delay, and onDestroy removes
     * pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // By-first-type browsing queries with the first-level selection restored from
                    // the intent.
                    if (type == WallpaperConfig.typeByFirstType) {
                        mPresenter.queryWallPaperHdByCategory(mContext, selectFirstTypeHdNum, page, pageNum, age, sex);
                    } else if (type == WallpaperConfig.typeByCategoryLevel) {
                        //当前是一二级分类

                        switch (wallpapertypeLevel) {
                            case 1:
                                // A level-1 query is sent only when the intent supplied a
                                // first-level number.
                                if (wallNumByFirstLevelNum != -1) {
                                    Log.e("selectPosition", String.valueOf(selectPosition));

                                    mPresenter.queryWallPaperHd(mContext, selectPosition, wallNumByFirstLevelNum, page, pageNum, age, sex);
                                }
                                break;
                            case 2:
                                // A level-2 query is sent only when the intent supplied a
                                // second-level number.
                                if (wallNumBySecondLevelNum != -1) {
                                    mPresenter.queryWallPaperHdByTag(mContext, selectPosition, wallNumBySecondLevelNum, page, pageNum, age, sex);
                                }
                                break;
                        }
                    } else if (type == WallpaperConfig.typeFavorites) {
                        // Favourites are queried by user id, not by category.
                        mPresenter.queryWallPaperHdByKeyword(mContext, userID, page, pageNum);
                    } else if (type == WallpaperConfig.typeSearch) {
                        mPresenter.queryWallPaperHdBySearch(mContext, searchContent, page, pageNum);
                    }
                    break;
            }
        }
    };

    // 拖拽页面监听
    private void initViewPager() {
        ivLike = findViewById(R.id.iv_like);
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages alive on each side of the current one, so the page startShowImage
        // looks for is usually among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter gets the same mImageList object, which addData later fills.
        imageShowAdapter = new ShowImageAdapter(mImageList, mContext, isDebug(), firstCategoryHashMap, SecondCategoryHashMap);
        mViewPager.setAdapter(imageShowAdapter);
        imageShowAdapter.setOnItemClick(new ShowImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String remark) {
                // detailId is taken from the clicked position. An empty remark only shows a toast,
                // and any exception, such as a stale position, is dropped.
                try {
                    detailId = mImageList.get(position).getDetailId();
                    if (remark.isEmpty()) {
                        ToastUtils.show("备注不能为空");
                    } else {
                        mPresenter.sendRemark(mContext, detailId, remark);
                    }
                } catch (Exception e) {

                }

            }
        });
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public boolean isPreload;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Dragging is tracked separately because onPageScrolled must tell a user drag
                // apart from settling.
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    int curPos = mViewPager.getCurrentItem();
                }
                // Preloading goes on only while the pager is idle and is paused during a drag or
                // settle, always keyed on mCurPos.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, isPreload);
                } else {
                    mPreloadManager.pausePreload(mCurPos, isPreload);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Pulling past the last page leaves positionOffsetPixels at 0 while dragging,
                // which starts one load; canJumpPage blocks repeats until a callback resets it.
                // With totalSize 50: page 2 gives 50 > 42, so page becomes 3 and the load is sent
                // after 1 s. On page 3, 50 > 63 fails, nothing is sent and canJumpPage stays
                // false.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false;
                    if (totalSize > page * pageNum) {
                        page = page + 1;
                        loadingView.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        Log.e("onPageScrolled", "totalSize:" + totalSize + "pageNum:" + pageNum);
                        return;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("ImageShow", "position:" + position + "mCurPos:" + mCurPos);

                // Worked out before the same-position check, so isLastPage also stays correct when
                // a page is chosen again.
                isLastPage = position == mImageList.size() - 1;
                // Skips reloading state when the page did not really change, such as the
                // programmatic setCurrentItem already handled in initView.
                if (position == mCurPos) return;
                startShowImage(position);
            }
        });
    }


    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    public String mMediaId;
    /**
     * The slot is built from mMediaId in vertical orientation. initListeners must run before the
     * load, because the load callback and the later show use the listeners it creates, both
     * holding this action.
     */
    private void loadRewardVideoAd(String action) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners(action);
        //这里是激励视频广告规格，因此调用了loadRewardVideoAd
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Both listeners hold action, so a finished reward, or a failed load, carries on with the same
     * set-wallpaper or download the user picked.
     */
    private void initListeners(String action) {
        //初始化回调函数
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                hideLoading();
                downOrSetBgPermission(action);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                mTTRewardVideoAd = ad;
                hideLoading();
                //在获取到广告后展示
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
                if (rewardAmount > 0) {
                    rewardAmount = 0;
                    downOrSetBgPermission(action);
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


            /**
             * 奖励发放回调，rewardVerify：奖励是否有效
             */
            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
                Log.i("TMe_Demo", "reward onRewardArrived" + "isRewardValid:" + rewardVerify + "rewardType:" + rewardType + "extraInfo:" + rewardBundle.describeContents());
                RewardBundle model = new RewardBundle(rewardBundle);
                Log.e("TMe_Demo", "Callback --> " + "rewardVideoAd has onRewardArrived " + "\n奖励是否有效：" + rewardVerify + "\n奖励类型：" + rewardType + "\n奖励名称：" + model.getRewardName() + "\n奖励数量：" + model.getRewardAmount() + "\n建议奖励百分比：" + model.getRewardPercent());
                if (!rewardVerify) {
                    Log.d("TMe_Demo", "发送奖励失败 code：" + model.getCode() + "\n msg：" + model.getMsg());
                } else {
                    rewardAmount = 1;
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerifyb:" + rewardVerify + "i:" + rewardAmount + "s:" + rewardName + "i1:" + errorCode + "s1:" + errorMsg);
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };
    }

    /**
     * Called from the load callback. The interaction listener has to be attached before showing,
     * or onAdClose would never run the action.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置广告互动监听回调
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }


    /**
     * Set true and then false again inside initView before any request can answer, so the query
     * callbacks take their append branch.
     */
    private boolean isFirstLoad;
    /**
     * URL of the image on screen, read by every download path in downOrSetBgPermission.
     */
    private String url = "";

    /**
     * Finds the pager child whose holder tag has position curPos, then copies that item's detail
     * id, ad flag, like count and URL into the shared fields and records mCurPos. If no child
     * matches yet, nothing changes, mCurPos included. Every child's tag must be a
     * ShowImageViewHolder.
     */
    private void startShowImage(int curPos) {
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            ShowImageAdapter.ShowImageViewHolder viewHolder = (ShowImageAdapter.ShowImageViewHolder) itemView.getTag();
            final int position = viewHolder.position;
            if (position == curPos) {
                detailId = mImageList.get(curPos).getDetailId();
                adshowStatus = mImageList.get(curPos).getAdshowStatus();
                // The like status comes back later through getLikeStatusSuccess, which drops it if
                // detailId has moved on by then.
                mPresenter.getLikeStatus(mContext, userID, detailId);
                likeBean.setDetailId(detailId);
                tvLike.setText(String.valueOf(mImageList.get(curPos).getLikeNum()));
                Log.e("tvLike", mImageList.get(curPos).getLikeNum() + "");
                String playUrl = mImageList.get(curPos).getUrl();
                url = playUrl;
                Log.e("playUrl", playUrl);
                DebugLog.d("startPlay: position: " + curPos + "  url: " + playUrl);
                mCurPos = curPos;
                break;
            }
        }
    }

    /**
     * ivRemarked is not registered here, so only these five views send clicks to onClick.
     */
    private void initOnClick() {
        ivLike.setOnClickListener(this);
        ivSetBg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // 分享
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the share title and share URL strings joined by a space.
                String shareContent = getString(R.string.shareurltitle) + " " + getString(R.string.shareurl);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                startActivity(Intent.createChooser(sendIntent,
                        "Here is the title of Select box"));
                break;
            case R.id.iv_set_bg:
                // 设置壁纸
                if (!NetworkUtil.isConnected(mContext)) {
                    ToastUtils.show(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                // Runs on every set-wallpaper tap that passes the network check, before the ad
                // decision.
                mPresenter.removeRemark(mContext, detailId, userID);
                // Only items with adshowStatus 1 ask non-members to watch an ad; members and other
                // items go straight to the permission step.
                if (adshowStatus == 1) {
                    if (isMember) {
                        downOrSetBgPermission(WallpaperConfig.setBgAction);
                    } else {
                        // Cleared so a reward from an earlier ad cannot unlock this action.
                        rewardAmount = 0;
                        // The dialog is reused between taps. Cancel nulls it, so the next tap
                        // builds a fresh one.
                        if (unLockAlertDialog == null) {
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
                    }
                } else {
                    downOrSetBgPermission(WallpaperConfig.setBgAction);
                    Log.d("TAG", "设置壁纸");
                }
                break;
            // Same path as set-wallpaper, except the download action is carried through the ad and
            // permission steps.
            case R.id.iv_download:
                //下载
                if (!NetworkUtil.isConnected(mContext)) {
                    ToastUtils.show(mContext, getResources().getString(R.string.adddevice_check_net));
                    return;
                }
                mPresenter.removeRemark(mContext, detailId, userID);
                if (adshowStatus == 1) {
                    if (isMember) {
                        downOrSetBgPermission(WallpaperConfig.downloadAction);
                    } else {
                        rewardAmount = 0;
                        Log.d("TAG", "弹广告");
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
                    Log.d("TAG", "下载壁纸");
                }

                break;
            case R.id.iv_like:
                //收藏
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
            case R.id.iv_remarked:
                //备注
                mPresenter.sendRemark(mContext, detailId, "");
                break;
        }
    }

    /**
     * Undoes the page increment made before the request and resets the drag flags, so the next
     * pull past the end asks for the same page again.
     */
    @Override
    public void queryWallPaperHdFailed(String errorText) {
        loadingView.setVisibility(View.GONE);
        page = page - 1;
        isDragPage = false;
        canJumpPage = true;
        Log.e("loadingView", "GONE");

    }

    /**
     * Appends to the adapter's own list and refreshes it; the pager keeps its current position.
     */
    public void addData(List<WallPaperImageData.WallPagerHdRowsItemData> data) {
        mImageList.addAll(data);
        imageShowAdapter.notifyDataSetChanged();
    }


    public void deleteSuccess(String msg) {
        ToastUtils.show(msg);
    }

    public void deleteFailed(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void LikeSuccess(BaseBean<LikeBean> msg) {
        Log.e("ImageShow", msg.getMessage());
        if (msg.getData().getStatus() == 1) {
            ivLike.setImageResource(R.drawable.im_image);
            int tvlikeCount = Integer.parseInt(tvLike.getText().toString()) + 1;
            tvLike.setText(String.valueOf(tvlikeCount));
        }
        if (msg.getData().getStatus() == 0) {
            ivLike.setImageResource(R.drawable.like_white_image);
            int tvlikeCount = Integer.parseInt(tvLike.getText().toString()) - 1;
            tvLike.setText(String.valueOf(tvlikeCount));
        }
    }

    @Override
    public void getLikeStatusSuccess(BaseBean<LikeBean> likeBeanBaseBean) {
        // Once the server answers with a user id present, onResume stops asking again.
        if (!isFirstLogined && !userID.isEmpty()) {
            isFirstLogined = true;
        }
        likeStatusBean = likeBeanBaseBean.getData();
        if (likeStatusBean == null) {
            ivLike.setImageResource(R.drawable.like_white_image);
            likeBean.setStatus(0);
        } else {
            if (likeStatusBean != null) {
                if (detailId != likeStatusBean.getDetailId()) {
                    return;
                }
            }
            if (likeStatusBean != null && likeStatusBean.getStatus() == 1) {
                ivLike.setImageResource(R.drawable.im_image);
                if (likeBean != null) {
                    likeBean.setStatus(1);
                }
            }
            if (likeStatusBean != null && likeStatusBean.getStatus() == 0) {
                ivLike.setImageResource(R.drawable.like_white_image);
                if (likeBean != null) {
                    likeBean.setStatus(0);
                }
            }
        }
    }

    /**
     * Shows a congratulation dialog whose confirm button runs the permission-and-download step for
     * action.
     */
    private void toAddCustomizeActivity(String action) {
        if (iosAlertDialog == null) {
            iosAlertDialog = IosAlertDialog.create(mContext);
        }
        iosAlertDialog.setTitle(getResources().getString(R.string.congratulations))
                .setMessage(getResources().getString(R.string.congratulations_msg))
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downOrSetBgPermission(action);
                    }
                }).show();
    }

    @Override
    public void LikeFailed(String msg) {
        Log.e("ImageShow", msg);
        likeBean.setStatus(likeBean.getStatus() == 1 ? 0 : 1);
    }

    /**
     * On API 33 and later it asks for the media read permissions, and on older versions for
     * external storage read and write. When they are missing, an explanation dialog comes first
     * and rejecting it does nothing. When they are already held, requestPermissions is still
     * called. Every grant shows the progress ring and downloads the current url with action, and a
     * denial goes to handleDenied. All requests use code 200.
     */
    private void downOrSetBgPermission(String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_下载壁纸))))
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionManager.getInstance().requestPermissions(ShowImageActivity.this, 200, new PermissionCallback() {
                                    @Override
                                    public void onDenied(int requestCode, String... permissions) {
                                        PermissionManager.getInstance().handleDenied(ShowImageActivity.this, true, requestCode, null,
                                                permissions);
                                    }

                                    @Override
                                    public void onGranted(int requestCode, String... permissions) {
                                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                                        Log.e("url", url);
                                        mPresenter.downloadWallPaper(mContext, url, action);
                                    }
                                }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            } else {
                PermissionManager.getInstance().requestPermissions(ShowImageActivity.this, 200, new PermissionCallback() {
                    @Override
                    public void onDenied(int requestCode, String... permissions) {
                        PermissionManager.getInstance().handleDenied(ShowImageActivity.this, true, requestCode, null,
                                permissions);
                    }

                    @Override
                    public void onGranted(int requestCode, String... permissions) {
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        Log.e("url", url);
                        mPresenter.downloadWallPaper(mContext, url, action);
                    }
                }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            if (!PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                        .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_下载壁纸))))
                        .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionManager.getInstance().requestPermissions(ShowImageActivity.this, 200, new PermissionCallback() {
                                    @Override
                                    public void onDenied(int requestCode, String... permissions) {
                                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                                        PermissionManager.getInstance().handleDenied(ShowImageActivity.this, true, requestCode, null,
                                                permissions);
                                    }

                                    @Override
                                    public void onGranted(int requestCode, String... permissions) {
                                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                                        Log.e("url", url);
                                        mPresenter.downloadWallPaper(mContext, url, action);
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            } else {
                Log.e("downOrSetBgPermission", "pre");
                PermissionManager.getInstance().requestPermissions(ShowImageActivity.this, 200, new PermissionCallback() {
                    @Override
                    public void onDenied(int requestCode, String... permissions) {
                        Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(permissions));
                        PermissionManager.getInstance().handleDenied(ShowImageActivity.this, true, requestCode, null,
                                permissions);
                    }

                    @Override
                    public void onGranted(int requestCode, String... permissions) {
                        Log.e("downOrSetBgPermission", "onSuccess :" + Arrays.toString(permissions));
                        mCircleProgressLayout.setVisibility(View.VISIBLE);
                        Log.e("url", url);
                        mPresenter.downloadWallPaper(mContext, url, action);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void downLoadFailed(String msg) {
        Log.d("xxxx2", msg);
        mCircleProgressLayout.setVisibility(View.GONE);
        showPromptDialog(mContext.getString(R.string.setFailed));

    }

    @Override
    public void downLoadSuccess(File file, String action) {
        mCircleProgressLayout.setVisibility(View.GONE);
        Log.d("xxxx1", file.getAbsolutePath());
        if (file.exists() && file.isFile()) {
            if (action.equals(WallpaperConfig.setBgAction)) {
                try (FileInputStream customInput = mContext.openFileInput("custom_wallpaper_image")) {
                    Bitmap bitmap = BitmapFactory.decodeStream(customInput);
                    WallpaperSetter.setBitmap(ShowImageActivity.this, bitmap, "cn.wellevio.com.wxapk.provider");
                } catch (FileNotFoundException e) {
                    WallpaperSetter.setPath(ShowImageActivity.this, file.getAbsolutePath(), "cn.wellevio.com.wxapk.provider");
                } catch (IOException e) {
                    // Reached only when reading or closing the private file fails; the wallpaper
                    // is not set in that case.
                    Log.e("downLoadSuccess", "close failed", e);
                }
            }

            if (action.equals(WallpaperConfig.downloadAction)) {
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.set_bg_message))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WallpaperSetter.setPath(ShowImageActivity.this, file.getAbsolutePath(), "cn.wellevio.com.wxapk.provider");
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

    public void showMessage(int code) {

    }


    @Override
    public void onLoadProgress(int progress) {
        mCircleProgress.setProgress(progress);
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
    public void queryWallPaperHdSuccess(BaseBean<WallPaperImageData> msg) {
        loadingView.setVisibility(View.GONE);
        Log.e("loadingView", "GONE");
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperImageData.WallPagerHdRowsItemData> data1 = msg.getData().rows;
            mList.addAll(data1);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(msg.getData().getRows());
        }
    }

    @Override
    public void queryWallPaperHdBySearchSuccess(BaseBean<WallPaperImageData> msg) {

        loadingView.setVisibility(View.GONE);
        Log.e("loadingView", "GONE");
        if (isFirstLoad) {
            isFirstLoad = false;
            List<WallPaperImageData.WallPagerHdRowsItemData> data1 = msg.getData().rows;
            mList.addAll(data1);
            addData(mList);
            mViewPager.setCurrentItem(index);
        } else {
            isLastPage = false;
            isDragPage = false;
            canJumpPage = true;
            addData(msg.getData().getRows());
        }
    }

    public void queryWallPaperHdBySearchFailed(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        userID = SPUtil.getInstance(mContext).getUserId();
        try {
            likeBean.setUserId(Integer.parseInt(userID));
        } catch (Exception e) {

        }

        if (!isFirstLogined && !userID.isEmpty()) {
            mPresenter.getLikeStatus(mContext, userID, detailId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 收集未授予的权限
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, deniedPermissions);
    }

}
