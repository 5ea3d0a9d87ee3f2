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
import java.io.Closeable;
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

/**
 * Lists installed apps in an expandable two-group list, with search, per-app actions and an
 * optional banner. Group and child positions are written here by ItemActionListener so an
 * uninstall result can remove the right row.
 */
public class AppManagerActivity extends BaseActivity {
    public AppListAdapter mAdapter;
    public int mChildPosition;
    public int mGroupPosition;
    public List<AppGroupItem> mGroupItems = new ArrayList<>();
    public Handler mHandlerLocal = new Handler(Looper.getMainLooper());
    public AnimatedExpandableListView mRecyclerView;
    public List<AppGroupItem> mSearchResult = new ArrayList<>();
    public Toolbar mTopToolbar;
    public int mPositionUninstall;
    public Runnable runnableLocal;
    public Context context;
    private final int REQUEST_APP_DETAILS_SETTINGS = 400;
    private Context mContext;
    private EditText mSearchEditText;
    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mBannerAd;
    public String mMediaId;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private IosAlertDialog iosAlertDialog;
    private Boolean isMember = false;

    /**
     * Copies the APK at str into this app's external files area and opens a share chooser for it.
     * Always returns null; success or failure is only shown to the user.
     */
    private Uri CobyFile(String str) {
        // getExternalFilesDir is given "share_apk.apk" as a directory name, so the copy lands at
        // .../share_apk.apk/share_apk.apk and each share overwrites the previous one.
        if (CopySdcardFile(str, getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk") != -1) {
            File file = new File(getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
            Uri uriForFile = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The flag lets the receiving app read the content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                // The action is switched to SEND and setType clears the data set above, so the
                // receiver gets the file only through EXTRA_STREAM.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.setType("*/*");
                startActivity(Intent.createChooser(intent, "分享到"));
            } else {
                Uri fromFile = Uri.fromFile(file);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.STREAM", fromFile);
                intent2.setType("*/*");
                startActivity(Intent.createChooser(intent2, "分享到"));
            }
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Filters every group by a case-insensitive substring match on the app label. Groups are kept
     * even when nothing in them matches, so group positions stay the same as in the full list.
     */
    private List<AppGroupItem> fuzzyQuery(List<AppGroupItem> list, CharSequence charSequence) {
        // quote makes the typed text literal, so characters like "." or "(" are not treated as
        // regex syntax; flag 2 is CASE_INSENSITIVE. An empty query matches every app.
        Pattern compile = Pattern.compile(Pattern.quote("" + charSequence), 2);
        // The same list instance is cleared and returned on every call, so any earlier result held
        // elsewhere changes too.
        mSearchResult.clear();
        for (int i = 0; i < list.size(); i++) {
            List<ApplicationInfo> arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < list.get(i).getApps().size(); i2++) {
                if (compile.matcher(list.get(i).getApps().get(i2).loadLabel(context.getPackageManager())).find()) {
                    arrayList.add(list.get(i).getApps().get(i2));
                }
            }
            AppGroupItem appGroupItem = new AppGroupItem();
            appGroupItem.setApps(arrayList);
            appGroupItem.setName(list.get(i).getName());
            // The count is copied from the source group, not the number of matches, so it keeps
            // the full group size while filtering.
            appGroupItem.setCount(list.get(i).getCount());
            appGroupItem.setType(list.get(i).getType());
            mSearchResult.add(appGroupItem);
        }
        return mSearchResult;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks. On an IOException the bytes read so far are
     * returned, which may be an empty array.
     */
    final byte[] getBytes(String str) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            File file = new File(str);
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(fileInputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Must run before loadData, whose callback calls notifyDataSetChanged on mAdapter.
     */
    private void initAdapter() {
        AppListAdapter appListAdapter = new AppListAdapter(context, mGroupItems, new ItemActionListener(this));
        this.mAdapter = appListAdapter;
        this.mRecyclerView.setAdapter(appListAdapter);
    }

    private void initData() {
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Runs on every edit and filters the full mGroupItems rather than the previous result,
            // so deleting characters widens the match again.
            public void afterTextChanged(Editable editable) {
                List<AppGroupItem> result = AppManagerActivity.this.fuzzyQuery(AppManagerActivity.this.mGroupItems, editable);
                if (result != null && AppManagerActivity.this.mAdapter != null) {
                    AppManagerActivity.this.mAdapter.updateData(result);
                }
            }
        });

        // On one channel the banner appears only after a fixed date; members never get it on any
        // channel.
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
     * Rebuilt on each banner load so the load callback already has them when it fires.
     */
    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            public void onError(int i, String str) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + i + ", errMsg: " + str);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    Log.d("TMe_Demo", "banner load success");
                    // Only the first returned ad is shown; any others are dropped.
                    AppManagerActivity.this.mBannerAd = list.get(0);
                    AppManagerActivity.this.showBannerAd();
                    return;
                }
                Log.d("TMe_Demo", "banner load success, but list is null");
            }
        };
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int i) {
                Log.d("TMe_Demo", "banner clicked");
            }

            public void onAdShow(View view, int i) {
                Log.d("TMe_Demo", "banner showed");
            }

            public void onRenderFail(View view, String str, int i) {
                Log.d("TMe_Demo", "banner renderFail, errCode" + i + ", errMsg: " + str);
            }

            public void onRenderSuccess(View view, float f, float f2) {
                Log.d("TMe_Demo", "banner render success");
            }
        };
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            public void onCancel() {
            }

            public void onShow() {
            }

            // Closing through the dislike menu only empties the container; mBannerAd stays set
            // until onDestroy destroys it.
            public void onSelected(int i, String str, boolean z) {
                Log.d("TMe_Demo", "banner closed");
                if (AppManagerActivity.this.mBannerAd != null) {
                    if (AppManagerActivity.this.mBannerContainer != null) {
                        AppManagerActivity.this.mBannerContainer.removeAllViews();
                    }
                }
            }
        };
    }

    private void loadBannerAd() {
        // The requested image size is 320x50 dp converted to pixels for this screen.
        AdSlot build = new AdSlot.Builder().setCodeId(mMediaId).setImageAcceptedSize(DisplayUtils.dpToPx(this, 320.0f), DisplayUtils.dpToPx(this, 50.0f)).build();
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners();
        createAdNative.loadBannerExpressAd(build, mBannerListener);
    }

    @SuppressLint("WrongConstant")
    private void loadData() {
        new AppLoader().load(context, new AppLoader.AppLoadCallback() {
            public void onAppsLoaded(List<ApplicationInfo> list) {
                // Posted to the main looper 100 ms later so the UI is touched on the main thread;
                // kept in runnableLocal so onDestroy can cancel it.
                Runnable runnable = new Runnable() {
                    public void run() {
                        // An empty list leaves the groups untouched and shows nothing.
                        if (list.size() == 0) {
                            return;
                        }

                        // Only this app is visible: the package query permission is missing
                        if (list.size() == 1) {
                            if (AppManagerActivity.this.iosAlertDialog == null) {
                                AppManagerActivity.this.iosAlertDialog = IosAlertDialog.create(mContext);
                            }

                            AppManagerActivity.this.iosAlertDialog.setTitle(AppManagerActivity.this.getResources().getString(R.string.prompt)).setMessage(AppManagerActivity.this.getResources().getString(R.string.read_installation_permission)).setPositiveButton(AppManagerActivity.this.getResources().getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri fromParts = Uri.fromParts("package", AppManagerActivity.this.getPackageName(), null);
                                    intent.setData(fromParts);
                                    // The result returns to onActivityResult under
                                    // REQUEST_APP_DETAILS_SETTINGS, which reloads only if the
                                    // package query permission is now granted.
                                    AppManagerActivity.this.startActivityForResult(intent, REQUEST_APP_DETAILS_SETTINGS);
                                }
                            }).setNegativeButton(AppManagerActivity.this.getResources().getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cleared so a later dialog is created fresh; cancelling
                                    // closes the screen since nothing else can be listed.
                                    AppManagerActivity.this.iosAlertDialog = null;
                                    AppManagerActivity.this.finish();
                                }
                            }).show();
                            return;
                        }

                        // Group 0 holds the loaded apps that are not system apps, except this
                        // one, and its count is the number of apps added to it.
                        AppGroupItem appGroupItem = new AppGroupItem();
                        appGroupItem.setName(AppManagerActivity.this.getString(R.string.user_app));
                        appGroupItem.setType(0);
                        List<ApplicationInfo> arrayList = new ArrayList<>();
                        int i = 0;
                        for (ApplicationInfo next : list) {
                            if (!next.packageName.equals(AppManagerActivity.this.getPackageName()) && !BatteryUtil.isSystemApp(next)) {
                                i++;
                                arrayList.add(next);
                            }
                        }
                        appGroupItem.setApps(arrayList);
                        appGroupItem.setCount(i);
                        AppManagerActivity.this.mGroupItems.add(appGroupItem);
                        AppGroupItem appGroupItem2 = new AppGroupItem();
                        appGroupItem2.setName(AppManagerActivity.this.getString(R.string.system_app));
                        appGroupItem2.setType(1);
                        List<ApplicationInfo> arrayList2 = new ArrayList<>();
                        int i2 = 0;
                        for (ApplicationInfo next2 : list) {
                            if (BatteryUtil.isSystemApp(next2)) {
                                i2++;
                                arrayList2.add(next2);
                            }
                        }
                        appGroupItem2.setApps(arrayList2);
                        appGroupItem2.setCount(i2);
                        AppManagerActivity.this.mGroupItems.add(appGroupItem2);
                        // Toggling group 0 after the data change animates the user group open on
                        // first load.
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
     * True when the current time is after midnight of the given yyyy-MM-dd date in the default
     * time zone.
     */
    private boolean moreThan(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Date date2 = null;
        try {
            date2 = simpleDateFormat.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date.after(date2)) {
            return true;
        }
        return false;
    }

    /**
     * Writes bArr to directory str under file name str2, creating the directory and replacing any
     * existing file. Errors are only printed; the caller is not told.
     */
    public static void saveFile(byte[] bArr, String str, String str2) {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(str, str2);
            if (file2.exists()) {
                file2.delete();
            }
            fileOutputStream = new FileOutputStream(file2);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bArr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and closes the underlying file stream, so the
            // second close has nothing left to do.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then copies on the main thread after the current message;
     * CopySdcardFile dismisses the dialog on both success and failure.
     */
    final void shareInstaller(String str) {
        LoadingDialogs.show(this, "生成中");
        this.mHandlerLocal.post(new Runnable() {
            public void run() {
                AppManagerActivity.this.CobyFile(str);
            }
        });
    }

    private void showBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(this, mDislikeCallback);
            View expressAdView = mBannerAd.getExpressAdView();
            if (expressAdView != null) {
                if (mBannerContainer != null) {
                    // Any earlier banner view is removed so the container holds only one.
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(expressAdView);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 1 is the uninstall and -1 is RESULT_OK. The positions stored when the uninstall
        // was started index the list shown then: the search result once a search has run. The
        // app found there is removed from it and from the full list.
        if (i == 1 && i2 == -1) {
            List<AppGroupItem> shown = mSearchResult.isEmpty() ? mGroupItems : mSearchResult;
            ApplicationInfo removed = shown.get(mGroupPosition).getApps().remove(mChildPosition);
            mGroupItems.get(mGroupPosition).getApps().remove(removed);
            mAdapter.notifyDataSetChanged();
        }
        // Back from the app settings page: data is reloaded only if the package query permission
        // was granted there.
        if (i == REQUEST_APP_DETAILS_SETTINGS) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED) {
                loadData();
            } else {
                ToastUtils.show("授权失败");
            }
        }
    }


    /**
     * Copies file str to str2 in 8 KB chunks, creating the folder of str2. Returns 0 on success and -1 on any exception, and
     * dismisses LoadingDialog in both cases.
     */
    public int CopySdcardFile(String str, String str2) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            new File(str2).getParentFile().mkdirs();
            fileInputStream = new FileInputStream(str);
            fileOutputStream = new FileOutputStream(str2);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read <= 0) {
                    fileInputStream.close();
                    fileOutputStream.close();
                    LoadingDialogs.dismiss();
                    return 0;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (Exception e) {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
            LoadingDialogs.dismiss();
            return -1;
        }
    }

    public String getChannelName(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * mContext and isMember must be set before initData, which reads channel and membership to
     * decide on the banner; initAdapter must come before loadData.
     */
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
        // 8208 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) plus SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // (16), giving dark icons on both bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        mRecyclerView = (AnimatedExpandableListView) findViewById(R.id.recyclerView);
        initAdapter();
        loadData();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandlerLocal != null) {
            // Only the last posted load runnable is removed; after that the banner is destroyed
            // and any open alert dialogs are closed.
            mHandlerLocal.removeCallbacks(runnableLocal);
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        IosAlertDialog.clearInstance(null);
    }
}
