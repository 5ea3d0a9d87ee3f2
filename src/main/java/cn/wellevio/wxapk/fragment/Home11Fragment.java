/*
 * Home-screen fragment that shows RAM, storage, battery level and temperature, quick tiles that
 * toggle or open settings for Wi-Fi, ringer mode, screen timeout, brightness mode, location,
 * airplane mode, Bluetooth and rotation, and cards that launch cleaner, app-manager,
 * download-folder and wallpaper screens. onAttach stores the host in fragmentActivity, which the
 * helpers use. onCreateView must run setContentViewOrigin before setInit, since setInit hides
 * cards the former binds, then setClicks, then getMemorySize before parse, and resRecevie last.
 * Broadcasts and content observers repaint the tiles, and onDestroyView removes them. Figures
 * seeded in the "pharid" preferences are animated through ProgressUpdater on worker threads.
 */
package cn.wellevio.wxapk.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.MainActivity2;
import cn.wellevio.wxapk.activity.ApkOneActivity;
import cn.wellevio.wxapk.activity.AppManagerActivity;
import cn.wellevio.wxapk.activity.HomeOptimizeActivity;
import cn.wellevio.wxapk.activity.HomeWrapperActivity;
import cn.wellevio.wxapk.activity.QQDownloadActivity;
import cn.wellevio.wxapk.activity.WeiXinDownloadActivity;
import cn.wellevio.wxapk.activity.wallpaper.ImageWallActivity;
import cn.wellevio.wxapk.activity.wallpaper.ParallaxWallActivity;
import cn.wellevio.wxapk.activity.wallpaper.VideoWallActivity;
import cn.wellevio.wxapk.base.Application;
import cn.wellevio.wxapk.bean.Apps;
import cn.wellevio.wxapk.bean.NewAppBean;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.permission.kit.PermissionKit;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.MessageUtil;

import callback.PermissionCallback;

import ui.IosAlertDialog;
import ui.PermissionHelper;

import common.PermissionsPromptDialog;
import common.KeyValueStore;
import common.PrivacyPolicyDialog;
import common.SettingsPermissionUtil;

/**
 * Implements View.OnClickListener so that the seven views given `this` in setClicks share the
 * switch in onClick; the tiles and the other cards use their own listeners.
 */
public class Home11Fragment extends Fragment implements View.OnClickListener {

    /**
     * Null, so both external-storage size getters return null when the volume is not in the
     * MEDIA_MOUNTED state.
     */
    private static final String ERROR = null;
    public WifiManager wifiManager;
    /**
     * Keys in the "pharid" preferences: JUNKSFILES holds the sum of the four seeded values and
     * drives the junk seekbar and the storage bar, and TEMPFILES holds one of them and drives the
     * memory bar.
     */
    public static final String JUNKSFILES = "JUNKSFILESALL";
    public static final String TEMPFILES = "TEMPORARIESFILESALL";
    public AudioManager audioManager;
    public LocationManager locationManager;
    public BluetoothAdapter bluetoothAdapter;
    public LinearLayout linWifi, linVibrate, linLockPhone, linBrightness, linRotate, linLocation,
            linAirplaneMode, linBlutooth;
    private LinearLayoutCompat bzdq, dtbz, scbz;
    private SharedPreferences sp;
    /**
     * Read from the "config" preferences in setInit, defaulting to true when the key has never
     * been written.
     */
    private boolean isFirstInstall;
    private AlertDialog dialog;
    private PrivacyPolicyDialog privacyPolicyDialog;
    private PermissionsPromptDialog permissionsPromptDialog;
    private ImageView ivMenu;
    private LinearLayout llAbout, llEmpty, llShare, llYinsi;
    private ObjectAnimator objectAnimator;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * No arguments Bundle is set; the fragment gets its state from the host activity and from
     * preferences once it is attached.
     */
    public static Home11Fragment newInstance() {
        Home11Fragment fragment = new Home11Fragment();
        return fragment;
    }

    /**
     * Filled by getAllICONS with non-system apps and never cleared, so each call appends the same
     * apps again.
     */
    public List<Apps> apps = new ArrayList<>();
    private SharedPreferences mb, wz, ys;
    /**
     * Same object as fragmentActivity, cast in onCreateView; the cast throws if the host is any
     * other activity type.
     */
    private MainActivity2 mainActivity2;
    private View mView;
    private TextView minutes, hourn, tvPercentageBattery, tvPhoneBoostSize, tvJunkData, tvOptimize;
    private SeekBar seekbarCpuCooler, seekbarBattery, seekbarPhoneBoost, sekbarJunk;
    /**
     * Set in onAttach and read by most methods here and by ProgressUpdater, so those methods must
     * run only while the fragment is attached.
     */
    FragmentActivity fragmentActivity;
    private TextView memoryPercantage, storagePercantage, tvRunningCpuApp;
    /**
     * Filled in bytes by getMemorySize from /proc/meminfo; both stay 0 until it runs, and parse
     * shows whatever they hold.
     */
    public long free = 0, total = 0;
    /**
     * setContentViewOrigin hides apkClean from API 30 and hides wxApk and qqApk below it; setInit
     * can hide several more by channel.
     */
    private CardView cardWifi, qqApk, wxApk, cardJunkClean, cardPhoneBoost, cardCpuCooler, cardBatterySaver, apkClean, installedApk;
    private ProgressBar storageProgress, memoryProgress;
    /**
     * Created lazily on the first permission prompt and reused by later prompts, each of which
     * sets the title, message and buttons again before show().
     */
    private IosAlertDialog iosAlertDialog;
    private PermissionHelper permissionHelper;
    /**
     * Points first at the "pharid" file and is switched to the APPS_NOTICES file at the end of
     * setContentViewOrigin, so later reads through it go to a different file.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Scans /proc/meminfo line by line. The regex captures the leading word and the first number
     * after its colon, so "MemTotal:  3867412 kB" gives key MemTotal and value 3867412, which
     * becomes 3,960,229,888 bytes after the kB-to-byte step. Every other key, such as
     * MemAvailable, is ignored. It must run before parse, which displays these fields.
     */
    private void getMemorySize() {
        final Pattern pat = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            RandomAccessFile file = new RandomAccessFile("/proc/meminfo", "r");
            String line;
            while ((line = file.readLine()) != null) {
                final Matcher match = pat.matcher(line);
                // A line without the key-colon-number shape is skipped and does not stop the scan.
                if (!match.find()) continue;
                // Get the info type (the key).
                final String key = match.group(1);
                // Get the info value (the first number only).
                final String value = match.group(2);
                if (key.equalsIgnoreCase("MemTotal")) {
                    total = Long.parseLong(value);
                } else if (key.equalsIgnoreCase("MemFree")) {
                    free = Long.parseLong(value);
                }

            }
            // The scale-up runs once, after the loop, and the loop first reassigns both fields
            // from the file, so calling this again does not multiply them twice.
            file.close();
            // Convert from kB to bytes.
            total *= 1024;
            free *= 1024;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only MEDIA_MOUNTED counts; read-only or unmounted media make the two size getters return
     * ERROR.
     */
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Picks the largest unit whose value exceeds 1 and prints at most two decimals, so
     * 3,960,229,888 gives "3.69 GB". The tests are strict: exactly 1,073,741,824 gives gigafile
     * 1.0, falls to the MB branch and prints "1024 MB". The last branch formats size itself,
     * without dividing, and adds " KB".
     */
    public static String formatSize(double size) {
        DecimalFormat dec = new DecimalFormat("#.##");
        double megafile = size / (1024 * 1024);
        double gigafile = size / (1024 * 1024 * 1024);
        // The 1024.0 makes this divisor a double; the same product in int arithmetic overflows to
        // 0, while the GB product 1024³ still fits in an int.
        double teraFile = size / (1024.0 * 1024 * 1024 * 1024);
        if (teraFile > 1) {
            return dec.format(teraFile).concat(" TB");
        } else if (gigafile > 1) {
            return dec.format(gigafile).concat(" GB");
        } else if (megafile > 1) {
            return dec.format(megafile).concat(" MB");
        } else {
            return dec.format(size).concat(" KB");
        }
    }

    /**
     * Uses the same unit selection as formatSize, as an instance method; parse uses it for the RAM
     * byte counts set by getMemorySize.
     */
    public String calSize(double size) {
        DecimalFormat dec = new DecimalFormat("#.##");
        double megafile = size / (1024 * 1024);
        double gigafile = size / (1024 * 1024 * 1024);
        double teraFile = size / (1024.0 * 1024 * 1024 * 1024);
        if (teraFile > 1) {
            return dec.format(teraFile).concat(" TB");
        } else if (gigafile > 1) {
            return dec.format(gigafile).concat(" GB");
        } else if (megafile > 1) {
            return dec.format(megafile).concat(" MB");
        } else {
            return dec.format(size).concat(" KB");
        }
    }

    /**
     * Available bytes are availableBlocks × blockSize in long arithmetic. For example, 2,000,000
     * blocks of 4096 bytes give 8,192,000,000 bytes, shown as "7.63 GB".
     */
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return formatSize(availableBlocks * blockSize);
        } else {
            return ERROR;
        }
    }

    /**
     * Uses the same computation over the total block count, so it reports the volume's full size
     * rather than its free space.
     */
    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return formatSize(totalBlocks * blockSize);
        } else {
            return ERROR;
        }
    }

    /**
     * Maps the SCREEN_OFF_TIMEOUT setting, in ms, to an index 0..6 over seven presets: 15 s, 30 s,
     * 1, 2, 5, 10 and 30 min. A missing setting is treated as 15000, and any non-preset value such
     * as 45000 also yields 0. updateScreenTimeOutImage displays the index and
     * ScreenTimeOutImageAction steps it forward.
     */
    private int getScreenTimeout() {
        int value;
        try {
            value = Settings.System.getInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            try {
                e.printStackTrace();
                value = 15000;
            } catch (Exception e2) {
                return 0;
            }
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
     * Any non-zero AIRPLANE_MODE_ON value counts as on; 0 is used when the key is absent.
     */
    private boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * ACCELEROMETER_ROTATION is 1 when auto-rotate is on; the rotate tile and
     * updateAutoRotateImage both decide from this read.
     */
    private boolean isAutoRotateModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0;
    }

    /**
     * Parses a yyyy-MM-dd string in the default time zone, which gives midnight at the start of
     * that day, and returns true once the current moment is later than that. It is therefore
     * already true during the named day itself. setInit uses it to gate one button by date.
     */
    private boolean moreThan(String todayString) {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(todayString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // date stays null if parsing fails, and after() is then called with that null.
        if (today.after(date)) {
            return true;
        } else
            return false;
    }

    /**
     * Shows RAM total and free from the fields set by getMemorySize, and external storage total
     * and free. The two free figures carry a trailing " / " separator.
     */
    private void parse() {
        ((TextView) mView.findViewById(R.id.ramTotal)).setText(calSize(total));
        ((TextView) mView.findViewById(R.id.freeRam)).setText(calSize(free) + " / ");
        ((TextView) mView.findViewById(R.id.totalSpace)).setText(getTotalExternalMemorySize());
        ((TextView) mView.findViewById(R.id.freeSpace)).setText(getAvailableExternalMemorySize() + " / ");
    }

    /**
     * If notification policy access is already granted, the ringer mode cycles at once. Otherwise
     * the policy-access settings screen opens under ON_DO_NOT_DISTURB_CALLBACK_CODE.
     * onActivityResult does not act on that code, so after granting access the user must tap the
     * tile again.
     */
    private void requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp() {
        NotificationManager notificationManager =
                (NotificationManager) fragmentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                soundModeAction();
            } else {
                // Open Setting screen to ask for permission
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(intent, ON_DO_NOT_DISTURB_CALLBACK_CODE);
            }
        }
    }

    /**
     * Below API 23 no policy-access check is made and the mode cycles directly. Any
     * SecurityException that reaches here is swallowed, and the tile stays as it was.
     */
    private void requestMutePermissions() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                soundModeAction();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp();
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Registers one receiver for six actions through separate calls. unregisterReceiver drops
     * every filter of a receiver at once, which is why onDestroyView calls it only once. Rotation
     * and brightness mode are settings rather than broadcasts, so content observers watch them.
     * The update calls that follow paint every tile now, including tiles that no broadcast covers.
     */
    private void resRecevie() {
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter("android.intent.action.AIRPLANE_MODE"));
        fragmentActivity.registerReceiver(DeviceChangeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        // The screen-timeout tile has no observer, so it changes only here and in
        // ScreenTimeOutImageAction.
        fragmentActivity.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotateObserver);
        fragmentActivity.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
                true, brightnessModeObserver);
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
     * Must run after setContentViewOrigin and setInit, which bind every view used here. A tile
     * that writes a system setting first checks write-settings permission, and without it only
     * sends the user to grant that permission. Tile colours do not change in these handlers; the
     * receiver and the observers repaint them after the setting changes.
     */
    private void setClicks() {
        apkClean.setOnClickListener(this);
        wxApk.setOnClickListener(this);
        qqApk.setOnClickListener(this);
        installedApk.setOnClickListener(this);
        bzdq.setOnClickListener(this);
        dtbz.setOnClickListener(this);
        scbz.setOnClickListener(this);
        // The junk cleaner needs media read permissions from API 33 (TIRAMISU) and
        // external-storage permissions below that. When they are missing, an explanatory dialog
        // comes first and only its positive button requests them; when they are held, the request
        // goes straight to PermissionKit. Every path uses request code 200 and opens
        // HomeWrapperActivity with JUNKCLEANER on grant.
        cardJunkClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionKit.getInstance().hasPermissions(fragmentActivity, Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.create(fragmentActivity);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int reqCode, String... permissions) {
                                                PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int reqCode, String... permissions) {
                                                startFragmentActivity("JUNKCLEANER");
                                            }
                                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    // Rejecting requests nothing, so the junk cleaner is not
                                    // opened.
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                    } else {
                        PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int reqCode, String... permissions) {
                                // mainActivity2 is the same object as fragmentActivity, cast from
                                // it in onCreateView.
                                PermissionKit.getInstance().handleDenied(mainActivity2, true, reqCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int reqCode, String... permissions) {
                                startFragmentActivity("JUNKCLEANER");
                            }
                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                    }
                } else {
                    if (!PermissionKit.getInstance().hasPermissions(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.create(fragmentActivity);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int reqCode, String... permissions) {
                                                PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int reqCode, String... permissions) {
                                                startFragmentActivity("JUNKCLEANER");

                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                    } else {
                        PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int reqCode, String... permissions) {
                                PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int reqCode, String... permissions) {
                                startFragmentActivity("JUNKCLEANER");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }
        });

        // The write-settings check comes first on every tap. From API 29 (Q) both branches open
        // the Wi-Fi settings panel instead of calling setWifiEnabled. Below that the adapter is
        // toggled directly, and updateWifi repaints the tile when the state broadcast arrives.
        linWifi.setOnClickListener(view -> {
            if (!SettingsPermissionUtil.canWriteSettings(fragmentActivity)) {
                SettingsPermissionUtil.requestWriteSettings(fragmentActivity);
            } else {
                if (wifiManager.isWifiEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                    } else {
                        wifiManager.setWifiEnabled(false);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                    } else {
                        wifiManager.setWifiEnabled(true);
                    }
                }
            }
        });


        // Cycles silent, vibrate and normal through the policy-access check; soundModeStatus
        // repaints the tile on RINGER_MODE_CHANGED.
        linVibrate.setOnClickListener(view -> {
            requestMutePermissions();
        });


        // SCREEN_OFF_TIMEOUT is a System setting, so stepping to the next preset needs
        // write-settings permission.
        linLockPhone.setOnClickListener(view -> {
            if (SettingsPermissionUtil.canWriteSettings(fragmentActivity)) {
                ScreenTimeOutImageAction();
            } else {
                SettingsPermissionUtil.requestWriteSettings(fragmentActivity);
            }

        });

        // Flips SCREEN_BRIGHTNESS_MODE between automatic and manual, and brightnessModeObserver
        // repaints the tile. If the setting is missing, getInt throws and nothing is written.
        linBrightness.setOnClickListener(view -> {
            if (SettingsPermissionUtil.canWriteSettings(fragmentActivity)) {
                try {
                    if (Settings.System.getInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        Settings.System.putInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    } else {
                        Settings.System.putInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    }
                } catch (Settings.SettingNotFoundException e) {
                }
            } else {
                SettingsPermissionUtil.requestWriteSettings(fragmentActivity);
            }

        });


        // Location and airplane mode are never written here. These two tiles only open the
        // matching settings screen, and the receiver repaints them on PROVIDERS_CHANGED or
        // AIRPLANE_MODE.
        linLocation.setOnClickListener(view -> {
            Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(gpsOptionsIntent);

        });
        linAirplaneMode.setOnClickListener(view -> {
            Intent gpsOptionsIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(gpsOptionsIntent);
        });
        // The checks run in order: write-settings permission first, then a null adapter ends the
        // tap, then from API 31 (S) BLUETOOTH_CONNECT is requested under code 24456.
        // onRequestPermissionsResult clicks this tile again on grant, so the toggle resumes
        // without a second tap.
        linBlutooth.setOnClickListener(view -> {
            if (!SettingsPermissionUtil.canWriteSettings(fragmentActivity)) {
                SettingsPermissionUtil.requestWriteSettings(fragmentActivity);
            } else {
                if (bluetoothAdapter == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && fragmentActivity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 24456);
                    return;
                }
                if (bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.disable();
                } else {
                    bluetoothAdapter.enable();
                }
            }

        });

        // Writes ACCELEROMETER_ROTATION as 0 or 1 to flip auto-rotate; rotateObserver then
        // repaints the tile.
        linRotate.setOnClickListener(view -> {
            if (!SettingsPermissionUtil.canWriteSettings(fragmentActivity)) {
                SettingsPermissionUtil.requestWriteSettings(fragmentActivity);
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
     * Editor over the "config" preferences, created in setInit next to the isFirstInstall read.
     */
    private SharedPreferences.Editor privacyEditor;

    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mBannerAd;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    public String mMediaId;
    private ViewGroup root;
    private Handler mHandler;
    private List<NewAppBean.NewAppBeanData> mList;
    private RelativeLayout reNewApp;
    private TextView tvNewAppCount;
    private RecyclerView wzsc;
    private Set<String> mNewAppID = new HashSet<>();
    private Set<String> nowAppId = new HashSet<>();
    private Set<String> result = new HashSet<>();
    /**
     * Bound through new Handler() to the looper of the thread that builds the fragment, so
     * onChange runs there. It is registered in resRecevie and removed in onDestroyView.
     */
    private final ContentObserver rotateObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            updateAutoRotateImage();
        }
    };
    /**
     * Works like rotateObserver for SCREEN_BRIGHTNESS_MODE, so the tile follows changes made from
     * this fragment or from anywhere else.
     */
    public ContentObserver brightnessModeObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            updateBrightnessModeImage();
        }
    };

    /**
     * Request code for the policy-access settings screen opened by the ringer tile.
     */
    public int ON_DO_NOT_DISTURB_CALLBACK_CODE = 4300;
    /**
     * Last provider states read by updateLocationImage; the location tile shows as on when either
     * one is true.
     */
    public boolean gps_enabled = false;
    public boolean network_enabled = false;
    /**
     * Return codes of getConnectivityStatus, compared only in mobileDataImage.
     */
    public int TYPE_MOBILE = 2;
    public int TYPE_NOT_CONNECTED = 0;
    public int TYPE_WIFI = 1;
    /**
     * The "was" preferences, loaded in setContentViewOrigin; this field differs from
     * sharedPreferences only by letter case.
     */
    public SharedPreferences sharedpreferences;

    /**
     * Binds the cards and figures and fills them in, and must run before setInit. It seeds the
     * "pharid" preferences first through setUnnecessaryFileSize, so the reads below find stored
     * values rather than their random fallbacks. It ends by pointing sharedPreferences at the
     * APPS_NOTICES file.
     */
    private void setContentViewOrigin() {
        RelativeLayout adViewBanner = mView.findViewById(R.id.adViewBanner);
        sharedPreferences = fragmentActivity.getSharedPreferences("pharid",
                Context.MODE_PRIVATE);
        // The time9 to time12 logs record timestamps around the slower setup steps.
        Log.e("time9", String.valueOf(System.currentTimeMillis()));
        setUnnecessaryFileSize();
        Log.e("time10", String.valueOf(System.currentTimeMillis()));
        mView.findViewById(R.id.tvOptimize).setOnClickListener(view -> {
            Intent intent = new Intent(fragmentActivity, HomeOptimizeActivity.class);
            Application.getInstance().displayInterstitialAds(fragmentActivity, intent, false);
        });
        storagePercantage = mView.findViewById(R.id.storage_percantage);
        memoryPercantage = mView.findViewById(R.id.memory_percantage);
        storageProgress = mView.findViewById(R.id.storage_progress);
        memoryProgress = mView.findViewById(R.id.memory_progress);
        apkClean = mView.findViewById(R.id.apkClean);
        wxApk = mView.findViewById(R.id.wxApk);
        qqApk = mView.findViewById(R.id.qqApk);
        // From API 30 (R), wxApk and qqApk are shown instead of apkClean; their onClick branches
        // act only from API 30 as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            apkClean.setVisibility(View.GONE);
        } else {
            wxApk.setVisibility(View.GONE);
            qqApk.setVisibility(View.GONE);
        }
        installedApk = mView.findViewById(R.id.installedApk);
        cardJunkClean = mView.findViewById(R.id.cardJunkClean);
        cardPhoneBoost = mView.findViewById(R.id.cardPhoneBoost);
        cardCpuCooler = mView.findViewById(R.id.cardCpuCooler);
        cardWifi = mView.findViewById(R.id.cardWifi);
        cardBatterySaver = mView.findViewById(R.id.cardBatterySaver);
        seekbarPhoneBoost = mView.findViewById(R.id.seekbarPhoneBoost);
        tvPhoneBoostSize = mView.findViewById(R.id.tvPhoneBoostSize);
        seekbarBattery = mView.findViewById(R.id.seekbarBattery);
        seekbarCpuCooler = mView.findViewById(R.id.seekbarCpuCooler);
        tvPercentageBattery = mView.findViewById(R.id.tvPercentageBattery);
        hourn = mView.findViewById(R.id.tvHour);
        minutes = mView.findViewById(R.id.tvMinutes);
        tvRunningCpuApp = mView.findViewById(R.id.tvRunningCpuApp);

        tvJunkData = mView.findViewById(R.id.tvJunkData);
        sekbarJunk = mView.findViewById(R.id.sekbarJunk);
        sharedpreferences = fragmentActivity.getSharedPreferences("was", Context.MODE_PRIVATE);
        // These are random fallbacks, used only if the keys are absent from "pharid". proc1 ranges
        // 10..89, proc2 20..89, proc3 30..129 and proc4 20..109, so the total shown ranges
        // 80..416.
        int proc_1 = sharedPreferences.getInt("proc1", (new Random()).nextInt(80) + 10);
        int proc_3 = sharedPreferences.getInt("proc2", (new Random()).nextInt(70) + 20);
        int proc_2 = sharedPreferences.getInt("proc3", (new Random()).nextInt(100) + 30);
        int proc_4 = sharedPreferences.getInt("proc4", (new Random()).nextInt(90) + 20);
        int unNecessaryDataSize = sharedPreferences.getInt(JUNKSFILES, (int) (Math.random() * 70) + 30);
        // Example: seeded values 50, 40, 60 and 30 show "Junk data : 180 MB", and JUNKSFILES holds
        // the same sum, which sets the seekbar to 180.
        tvJunkData.setText("Junk data : " + (proc_1 + proc_3 + proc_2 + proc_4) + " MB");
        sekbarJunk.setProgress(unNecessaryDataSize);
        cardPhoneBoost.setOnClickListener(v -> {
            startFragmentActivity("PHONEBOOSTER");
        });
        // getUsedMemorySize returns available RAM in whole MB, so with 2.5 GiB free the label
        // shows "2560 MB".
        String usedMemorySize = getUsedMemorySize() + " MB";
        Log.e("time11", String.valueOf(System.currentTimeMillis()));

        // Integer division turns that into whole GiB: 2560 / 1024 = 2.
        Long mem = getUsedMemorySize() / (1024);

        tvPhoneBoostSize.setText(usedMemorySize);

        // Total size of the data partition in whole GiB, used as the seekbar's maximum; for
        // example, 64,000,000,000 bytes give 59.
        long rsmdd = new StatFs(Environment.getDataDirectory().getAbsolutePath()).getTotalBytes() / (1024 * 1024 * 1024);
        Log.e("time11-1", String.valueOf(System.currentTimeMillis()));

        seekbarPhoneBoost.setMax((int) rsmdd);
        // Math.toIntExact exists only from API 24 (N), so on older devices the progress is not set
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekbarPhoneBoost.setProgress(Math.toIntExact(mem));
        }
        cardCpuCooler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("COOLER");
            }
        });
        // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything, so nothing needs to be unregistered later.
        Intent batteryStatus = fragmentActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius: 312 shows "31.2°C" and sets the
        // seekbar to 31. When the extra is absent, the default 21 shows 2.1.
        int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 21);
        float tempFloat = temp;
        tempFloat = tempFloat / (float) 10;

        Log.e("temp-1", tempFloat + "");
        tvRunningCpuApp.setText(tempFloat + "°C");
        seekbarCpuCooler.setProgress((int) tempFloat);
        Log.e("time11-3", String.valueOf(System.currentTimeMillis()));

        cardBatterySaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentActivity("BATTERYSAVER");
            }
        });


        Log.e("time12-0", String.valueOf(System.currentTimeMillis()));
        BatteryManager mBatteryManager = (BatteryManager) fragmentActivity.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY gives the charge as a percentage, which setBatteryData maps to
        // a fixed remaining-time estimate.
        int currentLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        Log.e("time12", String.valueOf(System.currentTimeMillis()));

        setBatteryData(currentLevel);
        // storageProgress gets the same value as both its max and its target, so the animation
        // ends with the bar full. For example, 180 takes 180 steps of about 65 ms, roughly 11.7 s.
        int storageSize = sharedPreferences.getInt(JUNKSFILES, (int) (Math.random() * 70) + 30);
        storageProgress.setMax(storageSize);
        setProgressInAsync(storagePercantage, storageProgress, storageSize, false);

        // The memory bar animates to TEMPFILES, the single seeded value in 30..129; its max is not
        // set in this method.
        int memorySize = sharedPreferences.getInt(TEMPFILES, (int) (Math.random() * 70) + 30);
        setProgressInAsync(memoryPercantage, memoryProgress, memorySize, false);
        // From here on sharedPreferences refers to the APPS_NOTICES file, not "pharid".
        sharedPreferences = fragmentActivity.getSharedPreferences(getString(R.string.APPS_NOTICES), Context.MODE_PRIVATE);
    }


    /**
     * Depends on the cards bound by setContentViewOrigin, because it may hide them. It must come
     * before setClicks and resRecevie, which use the tiles and system services bound here.
     */
    @SuppressLint("WrongConstant")
    private void setInit() {
        permissionHelper = new PermissionHelper(fragmentActivity);
        linWifi = mView.findViewById(R.id.linWifi);
        bzdq = mView.findViewById(R.id.bzdq);
        dtbz = mView.findViewById(R.id.dtbz);
        scbz = mView.findViewById(R.id.scbz);
        linVibrate = mView.findViewById(R.id.linVibrate);
        linLockPhone = mView.findViewById(R.id.linLockPhone);
        linBrightness = mView.findViewById(R.id.linBrightness);
        linLocation = mView.findViewById(R.id.linLocation);
        linAirplaneMode = mView.findViewById(R.id.linAirplaneMode);
        linBlutooth = mView.findViewById(R.id.linBlutooth);
        linRotate = mView.findViewById(R.id.linRotate);
        tvOptimize = mView.findViewById(R.id.tvOptimize);

        // WifiManager is taken from the application context. BluetoothAdapter.getDefaultAdapter
        // returns null on devices without Bluetooth, which the Bluetooth tile and
        // updateBluetoothImage both check.
        wifiManager = (WifiManager) (fragmentActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        audioManager = (AudioManager) fragmentActivity.getSystemService(Context.AUDIO_SERVICE);
        locationManager = (LocationManager) fragmentActivity.getSystemService(Context.LOCATION_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        sp = fragmentActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        privacyEditor = sp.edit();
        isFirstInstall = sp.getBoolean("isFirstInstall", true);

        // For three listed distribution channels, cardJunkClean, installedApk, cardWifi,
        // cardPhoneBoost and cardBatterySaver are hidden. getChannelName queries the analytics
        // library on each call.
        if (getChannelName(fragmentActivity).equals("vivo") || getChannelName(fragmentActivity).equals("oppo") || getChannelName(fragmentActivity).equals("xiaomi")) {
            cardJunkClean.setVisibility(View.GONE);
            installedApk.setVisibility(View.GONE);
            cardWifi.setVisibility(View.GONE);
            cardPhoneBoost.setVisibility(View.GONE);
            cardBatterySaver.setVisibility(View.GONE);
        }
        // For one of those channels, tvOptimize stays INVISIBLE, so it still keeps its layout
        // space, until moreThan reports that the fixed date has passed.
        if (getChannelName(fragmentActivity).equals("xiaomi")) {
            if (moreThan("2023-10-17")) {
                tvOptimize.setVisibility(View.VISIBLE);
            } else {
                tvOptimize.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Stores the host before onCreateView runs, so every method called during view setup can use
     * fragmentActivity; the cast requires a FragmentActivity host.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity= (FragmentActivity) context;
    }

    /**
     * Seeds the figures once. While isUsedCachedData is false, it draws four random values, stores
     * them with their sum under JUNKSFILES and proc_3 under TEMPFILES, then sets the flag so later
     * launches keep the same numbers. Keys proc2 and proc3 receive proc_3 and proc_2 respectively;
     * the junk label only uses the sum, which is unaffected.
     */
    private void setUnnecessaryFileSize() {
        if (!sharedPreferences.getBoolean("isUsedCachedData", false)) {

            SharedPreferences.Editor editor = sharedPreferences.edit();
            int proc_1 = (new Random()).nextInt(80) + 10;
            int proc_2 = (new Random()).nextInt(70) + 20;
            int proc_3 = (new Random()).nextInt(100) + 30;
            int proc_4 = (new Random()).nextInt(90) + 20;

            editor.putInt("proc1", proc_1);
            editor.putInt("proc2", proc_3);
            editor.putInt("proc3", proc_2);
            editor.putInt("proc4", proc_4);

            // Ranges 10..89, 20..89, 30..129 and 20..109 give a sum in 80..416.
            editor.putInt(JUNKSFILES, proc_1 + proc_2 + proc_3 + proc_4);
            editor.putInt(TEMPFILES, proc_3);

            editor.putBoolean("isUsedCachedData", true);
            // commit writes synchronously before returning, and the same preferences instance
            // already holds the values in memory for the reads in setContentViewOrigin.
            editor.commit();

        }
    }

    /**
     * Cycles silent → vibrate → normal → silent and leaves any other mode alone. Exceptions are
     * caught and only logged, so the mode stays unchanged.
     */
    private void soundModeAction() {
        try {
            int ringMode = audioManager.getRingerMode();
            if (ringMode == AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            } else if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else if (ringMode == AudioManager.RINGER_MODE_NORMAL) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }

    /**
     * Builds an intent for HomeWrapperActivity whose CODE_ACTIVITY extra selects the screen
     * (JUNKCLEANER, PHONEBOOSTER, COOLER or BATTERYSAVER here). It hands the intent to
     * Application.displayInterstitialAds instead of starting it directly.
     */
    private void startFragmentActivity(String codeActivity) {

        Log.e("startFragmentActivity", "xxxx");
        Intent intent = new Intent(fragmentActivity.getApplicationContext(), HomeWrapperActivity.class);
        intent.putExtra("CODE_ACTIVITY", codeActivity);
        Application.getInstance().displayInterstitialAds(fragmentActivity, intent, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        mView = inflater.inflate(R.layout.fragment_home11, container, false);
        mainActivity2 = (MainActivity2) fragmentActivity;
        root = (ViewGroup) mView.findViewById(R.id.root);
        mb = requireContext().getSharedPreferences("mb", Context.MODE_PRIVATE);
        wz = requireContext().getSharedPreferences("wz", Context.MODE_PRIVATE);
        ys = requireContext().getSharedPreferences("ys", Context.MODE_PRIVATE);
        // The isSplash flag is written as false every time the view is built.
        KeyValueStore.getInstance().putBoolean("isSplash", false);
        setContentViewOrigin();
        setInit();
        setClicks();
        getMemorySize();
        final Runtime runtime = Runtime.getRuntime();
        final long last = runtime.totalMemory();
        final long freeMemory = runtime.freeMemory();
        parse();
        resRecevie();
        // mHandler is created only after all setup calls above, so it is still null while they
        // run.
        mHandler = new Handler(Looper.getMainLooper());
        return mView;
    }

    private boolean retry;

    /**
     * Undoes resRecevie: one unregisterReceiver call drops all six filters, and both observers are
     * removed, so no callback runs against the destroyed view. Because registration happens in
     * onCreateView, registration and removal stay paired each time the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentActivity.unregisterReceiver(DeviceChangeReceiver);
        fragmentActivity.getContentResolver().unregisterContentObserver(rotateObserver);
        fragmentActivity.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        IosAlertDialog.setInstance(null);
    }

    /**
     * Handles the Bluetooth request code itself. Every result, including 24456, is then forwarded
     * to PermissionKit together with the permissions whose grant result is not PERMISSION_GRANTED,
     * matched to grantResults by index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 24456 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Clicking the tile again reruns the listener's checks, and this time reaches the
            // enable or disable call.
            linBlutooth.performClick();
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        PermissionKit.getInstance().onRequestPermissionsResult(requestCode, permissions, deniedPermissions);
    }

    /**
     * One receiver for all six registered actions. Wi-Fi state and connectivity changes both
     * repaint the Wi-Fi tile and run mobileDataImage; each of the other actions maps to one tile.
     * Rotation and brightness come from the content observers instead.
     */
    private final BroadcastReceiver DeviceChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED") || intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                updateWifi();
                mobileDataImage();
            }
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                updateBluetoothImage();
            }
            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                soundModeStatus();
            }
            if (intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
                updateLocationImage();
            }
            if (intent.getAction().equals("android.intent.action.AIRPLANE_MODE")) {
                updateAirplaneImage();
            }
        }
    };

    /**
     * Lists installed applications, skipping one fixed package name. For each non-system app it
     * adds an Apps entry with its icon and a size label: APK bytes divided by 1,000,000, plus 20.
     * For example, 45,300,000 bytes give "65MB". Packages that disappear mid-scan raise
     * NameNotFoundException and are skipped. It returns the list size only when that size is above
     * 1, so a single app yields 0.
     */
    public int getAllICONS() {
        PackageManager pm = fragmentActivity.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String thisPackage = packages.get(i).packageName;
                Log.e("packageName-->", "" + thisPackage);

                if (!thisPackage.equals("fast.cleaner.battery.saver")) {
                    try {
                        String name = (String) pm.getApplicationLabel(
                                pm.getApplicationInfo(thisPackage, PackageManager.GET_META_DATA));
                        Apps apps1 = new Apps();
                        File file = new File(pm.getApplicationInfo(thisPackage, PackageManager.GET_META_DATA).publicSourceDir);
                        long length = file.length() / (1000 * 1000);
                        Log.e("SIZE", "" + length);
                        apps1.setSize(length + 20 + "MB");

                        ApplicationInfo info = pm.getApplicationInfo(thisPackage,
                                PackageManager.GET_META_DATA);
                        Drawable icon = fragmentActivity.getPackageManager().getApplicationIcon(packages.get(i).packageName);
                        apps1.setIcon(icon);

                        Log.e("ico-->", "" + icon);
                        // The Apps entry is built for every package, but only those without
                        // FLAG_SYSTEM are counted in check and added to apps.
                        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            check++;
                            apps.add(apps1);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("ERROR", "Unable to find icon for package '" + thisPackage + "': " + e.getMessage());
                    }
                }


            }
        }
        if (apps.size() > 1) {
            return apps.size();

        }
        return 0;
    }

    /**
     * Incremented by getAllICONS for each non-system app added, and never reset.
     */
    public int check = 0;

    /**
     * "enabled_notification_listeners" is a colon-separated list of component names, matched here
     * by a substring search for this package name. A null value throws inside the try and the
     * method returns false.
     */
    public boolean checkNotificationEnabled() {
        try {
            String enabledListeners = Settings.Secure.getString(fragmentActivity.getContentResolver(), "enabled_notification_listeners");
            return enabledListeners.contains(fragmentActivity.getApplicationContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any active network other than Wi-Fi or mobile, such as Ethernet, is reported as
     * TYPE_NOT_CONNECTED, and so is no network at all.
     */
    public int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Channel string from the analytics library's configuration; setInit compares it with fixed
     * names.
     */
    public String getChannelName(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);

    }


    /**
     * Returns availMem, the available memory, in whole MB by integer division; for example,
     * 2,684,354,560 bytes give 2560. It returns 200 if the lookup throws.
     */
    public long getUsedMemorySize() {
        try {
            long avaMem;

            ActivityManager activityManager = (ActivityManager) fragmentActivity.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            avaMem = info.availMem / (1024 * 1024);

            return avaMem;    //available in MB
        } catch (Exception e) {
            return 200;
        }
    }


    /**
     * Classifies the connection but only logs it, with no view change. requireContext throws
     * IllegalStateException when the fragment is detached, and the general catch absorbs it.
     */
    public void mobileDataImage() {
        try {
            int status = getConnectivityStatus(requireContext());
            if (status != TYPE_WIFI) {
                if (status == TYPE_MOBILE) {
                    Log.e("fff", "");
                } else if (status == TYPE_NOT_CONNECTED) {
                    Log.e("fff", "");
                }
            }
        } catch (NullPointerException e) {
            Log.e("fff", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps to the next of the seven presets and wraps around. For example, 60000 ms is index 2,
     * so the tile shows "2 min" and 120000 is written; 1800000 wraps back to 15 s. A non-preset
     * value reads as index 0 and steps to 30 s. The caller checks write-settings permission first,
     * and the tile is repainted here because no observer watches this setting.
     */
    public void ScreenTimeOutImageAction() {
        int timeoutLevel = getScreenTimeout() + 1;
        int time = 15000;
        if (timeoutLevel == 7) timeoutLevel = 0;
        switch (timeoutLevel) {
            case 0:
                time = 15000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_15s);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("15 sec");
                break;
            case 1:
                time = 30000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30s);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("30 sec");
                break;
            case 2:
                time = 60000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_1m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("1 min");
                break;
            case 3:
                time = 120000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_2m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("2 min");
                break;
            case 4:
                time = 300000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_5m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("5 min");
                break;
            case 5:
                time = 600000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_10m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("10 min");
                break;
            case 6:
                time = 1800000;
                ((ImageView) mView.findViewById(R.id.ivLockPhone)).setImageResource(R.drawable.e_lock_30m);
                ((TextView) mView.findViewById(R.id.tvLockPhone)).setText("30 min");
                break;
        }
        Settings.System.putInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
    }

    /**
     * Shows the level and a fixed remaining-time estimate taken from ten bands with inclusive
     * upper bounds. For example, 42 falls in 36..50 and shows 5 h 20 min. Values of 5 or less,
     * including negatives, show 0 h 15; values over 100 leave the hour and minute text as it was.
     */
    public void setBatteryData(int currentLevel) {
        seekbarBattery.setProgress(currentLevel);
        tvPercentageBattery.setText(currentLevel + "%");
        if (currentLevel <= 5) {
            hourn.setText("0");
            minutes.setText("15");
        }
        if ((currentLevel > 5) && (currentLevel <= 10)) {
            hourn.setText("0");
            minutes.setText("30");
        }
        if ((currentLevel > 10) && (currentLevel <= 15)) {
            hourn.setText("0");
            minutes.setText("45");
        }
        if ((currentLevel > 15) && (currentLevel <= 25)) {
            hourn.setText("1");
            minutes.setText("30");
        }
        if ((currentLevel > 25) && (currentLevel <= 35)) {
            hourn.setText("2");
            minutes.setText("20");
        }
        if ((currentLevel > 35) && (currentLevel <= 50)) {
            hourn.setText("5");
            minutes.setText("20");
        }
        if ((currentLevel > 50) && (currentLevel <= 65)) {
            hourn.setText("7");
            minutes.setText("30");
        }
        if ((currentLevel > 65) && (currentLevel <= 75)) {
            hourn.setText("9");
            minutes.setText("10");
        }
        if ((currentLevel > 75) && (currentLevel <= 85)) {
            hourn.setText("14");
            minutes.setText("15");
        }
        if ((currentLevel > 85) && (currentLevel <= 100)) {
            hourn.setText("20");
            minutes.setText("45");
        }
    }


    /**
     * Labels the current ringer mode; any other mode value leaves the tile unchanged. Called at
     * startup and on RINGER_MODE_CHANGED.
     */
    public void soundModeStatus() {
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            ((TextView) mView.findViewById(R.id.tvVibrationMode)).setText("Silent");
            ((ImageView) mView.findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration_silent);
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            ((TextView) mView.findViewById(R.id.tvVibrationMode)).setText("vibrate");
            ((ImageView) mView.findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration);
        } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            ((TextView) mView.findViewById(R.id.tvVibrationMode)).setText("Ringing");
            ((ImageView) mView.findViewById(R.id.ivVibration)).setImageResource(R.drawable.e_vibration_ringing);
        }
    }


    /**
     * Tiles that are on use tint_color and tiles that are off use white. The catch covers
     * getResources failing on a detached fragment, so a late observer callback only logs.
     */
    public void updateAutoRotateImage() {
        try {
            if (isAutoRotateModeOn(fragmentActivity)) {
                linRotate.setBackgroundColor(getResources().getColor(R.color.tint_color));
            } else {
                linRotate.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }


    /**
     * A null adapter, on devices without Bluetooth, paints the tile as off.
     */
    public void updateBluetoothImage() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            linBlutooth.setBackgroundColor(getResources().getColor(R.color.tint_color));
        } else {
            linBlutooth.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
    }


    /**
     * Shows Auto or Normal for the brightness mode; if the setting is missing, getInt throws and
     * the tile is left as it was.
     */
    public void updateBrightnessModeImage() {
        try {
            if (Settings.System.getInt(fragmentActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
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
     * Location counts as on when either the GPS provider or the network provider is enabled; both
     * results are kept in gps_enabled and network_enabled.
     */
    public void updateLocationImage() {
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gps_enabled || network_enabled) {
                ((ImageView) mView.findViewById(R.id.ivLocation)).setImageResource(R.drawable.e_location_enable);
                linLocation.setBackgroundColor(getResources().getColor(R.color.tint_color));
            } else {
                ((ImageView) mView.findViewById(R.id.ivLocation)).setImageResource(R.drawable.e_location_disable);
                linLocation.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }


    /**
     * Display-only counterpart of ScreenTimeOutImageAction: it shows the current preset and writes
     * nothing. getScreenTimeout maps unknown values to 0, so one of the seven cases always
     * matches.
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
        }
    }


    /**
     * Shows On or Off and tints the tile; exceptions are logged and the tile is left as it was.
     */
    public void updateAirplaneImage() {
        try {
            if (isAirplaneModeOn(fragmentActivity)) {
                linAirplaneMode.setBackgroundColor(getResources().getColor(R.color.tint_color));
                ((TextView) mView.findViewById(R.id.tvAirplaneMode)).setText("On");
            } else {
                ((TextView) mView.findViewById(R.id.tvAirplaneMode)).setText("Off");
                linAirplaneMode.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            }
        } catch (Exception e) {
            Log.e("fff", "");
        }
    }

    public void updateSyncImage() {
    }

    /**
     * Reflects only whether Wi-Fi is enabled, not whether it is connected. Called at startup and
     * on Wi-Fi state and connectivity broadcasts.
     */
    public void updateWifi() {
        if (wifiManager.isWifiEnabled()) {
            linWifi.setBackgroundColor(getResources().getColor(R.color.tint_color));
            ((ImageView) mView.findViewById(R.id.ivWifi)).setImageResource(R.drawable.e_wifi_enable);
        } else {
            linWifi.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            ((ImageView) mView.findViewById(R.id.ivWifi)).setImageResource(R.drawable.e_wifi_disable);
        }
    }

    /**
     * Starts a new thread for each call to run ProgressUpdater. With align true the bar jumps to
     * max at once; otherwise it counts up from 1 to max. Two calls for the same bar run two
     * counters side by side.
     */
    public void setProgressInAsync(final TextView textView, final ProgressBar progressBar, final int max, final boolean align) {
        Thread t = new Thread(new ProgressUpdater(this,
                align,
                textView,
                max,
                progressBar));
        t.start();
    }

    public boolean doubleBackToExitPressedOnce = false;


    private Uri createAppDataDirUri(Context context, String path) {
        String SCHEME_CONTENT = "content";
        String AUTHORITY_EXTERNAL_STORAGE = "com.android.externalstorage.documents";
        // 设备根目录
        String ROOT_DIRECTORY_DOCUMENT = "primary";
        // 通过URI直接定位data目录
        String FULL_PATH_URI = SCHEME_CONTENT + "://" + AUTHORITY_EXTERNAL_STORAGE
                + "/tree/" + ROOT_DIRECTORY_DOCUMENT + "%3A" + "Android%2Fdata" + path;
        final Uri wxCaptureURI = Uri.parse(FULL_PATH_URI);
        return wxCaptureURI;
    }

    /**
     * 使用data目录下路径对应的Uri创建DocumentFile对象，判断是否可读。
     */
    public boolean canReadDataDir(Context context, String padhPath) {
        // The URI is built rather than picked, so canRead reports true only when the app already
        // holds read permission on it, which makes this the check for an earlier persisted picker
        // grant.
        Uri treeUri = createAppDataDirUri(context, padhPath);
        if (treeUri != null) {
            DocumentFile df = DocumentFile.fromTreeUri(context.getApplicationContext(), treeUri);
            if (df.canRead()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    private boolean isHaveAndroidDataGrant = false; // 是否已获得data目录权限
    private boolean isHaveAndroidDataGrantQQ = false; // 是否已获得data目录权限

    /**
     * Handles the document-tree picker results that onClick starts under 10001 and 10002. A picked
     * tree is accepted only if the expected fixed folder is then readable; otherwise a message is
     * shown and nothing is stored. On success, the read and write bits from the result are
     * persisted, SPUtil saves the URI string for onClick's direct path, and the listing activity
     * opens. A cancelled picker gives a null intent, and the outer catch swallows the resulting
     * exception.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            if (requestCode == 10001) {
                Uri treeUri = intent.getData();
                if (treeUri != null) {
                    // The check uses the fixed path rather than treeUri, so the grant the user
                    // gave must cover that folder.
                    boolean hasGrant = canReadDataDir(fragmentActivity, "%2Fcom.tencent.mm%2FMicroMsg%2FDownload");
                    if (!hasGrant) {
                        MessageUtil.show("授权错误，请在最先的界面下点击底部的使用此文件夹");
                        return;
                    }
                    Uri treeUris = intent.getData(); // 这个就是 Uri treeUri
                    // takePersistableUriPermission keeps the grant across restarts; masking
                    // intent.getFlags() passes on only the read and write bits the picker actually
                    // granted.
                    if (treeUris != null) {
                        // 持久化URI的访问权限
                        fragmentActivity.getContentResolver()
                                .takePersistableUriPermission(treeUri,
                                        intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                        isHaveAndroidDataGrant = true;
                        SPUtil.getInstance(fragmentActivity)
                                .setWeixinTreeUri(treeUris.toString()); // 保存微信目录的Uri，下次直接使用
                        // Passes the URI as intent data, whereas onClick's already-granted path
                        // sends a "treeUri" string extra with dataType "String".
                        Intent intent1 = new Intent();
                        intent1.setData(treeUris);
                        intent1.setClass(fragmentActivity, WeiXinDownloadActivity.class);
                        startActivity(intent1);
                    } else {
                        MessageUtil.show("请先授权，请正确点击底部的使用此文件夹");
                    }
                }
            }

            if (requestCode == 10002) {
                Uri treeUri = intent.getData();
                if (treeUri != null) {
                    // Same check as for 10001, against the other fixed folder.
                    boolean hasGrant = canReadDataDir(fragmentActivity, "%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv");
                    if (!hasGrant) {
                        MessageUtil.show("授权错误，请在最先的界面下点击底部的使用此文件夹");
                        return;
                    }
                    Uri treeUriqq = intent.getData();
                    if (treeUriqq != null) {
                        Log.e("treeUri", treeUriqq.getPath());
                        // 持久化URI的访问权限
                        fragmentActivity.getContentResolver()
                                .takePersistableUriPermission(treeUri,
                                        intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                        SPUtil.getInstance(fragmentActivity)
                                .setQqTreeUri(treeUriqq.toString()); // 保存QQ目录的Uri，下次直接使用
                        // dataType "data" marks that the URI is in the intent data, as opposed to
                        // the "treeUri" string extra that onClick sends with "String".
                        Intent intent1 = new Intent();
                        intent1.setData(treeUriqq);
                        intent1.setClass(fragmentActivity, QQDownloadActivity.class); // 启动扫描QQ安装包
                        intent1.putExtra("dataType", "data");
                        startActivity(intent1);
                    } else {
                        MessageUtil.show("请先授权，请正确点击底部的使用此文件夹");
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    private List<FileInfo> list = new ArrayList<>();

    /**
     * Shared handler for the seven views given `this` in setClicks. wxApk and qqApk act only from
     * API 30, matching their visibility; below 30 a tap on them does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apkClean:
                Log.e("startFragmentActivity", "xxxx");

                // Same permission flow as the junk card's pre-33 path, but a grant opens
                // ApkOneActivity; this card is shown only below API 30.
                if (!PermissionKit.getInstance().hasPermissions(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (iosAlertDialog == null) {
                        iosAlertDialog = IosAlertDialog.create(fragmentActivity);
                    }
                    iosAlertDialog
                            .setTitle(getResources().getString(R.string.request_for_accessompt))
                            .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限))))
                            .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                        @Override
                                        public void onDenied(int reqCode, String... permissions) {
                                            PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                                        }

                                        @Override
                                        public void onGranted(int reqCode, String... permissions) {
                                            Intent intent = new Intent(fragmentActivity, ApkOneActivity.class);
                                            startActivity(intent);
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                } else {
                    PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                        @Override
                        public void onDenied(int reqCode, String... permissions) {
                            PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                        }

                        @Override
                        public void onGranted(int reqCode, String... permissions) {
                            Intent intent = new Intent(fragmentActivity, ApkOneActivity.class);
                            startActivity(intent);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.wxApk:

                Log.e("startFragmentActivity", "xxxx");
                int sdkVersion = Build.VERSION.SDK_INT;
                // Without a readable grant, an explanatory dialog offers the document-tree picker.
                // With one, the URI string that onActivityResult saved is passed on directly.
                if (sdkVersion >= 30) {
                    boolean hasGrant = canReadDataDir(fragmentActivity, "%2Fcom.tencent.mm%2FMicroMsg%2FDownload");
                    if (!hasGrant) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.create(fragmentActivity);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setHtmlMessage(Html.fromHtml(getResources().getString(R.string.saf)))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // EXTRA_INITIAL_URI opens the picker at this folder, and
                                        // its result returns to onActivityResult under 10001. The
                                        // flags ask for persistable, prefix-wide read and write
                                        // access.
                                        Uri wxCaptureURI = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload");
                                        DocumentFile df = DocumentFile.fromTreeUri(fragmentActivity, wxCaptureURI);
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
                                        startActivityForResult(intent, 10001);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                    } else {
                        String treeUriStr = SPUtil.getInstance(fragmentActivity)
                                .getWeixinTreeUri();
                        Intent gpsOptionsIntent = new Intent();
                        gpsOptionsIntent.setClass(fragmentActivity, WeiXinDownloadActivity.class); // 启动到安装包列表
                        gpsOptionsIntent.putExtra("treeUri", treeUriStr);
                        gpsOptionsIntent.putExtra("dataType", "String");
                        startActivity(gpsOptionsIntent);
                    }
                }

                break;
            case R.id.qqApk:
                // Same flow as wxApk, with a different folder, QQDownloadActivity and request code
                // 10002.
                if (Build.VERSION.SDK_INT >= 30) {
                    boolean hasGrant = canReadDataDir(fragmentActivity, "%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv");
                    Log.e("canReadDataDir", String.valueOf(hasGrant));
                    if (!hasGrant) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.create(fragmentActivity);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setHtmlMessage(Html.fromHtml(getResources().getString(R.string.saf_qq)))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Uri wxCaptureURI = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv");
                                        DocumentFile df = DocumentFile.fromTreeUri(fragmentActivity, wxCaptureURI);
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
                                        startActivityForResult(intent, 10002);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                    } else {
                        String treeUriStr = SPUtil.getInstance(fragmentActivity)
                                .getQqTreeUri();
                        Intent gpsOptionsIntent = new Intent();
                        gpsOptionsIntent.putExtra("treeUri", treeUriStr);
                        gpsOptionsIntent.putExtra("dataType", "String");
                        gpsOptionsIntent.setClass(fragmentActivity, QQDownloadActivity.class); // 启动扫描QQ安装包
                        startActivity(gpsOptionsIntent);
                    }
                }

                break;
            // From API 33, AppManagerActivity opens at once. On 30..32 it needs all-files access
            // (isExternalStorageManager); without it, the app-specific settings page opens,
            // falling back to the general list if that page is missing. Below 30, runtime storage
            // permissions are requested as for the other cards.
            case R.id.installedApk:
                int sdkVersion1 = Build.VERSION.SDK_INT;
                if (sdkVersion1 >= 33) {
                    Intent intent = new Intent(fragmentActivity, AppManagerActivity.class);
                    startActivity(intent);
                } else {
                    if (sdkVersion1 >= 30) {
                        if (Environment.isExternalStorageManager()) {
                            Intent intent = new Intent(fragmentActivity, AppManagerActivity.class);
                            startActivity(intent);
                        } else {
                            // Always true here, since the outer branch already found no all-files
                            // access; the user must tap again after granting it.
                            if (!Environment.isExternalStorageManager()) {
                                // 快速打开设置界面
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + fragmentActivity.getPackageName()));
                                try {
                                    fragmentActivity.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    // 所有文件访问权限的设置页面
                                    intent = new Intent(
                                            Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                    fragmentActivity.startActivity(intent);
                                }
                            }
                        }
                    } else {
                        if (!PermissionKit.getInstance().hasPermissions(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (iosAlertDialog == null) {
                                iosAlertDialog = IosAlertDialog.create(fragmentActivity);
                            }
                            iosAlertDialog
                                    .setTitle(getResources().getString(R.string.request_for_accessompt))
                                    .setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.安装包储存权限))))
                                    .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                                @Override
                                                public void onDenied(int reqCode, String... permissions) {
                                                    PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                                                }

                                                @Override
                                                public void onGranted(int reqCode, String... permissions) {
                                                    Intent intent = new Intent(fragmentActivity, AppManagerActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    })
                                    .setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }).show();
                        } else {
                            // With permissions already held, a grant routes through
                            // displayInterstitialAds, whereas the dialog path starts
                            // AppManagerActivity directly.
                            PermissionKit.getInstance().requestPermissions(fragmentActivity, 200, new PermissionCallback() {
                                @Override
                                public void onDenied(int reqCode, String... permissions) {
                                    PermissionKit.getInstance().handleDenied(fragmentActivity, true, reqCode, null, permissions);
                                }

                                @Override
                                public void onGranted(int reqCode, String... permissions) {
                                    Intent intent = new Intent(fragmentActivity, AppManagerActivity.class);
                                    Application.getInstance().displayInterstitialAds(fragmentActivity, intent, false);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                }
                break;
            // The three wallpaper entries open their activities directly, with no permission
            // check.
            case R.id.scbz:
                startActivity(new Intent(fragmentActivity, ParallaxWallActivity.class));
                break;
            case R.id.dtbz:
                startActivity(new Intent(fragmentActivity, VideoWallActivity.class));
                break;
            case R.id.bzdq:
                startActivity(new Intent(fragmentActivity, ImageWallActivity.class));
                break;
        }
    }
}
