/*
 * Drives the home screen: quick-setting tiles, cleaner cards with memory, junk, battery
 * temperature and charge figures, file-category shortcuts, two Android/data folder cards and a
 * banner ad. onAttach stores the host in fragmentActivity, which nearly every method uses, so
 * onCreateView must run after it; onCreateView finds the views, registers the state receiver and
 * two settings observers and requests the banner for non-members, and onDestroyView removes the
 * receiver and observers again. Tile taps change system settings or open settings screens, and the
 * receiver and observers repaint the tiles when the system state changes. File shortcuts go
 * through showPermission, which needs all-files access before it starts the target screen for
 * result; onActivityResult handles that return and the folder-picker grants, and onResume
 * refreshes the storage usage text.
 */
package cn.wellevio.com.wxapk.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.usage.StorageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.ApkOneActivity;
import cn.wellevio.com.wxapk.activity.AppManagerActivity;
import cn.wellevio.com.wxapk.activity.HomeOptimizeActivity;
import cn.wellevio.com.wxapk.activity.HomeWrapperActivity;
import cn.wellevio.com.wxapk.activity.QQDownloadActivity;
import cn.wellevio.com.wxapk.activity.WeiXinDownloadActivity;
import cn.wellevio.com.wxapk.base.Application;
import cn.wellevio.com.wxapk.bean.Apps;
import cn.wellevio.com.wxapk.bean.NewAppBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.norvilin.file2.manager.explorer.App.activity.ApkActivity;
import com.norvilin.file2.manager.explorer.App.activity.AudioActivity;
import com.norvilin.file2.manager.explorer.App.activity.DocumentActivity;
import com.norvilin.file2.manager.explorer.App.activity.FavouriteActivity;
import com.norvilin.file2.manager.explorer.App.activity.ImageActivity;
import com.norvilin.file2.manager.explorer.App.activity.MySearchActivity;
import com.norvilin.file2.manager.explorer.App.activity.StorageActivity;
import com.norvilin.file2.manager.explorer.App.activity.VideoActivity;
import com.norvilin.file2.manager.explorer.App.activity.ZipActivity;
import com.norvilin.file2.manager.explorer.service.ImageDataService;
import com.norvilin.file2.manager.explorer.utils.Utils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.permission.kit.PermissionManager;
import com.umeng.analytics.AnalyticsConfig;

import io.haydar.filescanner.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.helper.ToastUtils;

import com.permission.kit.PermissionCallback;

import app.helper.PermissionHelper;
import dialog.IosAlertDialog;

import app.helper.Sink;
import app.helper.SettingsStore;
import androidutil.DisplayUtils;
import app.helper.PrivacyDialog;
import app.helper.BatteryUtil;

/**
 * Implements View.OnClickListener so a single onClick switch serves the APK, installed-app,
 * file-category, storage and two folder views that setClicks registers with this; the cleaner
 * cards and the quick-setting tiles get their own lambdas or anonymous listeners instead.
 */
public class Home11Fragment extends Fragment implements View.OnClickListener {
    private List<NewAppBean.NewAppBeanData> mList;
    /**
     * Returned by getAvailableExternalMemorySize and getTotalExternalMemorySize when external
     * storage is not mounted, so those callers receive null rather than a formatted size.
     */
    private static final String ERROR = null;
    private RecyclerView favoriteArticleList;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ViewGroup root;

    private SharedPreferences articlePreferences;
    private SharedPreferences privacyPreferences;
    /**
     * Read from the "config" preferences in setInit and true when the key has never been written
     * there.
     */
    private boolean isFirstInstall;

    /**
     * Set from SPUtil.isMemberShip in onCreateView; true hides llBannerContainer and skips
     * loadBannerAd, false shows the container and starts a banner request.
     */
    private Boolean isMember = false;
    /**
     * Guards most file shortcuts against a second start: showPermission sets it true when it
     * starts a screen directly with request code 1, the guarded cases in onClick do nothing while
     * it is true, and onActivityResult clears it when code 1 returns. The optimize and search
     * shortcuts do not check it.
     */
    public boolean openScreen = false;

    //注明为垃圾文件
    public static final String JUNKSFILES = "JUNKSFILESALL";
    //注明为缓存文件
    public static final String TEMPFILES = "TEMPORARIESFILESALL";
    private TextView memoryPercantage, storagePercantage;
    private ProgressBar memoryProgress, storageProgress;
    /**
     * Differs from the next field only by the case of one letter; it is opened on the "was" file
     * in setContentViewOrigin.
     */
    public SharedPreferences sharedpreferences;
    /**
     * Reassigned twice in setContentViewOrigin: first the "pharid" file that
     * setUnnecessaryFileSize and the proc lookups use, and at its end the file named by
     * R.string.APPS_NOTICES, which is what any later reader of this field gets.
     */
    private SharedPreferences sharedPreferences;
    private CardView apkClean;
    private CardView wxApk;
    private CardView qqApk;
    private SharedPreferences memberPreferences;

    private TextView minutes;
    /**
     * Filled by getAllICONS with one entry per installed non-system app; that method appends
     * without clearing, so a second call adds every app again.
     */
    public List<Apps> apps = new ArrayList<>();
    /**
     * Both are set by getMemorySize from the kB figures in /proc/meminfo and then converted to
     * bytes; they stay 0 if opening that file fails.
     */
    public long free = 0;
    public long total = 0;
    private TextView hourn;
    public LinearLayout btnInternalStorage;
    public LinearLayout btnSdCard;
    public TextView txtInternalStorage;
    public TextView txtSdCard;
    private LinearLayout btnImage;
    private LinearLayout btnAudio;
    private LinearLayout btnVideo;
    private LinearLayout btnDocument;
    private LinearLayout btnApk;
    private LinearLayout btnZip;
    private LinearLayout btnDownload;
    public View viewSdCard;
    private LinearLayout btnSearch;
    private LinearLayout btnFavourites;
    private LinearLayout btnOptimizate;
    private TextView tvNewAppCount;

    private SeekBar seekbarBattery;
    private ImageView ivMenu;
    private LinearLayout llEmpty;
    private LinearLayout llAbout;
    private LinearLayout llShare;
    private LinearLayout llYinsi;
    private SharedPreferences configPreferences;
    private SharedPreferences.Editor privacyEditor;
    /**
     * Incremented by getAllICONS for each non-system app it adds, so like apps it keeps growing
     * across calls.
     */
    public int check = 0;
    /*widgets*/
    public LinearLayout linWifi;
    public LinearLayout linAirplaneMode;
    public LinearLayout linBlutooth;
    public LinearLayout linLockPhone;
    public LinearLayout linBrightness;
    public LinearLayout linLocation;
    public LinearLayout linVibrate;
    public WifiManager wifiManager;
    public AudioManager audioManager;
    public LocationManager locationManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Request code used when the ringer tile opens the notification-policy access screen.
     */
    public int ON_DO_NOT_DISTURB_CALLBACK_CODE = 4300;
    /**
     * Refreshed by updateLocationImage on every repaint; the location tile counts as on when
     * either of the two is true.
     */
    public boolean gps_enabled = false;
    public boolean network_enabled = false;
    public LinearLayout linRotate;
    private CardView installedApk;
    private IosAlertDialog iosAlertDialog;
    private AlertDialog dialog;

    private boolean isPermissionGranted;
    /**
     * Same object as fragmentActivity, cast to MainActivity2 in onCreateView.
     */
    private MainActivity2 mainActivity2;
    private boolean retry;
    /**
     * Set only in onAttach; the view setup, receivers, permission prompts and storage readers all
     * go through it.
     */
    FragmentActivity fragmentActivity;
    private RelativeLayout reNewApp;

    private CardView cardPhoneBoost;
    private CardView cardCpuCooler;
    private CardView cardBatterySaver;
    private CardView cardJunkClean;

    private SeekBar sekbarJunk;
    private TextView tvJunkData;
    private TextView tvPhoneBoostSize;

    private TextView tvRunningCpuApp;
    private SeekBar seekbarCpuCooler;
    private SeekBar seekbarPhoneBoost;
    private TextView tvPercentageBattery;

    private PrivacyDialog privacyPolicyDialog;
    private Sink permissionsPromptDialog;
    private TextView tvOptimize;
    /**
     * Codes returned by getConnectivityStatus: 1 for an active Wi-Fi network, 2 for mobile, and 0
     * for no network or any other network type.
     */
    public int TYPE_MOBILE = 2;
    public int TYPE_NOT_CONNECTED = 0;
    public int TYPE_WIFI = 1;
    private LinearLayoutCompat dtbzLayout;
    private LinearLayoutCompat bzdqLayout;
    private LinearLayoutCompat scbzLayout;
    /**
     * Banner slot ID from R.string.banner_home_page_media_id, set in onCreateView before
     * loadBannerAd passes it to the AdSlot builder.
     */
    public String mMediaId;/*广告*/
    private CardView cardWifi;
    private PermissionHelper permissionHelper;
    private Set<String> mNewAppID = new HashSet<>();
    private Set<String> nowAppId = new HashSet<>();
    private Set<String> result = new HashSet<>();
    /**
     * First ad of the last load that returned a non-empty list; showBannerAd attaches its view to
     * mBannerContainer and the dislike callback checks it before clearing.
     */
    private TTNativeExpressAd mBannerAd;
    private FrameLayout mBannerContainer;
    public LinearLayout llBannerContainer;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    /**
     * All three callbacks are built by initListeners, which loadBannerAd calls right before the
     * load request so that mBannerListener is not null when passed in.
     */
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    private ObjectAnimator animation;
    private TTAdNative.FeedAdListener mFeedAdListener;
    private FrameLayout mContainerFl;
    private TTFeedAd mTTFeedAd;
    private MediationExpressRenderListener mExpressAdInteractionListener;
    private TTNativeAd.AdInteractionListener mAdInteractionListener;
    private View mView;
    private Handler mHandler;
    public boolean isSdCard;
    public boolean doubleBackToExitPressedOnce = false;
    private List<FileInfo> list = new ArrayList<>();
    /**
     * Set true in onActivityResult after a request 10001 folder grant is made persistable.
     */
    private boolean isHaveAndroidDataGrant = false;
    private boolean isHaveAndroidDataGrantQQ = false;

    /**
     * One receiver serves all six actions registered in resRecevie; onReceive compares the action
     * with each constant in separate checks, so a Wi-Fi state or connectivity change refreshes the
     * Wi-Fi tile plus the network-type check, and each other action refreshes exactly one tile. It
     * touches mView and the tile fields, so it is registered only after setInit has found them and
     * is unregistered in onDestroyView.
     */
    private final BroadcastReceiver DeviceChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                updateWifi();
                mobileDataImage();
            }
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                updateBluetoothImage();
            }
            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                soundModeStatus();
            }
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updateLocationImage();
            }
            if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                updateAirplaneImage();
            }
        }
    };

    public static Home11Fragment newInstance() {
        return new Home11Fragment();
    }
    /**
     * 计算sd卡的剩余空间
     *
     * @return 以M,G为单位的容量
     */
    public static String getAvailableExternalMemorySize() {
        // Free space is available blocks times block size on the primary external storage root;
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which formatSize turns into
        // "3.81 GB". When storage is not mounted the result is ERROR, that is null.
        String size = "";
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            size = formatSize(availableBlocks * blockSize);

        } else {
            size = ERROR;
        }
        return size;
    }
    /**
     * Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only
     * (MEDIA_MOUNTED_READ_ONLY) reports false.
     */
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Picks the largest unit whose value is strictly above 1 and formats it with at most two
     * decimals, dropping trailing zeros: 1536 bytes give "1.5 KB", 512 bytes give "0.5 KB", and
     * exactly 1,073,741,824 bytes is not above 1 GB, so it shows as "1024 MB".
     */
    public static String formatSize(double size) {
        String suffix = null;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        double KB = size / 1024;
        double MB = size / (1024 * 1024);
        double GB = size / (1024 * 1024 * 1024);
        // The 1024.0 makes the product floating point; in int arithmetic 1024 to the fourth power
        // overflows past 2^31, whereas the GB divisor 1024 cubed, 1,073,741,824, still fits in an
        // int.
        double TB = size / (1024.0 * 1024 * 1024 * 1024);
        if (TB > 1) {
            suffix = " TB";
            return decimalFormat.format(TB).concat(suffix);
        } else if (GB > 1) {
            suffix = " GB";
            return decimalFormat.format(GB).concat(suffix);
        } else if (MB > 1) {
            suffix = " MB";
            return decimalFormat.format(MB).concat(suffix);
        }
        suffix = " KB";
        return decimalFormat.format(KB).concat(suffix);
    }
    /**
     * 检测屏幕关闭时间
     *
     * @return 返回  0-6
     */
    @SuppressLint("WrongConstant")
    private int getScreenTimeout() {
        // Maps SCREEN_OFF_TIMEOUT in milliseconds to a step index 0 to 6 (15 s, 30 s, 1 min, 2
        // min, 5 min, 10 min, 30 min), the order ScreenTimeOutImageAction cycles through. A
        // missing setting is treated as 15000, and any value outside the seven, such as 45000,
        // also returns 0.
        int time;
        try {
            time = Settings.System.getInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException snfe) {
            snfe.printStackTrace();
            time = 15000;
        }
        switch (time) {
            case 15000:
                return 0;
            case 30000:
                return 1;
            case 60000:
                return 2;
            case 120000:
                return 3;
            case 300000:
                return 4;
            case 600000:
                return 5;
            case 1800000:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Same steps as getAvailableExternalMemorySize but multiplies the total block count, so it
     * reports capacity rather than free space; null when storage is not mounted.
     */
    public static String getTotalExternalMemorySize() {
        String size;
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            size = formatSize(totalBlocks * blockSize);

        } else {
            size = ERROR;
        }
        return size;
    }
    /**
     * Instance copy of formatSize with the same thresholds and rounding; 5,242,880 bytes give MB
     * exactly 5 and GB below 1, so "5 MB".
     */
    public String calSize(double size) {
        String suffix = null;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        double KB = size / 1024;
        double MB = size / (1024 * 1024);
        double GB = size / (1024 * 1024 * 1024);
        double TB = size / (1024.0 * 1024 * 1024 * 1024);
        if (TB > 1) {
            suffix = " TB";
            return decimalFormat.format(TB).concat(suffix);
        } else if (GB > 1) {
            suffix = " GB";
            return decimalFormat.format(GB).concat(suffix);
        } else if (MB > 1) {
            suffix = " MB";
            return decimalFormat.format(MB).concat(suffix);
        }
        suffix = " KB";
        return decimalFormat.format(KB).concat(suffix);
    }

    /**
     * True only when the enabled_notification_listeners secure setting is non-empty and contains
     * this package name as a substring; a missing value or any exception while reading gives
     * false.
     */
    public boolean checkNotificationEnabled() {
        try {
            String pkgName = fragmentActivity.getApplicationContext().getPackageName();
            final String flat = Settings.Secure.getString(fragmentActivity.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat) && flat.contains(pkgName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Order matters: setContentViewOrigin finds the cleaner cards that setInit hides by channel
     * and that setClicks wires, setInit finds the tiles and system managers that resRecevie needs
     * for its first repaint, and llBannerContainer comes from setInit, so the membership check
     * must stay after it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home11, container, false);
        // Casts the host activity, so hosting this fragment in anything other than MainActivity2
        // throws ClassCastException here.
        mainActivity2 = (MainActivity2) fragmentActivity;
        root = mView.findViewById(R.id.root);
        memberPreferences = requireContext().getSharedPreferences("mb", Context.MODE_PRIVATE);
        articlePreferences = requireContext().getSharedPreferences("wz", Context.MODE_PRIVATE);
        privacyPreferences = requireContext().getSharedPreferences("ys", Context.MODE_PRIVATE);
        // Writes false under "isSplash" in the SettingsStore singleton each time the view is
        // created.
        SettingsStore.getInstance().putBoolean("isSplash",false);
        setContentViewOrigin();
        setInit();
        setClicks();
        // Registers the tile receivers and observers and shows the current device state.
        resRecevie();
        // 获取手机最大运行内存      total
        getMemorySize();

        Runtime.getRuntime().totalMemory();
        Runtime.getRuntime().freeMemory();

        mMediaId = getResources().getString(R.string.banner_home_page_media_id);
        mBannerContainer = mView.findViewById(R.id.banner_container);
        mHandler = new Handler(Looper.getMainLooper());
        // 非会员才显示横幅广告
        SPUtil spUtil = SPUtil.getInstance(fragmentActivity);
        // Membership is read once per view creation, and the banner container's visibility is set
        // only from this value.
        isMember = spUtil.isMemberShip();
        if (isMember) {
            llBannerContainer.setVisibility(View.GONE);
        } else {
            llBannerContainer.setVisibility(View.VISIBLE);
            loadBannerAd();
        }
        return mView;
    }
    private void setContentViewOrigin() {
        RelativeLayout adViewBanner = mView.findViewById(R.id.adViewBanner);
        // Must be assigned before setUnnecessaryFileSize runs, because that method reads and
        // writes through this field.
        sharedPreferences = fragmentActivity.getSharedPreferences("pharid", Context.MODE_PRIVATE);
        Log.e("time9", String.valueOf(System.currentTimeMillis()));
        setUnnecessaryFileSize();
        Log.e("time10", String.valueOf(System.currentTimeMillis()));
        apkClean = mView.findViewById(R.id.apkClean);
        wxApk = mView.findViewById(R.id.wxApk);
        qqApk = mView.findViewById(R.id.qqApk);
        // On Android 11 (API 30) and later the legacy APK card is hidden and the two Android/data
        // folder cards stay visible; below it the folder cards are hidden instead. onClick's
        // folder branches likewise act only from API 30.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
            apkClean.setVisibility(View.GONE);
        }else {
            wxApk.setVisibility(View.GONE);
            qqApk.setVisibility(View.GONE);
        }
        installedApk =mView.findViewById(R.id.installedApk);
        cardJunkClean = mView.findViewById(R.id.cardJunkClean);
        cardPhoneBoost = mView.findViewById(R.id.cardPhoneBoost);
        cardCpuCooler = mView.findViewById(R.id.cardCpuCooler);
        cardWifi = mView.findViewById(R.id.cardWifi);
        cardBatterySaver = mView.findViewById(R.id.cardBatterySaver);
        seekbarPhoneBoost=mView.findViewById(R.id.seekbarPhoneBoost);
        tvPhoneBoostSize=mView.findViewById(R.id.tvPhoneBoostSize);
        seekbarBattery=mView.findViewById(R.id.seekbarBattery);
        seekbarCpuCooler=mView.findViewById(R.id.seekbarCpuCooler);
        tvPercentageBattery=mView.findViewById(R.id.tvPercentageBattery);
        hourn=mView.findViewById(R.id.tvHour);
        minutes=mView.findViewById(R.id.tvMinutes);
        tvRunningCpuApp=mView.findViewById(R.id.tvRunningCpuApp);
        tvJunkData=mView.findViewById(R.id.tvJunkData);
        sekbarJunk=mView.findViewById(R.id.sekbarJunk);
        sharedpreferences = fragmentActivity.getSharedPreferences("was",
                Context.MODE_PRIVATE);
        // The proc keys are read from "pharid", where setUnnecessaryFileSize writes its proc
        // values, so they stay the same across builds. Default ranges: proc1 10–89, proc2 20–89,
        // proc3 30–129, proc4 20–109.
        int proc1=sharedPreferences.getInt("proc1", new Random().nextInt(80)+10);
        int proc2=sharedPreferences.getInt("proc2", new Random().nextInt(70)+20);
        int proc3=sharedPreferences.getInt("proc3", new Random().nextInt(100)+30);
        int proc4=sharedPreferences.getInt("proc4", new Random().nextInt(90)+20);
        // The four ints are added first, because the leftmost operands are ints, and " MB" is
        // appended last; 50 + 60 + 40 + 30 gives "180 MB". With all four keys stored the sum
        // equals the JUNKSFILES value, whichever key holds which draw.
        String totalJunkata=proc1+proc3+proc2+proc4+" MB";
        tvJunkData.setText("Junk data : "+totalJunkata);
        /**
         * 清理垃圾大小
         *
         * */
        int isJunks = sharedPreferences.getInt(JUNKSFILES, (int) ((Math.random() * 70) + 30));
        // JUNKSFILES holds the sum of four draws, so it lies between 80 and 416; the fallback when
        // the key is missing is a random whole number from 30 to 99.
        sekbarJunk.setProgress(isJunks);
        // Each cleaner card opens the shared wrapper screen through startFragmentActivity with its
        // own code: PHONEBOOSTER, COOLER and BATTERYSAVER here, JUNKCLEANER only after the storage
        // permission flow in setClicks.
        cardPhoneBoost.setOnClickListener(view -> startFragmentActivity("PHONEBOOSTER"));
        /**进程数据
         *
         * */
        String sizeStr = getUsedMemorySize()+" MB";/*内存的值*/
        Log.e("time11", String.valueOf(System.currentTimeMillis()));
        // A second query divided by 1024 turns the MB figure into whole GB, truncating: 3500 MB
        // gives 3. The seek bar therefore compares that GB value against the data partition size
        // in GB set as its maximum below.
        Long sizekb = getUsedMemorySize()/1024;
        // getUsedMemorySize returns ActivityManager's availMem in MB, or 200 on error, so this
        // label shows available memory, for example "2048 MB".
        tvPhoneBoostSize.setText(sizeStr);
        File dataDir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDir.getAbsolutePath());
        // Data partition capacity in whole GB; 128,000,000,000 bytes divided by 1,073,741,824
        // truncates to 119.
        long allSize = statFs.getTotalBytes()/(1024*1024*1024);
        Log.e("time11-1", String.valueOf(System.currentTimeMillis()));
        seekbarPhoneBoost.setMax((int) allSize);
        // Math.toIntExact exists only from API 24, so older devices skip the call and keep the
        // layout's progress value.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            seekbarPhoneBoost.setProgress (Math.toIntExact(sizekb));
        }
        cardCpuCooler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragmentActivity("COOLER");
            }
        });
        // Passing a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last battery
        // broadcast without subscribing, so there is nothing to unregister later.
        Intent batteryStatus = fragmentActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5 °C; without the
        // extra the default 21 gives 2.1 °C. The seek bar receives the truncated 31.
        float temperature = (batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 21) / 10f);
        Log.e("temp-1", temperature+"");
        tvRunningCpuApp.setText(temperature + "\u00B0C");
        seekbarCpuCooler.setProgress((int) temperature);

        Log.e("time11-3", String.valueOf(System.currentTimeMillis()));
        cardBatterySaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragmentActivity("BATTERYSAVER");
            }
        });
        Log.e("time12-0", String.valueOf(System.currentTimeMillis()));
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage, which
        // setBatteryData shows and turns into a fixed time estimate.
        BatteryManager mBatteryManager = (BatteryManager) fragmentActivity.getSystemService(Context.BATTERY_SERVICE);
        int currentLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Log.e("time12", String.valueOf(System.currentTimeMillis()));
        setBatteryData(currentLevel);
        // Switches the shared field to the APPS_NOTICES file, so every read of the proc keys must
        // happen above this line.
        sharedPreferences=fragmentActivity.getSharedPreferences(getString(R.string.APPS_NOTICES), Context.MODE_PRIVATE);
    }

    /**
     * <comment>占位
     */
    private void setUnnecessaryFileSize() {
        // Does its work only while "pharid" lacks isUsedCachedData: it draws four random numbers
        // in the same ranges as the fallbacks in setContentViewOrigin, stores them under the proc
        // keys, stores their sum under JUNKSFILES and one draw under TEMPFILES, then sets the flag
        // so every later view shows the same figures.
        boolean isUsedCachedData = sharedPreferences.getBoolean("isUsedCachedData", false);
        if (!isUsedCachedData) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            int proc1 = new Random().nextInt(80) + 10;
            int proc2 = new Random().nextInt(70) + 20;
            int proc3 = new Random().nextInt(100) + 30;
            int proc4 = new Random().nextInt(90) + 20;
            editor.putInt("proc1", proc1);
            editor.putInt("proc2", proc3);
            editor.putInt("proc3", proc2);
            editor.putInt("proc4", proc4);
            editor.putInt(JUNKSFILES, proc1 + proc3 + proc2 + proc4);
            editor.putInt(TEMPFILES, proc3);
            editor.putBoolean("isUsedCachedData", true);
            // commit blocks until the file is written and returns whether it succeeded, unlike
            // apply, which writes in the background.
            editor.commit();
        }
    }

    /**
     * Counts down on a background thread from persentage to 0, posting one step about every 5 ms:
     * each step sets the text to "N %" and animates the bar to N. For 80 that is 81 posts over
     * roughly 0.4 s, finishing at "0 %".
     */
    public void setProgressInAsync(final TextView text, final ProgressBar bar, final int persentage, final boolean isMemory) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int tempPer = persentage;
                while (tempPer >= 0) {
                    try {
                        final int per = tempPer;
                        tempPer--;
                        // Views may only be changed on the main thread, so each step is posted
                        // through the TextView; per is a final copy because the lambda cannot
                        // capture tempPer while it keeps changing.
                        text.post(() -> {
                            text.setText(per + " %");
                            ObjectAnimator animation = ObjectAnimator.ofInt(bar, "progress", per);
                            animation.setDuration(5);
                            animation.setInterpolator(new DecelerateInterpolator());
                            animation.start();
                        });
                        Thread.sleep(5);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        }).start();
    }
    //显示广告
    private void loadBannerAd() {
        // Requests one express banner for the slot in mMediaId, sized 300 x 45 dp converted to
        // pixels; the result arrives in mBannerListener, so initListeners must build it before the
        // load call.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告位ID
                .setImageAcceptedSize(DisplayUtils.dpToPx(fragmentActivity, 300.0F), DisplayUtils.dpToPx(fragmentActivity, 45.0F)) //期望模板广告view的size,单位dp
                .build();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(fragmentActivity);
        initListeners();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
    }


    /**
     * Creates three callbacks: the load listener keeps the first ad and shows it, the interaction
     * listener only logs clicks, shows and render results, and the dislike callback empties the
     * banner container once the user picks a reason.
     */
    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as nothing to show, so mBannerAd and whatever
                // the container already holds stay as they were.
                if (ads == null || ads.size() <= 0) {
                    Log.d("TMe_Demo", "banner load success, but list is null");
                    return;
                }
                Log.d("TMe_Demo", "banner load success");

                mBannerAd = ads.get(0);
                //展示banner广告
                showBannerAd();
            }
        };
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("TMe_Demo", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("TMe_Demo", "banner showed");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                Log.d("TMe_Demo", "banner renderFail, errCode" + code + ", errMsg: " + message);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TMe_Demo", "banner render success");
            }
        };
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("TMe_Demo", "banner closed");
                //用户选择不喜欢原因后，移除广告展示
                if (mBannerAd != null && mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        };
    }


    /**
     * Attaches the interaction and dislike callbacks to the current ad, then replaces the
     * container's children with the ad view; if the ad has no view or the container is missing,
     * the container keeps its previous contents.
     */
    private void showBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(fragmentActivity, mDislikeCallback);
            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && mBannerContainer != null) {
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
            }
        }
    }

    /**
     * Finds the tile, file-category, storage and banner views and the system managers the tile
     * handlers use, then hides five cleaner cards for three particular channel names. It reads
     * card fields set in setContentViewOrigin, so it must run after that method.
     */
    @SuppressLint("WrongConstant")
    private void setInit() {
        permissionHelper = new PermissionHelper(fragmentActivity);
        linWifi = mView.findViewById(R.id.linWifi);
        linVibrate = mView.findViewById(R.id.linVibrate);
        linLockPhone = mView.findViewById(R.id.linLockPhone);
        linBrightness = mView.findViewById(R.id.linBrightness);
        linLocation = mView.findViewById(R.id.linLocation);
        linAirplaneMode = mView.findViewById(R.id.linAirplaneMode);
        linBlutooth = mView.findViewById(R.id.linBlutooth);
        linRotate = mView.findViewById(R.id.linRotate);
        tvOptimize = mView.findViewById(R.id.tvOptimize);
        /*file manager*/
        btnImage = mView.findViewById(R.id.btn_image);
        btnAudio = mView.findViewById(R.id.btn_audio);
        btnVideo = mView.findViewById(R.id.btn_video);
        btnDocument = mView.findViewById(R.id.btn_document);
        btnApk = mView.findViewById(R.id.btn_apk);
        btnZip = mView.findViewById(R.id.btn_zip);
        btnDownload = mView.findViewById(R.id.btn_download);
        btnFavourites = mView.findViewById(R.id.btn_Favourites);
        btnSearch = mView.findViewById(R.id.btn_search);
        btnOptimizate = mView.findViewById(R.id.btn_optimizate);
        btnInternalStorage = mView.findViewById(R.id.btn_internal_storage);
        btnSdCard = mView.findViewById(R.id.btn_sd_card);
        txtInternalStorage = mView.findViewById(R.id.txt_internal_storage);
        txtSdCard = mView.findViewById(R.id.txt_sd_card);
        viewSdCard = mView.findViewById(R.id.view_sd_card);
        llBannerContainer = mView.findViewById(R.id.ll_banner_container);

        // WifiManager is taken from the application context, as Android lint requires, so the
        // service does not keep a reference to the activity on older releases.
        wifiManager = (WifiManager) fragmentActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        audioManager = (AudioManager) fragmentActivity.getSystemService(Context.AUDIO_SERVICE);
        locationManager = (LocationManager) fragmentActivity.getSystemService(Context.LOCATION_SERVICE);
        // Null on devices without Bluetooth. updateBluetoothImage and the tile click handler check
        // for that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        configPreferences = fragmentActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        privacyEditor = configPreferences.edit();
        isFirstInstall = configPreferences.getBoolean("isFirstInstall", true);
        // For the three listed channel names the junk, installed-app, Wi-Fi, boost and battery
        // cards are hidden; their click listeners are still set in setContentViewOrigin and
        // setClicks.
        if (getChannelName(fragmentActivity).equals("vivo")||getChannelName(fragmentActivity).equals("oppo")||getChannelName(fragmentActivity).equals("xiaomi")){
            cardJunkClean.setVisibility(View.GONE);
            installedApk.setVisibility(View.GONE);
            cardWifi.setVisibility(View.GONE);
            cardPhoneBoost.setVisibility(View.GONE);
            cardBatterySaver.setVisibility(View.GONE);
        }
        mContainerFl = mView.findViewById(R.id.ad_frame);

    }
    /**
     * Scans /proc/meminfo line by line; the pattern takes a letters-only key followed by a colon
     * and the first number after it, so "MemTotal:  3858124 kB" yields MemTotal and 3858124. Only
     * MemTotal and MemFree are kept, and after the loop both are multiplied by 1024 to turn kB
     * into bytes.
     */
    private void getMemorySize() {
        Pattern pat = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            RandomAccessFile raf = new RandomAccessFile("/proc/meminfo", "r");
            String line = null;
            while ((line = raf.readLine()) != null) {
                Matcher m = pat.matcher(line);
                if (!m.find())
                    continue;

                String name = m.group(1);
                String value = m.group(2);

                if (name.equalsIgnoreCase("MemTotal")) {
                    total = Long.parseLong(value);
                } else if (name.equalsIgnoreCase("MemFree")) {
                    free = Long.parseLong(value);
                }
            }
            raf.close();
            total *= 1024;
            free *= 1024;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the APK, folder, installed-app, file-category and storage views to onClick and gives
     * the junk card and the tiles their own listeners. Most tiles call BatteryUtil.requestAccess
     * when BatteryUtil.isGranted fails and act otherwise; the location and airplane tiles only
     * open settings, and the ringer tile goes through requestMutePermissions.
     */
    private void setClicks() {
        apkClean.setOnClickListener(this);
        wxApk.setOnClickListener(this);
        qqApk.setOnClickListener(this);
        btnImage.setOnClickListener(this);
        btnAudio.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
        btnDocument.setOnClickListener(this);
        btnApk.setOnClickListener(this);
        btnZip.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnFavourites.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnOptimizate.setOnClickListener(this);
        btnInternalStorage.setOnClickListener(this);
        btnSdCard.setOnClickListener(this);
        installedApk.setOnClickListener(this);
        // Media permissions from API 33, legacy storage permissions below. If access is missing,
        // an explanation dialog comes first. Either way the request goes through
        // PermissionManager: a grant opens the next screen, and a denial is passed to
        // handleDenied.
        cardJunkClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionManager.getInstance().hasPermissions(fragmentActivity, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                        // Created on first need and kept in iosAlertDialog, so every permission
                        // prompt in this class reuses the same instance; onDestroyView calls
                        // IosAlertDialog.clearInstance.
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.getInstance(fragmentActivity);
                        }
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_垃圾清理))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int code, String... permissions) {
                                                PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                                            }
                                            @Override
                                            public void onGranted(int code, String... permissions) {
                                                startFragmentActivity("JUNKCLEANER");
                                            }
                                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {

                        PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int code, String... permissions) {
                                PermissionManager.getInstance().handleDenied(mainActivity2, true, code, null, permissions);
                            }

                            @Override
                            public void onGranted(int code, String... permissions) {
                                startFragmentActivity("JUNKCLEANER");
                            }
                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                    }
                } else {
                    if (!PermissionManager.getInstance().hasPermissions(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.getInstance(fragmentActivity);
                        }
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_垃圾清理))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int code, String... permissions) {
                                                PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                                            }
                                            @Override
                                            public void onGranted(int code, String... permissions) {
                                                startFragmentActivity("JUNKCLEANER");
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {

                        PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int code, String... permissions) {
                                PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                            }

                            @Override
                            public void onGranted(int code, String... permissions) {
                                startFragmentActivity("JUNKCLEANER");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                }
            }
        });
        // From Android 10 an app can no longer switch Wi-Fi itself, so both states open the system
        // Wi-Fi panel; below that the tile flips the state through WifiManager. The tile repaints
        // when DeviceChangeReceiver gets the state broadcast, not here.
        linWifi.setOnClickListener(view -> {
            if (!BatteryUtil.isGranted(fragmentActivity)) {
                BatteryUtil.requestAccess(fragmentActivity);
            } else {
                if (wifiManager.isWifiEnabled()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                    } else {
                        wifiManager.setWifiEnabled(false);
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                    } else {
                        wifiManager.setWifiEnabled(true);
                    }
                }
            }
        });
        linVibrate.setOnClickListener(view -> requestMutePermissions());
        // Advances the screen timeout one step per tap, but only after BatteryUtil.isGranted
        // passes; otherwise BatteryUtil.requestAccess is called and nothing is written.
        linLockPhone.setOnClickListener(view -> {
            if (BatteryUtil.isGranted(fragmentActivity)) {
                ScreenTimeOutImageAction();
            } else {
                BatteryUtil.requestAccess(fragmentActivity);
            }
        });
        // Toggles SCREEN_BRIGHTNESS_MODE between 1 (automatic) and 0 (manual);
        // brightnessModeObserver then repaints the tile. If the mode cannot be read nothing is
        // written.
        linBrightness.setOnClickListener(view -> {
            if (BatteryUtil.isGranted(fragmentActivity)) {
                try {
                    int mode = android.provider.Settings.System.getInt(fragmentActivity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
                    if (mode == 1) {
                        android.provider.Settings.System.putInt(fragmentActivity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
                    } else {
                        android.provider.Settings.System.putInt(fragmentActivity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
                    }
                } catch (Settings.SettingNotFoundException e) {
                }
            } else {
                BatteryUtil.requestAccess(fragmentActivity);
            }
        });
        // These two tiles change nothing themselves; they open the system settings screens, and
        // DeviceChangeReceiver repaints them when the provider or airplane state actually changes.
        linLocation.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        linAirplaneMode.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        linBlutooth.setOnClickListener(view -> {
            if (!BatteryUtil.isGranted(fragmentActivity)) {
                BatteryUtil.requestAccess(fragmentActivity);
            } else {
                // From Android 12 switching the adapter needs BLUETOOTH_CONNECT; without it the
                // tap requests that permission with code 24456 and returns, and the granted result
                // clicks the tile again. A null adapter makes the tap do nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && fragmentActivity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 24456);
                    return;
                }
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.disable();
                } else if (bluetoothAdapter != null) {
                    bluetoothAdapter.enable();
                }
            }
        });
        // Writes the opposite of the current ACCELEROMETER_ROTATION value, 0 or 1; rotateObserver
        // repaints the tile after the write.
        linRotate.setOnClickListener(view -> {
            if (!BatteryUtil.isGranted(fragmentActivity)) {
                BatteryUtil.requestAccess(fragmentActivity);
            } else {
                if (isAutoRotateModeOn(fragmentActivity)) {
                    Settings.System.putInt(fragmentActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                } else {
                    Settings.System.putInt(fragmentActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                }
            }
        });
    }
    /**
     * Builds an intent for HomeWrapperActivity carrying the card's code in the CODE_ACTIVITY extra
     * and passes it to Application.displayInterstitialAds instead of starting it here.
     */
    private void startFragmentActivity(String forActivity) {
        Log.e("startFragmentActivity","xxxx");
        Intent intent = new Intent(fragmentActivity.getApplicationContext(), HomeWrapperActivity.class);
        intent.putExtra("CODE_ACTIVITY", forActivity);

        Application.getInstance().displayInterstitialAds(fragmentActivity,intent,false);

    }

    /**
     * Any nonzero AIRPLANE_MODE_ON value counts as on, and a missing setting as off through the 0
     * default.
     */
    private boolean isAirplaneModeOn(Context context) {
        int status = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        return status != 0;
    }
    /**
     * Same rule for ACCELEROMETER_ROTATION: nonzero is auto-rotate on, missing is off.
     */
    private boolean isAutoRotateModeOn(Context context) {
        int rotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return rotation != 0;
    }

    /**
     * Compares this class name with each service the system lists; from Android 8
     * getRunningServices returns only the caller's own services, which is all this check needs.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) fragmentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses time with the yyyy-MM-dd pattern, giving midnight at the start of that day in the
     * default time zone, and returns true once the current moment is past it, so the named day
     * itself already counts.
     */
    private boolean moreThan(String time) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
        }
        if (now.after(date)) {
            return true;
        }
        return false;
    }

    /**
     * Despite the name, returns MemoryInfo.availMem, the memory the system reports as available,
     * in whole MB: 3,221,225,472 bytes give 3072. Any exception, for instance with
     * fragmentActivity not yet attached, yields a fixed 200.
     */
    public long getUsedMemorySize() {
        long availMem = 0;
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager mActivityManager = (ActivityManager) fragmentActivity.getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.getMemoryInfo(memoryInfo);
            availMem = memoryInfo.availMem / (1024 * 1024);
        } catch (Exception e) {
            availMem =200;
            return availMem;
        }
        return availMem;
    }
    /**
     * Channel string from AnalyticsConfig; setInit compares it with three names to decide which
     * cleaner cards to hide.
     */
    public String getChannelName(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);
    }

    /**
     * For every installed application except one fixed package name, loads its label, icon and APK
     * size and adds an Apps entry when the FLAG_SYSTEM bit is clear. The count returned is the
     * list size when it is above 1, otherwise 0, so a list holding one app reports 0.
     */
    public int getAllICONS() {
        PackageManager packageManager = fragmentActivity.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        if (installedApplications != null) {
            for (int i = 0; i < installedApplications.size(); i++) {
                String packageName = installedApplications.get(i).packageName;
                Log.e("packageName-->", "" + packageName);
                if (!packageName.equals("fast.cleaner.battery.saver")) {
                    try {
                        String applicationLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                        Apps app = new Apps();
                        // The size is the base APK file length in decimal MB, divided by 1,000,000
                        // and truncated, plus a fixed 20: 45,300,000 bytes are shown as "65MB".
                        long length = new File(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).publicSourceDir).length();
                        Log.e("SIZE", "" + length / 1000000L);
                        app.setSize(length / 1000000L + 20L + "MB");
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        Drawable applicationIcon = fragmentActivity.getPackageManager().getApplicationIcon(installedApplications.get(i).packageName);
                        app.setImage(applicationIcon);
                        fragmentActivity.getPackageManager();
                        Log.e("ico-->", "" + applicationIcon);
                        // 只统计非系统应用
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            check++;
                            this.apps.add(app);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
                    }
                }
            }
        }
        if (this.apps.size() > 1) {
            return this.apps.size();
        }
        return 0;
    }

    /**
     * Below Android 6 the ringer mode cycles at once; from 6 on, changing into or out of silent
     * can need notification-policy access, so the next method checks that first. A
     * SecurityException from either path is swallowed.
     */
    private void requestMutePermissions() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                soundModeAction();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp();
            }
        } catch (SecurityException e) {
        }
    }
    /**
     * With notification-policy access granted the ringer mode cycles; without it the access
     * settings screen opens with ON_DO_NOT_DISTURB_CALLBACK_CODE, and coming back does not cycle
     * the mode, so the user taps the tile again.
     */
    private void requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp() {
        NotificationManager notificationManager = (NotificationManager) fragmentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                soundModeAction();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(intent, ON_DO_NOT_DISTURB_CALLBACK_CODE);
            }
        }
    }

    /**
     * The same receiver is registered six times with one action each; Android keys registrations
     * by receiver, so the single unregisterReceiver in onDestroyView removes all six. Rotation and
     * brightness mode are followed through content observers on their Settings.System URIs
     * instead.
     */
    private void resRecevie() {
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        fragmentActivity.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotateObserver);
        fragmentActivity.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true, brightnessModeObserver);
        updateWifi();
        updateBluetoothImage();
        soundModeStatus();
        mobileDataImage();
        updateLocationImage();
        updateAirplaneImage();
        updateBrightnessModeImage();
        updateSyncImage();
        updateScreenTimeOutImage();
        updateAutoRotateImage();
    }

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, so onChange
     * runs on that thread.
     */
    private final ContentObserver rotateObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updateAutoRotateImage();
        }
    };

    public ContentObserver brightnessModeObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updateBrightnessModeImage();
        }
    };

    public void mobileDataImage() {
        try {
            int conn = getConnectivityStatus(requireContext());
            if (conn == TYPE_WIFI) {
            } else if (conn == TYPE_MOBILE) {
                Log.e("fff", "");
            } else if (conn == TYPE_NOT_CONNECTED) {
                Log.e("fff", "");
            }
        } catch (NullPointerException e) {
            Log.e("fff", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the active network's type to the TYPE_ fields; no active network, or a type other than
     * Wi-Fi and mobile such as Ethernet, gives TYPE_NOT_CONNECTED.
     */
    public int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }
    public void updateSyncImage() {
    }

    /**
     * Paints the Wi-Fi tile with tint_color and the enabled icon when WifiManager reports Wi-Fi
     * on, white and the disabled icon otherwise. getResources needs the fragment attached, which
     * is why the receiver calling this is removed in onDestroyView.
     */
    public void updateWifi() {
        if (wifiManager.isWifiEnabled()) {
            linWifi.setBackgroundColor(getResources().getColor(R.color.tint_color));
            ((ImageView) mView.findViewById(R.id.ivWifi)).setImageResource(R.drawable.e_wifi_enable);
        } else {
            linWifi.setBackgroundColor(getResources().getColor(R.color.white));
            ((ImageView) mView.findViewById(R.id.ivWifi)).setImageResource(R.drawable.e_wifi_disable);
        }
    }

    /**
     * Moves the timeout one step forward and wraps: from index 6 the next value 7 equals maxMod
     * and becomes 0, so 30 min goes back to 15 sec. An unknown current timeout counts as index 0,
     * so the first tap then sets 30 sec. The icon and label change before the setting is written.
     */
    public void ScreenTimeOutImageAction() {
        int currentTimeLock = getScreenTimeout();
        int maxMod = 7;
        int newTimeLock = (currentTimeLock + 1);
        newTimeLock = newTimeLock == maxMod ? 0 : newTimeLock;
        int newTimeLockInt = 15000;
        switch (newTimeLock) {
            case 0:
                newTimeLockInt = 15000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_15s);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("15 sec");
                break;
            case 1:
                newTimeLockInt = 30000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30s);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("30 sec");
                break;
            case 2:
                newTimeLockInt = 60000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_1m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("1 min");

                break;
            case 3:
                newTimeLockInt = 120000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_2m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("2 min");

                break;
            case 4:
                newTimeLockInt = 300000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_5m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("5 min");

                break;
            case 5:
                newTimeLockInt = 600000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_10m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("10 min");

                break;
            case 6:
                newTimeLockInt = 1800000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("30 min");

                break;
        }
        // Settings.System.putInt throws SecurityException when the app lacks the write-settings
        // grant, so the tile calls this only after BatteryUtil.isGranted.
        android.provider.Settings.System.putInt(fragmentActivity.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, newTimeLockInt);

    }

    /**
     * Repaints the lock tile from getScreenTimeout; since that maps unknown timeouts to 0, a
     * non-standard value such as 45 seconds is shown as "15 sec".
     */
    public void updateScreenTimeOutImage() {
        switch (getScreenTimeout()) {
            case 0:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_15s);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("15 sec");
                break;
            case 1:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30s);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("30 sec");
                break;
            case 2:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_1m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("1 min");
                break;
            case 3:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_2m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("2 min");
                break;
            case 4:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_5m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("5 min");
                break;
            case 5:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_10m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("10 min");
                break;
            case 6:
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("30 min");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the ringer mode as Silent, vibrate or Ringing with a matching icon; getRingerMode
     * returns one of these three modes.
     */
    public void soundModeStatus() {
        int currentMode = audioManager.getRingerMode();
        if (currentMode == AudioManager.RINGER_MODE_SILENT) {
            ((TextView) mView.findViewById(R.id.tvVibrationMode)).setText("Silent");
            ((ImageView) mView.findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration_silent);
        } else if (currentMode == AudioManager.RINGER_MODE_VIBRATE) {
            ((TextView) mView.findViewById(R.id.tvVibrationMode)).setText("vibrate");
            ((ImageView) mView.findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration);
        } else if (currentMode == AudioManager.RINGER_MODE_NORMAL) {
            ((TextView) mView.findViewById(R.id.tvVibrationMode)).setText("Ringing");
            ((ImageView) mView.findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration_ringing);
        }
    }

    /**
     * Cycles silent to vibrate, vibrate to normal and normal to silent. The tile learns of the
     * change through RINGER_MODE_CHANGED_ACTION, not from this method.
     */
    private void soundModeAction() {
        try {
            int currentMode = audioManager.getRingerMode();
            if (currentMode == AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            } else if (currentMode == AudioManager.RINGER_MODE_VIBRATE) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else if (currentMode == AudioManager.RINGER_MODE_NORMAL) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }

    }

    /**
     * The tile counts as on when either the GPS or the network provider is enabled, so
     * network-only location still shows as enabled; an exception from the manager leaves the tile
     * as it was.
     */
    public void updateLocationImage() {
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gps_enabled && !network_enabled) {
                ((ImageView) mView.findViewById(R.id.ivLocation)).setImageResource(R.drawable.e_location_disable);
                linLocation.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                ((ImageView) mView.findViewById(R.id.ivLocation)).setImageResource(R.drawable.e_location_enable);
                linLocation.setBackgroundColor(getResources().getColor(R.color.tint_color));
            }

        } catch (Exception e) {
            Log.e("fff", "");
        }
    }

    /**
     * Reads AIRPLANE_MODE_ON through isAirplaneModeOn and sets the label to On or Off together
     * with the tile tint.
     */
    public void updateAirplaneImage() {
        try {
            if (isAirplaneModeOn(fragmentActivity)) {
                linAirplaneMode.setBackgroundColor(getResources().getColor(R.color.tint_color));
                ((TextView) mView.findViewById(R.id.tvAirplaneMode)).setText("On");
            } else {
                ((TextView) mView.findViewById(R.id.tvAirplaneMode)).setText("Off");
                linAirplaneMode.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }

    public void updateBluetoothImage() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            linBlutooth.setBackgroundColor(getResources().getColor(R.color.tint_color));
        } else {
            linBlutooth.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    public void updateAutoRotateImage() {
        try {
            if (isAutoRotateModeOn(fragmentActivity)) {
                linRotate.setBackgroundColor(getResources().getColor(R.color.tint_color));
            } else {
                linRotate.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }

    /**
     * Mode 1 is automatic brightness, shown as Auto; any other value shows Normal, and a missing
     * setting leaves the tile unchanged.
     */
    public void updateBrightnessModeImage() {
        try {
            int mode = android.provider.Settings.System.getInt(fragmentActivity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == 1) {
                ((ImageView) mView.findViewById(R.id.ivBrightness)).setImageResource(R.drawable.e_brightness_auto);
                ((TextView) mView.findViewById(R.id.tvBrightness)).setText("Auto");
            } else {
                ((ImageView) mView.findViewById(R.id.ivBrightness)).setImageResource(R.drawable.e_brightness);
                ((TextView) mView.findViewById(R.id.tvBrightness)).setText("Normal");
            }
        } catch (Settings.SettingNotFoundException e) {
        }
    }

    /**
     * Maps the charge percentage to a fixed hours-and-minutes estimate over ten ranges, each
     * closed at its top: 40 falls in 36 to 50 and shows 5 h 20 min, 90 shows 20 h 45 min. Levels
     * of 5 and below, 0 included, show 0 h 15 min, and a level above 100 matches no range and
     * keeps the previous text.
     */
    public void setBatteryData(int currentLevel){
        seekbarBattery.setProgress(currentLevel);
        tvPercentageBattery.setText(currentLevel+"%");
        if (currentLevel<=5){
            hourn.setText("0");
            minutes.setText("15");
        }
        if(currentLevel>5 && currentLevel<=10){
            hourn.setText("0");
            minutes.setText("30");
        }
        if(currentLevel>10 && currentLevel<=15){
            hourn.setText("0");
            minutes.setText("45");
        }
        if(currentLevel>15 && currentLevel<=25){
            hourn.setText("1");
            minutes.setText("30");
        }
        if(currentLevel>25 && currentLevel<=35){
            hourn.setText("2");
            minutes.setText("20");
        }
        if(currentLevel>35 && currentLevel<=50){
            hourn.setText("5");
            minutes.setText("20");
        }
        if(currentLevel>50 && currentLevel<=65){
            hourn.setText("7");
            minutes.setText("30");
        }
        if(currentLevel>65 && currentLevel<=75){
            hourn.setText("9");
            minutes.setText("10");
        }
        if(currentLevel>75 && currentLevel<=85){
            hourn.setText("14");
            minutes.setText("15");
        }
        if(currentLevel>85 && currentLevel<=100){
            hourn.setText("20");
            minutes.setText("45");
        }
    }
    /**
     * The only place fragmentActivity is assigned; the cast requires the host context to be a
     * FragmentActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    /**
     * Without MANAGE_EXTERNAL_STORAGE it shows an explanation dialog; its positive button requests
     * that permission through XXPermissions and, when all are granted, starts ImageDataService and
     * the target with request code 1, while a permanent denial opens the app's permission
     * settings. With the permission held it starts the service unless it is already running, sets
     * openScreen and starts the target.
     */
    private void showPermission(Context context, Intent intent) {
        if (!XXPermissions.isGrantedPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // The buttons get null listeners at build time and real ones in the show listener,
            // because getButton only returns the buttons once the dialog has been shown.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(R.string.申请, null)
                    .setNegativeButton(R.string.拒绝, null)
                    .create();
            dialog.setTitle(context.getString(R.string.申请权限));
            dialog.setMessage(Html.fromHtml(context.getString(R.string.储存权限)));
            // 按钮点击由自己处理，不自动关闭对话框
            dialog.setOnShowListener(dialogInterface -> {
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    XXPermissions.with(context)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        fragmentActivity.startService(new Intent(fragmentActivity, ImageDataService.class));
                                        startHomeActivityForResult(fragmentActivity, intent, 1);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                });
                negativeButton.setOnClickListener(v -> dialog.dismiss());
            });
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Integer division comes first: 1080 pixels give 108 * 9 = 972. The width is set after
            // show, when the dialog window has its attributes applied.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(attributes);
        } else {
            if (!isServiceRunning(ImageDataService.class)) {
                fragmentActivity.startService(new Intent(fragmentActivity, ImageDataService.class));
            } else {
                Log.d("ServiceStatus", "Service is already running");
            }
            openScreen = true;
            startHomeActivityForResult(fragmentActivity, intent, 1);
        }
    }

    /**
     * Dispatches on the clicked view's ID. The file-category and storage shortcuts hand a target
     * intent to showPermission, while the APK, installed-app and two folder cards run their own
     * permission flows.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apkClean:
                Log.e("startFragmentActivity","xxxx");
                // Needs legacy read and write storage before ApkOneActivity opens; when they are
                // missing an explanation dialog comes first, and in both paths PermissionManager's
                // granted callback starts the screen.
                if (!PermissionManager.getInstance().hasPermissions(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (iosAlertDialog == null) {
                        iosAlertDialog = IosAlertDialog.getInstance(fragmentActivity);
                    }
                    iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                            .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_安装包管理))))
                            .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                        @Override
                                        public void onDenied(int code, String... permissions) {
                                            PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                                        }
                                        @Override
                                        public void onGranted(int code, String... permissions) {

                                            Intent intent = new Intent(fragmentActivity, ApkOneActivity.class);
                                            startActivity(intent);

                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else {

                    PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                        @Override
                        public void onDenied(int code, String... permissions) {
                            PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                        }

                        @Override
                        public void onGranted(int code, String... permissions) {
                            Intent intent = new Intent(fragmentActivity, ApkOneActivity.class);
                            startActivity(intent);

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.installedApk:
                // Three paths by SDK level: from Android 13 the app manager opens directly; on 11
                // and 12 it opens only with all-files access, otherwise the per-app all-files
                // access screen opens, with the general list as fallback when no activity handles
                // it; below 11 legacy storage permission is required.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    startActivity(new Intent(fragmentActivity, AppManagerActivity.class));
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    if(Environment.isExternalStorageManager()){
                        startActivity(new Intent(fragmentActivity, AppManagerActivity.class));
                    }else {
                    boolean  isExternalManager = Environment.isExternalStorageManager();
                      if(!isExternalManager){
                          Intent allFilesAccessIntent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                          Uri uri = Uri.parse("package:" + fragmentActivity.getPackageName());
                          allFilesAccessIntent.setData(uri);
                          try {
                              fragmentActivity.startActivity(allFilesAccessIntent);
                          } catch (ActivityNotFoundException e) {
                              // 如果没有找到关联的 activity，则跳转到打开所有文件访问权限的设置页面
                              e.printStackTrace();
                              Intent intent = new Intent( android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                              fragmentActivity.startActivity(intent);

                          }
                      }
                    }
                } else {
                    if (!PermissionManager.getInstance().hasPermissions(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.getInstance(fragmentActivity);
                        }
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.安装包储存权限))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int code, String... permissions) {
                                                PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int code, String... permissions) {
                                                Intent intent = new Intent(fragmentActivity, AppManagerActivity.class);
                                                startActivity(intent);
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {

                        PermissionManager.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int code, String... permissions) {
                                PermissionManager.getInstance().handleDenied(fragmentActivity, true, code, null, permissions);
                            }

                            @Override
                            public void onGranted(int code, String... permissions) {
                                Intent intent = new Intent(fragmentActivity, AppManagerActivity.class);
                                Application.getInstance().displayInterstitialAds(fragmentActivity,intent,false);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                break;
            case R.id.btn_optimizate:
                showPermission(fragmentActivity, new Intent(fragmentActivity, HomeOptimizeActivity.class));
                break;
            case R.id.btn_image:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, ImageActivity.class));
                }
                break;
            case R.id.btn_audio:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, AudioActivity.class));
                }
                break;
            case R.id.btn_video:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, VideoActivity.class));
                }
                break;
            case R.id.btn_document:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, DocumentActivity.class));
                }
                break;
            case R.id.btn_apk:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, ApkActivity.class));
                }
                break;
            case R.id.btn_zip:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, ZipActivity.class));
                }
                break;
            case R.id.btn_download:
                if (!openScreen) {
                    // Download, Internal and Sd card all open StorageActivity and differ only in
                    // the "type" extra.
                    Intent storageIntent = new Intent(fragmentActivity, StorageActivity.class);
                    storageIntent.putExtra("type", "Download");
                    showPermission(fragmentActivity, storageIntent);
                }
                break;
            case R.id.btn_Favourites:
                if (!openScreen) {
                    showPermission(fragmentActivity, new Intent(fragmentActivity, FavouriteActivity.class));
                }
                break;
            case R.id.btn_search:
                showPermission(fragmentActivity, new Intent(fragmentActivity, MySearchActivity.class));
                break;
            case R.id.btn_internal_storage:
                if (!openScreen) {
                    Intent storageIntent = new Intent(fragmentActivity, StorageActivity.class);
                    storageIntent.putExtra("type", "Internal");
                    showPermission(fragmentActivity, storageIntent);
                }
                break;
            case R.id.btn_sd_card:
                if (!openScreen) {
                    Intent storageIntent = new Intent(fragmentActivity, StorageActivity.class);
                    storageIntent.putExtra("type", "Sd card");
                    showPermission(fragmentActivity, storageIntent);
                }
                break;
            // From Android 11 the folder under Android/data is read through a document tree grant.
            // Without a readable grant the dialog opens the system folder picker at that folder
            // with request code 10001; with one, the saved tree URI goes to
            // WeiXinDownloadActivity. Below Android 11 the tap does nothing.
            case R.id.wxApk:
                Log.e("startFragmentActivity","xxxx");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // The argument is a percent-encoded path suffix that createAppDataDirUri
                    // appends after Android/data, not a package name.
                    if (!canReadDataDir(fragmentActivity, "%2Fcom.tencent.mm%2FMicroMsg%2FDownload")) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.getInstance(fragmentActivity);
                        }
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(Html.fromHtml(getResources().getString(R.string.saf)))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = createAppDataDirUri(fragmentActivity, "%2Fcom.tencent.mm%2FMicroMsg%2FDownload");
                                        DocumentFile documentFile = DocumentFile.fromTreeUri(fragmentActivity, uri);
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                        // EXTRA_INITIAL_URI asks the picker to open at that
                                        // folder, and the flags ask for read, write, persistable
                                        // and prefix access to the chosen tree.
                                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentFile.getUri());
                                        startActivityForResult(intent, 10001);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        // The URI string saved after the last successful grant is passed as the
                        // treeUri extra, with dataType "String" marking it as text rather than
                        // intent data.
                        String data = SPUtil.getInstance(fragmentActivity).getWeixinTreeUri();
                        Intent downloadIntent = new Intent();
                        downloadIntent.setClass(fragmentActivity, WeiXinDownloadActivity.class);
                        downloadIntent.putExtra("treeUri", data);
                        downloadIntent.putExtra("dataType", "String");
                        startActivity(downloadIntent);
                    }
                }
                break;
            // Same flow as the previous card for a second folder, with request code 10002 and
            // QQDownloadActivity.
            case R.id.qqApk:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    boolean canReadDataDir = canReadDataDir(fragmentActivity, "%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv");
                    Log.e("canReadDataDir", String.valueOf(canReadDataDir));
                    if (!canReadDataDir) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.getInstance(fragmentActivity);
                        }
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(Html.fromHtml(getResources().getString(R.string.saf_qq)))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = createAppDataDirUri(fragmentActivity, "%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv");
                                        DocumentFile documentFile = DocumentFile.fromTreeUri(fragmentActivity, uri);
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentFile.getUri());
                                        startActivityForResult(intent, 10002);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        String data = SPUtil.getInstance(fragmentActivity).getQqTreeUri();
                        Intent downloadIntent = new Intent();

                        downloadIntent.putExtra("treeUri", data);
                        downloadIntent.putExtra("dataType", "String");
                        downloadIntent.setClass(fragmentActivity, QQDownloadActivity.class);
                        startActivity(downloadIntent);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Appends the percent-encoded suffix to the tree URI of the external storage documents
     * provider for primary:Android/data.
     */
    private Uri createAppDataDirUri(Context context, String uriString) {
        return Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata" + uriString);

    }
    /**
     * Wraps the folder as a tree DocumentFile and asks whether it can be read, which succeeds only
     * while the app holds a URI grant covering that tree, such as the one onActivityResult
     * persists.
     */
    public boolean canReadDataDir(Context context, String packageName) {
        Uri newUri = createAppDataDirUri(context, packageName);
        if (newUri == null) {
            return false;
        }
        DocumentFile documentFile = DocumentFile.fromTreeUri(context.getApplicationContext(), newUri);
        return documentFile.canRead();
    }

    /**
     * Handles three request codes: 10001 and 10002 are folder-picker results, and 1 is the return
     * from a screen started by showPermission. A cancelled picker gives null data, whose getData
     * throws into the catch, so nothing happens; the code 1 check sits outside the try, so
     * openScreen is reset either way.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 10001) {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    // The pick is accepted only if the expected folder is now readable, so
                    // choosing any other folder shows the error toast. The grant is then made
                    // persistable so it outlives the app process, and the URI string is saved in
                    // SPUtil for the next tap.
                    if (canReadDataDir(fragmentActivity, "%2Fcom.tencent.mm%2FMicroMsg%2FDownload")) {
                        Uri pickedUri = data.getData();
                        if (pickedUri != null) {
                            // Only the read and write bits of the returned flags are passed, as
                            // takePersistableUriPermission accepts no other mode flags.
                            fragmentActivity.getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                            isHaveAndroidDataGrant = true;
                            SPUtil.getInstance(fragmentActivity).setWeixinTreeUri(pickedUri + "");
                            Intent intent = new Intent();
                            intent.setData(pickedUri);
                            intent.setClass(fragmentActivity, WeiXinDownloadActivity.class);

                            startActivity(intent);
                        } else {
                            ToastUtils.show("请先授权，请正确点击底部的使用此文件夹");
                        }
                    } else {
                        ToastUtils.show("授权错误，请在最先的界面下点击底部的使用此文件夹");
                    }

                }
            }
            // Same steps for the second folder; this branch also adds dataType "data", whereas the
            // direct path in onClick passes the saved string with dataType "String".
            if (requestCode == 10002) {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    if (canReadDataDir(fragmentActivity, "%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv")) {
                        Uri pickedUri = data.getData();
                        if (pickedUri != null) {
                            Log.e("treeUri", pickedUri.getPath());
                            fragmentActivity.getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                            SPUtil.getInstance(fragmentActivity).setQqTreeUri(pickedUri + "");
                            Intent intent = new Intent();

                            intent.setData(pickedUri);
                            intent.setClass(fragmentActivity, QQDownloadActivity.class);
                            intent.putExtra("dataType", "data");
                            startActivity(intent);
                        } else {
                            ToastUtils.show("请先授权，请正确点击底部的使用此文件夹");
                        }
                    } else {
                        ToastUtils.show("授权错误，请在最先的界面下点击底部的使用此文件夹");
                    }

                }
            }
        } catch (Exception e) {
        }
        if (requestCode == 1) {
            openScreen = false;
        }

    }



    /**
     * Undoes resRecevie, so a view recreated by onCreateView registers the receiver and observers
     * again without duplicates; it also calls IosAlertDialog.clearInstance for the shared prompt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentActivity.unregisterReceiver(DeviceChangeReceiver);
        fragmentActivity.getContentResolver().unregisterContentObserver(rotateObserver);
        fragmentActivity.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        IosAlertDialog.clearInstance(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 is used by the storage and media permission requests in this class, so only
        // a granted code 24456 re-runs the Bluetooth tile click.
        if(requestCode == 24456 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            linBlutooth.performClick();
        }
        // Pairs each result with the permission at the same index, collects the names not granted,
        // and passes the request code, all names and that denied list to
        // PermissionManager.onRequestPermissionsResult; an empty list means every permission was
        // granted.
        List<String> denied = new ArrayList<>();  //权限被拒绝的标识组
        for(int i = 0; i < grantResults.length; i++) {
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {  //如果有任何一个没有被允许
                denied.add(permissions[i]);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, denied);
    }

    /**
     * Storage usage is refreshed on every resume, so coming back from a file screen shows current
     * figures.
     */
    @Override
    public void onResume() {
        super.onResume();
        setProgressData();
    }
    /**
     * Starts through the fragment rather than the activity, so the result for code 1 returns to
     * this fragment's onActivityResult, which resets openScreen; a null intent starts nothing.
     */
    public void startHomeActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (intent != null) {
            startActivityForResult(intent, requestCode);

        }
    }

    private void setProgressData() {
        setInternalData();
        setSdCardData();
    }

    /**
     * StatFs fallback for internal storage: total is block count times block size and used is
     * total minus available blocks times block size. 30,000,000 blocks of 4096 bytes with
     * 10,000,000 free give 122,880,000,000 total and 81,920,000,000 used bytes, each formatted by
     * Formatter.formatShortFileSize.
     */
    private void CallInternalStorageElse() {
        File path=Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize,totalBlocks,availableBlocks;
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            totalBlocks = stat.getBlockCount();
        }

        long total=totalBlocks*blockSize;
        long available=availableBlocks*blockSize;
        long inused=total-available;
        txtInternalStorage.setText(Formatter.formatShortFileSize(fragmentActivity,inused)+" / "+Formatter.formatShortFileSize(fragmentActivity,total));
    }

    /**
     * From Android 8 only the primary volume is measured, used being StorageStatsManager total
     * minus free bytes for its UUID, with any exception falling back to StatFs on the data
     * directory. Below Android 8 StatFs is used directly, and when either service is missing
     * nothing is shown.
     */
    private void setInternalData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager)
                    fragmentActivity.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager sm = (StorageManager) fragmentActivity.getSystemService(Context.STORAGE_SERVICE);

            if (sm == null || storageStatsManager == null) {
                return;
            }
            List<StorageVolume> volumeList = sm.getStorageVolumes();
            for (StorageVolume volume : volumeList) {
                String uuidStr = volume.getUuid();
                UUID uuid;
                if (volume.isPrimary()) {
                    // A primary volume without a UUID string is internal storage, which
                    // StorageStatsManager addresses through StorageManager.UUID_DEFAULT.
                    if (uuidStr == null) {
                        uuid = StorageManager.UUID_DEFAULT;
                    } else {
                        uuid = UUID.fromString(uuidStr);
                    }
                    try {
                        // getTotalBytes is queried twice, once for the used difference and once
                        // for the total shown after the slash.
                        long usedStorage = storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid);
                        txtInternalStorage.setText(Formatter.formatShortFileSize(fragmentActivity, usedStorage) + " / " + Formatter.formatShortFileSize(fragmentActivity, storageStatsManager.getTotalBytes(uuid)));
                    } catch (Exception e) {
                        CallInternalStorageElse();
                    }
                }
            }
        } else {
            CallInternalStorageElse();
        }
    }


    /**
     * Set sd card data
     */

    @SuppressLint({"SetTextI18n", "NewApi"})
    public void setSdCardData() {
        // Shows the SD card row and its divider only when Utils reports external memory and
        // returns a non-empty path; the row then shows used over total from StatFs on that path,
        // and every other case hides both views together.
        isSdCard = Utils.externalMemoryAvailable(fragmentActivity);
        if (isSdCard) {
            btnSdCard.setVisibility(View.VISIBLE);
            viewSdCard.setVisibility(View.VISIBLE);
            String sdCardPath = Utils.getExternalStoragePath(fragmentActivity, true);
            if (sdCardPath == null || sdCardPath.equalsIgnoreCase("")) {
                btnSdCard.setVisibility(View.GONE);
                viewSdCard.setVisibility(View.GONE);
            } else {
                // Sd 容量
                File path = new File(sdCardPath);
                StatFs stat = new StatFs(path.getPath());
                long blockSize, totalBlocks, availableBlocks;
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                    totalBlocks = stat.getBlockCount();
                } else {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                    totalBlocks = stat.getBlockCount();

                }
                long total = totalBlocks * blockSize;
                long available = availableBlocks * blockSize;
                long inused = total - available;
                txtSdCard.setText(Formatter.formatShortFileSize(fragmentActivity, inused) + " / "
                        + Formatter.formatShortFileSize(fragmentActivity, total));

                // 总数据大小
                File externalStorageDir = new File(Environment.getExternalStorageDirectory().getPath());
                StatFs externalStat = new StatFs(externalStorageDir.getPath());
                long externalTotalMb = externalStat.getBlockSize() * (long) externalStat.getBlockCount() / 1048576L;
            }
        } else {
            btnSdCard.setVisibility(View.GONE);
            viewSdCard.setVisibility(View.GONE);
        }
    }
}
