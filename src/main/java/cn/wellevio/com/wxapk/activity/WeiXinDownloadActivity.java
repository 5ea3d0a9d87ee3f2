/*
 * Lists the files in the com.tencent.mm/MicroMsg/Download folder under Android/data and offers
 * per-file actions from a popup menu. On Android 11 and later the rows come from the top level of
 * a granted document tree (intent data or a "treeUri" extra) through detailDocumentByUri. Earlier
 * versions walk a fixed document path in the background ScanTask, whose callback fills the same
 * views. Both fill the shared list. The search box copies matches into mSearchResult, and every
 * menu action reads the row at selectPosition from whichever of the two lists is on screen. A
 * TTAdSdk banner is loaded into banner_container for non-members.
 */
package cn.wellevio.com.wxapk.activity;

import app.common.WeakReferenceHolder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.FileQAdapter;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.haydar.filescanner.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.Locale;

import app.helper.ToastUtils;

import dialog.IosAlertDialog;

import androidutil.LoadingDialogs;
import app.helper.PopupPositioner;
import app.helper.AppPrefs;
import androidutil.DisplayUtils;

public class WeiXinDownloadActivity extends BaseActivity {

    private EditText mSearchEditText;
    private boolean wxChecked;
    /**
     * Rows whose names match the current search text; it holds the same FileInfo objects as list,
     * so a change made through one list shows in the other.
     */
    private List<FileInfo> mSearchResult = new ArrayList<FileInfo>();
    /**
     * Every file found by the scan or the tree listing; later scans or listings only append to it,
     * as no shown code clears it.
     */
    private List<FileInfo> list = new ArrayList<FileInfo>();
    private FileQAdapter fileAdapter;
    private RecyclerView reFileView;
    /**
     * Root of the scan; getDoucmentFile turns this path into a tree document Uri under the primary
     * volume's Android/data.
     */
    private String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data";
    private IosAlertDialog dialog;
    /**
     * Index of the last tapped row, set in onItemClick before the popup opens; it indexes list or
     * mSearchResult, depending on which the adapter shows.
     */
    private int selectPosition = 0;
    private boolean retry;
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llEmptyAll;
    /**
     * Granted folder for the Android 11+ branch; it stays null on older versions, which makes
     * deleteFileFromFilePath return false and findDocumentUri fall back to mScanFolder.
     */
    private Uri treeUri;
    /**
     * The Download folder found by ScanTask; findDocumentUri uses it when there is no treeUri.
     */
    private DocumentFile mScanFolder;
    private PopupWindow mPopupWindow;
    /**
     * Request code passed to startActivityForResult for the share chooser.
     */
    private int SHARE = 100;

    //分享

    //tt Ad
    public String mMediaId;
    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mBannerAd;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    /**
     * No presenter is used; every piece of logic lives in the activity.
     */
    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    /**
     * Walks Android/data, then com.tencent.mm, then MicroMsg, then Download, and appends each
     * plain file of Download to list on a worker thread; the callback then updates the views on
     * the UI thread.
     */
    public class ScanTask extends AsyncTask<Void, String, String> {

        public ScanCallback callback;

        public ScanTask(ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        @RequiresApi(api = 24)
        public String doInBackground(Void... voids) {
            // If a folder level is missing, its variable stays null and the next listFiles call
            // throws; the catch only logs it, so list keeps whatever was added and the callback
            // shows the empty view.
            File file = new File(mPath);
            DocumentFile documentFile = getDoucmentFile(mContext, file.getAbsolutePath());
            try {
                if (documentFile.isDirectory()) {
                    DocumentFile[] files = documentFile.listFiles();
                    DocumentFile tencent = null;
                    DocumentFile microMsg = null;
                    DocumentFile download = null;
                    for (DocumentFile documentFile1 : files) {
                        if (documentFile1.getName().equals("com.tencent.mm")) {
                            tencent = documentFile1;
                            break;
                        }
                    }
                    for (DocumentFile documentFile1 : tencent.listFiles()) {
                        if (documentFile1.getName().equals("MicroMsg")) {
                            microMsg = documentFile1;
                            break;
                        }
                    }
                    for (DocumentFile documentFile1 : microMsg.listFiles()) {
                        if (documentFile1.getName().equals("Download")) {
                            download = documentFile1;
                            break;
                        }
                    }
                    DocumentFile[] files1 = download.listFiles();
                    mScanFolder = download;
                    // Only direct files are taken; subfolders of Download are skipped.
                    for (DocumentFile documentFile1 : files1) {
                        if (documentFile1.isFile()) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setName(documentFile1.getName());
                            // The stored path is the document Uri's path, not a file system path;
                            // findDocumentUri, deleteFileFromFilePath and
                            // getApkIconFromDocumentFile find the file again by comparing this
                            // same string.
                            fileInfo.setFilePath(documentFile1.getUri().getPath());
                            fileInfo.setSize(getFileSizeFromDocumentFile(mContext, documentFile1.getUri()));
                            list.add(fileInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is always null; the callback only needs the completion signal and
            // reads list directly.
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the UI thread after doInBackground, so the callback may change view visibility
         * and the adapter.
         */
        @Override
        public void onPostExecute(String s) {
            if (callback != null) {
                callback.onScanFinished();
            }
        }
    }

    /**
     * Builds a document Uri inside the fixed Android/data tree; for example
     * "/storage/emulated/0/Android/data/" loses its trailing slash and prefix, becomes
     * "Android%2Fdata", and gives
     * …/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata. Only the exact
     * "/storage/emulated/0/" prefix is stripped, so other paths are encoded as they stand.
     */
    public static DocumentFile getDoucmentFile(Context context, String name) {
        String namsUri = name;
        if (namsUri.endsWith("/")) {
            namsUri = namsUri.substring(0, namsUri.length() - 1);
        }
        namsUri = namsUri.replace("/storage/emulated/0/", "");

        Uri file = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A" + namsUri.replace("/", "%2F"));
        return DocumentFile.fromTreeUri(context, file);
    }

    /**
     * Reads the byte size from a read-only file descriptor and formats it with two decimals in a
     * 1024-based unit.
     */
    private String getFileSizeFromDocumentFile(Context context, Uri documentFileUri) {
        long fileSize = -1;

        try {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, documentFileUri);
            if (documentFile != null && documentFile.exists()) {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(documentFileUri, "r");
                if (parcelFileDescriptor != null) {
                    fileSize = parcelFileDescriptor.getStatSize();
                    parcelFileDescriptor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed lookup leaves -1 and an empty file gives 0; both show as "0 B", which also
        // keeps log10 away from zero and negative values.
        if (fileSize <= 0) {
            return "0 B";
        }

        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit is the integer part of log base 1024; for 1536 bytes, log10(1536)/log10(1024) ≈
        // 1.06 gives index 1, and 1536/1024 prints "1.50 KB".
        int unitIndex = (int) (Math.log10(fileSize) / Math.log10(1024));
        return String.format("%.2f %s", fileSize / Math.pow(1024, unitIndex), units[unitIndex]);
    }


    /**
     * Copies the document's bytes into copied_file.apk in the app's files directory, reads that
     * copy's lastModified, deletes it and formats the time as "yyyy-MM-dd HH:mm:ss"; any exception
     * gives "N/A".
     */
    private String getFileLastModifiedTimeString(Context context, Uri documentFileUri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(documentFileUri);
            File tempFile = new File(context.getFilesDir(), "copied_file.apk");
            OutputStream outputStream = new FileOutputStream(tempFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

            long timestamp = tempFile.lastModified();
            // The copy is removed once its timestamp is read, so the fixed name can be reused on
            // the next call.
            tempFile.delete(); // Delete the temporary file

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return formatter.format(new Date(timestamp));

        } catch (Exception e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    /**
     * Adds each top-level file of the granted tree to list, then either shows the empty state with
     * a toast or shows the list. A null Uri, or one that is not an existing directory, leaves the
     * views untouched.
     */
    private void detailDocumentByUri(Uri uri) {
        if (uri != null) {
            DocumentFile documentFile = DocumentFile.fromTreeUri(this, uri);
            if (documentFile != null && documentFile.exists() && documentFile.isDirectory()) {
                for (DocumentFile file : documentFile.listFiles()) {
                    Log.e("DocumentFile", file.getName());
                    if (file.isFile()) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setName(file.getName());
                        fileInfo.setFilePath(file.getUri().getPath());
                        fileInfo.setSize(getFileSizeFromDocumentFile(mContext, file.getUri()));
                        list.add(fileInfo);
                    }
                }
                // Mirrors scanFile's callback so both ways of loading end in the same view state.
                LoadingDialogs.dismiss();
                if (list.size() == 0) {
                    llEmptyAll.setVisibility(View.VISIBLE);
                    ToastUtils.show("没有找到文件");
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    llEmptyAll.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    setRecyclerView();
                }
            }
        }
    }

    /**
     * Hands the Uri to any app that can view it, granting read access to the receiving app; a
     * toast is shown when no app accepts the intent.
     */
    public void openFile(Uri uri, String fileType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, fileType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到支持此文件类型的应用程序");
        }
    }


    /**
     * Lets scanFile receive ScanTask's completion on the UI thread.
     */
    public interface ScanCallback {
        void onScanFinished();
    }

    /**
     * initView must run before initData, because the loading paths started there use mContext, the
     * empty view and the swipe layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_xin_download);
        Log.e("activity", "WeiXinDownloadActivity");
        initView();
        initData();

    }

    /**
     * Releases the banner if one was loaded; the banner field is only set once the ad callback
     * delivers an ad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    /**
     * Finds the views and sets mContext first, since the scan, size and adapter code read it.
     */
    @Override
    public void initView() {
        mContext = this;
        mMediaId = getResources().getString(R.string.banner_apk_page_media_id);
        mBannerContainer = findViewById(R.id.banner_container);
        findViewById(R.id.ivBackPress).setOnClickListener(v -> onBackPressed());
        mSearchEditText = findViewById(R.id.search);
        // The watcher is installed before any adapter exists; its callback checks fileAdapter for
        // null.
        watchSearch();
        llEmptyAll = findViewById(R.id.ll_empty_all);
        // The stored preference is passed to FileQAdapter when the adapter is created.
        wxChecked = AppPrefs.getInstance(mContext).isWxChecked();
        reFileView = findViewById(R.id.reFileView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        reFileView.setLayoutManager(layoutManager);

        swipeRefreshLayout = findViewById(R.id.sw_re);
        swipeRefreshLayout.setProgressViewOffset(true, 40, 120);
        // The refresh gesture is turned off; the layout is used only as the list container whose
        // visibility toggles with the empty view.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Decides whether to load the banner, then picks the loading path by Android version.
     */
    @Override
    public void initData() {
        // On the channel named "huawei" the banner also needs moreThan to pass; on every other
        // channel, membership alone decides.
        if (getChannelName(mContext).equals("huawei")) {
            if (moreThan("2024-09-10")) {
                if (!isMember) {
                    loadBannerAd();
                }
            }
        } else {
            if (!isMember) {
                loadBannerAd();
            }
        }

        // From API 30 (Android 11) the folder is read through the granted tree Uri instead of the
        // ScanTask path walk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//android11
            treeUri = getIntent().getData();
            // A repeat visit from the home page sends the stored grant as the "treeUri" extra.
            if (treeUri == null && getIntent().getStringExtra("treeUri") != null) {
                treeUri = Uri.parse(getIntent().getStringExtra("treeUri"));
            }
            // With neither intent data nor the extra, treeUri stays null and detailDocumentByUri
            // does nothing, so the empty view keeps its layout state.
            detailDocumentByUri(treeUri);
        } else {
            scanFile();
        }
    }

    /**
     * Requests an express banner sized 320×75 dp, converted to pixels.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(DisplayUtils.dpToPx(this, 320), DisplayUtils.dpToPx(this, 75))
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Listeners are built before the request, because mBannerListener is passed by its current
        // value and would otherwise be null.
        initListeners();
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);

    }

    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list only logs; the banner stays unset and nothing is shown.
                if (ads == null || ads.size() <= 0) {
                    Log.d("TMe_Demo", "banner load success, but list is null");
                } else {
                    Log.d("TMe_Demo", "banner load success");
                    // Only the first delivered ad is kept and shown.
                    mBannerAd = ads.get(0);
                    showBannerAd();

                }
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
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TMe_Demo", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TMe_Demo", "banner render success");
            }
        };

        // When the user dismisses the ad, the banner view is removed from its container; the ad
        // object itself is released in onDestroy.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                Log.d("TMe_Demo", "banner closed");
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
     * Shows the loading dialog and starts ScanTask; its callback dismisses the dialog and shows
     * either the empty state or the list.
     */
    private void scanFile() {
        LoadingDialogs.show(this, "搜索中...");
        ScanTask scanTask = new ScanTask(new ScanCallback() {
            @Override
            public void onScanFinished() {
                LoadingDialogs.dismiss();
                if (list.size() == 0) {
                    llEmptyAll.setVisibility(View.VISIBLE);
                    ToastUtils.show("没有找到文件");
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    llEmptyAll.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    setRecyclerView();
                }
            }
        });
        // The thread pool executor runs this task without waiting behind other AsyncTasks on the
        // serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Creates the adapter and its row callbacks once; later calls only push the full list again.
     */
    private void setRecyclerView() {
        if (fileAdapter == null) {
            fileAdapter = new FileQAdapter(mContext, list, wxChecked);
            reFileView.setAdapter(fileAdapter);
            fileAdapter.setFileCallback(new FileQAdapter.FileCallback() {

                @Override
                public void onItemClick(int position, ImageView ivOption) {
                    // The position is stored before the popup opens, because the menu actions read
                    // the row through selectPosition.
                    selectPosition = position;
                    showPopupWindow(ivOption, selectedFile().getName());
                }

                @Override
                public void onUnchecked(int position) {
                    // The position refers to the list the adapter shows: mSearchResult while
                    // search text is typed and has matches, otherwise list; the same check appears
                    // in selectedFile.
                    if (mSearchResult == null || mSearchResult.size() <= 0 || mSearchEditText.getText().toString().isEmpty()) {
                        FileInfo fileInfo = list.get(position);
                        fileInfo.setChecked(false);
                        fileAdapter.setDataNotify(list);
                    } else {
                        FileInfo fileInfo = mSearchResult.get(position);
                        fileInfo.setChecked(false);
                        fileAdapter.setDataNotify(mSearchResult);
                    }
                }

                @Override
                public void onChecked(int position) {
                    if (mSearchResult == null || mSearchResult.size() <= 0 || mSearchEditText.getText().toString().isEmpty()) {
                        FileInfo fileInfo = list.get(position);
                        fileInfo.setChecked(true);
                        fileAdapter.setDataNotify(list);
                    } else {
                        FileInfo fileInfo = mSearchResult.get(position);
                        fileInfo.setChecked(true);
                        fileAdapter.setDataNotify(mSearchResult);
                    }
                }

            });
        } else {
            fileAdapter.setDataNotify(list);
        }
    }

    /**
     * Copies a file in 8 KB chunks and returns 0 on success or -1 on any exception; the loading
     * dialog from shareInstaller is dismissed on both outcomes.
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            byte[] bt = new byte[1024 * 8];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
        } catch (Exception ex) {
            LoadingDialogs.dismiss();
            return -1;
        }
        LoadingDialogs.dismiss();
        return 0;
    }

    /**
     * Copies the file to share_apk.apk inside the app's external files subfolder of the same name,
     * overwriting the previous copy, and opens a share chooser with request code SHARE; it always
     * returns null.
     */
    private Uri CobyFile(String path) {
        int status = CopySdcardFile(path, getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
        if (status != -1) {
            File newFile = new File(getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
            Uri fileUri;
            Intent sendIntent;
            // From Android N a FileProvider content Uri is used; the authority string must match
            // the provider declared for the app.
            fileUri = FileProvider.getUriForFile(mContext, getString(R.string.file_provider_authority), newFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");

                // The later setAction and setType replace the view action and the package-archive
                // type set above, so the chooser receives a send intent carrying the Uri as
                // EXTRA_STREAM.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                sendIntent.setType("*/*");

                startActivityForResult(Intent.createChooser(sendIntent, "分享到"), SHARE);
            } else {
                Uri uri = Uri.fromFile(newFile);
                sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setType("*/*");
                startActivityForResult(Intent.createChooser(sendIntent, "分享到"), SHARE);
            }
        } else {
            // Runs on the worker thread started by shareInstaller, so the toast is posted to the
            // UI thread.
            runOnUiThread(() -> Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show());
        }
        return null;
    }

    /**
     * Opens the row menu near the tapped option icon.
     */
    private void showPopupWindow(View anchorView, String name) {
        View contentView = getPopupWindowContentView(name);
        // The last argument makes the popup focusable, so a touch outside or the back key closes
        // it; the ColorDrawable background lets the outside-touch dismissal take effect.
        mPopupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        // 获取位置
        int[] pos = PopupPositioner.computePopupPosition(anchorView, contentView);

        // Shifts the computed position 20 px to the left of where PopupPositioner placed it.
        pos[0] = pos[0] - 20;

        // 显示弹出窗口
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }

    /**
     * Inflates the menu, chooses which items are visible from the file name and routes every item
     * to one click listener that acts on selectedFile.
     */
    private View getPopupWindowContentView(String name) {
        // 加载菜单布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);

        // 初始化菜单项
        TextView itemView0 = contentView.findViewById(R.id.menu_item0);
        TextView itemView1 = contentView.findViewById(R.id.menu_item1);
        TextView itemView2 = contentView.findViewById(R.id.menu_item2);

        // The share item is always hidden in this menu.
        if (itemView2 != null) {
            itemView2.setVisibility(View.GONE);
        }

        // Names ending in ".apk" or ".apk.1" get the install item instead of the open item; for
        // example "a.apk.1" shows install, while "a.txt" shows open.
        if (name.endsWith(".apk") || name.endsWith(".apk.1")) {
            if (itemView1 != null) {
                itemView1.setVisibility(View.VISIBLE);
                itemView0.setVisibility(View.GONE);
            }

        } else {
            if (itemView1 != null) {
                itemView1.setVisibility(View.GONE);
                itemView0.setVisibility(View.VISIBLE);
            }
        }

        // 设置点击事件监听
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.menu_item0:
                        // Looks the document up again by its stored Uri path; when no file
                        // matches, nothing opens.
                        Uri documentUri = findDocumentUri(selectedFile().getFilePath());
                        if (documentUri != null) {
                            openFile(documentUri, "*/*");
                        }
                        break;
                    case R.id.menu_item1:
                        String filePath1;
                        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                            filePath1 = mSearchResult.get(selectPosition).getFilePath();
                        } else {
                            filePath1 = list.get(selectPosition).getFilePath();
                        }
                        try {
                            // Starts InstallerActivity with a file Uri built from the stored path,
                            // type 1 and typeName "weixin"; the tree Uri is added as an extra when
                            // there is one.
                            Intent intent = new Intent(mContext, InstallerActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("typeName", "weixin");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri apkUri = Uri.fromFile(new File(filePath1));
                            intent.setData(apkUri);
                            if (treeUri != null) {
                                intent.putExtra("treeUri", treeUri.toString());
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e("apkmessgae", e.getMessage());
                        }
                        break;
                    case R.id.menu_item2:
                        // The popup is closed and cleared before the copy starts, so the shared
                        // dismissal at the end of onClick skips it.
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                        }
                        String apkPath;
                        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                            apkPath = mSearchResult.get(selectPosition).getFilePath();
                        } else {
                            apkPath = list.get(selectPosition).getFilePath();
                        }
                        shareInstaller(apkPath);
                        break;
                    // Asks for confirmation; the row is read again through selectedFile when the
                    // user confirms.
                    case R.id.menu_item3:
                        String filePath2;
                        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                            filePath2 = mSearchResult.get(selectPosition).getFilePath();
                        } else {
                            filePath2 = list.get(selectPosition).getFilePath();
                        }
                        if (dialog == null) {
                            dialog = IosAlertDialog.create(mContext);
                        }
                        dialog.builder()
                                .setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.sure_delete))
                                .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FileInfo target = selectedFile();
                                        // Removal from the lists happens only after
                                        // deleteFileFromFilePath succeeds. The same object is
                                        // removed from both lists so the filtered view stays
                                        // consistent, and the adapter gets whichever list the
                                        // search box selects.
                                        if (deleteFileFromFilePath(mContext, target.getFilePath())) {
                                            list.remove(target);
                                            mSearchResult.remove(target);
                                            fileAdapter.setDataNotify(mSearchEditText.getText().toString().isEmpty() ? list : mSearchResult);
                                        }
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clearing the field makes the next menu action create a
                                        // fresh dialog.
                                        dialog = null;
                                    }
                                }).show();
                        break;
                    // Shows the stored path in a dialog; its confirm button does nothing.
                    case R.id.menu_item4:
                        String filePath4 = selectedFile().getFilePath();
                        if (dialog == null) {
                            dialog = IosAlertDialog.create(mContext);
                        }
                        dialog.builder()
                                .setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.path) + filePath4)
                                .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog = null;
                                    }
                                }).show();
                        break;
                }
                // Every menu action ends by closing the popup when it is still open.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        };

        contentView.findViewById(R.id.menu_item0).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.menu_item1).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.menu_item2).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.menu_item3).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.menu_item4).setOnClickListener(itemClickListener);


        return contentView;
    }

    /**
     * Walks the same Android/data path as ScanTask to find the Download file whose Uri path equals
     * the given one, then reads that archive's package info and loads its icon. It returns null if
     * the file is not found, cannot be opened or yields no package info.
     */
    private Drawable getApkIconFromDocumentFile(Uri documentFileUri) {
        DocumentFile documentFile = null;
        DocumentFile targetFile = null;
        try {
            File file = new File(mPath);
            documentFile = getDoucmentFile(mContext, file.getAbsolutePath());
            if (documentFile.isDirectory()) {
                DocumentFile[] files = documentFile.listFiles();
                DocumentFile tencent = null;
                DocumentFile microMsg = null;
                DocumentFile download = null;
                for (DocumentFile documentFile1 : files) {
                    if (documentFile1.getName().equals("com.tencent.mm")) {
                        tencent = documentFile1;
                        break;
                    }
                }
                for (DocumentFile documentFile1 : tencent.listFiles()) {
                    if (documentFile1.getName().equals("MicroMsg")) {
                        microMsg = documentFile1;
                        break;
                    }
                }
                for (DocumentFile documentFile1 : microMsg.listFiles()) {
                    if (documentFile1.getName().equals("Download")) {
                        download = documentFile1;
                        break;
                    }
                }
                DocumentFile[] files1 = download.listFiles();
                for (DocumentFile documentFile1 : files1) {
                    if (documentFile1.isFile()) {
                        if (documentFile1.getUri().getPath().equals(documentFileUri.getPath())) {
                            targetFile = documentFile1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (targetFile == null || !targetFile.exists() || getContentResolver().openInputStream(documentFileUri) == null) {
                return null;
            }
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(targetFile.getUri().getPath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Pointing both source dirs at the archive makes loadIcon read resources from the
                // archive rather than from an installed app.
                appInfo.sourceDir = targetFile.getUri().getPath();
                appInfo.publicSourceDir = targetFile.getUri().getPath();
                return appInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the top-level file of the granted tree whose Uri path equals filePath, returning
     * true only if a delete call succeeded. Without a tree Uri, or when the tree is not an
     * existing directory, it returns false. An exception also returns false.
     */
    public boolean deleteFileFromFilePath(Context context, String filePath) {
        boolean deleteRes = false;
        try {
            if (treeUri == null) {
                return deleteRes;
            }
            DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);

            if (documentFile == null || !documentFile.exists() || !documentFile.isDirectory()) {
                return deleteRes;
            }
            for (DocumentFile file : documentFile.listFiles()) {
                Log.e("DocumentFile", file.getName());
                if (file.isFile()) {
                    if (file.getUri().getPath().equals(filePath)) {
                        deleteRes = file.delete();
                    }
                }
            }
            return deleteRes;
        } catch (Exception e) {
            return deleteRes;
        }
    }

    /** The row picked in the list shown now: the search result while a search is typed. */
    private FileInfo selectedFile() {
        // Checking the text as well as the result list means an empty search box always selects
        // list.
        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
            return mSearchResult.get(selectPosition);
        }
        return list.get(selectPosition);
    }

    /** Filters the rows by name as the search box changes; the popup actions then use the result. */
    private void watchSearch() {
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Quoting makes the typed text literal, so ".apk" matches "x.apk" but not "xaapk".
                // Matching ignores case and looks for the text anywhere in the name. Empty text
                // matches every name, so mSearchResult then holds all rows.
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                mSearchResult.clear();
                for (FileInfo fileInfo : list) {
                    if (pattern.matcher(fileInfo.getName()).find()) {
                        mSearchResult.add(fileInfo);
                    }
                }
                if (fileAdapter != null) {
                    // Empty text shows the full list; otherwise the adapter shows the matches,
                    // even when there are none.
                    fileAdapter.setDataNotify(s.length() == 0 ? list : mSearchResult);
                }
            }
        });
    }

    /** The document of the granted folder whose Uri path is filePath, or null. */
    private Uri findDocumentUri(String filePath) {
        // On Android 11+ the granted tree is searched; otherwise the folder found by ScanTask is.
        // That folder is null when the scan failed before reaching Download, and then the lookup
        // returns null.
        DocumentFile folder = treeUri == null ? mScanFolder : DocumentFile.fromTreeUri(this, treeUri);
        if (folder != null) {
            for (DocumentFile file : folder.listFiles()) {
                if (file.getUri().getPath().equals(filePath)) {
                    return file.getUri();
                }
            }
        }
        return null;
    }

    private void shareInstaller(String path) {
        LoadingDialogs.show(this, "生成中");
        // The copy runs on a worker thread, so the "生成中" dialog shows and the UI stays free
        // while copying.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CobyFile(path);
            }
        }).start();
    }

    /**
     * Called from the load callback; attaches the interaction and dismiss listeners, then replaces
     * any view already in the container with the banner view.
     */
    private void showBannerAd() {
        if (mBannerAd != null) {
            //设置广告互动监听回调
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(this, mDislikeCallback);
            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && mBannerContainer != null) {
                //把Banner View 添加到container中
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
            }
        }
    }

}
