/*
 * Runs the app's main screen: a pager of four fragment pages driven by a custom bottom bar of four
 * cards, with a top bar that is hidden only on the last page. After the layout is bound, onCreate
 * colors the bars from saved preferences and opens the saved start page. It then fetches a list of
 * recommended apps and shows a badge with how many of their IDs are not yet in the read record.
 * Opening that list marks every fetched ID as read. When the config allows ads, each resume either
 * loads a full-screen interstitial ad or shows one already held, and the back key must be pressed
 * twice within two seconds to leave.
 */
package cn.wellevio.wxapk;

import mvp.BasePresenter;

import api.ApiClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.OtherNewAppActivity;
import cn.wellevio.wxapk.activity.StepShowActivity;
import cn.wellevio.wxapk.adapter.MainPagerAdapter;
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.NewAppBean;
import cn.wellevio.wxapk.fragment.Home11Fragment;
import cn.wellevio.wxapk.fragment.Home2Fragment;
import cn.wellevio.wxapk.fragment.Home33Fragment;
import cn.wellevio.wxapk.fragment.MyCenterFragment;
import cn.wellevio.wxapk.widget.NoScrollViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.nirvana.prd.sms.auth.Tokens;
import com.permission.kit.PermissionHelper;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import message.MessageUtil;

import util.ConfigUtil;
import util.FileUtil;
import util.ViewUtil;

import common.PrivacyPolicyDialog;
import common.ReadRecord;

import callback.ResultCallback;

/**
 * Serves as the click listener for the help icon and the new-app entry, and as the listener that
 * MyCenterFragment calls when its data changes.
 */
public class MainActivity2 extends BaseActivity implements View.OnClickListener, MyCenterFragment.OnDataChangeListener {
    /**
     * Ad returned by the SDK callbacks; it stays null until a load succeeds, and onResume uses
     * null to choose between loading and showing.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Set in onCreate before initData runs, so getNewApp never passes a null context to the
     * request.
     */
    private Context mContext;

    private static final long MIN_CLICK_INTERVAL = 300; // 最小点击间隔时间（毫秒）
    /**
     * Window in milliseconds in which a second back press finishes the activity.
     */
    private static final long DOUBLE_BACK_PRESS_INTERVAL = 2000;

    /**
     * Ad slot code read from a string resource in onCreate and passed to the AdSlot builder on
     * each load.
     */
    public String mMediaId;



    /**
     * Starts at 0, so the first press always falls outside the two-second window and only shows
     * the hint.
     */
    private long firstBackPressTime = 0;
    private long lastClickTime = 0;
    private Home2Fragment home2Fragment;
    private Home11Fragment home11Fragment;
    private Home33Fragment home33Fragment;
    private MyCenterFragment myCenterFragment;

    /**
     * String IDs of the latest fetched list; this whole set is saved as read when the user opens
     * the list.
     */
    private Set<String> nowAppId = new HashSet<>();//当前获取到的最新的app列表
    /**
     * IDs already marked as read, taken from ReadRecord in initData before the first fetch.
     */
    private Set<String> mNewAppID = new HashSet<>();//相对于上次查看剩余的app列表
    /**
     * Fetched IDs minus read IDs; its size sets the badge number and decides whether tapping the
     * entry opens the list.
     */
    private Set<String> result = new HashSet<>();//取差集

    /**
     * Each preference file uses the same string as its key; the start page is stored as a pager
     * index and the color as a hex string.
     */
    private SharedPreferences startPagePrefs;
    private SharedPreferences imagePrefs;
    private SharedPreferences colorPrefs;

    /**
     * The order of this list sets the page index: 0 Home11, 1 Home2, 2 Home33, 3 MyCenter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Last fetched recommendations, sent as a parcelable extra to OtherNewAppActivity; it stays
     * null until a fetch succeeds.
     */
    private List<NewAppBean.NewAppBeanData> mList;
    private PrivacyPolicyDialog privacyPolicyDialog;

    /**
     * Count badge on the new-app entry, looked up with findViewById rather than bound.
     */
    private TextView tvNewAppCount;


    /**
     * Left empty; all view setup happens in onCreate.
     */
    @Override
    public void initView() {

    }

    /**
     * Loads the read record before the fetch because the difference computed in the callback reads
     * mNewAppID; it is called from onCreate after binding so the callback can update the badge.
     */
    @Override
    public void initData() {
        mNewAppID = ReadRecord.getInstance(this).getReadIds();
        getNewApp();
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Must run after ButterKnife.bind, since both fields are null until then.
     */
    private void initOnClick() {
        reNewApp.setOnClickListener(this);
        help.setOnClickListener(this);
    }



    /**
     * Help opens the step guide. The new-app entry always hides the badge and opens the list only
     * when unread IDs exist.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help:
                Intent toHelp =new Intent();
                toHelp.setClass(MainActivity2.this,StepShowActivity.class);
                startActivity(toHelp);
                break;
            case R.id.re_new_app:
                tvNewAppCount.setVisibility(View.INVISIBLE);
                if (result.size() > 0) {
                    // Saving the full fetched set makes the next difference empty. Example:
                    // fetched {1,2,3}, read {1}, so result is {2,3} and the badge shows 2; after
                    // this line the record is {1,2,3}, and the next fetch of the same list shows
                    // no badge and gives the message instead.
                    ReadRecord.getInstance(MainActivity2.this).saveReadIds(nowAppId);
                    Intent intent = new Intent();
                    // The cast needs mList to be an ArrayList at runtime for the extra to be
                    // written.
                    intent.putParcelableArrayListExtra("mList", (ArrayList<? extends Parcelable>) mList);//将数组传递过去
                    intent.setClass(MainActivity2.this, OtherNewAppActivity.class);
                    startActivity(intent);
                } else {
                    MessageUtil.showMessage("暂无推荐软件,敬请期待!");
                }
                break;
        }
    }

    /**
     * Example: a press at 5000 ms with firstBackPressTime 0 gives 5000, which is not below 2000,
     * so the hint shows and 5000 is stored; a press at 6500 ms gives 1500, below 2000, so the
     * default back action runs.
     */
    @Override
    public void onBackPressed() {
        // 当一次返回键被按下时，记录当前时间
        long currentTime = System.currentTimeMillis();
        // 如果两次返回键的间隔时间小于设定的间隔时间
        if (currentTime - firstBackPressTime < DOUBLE_BACK_PRESS_INTERVAL) {
            // 则退出应用
            super.onBackPressed();
        } else {
            // 否则，只更新第一次按下返回键的时间，并显示提示消息
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            firstBackPressTime = currentTime;
        }

    }


    /**
     * 获取云端推荐应用列表
     */
    private void getNewApp() {
        // The success callback rebuilds mList, nowAppId and result and updates the badge; failure
        // and error leave all of them and the badge unchanged.
        ApiClient.request(mContext, new ResultCallback<BaseBean<NewAppBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<NewAppBean> bean) {
                if (bean.getData() != null) {
                    // Replaces the list that a later tap will pass to OtherNewAppActivity.
                    mList = bean.getData().getList();

                    if (MainActivity2.this.result != null) {
                        MainActivity2.this.result.clear();
                    }
                    // IDs are turned into strings with String.valueOf so they compare with the
                    // string set that ReadRecord returns.
                    for (int i = 0; i < mList.size(); i++) {
                        nowAppId.add(String.valueOf(mList.get(i).getId()));
                    }

                    // A copy is taken so removeAll leaves nowAppId whole, because that full set is
                    // what onClick saves as read.
                    result = new HashSet<>(nowAppId);
                    // If no read record was loaded, every fetched ID counts as new.
                    if (mNewAppID != null) {
                        result.removeAll(mNewAppID);
                    }

                    // Example: 5 fetched IDs with 2 already read gives a badge reading "3"; 0
                    // unread hides the badge and keeps its space.
                    if (MainActivity2.this.result.size() > 0) {
                        tvNewAppCount.setVisibility(View.VISIBLE);
                        tvNewAppCount.setText(String.valueOf(MainActivity2.this.result.size()));
                    } else {
                        tvNewAppCount.setVisibility(View.INVISIBLE);
                    }
                }
                // The callback hands back no Tokens object.
                return null;
            }

            @Override
            public void onFail(BaseBean bean) {
                // The failure message is read but not shown, so a failed fetch leaves the screen
                // silent.
                String errorMessage = bean.getMessage();
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @SuppressLint("WrongConstant")
    /**
     * onCreate方法在Activity首次创建时被调用。在这个方法中，进行视图的初始化、数据的加载等操作。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind so the bound fields resolve against
        // this layout; every bound view used below depends on that order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);

        mContext = this;
        // 读取插屏广告位id
        mMediaId = getResources().getString(R.string.table_plaque_id);



        tvNewAppCount = findViewById(R.id.tv_new_app_count);

        // Each page fragment is created once per activity and kept for the pager.
        home2Fragment = new Home2Fragment();
        myCenterFragment = new MyCenterFragment();
        home11Fragment = new Home11Fragment();
        home33Fragment = new Home33Fragment();

        fragmentList.add(home11Fragment);
        fragmentList.add(home2Fragment);
        fragmentList.add(home33Fragment);
        fragmentList.add(myCenterFragment);

        // Lets MyCenterFragment's changes reach home2Fragment through onDataChanged.
        myCenterFragment.setOnDataChangeListener(this);


        startPagePrefs = getSharedPreferences("启动页", MODE_PRIVATE);
        imagePrefs = getSharedPreferences("背景图", MODE_PRIVATE);
        colorPrefs = getSharedPreferences("背景色", MODE_PRIVATE);

        // When no color is saved, the bottom bar falls back to "#5187F4"; onResume sets the same
        // color again each time.
        llBottom.setBackgroundColor(Color.parseColor(colorPrefs.getString("背景色", "#5187F4")));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorPrefs.getString("背景色", "#5187F4")).navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true).init();

        // The adapter gets the application context and the support fragment manager along with the
        // four pages.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getApplicationContext(), getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every page created while the user moves between them.
        viewPager.setOffscreenPageLimit(4); // 设置缓存的默认数量
        viewPager.setScrollable(true); // 设置允许滑动
        // The saved start page is set before the listener below is added, so onPageSelected does
        // not fire for it; the switch after the listener styles the tabs by hand instead.
        viewPager.setCurrentItem(startPagePrefs.getInt("启动页", 0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //赛选出页面
                showPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Cases 0 to 2 light one tab white and gray the rest, the same styling that
        // showPageSelected applies.
        switch (startPagePrefs.getInt("启动页", 0)) {
            case 0:
                ivHome.setImageResource(R.drawable.ic_home);
                tvHome.setTextColor(Color.parseColor("#FFFFFF"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
                break;
            case 1:
                ivGongNeng.setImageResource(R.drawable.ic_tool);
                tvGongNeng.setTextColor(Color.parseColor("#FFFFFF"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
                break;
            case 2:
                ivLike.setImageResource(R.drawable.ic_star);
                tvLike.setTextColor(Color.parseColor("#FFFFFF"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
                break;

        }

        // Tapping a card sets the page and styles the tabs directly, because ViewPager raises
        // onPageSelected only when the page actually changes, so re-tapping the current card still
        // gets its styling.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topLayout.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);

                ivHome.setImageResource(R.drawable.ic_home);
                tvHome.setTextColor(Color.parseColor("#FFFFFF"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
            }
        });

        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topLayout.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);

                ivGongNeng.setImageResource(R.drawable.ic_tool);
                tvGongNeng.setTextColor(Color.parseColor("#FFFFFF"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
            }
        });

        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topLayout.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);

                ivLike.setImageResource(R.drawable.ic_star);
                tvLike.setTextColor(Color.parseColor("#FFFFFF"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
            }
        });

        // Only the last page hides the top bar with GONE, so the pager takes the freed space.
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topLayout.setVisibility(View.GONE);
                viewPager.setCurrentItem(3);

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me);
                tvMyCenter.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });

        // "#00000000" has zero alpha, so the cards let the bottom bar's saved color show through.
        card1.setBackgroundColor(Color.parseColor("#00000000"));
        card2.setBackgroundColor(Color.parseColor("#00000000"));
        card3.setBackgroundColor(Color.parseColor("#00000000"));
        card4.setBackgroundColor(Color.parseColor("#00000000"));

        // Search and settings each open their own screen; the menu icon accepts clicks but does
        // nothing.
        search.setOnClickListener(view -> startActivity(new Intent(MainActivity2.this, SearchActivity.class)));

        menu.setOnClickListener(view -> {

        });

        setting.setOnClickListener(view -> startActivity(new Intent(MainActivity2.this, SettingActivity.class)));

        // Runs only after mContext and the views are ready, because the fetch callback writes to
        // the badge and initOnClick needs bound fields.
        initData();
        initOnClick();

        // The same refresh also runs in onStop.
        ConfigUtil.refresh(mContext);
    }



    @Override
    public String getChannelName(Context context) {
        // The channel comes from the analytics library's AnalyticsConfig for the given context.
        return AnalyticsConfig.getChannel(context);
    }


    /**
     * Declared here but read nowhere in this class.
     */
    private boolean isFirstInstall;

    /**
     * 回到界面时刷新背景，并按配置加载或展示插屏广告。
     */
    @Override
    public void onResume() {
        super.onResume();
        // Any exception from file access, bitmap decoding or color parsing is caught and dropped,
        // so a bad background never stops the ad logic below.
        try {
            // The background file is checked on every resume, so an image or color saved while
            // another screen was in front is applied on return.
            if (FileUtil.exists(FileUtil.getStorageDir() + "/实用工具盒/.背景图.png")) {
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorPrefs.getString("背景色", "#5187F4"))
                        .navigationBarColor(R.color.backgroundColor)
                        .autoDarkModeEnable(true).init();
                // The top bar is redrawn as a rounded shape in the saved color in both branches;
                // only the root background differs.
                ViewUtil.setRoundBackground(this, topLayout, Color.parseColor(colorPrefs.getString("背景色", "#5187F4")), 0, 0, 0, 4, 4);
                // The saved image is decoded with a requested size of 1024 by 1024 and then set as
                // the root background.
                Bitmap bitmap1 = FileUtil.decodeSampledBitmap(FileUtil.getStorageDir() + "/实用工具盒/.背景图.png", 1024, 1024);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap1);
                root.setBackground(bitmapDrawable);

            } else {
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorPrefs.getString("背景色", "#5187F4"))
                        .navigationBarColor(R.color.backgroundColor)
                        .autoDarkModeEnable(true).init();
                ViewUtil.setRoundBackground(this, topLayout, Color.parseColor(colorPrefs.getString("背景色", "#5187F4")), 0, 0, 0, 4, 4);
                // Without an image file, the root falls back to the itemBackColor resource.
                root.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
            }
            llBottom.setBackgroundColor(Color.parseColor(colorPrefs.getString("背景色", "#5187F4")));

        } catch (Exception e) {
        }

        String currentAppPackageName = getPackageName();

        boolean isSpecialApp = "cn.wellevio.com.wxapk".equals(currentAppPackageName);
        Log.e("main2", "onResume");
        // While ads are enabled, the first resume loads an ad, and a successful load shows it at
        // once. After that, a held ad is shown on resume only if it has not been shown yet.
        if (ConfigUtil.isEnabled(this)) {
            if (mTTFullScreenVideoAd == null) {
                Log.e("main2", "loadInterstitialFullAd");
                loadInterstitialFullAd();
            } else if (!mAdShown) {
                Log.e("main2", "showInterstitialFullAd");
                showInterstitialFullAd();
            }
        }


    }

    /**
     * Built afresh by initListeners before every load, so the listener passed to the SDK is never
     * null.
     */
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;

    /**
     * Set true only in showInterstitialFullAd and never reset here, so a held ad is shown from
     * onResume only if no ad has been shown yet; a fresh load still shows its ad at once.
     */
    private boolean mAdShown;

    @Override
    public void onStop() {
        super.onStop();
        // Refreshes the config when the screen leaves the foreground, as onCreate does at start.
        ConfigUtil.refresh(mContext);

    }

    /**
     * 插屏全屏广告交互监听器，用于接收广告关闭或播放结束的通知。
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    /**
     * 这个方法会在加载广告时调用
     */
    private void loadInterstitialFullAd() {
        // The slot uses the code read in onCreate; orientation 1 asks for portrait.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mMediaId)
                .setOrientation(1)//设置竖屏
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners must exist before the load call, which receives mFullScreenVideoListener.
        initListeners();
        // 加载广告
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * Both listeners are recreated on each load; showInterstitialFullAd attaches the interaction
     * listener just before showing.
     */
    private void initListeners() {
        //加载广告的监听器，当广告加载出错或加载成功时会通过回调函数返回结果
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves mTTFullScreenVideoAd null, so the next resume tries to load
                // again.
                Log.d("TMe_Demo", "InterstitialFull onError code = " + code + " msg = " + message);
            }

            //广告素材缓存完成
            @Override
            public void onFullScreenVideoCached() {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
            }

            //广告素材缓存完成，保存广告对象
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd p0) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
                // Only stores the cached ad; showing happens in the load callback or on a later
                // resume.
                mTTFullScreenVideoAd = p0;

            }

            /**
             * 广告加载成功回调，保存广告对象并展示
             */
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd p0) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoLoaded");
                // The ad is stored before it is shown, so the null guard in showInterstitialFullAd
                // passes.
                mTTFullScreenVideoAd = p0;

                // 显示插屏全屏广告
                showInterstitialFullAd();
            }


        };
        //插屏全屏广告交互监听器，用于接收广告关闭或播放结束的通知。
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            //广告关闭
            @Override
            public void onAdClose() {
                // Each interaction callback only logs; closing or skipping the ad changes no state
                // here.
                Log.d("TMe_Demo", "InterstitialFull onAdClose");

            }

            // 展示广告时回调，表示插屏全屏广告在屏幕中展示
            @Override
            public void onAdShow() {
                Log.d("TMe_Demo", "InterstitialFull onAdShow");
            }

            //广告点击
            @Override
            public void onAdVideoBarClick() {
                Log.d("TMe_Demo", "InterstitialFull onAdVideoBarClick");
            }

            //广告跳过
            @Override
            public void onSkippedVideo() {
                Log.d("TMe_Demo", "InterstitialFull onSkippedVideo");
            }

            //视频播放完成
            @Override
            public void onVideoComplete() {
                Log.d("TMe_Demo", "InterstitialFull onVideoComplete");
            }
        };
    }

    /**
     * 用于显示插屏全屏广告。先设置交互监听器，再调用 `showFullScreenVideoAd()` 显示广告。
     */
    private void showInterstitialFullAd() {
        // Guards calls made before any load has succeeded.
        if (mTTFullScreenVideoAd == null) {
            Log.d("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // 展示广告
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(this);
        // Marks the ad as shown so later resumes do not show it again.
        mAdShown = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad's mediation manager only when an ad and its manager both exist.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result codes are handled here; results go to the base class only.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDataChanged() {
        // Forwards MyCenterFragment's change to home2Fragment, which is null only before onCreate
        // creates it.
        if (home2Fragment != null) {
            home2Fragment.updateData();
        }
    }

    /**
     * 收集被拒绝的权限，交给权限库处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pairs results with permissions by index. Example: permissions [A, B] with results
        // [granted, denied] gives the list [B], which goes to the permission helper with the full
        // request.
        List<String> permissonList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissonList.add(permissions[i]);
            }
        }
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, permissonList);
    }

    //切换页面并更新顶部栏与底部栏状态
    private void showPageSelected(int i) {

        // Called from onPageSelected for swipes and card taps alike. Calling setCurrentItem with
        // the index that is already current does not fire onPageSelected again, so this does not
        // loop.
        switch (i) {
            case 0:
                topLayout.setVisibility(View.VISIBLE);

                viewPager.setCurrentItem(0);

                ivHome.setImageResource(R.drawable.ic_home);
                tvHome.setTextColor(Color.parseColor("#FFFFFF"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
                break;
            case 1:
                topLayout.setVisibility(View.VISIBLE);

                viewPager.setCurrentItem(1);

                ivGongNeng.setImageResource(R.drawable.ic_tool);
                tvGongNeng.setTextColor(Color.parseColor("#FFFFFF"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
                break;
            case 2:
                topLayout.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);

                ivLike.setImageResource(R.drawable.ic_star);
                tvLike.setTextColor(Color.parseColor("#FFFFFF"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me_gray);
                tvMyCenter.setTextColor(Color.parseColor("#c6c6c6"));
                break;
            case 3:
                // The last page hides the top bar, matching the fourth card's click handler.
                topLayout.setVisibility(View.GONE);
                viewPager.setCurrentItem(3);

                ivLike.setImageResource(R.drawable.ic_star_gray);
                tvLike.setTextColor(Color.parseColor("#c6c6c6"));

                ivHome.setImageResource(R.drawable.ic_home_gray);
                tvHome.setTextColor(Color.parseColor("#c6c6c6"));

                ivGongNeng.setImageResource(R.drawable.ic_tool_gray);
                tvGongNeng.setTextColor(Color.parseColor("#c6c6c6"));

                ivMyCenter.setImageResource(R.drawable.ic_me);
                tvMyCenter.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    /**
     * ButterKnife fills these fields in onCreate; they cannot be private for it to set them, and
     * they are null before bind.
     */
    @BindView(R.id.root)
    public LinearLayout root;
    @BindView(R.id.top_layout)
    public androidx.appcompat.widget.LinearLayoutCompat topLayout;
    @BindView(R.id.search)
    public MaterialCardView search;
    @BindView(R.id.menu)
    public AppCompatImageView menu;
    @BindView(R.id.setting)
    public AppCompatImageView setting;
    @BindView(R.id.ll_bottom)
    public androidx.appcompat.widget.LinearLayoutCompat llBottom;
    @BindView(R.id.re_new_app)
    public RelativeLayout reNewApp;
    @BindView(R.id.iv_gong_neng)
    public androidx.appcompat.widget.AppCompatImageView ivGongNeng;
    @BindView(R.id.help)
    public ImageView help;
    @BindView(R.id.iv_home)
    public AppCompatImageView ivHome;
    @BindView(R.id.iv_like)
    public AppCompatImageView ivLike;
    @BindView(R.id.iv_my_center)
    public AppCompatImageView ivMyCenter;
    @BindView(R.id.tv_gong_neng)
    public androidx.appcompat.widget.AppCompatTextView tvGongNeng;
    @BindView(R.id.tv_home)
    public androidx.appcompat.widget.AppCompatTextView tvHome;
    @BindView(R.id.tv_like)
    public androidx.appcompat.widget.AppCompatTextView tvLike;
    @BindView(R.id.tv_my_center)
    public androidx.appcompat.widget.AppCompatTextView tvMyCenter;
    /**
     * The custom pager adds setScrollable, which onCreate sets to true so swiping between pages is
     * allowed.
     */
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    /**
     * The four cards make up the bottom bar, each opening the page at its own index from 0 to 3.
     */
    @BindView(R.id.card1)
    public MaterialCardView card1;
    @BindView(R.id.card2)
    public MaterialCardView card2;
    @BindView(R.id.card3)
    public MaterialCardView card3;
    @BindView(R.id.card4)
    public MaterialCardView card4;


}
