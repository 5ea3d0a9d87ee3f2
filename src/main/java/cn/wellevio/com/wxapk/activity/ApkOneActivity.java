/*
 * Lists installable package files found on external storage and lets the user install, share,
 * inspect or delete them, one at a time or in bulk. There are two modes, chosen by the spinner or
 * by the launching intent. Mode 0 merges the apk.1 files and the .apk scan of downloadDir into
 * localFileList. Mode 1 merges the apk.1 files with every .apk found under rootDir into
 * localApkList. Every scan goes through the shared FileScanner instance and reports to scanHandler
 * as a numbered message; the handler chains the second scan and binds the merged list to a single
 * FileAdapter. While the search box holds text and has matches, every row action indexes
 * filteredResults instead of the mode's base list.
 */
package cn.wellevio.com.wxapk.activity;

import android.annotation.SuppressLint;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.AppPrefs;
import androidutil.DisplayUtils;
import app.helper.FileUtils2;
import androidutil.LoadingDialogs;
import app.helper.PermissionHelper;
import app.helper.PopupPositioner;
import app.helper.PrivacyDialog;
import app.helper.Sink;
import app.helper.SwipeRefreshStyler;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.FileAdapter;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.umeng.analytics.AnalyticsConfig;

import io.haydar.filescanner.FileInfo;
import io.haydar.filescanner.FileScanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.permission.kit.PermissionManager;
import dialog.IosAlertDialog;

/**
 * Acts as the click listener for the toolbar, bottom-bar and empty-view buttons, which onClick
 * dispatches by view id. It is also the permission callback that permissionHelper calls once the
 * storage request is answered. searchType holds the mode: 0 works on localFileList and 1 on
 * localApkList, and the value matches the spinner position.
 */
public class ApkOneActivity extends Activity implements View.OnClickListener, PermissionHelper.PermissionCallback {
    /**
     * 搜索类型
     */
    public  int searchType = 0;
    /**
     * 文件列表显示
     */
    private RecyclerView fileRecyclerView;
    /**
     * 排序
     */
    private ImageView sortImage;

    /**
     * 文件适配
     */
    private FileAdapter fileAdapter;
    /**
     * 文件列表
     */
    private List<FileInfo> localFileList;
    /**
     * apk列表
     */
    private List<FileInfo> localApkList;
    /**
     * 扫描到的文件列表
     */
    private List<FileInfo> scanResultsZero;
    /**
     * 扫描到的apk列表
     */
    private List<FileInfo> scanApkResults;
    /**
     * Apk列表
     */
    private List<FileInfo> scanResultsOne;
    /**
     * 扫描进度条
     */
    private ProgressDialog progressDialog;
    /**
     * A fixed folder under external storage. Both modes scan it for .1 files, and mode 0 also
     * scans it for .apk files. searchFiles keeps apk.1 results only when the scanned path equals
     * this exact string.
     */
    private String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.tencent.mm/MicroMsg/Download" ;
    /**
     * Root of external storage. Only the mode-1 second step scans it, for .apk files across the
     * whole volume, which is why that mode shows the cancel-only progress dialog.
     */
    private String rootDir = Environment.getExternalStorageDirectory().getPath() ;
    /**
     * Created in initViews. onCreate adds the storage permissions to its list,
     * onRequestPermissionsResult forwards results to it, and onDenied asks it for the denial
     * dialog.
     */
    private PermissionHelper permissionHelper;
    /**
     * Starts hidden in initViews and is hidden again in onGranted, so the list area owns the
     * screen once access is held.
     */
    private LinearLayout requestLayout;
    /**
     * 是否编辑
     */
    public boolean editMode = false;
    //底部布局
    private LinearLayout fileRootLayout;
    //文本 全选 删除 编辑 覆盖
    private TextView selectAllButton, deleteButton,editButton, useButton;
    /**
     * Holds the current search matches. filterByName clears and refills this same object on every
     * text change, and the row actions treat it as the active list only while it has entries and
     * the search box is non-empty.
     */
    private List<FileInfo> filteredResults =new ArrayList<>();
    /**
     * Shared minute-precision pattern that formatTime uses; the output is in the device time zone.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Tracks only the bottom-bar select-all button, apart from the select-all checkbox. Each press
     * of that button flips it and relabels the button between select-all and cancel.
     */
    private boolean selectAllMode = false; // 控制全选/取消全选模式
    /**
     * Tips 提示弹窗
     */
    private PopupWindow popupWindow;
    /**
     * 全选复选框
     */
    private CheckBox selectAllCheckBox;
    /**
     * 下拉刷新布局
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * 搜索输入框
     */
    private EditText searchInput;
    /**
     * 选中的项
     */
    public int selectedPosition = 0;
    /**
     * 空白布局
     */
    private LinearLayout emptyLayout;

    /**
     * 空白提示文字
     */
    private TextView emptyText;
    /**
     * 点击布局
     */
    private LinearLayout emptyAllLayout;
    /**
     * 筛选类型下拉框
     */
    private MaterialSpinner typeSpinner ;
    /**
     * 第一次有接扫
     */
    private boolean firstScanPending = true;
    /**
     * 是否正在扫描
     */
    private boolean scanning = true;
    /**
     * 全选文件是 true 全选apk是true
     */
    private boolean selectAllLocal, selectAllApk;
    /**
     * Opened in initViews from the private config preferences file.
     */
    private SharedPreferences prefs;
    //dislog帮助类
    private IosAlertDialog dialogHelper;
    private PrivacyDialog adHelper;

    /**
     * Request code for the share chooser. When the chooser returns with this code,
     * onActivityResult deletes the temporary copy made for sharing.
     */
    private int shareRequestCode = 100;
    /**
     * Set to this activity at the start of initViews, before any scan, adapter or dialog code
     * reads it.
     */
    private Context context;
    /**
     * The order of these ids sets the spinner positions and so the searchType values: the first
     * label is mode 0 and the second is mode 1.
     */
    private static final int[] spinnerLabelIds = {
            R.string.weixin,
            R.string.quanpan,
    };
    /**
     * The loaded banner. onNativeExpressAdLoad stores the first ad of a load here, showBannerAd
     * displays it, and onDestroy destroys it if set.
     */
    private TTNativeExpressAd bannerAd; // 信息流广告对象

    /**
     * Looked up in initViews. showBannerAd replaces its children with the ad view, and the dislike
     * callback empties it.
     */
    private FrameLayout bannerContainer;

    /**
     * Ad code id, read from a string resource in initViews and passed to AdSlot on every load.
     */
    private String bannerAdId;
    /**
     * Ad click count restored from AppPrefs in initViews and reset to 0 there once a day has
     * passed. Message 5 loads a banner only while the count is at most 3.
     */
    private int adCount = 0;
    /**
     * The three ad callbacks are built anew by initAdCallbacks before each load. The interaction
     * and dislike ones are attached in showBannerAd, after an ad has arrived.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener bannerInteractionListener;
    private TTAdNative.NativeExpressAdListener bannerLoadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    /**
     * Gates the mode-1 full-storage scan in message 3. It is set again by onScanBegin of each
     * mode-1 scan and by pull-to-refresh in mode 1.
     */
    private boolean firstLoadPending = true;
    /**
     * Membership flag read from SPUtil in onCreate before setListeners runs. Both branches there
     * require it to be false before loading a banner.
     */
    public Boolean vipUser = false;

    /**
     * Parses the archive at apkFilePath without installing it and returns its application label.
     * Pointing sourceDir and publicSourceDir at the archive lets loadLabel read the label from the
     * archive's own resources. A file that fails to parse, or a label load that runs out of
     * memory, returns the literal text "null". That text is stored as the entry's name, shown in
     * the list, matched by name searches and compared when entries are matched across lists on
     * delete.
     */
    public static String getApkLabel(Context context, String apkFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;

            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;
            ApplicationInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES).applicationInfo;
            info.sourceDir = apkFilePath;
            info.publicSourceDir = apkFilePath;
            try {
                return String.valueOf(appInfo.loadLabel(pm));
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
            }
        }
        return "null";
    }

    //获取Apk图标
    public static Drawable getApkIcon(Context context, String apkFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;

            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;

            ApplicationInfo archiveAppInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES).applicationInfo;
            archiveAppInfo.sourceDir = apkFilePath;
            archiveAppInfo.publicSourceDir = apkFilePath;

            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
            }
        }
        return null;
    }

    /**
     * Treats time as seconds since the epoch and multiplies by 1000 for Date. For example, 60
     * becomes 60000 ms, one minute after the epoch, and is printed with the shared pattern in
     * local time. The string becomes the entry's update time, one of the three fields used to
     * match entries across both lists on delete.
     */
    public static String formatTime(long time) {
        String formattedTime = formatter.format(new Date(time * 1000L));
        Log.d("xxx-------->", "转换后时间: " + formattedTime);
        return formattedTime;
    }


    /**
     * Reveals the list area and starts the first scan. Both branches call searchFiles on
     * downloadDir for .1 files; searchFiles then picks the dialog and the follow-up scan from
     * searchType.
     */
    @Override
    public void onGranted(String... permission) {
        System.out.println("permissions = " + Arrays.toString(permission));
        System.out.println("注册权限成功,做某些处理");
        requestLayout.setVisibility(View.GONE);
        fileRecyclerView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.VISIBLE);
        Sink.consume(null);
        if (searchType == 0) {
            searchFiles(downloadDir, ".1");
        }
        if (searchType == 1) {
            searchFiles(downloadDir, ".1");
        }

    }

    /**
     * Keeps the list hidden and asks permissionHelper to show its denial dialog naming SD card
     * access.
     */
    @Override
    public void onDenied(String... permission) {
        Sink.consume(null);
        permissionHelper.showDeniedDialog("SD卡访问权限");
    }

    /**
     * shareApk分享
     */
    private Uri shareApk(String path) {
        // Copies the chosen file to a fixed name inside the app's external files area, because
        // FileProvider hands out only files under the paths configured for its authority.
        // getExternalFilesDir with this argument names a subdirectory, so the copy lands at
        // share_apk.apk/share_apk.apk under that area. Each share overwrites the previous copy.
        String filePath = getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk";
        // copyFile returns -1 on any exception. That case shows a short failure toast instead of
        // opening the chooser.
        int result = copyFile(path, filePath);
        if (result != -1) {
            File file = new File(getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
            // The content Uri is built on every version, but only the N-and-later branch uses it;
            // earlier versions share a plain file Uri of the same copy.
            Uri uri = FileProvider.getUriForFile(context, getString(R.string.file_provider_authority), file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // setType replaces the type and clears the data set by setDataAndType, so the file
                // reaches the target only through EXTRA_STREAM. The read-grant flag set above
                // stays on the intent.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                // The fixed request code sends the chooser's return to onActivityResult, which
                // removes the temporary copy.
                startActivityForResult(Intent.createChooser(intent, "分享到"), shareRequestCode);
            } else {
                Uri apkUri = Uri.fromFile(file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, apkUri);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "分享到"), shareRequestCode);
            }
        } else {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        // Always returns null. prepareShare, its only caller, uses it only for the copy and the
        // chooser it starts.
        return null;
    }


    /**
     * 拷贝文件
     *
     * @param oldPath 文件路径
     * @param newPath 拷贝封 文件路径
     */
    public int copyFile(String oldPath, String newPath) {
        // Streams the file in 8 KB chunks and returns 0 on success or -1 on any exception, such as
        // a missing source or an unwritable target. Both outcomes dismiss the LoadingDialogs
        // spinner, which is how the spinner shown by prepareShare closes.
        try {
            int byteread = 0; // 读取的字节数
            InputStream in = new FileInputStream(oldPath);
            OutputStream out = new FileOutputStream(newPath);
            byte[] buffer = new byte[8192];
            // The loop ends on the -1 end-of-stream value. With a non-empty buffer a file stream
            // returns at least one byte per call until then, so every byte read is written.
            while ((byteread = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteread);
            }
            in.close();
            out.close();
            LoadingDialogs.dismiss();
            return 0;
        } catch (Exception e) {
            LoadingDialogs.dismiss();
            return -1;
        }
    }

    /**
     * Shows the generating spinner, then posts the copy and share to scanHandler. Both therefore
     * run on the main thread after the current menu click returns; copyFile closes the spinner
     * whether the copy succeeds or fails.
     */
    private void prepareShare(final String path) {
        LoadingDialogs.show(this, "生成中");
        scanHandler.post(new Runnable() {
            @Override
            public void run() {
                shareApk(path);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadBannerAd() {
        // Requests one banner for the configured code id, with an accepted image size of 320 by 75
        // dp converted to pixels. initAdCallbacks runs before every load so bannerLoadListener is
        // not null when passed. Its success callback keeps the first ad and shows it.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerAdId)
                .setImageAcceptedSize(DisplayUtils.dpToPx(this, 320), DisplayUtils.dpToPx(this, 75))
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        initAdCallbacks();
        adNative.loadBannerExpressAd(adSlot, bannerLoadListener);
    }

    /**
     * Parses endDate as yyyy-MM-dd, which gives midnight at the start of that day in the device
     * time zone. It returns true once the current time is past that moment, so the end date itself
     * already counts as expired from its first minute.
     */
    public boolean isExpired(String endDate) {
        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date endDateParsed = null;
        try {
            endDateParsed = sdf.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nowDate.after(endDateParsed)) {
            return true;
        }
        return false;
    }

    /**
     * Ends the pull-to-refresh spinner only if it is running. It is called when a scan chain
     * finishes in message 2 or 4, and when the progress dialog is cancelled.
     */
    private void stopRefreshing() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Receives scan results and drives the two-step scan chain. Messages 1 and 3 carry the
     * filtered apk.1 results and start the second scan, messages 2 and 4 carry the .apk results
     * and rebuild the visible list, and message 5 loads a banner. The no-argument Handler binds to
     * the looper of the thread that creates the activity, the main thread, so every list and view
     * change here happens on that thread.
     */
    private Handler scanHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //Download 目录列表
                case 1:
                    // Keeps the apk.1 results from downloadDir and scans the same directory for
                    // .apk files. The merge waits for message 2, so scanResultsZero must still
                    // hold this scan's results when that message arrives.
                    scanResultsZero = (List<FileInfo>) msg.obj;
                    scanFiles(downloadDir, ".apk");
                    break;
                //WXDownload文件列表
                case 2:
                    // Appends both result lists to localFileList without clearing it first. The
                    // refresh and empty-view handlers clear localFileList before calling
                    // searchFiles, so a rescan there does not double the entries.
                    scanApkResults = (List<FileInfo>) msg.obj;
                    for (int i = 0; i < scanResultsZero.size(); i++) {
                        localFileList.add(scanResultsZero.get(i));
                    }
                    for (int i = 0; i < scanApkResults.size(); i++) {
                        localFileList.add(scanApkResults.get(i));
                    }
                    if (localFileList.isEmpty()) {
                        // 如果列表为空，显示空视图，隐藏列表
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                        fileRecyclerView.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.GONE);

                    } else {
                        // 如果列表不为空，显示列表，隐藏空视图
                        emptyLayout.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        fileRecyclerView.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        // The adapter is created once, bound to localFileList and to callbacks
                        // that set selectedPosition or toggle checked flags. Later scans only push
                        // the new list and the select-all flag through setNotify. The position a
                        // callback receives indexes filteredResults while a search is active, and
                        // otherwise the base list of the current mode.
                        if (fileAdapter == null) {
                            fileAdapter = new FileAdapter(context, localFileList, selectAllLocal);
                            fileRecyclerView.setAdapter(fileAdapter);
                            fileAdapter.setFileCallback(new FileAdapter.FileCallback() {
                                @Override
                                public void onItemClick(int position, ImageView showPopup) {
                                    selectedPosition = position;
                                    showPopupMenu(showPopup);
                                }

                                @Override
                                public void onUnchecked(int position) {
                                    // The filter counts as active only when filteredResults has
                                    // entries and the search box is non-empty. The same three-part
                                    // test chooses the list in every row action of this class.
                                    // With empty text the base list is used even though
                                    // filteredResults may still hold the last matches.
                                    if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                        if (searchType == 0) {
                                            filteredResults.get(position).setChecked(false);
                                        }
                                        if (searchType == 1) {
                                            filteredResults.get(position).setChecked(false);
                                        }
                                        fileAdapter.setDataNotify(filteredResults);
                                    } else {
                                        if (searchType == 0) {
                                            localFileList.get(position).setChecked(false);
                                            fileAdapter.setDataNotify(localFileList);
                                        }
                                        if (searchType == 1) {
                                            localApkList.get(position).setChecked(false);
                                            fileAdapter.setDataNotify(localApkList);
                                        }
                                    }
                                }

                                @Override
                                public void onChecked(int position) {
                                    if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                        if (searchType == 0) {
                                            filteredResults.get(position).setChecked(true);
                                        }
                                        if (searchType == 1) {
                                            filteredResults.get(position).setChecked(true);
                                        }
                                        fileAdapter.setDataNotify(filteredResults);
                                    } else {
                                        if (searchType == 0) {
                                            localFileList.get(position).setChecked(true);
                                            fileAdapter.setDataNotify(localFileList);
                                        }
                                        if (searchType == 1) {
                                            localApkList.get(position).setChecked(true);
                                            fileAdapter.setDataNotify(localApkList);
                                        }
                                    }
                                }
                            });
                        } else {
                            fileAdapter.setNotify(localFileList, selectAllLocal);
                        }
                    }
                    // Marks the first mode-0 scan as done, so picking mode 0 in the spinner no
                    // longer rescans. It then closes whichever indicator the scan opened: the
                    // refresh spinner, the loading spinner or the progress dialog.
                    firstScanPending = false;
                    stopRefreshing();
                    LoadingDialogs.dismiss();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    break;
                //Apk一级目录列表
                case 3:
                    // Mode 1 reuses scanResultsZero for the apk.1 results. The full-storage .apk
                    // scan starts only while firstLoadPending is set; otherwise no message 4
                    // follows this one.
                    scanResultsZero = (List<FileInfo>) msg.obj;
                    if (firstLoadPending) {
                        scanAndMerge(rootDir, ".apk");
                    }


                    break;
                //Apk2级目录列表
                case 4:
                    // Unlike message 2, this case clears localApkList itself, so a mode-1 rescan
                    // replaces the entries instead of appending. The apk.1 entries come first,
                    // then every .apk found under rootDir.
                    localApkList.clear();
                    scanResultsOne = (List<FileInfo>) msg.obj;
                    for (int i = 0; i < scanResultsZero.size(); i++) {
                        localApkList.add(scanResultsZero.get(i));
                    }
                    for (int i = 0; i < scanResultsOne.size(); i++) {
                        localApkList.add(scanResultsOne.get(i));
                    }
                    if (localApkList.isEmpty()) {
                        // 如果列表为空，显示空视图，隐藏列表
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                        fileRecyclerView.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.GONE);

                    } else {
                        // 如果列表不为空，显示列表，隐藏空视图
                        emptyLayout.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        fileRecyclerView.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        // When no adapter exists yet, the one created here is bound to the current
                        // mode's list with that mode's select-all flag. Mode 1 gets localApkList
                        // and selectAllApk; mode 0 gets localFileList and selectAllLocal.
                        if (fileAdapter == null) {
                            if (searchType == 0) {
                                fileAdapter = new FileAdapter(context, localFileList, selectAllLocal);
                                fileRecyclerView.setAdapter(fileAdapter);
                                fileAdapter.setFileCallback(new FileAdapter.FileCallback() {
                                    @Override
                                    public void onItemClick(int position, ImageView showPopup) {
                                        selectedPosition = position;
                                        showPopupMenu(showPopup);
                                    }

                                    @Override
                                    public void onUnchecked(int position) {
                                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                            if (searchType == 0) {
                                                filteredResults.get(position).setChecked(false);
                                            }
                                            if (searchType == 1) {
                                                filteredResults.get(position).setChecked(false);
                                            }
                                            fileAdapter.setDataNotify(filteredResults);
                                        } else {
                                            if (searchType == 0) {
                                                localFileList.get(position).setChecked(false);
                                                fileAdapter.setDataNotify(localFileList);
                                            }
                                            if (searchType == 1) {
                                                localApkList.get(position).setChecked(false);
                                                fileAdapter.setDataNotify(localApkList);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onChecked(int position) {
                                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                            if (searchType == 0) {
                                                filteredResults.get(position).setChecked(true);
                                            }
                                            if (searchType == 1) {
                                                filteredResults.get(position).setChecked(true);
                                            }
                                            fileAdapter.setDataNotify(filteredResults);
                                        } else {
                                            if (searchType == 0) {
                                                localFileList.get(position).setChecked(true);
                                                fileAdapter.setDataNotify(localFileList);
                                            }
                                            if (searchType == 1) {
                                                localApkList.get(position).setChecked(true);
                                                fileAdapter.setDataNotify(localApkList);
                                            }
                                        }
                                    }
                                });
                            }
                            if (searchType == 1) {
                                fileAdapter = new FileAdapter(context, localApkList, selectAllApk);
                                fileRecyclerView.setAdapter(fileAdapter);
                                fileAdapter.setFileCallback(new FileAdapter.FileCallback() {
                                    @Override
                                    public void onItemClick(int position, ImageView showPopup) {
                                        selectedPosition = position;

                                        showPopupMenu(showPopup);
                                    }

                                    @Override
                                    public void onUnchecked(int position) {
                                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                            if (searchType == 0) {
                                                filteredResults.get(position).setChecked(false);
                                            }
                                            if (searchType == 1) {
                                                filteredResults.get(position).setChecked(false);
                                            }
                                            fileAdapter.setDataNotify(filteredResults);
                                        } else {
                                            if (searchType == 0) {
                                                localFileList.get(position).setChecked(false);
                                            }
                                            if (searchType == 1) {
                                                localApkList.get(position).setChecked(false);
                                            }
                                            // Chooses the base list from searchType at the time of
                                            // the click, since the spinner can change the mode
                                            // after these callbacks were set.
                                            fileAdapter.setDataNotify(searchType == 0 ? localFileList : localApkList);

                                        }
                                    }

                                    @Override
                                    public void onChecked(int position) {
                                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                            if (searchType == 0) {
                                                filteredResults.get(position).setChecked(true);
                                            }
                                            if (searchType == 1) {
                                                filteredResults.get(position).setChecked(true);
                                            }
                                            fileAdapter.setDataNotify(filteredResults);
                                        } else {
                                            if (searchType == 0) {
                                                localFileList.get(position).setChecked(true);
                                            }
                                            if (searchType == 1) {
                                                localApkList.get(position).setChecked(true);
                                            }
                                            fileAdapter.setDataNotify(searchType == 0 ? localFileList : localApkList);
                                        }
                                    }
                                });
                            }
                        } else {
                            // With an adapter already in place, only the current mode's list is
                            // pushed. The other list stays updated in memory and is shown when the
                            // spinner switches to it.
                            if (searchType == 0) {
                                fileAdapter.setNotify(localFileList, selectAllLocal);
                            }
                            if (searchType == 1) {
                                fileAdapter.setNotify(localApkList, selectAllApk);
                            }

                        }
                    }
                    // Clears the flag the spinner listener checks, so picking mode 1 later shows
                    // the stored localApkList instead of starting another full scan.
                    scanning = false;
                    stopRefreshing();
                    LoadingDialogs.dismiss();
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    break;
                // Loads another banner only while the ad click count restored from preferences is
                // 3 or less.
                case 5:
                    if (adCount <= 3) {
                        loadBannerAd();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Attaches the interaction and dislike callbacks before taking the ad's view, then replaces
     * whatever the container held. It returns early when no ad has loaded yet, or when the ad has
     * no view or the container is missing.
     */
    private void showBannerAd() {
        if (bannerAd == null) return;
        bannerAd.setExpressInteractionListener(bannerInteractionListener);
        bannerAd.setDislikeCallback(this, dislikeCallback);
        View bannerView = bannerAd.getExpressAdView();
        if (bannerView == null || bannerContainer == null) return;
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView);
    }

    /**
     * 扫描进度条
     */
    private void showProgressDialog(String message) {
        // Used for mode-1 scans, which cover all of external storage. Back presses and outside
        // taps cannot close the dialog, so before the scan chain closes it in message 4, the
        // Cancel button is the only way out.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel closes the dialog, stops the shared FileScanner and ends the refresh
                // spinner. Lists already built stay as they were.
                progressDialog.dismiss();
                FileScanner.getInstance(ApkOneActivity.this).stop();
                stopRefreshing();
            }
        });
        progressDialog.show();
    }

    /**
     * Shows the empty layout and hides the list when the given list has no entries, and does the
     * reverse otherwise. The spinner listener calls it when switching to a list that was already
     * built.
     */
    private void updateEmptyView(List<FileInfo> fileInfoList) {
        if (fileInfoList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            fileRecyclerView.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            fileRecyclerView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the checked files from disk and removes them from the lists. While the select-all
     * checkbox is selected, only checked entries with fileType 0, the apk.1 files, are deleted and
     * checked .apk entries stay; otherwise every checked entry goes. Both lists can hold different
     * FileInfo objects for one file, so matches in the other list are found by equal name, path
     * and update time.
     */
    private void deleteSelectedFiles() {
        // In filter mode the checked flags of filteredResults decide what is deleted. The removals
        // are then mirrored into both base lists, so clearing the search or switching mode does
        // not bring deleted files back.
        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
            //过滤状态下删除
            List<FileInfo> filterDeletelList = new ArrayList<>();
            for (int i = 0; i < filteredResults.size(); i++) {
                if (filteredResults.get(i).isChecked()) {
                    if (selectAllCheckBox.isSelected()) {
                        if (filteredResults.get(i).getFileType() == 0) {
                            FileUtils2.deleteFile(filteredResults.get(i).getFilePath());
                            filterDeletelList.add(filteredResults.get(i));
                        }
                    } else {
                        FileUtils2.deleteFile(filteredResults.get(i).getFilePath());
                        filterDeletelList.add(filteredResults.get(i));
                    }
                }
            }
            filteredResults.removeAll(filterDeletelList);
            // Collects every base-list entry whose name, path and update time equal those of a
            // deleted entry, from both lists, before removing them all at once.
            List<FileInfo> sameFileList = new ArrayList<>();
            for (FileInfo deleted : filterDeletelList) {
                for (FileInfo info : localFileList) {
                    if (info.getName().equals(deleted.getName()) && info.getFilePath().equals(deleted.getFilePath()) && info.getUpdateTime().equals(deleted.getUpdateTime())) {
                        sameFileList.add(info);
                    }
                }
                for (FileInfo info : localApkList) {
                    if (info.getName().equals(deleted.getName()) && info.getFilePath().equals(deleted.getFilePath()) && info.getUpdateTime().equals(deleted.getUpdateTime())) {
                        sameFileList.add(info);
                    }
                }
            }
            localFileList.removeAll(sameFileList);
            localApkList.removeAll(sameFileList);
            if (fileAdapter != null) {
                fileAdapter.setDataNotify(filteredResults);
            }
        } else {
            if (searchType == 0) {
                // Entries to remove are collected in two lists and removed after the loop, because
                // removing inside the index loop would shift the positions still to be visited.
                List<FileInfo> wxDeleteList = new ArrayList<>();
                List<FileInfo> fileListDeleteList = new ArrayList<>();
                for (int i = 0; i < localFileList.size(); i++) {
                    if (localFileList.get(i).isChecked()) {
                        if (selectAllCheckBox.isSelected()) {
                            if (localFileList.get(i).getFileType() == 0) {
                                FileUtils2.deleteFile(localFileList.get(i).getFilePath());
                                wxDeleteList.add(localFileList.get(i));

                            }
                        } else {
                            FileUtils2.deleteFile(localFileList.get(i).getFilePath());
                            wxDeleteList.add(localFileList.get(i));

                        }
                        // The inner search runs only for an entry that was just deleted: either
                        // the checkbox is not selected, or the entry is an apk.1 file. Its matches
                        // in localApkList are queued for removal there too.
                        for (int j = 0; (!selectAllCheckBox.isSelected() || localFileList.get(i).getFileType() == 0) && j < localApkList.size(); j++) {
                            if (localApkList.get(j).getName().equals(localFileList.get(i).getName()) && localApkList.get(j).getFilePath().equals(localFileList.get(i).getFilePath()) && localApkList.get(j).getUpdateTime().equals(localFileList.get(i).getUpdateTime())) {
                                fileListDeleteList.add(localApkList.get(j));
                            }
                        }
                    }

                }
                localApkList.removeAll(fileListDeleteList);
                localFileList.removeAll(wxDeleteList);
                if (fileAdapter != null)
                    fileAdapter.setDataNotify(localFileList);

            }
            if (searchType == 1) {
                List<FileInfo> apkListDeleteList = new ArrayList<>();
                List<FileInfo> wxDeleteList = new ArrayList<>();
                // Mode 1 follows the same rules in the other direction: checked entries of
                // localApkList are deleted and their matches in localFileList are queued.
                for (int i = 0; i < localApkList.size(); i++) {
                    if (localApkList.get(i).isChecked()) {
                        if (selectAllCheckBox.isSelected()) {
                            if (localApkList.get(i).getFileType() == 0) {
                                FileUtils2.deleteFile(localApkList.get(i).getFilePath());
                                apkListDeleteList.add(localApkList.get(i));

                            }
                        } else {
                            FileUtils2.deleteFile(localApkList.get(i).getFilePath());
                            apkListDeleteList.add(localApkList.get(i));

                        }
                        // As in mode 0, matches are looked for only when this entry was actually
                        // deleted under the checkbox rule.
                        for (int j = 0; (!selectAllCheckBox.isSelected() || localApkList.get(i).getFileType() == 0) && j < localFileList.size(); j++) {
                            if (localFileList.get(j).getName().equals(localApkList.get(i).getName()) && localFileList.get(j).getFilePath().equals(localApkList.get(i).getFilePath()) && localFileList.get(j).getUpdateTime().equals(localApkList.get(i).getUpdateTime())) {
                                wxDeleteList.add(localFileList.get(j));
                            }
                        }
                    }
                }
                localApkList.removeAll(apkListDeleteList);
                if (wxDeleteList.size() > 0) {
                    localFileList.removeAll(wxDeleteList);
                }
                // Once mode 1 has no entries left, it leaves edit mode, resets the button label
                // and hides the bottom bar.
                if (localApkList.size() == 0) {
                    editMode = false;
                    editButton.setText("编辑");
                    fileRootLayout.setVisibility(View.GONE);
                }
                if (fileAdapter != null)
                    fileAdapter.setDataNotify(localApkList);
            }
        }
    }

    /**
     * Second step of a mode-1 scan. It scans path, rootDir in the only call, for fileType through
     * the shared scanner. Each result gets an icon, label, update time, size and fileType 1 for
     * .apk, and the whole list is posted as message 4. The scanner is one shared instance, so it
     * is cleared before the new type and path are set.
     */
    private void scanAndMerge(String path, String fileType) {
        FileScanner.getInstance(this).clear();
        FileScanner.getInstance(this).setType(fileType, path).start(new FileScanner.ScannerListener() {
            @Override
            public void onScanBegin() {
                Log.d("FileScanner", "onScanBegin: ");
            }

            @Override
            public void onScanEnd() {
                Log.d("FileScanner", "onScanEnd: ");
                ArrayList<FileInfo> list = FileScanner.getInstance(ApkOneActivity.this).getAllFiles();
                for (FileInfo file : list) {
                    Log.d("FileScanner", "fileScanner: " + file.getFilePath());
                    // Icon and label each parse the archive again, so this loop's cost grows with
                    // the number of files found, and it all runs before the message is posted.
                    file.setDrawable(getApkIcon(context, file.getFilePath()));
                    file.setName(getApkLabel(context, file.getFilePath()));
                    file.setUpdateTime(formatTime(file.getLastModifyTime()));
                    file.setSize(formatSize(file.getFileSize()));
                    // fileType tags where an entry came from: 0 for .1 scans and 1 for .apk scans.
                    // The select-all delete rule keeps tag 1 entries.
                    if (".1".equals(fileType)) {
                        file.setFileType(0);
                    }
                    if (".apk".equals(fileType)) {
                        file.setFileType(1);
                    }
                }
                Message message = new Message();
                message.what = 4;
                message.obj = list;
                scanHandler.sendMessage(message);
            }

            @Override
            public void onScanning(String directoryPath, int totalCount) {
                Log.d("FileScanner", "onScanning: " + totalCount);
            }

            @Override
            public void onScanningFiles(FileInfo fileInfo, int totalCount) {
                Log.d("FileScanner", "onScanningFiles: info=" + fileInfo.toString());
            }

        });
    }



    /**
     * First step of every scan. It shows the loading spinner in mode 0 or the cancel-only progress
     * dialog in mode 1, then scans path for fileType. It fills each result as scanAndMerge does,
     * keeps only paths ending in apk.1, and posts them as message 1 in mode 0 or message 3 in mode
     * 1. The handler then starts the .apk scan that completes the list.
     */
    private void searchFiles(String path, String fileType) {
        if (searchType == 0) {
            // startScan runs only for .1 scans, before the shared scanner is cleared and
            // configured. Every call to searchFiles in this class passes .1.
            if (".1".equals(fileType)) {
                FileScanner.getInstance(this).startScan();
            }
            LoadingDialogs.show(this, "搜索中");
        }
        if (searchType == 1) {
            if (".1".equals(fileType)) {
                FileScanner.getInstance(this).startScan();
            }
            showProgressDialog("全盘搜索中比较耗时耐心等待");
        }
        FileScanner.getInstance(this).clear();
        FileScanner.getInstance(this).setType(fileType, path).start(new FileScanner.ScannerListener() {
            @Override
            public void onScanBegin() {
                Log.d("FileScanner", "onScanBegin: ");
                // Each new mode-1 scan sets firstLoadPending again, so its message 3 goes on to
                // the full-storage scan.
                if (searchType == 1) {
                    firstLoadPending = true;
                }
            }

            @Override
            public void onScanEnd() {
                Log.d("FileScanner", "onScanEnd: ");
                ArrayList<FileInfo> list = FileScanner.getInstance(ApkOneActivity.this).getAllFiles();
                Long apkone_time = System.currentTimeMillis();
                for (FileInfo file : list) {
                    Log.d("FileScanner", "fileScanner: " + file.getFilePath());
                    file.setDrawable(getApkIcon(context, file.getFilePath()));
                    file.setName(getApkLabel(context, file.getFilePath()));
                    file.setUpdateTime(formatTime(file.getLastModifyTime()));
                    file.setSize(formatSize(file.getFileSize()));
                    if (".1".equals(fileType)) {
                        file.setFileType(0);
                    }
                    if (".apk".equals(fileType)) {
                        file.setFileType(1);
                    }
                }
                /**
                 * .1  wx文件地址
                 */
                List<FileInfo> targetedList = new ArrayList<>();
                // Only a .1 scan of exactly downloadDir yields entries. The last five characters
                // of each path must be apk.1, so a path ending in game.apk.1 is kept and one
                // ending in note.1 is dropped. Any other fileType or path posts an empty list.
                if (".1".equals(fileType)) {
                    for (int i = 0; i < list.size(); i++) {
                        String filetype = list.get(i).getFilePath();
                        String fm = filetype.substring(filetype.length() - 5, filetype.length());
                        if (fm.equals("apk.1") && path.equals(downloadDir)) {
                            targetedList.add(list.get(i));
                        }
                    }
                }

                Log.d("FileScanner", "apkone_time: " + (System.currentTimeMillis() - apkone_time));
                // The message number tells the handler which chain to continue: 1 leads to the
                // .apk scan of downloadDir and 3 to the scan of rootDir.
                if (searchType == 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = targetedList;
                    scanHandler.sendMessage(message);
                }
                if (searchType == 1) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = targetedList;
                    scanHandler.sendMessage(message);

                }
            }

            @Override
            public void onScanning(String directoryPath, int totalCount) {
                Log.d("FileScanner", "onScanning: " + totalCount);
            }

            @Override
            public void onScanningFiles(FileInfo fileInfo, int totalCount) {
                Log.d("FileScanner", "onScanningFiles: info=" + fileInfo.toString());
            }

        });
    }

    /**
     * Target of the toolbar back button, bound as a method reference in initViews.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Second step of a mode-0 scan. It scans path for fileType without the apk.1 filter, tags and
     * fills the results as scanAndMerge does, and posts the full list as message 2 for merging
     * with the apk.1 results.
     */
    private void scanFiles(String path, String fileType) {
        FileScanner.getInstance(this).clear();
        FileScanner.getInstance(this).setType(fileType, path).start(new FileScanner.ScannerListener() {
            @Override
            public void onScanBegin() {
                Log.d("FileScanner", "onScanBegin: ");
                if (searchType == 1) {
                    firstLoadPending = true;
                }
            }

            @Override
            public void onScanEnd() {
                Log.d("FileScanner", "onScanEnd: ");
                ArrayList<FileInfo> list = FileScanner.getInstance(ApkOneActivity.this).getAllFiles();
                for (FileInfo file : list) {
                    Log.d("FileScanner", "fileScanner: " + file.getFilePath());
                    file.setDrawable(getApkIcon(context, file.getFilePath()));
                    file.setName(getApkLabel(context, file.getFilePath()));
                    file.setUpdateTime(formatTime(file.getLastModifyTime()));
                    file.setSize(formatSize(file.getFileSize()));
                    if (".1".equals(fileType)) {
                        file.setFileType(0);
                    }
                    if (".apk".equals(fileType)) {
                        file.setFileType(1);
                    }
                }
                Message message = new Message();
                message.what = 2;
                message.obj = list;
                scanHandler.sendMessage(message);
            }

            @Override
            public void onScanning(String directoryPath, int totalCount) {
                Log.d("FileScanner", "onScanning: " + totalCount);
            }

            @Override
            public void onScanningFiles(FileInfo fileInfo, int totalCount) {
                Log.d("FileScanner", "onScanningFiles: info=" + fileInfo.toString());
            }

        });
    }

    /**
     * Binds views and restores persisted state. It must run before setListeners and before any
     * scan, because it creates the five lists the handler fills and looks up the views that
     * setListeners and the handler use.
     */
    @SuppressLint("WrongConstant")
    private void initViews() {
        context = this;
        bannerAdId=getResources().getString(R.string.banner_apk_page_media_id);
        bannerContainer = findViewById(R.id.banner_container);
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        prefs.edit();
        context.getPackageName();
        context.getContentResolver();

        // The handler appends to these lists and reads them, so they must exist before the first
        // scan message arrives.
        localFileList = new ArrayList<>();
        localApkList = new ArrayList<>();
        scanResultsZero = new ArrayList<>();
        scanApkResults = new ArrayList<>();
        scanResultsOne = new ArrayList<>();
        /**
         * 全选状态
         */
        selectAllCheckBox = findViewById(R.id.checkbox);
        // Each mode stores its own select-all flag. The checkbox starts from the mode-0 value, and
        // selected and checked are set together because other code reads one or the other.
        selectAllLocal = AppPrefs.getInstance(context).isWxChecked();
        selectAllApk = AppPrefs.getInstance(context).isAllChecked();
        selectAllCheckBox.setSelected(selectAllLocal);
        selectAllCheckBox.setChecked(selectAllLocal);
        /**
         * 底部tools
         */
        fileRootLayout = findViewById(R.id.ll_file_root);
        selectAllButton = findViewById(R.id.tv_file_select_all);
        deleteButton = findViewById(R.id.tv_file_delete);
        editButton = findViewById(R.id.tv_edit);
        useButton = findViewById(R.id.tv_use);
        swipeRefresh = findViewById(R.id.sw_re);
        swipeRefresh.setProgressViewOffset(true, 40, 120);

        SwipeRefreshStyler.style(swipeRefresh);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        emptyAllLayout = findViewById(R.id.ll_empty_all);
        typeSpinner = (MaterialSpinner) findViewById(R.id.spinner);
        // Labels are resolved in spinnerLabelIds order, so spinner position 0 is mode 0 and
        // position 1 is mode 1.
        typeSpinner.setItems(getLabels(spinnerLabelIds));
        typeSpinner.setArrowColor(Color.parseColor("#6C6C6C"));
        typeSpinner.setTextColor(Color.parseColor("#6C6C6C"));
        searchInput = findViewById(R.id.search);
        typeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            // Switching mode drops any search, leaves edit mode and hides the bottom bar. It
            // rescans only if that mode has not finished its first scan. It then restores the
            // mode's select-all flag and rebinds the one shared adapter to that mode's list,
            // together with the edit state.
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                filteredResults.clear();
                searchInput.setText("");
                searchType = position;
                editMode = false;
                editButton.setText("编辑");
                fileRootLayout.setVisibility(View.GONE);
                if (searchType == 0) {
                    if (firstScanPending) {
                        searchFiles(downloadDir, ".1");
                    }
                    selectAllLocal=AppPrefs.getInstance(context).isWxChecked();
                    selectAllCheckBox.setSelected(selectAllLocal);
                    selectAllCheckBox.setChecked(selectAllLocal);
                    if (fileAdapter != null) {
                        updateEmptyView(localFileList);
                        fileAdapter.setNotify(localFileList, selectAllLocal, editMode);

                    }
                }
                if (searchType == 1) {
                    // scanning starts true and message 4 clears it, so mode 1 rescans on selection
                    // only until its first full scan completes.
                    if (scanning) {
                        searchFiles(downloadDir, ".1");
                    }
                    selectAllApk=AppPrefs.getInstance(context).isAllChecked();
                    selectAllCheckBox.setSelected(selectAllApk);
                    selectAllCheckBox.setChecked(selectAllApk);
                    if (fileAdapter != null) {
                        updateEmptyView(localApkList);
                        fileAdapter.setNotify(localApkList, selectAllApk, editMode);
                    }

                }


            }
        });
        context.getPackageManager();

        // The launching intent can preset the mode; without the extra it is 0. The spinner
        // listener is not called here, so the checkbox keeps the mode-0 flag set above.
        searchType = getIntent().getIntExtra("searchType", 0);
        permissionHelper = new PermissionHelper(this);
        LinearLayout permissionLayout = findViewById(R.id.ll_requestPermission);
        requestLayout = findViewById(R.id.ll_requestLayout);
        requestLayout.setVisibility(View.GONE);
        sortImage = findViewById(R.id.iv_paixu);
        editButton = findViewById(R.id.tv_edit);
        if (editMode) {
            editButton.setText(getResources().getString(R.string.done));
        } else {
            editButton.setText(getResources().getString(R.string.edit));
        }
        fileRecyclerView = findViewById(R.id.reFileView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        fileRecyclerView.setLayoutManager(layoutManager);
        // The click count resets once more than a day has passed since the stored time.
        // 60*60*24*1000 is 86,400,000 ms, so a stored time 25 hours ago gives 90,000,000 ms and
        // resets the count to 0, while 23 hours gives 82,800,000 ms and keeps it.
        adCount = AppPrefs.getInstance(context).getClickCount();
        long adcloseTime = System.currentTimeMillis() - AppPrefs.getInstance(context).getSystemTime();
        if (adcloseTime > 60 * 60 * 24 * 1000) {
            adCount = 0;
            AppPrefs.getInstance(context).setClickCount(adCount);
        }
        findViewById(R.id.ivBackPress).setOnClickListener(this::onBackClicked);
        TextView toolbarTitle = findViewById(R.id.tvToolbarTitle);
        toolbarTitle.setText("Apk.1");
    }

    /**
     * Decides on the banner from the channel and vipUser, which onCreate sets first. It then wires
     * the buttons, the search box, pull-to-refresh and the select-all checkbox.
     */
    private void setListeners() {
        String channel = getChannel(context);
        // For one fixed channel name, the banner loads only after a fixed end date has passed and
        // only for non-members. Every other channel loads it at once for non-members.
        if (channel.equals("huawei")) {
            if (isExpired("2024-09-10") && !vipUser) {
                loadBannerAd();
            }
        } else {
            if (!vipUser) {
                loadBannerAd();
            }
        }
        sortImage.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
        emptyAllLayout.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不做任何处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不做任何处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // filterByName fills and returns the shared filteredResults, so the adapter is
                // shown that very object. Empty text matches every name, yet the row actions then
                // fall back to the base list because they require non-empty text.
                List<FileInfo> filteredList = null;
                if (searchType == 0) {
                    filteredList = filterByName(localFileList, s);
                }
                if (searchType == 1) {
                    filteredList = filterByName(localApkList, s);
                }
                if (filteredList != null) {
                    if (fileAdapter != null) {
                        fileAdapter.setDataNotify(filteredList);
                    }
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rescan is posted to scanHandler 100 ms later. Mode 0 clears localFileList
                // first because message 2 appends to it. Mode 1 sets firstLoadPending so message 3
                // continues to the full-storage scan, and message 4 clears localApkList itself.
                scanHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (searchType == 0) {
                            localFileList.clear();
                            searchFiles(downloadDir, ".1");

                        }
                        if (searchType == 1) {
                            firstLoadPending = true;
                            searchFiles(downloadDir, ".1");


                        }

                    }
                }, 100);
            }
        });
        selectAllCheckBox.setOnClickListener(v -> {
            // The checkbox's selected state is toggled by hand and copied into checked.
            // deleteSelectedFiles reads the selected state to decide whether only apk.1 files are
            // deleted.
            if (selectAllCheckBox.isSelected()) {
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setSelected(false);
            } else {
                selectAllCheckBox.setChecked(true);
                selectAllCheckBox.setSelected(true);
            }
            // Pushes the new flag to the adapter with filteredResults while a search is active,
            // and otherwise with the mode's base list. It is saved under the mode's own preference
            // key so it survives a restart.
            if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                if (searchType == 0) {
                    selectAllLocal = selectAllCheckBox.isSelected();
                    if (fileAdapter != null) {
                        fileAdapter.setNotify(filteredResults, selectAllCheckBox.isSelected());
                    }
                    AppPrefs.getInstance(context).setWxChecked(selectAllCheckBox.isSelected());
                } else {
                    selectAllApk = selectAllCheckBox.isChecked();
                    if (fileAdapter != null) {
                        fileAdapter.setNotify(filteredResults, selectAllCheckBox.isSelected());
                    }
                    AppPrefs.getInstance(context).setAllChecked(selectAllCheckBox.isSelected());

                }
            } else {
                if (searchType == 0) {
                    selectAllLocal = selectAllCheckBox.isSelected();
                    if (fileAdapter != null) {
                        fileAdapter.setNotify(localFileList, selectAllCheckBox.isSelected());
                    }
                    AppPrefs.getInstance(context).setWxChecked(selectAllCheckBox.isSelected());
                } else {
                    selectAllApk = selectAllCheckBox.isChecked();
                    if (fileAdapter != null) {
                        fileAdapter.setNotify(localApkList, selectAllCheckBox.isSelected());
                    }
                    AppPrefs.getInstance(context).setAllChecked(selectAllCheckBox.isSelected());

                }
            }

        });

    }

    /**
     * Resolves each string id in order, so the returned array lines up index by index with the
     * ids.
     */
    private String[] getLabels(int[] labelIds) {
        String[] labels = new String[labelIds.length];
        for (int i = 0; i < labelIds.length; i++) {
            labels[i] = getString(labelIds[i]);
        }
        return labels;
    }


    /**
     * Formats a byte count with integer division by 1024 for each unit. Bytes and KB are
     * truncated, so 1536 gives 1KB. From MB on, two decimals are kept: 1572864 bytes gives
     * 1572864*100/1024/1024 = 150, printed as 1.50MB, and a remainder under 10 gets a leading
     * zero, as in 1.05MB. The GB branch starts from the already truncated MB count, so 1536 MB
     * gives 150 and prints 1.50GB.
     */
    public String formatSize(long size) {
        long bytes = size;
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            size = bytes * 100 / 1024 / 1024;
            return String.valueOf((size / 100)) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "MB";
        } else {
            size = size * 100 / 1024;
            return String.valueOf((size / 100)) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
        }
    }

    /**
     * Returns the distribution channel the Umeng analytics configuration holds for this app.
     * setListeners compares it with a fixed name to decide on the banner.
     */
    public String getChannel(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view acts as a retry. Mode 0 clears localFileList first because message 2
            // appends; mode 1 rescans directly, since message 4 clears its own list.
            case R.id.ll_empty_all:
                if (searchType == 0) {
                    localFileList.clear();
                    searchFiles(downloadDir, ".1");

                }
                if (searchType == 1) {
                    searchFiles(downloadDir, ".1");

                }
                break;
            case R.id.tv_use:
                // Opens a new instance of this same screen on top of the current one.
                startActivity(new Intent(context, ApkOneActivity.class));


                break;
            // Toggles edit mode and the bottom bar. Pull-to-refresh is disabled while editing, so
            // a rescan cannot start while entries are being checked. The adapter receives the new
            // edit state.
            case R.id.tv_edit:
                if (editMode) {
                    editMode = false;
                    swipeRefresh.setEnabled(true);
                    editButton.setText(R.string.edit);
                    fileRootLayout.setVisibility(View.GONE);
                } else {
                    editMode = true;
                    swipeRefresh.setEnabled(false);
                    editButton.setText(R.string.done);
                    fileRootLayout.setVisibility(View.VISIBLE);
                }
                if (fileAdapter != null)
                    fileAdapter.setEdit(editMode);
                break;
            case R.id.tv_file_select_all:
                // Each press flips selectAllMode, relabels the button, and sets every entry of the
                // visible list to checked or unchecked. The visible list is filteredResults during
                // a search, otherwise the mode's base list.
                if (selectAllMode) {
                    selectAllMode = false;
                    selectAllButton.setText(getResources().getString(R.string.select_all));
                    if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                        for (int i = 0; i < filteredResults.size(); i++) {
                            filteredResults.get(i).setChecked(false);
                        }
                        if (fileAdapter != null) {
                            fileAdapter.setDataNotify(filteredResults);
                        }

                    } else {
                        if (searchType == 0) {
                            if (localFileList != null) {
                                for (int i = 0; i < localFileList.size(); i++) {
                                    localFileList.get(i).setChecked(false);
                                }
                            }
                        }
                        if (searchType == 1) {
                            if (localApkList != null) {
                                for (int i = 0; i < localApkList.size(); i++) {
                                    localApkList.get(i).setChecked(false);
                                }
                            }
                        }

                    }
                } else {
                    selectAllMode = true;
                    selectAllButton.setText(getResources().getString(R.string.cancel));
                    if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                        for (int i = 0; i < filteredResults.size(); i++) {
                            filteredResults.get(i).setChecked(true);
                        }
                        if (fileAdapter != null) {
                            fileAdapter.setDataNotify(filteredResults);
                        }

                    } else {
                        if (searchType == 0) {
                            if (localFileList != null) {
                                for (int i = 0; i < localFileList.size(); i++) {
                                    localFileList.get(i).setChecked(true);
                                }
                            }
                        }
                        if (searchType == 1) {
                            if (localApkList != null) {
                                for (int i = 0; i < localApkList.size(); i++) {
                                    localApkList.get(i).setChecked(true);
                                }
                            }
                        }

                    }
                }
                // Pushes the list whose checked flags just changed, using the same choice between
                // filteredResults and the mode's base list.
                if (fileAdapter != null) {
                    if (searchType == 0) {
                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                            fileAdapter.setDataNotify(filteredResults);
                        } else {
                            fileAdapter.setDataNotify(localFileList);
                        }
                    }
                    if (searchType == 1) {
                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                            fileAdapter.setDataNotify(filteredResults);
                        } else {
                            fileAdapter.setDataNotify(localApkList);
                        }
                    }

                }
                break;
            case R.id.tv_file_delete:
                // The dialog helper is reused once created. The cancel button clears it, so the
                // next delete fetches a new instance; confirming runs deleteSelectedFiles.
                if (dialogHelper == null) {
                    dialogHelper = IosAlertDialog.getInstance(this);
                }
                dialogHelper.builder()
                        .setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.sure_delete))
                        .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSelectedFiles();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogHelper = null;
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Finishes the screen on every resume when the running package name differs from the fixed
     * application id.
     */
    @Override
    public void onResume() {
        super.onResume();
        final String packageName = getPackageName();
        if (!"cn.wellevio.com.wxapk".equals(packageName)) {
            finish();
        }
    }


    /**
     * 通过名称
     */
    private List<FileInfo> filterByName(List<FileInfo> list, CharSequence constraint) {
        // Pattern.quote makes the typed text literal, and CASE_INSENSITIVE with find gives a
        // substring match. So APK+ matches a name containing apk+ in any case, and the plus sign
        // keeps no regex meaning. The shared filteredResults is cleared and refilled, so the
        // returned list is that field and any earlier reference to it changes as well.
        Pattern pattern = Pattern.compile(Pattern.quote(constraint + ""), Pattern.CASE_INSENSITIVE);
        filteredResults.clear();
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher = pattern.matcher(list.get(i).getName());
            if (matcher.find()) {
                filteredResults.add(list.get(i));
            }
        }
        return filteredResults;
    }

    //显示操作菜单
    private void showPopupMenu(View anchorView) {
        // Builds a new menu view for each row tap. The focusable window with a background drawable
        // closes on outside taps, and the computed position is shifted 20 pixels left before
        // showing.
        View v = createPopupView();
        popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = PopupPositioner.computePopupPosition(anchorView, v);
        location[0] -= 20;
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * Every menu item reads selectedPosition, set by the row tap. It indexes filteredResults while
     * a search is active, otherwise the current mode's base list. Item 1 opens InstallerActivity,
     * item 2 shares, item 3 deletes one file after confirmation, and item 4 shows the file path.
     */
    private View createPopupView() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);
        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filePath = "";
                switch (v.getId()) {
                    case R.id.menu_item1:
                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                            filePath = filteredResults.get(selectedPosition).getFilePath();
                        } else {
                            if (searchType == 0) {
                                filePath = localFileList.get(selectedPosition).getFilePath();
                            }
                            if (searchType == 1) {
                                filePath = localApkList.get(selectedPosition).getFilePath();
                            }
                        }
                        try {
                            // The installer screen receives a plain file Uri and a type extra of
                            // 1. An exception from startActivity is logged, and the popup still
                            // closes at the end of the handler.
                            Intent install = new Intent(context, InstallerActivity.class);
                            install.putExtra("type", 1);
                            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setData(Uri.fromFile(new File(filePath)));
                            startActivity(install);
                        } catch (Exception e) {
                            Log.e("apkmessgae", e.getMessage());
                        }
                        break;
                    case R.id.menu_item2:
                        // The share item closes and drops the popup before starting the copy, so
                        // the closing check at the end finds null.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                            filePath = filteredResults.get(selectedPosition).getFilePath();
                        } else {
                            if (searchType == 0) {
                                filePath = localFileList.get(selectedPosition).getFilePath();
                            }
                            if (searchType == 1) {
                                filePath = localApkList.get(selectedPosition).getFilePath();
                            }
                        }
                        prepareShare(filePath);
                        break;
                    case R.id.menu_item3:
                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                            filePath = filteredResults.get(selectedPosition).getFilePath();
                        } else {
                            if (searchType == 0) {
                                filePath = localFileList.get(selectedPosition).getFilePath();
                            }
                            if (searchType == 1) {
                                filePath = localApkList.get(selectedPosition).getFilePath();
                            }
                        }
                        // Effectively final copy of filePath, so the confirmation listener below
                        // can use it.
                        String targetPath = filePath;
                        if (dialogHelper == null) {
                            dialogHelper = IosAlertDialog.getInstance(ApkOneActivity.this);
                        }
                        dialogHelper.builder()
                                .setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.sure_delete))
                                .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除文件
                                        FileUtils2.deleteFile(targetPath);
                                        // The file on disk is deleted first, then the entry leaves
                                        // the lists. In filter mode the entry is looked up again
                                        // at selectedPosition in filteredResults and removed
                                        // there. Its matches by name, path and update time then
                                        // leave both base lists.
                                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                                            //过滤状态下删除
                                            FileInfo deletedInfo = filteredResults.get(selectedPosition);
                                            filteredResults.remove(deletedInfo);
                                            List<FileInfo> deletelList = new ArrayList<>();
                                            List<FileInfo> apkdeletelList = new ArrayList<>();
                                            for (int j = 0; j < localFileList.size(); j++) {
                                                if (localFileList.get(j).getName().equals(deletedInfo.getName()) && localFileList.get(j).getFilePath().equals(deletedInfo.getFilePath()) && localFileList.get(j).getUpdateTime().equals(deletedInfo.getUpdateTime())) {
                                                    deletelList.add(localFileList.get(j));
                                                }
                                            }
                                            for (int k = 0; k < localApkList.size(); k++) {
                                                if (localApkList.get(k).getName().equals(deletedInfo.getName()) && localApkList.get(k).getFilePath().equals(deletedInfo.getFilePath()) && localApkList.get(k).getUpdateTime().equals(deletedInfo.getUpdateTime())) {
                                                    apkdeletelList.add(localApkList.get(k));
                                                }

                                            }
                                            localFileList.removeAll(deletelList);
                                            localApkList.removeAll(apkdeletelList);
                                            if (fileAdapter != null) {
                                                fileAdapter.setDataNotify(filteredResults);
                                            }
                                        } else {
                                            if (searchType == 0) {
                                                // Matches in localApkList are collected from the
                                                // selected mode-0 entry before that entry is
                                                // removed, because removing it would shift the entry
                                                // that selectedPosition points to.
                                                List<FileInfo> deletelList = new ArrayList<>();
                                                for (int k = 0; k < localApkList.size(); k++) {
                                                    if (localApkList.get(k).getName().equals(localFileList.get(selectedPosition).getName()) && localApkList.get(k).getFilePath().equals(localFileList.get(selectedPosition).getFilePath()) && localApkList.get(k).getUpdateTime().equals(localFileList.get(selectedPosition).getUpdateTime())) {
                                                        deletelList.add(localApkList.get(k));
                                                    }

                                                }

                                                localFileList.remove(localFileList.get(selectedPosition));
                                                localApkList.removeAll(deletelList);
                                                if (fileAdapter != null) {
                                                    fileAdapter.setDataNotify(localFileList);
                                                }

                                            }
                                            if (searchType == 1) {
                                                // Mode 1 mirrors this: matches in localFileList are
                                                // collected from the selected entry of localApkList
                                                // before it is removed.
                                                List<FileInfo> deletelList = new ArrayList<>();
                                                //微信下载
                                                for (int k = 0; k < localFileList.size(); k++) {
                                                    if (localFileList.get(k).getName().equals(localApkList.get(selectedPosition).getName()) && localFileList.get(k).getFilePath().equals(localApkList.get(selectedPosition).getFilePath()) && localFileList.get(k).getUpdateTime().equals(localApkList.get(selectedPosition).getUpdateTime())) {
                                                        deletelList.add(localFileList.get(k));
                                                    }

                                                }
                                                localApkList.remove(localApkList.get(selectedPosition));
                                                localFileList.removeAll(deletelList);
                                                if (fileAdapter != null) {
                                                    fileAdapter.setDataNotify(localApkList);
                                                }
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogHelper = null;
                                    }
                                })
                                .show();
                        break;
                    case R.id.menu_item4:
                        if (filteredResults != null && filteredResults.size() > 0 && !searchInput.getText().toString().isEmpty()) {
                            filePath = filteredResults.get(selectedPosition).getFilePath();
                        } else {
                            if (searchType == 0) {
                                filePath = localFileList.get(selectedPosition).getFilePath();
                            }
                            if (searchType == 1) {
                                filePath = localApkList.get(selectedPosition).getFilePath();
                            }
                        }
                        if (dialogHelper == null) {
                            dialogHelper = IosAlertDialog.getInstance(ApkOneActivity.this);
                        }
                        // Shows the full path of the selected file. The confirm button only closes
                        // the dialog; cancel also clears the shared helper.
                        dialogHelper.builder()
                                .setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.path) + filePath)
                                .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogHelper = null;
                                    }
                                })
                                .show();
                        break;
                }
                // Closes the popup after any item. The share item has already closed it and set it
                // to null.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };

        popupView.findViewById(R.id.menu_item1).setOnClickListener(onItemClickListener);
        popupView.findViewById(R.id.menu_item2).setOnClickListener(onItemClickListener);
        popupView.findViewById(R.id.menu_item3).setOnClickListener(onItemClickListener);
        popupView.findViewById(R.id.menu_item4).setOnClickListener(onItemClickListener);

        return popupView;
    }

    /**
     * Deletes the temporary share copy as soon as the chooser returns with the share request code,
     * whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == shareRequestCode) {
            String filePath = getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk";
            FileUtils2.deleteFile(filePath);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_one);

        Uri.parse(downloadDir);
        // vipUser is set before initViews and setListeners, because setListeners decides on the
        // banner from it.
        vipUser = SPUtil.getInstance(this).isMemberShip();
        initViews();
        setListeners();
        // Scans at once with the storage access already held; otherwise asks for it, and the
        // answer reaches onGranted or onDenied through permissionHelper (request 22123).
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionHelper.permissions.addAll(Arrays.asList(storage));
        if (PermissionManager.getInstance().hasPermissions(this, storage)) {
            onGranted(storage);
        } else {
            requestPermissions(storage, 22123);
        }
    }

    /**
     * Drops pending scan messages and posted share runnables so none reach the views of a
     * destroyed screen. It also clears the shared dialog instances and destroys the banner if one
     * was loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        permissionHelper.dismissDialogs();
        scanHandler.removeCallbacksAndMessages(null);
        IosAlertDialog.clearInstance(dialogHelper);
        PrivacyDialog.clearInstance(adHelper);
        Sink.consume(null);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Forwards the result to permissionHelper with this activity as the callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, this, grantResults);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 初始化广告参数
     */
    private void initAdCallbacks() {
        // Creates the three ad callbacks again on each load; loadBannerAd passes the load
        // listener, and showBannerAd attaches the other two.
        bannerLoadListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list only logs. Otherwise the first ad is stored in bannerAd
                // and shown at once.
                if (ads == null || ads.size() <= 0) {
                    Log.d("TMe_Demo", "banner load success, but list is null");
                    return;
                }
                Log.d("TMe_Demo", "banner load success");
                //获取广告对象，展示广告
                bannerAd = ads.get(0);
                showBannerAd();
            }
        };

        bannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("TMe_Demo", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("TMe_Demo", "banner showed");
            }

            @Override
            public void onRenderFail(View view, String msg, int errCode) {
                Log.d("TMe_Demo", "banner renderFail, errCode" + errCode + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TMe_Demo", "banner render success");
            }
        };


        dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("TMe_Demo", "banner closed");
                // Closing through the dislike menu empties the container but leaves bannerAd set,
                // so onDestroy still destroys it.
                if (bannerAd == null || bannerContainer == null) return;
                bannerContainer.removeAllViews();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {

            }
        };
    }

}
