/*
 * Shows the label, icon and version of an APK passed in as the intent's data URI and hands it to
 * the system installer when the download button is pressed, with splash and feed ads shown around
 * it for non-members. onCreate chooses an ad path from the membership and first-install flags and
 * the "type" extra, then sends the URI to one of three parse paths: showUriApkInfo (type 1, API
 * 30+), showLocalApkInfo (type 1, older) or showApkInfo (other types). Most paths copy the package
 * into the external "share_apk.apk" directory, expose the copy through the FileProvider and parse
 * it with getPackageArchiveInfo. Success leaves an install target in apkUri or newFileUri, which
 * onClick reads. Each ad load builds its listeners just before the request, and those listeners
 * fill feedAd and splashAd and swap the visible layouts.
 */
package cn.wellevio.com.wxapk.activity;

import base.BaseActivity;

import app.adcheck.MemberAdChecker;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import androidutil.LoadingDialogs;
import helper.AdViewFactory;
import app.helper.AppPrefs;
import app.helper.FileUtils2;
import androidutil.DisplayUtils;

/**
 * Activity that parses a shared APK, shows its details and launches the installer, while managing
 * one splash ad and one feed ad through shared fields.
 */
public class InstallerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Feed-ad slot id read from resources in onCreate and passed to the AdSlot in loadFeedAd; the
     * splash ad uses a different resource id.
     */
    public String codeId;//广告位id

    public Context context;
    public ImageView backButton, appIconView;//返回按钮，应用图标
    public TextView appNameView, appVersionView;//应用名称，版本
    public Button downloadButton;//下载按钮
    public LinearLayout contentLayout;//主界面页面
    public FrameLayout contentFrame;//开屏广告页面
    /**
     * Provider URI of the parsed copy, set only after a parse succeeds; onClick opens it when the
     * type 1, API 30+ branch does not apply.
     */
    public Uri apkUri;
    public Handler handler;
    public SharedPreferences preferences;
    /**
     * When true, onCreate skips the splash ad and shows the feed ad only after MemberAdChecker
     * reports success.
     */
    public boolean splashEnabled;
    public FrameLayout adFrame;//广告视图
    /**
     * Loaded from AppPrefs and reset to zero in onCreate once the stored time is more than a day
     * old.
     */
    public int adDisplayCount;//点击计数

    public TTFeedAd feedAd;//信息流广告
    public TTNativeAd.AdInteractionListener interactionListener;//自渲染信息流交互监听
    public TTAdNative.FeedAdListener feedAdListener;//信息流广告监听
    public MediationExpressRenderListener expressRenderListener;

    /**
     * Splash ad that rendered, kept so onDestroy can destroy its mediation manager.
     */
    public CSJSplashAd splashAd;
    public TTAdNative.CSJSplashAdListener splashLoadListener;
    public CSJSplashAd.SplashAdListener splashAdListener;
    /**
     * Set by the first render failure so the load-failure and render-failure callbacks reveal the
     * content layout at most once.
     */
    public boolean splashRenderFailed = false;
    /**
     * Value of the "type" extra (0 when absent); 1 picks the showUriApkInfo/showLocalApkInfo paths
     * and the newFileUri install branch, and onNewIntent sets it back to 0.
     */
    public int openType;
    /**
     * Directory tree URI from the "treeUri" extra; copyFromTree reads the shared file through it,
     * and it stays null when the extra is missing.
     */
    public Uri treeUri;
    /**
     * File URI received on API 30+; onActivityResult matches the picked tree's documents against
     * its path.
     */
    public Uri pickedFileUri;
    /**
     * Install target on API 30+ for type 1. It stays null until a copy into the share directory
     * succeeds, or, for a file sent without a tree, until that file parsed.
     */
    public Uri newFileUri;
    /**
     * Membership flag read once in onCreate; when true, no ad is loaded and no loading dialog is
     * shown.
     */
    public Boolean adFree=false;

    public InstallerActivity() {
        new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/data");
    }

    @Override //初始化
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer);
        context = this;
        Log.e("qwer", "onCreate");
        // Clears earlier copies from the share directory, so each creation starts with an empty
        // directory for the copies made below.
        File externalFilesDir = getExternalFilesDir("share_apk.apk");
        FileUtils2.deleteFilesIn(externalFilesDir);
        preferences = this.getSharedPreferences("config", MODE_PRIVATE);
        preferences.edit();
        adFree = SPUtil.getInstance(context).isMemberShip();
        splashEnabled = SPUtil.getInstance(context).isFirstInstall();
        // Main-looper handler used for the delayed ad loads; onDestroy removes its pending
        // messages.
        handler = new Handler(Looper.getMainLooper());
        codeId = getResources().getString(R.string.butler_information_flow);
        backButton = findViewById(R.id.iv_back);
        contentLayout = findViewById(R.id.ll_frame);
        contentFrame = findViewById(R.id.fl_content);

        appIconView = findViewById(R.id.iv_app_icon);
        appNameView = findViewById(R.id.tv_app_name);
        appVersionView = findViewById(R.id.tv_app_version);

        downloadButton = findViewById(R.id.bt_down);
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        adFrame = findViewById(R.id.ad_frame);
        adDisplayCount = AppPrefs.getInstance(this).getClickCount();

        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a stored time more than one day old resets the
        // count both in memory and in AppPrefs.
        if (System.currentTimeMillis() - AppPrefs.getInstance(this).getSystemTime() > 24 * 60 * 60 * 1000) {
            adDisplayCount = 0;
            AppPrefs.getInstance(this).setClickCount(0);
        }

        long systemTime = System.currentTimeMillis();
        //获得打开应用的URI
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // "type" is read first: Uri.parse throws on a null string, so without the "treeUri" extra
        // (the APK.1 list sends none) the catch is taken and treeUri stays null.
        try {
            openType = intent.getIntExtra("type", 0);
            String treeUriStr = intent.getStringExtra("treeUri");
            treeUri = Uri.parse(treeUriStr);
            String typeName = intent.getStringExtra("typeName");
        } catch (Exception e) {
        }

        // The dialog stays up until an ad callback or one of the runDelayed timers dismisses it.
        if (!adFree) {
            LoadingDialogs.show(this, "");
        }
        // First-install path: the splash frame is hidden right away, a 3 s timer dismisses the
        // dialog, and the feed ad loads only if the membership check succeeds and adFree is still
        // false.
        if (splashEnabled) {
            contentFrame.setVisibility(View.GONE);
            contentFrame.removeAllViews();
            contentLayout.setVisibility(View.VISIBLE);
            runDelayed(3000L);

            MemberAdChecker.checkAd(context, new MemberAdChecker.AdCheckListener() {
                @Override
                public void onSuccess() {
                    if(!getAdFree(InstallerActivity.this)){
                        loadFeedAd();
                    }else {
                        LoadingDialogs.dismiss();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    LoadingDialogs.dismiss();
                }
            });
        } else {//常规流程
            // Type 1 skips the splash ad and requests the feed ad at once.
            if (openType == 1) {
                contentFrame.setVisibility(View.GONE);
                contentFrame.removeAllViews();
                contentLayout.setVisibility(View.VISIBLE);
                //非开屏广告
                if (!adFree) {
                    loadFeedAd();
                }
            } else {
                //开屏广告
                if (!adFree) {
                    // The splash ad is requested 300 ms after creation and the feed ad 500 ms
                    // after, so both requests go out while the splash frame covers the content.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadSplashAd();
                        }
                    }, 300L);
                } else {
                    contentFrame.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // adFree is read again when the task runs instead of using the value
                        // captured earlier.
                        if (!getAdFree(InstallerActivity.this)) {
                            loadFeedAd();//非开屏广告
                        }
                    }
                }, 500L); // 500ms后执行
            }
        }
        // Without a data URI nothing can be shown, so the screen closes; the type and API level
        // pick the parse path whose result onClick later installs.
        if (uri != null) {
            if (openType == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    showUriApkInfo(uri);
                } else {
                    showLocalApkInfo(uri);
                }
            } else {

                Log.e("detailDocumentByUri", uri.getPath());
                showApkInfo(uri);
            }


        } else {
            finish();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("qwer", "onNewIntent");
        Uri uri = intent.getData();
        if (uri != null) {
            String path = uri.getPath();
        }
        if (uri != null) {
            openType = 0;
            showApkInfo(uri);
            return;
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("qwer", "onResume");
        // Closes the screen whenever the running package name differs from the given one.
        if(!getPackageName().equals("cn.wellevio.com.wxapk")){
            Log.d("error", "tuichu: ");
            finish();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("qwer", "onStart");
        //不展示启动页
        MainActivity2.staticCanShowSplashAd=false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedAd != null) {
            feedAd.destroy();
        }
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
        // 在activity结束的时候一定要移除掉handler上的消息，否则会导致被这个activity持有无法被释放掉。
        LoadingDialogs.dismiss();
        handler.removeCallbacksAndMessages(null);
        Log.e("qwer", "onDestroy");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_down:
                // newFileUri stays null until a copy or parse on the API 30+ path succeeds, so a
                // press before that shows an error toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && openType == 1) {
                    if (newFileUri == null) {
                        Toast.makeText(context, "解析包出问题6", Toast.LENGTH_LONG).show();
                        Log.e("解析包出问题", "6");
                    } else {
                        installPackage(newFileUri);
                    }
                } else {
                    if (apkUri != null) {
                        openApk(apkUri);
                    }
                }
                break;
            case R.id.iv_back:
                //退出
                finish();
                break;
        }
    }

    //交给默认应用打开
    public final void openApk(Uri uri) {
        // Delegates to viewApk, which handles a null URI itself.
        viewApk(uri);
        return;
    }

    //获得本地分享包路径
    public final void showLocalApkInfo(Uri sourceUri) {
        // Copies the URI into the share directory and parses the copy; apkUri is set only after
        // the parse succeeds, and showUriApkInfo depends on that.
        Log.e("installer", String.valueOf(sourceUri));
        if (sourceUri.getScheme().equals("file")) {//本地分享来源
        }
        Uri shareUri = copyToExternalFile(sourceUri);
        if (shareUri == null) {
            Toast.makeText(context, "解析包出问题3", Toast.LENGTH_LONG).show();
            appVersionView.setText("解析包出问题");
            Log.e("解析包出问题", "3");
            return;
        }
        // Builds the parse path by putting the provider URI's path after the external files
        // directory, which names the copy only when the provider path matches the copy's path
        // under that directory.
        final String apkPath = getExternalFilesDir("") + shareUri.getPath();

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
                apkPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo == null) {
            Toast.makeText(context, "解析包出问题3", Toast.LENGTH_LONG).show();
            appVersionView.setText("解析包出问题");
            Log.e("解析包出问题", "3");
            return;
        }
        // An archive's ApplicationInfo carries no source path, so both source fields point at the
        // copy to let getApplicationIcon and getApplicationLabel load resources from it.
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        Drawable drawable = packageManager.getApplicationIcon(appInfo); // 得到图标信息
        String appName = packageManager.getApplicationLabel(appInfo).toString();
        appIconView.setImageDrawable(drawable);
        appNameView.setText(appName);
        appVersionView.setText(getString(R.string.version) + packageInfo.versionName);
        apkUri = shareUri;
    }

    //显示应用图标和名称，从拷贝到外部存储的副本读取
    @SuppressLint("ShowToast")
    public final void showApkInfo(Uri sourceUri) {
        // Only content URIs are handled; any other scheme leaves the views and apkUri untouched.
        if (sourceUri.getScheme().equals("file")) {//本地分享来源
        }
        if ("content".equals(sourceUri.getScheme())) {
            Log.e("paramUri_pre", "" + sourceUri);
            Uri shareUri = copyToExternalFile(sourceUri);
            Log.e("paramUri", "" + shareUri);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getExternalFilesDir(""));
            // When the copy fails, the path is just the directory itself, so the parse below
            // returns null and the failure branch runs after this toast.
            if (shareUri != null) {
                stringBuilder.append(shareUri.getPath());
            } else {
                Toast.makeText(context, "解析包出问题1", Toast.LENGTH_LONG).show();
                Log.e("解析包出问题", "1");
            }
            final String apkPath = stringBuilder.toString();
            Log.e("str2", "" + apkPath);

            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
                    apkPath, PackageManager.GET_ACTIVITIES);
            Log.e("packageInfo", "" + packageInfo);
            // A failed parse shows a different message for one channel value and returns before
            // apkUri is set.
            if (packageInfo == null) {
                String channel = getChannel(this);
                if (channel.equals("vivo")) {
                    appVersionView.setText("不支持此格式");
                    Log.e("解析包出问题", "2");
                } else {
                    Toast.makeText(context, "解析包出问题2", Toast.LENGTH_LONG).show();
                    appVersionView.setText("解析包出问题");
                }
                return;
            }
            // Sets the source fields so the icon and label are read from the copied archive.
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            Drawable drawable = packageManager.getApplicationIcon(appInfo); // 得到图标信息
            String appName = packageManager.getApplicationLabel(appInfo).toString();
            appIconView.setImageDrawable(drawable);
            appNameView.setText(appName);
            appVersionView.setText(getString(R.string.version) + packageInfo.versionName);
            // The parse succeeded, so the copy's provider URI becomes the target that viewApk
            // opens.
            apkUri = shareUri == null ? null : shareUri;
        }
    }

    /**
     * Channel name from the analytics SDK configuration, used by showApkInfo to choose its error
     * text.
     */
    public String getChannel(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);
    }

    //信息流广告监听初始化
    public final void initFeedListeners() {
        // Builds the three feed listeners; loadFeedAd calls this before the request so
        // feedAdListener is not null when passed in.
        Log.d("TMe_Demo", "initListeners");
        // Dismisses the loading dialog after 5 s even if no feed callback arrives.
        runDelayed(5000L);
        //广告加载监听器
        feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("TMe_Demo", "feed load fail, errCode: " + code + ", errMsg: " + msg);
                LoadingDialogs.dismiss();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LoadingDialogs.dismiss();
                // An empty or null list only dismisses the dialog; otherwise the first ad is kept
                // and shown right away.
                if (ads == null || ads.size() <= 0) {
                    Log.d("TMe_Demo", "feed load success, but list is null");
                } else {
                    Log.d("TMe_Demo", "feed load success");
                    feedAd = ads.get(0);
                    triggerShowFeedAd(InstallerActivity.this);
                    return;
                }
            }
        };

        //模板渲染结果回调监听
        expressRenderListener = new MediationExpressRenderListener() {

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TMe_Demo", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("TMe_Demo", "feed express render success");
                // Template ads reach the screen here: the rendered view is detached from any old
                // parent and becomes adFrame's only child.
                if (feedAd != null) {
                    View adView = feedAd.getAdView();
                    DisplayUtils.removeFromParent(adView);
                    adFrame.removeAllViews();
                    adFrame.addView(adView);
                }
            }

            @Override
            public void onAdShow() {
                Log.d("TMe_Demo", "feed express show");
            }

            @Override
            public void onAdClick() {
                Log.d("TMe_Demo", "feed express click");
            }
        };

        //自渲染view的监听回调
        interactionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("TMe_Demo", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("TMe_Demo", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("TMe_Demo", "feed show");
            }
        };
    }

    //从Uri获取文件路径
    public final File uriToFile(Uri uri) {
        // Content URIs are resolved by querying the DATA column of the first row, and file URIs by
        // their path; any other scheme, or a null path, yields null.
        if (uri == null) {
            return null;
        }

        File file = null;
        String scheme = uri.getScheme();

        if (scheme != null) {
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no DATA column.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();

                    if (path != null) {
                        file = new File(path);
                    }
                }
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                file = new File(uri.getPath());
            }
        }

        return file;
    }

    //通过系统安装器安装
    public final void installPackage(Uri uri) {
        // On API 30+ the URI is first turned into a File and wrapped again by the FileProvider
        // with a read grant; when no file can be found nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File file = uriToFile(uri); // 将content Uri转换为文件路径
            if (file != null) {
                Uri contentUri = FileProvider.getUriForFile(context, getString(R.string.file_provider_authority), file);
                Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                installIntent.setData(contentUri);
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(installIntent);
            }
        } else {
            // Below API 30 the given URI goes to the installer unchanged.
            Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            installIntent.setData(uri);
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(installIntent);
        }
    }

    //以ACTION_VIEW打开安装包
    public final void viewApk(Uri uri) {
        // Opens the URI as an APK with ACTION_VIEW in a new task with a read grant, then closes
        // this screen.
        if (uri == null) {
            Toast.makeText(context, "解析包出问题4", Toast.LENGTH_LONG).show();
            Log.e("解析包出问题", "4");
            return;
        }
        // On API 29+ a failure to start the viewer is caught and the screen stays open; the older
        // branch builds the same intent without that catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            try {
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Makes an empty file in the share directory named from the URI's last path segment followed
     * by random digits and ".apk"; on IOException it returns null.
     */
    public final File createTempApkFile(Uri uri) {
        File dstFile = null;
        File externalFilesDir = getExternalFilesDir("share_apk.apk");
        try {
            dstFile = File.createTempFile(uri.getLastPathSegment(), ".apk", externalFilesDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dstFile;
    }

    //Android 11及以上使用的
    public final void copyFromTree(final Uri uri, final Uri fileUri) {
        // Finds the shared file inside the granted tree, copies it into the share directory,
        // parses it for display, and then makes a second "install_" copy whose URI becomes
        // newFileUri.
        if (uri == null) {
            return;
        }
        Log.e("treeUri", String.valueOf(uri));
        DocumentFile pickedDir = DocumentFile.fromTreeUri(this, uri);
        Log.e("pickedDir", String.valueOf(pickedDir));
        if (pickedDir == null || !pickedDir.exists() || !pickedDir.isDirectory()) {
            return;
        }
        DocumentFile[] files = pickedDir.listFiles();
        DocumentFile newFile = null;
        // A document matches when its URI path equals the received file URI's path; when several
        // match, the last one wins.
        for (DocumentFile documentFile : files) {
            Log.e("DocumentFile", documentFile.getName());
            if (documentFile.isFile() && documentFile.getUri().getPath().equals(fileUri.getPath())) {
                newFile = documentFile;
            }
        }
        if (newFile != null && newFile.exists() && newFile.canRead()) {
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(newFile.getUri());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (in == null) {
                return;
            }
            OutputStream out = null;
            // A null temp file leaves out null, so the input is closed and the method returns
            // without parsing.
            File shareApk = createTempApkFile(fileUri);

            try {
                out = shareApk == null ? null : new FileOutputStream(shareApk);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (out == null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Copies in 8 KB blocks until read returns 0 or less; a read error deletes the partial
            // copy and ends the loop.
            byte[] buffer = new byte[8192];
            int bytesRead = 0;
            while (true) {
                try {
                    bytesRead = in.read(buffer);
                    if (bytesRead <= 0) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    shareApk.delete();
                    break;
                }
                try {
                    out.write(buffer, 0, bytesRead);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The rest depends on getUriForFile resolving the copy inside the provider's
            // configured paths.
            final Uri shareUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), shareApk);

            if (shareUri != null) {
                //拼出分享路径
                StringBuilder stringBuilder = new StringBuilder();
                // Same path rule as elsewhere: external files directory plus the provider URI's
                // path.
                stringBuilder.append(getExternalFilesDir(""));
                stringBuilder.append(shareUri.getPath());

                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(stringBuilder.toString(), PackageManager.GET_ACTIVITIES);
                if (packageInfo == null) {
                    Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
                    appVersionView.setText("解析包出问题");
                    return;
                }
                // Points the archive's source fields at the copy so its icon and label can be
                // loaded.
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                appInfo.sourceDir = stringBuilder.toString();
                appInfo.publicSourceDir = stringBuilder.toString();
                Drawable drawable = packageManager.getApplicationIcon(appInfo); // 得到图标信息
                String appName = packageManager.getApplicationLabel(appInfo).toString();
                appIconView.setImageDrawable(drawable);
                appNameView.setText(appName);
                appVersionView.setText(getString(R.string.version) + packageInfo.versionName);

                //使用的是share地址
                DocumentFile file = DocumentFile.fromSingleUri(this, shareUri);
                // Copies the already parsed file once more, and only that second copy's URI is
                // used for installing; apkUri is not set on this path.
                if (file != null && file.exists()) {
                    Uri newUri = copyDocumentToShare(shareUri);
                    Log.e("newUri", String.valueOf(newUri));
                    newFileUri = newUri;
                }

            }
        }
    }

    //复制到share_apk.apk目录，返回新文件的Uri
    public final Uri copyDocumentToShare(Uri sourceUri) {
        // Returns the URI of an "install_" copy in the share directory, or null when the source is
        // missing, the file cannot be created or any IOException occurs.
        try {
            DocumentFile documentFile = DocumentFile.fromSingleUri(this, sourceUri);
            if (documentFile != null && documentFile.exists()) {

                File externalFilesDir = getExternalFilesDir("share_apk.apk");
                DocumentFile shareFile = DocumentFile.fromFile(externalFilesDir);
                // The new file takes the source document's name with a prefix, in the same
                // directory that onCreate clears: the source may lie there already, and opening
                // it again for writing would empty it before it is read.
                DocumentFile newShareFile = shareFile.createFile("", "install_" + documentFile.getName());
                if (newShareFile != null) {

                    try (InputStream in = getContentResolver().openInputStream(sourceUri);
                         OutputStream out = getContentResolver().openOutputStream(newShareFile.getUri())) {
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        // Stops at a read result of 0 or less, and try-with-resources closes both
                        // streams even when a write fails.
                        while ((bytesRead = in.read(buffer)) > 0) {
                            out.write(buffer, 0, bytesRead);
                        }
                    }
                    return newShareFile.getUri();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //Android 11及以上使用的
    public final void showUriApkInfo(Uri sourceUri) {
        // A null URI or one without a scheme ends with error toast 7.
        if (sourceUri != null && sourceUri.getScheme() != null) {
            // Only file URIs on API 30+ go through the tree or local-file paths; other schemes
            // fall through to the private-directory parse below.
            if ("file".equals(sourceUri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//本地分享来源
                pickedFileUri = sourceUri;
                if (treeUri == null) {
                    // A plain file with no granted tree (from the APK.1 list): read it as
                    // showLocalApkInfo does and, once it parsed, install it from where it lies.
                    showLocalApkInfo(sourceUri);
                    if (apkUri != null) {
                        newFileUri = sourceUri;
                    }
                    return;
                }
                //Android 11后的新方案
                copyFromTree(treeUri, sourceUri);
                return;
            }
            //非分享来源，正常外部应用打开
            StringBuilder stringBuilder = new StringBuilder();
            // Treats the incoming URI path as relative to the external files directory.
            stringBuilder.append(getExternalFilesDir(""));
            stringBuilder.append(sourceUri.getPath());

            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = null;
            // Parses only when the joined path, once canonicalized, lies inside the external files
            // directory; a path such as "/../../x.apk" climbs out of it, so packageInfo stays null
            // and error 8 is shown.
            if (isInsideDir(String.valueOf(getExternalFilesDir("")), stringBuilder.toString())) {
                packageInfo = packageManager.getPackageArchiveInfo(stringBuilder.toString(), PackageManager.GET_ACTIVITIES);
            }
            if (packageInfo == null) {
                Toast.makeText(context, "解析包出问题8", Toast.LENGTH_LONG).show();
                appVersionView.setText("解析包出问题");
                Log.e("解析包出问题", "8");
                return;
            }

            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = stringBuilder.toString();
            appInfo.publicSourceDir = stringBuilder.toString();
            Drawable drawable = packageManager.getApplicationIcon(appInfo); // 得到图标信息
            String appName = packageManager.getApplicationLabel(appInfo).toString();
            appIconView.setImageDrawable(drawable);
            appNameView.setText(appName);
            appVersionView.setText(getString(R.string.version) + packageInfo.versionName);


            //使用的是专属地址
            DocumentFile file = DocumentFile.fromSingleUri(this, sourceUri);
            // Once the parse succeeds, the source document is copied as an "install_" file, and
            // that copy's URI (null if the copy failed) becomes the install target.
            if (file != null && file.exists()) {
                Uri newUri = copyDocumentToShare(sourceUri);
                newFileUri = newUri;
            }
        } else {
            Toast.makeText(context, "解析包出问题7", Toast.LENGTH_LONG).show();
            Log.e("解析包出问题", "7");
            return;
        }

    }

    //判断路径是否位于指定目录之内
    private boolean isInsideDir(String baseDir, String path) {
        // Canonical paths resolve ".." and symbolic links before the prefix test; an IOException
        // counts as outside.
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator keeps siblings out: with base "/a/files", "/a/files2/x.apk"
            // fails the test, and the base directory itself is never inside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //复制到apk文件以获得分享路径
    public final Uri copyToExternalFile(Uri sourceUri) {
        // Streams the source into a new temp APK in the share directory and returns its provider
        // URI, or null on any IOException; finally closes both streams.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(sourceUri);
            File dstFile = getExternalFilesDir("share_apk.apk");
            String fileName = sourceUri.getLastPathSegment();
            // File.createTempFile rejects prefixes shorter than three characters, so a short last
            // segment such as "a" becomes "temp", giving a file like "temp" plus random digits
            // plus ".apk".
            fileName = (fileName.length() < 3 ? "temp" : fileName);
            File shareApk = File.createTempFile(fileName, ".apk", dstFile);
            Log.e("xxxxx", shareApk.getAbsolutePath());
            out = new FileOutputStream(shareApk);
            byte[] buffer = new byte[8192];
            int bytesRead;
            // Reads until end of stream (-1) and writes only the bytes each read returned.
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            // The returned URI is what callers add to the external files directory path to parse
            // the copy.
            final Uri shareUri = FileProvider.getUriForFile(InstallerActivity.this, getString(R.string.file_provider_authority), shareApk);
            return shareUri;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final void loadFeedAd() {
        // Requests one feed ad sized to the screen width and 340 dp high.
        try {
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setImageAcceptedSize(DisplayUtils.getScreenWidth(this), DisplayUtils.dpToPx(this, 340.0F))
                    .setAdCount(1) //请求1条广告
                    .build();
            //创建广告加载对象，加载广告并设置监听
            TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(this);
            // Must come before loadFeedAd so the listener passed below is built.
            initFeedListeners();

            adNativeLoader.loadFeedAd(adSlot, feedAdListener);
        } catch (Exception e) {
            // Any failure while building or sending the request only dismisses the loading dialog.
            LoadingDialogs.dismiss();
        }

    }

    public final void loadSplashAd() {
        // Requests a full-screen splash ad, passing 4000 as the load timeout argument.
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getResources().getString(R.string.splash_installer_media_id))  //广告位id
                    .setImageAcceptedSize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this))
                    .build();

            //创建广告加载对象，加载广告并设置监听
            TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(this);
            initSplashListeners();

            // initSplashListeners runs first, so both splash listeners exist before any callback
            // can use them.
            adNativeLoader.loadSplashAd(adSlot, splashLoadListener, 4000);
        } catch (Exception e) {
            // If the request cannot be built or sent, the splash frame is cleared and the content
            // shown.
            contentFrame.setVisibility(View.GONE);
            contentFrame.removeAllViews();
            contentLayout.setVisibility(View.VISIBLE);
        }

    }

    public final void showFeedAd() {
        // Needs both the loaded feed ad and its mediation manager; otherwise nothing is shown.
        if (feedAd == null) {
            return;
        }
        //获取广告渲染类型
        MediationNativeManager manager = feedAd.getMediationManager();
        if (manager == null) {
            return;
        }
        // Template ads are attached later by expressRenderListener, so the listener is set before
        // render is called.
        if (manager.isExpress()) {
            feedAd.setExpressRenderListener(expressRenderListener);
            //调用render()方法开始进行模板渲染。
            feedAd.render();
        } else {
            // Self-rendered ads are built by AdViewFactory and put into adFrame at once; a null
            // view leaves adFrame as it is.
            View renderView = AdViewFactory.createView(feedAd, this, null, interactionListener);
            if (renderView != null) {
                DisplayUtils.removeFromParent(renderView);
                adFrame.removeAllViews();
                adFrame.addView(renderView);
            }

        }
    }

    public final void initSplashListeners() {
        // Also schedules a 5 s dismissal of the loading dialog.
        Log.d("TMe_Demo", "initSplashListeners");
        runDelayed(5000L);

        // On render success the ad is stored, its show/close listener attached, and its view
        // detached from any old parent and added to the cleared splash frame 50 ms later on the
        // main thread.
        splashLoadListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("TMe_Demo", "splash render success");
                splashAd = ad;
                ad.setSplashAdListener(splashAdListener);
                contentFrame.setBackgroundColor(Color.TRANSPARENT);
                View splashView = ad.getSplashView();
                DisplayUtils.removeFromParent(splashView);
                contentFrame.removeAllViews();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentFrame.addView(splashView);
                    }
                }, 50L);

                splashView.bringToFront();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A load failure reveals the content unless a render failure already did.
                if (!splashRenderFailed) {
                    contentFrame.setVisibility(View.GONE);
                    contentFrame.removeAllViews();
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // Sets the flag before revealing the content, so this branch runs only for the
                // first render failure.
                if (!splashRenderFailed) {
                    splashRenderFailed = true;
                    contentFrame.setVisibility(View.GONE);
                    contentFrame.removeAllViews();
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        };

        // Closing the splash ad in any way hides the splash frame and shows the main layout.
        splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d("TMe_Demo", "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d("TMe_Demo", "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d("TMe_Demo", "splash close");
                contentFrame.setVisibility(View.GONE);
                contentFrame.removeAllViews();
                contentLayout.setVisibility(View.VISIBLE);
            }
        };
    }

    //延迟关闭加载框
    public final void runDelayed(final Long delayed) {
        // Each call posts on its own main-looper handler, so several timers can be pending at once
        // and each dismisses the dialog.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogs.dismiss();
            }
        }, delayed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001 with an OK result, finds pickedFileUri's document in the returned tree,
        // copies it into the share directory, parses and shows it, then makes the "install_" copy
        // that becomes newFileUri.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            DocumentFile pickedDir = null;
            if (treeUri != null) {
                pickedDir = DocumentFile.fromTreeUri(this, treeUri);
            }
            DocumentFile newFile = null;
            if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory()) {
                DocumentFile[] files = pickedDir.listFiles();
                // Matching needs non-null URIs and paths on both sides; the last document whose
                // path equals pickedFileUri's path wins.
                for (DocumentFile documentFile : files) {
                    Log.e("DocumentFile", documentFile.getName());
                    if (documentFile.isFile() && documentFile.getUri() != null &&
                            documentFile.getUri().getPath() != null && pickedFileUri != null &&
                            documentFile.getUri().getPath().equals(pickedFileUri.getPath())) {
                        newFile = documentFile;
                    }
                }
            }

            if (newFile != null && newFile.exists() && newFile.canRead()) {
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(newFile.getUri());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (in == null) {
                    return;
                }
                File dstFile = getExternalFilesDir("share_apk.apk");
                File shareApk = null;
                try {
                    // The temp file takes pickedFileUri's last path segment as its name prefix.
                    shareApk = File.createTempFile(pickedFileUri.getLastPathSegment(), ".apk", dstFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                OutputStream out = null;
                try {
                    out = shareApk == null ? null : new FileOutputStream(shareApk);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (out == null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                byte[] buffer = new byte[8192];
                int bytesRead = 0;
                while (true) {
                    try {
                        bytesRead = in.read(buffer);
                        // Same copy loop as copyFromTree: 8 KB blocks until read returns 0 or
                        // less, and a read error deletes the partial file.
                        if (bytesRead <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        shareApk.delete();
                        break;
                    }
                    try {
                        out.write(buffer, 0, bytesRead);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The copy is parsed through the provider path joined to the external files
                // directory, as in the other paths.
                final Uri shareUri = FileProvider.getUriForFile(InstallerActivity.this, getString(R.string.file_provider_authority), shareApk);

                if (shareUri != null) {
                    //拼出分享路径
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getExternalFilesDir(""));
                    stringBuilder.append(shareUri.getPath());

                    PackageManager packageManager = getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(stringBuilder.toString(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) {
                        Toast.makeText(context, "解析包出问题5", Toast.LENGTH_LONG).show();
                        appVersionView.setText("解析包出问题");
                        Log.e("解析包出问题", "5");
                        return;
                    }
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    appInfo.sourceDir = stringBuilder.toString();
                    appInfo.publicSourceDir = stringBuilder.toString();
                    Drawable drawable = packageManager.getApplicationIcon(appInfo); // 得到图标信息
                    String appName = packageManager.getApplicationLabel(appInfo).toString();
                    appIconView.setImageDrawable(drawable);
                    appNameView.setText(appName);
                    appVersionView.setText(getString(R.string.version) + packageInfo.versionName);

                    //使用的是share地址
                    DocumentFile file = DocumentFile.fromSingleUri(this, shareUri);
                    // Only the second copy's URI is stored for installing, and it stays null if
                    // that copy fails.
                    if (file != null && file.exists()) {
                        Uri newUri = copyDocumentToShare(shareUri);
                        newFileUri = newUri;
                    }

                }
            }
        }
    }

    /**
     * Static accessors let the anonymous callbacks and other code read and set the ad state and
     * views; each setter returns the value it stored.
     */
    public static Boolean getAdFree(InstallerActivity activity) {
        return activity.adFree;
    }

    public static CSJSplashAd.SplashAdListener getSplashAdListener(InstallerActivity activity) {
        return activity.splashAdListener;
    }

    public static android.widget.LinearLayout getContentLayout(InstallerActivity activity) {
        return activity.contentLayout;
    }

    public static android.widget.FrameLayout getContentFrame(InstallerActivity activity) {
        return activity.contentFrame;
    }

    public static android.widget.FrameLayout getAdFrame(InstallerActivity activity) {
        return activity.adFrame;
    }
    public static TTFeedAd getFeedAd(InstallerActivity activity) {
        return activity.feedAd;
    }
    public static TTFeedAd setFeedAd(InstallerActivity activity,TTFeedAd feedAd) {
        activity.feedAd = feedAd;
        return activity.feedAd;
    }
    public static CSJSplashAd setSplashAd(InstallerActivity activity, CSJSplashAd splashAd) {
        activity.splashAd = splashAd;
        return activity.splashAd;
    }
    public static boolean isSplashRenderFailed(InstallerActivity activity) {
        return activity.splashRenderFailed;
    }
    public static boolean setSplashRenderFailed(InstallerActivity activity,boolean splashRenderFailed) {
        activity.splashRenderFailed = splashRenderFailed;
        return activity.splashRenderFailed;
    }

    /**
     * Static entry points that run the load and show steps on the given activity.
     */
    public static void triggerSplashAd(InstallerActivity activity){
        activity.loadSplashAd();
    }
    public static void triggerFeedAd(InstallerActivity activity){
        activity.loadFeedAd();
    }
    public static void triggerShowFeedAd(InstallerActivity activity){
        activity.showFeedAd();
    }
}
