/*
 * Lists installed apps in an expandable list split into a user group and a system group, filters
 * them by label as the user types, and holds the file helpers that the per-app actions use.
 * onCreate finds the views and builds the adapter around mGroupItems with an ItemActionListener.
 * It then starts AppLoader and adds the search watcher, which may also load a banner ad. Loaded
 * apps are grouped on the main thread after a short delay. ItemActionListener writes
 * mGroupPosition and mChildPosition before it starts an uninstall, and onActivityResult reads them
 * to drop the removed app, while the extract and share tasks call CopySdcardFile, getBytes,
 * saveFile and shareInstaller.
 */
package cn.wellevio.com.wxapk.activity;

import applist.AppListAdapter;

import applist.AppLoader;

import model.AppGroupItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.view.AnimatedExpandableListView;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.AnalyticsConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import app.helper.ToastUtils;

import dialog.IosAlertDialog;

import androidutil.LoadingDialogs;
import androidutil.DisplayUtils;
import app.helper.BatteryUtil;

public class AppManagerActivity extends BaseActivity {
    /**
     * Created in initAdapter, and it must exist before the grouping posted by loadData runs, since
     * that calls notifyDataSetChanged on it.
     */
    public AppListAdapter mAdapter;
    /**
     * Written by ItemActionListener just before an uninstall starts with request code 1;
     * onActivityResult uses it and mGroupPosition to find the removed app.
     */
    public int mChildPosition;
    public int mGroupPosition;
    /**
     * Full grouped list: index 0 is the user group and index 1 the system group once loadData has
     * run. It is handed to the adapter at construction and filled afterwards.
     */
    public List<AppGroupItem> mGroupItems = new ArrayList<>();
    /**
     * Bound to the main looper, so the grouping runnable posted here runs on the UI thread
     * whatever thread AppLoader calls back on.
     */
    public Handler mHandlerLocal = new Handler(Looper.getMainLooper());
    public AnimatedExpandableListView mRecyclerView;
    /**
     * Cleared and refilled by every fuzzyQuery call, and empty until the first search edit;
     * onActivityResult uses that emptiness to pick which list the stored positions index.
     */
    public List<AppGroupItem> mSearchResult = new ArrayList<>();
    public Toolbar mTopToolbar;
    public int mPositionUninstall;
    /**
     * Kept so that onDestroy can cancel a grouping that has not run yet.
     */
    public Runnable runnableLocal;
    /**
     * Set to this activity in onCreate, like mContext; fuzzyQuery and loadData rely on it, so it
     * must be assigned before initAdapter and loadData run.
     */
    public Context context;
    /**
     * Request code for the app-details settings page that is opened when only this app is visible;
     * onActivityResult then re-checks the permission.
     */
    private final int REQUEST_APP_DETAILS_SETTINGS = 400;
    private Context mContext;
    private EditText mSearchEditText;
    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mBannerAd;
    /**
     * Ad slot code id read from resources in onCreate, before initData can call loadBannerAd.
     */
    public String mMediaId;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private IosAlertDialog iosAlertDialog;
    /**
     * Read from SPUtil in onCreate; while it is true, initData never loads a banner.
     */
    private Boolean isMember = false;

    /**
     * Copies the APK at apkPath into this app's external files area and opens a share chooser for it.
     * Always returns null; success or failure is only shown to the user.
     */
    private Uri CobyFile(String apkPath) {
        // The copy goes to a fixed file inside a directory also named share_apk.apk under the
        // app's external files, so each share overwrites the previous copy; CopySdcardFile reports
        // any exception as -1.
        if (CopySdcardFile(apkPath, getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk") != -1) {
            File file = new File(getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The flag lets the receiving app read the content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", contentUri);
                intent.setType("*/*");
                startActivity(Intent.createChooser(intent, "分享到"));
            } else {
                // Before N a plain file Uri may be passed to other apps, so no provider is needed.
                Uri fileUri = Uri.fromFile(file);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                shareIntent.setType("*/*");
                startActivity(Intent.createChooser(shareIntent, "分享到"));
            }
        } else {
            // Shown from the main thread, since this runs on the copy's worker thread.
            runOnUiThread(() -> Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show());
        }
        return null;
    }

    /**
     * Builds, for each group, a copy holding only the apps whose label contains query, ignoring
     * ASCII case (flag 2 is Pattern.CASE_INSENSITIVE). Pattern.quote makes characters such as '.'
     * or '+' literal. Every group is kept even when none of its apps match, and name, count and
     * type are copied from the source group. An empty query matches every label, so after any edit
     * mSearchResult holds all groups. Example: "ca" keeps "Camera" and "Calculator" but not
     * "Maps".
     */
    private List<AppGroupItem> fuzzyQuery(List<AppGroupItem> list, CharSequence query) {
        Pattern pattern = Pattern.compile(Pattern.quote("" + query), 2);
        mSearchResult.clear();
        for (int i = 0; i < list.size(); i++) {
            List<ApplicationInfo> matchedApps = new ArrayList<>();
            for (int j = 0; j < list.get(i).getApps().size(); j++) {
                // find() matches anywhere in the label, not only at its start, and the label is
                // loaded through the package manager on every call.
                if (pattern.matcher(list.get(i).getApps().get(j).loadLabel(context.getPackageManager())).find()) {
                    matchedApps.add(list.get(i).getApps().get(j));
                }
            }
            AppGroupItem appGroupItem = new AppGroupItem();
            appGroupItem.setApps(matchedApps);
            appGroupItem.setName(list.get(i).getName());
            appGroupItem.setCount(list.get(i).getCount());
            appGroupItem.setType(list.get(i).getType());
            mSearchResult.add(appGroupItem);
        }
        return mSearchResult;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks; ExtractApkTask uses it to load an APK
     * before saveFile writes it out. On an IOException, including a missing file, the trace is
     * printed and the bytes read so far are returned, which is an empty array when opening fails.
     */
    final byte[] getBytes(String filePath) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(new File(filePath))) {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Needs mRecyclerView and context from onCreate; the listener receives this activity so that
     * the item actions can reach the position fields and the file helpers.
     */
    private void initAdapter() {
        AppListAdapter appListAdapter = new AppListAdapter(context, mGroupItems, new ItemActionListener(this));
        this.mAdapter = appListAdapter;
        this.mRecyclerView.setAdapter(appListAdapter);
    }

    private void initData() {
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            // Runs after each edit. The adapter gets the filtered copy, while mGroupItems itself
            // is never changed by searching.
            public void afterTextChanged(Editable editable) {
                List<AppGroupItem> result = AppManagerActivity.this.fuzzyQuery(AppManagerActivity.this.mGroupItems, editable);
                if (result != null && AppManagerActivity.this.mAdapter != null) {
                    AppManagerActivity.this.mAdapter.updateData(result);
                }
            }
        });

        // On the "huawei" channel a non-member gets the banner only once moreThan reports that the
        // given day has passed; on every other channel, membership alone decides.
        if (getChannelName(mContext).equals("huawei")) {
            if (moreThan("2024-09-10") && !isMember) {
                loadBannerAd();
            }
        } else {
            if (!isMember) {
                loadBannerAd();
            }
        }
    }

    /**
     * Creates the load, interaction and dislike callbacks as fields. It must run before
     * loadBannerExpressAd, which receives mBannerListener.
     */
    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            public void onError(int errorCode, String errorMessage) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + errorCode + ", errMsg: " + errorMessage);
            }

            // Only the first ad in the list is used; a null or empty list is just logged and no
            // banner appears.
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    Log.d("TMe_Demo", "banner load success");
                    AppManagerActivity.this.mBannerAd = list.get(0);
                    AppManagerActivity.this.showBannerAd();
                    return;
                }
                Log.d("TMe_Demo", "banner load success, but list is null");
            }
        };
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int type) {
                Log.d("TMe_Demo", "banner clicked");
            }

            public void onAdShow(View view, int type) {
                Log.d("TMe_Demo", "banner showed");
            }

            public void onRenderFail(View view, String errorMessage, int errorCode) {
                Log.d("TMe_Demo", "banner renderFail, errCode" + errorCode + ", errMsg: " + errorMessage);
            }

            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TMe_Demo", "banner render success");
            }
        };
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            public void onCancel() {
            }

            public void onShow() {
            }

            // Picking any dislike reason empties the banner container; mBannerAd itself is kept
            // until onDestroy destroys it.
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("TMe_Demo", "banner closed");
                if (AppManagerActivity.this.mBannerAd != null) {
                    if (AppManagerActivity.this.mBannerContainer != null) {
                        AppManagerActivity.this.mBannerContainer.removeAllViews();
                    }
                }
            }
        };
    }

    /**
     * Requests one banner for mMediaId at 320 by 50 dp, converted to pixels for this screen. The
     * listeners are rebuilt right before each request so the load callback is never null.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mMediaId).setImageAcceptedSize(DisplayUtils.dpToPx(this, 320.0f), DisplayUtils.dpToPx(this, 50.0f)).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners();
        adNative.loadBannerExpressAd(adSlot, mBannerListener);
    }

    /**
     * Asks AppLoader for the installed apps and, when they arrive, posts the grouping to the main
     * looper 100 ms later; the runnable is stored so onDestroy can cancel it. It runs from
     * onCreate and again when the settings page returns with QUERY_ALL_PACKAGES granted. Each run
     * appends two more groups to mGroupItems.
     */
    @SuppressLint("WrongConstant")
    private void loadData() {
        new AppLoader().load(context, new AppLoader.AppLoadCallback() {
            public void onAppsLoaded(List<ApplicationInfo> apps) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        // An empty result adds no groups, so the list stays empty.
                        if (apps.size() == 0) {
                            return;
                        }

                        // Only this app is visible: the package query permission is missing
                        if (apps.size() == 1) {
                            // The dialog is reused if it already exists. Cancel clears it and
                            // closes the screen; the positive button opens this app's details page
                            // with request code 400.
                            if (AppManagerActivity.this.iosAlertDialog == null) {
                                AppManagerActivity.this.iosAlertDialog = IosAlertDialog.create(mContext);
                            }

                            AppManagerActivity.this.iosAlertDialog.setTitle(AppManagerActivity.this.getResources().getString(R.string.prompt)).setMessage(AppManagerActivity.this.getResources().getString(R.string.read_installation_permission)).setPositiveButton(AppManagerActivity.this.getResources().getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", AppManagerActivity.this.getPackageName(), null));
                                    AppManagerActivity.this.startActivityForResult(intent, REQUEST_APP_DETAILS_SETTINGS);
                                }
                            }).setNegativeButton(AppManagerActivity.this.getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppManagerActivity.this.iosAlertDialog = null;
                                    AppManagerActivity.this.finish();
                                }
                            }).show();
                            return;
                        }

                        // Group 0 holds the loaded apps that are not system apps, except this
                        // one, and its count is the number of apps added to it.
                        AppGroupItem userGroup = new AppGroupItem();
                        userGroup.setName(AppManagerActivity.this.getString(R.string.user_app));
                        userGroup.setType(0);
                        List<ApplicationInfo> userApps = new ArrayList<>();
                        int userAppCount = 0;
                        for (ApplicationInfo app : apps) {
                            if (!app.packageName.equals(AppManagerActivity.this.getPackageName()) && !BatteryUtil.isSystemApp(app)) {
                                userAppCount++;
                                userApps.add(app);
                            }
                        }
                        userGroup.setApps(userApps);
                        userGroup.setCount(userAppCount);
                        AppManagerActivity.this.mGroupItems.add(userGroup);
                        // Group 1 takes every app that BatteryUtil reports as a system app. The
                        // own-package check applies only to group 0, so this app is left out of
                        // both groups unless it is a system app. Example: 40 apps, 12 of them
                        // system, with this app a user app, gives 27 in group 0 and 12 in group 1.
                        AppGroupItem systemGroup = new AppGroupItem();
                        systemGroup.setName(AppManagerActivity.this.getString(R.string.system_app));
                        systemGroup.setType(1);
                        List<ApplicationInfo> systemApps = new ArrayList<>();
                        int systemAppCount = 0;
                        for (ApplicationInfo app : apps) {
                            if (BatteryUtil.isSystemApp(app)) {
                                systemAppCount++;
                                systemApps.add(app);
                            }
                        }
                        systemGroup.setApps(systemApps);
                        systemGroup.setCount(systemAppCount);
                        AppManagerActivity.this.mGroupItems.add(systemGroup);
                        // The adapter is notified once, after both groups are in place; group 0 is
                        // then toggled with animation, collapsing it if it is open and expanding
                        // it if not.
                        AppManagerActivity.this.mAdapter.notifyDataSetChanged();
                        if (AppManagerActivity.this.mRecyclerView.isGroupExpanded(0)) {
                            AppManagerActivity.this.mRecyclerView.collapseGroupWithAnimation(0);
                        } else {
                            AppManagerActivity.this.mRecyclerView.expandGroupWithAnimation(0);
                        }
                    }
                };
                AppManagerActivity.this.runnableLocal = runnable;
                AppManagerActivity.this.mHandlerLocal.postDelayed(AppManagerActivity.this.runnableLocal, 100);
            }
        });
    }

    /**
     * Returns true once the current time is after 00:00 on the given day, parsed as yyyy-MM-dd in
     * the default time zone. So the answer is already true during that day itself, not only from
     * the next day on.
     */
    private boolean moreThan(String dateText) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        Date limitDate = null;
        try {
            limitDate = simpleDateFormat.parse(dateText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (now.after(limitDate)) {
            return true;
        }
        return false;
    }

    /**
     * Writes data to directory dirPath under file name fileName, creating the directory and replacing any
     * existing file. Errors are only printed; the caller is not told.
     */
    public static void saveFile(byte[] data, String dirPath, String fileName) {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File targetFile = new File(dirPath, fileName);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            fileOutputStream = new FileOutputStream(targetFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream first flushes its bytes into the file stream; closing
            // the file stream again afterwards has no further effect.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then copies on a worker thread so that a large APK doesn't hold up
     * the screen; CopySdcardFile dismisses the dialog on both success and failure.
     */
    final void shareInstaller(String apkPath) {
        LoadingDialogs.show(this, "生成中");
        new Thread(new Runnable() {
            public void run() {
                AppManagerActivity.this.CobyFile(apkPath);
            }
        }).start();
    }

    /**
     * Attaches the interaction and dislike callbacks before taking the view. The container is
     * emptied before the view is added so that only one banner is shown; with no view or no
     * container, nothing is shown.
     */
    private void showBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(this, mDislikeCallback);
            View expressAdView = mBannerAd.getExpressAdView();
            if (expressAdView != null) {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(expressAdView);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the uninstall and -1 is RESULT_OK. The positions stored when the uninstall
        // was started index the list shown then: the search result once a search has run. The
        // app found there is removed from it and from the full list.
        if (requestCode == 1 && resultCode == -1) {
            List<AppGroupItem> shown = mSearchResult.isEmpty() ? mGroupItems : mSearchResult;
            ApplicationInfo removed = shown.get(mGroupPosition).getApps().remove(mChildPosition);
            mGroupItems.get(mGroupPosition).getApps().remove(removed);
            mAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_APP_DETAILS_SETTINGS) {
            // The settings page returns no useful result code, so the permission is checked
            // directly: reload if it is granted, otherwise show a toast.
            if (ContextCompat.checkSelfPermission(this, "android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED) {
                loadData();
            } else {
                ToastUtils.show("授权失败");
            }
        }
    }


    /**
     * Copies file sourcePath to targetPath in 8 KB chunks, creating the folder of targetPath. Returns 0 on success and -1 on any exception, and
     * dismisses LoadingDialog in both cases.
     */
    public int CopySdcardFile(String sourcePath, String targetPath) {
        try {
            // A target path with no parent folder makes getParentFile return null; the resulting
            // exception is caught below and reported as -1.
            new File(targetPath).getParentFile().mkdirs();
            try (FileInputStream fileInputStream = new FileInputStream(sourcePath);
                 FileOutputStream fileOutputStream = new FileOutputStream(targetPath)) {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // read returns -1 at end of file, and any value of zero or less here ends the
                    // copy as a success.
                    if (read <= 0) {
                        LoadingDialogs.dismiss();
                        return 0;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            // The dialog is dismissed on failure too, so a loading dialog shown by shareInstaller
            // or a task does not stay open after an error.
            LoadingDialogs.dismiss();
            return -1;
        }
    }

    /**
     * Channel name from the analytics config; initData compares it with "huawei" to choose the
     * banner rule.
     */
    public String getChannelName(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_manager);
        mContext = this;
        isMember = SPUtil.getInstance(this).isMemberShip();
        mMediaId = getResources().getString(R.string.banner_apk_manage_media_id);
        mBannerContainer = findViewById(R.id.banner_container);
        mSearchEditText = findViewById(R.id.search);
        findViewById(R.id.ivBackPress).setOnClickListener(view -> {
            onBackPressed();
        });
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("App Manager");
        context = this;
        // Dark icons on both bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        mRecyclerView = (AnimatedExpandableListView) findViewById(R.id.recyclerView);
        initAdapter();
        loadData();
        initData();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending grouping so it cannot touch this finished activity, releases the
        // banner ad and clears the shared dialog instance.
        super.onDestroy();
        if (mHandlerLocal != null) {
            mHandlerLocal.removeCallbacks(runnableLocal);
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        IosAlertDialog.clearInstance(null);
    }
}
