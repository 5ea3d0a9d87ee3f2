/*
 * Home screen of a phone-utility app. onCreate seeds random cache figures into SharedPreferences
 * and reads them back, reads RAM and storage sizes, wires the feature cards and drawer rows, and
 * starts a banner ad load. Cards launch other screens through Application.displayInterstitialAds.
 * A row of quick-setting tiles (Wi-Fi, ringer, screen timeout, brightness, location, airplane
 * mode, Bluetooth, rotation) toggles a system setting or opens a settings screen. onResume
 * registers one broadcast receiver and two content observers that repaint those tiles from live
 * system state, and onPause unregisters them. Progress bars are filled by background threads that
 * post each step back to the UI thread.
 */
package cn.wellevio.com.wxapk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.wellevio.com.wxapk.R;
import base.BaseActivity;
import cn.wellevio.com.wxapk.AboutActivity;
import cn.wellevio.com.wxapk.PrivacyActivity;
import cn.wellevio.com.wxapk.base.Application;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import com.permission.kit.PermissionCallback;
import com.permission.kit.PermissionManager;

import androidutil.DisplayUtils;
import app.helper.PermissionHelper;
import app.helper.SettingsStore;
import dialog.IosAlertDialog;
import app.helper.BatteryUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for the APK cards and drawer rows, which onClick tells apart by view
 * id. It also takes PermissionHelper callbacks.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, PermissionHelper.PermissionCallback {
    /**
     * Created last in onCreate. It is only used by onDestroy to drop any pending callbacks.
     */
    private Handler mainHandler;
    /**
     * Set to this in onCreate before initViews. bindViews passes it to getChannel and the share,
     * about and privacy handlers use it, so reading it earlier would give null.
     */
    private Context context;
    /**
     * Read from a string resource in bindViews and used as the ad code id when loadBannerAd builds
     * its AdSlot.
     */
    public String bannerId;
    private TextView optimizeText;
    /**
     * The three ad callbacks are built by initAdListeners, which loadBannerAd calls right before
     * issuing the load request.
     */
    private TTAdNative.NativeExpressAdListener expressAdLoadListener;
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout bannerContainer;
    private ImageView menuIcon;
    private DrawerLayout drawerLayout;
    private LinearLayout privacyRow;
    private LinearLayout shareRow;
    private LinearLayout aboutRow;
    LinearLayout wifiRow;
    LinearLayout vibrateRow;
    LinearLayout lockRow;
    LinearLayout brightnessRow;
    LinearLayout locationRow;
    LinearLayout airplaneRow;
    LinearLayout bluetoothRow;
    LinearLayout rotateRow;
    /**
     * Created lazily by showPrompt and then reused. It is dismissed when the storage permission
     * request resolves and again in onDestroy.
     */
    private IosAlertDialog promptDialog;
    private TextView storagePercent;
    private TextView memoryPercent;
    private ProgressBar storageProgress;
    private ProgressBar memoryProgress;
    private CardView apkCleanCard;
    private CardView installedApkCard;
    private CardView junkCleanCard;
    private CardView phoneBoostCard;
    private CardView cpuCoolerCard;
    private CardView wifiCard;
    private CardView batterySaverCard;
    private SeekBar phoneBoostSeekBar;
    private TextView phoneBoostSizeText;
    private SeekBar batterySeekBar;
    private SeekBar cpuCoolerSeekBar;
    private TextView batteryPercentText;
    private TextView batteryHourText;
    private TextView batteryMinutesText;
    private TextView cpuTempText;
    private TextView junkDataText;
    private SeekBar junkSeekBar;
    /**
     * Opens the "pharid" file in initViews and holds the seeded cache figures. The end of
     * initViews points it at a different preferences file.
     */
    private SharedPreferences pharPrefs;
    private SharedPreferences configPrefs;
    private PermissionHelper permissionDialog;
    WifiManager wifiManager;
    AudioManager audioManager;
    BluetoothAdapter bluetoothAdapter;
    LocationManager locationManager;
    /**
     * RAM sizes in bytes, filled by readMemInfo from /proc/meminfo. They stay 0 if that file
     * cannot be read.
     */
    public long freeMemory = 0;
    public long totalMemory = 0;
    /**
     * Request code passed with the notification-policy access settings screen.
     */
    int notificationRequestCode = 4300;
    /**
     * Codes returned by getNetworkType: 1 for Wi-Fi, 2 for mobile and 0 for anything else,
     * including no active network.
     */
    int mobileNetworkType = 2;
    int noNetworkType = 0;
    int wifiNetworkType = 1;

    /**
     * Returned by getAvailableStorage and getTotalStorage when external storage is not mounted.
     */
    private static final String noText = null;
    /**
     * ProgressRunnable posts its UI updates through this reference with runOnUiThread.
     */
    final Activity hostActivity = this;

    SharedPreferences wasPrefs;

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Picks the largest unit whose quotient is strictly above 1 and keeps at most two decimals.
     * For example, 1,610,612,736 bytes gives "1.5 GB", while exactly 1 GB is not above 1 and
     * prints as "1024 MB". Inputs of 1 MB or less are formatted undivided and given a " KB"
     * suffix.
     */
    public static String formatSize(double size) {
        DecimalFormat formatter = new DecimalFormat("#.##");
        double mb = 1048576.0;
        double gb = 1024.0 * 1024.0 * 1024;
        double tb = 1024.0 * 1024.0 * 1024 * 1024;
        double sizeMb = size / mb;
        double sizeGb = size / gb;
        double sizeTb = size / tb;
        if (sizeTb > 1.0) {
            return formatter.format(sizeTb).concat(" TB");
        } else if (sizeGb > 1.0) {
            return formatter.format(sizeGb).concat(" GB");
        } else if (sizeMb > 1.0) {
            return formatter.format(sizeMb).concat(" MB");
        } else {
            return formatter.format(size).concat(" KB");
        }
    }

    /**
     * Available bytes are the free block count times the block size of the external storage root.
     * The long cast applies to the first operand, so the product is computed in long rather than
     * int.
     */
    public static String getAvailableStorage() {
        if (!isExternalStorageMounted()) {
            return noText;
        } else {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            double bytes = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            return formatSize(bytes);
        }
    }

    ArrayList<String> processList = new ArrayList<>();
    /**
     * The load listener keeps the first returned ad and hands it to showBannerAd. The render,
     * click and dislike callbacks only log.
     */
    private void initAdListeners() {
        this.expressAdLoadListener = new TTAdNative.NativeExpressAdListener() {
            public void onError(int errCode, String errMsg) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + errCode + ", errMsg: " + errMsg);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    Log.d("TMe_Demo", "banner load success");
                    // Only element 0 is used, and any further ads in the list are ignored.
                    HomeActivity.this.expressAd = ads.get(0);
                    HomeActivity.this.showBannerAd();
                } else {
                    Log.d("TMe_Demo", "banner load success, but list is null");
                }

            }
        };
        this.expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int type) {
                Log.d("TMe_Demo", "banner clicked");
            }

            public void onAdShow(View view, int type) {
                Log.d("TMe_Demo", "banner showed");
            }

            public void onRenderFail(View view, String msg, int code) {
                Log.d("TMe_Demo", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TMe_Demo", "banner render success");
            }
        };
        this.dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("TMe_Demo", "banner closed");
            }

            public void onCancel() {
            }

            public void onShow() {
            }
        };
    }
    boolean gpsEnabled = false;

    /**
     * Reads the setting with a default of 0, so a missing key counts as off.
     */
    private boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
    }
    /**
     * 1 means auto-rotate is on. A missing key reads as 0, which counts as off.
     */
    private boolean isAutoRotateOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) != 0;
    }
    /**
     * Posted 2000 ms after the first back press, so a second press only exits inside that window.
     */
    private void resetExitFlag() {
        exitPending = false;
    }

    /**
     * When BatteryUtil.isGranted is false, only BatteryUtil.requestAccess runs and nothing
     * toggles. On Android 10 and later both branches open the system Wi-Fi panel instead of
     * calling setWifiEnabled. Below that the radio is flipped directly, and stateReceiver then
     * repaints the tile.
     */
    private void onWifiClicked(View view) {
        if (!BatteryUtil.isGranted(this)) {
            BatteryUtil.requestAccess(this);
        } else if (wifiManager.isWifiEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                startActivity(intent);
            } else {
                wifiManager.setWifiEnabled(false);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                startActivity(intent);
            } else {
                wifiManager.setWifiEnabled(true);
            }
        }
    }

    private void onVibrateClicked(View view) {
        toggleRingerMode();
    }

    /**
     * Advances the screen-off timeout one step through setLockTimeout, behind the same BatteryUtil
     * gate as the other tiles.
     */
    private void onLockClicked(View view) {
        if (BatteryUtil.isGranted(this)) {
            setLockTimeout();
        } else {
            BatteryUtil.requestAccess(this);
        }
    }

    /**
     * Flips screen_brightness_mode between 0 (manual) and 1 (automatic). brightnessModeObserver
     * picks up the change and repaints the tile. A missing setting is swallowed and nothing
     * changes.
     */
    private void onBrightnessClicked(View view) {
        if (BatteryUtil.isGranted(this)) {
            try {
                int mode = Settings.System.getInt(getContentResolver(), "screen_brightness_mode");
                if (mode == 1) {
                    Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
                } else {
                    Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 1);
                }
            } catch (Settings.SettingNotFoundException ignored) {
            }
        } else {
            BatteryUtil.requestAccess(this);
        }
    }

    /**
     * Location and airplane mode only open the matching system settings screen. Their tiles are
     * refreshed by stateReceiver when the state actually changes.
     */
    private void openLocationSettings(View view) {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void openAirplaneSettings(View view) {
        startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * On Android 12 and later the BLUETOOTH_CONNECT permission is requested with code 24456 and
     * the method returns. onRequestPermissionsResult replays the click once it is granted. After
     * that the BatteryUtil gate applies, and a null adapter (no Bluetooth hardware) makes the
     * click do nothing.
     */
    private void onBluetoothClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 24456);
                return;
            }
        }
        if (!BatteryUtil.isGranted(this)) {
            BatteryUtil.requestAccess(this);
        } else if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        } else if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    /**
     * Writes accelerometer_rotation as 0 or 1. accelerometerObserver then repaints the tile.
     */
    private void onRotateClicked(View view) {
        if (!BatteryUtil.isGranted(this)) {
            BatteryUtil.requestAccess(this);
        } else {
            if (isAutoRotateOn(this)) {
                Settings.System.putInt(getContentResolver(), "accelerometer_rotation", 0);
            } else {
                Settings.System.putInt(getContentResolver(), "accelerometer_rotation", 1);
            }
        }
    }

    /**
     * The intent is handed to the interstitial-ad helper instead of being started here.
     */
    private void openOptimize(View view) {
        Intent optimizeIntent = new Intent(HomeActivity.this, HomeOptimizeActivity.class);
        Application.getInstance().displayInterstitialAds(HomeActivity.this, optimizeIntent, false);
    }

    private void openPhoneBooster(View view) {
        openWrapper("PHONEBOOSTER");
    }

    /**
     * The slot asks for a 320x50 dp creative converted to pixels. initAdListeners must run before
     * loadBannerExpressAd so the listener passed in is not null.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(bannerId).setImageAcceptedSize(DisplayUtils.dpToPx(this, 320), DisplayUtils.dpToPx(this, 50)).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initAdListeners();
        ttAdNative.loadBannerExpressAd(adSlot, expressAdLoadListener);
    }
    /**
     * Parses a yyyy-MM-dd string as local midnight and returns true only when the current time is
     * strictly after it. For a date D it returns false on the days before D and true from just
     * after D's midnight onward.
     */
    private boolean isBeforeDate(String date) {
        boolean validTimeFlag = false;
        Date date1 = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            date2 = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date1.after(date2)) {
            validTimeFlag = true;
        }
        return validTimeFlag;
    }
    /**
     * Must run after readMemInfo, because the RAM labels format the totalMemory and freeMemory
     * fields. The storage labels come from the external storage getters.
     */
    private void showStorageInfo() {

        TextView mTotalRam =(TextView) findViewById(R.id.ramTotal);
        mTotalRam.setText(formatBytes(totalMemory));
        TextView freeRam =(TextView) findViewById(R.id.freeRam);
        freeRam.setText(formatBytes(freeMemory)+" / ");

        TextView totalSpace =(TextView) findViewById(R.id.totalSpace);
        totalSpace.setText(HomeActivity.getTotalStorage());
        TextView freeSpace =(TextView) findViewById(R.id.freeSpace);
        freeSpace.setText(HomeActivity.getAvailableStorage()+" / ");
    }

    /**
     * From Android M on, changing the ringer mode needs notification policy (Do Not Disturb)
     * access. Without that access, the settings screen where the user can grant it is opened
     * instead of changing the mode.
     */
    private void handleNotificationPolicy() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                cycleRingerMode();
            } else {
                Intent signIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(signIntent, notificationRequestCode);
            }
        }
    }

    /**
     * Below Android M the ringer is cycled directly. From M on, the notification-policy access
     * check runs first. A SecurityException from either path is swallowed.
     */
    private void toggleRingerMode() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                cycleRingerMode();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                handleNotificationPolicy();
                return;
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Called from every onResume. The same receiver gets six filters, one per action, and one
     * unregisterReceiver in onPause removes them all. Changes that happened while paused were
     * never delivered, so each tile is repainted immediately after registering.
     */
    private void registerReceivers() {
        registerReceiver(stateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerReceiver(stateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(stateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        registerReceiver(stateReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        registerReceiver(stateReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, accelerometerObserver);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true, brightnessModeObserver);
        updateWifiMode();
        updateBluetoothMode();
        updateVibrationMode();
        updateNetworkState();
        updateLocationMode();
        updateAirplaneMode();
        updateBrightnessMode();
        updateAutoRotateMode();
        noOp();
        updateLockIcon();
    }
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, which is the
     * main thread. So onChange can touch views directly.
     */
    private final ContentObserver accelerometerObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updateAutoRotateMode();
        }
    };
    ContentObserver brightnessModeObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updateBrightnessMode();
        }
    };
    /**
     * Dispatches on the intent action. A Wi-Fi state change and a connectivity change both refresh
     * the Wi-Fi tile and the network state. Each of the other four registered actions refreshes
     * its own tile.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                updateWifiMode();
                updateNetworkState();
            }
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                updateBluetoothMode();
            }
            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                updateVibrationMode();
            }
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updateLocationMode();
            }
            if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                updateAirplaneMode();
            }
        }
    };
    /**
     * Must run after initViews and bindViews, since every view it touches is assigned in one of
     * them. The APK cards use this activity's onClick, while the other tiles get lambdas.
     */
    private void setClickListeners() {
        apkCleanCard.setOnClickListener(this);
        installedApkCard.setOnClickListener(this);
        junkCleanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If storage access is missing, an explanatory prompt is shown first. The request
                // with code 200 is made either way.
                boolean isPermissionAllGranted = PermissionManager.getInstance().hasPermissions(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);

                if (!isPermissionAllGranted) {
                    showPrompt(
                            "获取以下存储读写权限是为了更好的进行垃圾清理功能");
                }
                PermissionManager.getInstance().requestPermissions(HomeActivity.this, 200,
                        new PermissionCallback() {
                            // Reached through PermissionManager after onRequestPermissionsResult
                            // forwards the denied list. handleDenied receives the denied
                            // permission names.
                            @Override
                            public void onDenied(int requestCode, String... deniedPermission) {
                                // Both outcomes dismiss the prompt and clear IosAlertDialog's static
                                // instance.
                                if(null != promptDialog){
                                    promptDialog.dismiss();
                                }

                                IosAlertDialog.clearInstance(null);

                                Log.e("downOrSetBgPermission", "onFail " + Arrays.toString(deniedPermission));
                                PermissionManager.getInstance()
                                        .handleDenied(HomeActivity.this, true, requestCode, null, deniedPermission);
                            }
                            @Override
                            public void onGranted(int requestCode, String... grantedPermission) {
                                // Both outcomes dismiss the prompt. The granted path then opens
                                // the junk-cleaner screen.
                                if(null != promptDialog){
                                    promptDialog.dismiss();
                                }

                                IosAlertDialog.clearInstance(null);

                                openWrapper("JUNKCLEANER");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        wifiRow.setOnClickListener(v -> onWifiClicked(v));
        vibrateRow.setOnClickListener(v -> onVibrateClicked(v));
        lockRow.setOnClickListener(v -> onLockClicked(v));
        brightnessRow.setOnClickListener(v -> onBrightnessClicked(v));
        locationRow.setOnClickListener(v -> openLocationSettings(v));
        airplaneRow.setOnClickListener(v -> openAirplaneSettings(v));
        bluetoothRow.setOnClickListener(v -> onBluetoothClicked(v));
        rotateRow.setOnClickListener(v -> onRotateClicked(v));
    }

    /**
     * Seeds and reads the cache figures, looks up the card views, and fills the RAM, storage-bar,
     * CPU-temperature and battery widgets. bindViews depends on the card fields assigned here.
     */
    private void initViews() {
        RelativeLayout adViewContainer = findViewById(R.id.adViewBanner);
        // The "pharid" file must be open before seedCacheValues writes to it.
        pharPrefs = this.getSharedPreferences("pharid", Context.MODE_PRIVATE);
        Log.e("time9",  String.valueOf(System.currentTimeMillis()));
        seedCacheValues();
        Log.e("time10",  String.valueOf(System.currentTimeMillis()));
        findViewById(R.id.tvOptimize).setOnClickListener(v -> openOptimize(v));

        this.storagePercent = findViewById(R.id.storage_percantage);
        this.memoryPercent = findViewById(R.id.memory_percantage);

        storageProgress = findViewById(R.id.storage_progress);
        memoryProgress = findViewById(R.id.memory_progress);

        apkCleanCard = findViewById(R.id.apkClean);
        installedApkCard = findViewById(R.id.installedApk);
        junkCleanCard = findViewById(R.id.cardJunkClean);
        phoneBoostCard = findViewById(R.id.cardPhoneBoost);
        cpuCoolerCard = findViewById(R.id.cardCpuCooler);
        wifiCard = findViewById(R.id.cardWifi);
        batterySaverCard = findViewById(R.id.cardBatterySaver);

        phoneBoostSeekBar = findViewById(R.id.seekbarPhoneBoost);
        phoneBoostSizeText = findViewById(R.id.tvPhoneBoostSize);
        batterySeekBar = findViewById(R.id.seekbarBattery);
        cpuCoolerSeekBar = findViewById(R.id.seekbarCpuCooler);
        batteryPercentText = findViewById(R.id.tvPercentageBattery);
        batteryHourText = findViewById(R.id.tvHour);
        batteryMinutesText = findViewById(R.id.tvMinutes);
        cpuTempText = findViewById(R.id.tvRunningCpuApp);
        junkDataText = findViewById(R.id.tvJunkData);
        junkSeekBar = findViewById(R.id.sekbarJunk);

        wasPrefs = this.getSharedPreferences("was", Context.MODE_PRIVATE);
        Random r1 = new Random();
        // seedCacheValues has just written these keys, so the random defaults only apply if a key
        // is missing. As stored, proc1 is 10–89, proc2 is 30–129, proc3 is 20–89 and proc4 is
        // 20–109.
        int pr1 = pharPrefs.getInt("proc1", r1.nextInt(80) + 10);
        Random r2 = new Random();
        int pr2 = pharPrefs.getInt("proc2", r2.nextInt(70) + 20);
        Random r3 = new Random();
        int pr3 = pharPrefs.getInt("proc3", r3.nextInt(100) + 30);
        Random r4 = new Random();
        int pr4 = pharPrefs.getInt("proc4", r4.nextInt(90) + 20);

        // With stored values 40, 60, 50 and 30 the label reads "Junk data : 180 MB".
        String sumChaches = (pr1 + pr3 + pr2 + pr4) + " MB";

        junkDataText.setText("Junk data : " + sumChaches);
        // This key holds the same four-value sum, so the progress ranges from 80 to 416 after
        // seeding.
        int progress = pharPrefs.getInt("JUNKSFILESALL", (int) (Math.random() * 70 + 30));
        junkSeekBar.setProgress(progress);
        phoneBoostCard.setOnClickListener(v -> openPhoneBooster(v));

        String availMemory = this.getAvailMemory() + " MB";
        Log.e("time11",  String.valueOf(System.currentTimeMillis()));
        // Integer division of the available megabytes by 1024 gives a rough gigabyte count. For
        // example, 3,500 MB gives 3.
        Long availMemoryInt = this.getAvailMemory()/1024;
        phoneBoostSizeText.setText(availMemory);
        StatFs fs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // The total size of the internal data partition in whole GiB sets the seek bar's max. For
        // example, 128,000,000,000 bytes gives 119.
        long total = (fs.getTotalBytes() / 1073741824L); // Format in GB
        Log.e("time11-1",  String.valueOf(System.currentTimeMillis()));
        phoneBoostSeekBar.setMax((int) total);
        // Math.toIntExact is only available from Android N. Below that, the boost bar's progress
        // is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            phoneBoostSeekBar.setProgress(Math.toIntExact(availMemoryInt));
        }
        cpuCoolerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWrapper("COOLER");
            }
        });

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything.
        Intent batteryStatus =HomeActivity.this.registerReceiver(null, ifilter);

        // EXTRA_TEMPERATURE is in tenths of a degree Celsius. A reading of 325 shows "32.5°C" and
        // sets the bar to 32. The fallback 21 shows 2.1°C.
        int temprature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 21);
        float floatTemp = temprature / 10.0F;
        Log.e("temp-1", "" + floatTemp);
        cpuTempText.setText(floatTemp + "°C");
        cpuCoolerSeekBar.setProgress( (int) floatTemp);
        Log.e("time11-3",  String.valueOf(System.currentTimeMillis()));
        batterySaverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWrapper("BATTERYSAVER");
            }
        });
        Log.e("time12-0",  String.valueOf(System.currentTimeMillis()));
        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // The battery charge level as a percentage, which updateBatteryUi maps to an estimated
        // time.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Log.e("time12",  String.valueOf(System.currentTimeMillis()));
        updateBatteryUi(batLevel);

        int junkProgress = pharPrefs.getInt("JUNKSFILESALL", (int) (Math.random() * 70 + 30));
        // The max is set to the animated value, so the storage bar ends completely full.
        storageProgress.setMax(junkProgress);
        animateProgress(storagePercent, storageProgress, junkProgress, false);

        // After seeding, TEMPORARIESFILESALL equals the value stored under proc2.
        int tempprogress = pharPrefs.getInt("TEMPORARIESFILESALL", (int) (Math.random() * 70 + 30));
        animateProgress(memoryPercent, memoryProgress, tempprogress, false);
        // Every read from "pharid" must come before this line. From here on the field refers to
        // the preferences file named by APPS_NOTICES.
        pharPrefs = this.getSharedPreferences(getString(R.string.APPS_NOTICES), Context.MODE_PRIVATE);
    }

    /**
     * Binds the drawer, the tile rows and the system services, then adjusts card visibility by
     * install channel and starts the banner load. It needs context to be set and the card fields
     * from initViews.
     */
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    private void bindViews(){
        bannerId = getResources().getString(R.string.banner_media_id);
        bannerContainer = findViewById(R.id.banner_container);
        menuIcon = findViewById(R.id.iv_menu);
        drawerLayout = findViewById(R.id.id_drawerLayout);

        // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the start drawer can also be swiped open.
        drawerLayout.setDrawerLockMode(0, Gravity.START);

        privacyRow = drawerLayout.findViewById(R.id.ll_yingsi);
        shareRow = drawerLayout.findViewById(R.id.ll_share);
        aboutRow = drawerLayout.findViewById(R.id.ll_about);

        privacyRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        menuIcon.setOnClickListener(this);

        wifiRow = findViewById(R.id.linWifi);
        vibrateRow = findViewById(R.id.linVibrate);
        lockRow = findViewById(R.id.linLockPhone);
        brightnessRow = findViewById(R.id.linBrightness);
        locationRow = findViewById(R.id.linLocation);
        airplaneRow = findViewById(R.id.linAirplaneMode);
        bluetoothRow = findViewById(R.id.linBlutooth);
        rotateRow = findViewById(R.id.linRotate);
        optimizeText = findViewById(R.id.tvOptimize);

        // Taken from the application context, so the Wi-Fi service does not hold a reference to
        // this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Null on devices without Bluetooth. The Bluetooth click handler and updateBluetoothMode
        // both check for that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        configPrefs = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor configPrefsEditor = configPrefs.edit();

        boolean isFirstInstall = configPrefs.getBoolean("isFirstInstall",true);

        // For any of three listed channel names, five feature cards are hidden. Only the APK-clean
        // and CPU-cooler cards stay visible.
        if(getChannel(context).equals("vivo") || getChannel(context).equals("oppo") || getChannel( this).equals("xiaomi") ){
            junkCleanCard.setVisibility(View.GONE);
            installedApkCard.setVisibility(View.GONE);
            wifiCard.setVisibility(View.GONE);
            phoneBoostCard.setVisibility(View.GONE);
            batterySaverCard.setVisibility(View.GONE);
        }
        // For one channel, the optimize text is shown only once isBeforeDate returns true. Other
        // channels keep the layout's visibility.
        if(getChannel(HomeActivity.this).equals("xiaomi")){
            if(isBeforeDate("2023-10-17")){
                optimizeText.setVisibility(View.VISIBLE);

            }else{
                optimizeText.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after bannerContainer is assigned. showBannerAd still checks it for null, since the
        // load completes asynchronously.
        loadBannerAd();
    }
    /**
     * Runs its body once per install, guarded by the isUsedCachedData flag. For draws 40, 50, 60
     * and 30, it stores proc1=40, proc2=60, proc3=50 and proc4=30, with JUNKSFILESALL=180 and
     * TEMPORARIESFILESALL=60. commit writes synchronously before initViews reads the keys.
     */
    private void seedCacheValues(){
        String keyGeneratePhar = "isUsedCachedData";
        Boolean splashValue = pharPrefs.getBoolean(keyGeneratePhar, false);
        if (!splashValue) {
            SharedPreferences.Editor ed = pharPrefs.edit();
            int pr1 = new Random().nextInt(80) + 10;
            int pr2 = new Random().nextInt(70) + 20;
            int pr3 = new Random().nextInt(100) + 30;
            int pr4 = new Random().nextInt(90) + 20;
            ed.putInt("proc1",pr1);
            ed.putInt("proc2",pr3);
            ed.putInt("proc3",pr2);
            ed.putInt("proc4",pr4);
            ed.putInt("JUNKSFILESALL", pr1+pr3+pr2+pr4);
            ed.putInt("TEMPORARIESFILESALL", pr3);

            ed.putBoolean(keyGeneratePhar, true);
            ed.commit();
        }
    }
    /**
     * Attaches the interaction and dislike callbacks, then replaces whatever is in the container
     * with the ad's view. It does nothing if the ad, its view or the container is null.
     */
    private void showBannerAd() {
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(HomeActivity.this, dislikeCallback);
            View bannerView = expressAd.getExpressAdView();
            if (bannerView != null && bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView);
            }
        }
    }
    private boolean exitPending = false;
    /**
     * The first press sets exitPending, shows a toast and schedules resetExitFlag after 2000 ms. A
     * second press inside that window tells the analytics SDK the process is ending and finishes.
     * The reset uses its own Handler, so onDestroy's cleanup of mainHandler does not cancel it.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            MobclickAgent.onKillProcess(this);
            finish();
        } else {
            exitPending = true;
            Toast exitHint = Toast.makeText(this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT);
            exitHint.show();
            Handler resetFlagHandler = new Handler(Looper.getMainLooper());
            resetFlagHandler.postDelayed(() -> resetExitFlag(), 2000);
        }
    }

    /**
     * Only views registered with this listener reach here: two APK cards, the menu icon and three
     * drawer rows. APK cleaning starts directly, while the installed-apps screen goes through the
     * interstitial helper.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apkClean:
                Log.e("startFragmentActivity", "xxxx");
                startActivity(new Intent(this, ApkOneActivity.class));
                break;
            case R.id.installedApk:
                Intent managerIntent = new Intent(this, AppManagerActivity.class);
                Application.getInstance().displayInterstitialAds(this, managerIntent, false);
                break;
            case R.id.iv_menu:
                openDrawer();
                break;
            case R.id.ll_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.ll_share:
                // Shares plain text built from a fixed message plus the shareurl string resource,
                // through a chooser with no title.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "分享你一个可以快速打开微信apk.1文件的软件，并且可以清理躲藏在各处的apk.1文件,点击此链接即可下载 "
                                + context.getString(R.string.shareurl));
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, null));
                break;
            case R.id.ll_yingsi:
                startActivity(new Intent(context, PrivacyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Reuses a single dialog instance and only updates its title and message on later calls.
     */
    private void showPrompt(String message) {
        if (promptDialog == null) {
            promptDialog = IosAlertDialog.create(this);
        }
        promptDialog.setTitle(getResources().getString(R.string.prompt))
                .setMessage(message)
                .show();
    }

    /**
     * Cycles silent to vibrate, vibrate to normal, and normal to silent. Any exception, such as a
     * refused change, is logged and leaves the mode as it was.
     */
    private void cycleRingerMode() {
        try {
            int mode = audioManager.getRingerMode();
            if (mode == AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else if (mode == AudioManager.RINGER_MODE_NORMAL) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } catch (Exception unused) {
            Log.e("fff", "");
        }
    }

    /**
     * Maps the current ringer mode to a label and icon. It runs from registerReceivers and on
     * every RINGER_MODE_CHANGED broadcast.
     */
    public void updateVibrationMode() {
        int mode = audioManager.getRingerMode();

        if (mode == AudioManager.RINGER_MODE_SILENT) {
            ((TextView) findViewById(R.id.tvVibrationMode)).setText("Silent");
            ((ImageView) findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration_silent);
        } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
            ((TextView) findViewById(R.id.tvVibrationMode)).setText("vibrate");
            ((ImageView) findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration);
        } else if (mode == AudioManager.RINGER_MODE_NORMAL) {
            ((TextView) findViewById(R.id.tvVibrationMode)).setText("Ringing");
            ((ImageView) findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration_ringing);
        }
    }

    /**
     * A tinted background marks airplane mode on, and white marks it off.
     */
    public void updateAirplaneMode() {
        try {
            boolean airplane = isAirplaneModeOn(this);
            if (airplane) {
                airplaneRow.setBackgroundColor(getResources().getColor(R.color.tint_color));
                ((TextView) findViewById(R.id.tvAirplaneMode)).setText("On");
            } else {
                ((TextView) findViewById(R.id.tvAirplaneMode)).setText("Off");
                airplaneRow.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }

    }

    public void updateAutoRotateMode() {
        try {
            boolean status = isAutoRotateOn(this);
            if (status) {
                rotateRow.setBackgroundColor(getResources().getColor(R.color.tint_color));
            } else {
                rotateRow.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }

    }

    /**
     * Maps the seven supported timeouts (15 s to 30 min) to indexes 0–6. A missing setting, or any
     * other value such as 45,000 ms, maps to 0.
     */
    private int getScreenOffTimeoutIndex() {
        int value;
        try {
            value =  Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            value = 15000;
        }

        switch (value) {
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
     * Steps to the next timeout and wraps from 6 back to 0. At 60,000 ms the index goes from 2 to
     * 3, so 120,000 ms is written and "2 min" is shown. An unsupported current value counts as
     * index 0 and advances to 30 sec. No observer watches this setting, so the icon is set here
     * directly.
     */
    public void setLockTimeout() {
        int i = getScreenOffTimeoutIndex() + 1;
        if (i == 7) {
            i = 0;
        }
        int millis = 15000;
        switch (i) {
            case 0:
                millis = 15000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_15s);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("15 sec");
                break;
            case 1:
                millis = 30000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30s);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("30 sec");
                break;
            case 2:
                millis = 60000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_1m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("1 min");
                break;
            case 3:
                millis = 120000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_2m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("2 min");
                break;
            case 4:
                millis = 300000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_5m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("5 min");
                break;
            case 5:
                millis = 600000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_10m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("10 min");
                break;
            case 6:
                millis = 1800000;
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("30 min");
                break;
        }
        // The UI is updated before this write, so the tile shows the new step even if the write
        // fails.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }

    /**
     * A null adapter is shown the same as Bluetooth being off.
     */
    public void updateBluetoothMode() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothRow.setBackgroundColor(getResources().getColor(R.color.tint_color));

        } else {
            bluetoothRow.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Mode 1 is automatic brightness and shows "Auto". Any other value shows "Normal". A missing
     * setting leaves the tile unchanged.
     */
    public void updateBrightnessMode() {
        try {
            int mode = Settings.System.getInt(getContentResolver(), "screen_brightness_mode");
            if (mode == 1) {
                ((ImageView) findViewById(R.id.ivBrightness)).setImageResource(R.drawable.e_brightness_auto);
                ((TextView) findViewById(R.id.tvBrightness)).setText("Auto");
            } else {
                ((ImageView) findViewById(R.id.ivBrightness)).setImageResource(R.drawable.e_brightness);
                ((TextView) findViewById(R.id.tvBrightness)).setText("Normal");
            }
        } catch (Settings.SettingNotFoundException ignored) {
        }
    }

    /**
     * The tile counts as enabled if either the GPS provider or the network provider is on. The GPS
     * result is also kept in the gpsEnabled field.
     */
    public void updateLocationMode() {
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gpsEnabled || networkEnabled) {
                ((ImageView) findViewById(R.id.ivLocation)).setImageResource(R.drawable.e_location_enable);
                locationRow.setBackgroundColor(getResources().getColor(R.color.tint_color));
            } else {
                ((ImageView) findViewById(R.id.ivLocation)).setImageResource(R.drawable.e_location_disable);
                locationRow.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }

    /**
     * Uses the same index-to-label mapping as setLockTimeout but writes nothing. registerReceivers
     * calls it, since timeout changes have no observer.
     */
    public void updateLockIcon() {
        int index = getScreenOffTimeoutIndex();
        switch (index) {
            case 0:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_15s);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("15 sec");
                break;
            case 1:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30s);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("30 sec");
                break;
            case 2:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_1m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("1 min");
                break;
            case 3:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_2m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("2 min");
                break;
            case 4:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_5m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("5 min");
                break;
            case 5:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_10m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("10 min");
                break;
            case 6:
                ((ImageView) findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30m);
                ((TextView) findViewById(R.id.tvLockPhone)).setText("30 min");
                break;
        }

    }

    public void updateWifiMode() {
        if (wifiManager.isWifiEnabled()) {
            wifiRow.setBackgroundColor(getResources().getColor(R.color.tint_color));
            ((ImageView) findViewById(R.id.ivWifi)).setImageResource(R.drawable.e_wifi_enable);
        } else {
            wifiRow.setBackgroundColor(getResources().getColor(R.color.white));
            ((ImageView) findViewById(R.id.ivWifi)).setImageResource(R.drawable.e_wifi_disable);
        }
    }

    public void noOp() {
    }

    /**
     * One host activity serves several features, and the CODE_ACTIVITY extra selects which:
     * PHONEBOOSTER, JUNKCLEANER, COOLER or BATTERYSAVER.
     */
    private void openWrapper(String code) {
        Log.e("startFragmentActivity", "xxxx");
        Intent intent = new Intent(getApplicationContext(), HomeWrapperActivity.class);
        intent.putExtra("CODE_ACTIVITY", code);
        Application.getInstance().displayInterstitialAds(HomeActivity.this, intent, false);
    }

    /**
     * The drawer stays unlocked after opening, so it can be swiped closed.
     */
    @SuppressLint("WrongConstant")
    private void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
        drawerLayout.setDrawerLockMode(0, Gravity.START);
    }

    /**
     * Uses the same unit rules as formatSize and is used for the RAM labels. For example,
     * 4,026,531,840 bytes gives "3.75 GB".
     */
    public String formatBytes(double arg0)  {
        String temp = null;
        DecimalFormat formatter = new DecimalFormat("#.##");
        double mb  = 1024.0 * 1024;
        double gb = 1024.0 * 1024 * 1024;
        double tb = 1024.0 * 1024 * 1024 * 1024;
        double truncatedDouble = (arg0 / mb);
        double truncatedGb = (arg0 / gb);
        double truncatedTb = (arg0 / tb);
        if (truncatedTb > 1)
        {
            temp = formatter.format(truncatedTb).concat(" TB");
        }
        else if (truncatedGb > 1)
        {
            temp = formatter.format(truncatedGb).concat(" GB");
        }
        else if (truncatedDouble> 1)
        {
            temp = formatter.format(truncatedDouble).concat(" MB");
        }
        else
        {
            temp = formatter.format(arg0).concat(" KB");
        }
        return temp;
    }
    /**
     * 获取当前渠道名
     * @param ctx
     * @return
     */
    public String getChannel(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);
    }

    /**
     * Only Wi-Fi and mobile are recognised. Any other active network type, or no active network at
     * all, returns noNetworkType.
     */
    public int getNetworkType(Context context) {
        //获取系统的网络服务
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //判断当前网络是否可用
        NetworkInfo activeNetInfo=connectivityManager.getActiveNetworkInfo();
        if(activeNetInfo != null){
           if( activeNetInfo.getType()==ConnectivityManager.TYPE_WIFI){
                return wifiNetworkType;
            }
            if( activeNetInfo.getType()==ConnectivityManager.TYPE_MOBILE){
               return mobileNetworkType;
            }
        }
        return noNetworkType;
    }
    /**
     * Divides availMem by 1,048,576 with integer division. For example, 3,670,016,000 bytes gives
     * 3500. Any exception returns 200.
     */
    public long getAvailMemory(){
        try{
            long ret = 0;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(memoryInfo);
            //这个获取系统的可用内存
            ret =( memoryInfo.availMem ) / (1024*1024);

            return ret;
        }catch (Exception e){
            return 200;
        }

    }
    /**
     * Works out the network type, but every branch only logs and no view changes.
     */
    public void updateNetworkState() {

        try{
            int net_Type = getNetworkType(this);
            if (net_Type != wifiNetworkType) {
                if (net_Type == mobileNetworkType) {
                    Log.e("fff", "");
                } else if (net_Type == noNetworkType) {
                    Log.e("fff", "");
                }
            }

        } catch (NullPointerException npe) {
            Log.e("fff", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each band of charge maps to fixed hour and minute labels, with the bands covering every
     * value up to 100. For example, 60% falls in the 51–65 band and shows 7 h 30 min. Values above
     * 100 only update the bar and the percentage.
     */
    public void updateBatteryUi(int batteryPer){
        batterySeekBar.setProgress(batteryPer);
        batteryPercentText.setText(batteryPer+"%");
        if(batteryPer <=5){
            batteryHourText.setText("0");
            batteryMinutesText.setText("15");
        }
        if(batteryPer >5 && batteryPer <=10){
            batteryHourText.setText("0");
            batteryMinutesText.setText("30");
        }
        if(batteryPer > 10 && batteryPer <=15){
            batteryHourText.setText("0");
            batteryMinutesText.setText("45");
        }
        if(batteryPer > 15 && batteryPer <=25){
            batteryHourText.setText("1");
            batteryMinutesText.setText("30");
        }
        if(batteryPer > 25 && batteryPer <=35){
            batteryHourText.setText("2");
            batteryMinutesText.setText("20");
        }
        if(batteryPer > 35 && batteryPer <=50){
            batteryHourText.setText("5");
            batteryMinutesText.setText("20");
        }
        if(batteryPer > 50 && batteryPer <=65){
            batteryHourText.setText("7");
            batteryMinutesText.setText("30");
        }
        if(batteryPer > 65 && batteryPer <=75){
            batteryHourText.setText("9");
            batteryMinutesText.setText("10");
        }
        if(batteryPer > 75 && batteryPer <=85){
            batteryHourText.setText("14");
            batteryMinutesText.setText("15");
        }
        if(batteryPer > 85 && batteryPer <=100){
            batteryHourText.setText("20");
            batteryMinutesText.setText("45");
        }
    }
    /**
     * Each call starts its own thread running ProgressRunnable. In non-instant mode the bar counts
     * up by 1 every 65 ms, so a value of 180 takes about 11.7 s.
     */
    public void animateProgress(final TextView view, final ProgressBar bar, final int ProgVal, final boolean instantmode){
        new Thread(new ProgressRunnable(this, instantmode, view, ProgVal, bar)).start();
    }

    /**
     * The call order matters. context must be set before initViews. initViews must run before
     * bindViews, whose channel check hides cards that initViews looks up. setClickListeners needs
     * fields from both. readMemInfo must run before showStorageInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        SettingsStore.getInstance().putBoolean("isSplash", false);
        initViews();
        bindViews();
        setClickListeners();
        readMemInfo();
        Runtime.getRuntime().totalMemory();
        Runtime.getRuntime().freeMemory();

        showStorageInfo();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Releases the loaded ad, dismisses the prompt and clears IosAlertDialog's static instance so
     * it does not outlive this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        IosAlertDialog.clearInstance(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Code 24456 comes from onBluetoothClicked. performClick runs that handler again, and this
     * time it passes the permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replays the Bluetooth tile click once its permission is granted.
        if (requestCode == 24456 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            bluetoothRow.performClick();
        }
        // Collects the permissions whose result is not granted and forwards them. For example,
        // results [0, -1] for [WRITE, READ] pass on [READ]. PermissionManager then calls the
        // storage request's onGranted or onDenied.
        List<String> deniedPermissionList = new ArrayList<String>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permissions[i]);
            }
        }
        PermissionManager.getInstance()
                .onRequestPermissionsResult(requestCode, permissions, deniedPermissionList);
    }

    @Override
    public void onDenied(String... deniedPermission) {
        permissionDialog.showDeniedDialog("SD卡访问权限");
    }

    @Override
    public void onGranted(String... permissions) {
    }

    public void onRequest(Activity activity, String[] permissions, int requestCode) {

    }

    /**
     * Paired with onPause. Registering on every resume and unregistering on every pause keeps the
     * filters and observers from stacking.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(stateReceiver);
        getContentResolver().unregisterContentObserver(accelerometerObserver);
        getContentResolver().unregisterContentObserver(brightnessModeObserver);
    }
    /**
     * Computes total capacity the same way as getAvailableStorage, using the total block count
     * instead of the available count.
     */
    public static String getTotalStorage() {
        if (!isExternalStorageMounted()) {
            return noText;
        } else {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            double bytes = (long) stat.getBlockCount() * stat.getBlockSize();
            return formatSize(bytes);
        }
    }
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Reads "Label: number" lines and keeps MemTotal and MemFree. Those values are in kB, so they
     * are multiplied by 1024 after the loop. For example, "MemTotal: 3796164 kB" gives
     * 3,887,271,936 bytes. On an IOException the fields keep whatever was parsed so far, without
     * the scaling.
     */
    private void readMemInfo() {
        Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");

        try {
            RandomAccessFile in = new RandomAccessFile("/proc/meminfo", "r");
            String line;
            Matcher m;
            while ((line = in.readLine()) != null) {
                m = pattern.matcher(line);
                if (m.find()) {
                    String label = m.group(1);
                    String value = m.group(2);

                    if (label.equalsIgnoreCase("MemTotal")) {

                        totalMemory = Long.parseLong(value);
                    }
                    if (label.equalsIgnoreCase("MemFree")) {
                        freeMemory = Long.parseLong(value);
                    }
                }
            }
            in.close();
            totalMemory = totalMemory * 1024;
            freeMemory = freeMemory * 1024;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
