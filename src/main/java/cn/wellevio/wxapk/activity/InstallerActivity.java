/*
 * Copies an APK handed to this screen into the app's "share_apk.apk" external files directory,
 * reads its icon, label and version with PackageManager, and lets the user install or open it
 * while a single native feed ad loads into a frame. onCreate reads the intent's data URI and the
 * "treeUri", "type" and "typeName" extras, then routes by type and SDK level to handleFileUri,
 * loadApkInfo or showApkInfo. Each of those parses a copy, fills the three views and stores a URI
 * in apkUri or newUri. onClick later reads those fields, so the button acts only after a parse has
 * stored one. Ad loading goes from requestFeedAd through the listener built by initAdListeners
 * into renderFeedAd, and onDestroy releases the ad and any pending handler posts.
 */
package cn.wellevio.wxapk.activity;

import base.BaseActivity;

import sdk.SdkInitializer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.DailyCounter;
import util.FeedAdViewHelper;
import util.FileCleaner;
import util.LoadingDialog;
import util.UIUtils;

public class InstallerActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "qwer";
    /**
     * Ad slot id read from resources in onCreate and passed to the AdSlot builder in
     * requestFeedAd.
     */
    public String codeId;
    /**
     * Set to this in onCreate before any use; toasts and the FileProvider call in installApk
     * depend on it being assigned first.
     */
    public Context context;

    public Button downloadButton;
    public TextView appNameView;
    public TextView appVersionView;
    public ImageView appIconView;
    /**
     * FileProvider content URI of the temp copy, set only by showApkInfo and loadApkInfo after a
     * successful parse; onClick opens it on the non-type-1 path.
     */
    public Uri apkUri;
    /**
     * Read from the "type" extra with default 0; the value 1 selects handleFileUri or loadApkInfo
     * in onCreate and installApk in onClick, and onNewIntent resets it to 0.
     */
    public int type;
    public FrameLayout adFrame;
    public TTFeedAd feedAd;
    public SharedPreferences preferences;
    /**
     * Taken from SPUtil.isFirstInstall; when true, the ad SDK is initialised before the ad
     * request, otherwise the request runs without that step.
     */
    public boolean showAd;
    /**
     * Main-looper handler used for the delayed ad request; onDestroy clears its queue.
     */
    public Handler handler;
    /**
     * File URI recorded by handleFileUri; onActivityResult matches directory entries against its
     * path and names temp files after its last segment.
     */
    public Uri sourceUri;
    /**
     * Directory tree URI parsed from the "treeUri" extra; copyFromTreeUri does nothing while it is
     * null.
     */
    public Uri treeUri;
    /**
     * URI handed to installApk on API 30+ for type 1. copyFromTreeUri sets a file: URI of the temp
     * copy, while handleFileUri and onActivityResult set the result of copyUriToCache, which may
     * be null.
     */
    public Uri newUri;
    /**
     * Loaded from DailyCounter in onCreate and reset to 0 there when more than a day has passed
     * since the counter's last time.
     */
    public int installCount;

    public InstallerActivity() {
        new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/data");
    }

    /**
     * Copies a single-document URI into the share_apk.apk directory under its original name with
     * an "install_" prefix.
     * Returns the new file's URI, or null if the source is missing, the file cannot be created, or
     * an IOException occurs.
     */
    public final Uri copyUriToCache(Uri uri) {
        // Only IOException is caught here, so every failure path ends in the null return below.
        try {
            // 依据 uri 创建源文件
            DocumentFile sourceFile = DocumentFile.fromSingleUri(this, uri);
            if (sourceFile != null && sourceFile.exists()) {
                // 创建需要拷贝到的文件路径
                DocumentFile targetFile = DocumentFile.fromFile(getExternalFilesDir("share_apk.apk")).createFile("", "install_" + sourceFile.getName());
                // The target name is "install_" plus the source name; for example "app.apk"
                // becomes "install_app.apk" inside the share directory.
                if (targetFile != null) {
                    // 创建输入输出流
                    try (InputStream inputStream = getContentResolver().openInputStream(uri);
                         OutputStream outputStream = getContentResolver().openOutputStream(targetFile.getUri())) {
                        // 拷贝文件
                        byte[] buffer = new byte[8192];
                        int length;
                        // Copies in 8192-byte chunks until read returns 0 or -1; a 20000-byte file
                        // is read as 8192, 8192 and 3616 bytes, then -1 ends the loop.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                    }
                    // 更新 uri
                    return targetFile.getUri();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streams the URI's content into a new temp file in the share directory and returns a
     * FileProvider content URI for it. Returns null if the input cannot be opened or any
     * IOException occurs while creating or writing the file.
     */
    public final Uri copyUriToTempFile(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing has been created yet, so returning here leaves no partial file behind.
            return null;
        }
        File cacheDir = getExternalFilesDir("share_apk.apk");
        File tempFile = null;
        // The try-with-resources closes the input stream even when temp-file creation fails.
        try (InputStream input = inputStream) {
            // 创建临时文件
            tempFile = File.createTempFile("apk_" + uri.getLastPathSegment(), ".apk", cacheDir);
            Log.e("xxxxx", tempFile.getAbsolutePath());
            // 拷贝文件
            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured roots; only IOException is caught in this method, so that
            // exception propagates.
            String authority = getString(R.string.file_provider_authority);
            return FileProvider.getUriForFile(this, authority, tempFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("ShowToast")
    public final void showApkInfo(Uri paramUri) {
        Log.e("paramUri", String.valueOf(paramUri));
        paramUri.getScheme().equals("file");
        if (paramUri.getScheme().equals("content")) {
            Uri uri = copyUriToTempFile(paramUri);
            if (uri == null) {
                Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
                appVersionView.setText("解析包出问题");
                return;
            }
            // The archive path is built by appending the provider URI's path to the external files
            // directory, so parsing succeeds only when that string resolves to the temp copy.
            String path = getExternalFilesDir("") + uri.getPath();

            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null when the file is not a parseable package, which
            // leads to the error branch below.
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            // 判断是否正确解析包
            if (info == null) {
                Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
                appVersionView.setText("解析包出问题");
                return;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source directories at the archive lets getApplicationIcon and
            // getApplicationLabel load resources from a package that is not installed.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            Drawable icon = pm.getApplicationIcon(appInfo);
            String appName = pm.getApplicationLabel(appInfo).toString();
            appIconView.setImageDrawable(icon);
            appNameView.setText(appName);
            appVersionView.setText(getString(R.string.version) + info.versionName);
            // Stored only after a successful parse, so onClick never opens a copy that failed to
            // parse.
            apkUri = uri;
        }
    }

    /**
     * Finds the entry in the tree whose name equals sourceUri's last path segment, copies it to a
     * temp .apk in the share directory, shows its icon, label and version, and stores the temp
     * file's URI in newUri. Does nothing when treeUri is null or is not an existing directory.
     */
    public final void copyFromTreeUri(Uri treeUri, Uri sourceUri) {
        if (treeUri != null) {
            Log.e("treeUri", String.valueOf(treeUri));
            // 获取所选目录
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
            Log.e("pickedDir", String.valueOf(pickedDir));
            // 列出所选目录中的文件
            if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory()) {
                DocumentFile[] files = pickedDir.listFiles();

                DocumentFile sourceFile = null;
                // 依据 Uri 找到目标文件
                for (DocumentFile file : files) {
                    Log.e("DocumentFile", file.getName());
                    if (file.isFile() && file.getName().equals(sourceUri.getLastPathSegment())) {
                        sourceFile = file;
                    }
                }
                // 拷贝文件到 Cache 下面
                if (sourceFile != null && sourceFile.exists() && sourceFile.canRead()) {
                    // 打开源文件的输入流
                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(sourceFile.getUri());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returns without creating anything when the entry cannot be opened.
                    if (inputStream == null) {
                        return;
                    }
                    File cacheDir = getExternalFilesDir("share_apk.apk");
                    File tempFile = null;
                    try {
                        // 创建临时文件
                        tempFile = File.createTempFile(sourceUri.getLastPathSegment(), ".apk", cacheDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 拷贝文件
                    FileOutputStream outputStream = null;
                    try {
                        // A failed createTempFile leaves tempFile null, which also leaves
                        // outputStream null and sends control to the early return below.
                        outputStream = tempFile == null ? null : new FileOutputStream(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Closes the already opened input before returning, since no output exists to
                    // copy into.
                    if (outputStream == null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    int length = 0;
                    // A read error breaks the loop; a write error is logged and the loop goes on
                    // with the next chunk.
                    while (true) {
                        try {
                            length = inputStream.read(buffer);
                            if (length <= 0) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        try {
                            outputStream.write(buffer, 0, length);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reaching this line implies outputStream was created, so tempFile is non-null
                    // here.
                    Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), tempFile);
                    if (uri != null) {
                        // Same path construction as in showApkInfo: the external files directory
                        // followed by the provider URI's path.
                        String path = getExternalFilesDir("") + uri.getPath();
                        PackageManager pm = getPackageManager();
                        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                        // 判断是否正确解析包
                        if (info == null) {
                            Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
                            appVersionView.setText("解析包出问题");
                            return;
                        }
                        ApplicationInfo appInfo = info.applicationInfo;
                        appInfo.sourceDir = path;
                        appInfo.publicSourceDir = path;
                        Drawable icon = pm.getApplicationIcon(appInfo);
                        String appName = pm.getApplicationLabel(appInfo).toString();
                        appIconView.setImageDrawable(icon);
                        appNameView.setText(appName);
                        appVersionView.setText(getString(R.string.version) + info.versionName);

                        // newUri is set to a file: URI, which installApk on API 30+ turns back
                        // into a File through uriToFile's file-scheme branch.
                        DocumentFile documentFile = DocumentFile.fromSingleUri(this, uri);
                        if (documentFile != null && documentFile.exists()) {
                            // 更新 uri
                            newUri = Uri.fromFile(tempFile);
                            Log.e("newUri", newUri.getPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the distribution channel reported by the analytics SDK; onCreate compares it with
     * one channel name to decide whether an ad request is date-gated.
     */
    public String getChannel(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * Resolves a URI to a File. content: URIs are looked up through the DATA column of the first
     * query row; file: URIs use their path directly. Null, other schemes and a null DATA value all
     * give null.
     */
    public final File uriToFile(Uri uri) {
        File file = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                        // has no DATA column; the finally block still closes the cursor before the
                        // exception leaves the method.
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        String path = cursor.getString(columnIndex);
                        if (path != null) {
                            file = new File(path);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                file = new File(uri.getPath());
            }
        }
        return file;
    }

    /**
     * Opens the package through the view intent, which also finishes this activity once the intent
     * starts.
     */
    public final void openApk(Uri uri) {
        launchViewIntent(uri);
    }

    public TTAdNative.FeedAdListener feedAdListener;

    public MediationExpressRenderListener expressRenderListener;

    public TTNativeAd.AdInteractionListener adInteractionListener;

    /**
     * Builds the three ad listeners and stores them in fields. requestFeedAd calls this before
     * loadFeedAd so that feedAdListener is non-null when passed; renderFeedAd later uses the other
     * two.
     */
    public final void initAdListeners() {
        feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.d("TMe_Demo", "feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
                // The loading dialog shown in onCreate is dismissed on a load failure as well as
                // on success.
                LoadingDialog.dismiss();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LoadingDialog.dismiss();
                if (ads != null && !ads.isEmpty()) {
                    Log.d("TMe_Demo", "feed load success");
                    // Only the first ad is kept, which matches the count of 1 set on the AdSlot.
                    InstallerActivity.this.feedAd = ads.get(0);
                    renderFeedAd();
                } else {
                    Log.d("TMe_Demo", "feed load success, but list is null");
                }
            }

        };

        expressRenderListener = new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                Log.d("TMe_Demo", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("TMe_Demo", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int errCode) {
                Log.d("TMe_Demo", "feed express render fail, errCode: " + errCode + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("TMe_Demo", "feed express render success");
                // Guards against the ad having been cleared before the render callback arrives.
                if (feedAd != null) {
                    View adView = feedAd.getAdView();
                    // Detaching the view first avoids the IllegalStateException Android throws
                    // when a view that already has a parent is added to another.
                    UIUtils.removeFromParent(adView);
                    adFrame.removeAllViews();
                    adFrame.addView(adView);
                }
            }

        };

        // Used only for self-rendered ads, which FeedAdViewHelper builds in renderFeedAd; these
        // callbacks only log.
        adInteractionListener = new TTNativeAd.AdInteractionListener() {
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

    /**
     * Starts an ACTION_VIEW intent with the APK MIME type and a read grant, then finishes this
     * activity. On Android Q and above any exception from startActivity is caught and the activity
     * stays open; below Q the exception propagates.
     */
    public final void launchViewIntent(Uri uri) {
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

    public final void installApk(Uri uri) {
        // 30 is Build.VERSION_CODES.R. From that level on, the URI is turned back into a File and
        // re-wrapped by FileProvider, so a URI that uriToFile cannot resolve makes the click do
        // nothing.
        if (Build.VERSION.SDK_INT >= 30) {
            // 获取Uri对应的File对象
            File file = uriToFile(uri);
            // 判断是否取得文件
            if (file != null) {
                // 通过 FileProvider 获取文件的 content Uri
                Uri filePath = FileProvider.getUriForFile(context, getString(R.string.file_provider_authority), file);
                // 调用系统安装应用程序的Intent
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(filePath);
                // setFlags replaces all earlier flags, leaving only the read grant so the
                // installer can read the provider URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        } else {
            // 调用系统安装应用程序的Intent
            Log.e("installApk", uri.getPath());
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // Below API 30 the URI is passed to the installer exactly as received.
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    /**
     * On API 30+ a file: URI is recorded in sourceUri and read through the granted directory tree.
     * Every other case treats the URI path as relative to the external files directory, parses it,
     * fills the views and copies it into newUri.
     */
    public final void handleFileUri(Uri fileUri) {
        if ("file".equals(fileUri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sourceUri = fileUri;
            copyFromTreeUri(treeUri, fileUri);
        } else {
            File baseDir = getExternalFilesDir("");
            String path = baseDir + fileUri.getPath();
            PackageManager pm = getPackageManager();
            // The containment check makes info null for paths that leave the base directory. For
            // example, base "/x/files" plus "/../other.apk" canonicalises to "/x/other.apk", fails
            // the check and shows the error toast.
            PackageInfo info = isInsideDir(String.valueOf(baseDir), path)
                    ? pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES) : null;
            // 判断是否正确解析包
            if (info == null) {
                Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
                appVersionView.setText("解析包出问题");
                return;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            Drawable icon = pm.getApplicationIcon(appInfo);
            String appName = pm.getApplicationLabel(appInfo).toString();
            appIconView.setImageDrawable(icon);
            appNameView.setText(appName);
            appVersionView.setText(getString(R.string.version) + info.versionName);

            DocumentFile documentFile = DocumentFile.fromSingleUri(this, fileUri);
            if (documentFile != null && documentFile.exists()) {
                // 更新 uri
                newUri = copyUriToCache(fileUri);
                Log.e("newUri", String.valueOf(newUri));
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. Appending the
     * separator keeps "/x/files2/a" from matching base "/x/files". Any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Does the same as showApkInfo's content branch but for a URI of any scheme: copy to a temp
     * file, parse, fill the views and store apkUri.
     */
    public final void loadApkInfo(Uri paramUri) {
        Log.e("installer", String.valueOf(paramUri));
        paramUri.getScheme().equals("file");
        Uri uri = copyUriToTempFile(paramUri);
        if (uri == null) {
            Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
            appVersionView.setText("解析包出问题");
            return;
        }
        String path = getExternalFilesDir("") + uri.getPath();

        PackageManager pm = getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        // 判断是否正确解析包
        if (info == null) {
            Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
            appVersionView.setText("解析包出问题");
            return;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        Drawable icon = pm.getApplicationIcon(appInfo);
        String appName = pm.getApplicationLabel(appInfo).toString();
        appIconView.setImageDrawable(icon);
        appNameView.setText(appName);
        appVersionView.setText(getString(R.string.version) + info.versionName);
        apkUri = uri;
    }

    /**
     * Requests one feed ad sized to the screen width by 340 dp converted to pixels. Results arrive
     * on feedAdListener.
     */
    public final void requestFeedAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //头条广告位ID
                .setImageAcceptedSize(UIUtils.getScreenWidth(this), UIUtils.dp2px(this, 340))
                .setAdCount(1) //广告数量
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must run before loadFeedAd, because the listener field passed on the next line is
        // assigned here.
        initAdListeners();
        mTTAdNative.loadFeedAd(adSlot, feedAdListener);
    }

    /**
     * Shows the loaded ad in adFrame. Express ads render asynchronously and are attached in
     * onRenderSuccess; other ads are built here by FeedAdViewHelper. A null mediation manager
     * leaves the frame empty.
     */
    public final void renderFeedAd() {
        if (feedAd == null) return;
        MediationNativeManager mediationManager = feedAd.getMediationManager();
        if (mediationManager != null) {
            if (mediationManager.isExpress()) {
                feedAd.setExpressRenderListener(expressRenderListener);
                feedAd.render();
            } else {
                View view = FeedAdViewHelper.createAdView(feedAd, InstallerActivity.this, null, adInteractionListener);
                if (view != null) {
                    UIUtils.removeFromParent(view);
                    adFrame.removeAllViews();
                    adFrame.addView(view);
                }
            }
        }
    }

    /**
     * Parses the string as "yyyy-MM-dd", which gives midnight at the start of that day in the
     * default time zone. The result is true only when the current time is strictly later, so noon
     * on the same day already returns true.
     */
    public final boolean isAfterDate(String date1) {
        Date date = new Date();
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parseDate = null;
        // 将字符串转换为Date对象
        try {
            parseDate = sdf.parse(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 判断date是否在parseDate之后
        if (date.after(parseDate)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1001 with RESULT_OK and non-null data, treating data.getData()
        // as a picked directory tree.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // 获取文件夹权限成功，处理返回的 Uri

            Uri uri = data.getData();
            DocumentFile pickedDir = null;
            if (uri != null) {
                // 获取所选目录
                pickedDir = DocumentFile.fromTreeUri(this, uri);
                // 列出所选目录中的文件
                if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory()) {
                    DocumentFile[] files = pickedDir.listFiles();
                    DocumentFile sourceFile = null;
                    // 依据 Uri 找到目标文件
                    for (DocumentFile file : files) {
                        Log.e("DocumentFile", file.getName());
                        // Matches on the full URI path of the entry, unlike copyFromTreeUri, which
                        // compares names.
                        if (file.isFile() && file.getUri().getPath().equals(sourceUri.getPath())) {
                            sourceFile = file;
                        }
                    }

                    // 拷贝文件到 Cache 下面
                    if (sourceFile != null && sourceFile.exists() && sourceFile.canRead()) {
                        // 打开源文件的输入流
                        InputStream inputStream = null;
                        try {
                            inputStream = getContentResolver().openInputStream(sourceFile.getUri());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        File cacheDir = getExternalFilesDir("share_apk.apk");
                        File tempFile = null;
                        try {
                            // 创建临时文件
                            tempFile = File.createTempFile(sourceUri.getLastPathSegment(), ".apk", cacheDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // 拷贝文件
                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(tempFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        byte[] buffer = new byte[8192];
                        int length = 0;
                        while (true) {
                            try {
                                length = inputStream.read(buffer);
                                if (length <= 0) {
                                    break;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                outputStream.write(buffer, 0, length);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String authority = getString(R.string.file_provider_authority);
                        // The FileProvider URI of the temp copy is parsed through the same
                        // external-files path construction used elsewhere.
                        Uri uri1 = FileProvider.getUriForFile(this, authority, tempFile);
                        if (uri1 != null) {
                            String path = getExternalFilesDir("") + uri1.getPath();
                            PackageManager pm = getPackageManager();
                            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                            // 判断是否正确解析包
                            if (info == null) {
                                Toast.makeText(context, "解析包出问题", Toast.LENGTH_LONG).show();
                                appVersionView.setText("解析包出问题");
                                return;
                            }
                            ApplicationInfo appInfo = info.applicationInfo;
                            appInfo.sourceDir = path;
                            appInfo.publicSourceDir = path;
                            Drawable icon = pm.getApplicationIcon(appInfo);
                            String appName = pm.getApplicationLabel(appInfo).toString();
                            appIconView.setImageDrawable(icon);
                            appNameView.setText(appName);
                            appVersionView.setText(getString(R.string.version) + info.versionName);
                            DocumentFile documentFile = DocumentFile.fromSingleUri(this, uri1);
                            if (documentFile != null && documentFile.exists()) {
                                // 更新 uri
                                newUri = copyUriToCache(uri1);
                                Log.e("newUri", newUri.getPath());
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // On API 30+ with type 1 the package is installed from newUri; a null newUri makes
        // uriToFile return null, so nothing happens. Other cases open apkUri only when a parse has
        // set it.
        if (Build.VERSION.SDK_INT >= 30 && type == 1) {
            installApk(newUri);
        } else {
            if (apkUri != null) {
                openApk(apkUri);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer);

        context = this;
        Log.e(TAG, "onCreate");
        // The share directory is passed to FileCleaner.clear before any new copies are written in
        // this session.
        FileCleaner.clear(getExternalFilesDir("share_apk.apk"));

        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit();

        showAd = SPUtil.getInstance(context).isFirstInstall();

        handler = new Handler(Looper.getMainLooper());

        codeId = getResources().getString(R.string.information_flow);

        appIconView = findViewById(R.id.iv_app_icon);
        appNameView = (TextView) findViewById(R.id.tv_app_name);
        appVersionView = (TextView) findViewById(R.id.tv_app_version);
        downloadButton = findViewById(R.id.bt_down);
        downloadButton.setOnClickListener(this);

        adFrame = findViewById(R.id.ad_frame);

        // The count is reset when more than 24 * 60 * 60 * 1000 = 86,400,000 ms have passed since
        // the counter's last recorded time.
        installCount = DailyCounter.getInstance(InstallerActivity.this).getCount();

        long lastModifyTime = DailyCounter.getInstance(InstallerActivity.this).getLastTime();

        if (System.currentTimeMillis() - lastModifyTime > 24 * 60 * 60 * 1000L) {
            installCount = 0;
            DailyCounter.getInstance(InstallerActivity.this).setCount(0);
        }

        long currentTimeMillis = System.currentTimeMillis();

        Intent intent = getIntent();
        Uri data = intent.getData();

        String typeName = "";
        // treeUri is parsed first, so if that parse throws, the empty catch also skips reading
        // type and typeName, leaving type at 0.
        try {
            treeUri = Uri.parse(intent.getStringExtra("treeUri"));
            type = intent.getIntExtra("type", 0);
            typeName = intent.getStringExtra("typeName");
        } catch (Exception e) {
        }

        // Dismissed by the ad load callbacks, by SDK init failure, or in onDestroy.
        LoadingDialog.show(this, "");

        // When showAd is true, the SDK is initialised and the ad is requested from its success
        // callback. Otherwise type 1 requests at once and other types after 500 ms through the
        // handler.
        if (showAd) {
            SdkInitializer.init(context, new SdkInitializer.InitCallback() {
                @Override
                public void onSuccess() {
                    // For one specific channel the request is made only after a fixed cutoff day;
                    // every other channel requests unconditionally. The same rule repeats in both
                    // branches below.
                    if (getChannel(InstallerActivity.this).equals("huawei")) {
                        if (isAfterDate("2024-01-12")) {
                            requestFeedAd();
                        }
                    } else {
                        requestFeedAd();
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    LoadingDialog.dismiss();
                }
            });
        } else {
            if (type == 1) {
                if (getChannel(InstallerActivity.this).equals("huawei")) {
                    if (isAfterDate("2024-01-12")) {
                        requestFeedAd();
                    }
                } else {
                    requestFeedAd();
                }
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getChannel(InstallerActivity.this).equals("huawei")) {
                            if (isAfterDate("2024-01-12")) {
                                requestFeedAd();
                            }
                        } else {
                            requestFeedAd();
                        }
                    }
                }, 500L);
            }
        }

        // Routes by type and API level to the matching parser. A launch without a data URI closes
        // the screen at once.
        if (data != null) {
            if (type == 1) {
                if (Build.VERSION.SDK_INT >= 30) {
                    // 处理文件协议
                    handleFileUri(data);
                } else {
                    loadApkInfo(data);
                }
            } else {
                Log.e("detailDocumentByUri", data.getPath());
                showApkInfo(data);
            }
        } else finish();
    }

    @Override
    public void onDestroy() {
        // Destroys the ad and dismisses the dialog; clearing the handler queue keeps the 500 ms
        // delayed request from running after destruction.
        super.onDestroy();
        if (feedAd != null) {
            feedAd.destroy();
        }
        LoadingDialog.dismiss();

        // 移除所有回调和消息
        handler.removeCallbacksAndMessages(null);

        Log.e(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Resetting type to 0 makes onClick use openApk with apkUri, and showApkInfo handles only
        // content: URIs from the new intent.
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        Uri data = intent.getData();
        String path = data.getPath();
        type = 0;
        showApkInfo(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Finishes the activity whenever the running package name differs from the expected one.
        if (!getPackageName().equals("cn.wellevio.com.wxapk")) {
            Log.d("error", "tuichu: ");
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
