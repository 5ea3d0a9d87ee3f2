/*
 * Runs the app's main screen: four fragments in a view pager, switched by four bottom cards, plus
 * a horizontal strip of files changed in the last seven days, a badge counting newly listed apps
 * fetched from a server, and a full-screen video ad shown on return after enough time. RxBus
 * subscriptions for delete, copy/move, rename and image-delete events keep recentList and the
 * stored favourites in step with file operations made elsewhere. recentList backs the
 * RecentAdapter. mTTFullScreenVideoAd is filled by the load callback and cleared once shown.
 * mHandlerLocal carries posted scan results and delayed ad loads. onCreate must bind views before
 * initView, initData and initOnClick run, and the receiver it registers is unregistered in
 * onDestroy.
 */
package cn.wellevio.com.wxapk;

import app.remote.ApiClient;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.activity.OtherNewAppActivity;
import cn.wellevio.com.wxapk.activity.StepShowActivity;
import cn.wellevio.com.wxapk.adapter.MainPagerAdapter;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.NewAppBean;
import cn.wellevio.com.wxapk.fragment.Home11Fragment;
import cn.wellevio.com.wxapk.fragment.Home2Fragment;
import cn.wellevio.com.wxapk.fragment.Home33Fragment;
import cn.wellevio.com.wxapk.fragment.MyCenterFragment;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.widget.NoScrollViewPager;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.norvilin.file2.manager.explorer.App.activity.DisplayImageActivity;
import com.norvilin.file2.manager.explorer.App.activity.MySearchActivity;
import com.norvilin.file2.manager.explorer.App.activity.OpenZipFileActivity;
import com.norvilin.file2.manager.explorer.App.activity.VideoPlayActivity;
import com.norvilin.file2.manager.explorer.adapter.RecentAdapter;
import com.norvilin.file2.manager.explorer.event.CopyMoveEvent;
import com.norvilin.file2.manager.explorer.event.DisplayDeleteEvent;
import com.norvilin.file2.manager.explorer.event.ImageDeleteEvent;
import com.norvilin.file2.manager.explorer.event.RenameEvent;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.model.PhotoData;
import com.norvilin.file2.manager.explorer.service.ImageDataService;
import com.norvilin.file2.manager.explorer.utils.Constant;
import com.norvilin.file2.manager.explorer.utils.PreferencesManager;
import com.norvilin.file2.manager.explorer.utils.RxBus;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;
import com.norvilin.file2.manager.explorer.utils.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.nirvana.prd.sms.auth.Tokens;
import com.permission.kit.PermissionManager;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.helper.ToastUtils;

import rx.functions.Action1;

import app.helper.PrivacyDialog;

import app.net.SmsCallback;

import androidutil.AdDisplayLimiter;
import androidutil.LoadingDialogs;
import androidutil.FileUtil;
import androidutil.AppLifecycleHelper;

import app.common.WeakReferenceHolder;

import org.apache.commons.io.FileUtils;

import rx.schedulers.Schedulers;

public class MainActivity2 extends BaseActivity implements View.OnClickListener, MyCenterFragment.DataChangeListener {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the window.
     */
    private long firstBackPressTime = 0;
    /**
     * Window in milliseconds within which a second back press really exits.
     */
    private static final long DOUBLE_BACK_PRESS_INTERVAL = 2000;

    private Context mContext;
    @BindView(R.id.tvHome)
    public AppCompatTextView tvHome;
    @BindView(R.id.tvLike)
    public AppCompatTextView tvLike;
    @BindView(R.id.tvGongNeng)
    public AppCompatTextView tvGongNeng;
    @BindView(R.id.tvMyCenter)
    public AppCompatTextView tvMyCenter;
    @BindView(R.id.ivHome)
    public AppCompatImageView ivHome;
    @BindView(R.id.ivLike)
    public AppCompatImageView ivLike;
    @BindView(R.id.ivGongNeng)
    public AppCompatImageView ivGongNeng;
    @BindView(R.id.ivMyCenter)
    public AppCompatImageView ivMyCenter;
    @BindView(R.id.menu)
    public AppCompatImageView menu;
    @BindView(R.id.setting)
    public AppCompatImageView setting;
    @BindView(R.id.card1)
    public MaterialCardView card1;
    @BindView(R.id.card2)
    public MaterialCardView card2;
    @BindView(R.id.card3)
    public MaterialCardView card3;
    @BindView(R.id.card4)
    public MaterialCardView card4;
    @BindView(R.id.search)
    public MaterialCardView search;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;

    /**
     * Created lazily by setRecentAdapter; event handlers check it for null and build it on first
     * need.
     */
    public RecentAdapter adapter;
    @BindView(R.id.rv_recent)
    public RecyclerView rvRecent;
    /**
     * Badge on the new-app entry, looked up by hand in onCreate rather than bound.
     */
    private TextView tvNewAppCount;
    private boolean isFirstInstall;
    @BindView(R.id.topLayout)
    public LinearLayoutCompat topLayout;
    @BindView(R.id.llBottom)
    public LinearLayoutCompat llBottom;
    @BindView(R.id.flContent)
    public FrameLayout flContent;
    @BindView(R.id.help)
    public ImageView help;
    private Home2Fragment home2Fragment;
    private Home11Fragment home11Fragment;
    private Home33Fragment home33Fragment;
    private MyCenterFragment myCenterFragment;
    /**
     * List order fixes the pager positions: 0 Home11Fragment, 1 Home2Fragment, 2 Home33Fragment, 3
     * MyCenterFragment, matching card1 to card4.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Backing list of the recent strip; the adapter holds this same reference, so changes become
     * visible after notifyDataSetChanged.
     */
    public ArrayList<InternalStorageFilesModel> recentList = new ArrayList<>();
    /**
     * Main-thread handler for scan results and the delayed ad load; its queue is cleared in
     * onStop, onDestroy and when the home key closes the screen.
     */
    public Handler mHandlerLocal = new Handler(Looper.getMainLooper());

    @BindView(R.id.re_new_app)
    public RelativeLayout reNewApp;
    /**
     * Apps returned by the last server query, later passed whole to OtherNewAppActivity.
     */
    private List<NewAppBean.NewAppBeanData> mList;
    /**
     * Ids already marked as seen, loaded from SPUtil in initData.
     */
    private Set<String> mNewAppID = new HashSet<>();
    /**
     * Ids collected from server replies; it is not cleared between queries, so ids keep
     * accumulating.
     */
    private Set<String> nowAppId = new HashSet<>();
    /**
     * Ids in nowAppId that are not in mNewAppID; its size is the badge number.
     */
    private Set<String> result = new HashSet<>();
    private CSJSplashAd mCsjSplashAd;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private PrivacyDialog privacyPolicyDialog;
    public String mMediaId;
    /**
     * Loaded ad waiting to be shown; null means nothing is cached, which lets onStop schedule a
     * new load.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private long preTime = 0;
    /**
     * Set in onCreate so the first onResume after creation skips the ad check.
     */
    private boolean isFirstEnter;
    private static final long MIN_CLICK_INTERVAL = 300;
    private long lastClickTime = 0;
    private boolean hasResume = false;

    private SharedPreferences colorPrefs;
    private SharedPreferences startPagePrefs;
    private SharedPreferences imagePrefs;

    @BindView(R.id.root)
    public LinearLayout root;

    public static boolean staticCanShowSplashAd = true;
    private boolean canShowSplashAd = false;

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    /**
     * On ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" or "recentapps", and only when this
     * activity is on top, it releases the ad mediation objects, drops queued handler work so no
     * delayed load fires, and finishes the activity.
     */
    private BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                    if (isTopActivity()) {
                        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
                            mTTFullScreenVideoAd.getMediationManager().destroy();
                        }
                        if (mHandlerLocal != null) {
                            mHandlerLocal.removeCallbacksAndMessages(null);
                        }
                        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
                            mCsjSplashAd.getMediationManager().destroy();
                        }
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Asks ActivityManager for the single most recent task and compares its top activity's class
     * name with this class; returns false if the service, the task list or the top component is
     * missing.
     */
    private boolean isTopActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) return false;

        ComponentName topActivity = tasks.get(0).topActivity;
        return topActivity != null && topActivity.getClassName().equals(getClass().getName());
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        ButterKnife.bind(this);
        mContext = this;
        // Ad slot code id used by loadInterstitialFullAd.
        mMediaId = getResources().getString(R.string.table_plaque_id);
        tvNewAppCount = findViewById(R.id.tv_new_app_count);

        isFirstEnter = true;
        home2Fragment = new Home2Fragment();
        myCenterFragment = new MyCenterFragment();
        home11Fragment = new Home11Fragment();
        home33Fragment = new Home33Fragment();
        fragmentList.add(home11Fragment);
        fragmentList.add(home2Fragment);
        fragmentList.add(home33Fragment);
        fragmentList.add(myCenterFragment);

        // Lets MyCenterFragment report changes; onDataChanged then refreshes Home2Fragment.
        myCenterFragment.setOnDataChangeListener(this);

        startPagePrefs = getSharedPreferences("启动页", Context.MODE_PRIVATE);
        imagePrefs = getSharedPreferences("背景图", Context.MODE_PRIVATE);
        colorPrefs = getSharedPreferences("背景色", Context.MODE_PRIVATE);
        // The stored colour string defaults to #5187F4 and is parsed by Color.parseColor, which
        // throws if the stored text is not a colour.
        llBottom.setBackgroundColor(Color.parseColor(colorPrefs.getString("背景色", "#5187F4")));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(colorPrefs.getString("背景色", "#5187F4"))
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .init();
        viewPager.setAdapter(new MainPagerAdapter(getApplicationContext(), getSupportFragmentManager(), fragmentList));
        // A limit of 4 keeps every page alive, so switching tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setScrollable(true);
        // Restores the saved start page, defaulting to position 0.
        viewPager.setCurrentItem(startPagePrefs.getInt("启动页", 0));
        // The listener is attached after setCurrentItem, so the start page does not reach
        // showPageSelected; the switch below paints the tab bar for it instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The selected tab gets its filled icon and white text, the others gray icons and #c6c6c6
        // text.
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
        // Each card click selects its page and repaints the tab bar in the same way as
        // showPageSelected.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The MyCenterFragment page hides the top bar; the other three pages show it.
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
        // Fully transparent backgrounds let the bottom bar colour show through the cards.
        card1.setBackgroundColor(Color.parseColor("#00000000"));
        card2.setBackgroundColor(Color.parseColor("#00000000"));
        card3.setBackgroundColor(Color.parseColor("#00000000"));
        card4.setBackgroundColor(Color.parseColor("#00000000"));

        search.setOnClickListener(v -> {
            Intent intent = new Intent(this, MySearchActivity.class);
            startActivity(intent);
        });
        menu.setOnClickListener(v -> {
        });

        setting.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        });

        // initView registers the RxBus subscriptions and starts the recent scan, initData fetches
        // the new-app count, and initOnClick wires the remaining clicks to onClick.
        initView();
        initData();
        initOnClick();

        // Stores the leave or enter time that AppLifecycleHelper.isTimeElapsed checks later in
        // onResume.
        AppLifecycleHelper.recordTime(mContext);
        //注册广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(homeReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        preTime = System.currentTimeMillis();
        hasResume = false;
        // This timestamp is what onResume compares against to decide whether enough time has
        // passed to show an ad.
        AppLifecycleHelper.recordTime(mContext);

        if (mHandlerLocal != null) {
            // Clearing first means only the load posted below stays queued after the screen stops.
            mHandlerLocal.removeCallbacksAndMessages(null);
            Log.e("mHandlerLocal", System.currentTimeMillis() + "一");
        }

        // 没有缓存的广告时，延迟12秒后再加载
        if (mTTFullScreenVideoAd == null) {
            Log.e("mHandlerLocal", System.currentTimeMillis() + "二");

            if (mHandlerLocal != null)
                mHandlerLocal.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Checked again because an ad may have arrived during the 12-second wait.
                        if (mTTFullScreenVideoAd == null) {
                            Log.e("mHandlerLocal", System.currentTimeMillis() + "三");

                            if (!AdDisplayLimiter.shouldShowFullAd(MainActivity2.this.mContext)) {
                                Log.e("mHandlerLocal", System.currentTimeMillis() + "四");

                                loadInterstitialFullAd();
                            }
                        }
                    }
                }, 12000L);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        hasResume = true;
        try {
            // Path of an optional background image under the storage root; when it exists it
            // replaces the plain item background colour.
            String backgroundImagePath = FileUtil.getRootPath() + "/Apk.1安装器/.背景图.png";

            if (FileUtil.fileExists(backgroundImagePath)) {
                ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(colorPrefs.getString("背景色", "#5187F4"))
                        .navigationBarColor(R.color.backgroundColor)
                        .autoDarkModeEnable(true)
                        .init();
                LoadingDialogs.setShapeBackground(this, topLayout, Color.parseColor(colorPrefs.getString("背景色", "#5187F4")), 0, 0, 0, 4, 4);
                // Decoded with 1024 and 1024 passed as its size arguments before being wrapped as
                // the root view's background.
                Bitmap blurredBitmap = FileUtil.decodeBitmap(backgroundImagePath, 1024, 1024);
                BitmapDrawable drawable = new BitmapDrawable(blurredBitmap);
                root.setBackground(drawable);
            } else {
                ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(colorPrefs.getString("背景色", "#5187F4"))
                        .navigationBarColor(R.color.backgroundColor)
                        .autoDarkModeEnable(true)
                        .init();
                LoadingDialogs.setShapeBackground(this, topLayout, Color.parseColor(colorPrefs.getString("背景色", "#5187F4")), 0, 0, 0, 4, 4);
                root.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
            }
            llBottom.setBackgroundColor(Color.parseColor(colorPrefs.getString("背景色", "#5187F4")));

        } catch (Exception ignored) {
        }
        boolean isSameApp = getPackageName().equals("cn.wellevio.com.wxapk");

        Log.e("main2", "onResume");
        // Members never see the ad, so the method returns before any ad logic.
        if (isMember = SPUtil.getInstance(mContext).isMemberShip()) {
            return;
        }

        // The first resume follows straight after onCreate, so it only clears the flag.
        if (isFirstEnter) {
            // 如果是第一次进入，则设置为false
            isFirstEnter = false;
            return;
        }


        // An ad is shown only when the time since the last recorded stop has elapsed, the user is
        // not a member, ads are enabled, and an ad is already cached.
        if (AppLifecycleHelper.isTimeElapsed(this)) {
            if (isMember = SPUtil.getInstance(mContext).isMemberShip()) {
                return;
            }
            if (!SPUtil.getInstance(mContext).isShowAd()) {
                return;
            }
            if (mTTFullScreenVideoAd != null) {
                showInterstitialFullAd();
            }
        }

    }


    /**
     * Fetches the server's app list and counts ids not yet seen. Example: seen ids {1, 2} and
     * server ids {1, 2, 3, 4} give result {3, 4}, so the badge shows 2; an empty list leaves
     * result empty and hides the badge. Failures change nothing.
     */
    private void getNewApp() {
        ApiClient.queryNewApps(mContext, new SmsCallback<BaseBean<NewAppBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<NewAppBean> model) {
                if (model.getData() != null) {
                    mList = model.getData().getList();
                    if (result != null) {
                        result.clear();
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        nowAppId.add(String.valueOf(mList.get(i).getId()));
                    }

                    // Copying nowAppId keeps the set difference from altering the collected ids.
                    result = new HashSet<>(nowAppId);
                    if (mNewAppID != null) {
                        result.removeAll(mNewAppID);
                    }

                    if (result.size() > 0) {
                        tvNewAppCount.setVisibility(View.VISIBLE);
                        tvNewAppCount.setText(String.valueOf(result.size()));
                    } else {
                        tvNewAppCount.setVisibility(View.INVISIBLE);
                    }

                }

                // The callback's return value is not used for anything here, so null is returned.
                return null;
            }

            @Override
            public void onMessageFailure(String error) {

            }

            @Override
            public void onBeanFailure(BaseBean model) {
                String msg = model.getMessage();

            }
        });

    }

    /**
     * 加载全屏视频广告
     */
    private void loadInterstitialFullAd() {
        // Builds a vertical ad slot with mMediaId, creates fresh callbacks, and starts the load;
        // the ad arrives later in mFullScreenVideoListener, not as a return value.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告位id
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // 创建TTAdNative对象
        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(this);

        // 创建加载和展示的监听回调
        initListeners();

        ttan.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    /**
     * 初始化加载和展示的监听回调
     */
    private void initListeners() {
        // Both the load and the cached callbacks store the ad, so it becomes usable as soon as it
        // loads; on error the field stays null and the next onStop schedules another try.
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TMe_Demo", "InterstitialFull onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
            }
        };
        // Show-time callbacks only log; closing or skipping the ad changes no state here.
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("TMe_Demo", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("TMe_Demo", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("TMe_Demo", "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d("TMe_Demo", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("TMe_Demo", "InterstitialFull onSkippedVideo");
            }
        };
    }

    /**
     * 展示全屏视频广告
     */
    private void showInterstitialFullAd() {
        // The ad is used once: it is shown with the logging listener and the field is cleared, so
        // it cannot be shown twice and the next onStop loads a new one.
        if (mTTFullScreenVideoAd == null) {
            Log.d("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(MainActivity2.this);
        mTTFullScreenVideoAd = null;
    }

    /**
     * These two views share this activity's onClick, which tells them apart by view id.
     */
    private void initOnClick() {

        reNewApp.setOnClickListener(this);
        help.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Seen ids must be loaded before the query, because getNewApp compares the reply against
        // them.
        mNewAppID = SPUtil.getInstance(this).getNewAppIds();
        getNewApp();
    }

    @Override
    public void initView() {
        // Subscriptions are registered before the scan so file operations reported while it runs
        // still update recentList.
        displayDeleteEvent();
        copyMoveEvent();
        renameEvent();
        imageDeleteEvent();
        // The recent strip starts with the files of the last seven days once storage may be read.
        if (XXPermissions.isGrantedPermission(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // Walking all of external storage runs on a worker thread into a local list; only the
            // posted block on the main thread touches recentList and the adapter.
            new Thread(() -> {
                ArrayList<InternalStorageFilesModel> found = new ArrayList<>();
                getRecentList(Environment.getExternalStorageDirectory(), found);
                mHandlerLocal.post(() -> {
                    recentList.addAll(found);
                    setRecentAdapter();
                    rvRecent.setVisibility(recentList.isEmpty() ? View.GONE : View.VISIBLE);
                });
            }).start();
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the new-app entry marks all current ids as seen and opens the list; tapping help
        // opens the step guide.
        switch (view.getId()) {
            case R.id.re_new_app:
                // The badge hides on tap whether or not a list is opened.
                tvNewAppCount.setVisibility(View.INVISIBLE);
                if (mList != null && (result.size() > 0 || mList.size() > 0)) {
                    // Saving nowAppId as seen means the next query counts only apps added after
                    // this tap.
                    SPUtil.getInstance(this).setNewAppIds(nowAppId);
                    Intent intent = new Intent();
                    // The cast relies on the list elements being Parcelable so the list can travel
                    // in the intent.
                    intent.putParcelableArrayListExtra("mList", (ArrayList<? extends Parcelable>) mList);
                    intent.setClass(this, OtherNewAppActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show("暂无推荐软件,敬请期待!");
                }
                break;
            case R.id.help:
                Intent intent = new Intent();
                intent.setClass(this, StepShowActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Called when the pager settles on a page; repaints the tab bar and shows the top bar for
     * every page except position 3.
     */
    private void showPageSelected(int position) {
        switch (position) {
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
     * Relays a change reported by MyCenterFragment to Home2Fragment, if it has been created.
     */
    @Override
    public void onDataChanged() {
        // 这里处理数据更改后的逻辑
        if (home2Fragment != null) {
            home2Fragment.updateData();
        }
    }

    @Override
    public String getChannelName(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);
    }

    /**
     * Removes deleted paths from recentList, then prunes missing favourites and starts the image
     * service; distinctUntilChanged drops an event equal to the one before it.
     */
    private void displayDeleteEvent() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(DisplayDeleteEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<DisplayDeleteEvent>() {
                    @Override
                    public void call(DisplayDeleteEvent event) {
                        // Only a non-empty delete list updates the strip; the favourite pruning
                        // and the service start run for every event.
                        if (event.getDeleteList() != null && event.getDeleteList().size() != 0) {
                            ArrayList<String> deleteImageList = new ArrayList<>();
                            ArrayList<String> dList = event.getDeleteList();
                            if (dList == null) {
                                dList = new ArrayList<String>();
                            }
                            deleteImageList = dList;
                            updateDeleteImageData(deleteImageList);
                        }
                        updateFavoriteList();
                        startImageService();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                }));
    }

    /**
     * For an existing path it deletes the matching content entry through this app's FileProvider,
     * removes the path with FileUtils.deleteDirectory, and rescans it so the media index drops it.
     */
    private void imageDeleteEvent() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(ImageDeleteEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<ImageDeleteEvent>() {
                    @Override
                    public void call(ImageDeleteEvent event) {
                        if (event.getDeletePath() != null && !event.getDeletePath().equalsIgnoreCase("")) {
                            File file = new File(event.getDeletePath());
                            if (file.exists()) {
                                getContentResolver().delete(FileProvider.getUriForFile(MainActivity2.this, getPackageName() + ".provider", file), null,
                                        null);
                                // A failed delete is only printed; the media scan still runs.
                                try {
                                    FileUtils.deleteDirectory(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MediaScannerConnection.scanFile(MainActivity2.this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {

                                    }
                                });
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                }));
    }

    /**
     * Adds copied or moved files from the last seven days to recentList, then drops deleted
     * sources, then prunes favourites.
     */
    private void copyMoveEvent() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(CopyMoveEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CopyMoveEvent>() {
                    @Override
                    public void call(CopyMoveEvent event) {
                        if (event.getCopyMoveList() != null && event.getCopyMoveList().size() != 0) {
                            ArrayList<File> dataList = new ArrayList<>();
                            Boolean imageValue = false;
                            ArrayList<File> copyMoveList = event.getCopyMoveList();
                            if (copyMoveList == null) {
                                copyMoveList = new ArrayList<File>();
                            }
                            dataList = copyMoveList;
                            // Days are compared as formatted "MMM dd, yyyy" strings: today plus
                            // six earlier days. A file changed eight days ago formats to a string
                            // matching none of the seven and is skipped; a match means the same
                            // calendar day, not a 24-hour window.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                            String date = sdf.format(Calendar.getInstance().getTime());
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.DAY_OF_MONTH, -1);
                            c.getTime();
                            String day1 = sdf.format(c.getTime());
                            c.add(Calendar.DAY_OF_MONTH, -1);
                            String day2 = sdf.format(c.getTime());
                            c.add(Calendar.DAY_OF_MONTH, -1);
                            String day3 = sdf.format(c.getTime());
                            c.add(Calendar.DAY_OF_MONTH, -1);
                            String day4 = sdf.format(c.getTime());
                            c.add(Calendar.DAY_OF_MONTH, -1);
                            String day5 = sdf.format(c.getTime());
                            c.add(Calendar.DAY_OF_MONTH, -1);
                            String day6 = sdf.format(c.getTime());
                            for (int i = 0; i < dataList.size(); i++) {
                                File f = dataList.get(i);
                                // Hidden entries, names starting with a dot, are never listed.
                                if (f.getName().startsWith(".")) {
                                    continue;
                                }
                                if (f.isFile()) {
                                    String date_modify = sdf.format(f.lastModified());
                                    String mineType = Utils.getMimeTypeFromFilePath(f.getPath());
                                    // A file is kept only when its MIME type is known and its
                                    // modified day is one of the seven strings.
                                    if (mineType != null && (date_modify.equalsIgnoreCase(date) ||
                                            date_modify.equalsIgnoreCase(day1) || date_modify.equalsIgnoreCase(day2) ||
                                            date_modify.equalsIgnoreCase(day3) || date_modify.equalsIgnoreCase(day4) ||
                                            date_modify.equalsIgnoreCase(day5) || date_modify.equalsIgnoreCase(day6))) {
                                        InternalStorageFilesModel model = new InternalStorageFilesModel();
                                        model.setFileName(f.getName());
                                        model.setFilePath(f.getPath());
                                        if (f.isDirectory()) {
                                            model.setDir(true);
                                        } else {
                                            model.setDir(false);
                                        }
                                        model.setCheckboxVisible(false);
                                        model.setSelected(false);
                                        model.setMineType(mineType);
                                        // One new jpeg, png or webp image is enough to restart the
                                        // image service after the loop.
                                        if (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") || mineType.equalsIgnoreCase("image/webp")) {
                                            imageValue = true;
                                        }
                                        // Files handled directly go to the front of the strip,
                                        // while files found by recursing into a folder are
                                        // appended at the end.
                                        recentList.add(0, model);
                                    }
                                } else if (f.isDirectory()) {
                                    // Folders are not listed themselves; their recent files are
                                    // collected recursively into recentList.
                                    getRecentList(f.getAbsoluteFile(), recentList);
                                }
                            }
                            if (imageValue) {
                                startImageService();
                            }
                            // The adapter is built only the first time; after that the shared list
                            // is refreshed in place.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                setRecentAdapter();
                            }
                            if (recentList != null && recentList.size() != 0) {
                                rvRecent.setVisibility(View.VISIBLE);
                            } else {
                                rvRecent.setVisibility(View.GONE);
                            }
                        }
                        // Paths in the delete list are removed from the strip as well.
                        if (event.getDeleteList() != null && event.getDeleteList().size() != 0) {
                            ArrayList<String> deleteImageList = new ArrayList<>();
                            ArrayList<String> dList = event.getDeleteList();
                            if (dList == null) {
                                dList = new ArrayList<String>();
                            }
                            deleteImageList = dList;
                            updateDeleteImageData(deleteImageList);
                        }
                        updateFavoriteList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                }));
    }

    /**
     * When the renamed file exists, it updates matching recentList entries to the new path and
     * name and swaps the old path for the new one in the stored favourites.
     */
    private void renameEvent() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(RenameEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<RenameEvent>() {
                    @Override
                    public void call(RenameEvent event) {
                        if (event.getNewFile() != null && event.getOldFile() != null && event.getNewFile().exists()) {
                            ArrayList<String> mFavoriteList = new ArrayList<>();
                            Boolean image = false;
                            mFavoriteList = PreferencesManager.getFavouriteList(MainActivity2.this);
                            if (mFavoriteList == null) {
                                mFavoriteList = new ArrayList<String>();
                            }
                            if (recentList != null && recentList.size() != 0) {
                                for (int i = 0; i < recentList.size(); i++) {
                                    // Paths are compared ignoring case; every matching entry is
                                    // updated, not only the first.
                                    if (event.getOldFile().getPath().equalsIgnoreCase(recentList.get(i).getFilePath())) {
                                        recentList.get(i).setFilePath(event.getNewFile().getPath());
                                        recentList.get(i).setFileName(event.getNewFile().getName());
                                        String mineType = Utils.getMimeTypeFromFilePath(event.getNewFile().getPath());
                                        // The image service restarts only when a renamed entry is
                                        // a jpeg, png or webp image.
                                        if (mineType != null && (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") || mineType.equalsIgnoreCase("image/webp"))) {
                                            image = true;
                                        }
                                    }
                                }
                                if (mFavoriteList.contains(event.getOldFile().getPath())) {
                                    mFavoriteList.remove(event.getOldFile().getPath());
                                    mFavoriteList.add(event.getNewFile().getPath());
                                }
                                if (image) {
                                    startImageService();
                                }
                                PreferencesManager.setFavouriteList(MainActivity2.this, mFavoriteList);

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    setRecentAdapter();
                                }
                                if (recentList != null && recentList.size() != 0) {
                                    rvRecent.setVisibility(View.VISIBLE);
                                } else {
                                    rvRecent.setVisibility(View.GONE);
                                }
                            }
                            if (mFavoriteList.contains(event.getOldFile().getPath())) {
                                mFavoriteList.remove(event.getOldFile().getPath());
                                mFavoriteList.add(event.getNewFile().getPath());
                            }
                            PreferencesManager.setFavouriteList(MainActivity2.this, mFavoriteList);
                            rvRecent.setVisibility(recentList != null && recentList.size() != 0 ? View.VISIBLE : View.GONE);
                        }
                        // Runs for every rename event, dropping stored favourites whose files no
                        // longer exist.
                        updateFavoriteList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                }));
    }

    /**
     * Recursively adds recent files under root to into, using the same seven-day rule as copyMoveEvent.
     * The top-level Android folder on external storage is never entered. Directories are only
     * descended into; they are never listed themselves.
     */
    public void getRecentList(File root, List<InternalStorageFilesModel> into) {
        // 创建日期格式对象
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

        // The seven day strings are rebuilt on every recursive call, one set per directory
        // visited.
        String date = sdf.format(Calendar.getInstance().getTime());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.getTime();
        String day1 = sdf.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String day2 = sdf.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String day3 = sdf.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String day4 = sdf.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String day5 = sdf.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String day6 = sdf.format(c.getTime());

        // Path of the top-level Android folder, compared ignoring case with each entry so that
        // folder is skipped.
        File androidFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Android");
        // listFiles returns null for unreadable paths or non-directories, which ends this branch
        // quietly.
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getPath().equalsIgnoreCase(androidFile.getPath())) {
                continue;
            }
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isFile()) {
                String date_modify = sdf.format(f.lastModified());
                String mineType = Utils.getMimeTypeFromFilePath(f.getPath());
                // Files whose MIME type is unknown are skipped even when they are recent.
                if (mineType != null && (date_modify.equalsIgnoreCase(date) ||
                        date_modify.equalsIgnoreCase(day1) || date_modify.equalsIgnoreCase(day2) ||
                        date_modify.equalsIgnoreCase(day3) || date_modify.equalsIgnoreCase(day4) ||
                        date_modify.equalsIgnoreCase(day5) || date_modify.equalsIgnoreCase(day6))) {
                    InternalStorageFilesModel model = new InternalStorageFilesModel();
                    model.setFileName(f.getName());
                    model.setFilePath(f.getPath());
                    if (f.isDirectory()) {
                        model.setDir(true);
                    } else {
                        model.setDir(false);
                    }
                    model.setCheckboxVisible(false);
                    model.setSelected(false);
                    model.setMineType(mineType);
                    // Appended in listing order; callers decide where the results go.
                    into.add(model);
                }
            } else if (f.isDirectory()) {
                getRecentList(f.getAbsoluteFile(), into);
            }
        }
    }

    /**
     * Builds a horizontal list over the shared recentList; a tap toggles selection while
     * checkboxes are shown and otherwise opens the file.
     */
    public void setRecentAdapter() {
        rvRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecentAdapter(this, recentList);
        rvRecent.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecentAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (recentList.get(position).isCheckboxVisible()) {
                    if (recentList.get(position).isSelected()) {
                        recentList.get(position).setSelected(false);
                    } else {
                        recentList.get(position).setSelected(true);
                    }
                    // The whole list is redrawn so the selected state shows.
                    adapter.notifyDataSetChanged();
                } else {
                    InternalStorageFilesModel model = recentList.get(position);
                    openFile(new File(model.getFilePath()), model);
                }
            }
        });
        adapter.setOnLongClickListener(new RecentAdapter.LongClickListener() {
            @Override
            public void onItemLongClick(int position, View v) {

            }
        });
    }

    /**
     * Chooses a viewer by the stored MIME type: jpeg, png and webp go to the image viewer, mp4 and
     * matroska to the player, package archives to the installer, zip to the zip browser, and
     * anything else to a system chooser.
     */
    public void openFile(File f, InternalStorageFilesModel fileModel) {
        Intent intent = null;
        String mineType = fileModel.getMineType();
        if (mineType != null && (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") || mineType.equalsIgnoreCase("image/webp"))) {
            PhotoData photoData = new PhotoData();
            photoData.setFileName(fileModel.getFileName());
            photoData.setFilePath(fileModel.getFilePath());
            photoData.setFavorite(fileModel.isFavorite());
            // The shared static list is replaced with just this file, so the viewer opened at
            // position 0 shows only it.
            Constant.displayImageList = new ArrayList<>();
            Constant.displayImageList.add(photoData);
            intent = new Intent(this, DisplayImageActivity.class);
            intent.putExtra("pos", 0);
            startActivitySafely(this, intent);
        } else if (mineType != null && (mineType.equalsIgnoreCase("video/mp4") || mineType.equalsIgnoreCase("video/x-matroska"))) {
            PhotoData photoData = new PhotoData();
            photoData.setFileName(fileModel.getFileName());
            photoData.setFilePath(fileModel.getFilePath());
            Constant.displayVideoList = new ArrayList<>();
            Constant.displayVideoList.add(photoData);
            intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("pos", 0);
            startActivitySafely(this, intent);
        } else if (mineType != null && mineType.equalsIgnoreCase("application/vnd.android.package-archive")) {
            try {
                Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                String extension = Utils.getMimeTypeFromFilePath(fileModel.getFilePath());
                Uri mUri = null;
                // From Android N, passing a file URI to another app fails, so a FileProvider
                // content URI is used; older versions use the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(fileModel.getFilePath()));
                } else {
                    mUri = Uri.fromFile(new File(fileModel.getFilePath()));
                }
                // setFlags replaces all flags with read permission so the installer can open the
                // content URI.
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(mUri, extension);
                startActivitySafely(this, install);
            } catch (Exception ignored) {
            }
        } else if (mineType != null && mineType.equalsIgnoreCase("application/zip")) {
            // The zip workspace lives in a folder named after the app under external storage and
            // is created if missing.
            File internalRootDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
            if (!internalRootDir.exists()) {
                internalRootDir.mkdir();
            }
            File zipDir = new File(internalRootDir.getPath() + "/" + ".zipExtract");
            // Any earlier extraction folder is deleted first, and the media index is rescanned
            // when that delete succeeds.
            if (zipDir.exists()) {
                if (StorageUtils.deleteFile(zipDir, this)) {
                    MediaScannerConnection.scanFile(this, new String[]{zipDir.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                }
            }
            intent = new Intent(this, OpenZipFileActivity.class);
            intent.putExtra("ZipName", fileModel.getFileName());
            intent.putExtra("ZipPath", fileModel.getFilePath());
            startActivitySafely(this, intent);
        } else {
            Uri path = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(path, Utils.getMimeTypeFromFilePath(f.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick any app that can view this MIME type, with read
            // access granted to the content URI.
            startActivitySafely(this, Intent.createChooser(intent, "Open with"));
        }
    }

    /**
     * Only skips a null intent; everything else is passed straight to startActivity.
     */
    public static void startActivitySafely(MainActivity2 activity, Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Rewrites the stored favourites, keeping only paths that still exist; for example [a, b] with
     * b deleted becomes [a].
     */
    public void updateFavoriteList() {
        ArrayList<String> mFavoriteList = new ArrayList<>();
        ArrayList<String> favouriteList = new ArrayList<>();
        favouriteList = PreferencesManager.getFavouriteList(this);
        if (favouriteList == null) {
            favouriteList = new ArrayList<String>();
        }
        for (int i = 0; i < favouriteList.size(); i++) {
            File file = new File(favouriteList.get(i));
            if (file.exists()) {
                mFavoriteList.add(file.getPath());
            }
        }
        PreferencesManager.setFavouriteList(this, mFavoriteList);
    }

    @Override
    public void onBackPressed() {
        long pressTime = System.currentTimeMillis();
        if (pressTime - firstBackPressTime < DOUBLE_BACK_PRESS_INTERVAL) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            firstBackPressTime = pressTime;
        }
    }

    /**
     * Starts the image data service unless Constant.isOpenImage is set.
     */
    public void startImageService() {
        if (!Constant.isOpenImage) {
            Intent intent = new Intent(this, ImageDataService.class);
            startService(intent);
        }
    }

    /**
     * For each deleted path it removes the first matching entry, then also removes an entry at
     * position 1 or 0 that carries the same path. Example: [x, y, z] with y deleted removes y,
     * leaving [x, z], and neither remaining entry matches.
     */
    public void updateDeleteImageData(ArrayList<String> dList) {
        if (recentList != null && recentList.size() != 0) {
            for (int i = 0; i < dList.size(); i++) {
                for (int j = 0; j < recentList.size(); j++) {
                    if (recentList.get(j).getFilePath().equalsIgnoreCase(dList.get(i))) {
                        recentList.remove(j);
                        try {
                            if (recentList.size() != 1) {
                                if (1 < recentList.size()) {
                                    if (recentList.get(1).getFilePath().equalsIgnoreCase(dList.get(i))) {
                                        recentList.remove(1);
                                    }
                                }
                            }
                            if (recentList.size() != 0) {
                                if (recentList.get(0).getFilePath().equalsIgnoreCase(dList.get(i))) {
                                    recentList.remove(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // After the first match the inner loop stops, so indexes shifted by the
                        // removal are not reused.
                        break;
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // An emptied strip is hidden rather than left blank.
            if (recentList != null && recentList.size() != 0) {
                rvRecent.setVisibility(View.VISIBLE);
            } else {
                rvRecent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        if (mHandlerLocal != null) {
            mHandlerLocal.removeCallbacksAndMessages(null);
        }
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        //反注册广播
        unregisterReceiver(homeReceiver);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> disPermission = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                disPermission.add(permissions[i]);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, disPermission);
    }
}
