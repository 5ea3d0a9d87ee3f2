/*
 * Lists the files at the top level of a document tree handed in by intent, shows them in a
 * searchable list, and offers per-file actions from a popup menu: open, install, share, delete and
 * show path. On Android 11 and up, initData reads the tree URI, detailDocumentByUri(Uri) turns
 * each child file into a FileInfo whose path is the document URI's path, and setRecyclerView binds
 * those rows. The search watcher fills mSearchResult from the same FileInfo objects, and
 * selectedFile with selectPosition picks from whichever list is on screen. Opening copies the
 * chosen document into the app's external files folder and views the copy through the
 * FileProvider. Sharing copies the file on a worker thread and sends it through a chooser, and a
 * banner ad is loaded for non-members and destroyed in onDestroy.
 */
package cn.wellevio.com.wxapk.activity;

import app.common.WeakReferenceHolder;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class QQDownloadActivity extends BaseActivity {
    private RecyclerView reFileView;
    private FileQAdapter fileAdapter;
    /**
     * Every file row read from the tree, in listing order; the adapter is created on this list and
     * is handed it again whenever the search box is empty.
     */
    private List<FileInfo> list = new ArrayList<>();
    private LinearLayout llEmptyAll;
    private IosAlertDialog dialog;
    private Context mContext;
    private EditText mSearchEditText;
    /**
     * Index of the row last tapped, set in onItemClick. It indexes the list that was on screen at
     * tap time: mSearchResult while a search with matches is shown, otherwise list.
     */
    private int selectPosition = 0;
    /**
     * Request code for the share chooser; onActivityResult only passes results on to the base
     * class.
     */
    private int SHARE = 100;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Subset of list whose names contain the search text; it holds the same FileInfo objects, so
     * checking or deleting a row through one list is seen through the other.
     */
    private List<FileInfo> mSearchResult = new ArrayList<>();
    /**
     * Read once from AppPrefs in initView and passed to the adapter when it is first built.
     */
    private boolean wxChecked;
    /**
     * The popup currently on screen; the click handler dismisses it after every menu action.
     */
    private PopupWindow mPopupWindow;
    private boolean retry;

    // 启动文件选择器的请求代码
    private static final int OPEN_DIRECTORY_REQUEST_CODE = 1001;
    /**
     * The document tree whose top-level files are listed; deleting, opening and the installer
     * extra all go through it, and deleting does nothing while it is null.
     */
    private Uri treeUri;
    private TTNativeExpressAd mBannerAd;
    /**
     * Banner ad slot id, read from resources in initView before any ad request can use it.
     */
    public String mMediaId;
    private FrameLayout mBannerContainer;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_download);
        Log.e("activity", "WeiXinDownloadActivity");

        // initView must run first: it sets mContext and looks up the views that initData,
        // getChannelName, detailDocumentByUri and setRecyclerView rely on.
        initView();
        initData();
    }

    @Override
    public void initData() {
        // The banner is requested only for non-members; for one named install channel it also
        // requires moreThan to report that a fixed date has passed.
        if (getChannelName(mContext).equals("huawei")) {
            if (moreThan("2024-09-10") && !isMember) {
                loadBannerAd();
            }
        } else {
            if (!isMember) {
                loadBannerAd();
            }
        }


        // The tree is only read on Android 11 (R) and up; on older versions the list stays empty
        // and no empty view is shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            Intent intent = getIntent();
            String dataType = intent.getStringExtra("dataType");
            // The caller says how the tree URI is passed: as the intent data for "data", or as a
            // string extra named "treeUri" for "String"; any other value leaves treeUri null and
            // nothing is listed.
            if (dataType.equals("data")) {
                treeUri = intent.getData();
            }

            if (dataType.equals("String")) {
                treeUri = Uri.parse(intent.getStringExtra("treeUri"));
            }
            // Listing runs on the main thread and fills list before the adapter exists.
            detailDocumentByUri(treeUri);
        }

    }

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mContext = this;
        mMediaId = getResources().getString(R.string.banner_apk_page_media_id);
        mBannerContainer = findViewById(R.id.banner_container);
        findViewById(R.id.ivBackPress).setOnClickListener(v -> onBackPressed());
        mSearchEditText = findViewById(R.id.search);
        // The watcher is attached before the adapter is built, which is why afterTextChanged
        // checks fileAdapter for null.
        watchSearch();
        llEmptyAll = findViewById(R.id.ll_empty_all);
        wxChecked = AppPrefs.getInstance(mContext).isWxChecked();
        reFileView = findViewById(R.id.reFileView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        reFileView.setLayoutManager(layoutManager);
        swipeRefreshLayout = findViewById(R.id.sw_re);
        swipeRefreshLayout.setProgressViewOffset(true, 40, 120);
        // Pull-to-refresh is switched off; the layout is only used as the list container whose
        // visibility detailDocumentByUri toggles.
        swipeRefreshLayout.setEnabled(false); // 禁用滑动事件
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the popup menu for one file. The view item is shown only for non-installers and the
     * install item only for installers, the share item is always hidden, and the delete and path
     * items stay as the layout defines them. One listener handles all five items and dismisses the
     * popup afterwards.
     */
    private View getPopupWindowContentView(String fileName) {
        // 填充布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);

        // 在这里可以找到布局中的各个组件，并设置它们的属性或添加监听器等
        TextView menuItem0 = contentView.findViewById(R.id.menu_item0);
        TextView menuItem1 = contentView.findViewById(R.id.menu_item1);
        TextView menuItem2 = contentView.findViewById(R.id.menu_item2);
        // 设置菜单项的可见性
        if (menuItem2 != null) {
            // Share is always hidden here, so the share case in the listener cannot be reached
            // from this menu.
            menuItem2.setVisibility(View.GONE);
        }
        // Names such as "x.apk" or "x.apk.1" count as installers; "x.zip" shows the view item
        // instead.
        if (fileName.endsWith(".apk") || fileName.endsWith(".apk.1")) {
            if (menuItem1 != null) {
                menuItem1.setVisibility(View.VISIBLE);
                menuItem0.setVisibility(View.GONE);
            }
        } else {
            if (menuItem1 != null) {
                menuItem1.setVisibility(View.GONE);
                menuItem0.setVisibility(View.VISIBLE);
            }
        }


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.menu_item0:
                        // 处理查看
                        String strUrl0 = selectedFile().getFilePath();

                        Log.e("strUrl0", strUrl0);


                        Uri uri = detailDocumentByUri(treeUri, Uri.fromFile(new File(strUrl0)));

                        // The copy's URI has the file scheme, so getFileFromUri takes its file
                        // branch and returns a File the FileProvider can wrap; if any copy step
                        // failed the uri is null and nothing is opened.
                        File file = getFileFromUri(uri);
                        if (file != null) {
                            // 获取文件的 FileProvider URI
                            Uri contentUri = FileProvider.getUriForFile(
                                    mContext,
                                    getString(R.string.file_provider_authority),
                                    file);

                            Log.e("contentUri", uri.getPath());

                            // 将 URI 传递给您的方法
                            openFile(contentUri, "*/*");
                        }
                        break;
                    case R.id.menu_item1:
                        // 处理安装选项的逻辑

                        String strUrl;

                        // Same rule as selectedFile: the search result is used only when the box
                        // has text and at least one match; with text but no matches the index goes
                        // into the full list.
                        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                            strUrl = mSearchResult.get(selectPosition).getFilePath();
                        } else {
                            strUrl = list.get(selectPosition).getFilePath();
                        }
                        Log.e("strUrl", strUrl);

                        // A file URI built from the document path; the installer also receives the
                        // tree URI as a string extra so it can reach the document through the
                        // tree.
                        Uri apkUri = Uri.fromFile(new File(strUrl));
                        Log.e("strUrl1", apkUri.getPath());

                        try {
                            Intent intent = new Intent(mContext, InstallerActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("typeName", "qq");
                            // setFlags replaces any other flags on this intent with the
                            // read-permission grant.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
                        // 分享
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null; // 将变量重置为null
                        }
                        String strsharepath;
                        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                            strsharepath = mSearchResult.get(selectPosition).getFilePath();
                        } else {
                            strsharepath = list.get(selectPosition).getFilePath();
                        }
                        shareInstaller(strsharepath);
                        break;
                    case R.id.menu_item3:
                        // 处理删除选项的逻辑
                        String strUrl3;

                        if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                            strUrl3 = mSearchResult.get(selectPosition).getFilePath();
                        } else {
                            strUrl3 = list.get(selectPosition).getFilePath();
                        }

                        // The dialog object is reused between actions and is only reset to null
                        // when the cancel button is pressed.
                        if (dialog == null) {
                            dialog = IosAlertDialog.getInstance(mContext);
                        }
                        dialog.builder().setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.sure_delete))
                                .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row is read again when the user confirms, so it
                                        // follows the list shown at that moment.
                                        FileInfo target = selectedFile();
                                        // Rows leave the lists only when the document was really
                                        // deleted from the tree; on failure the list is left as it
                                        // was.
                                        if (deleteFileFromFilePath(mContext, target.getFilePath())) {
                                            list.remove(target);
                                            mSearchResult.remove(target);
                                            // Removing from both lists keeps the search view and
                                            // the full view in step; the adapter gets whichever
                                            // list matches the current search text.
                                            fileAdapter.setDataNotify(mSearchEditText.getText().toString().isEmpty() ? list : mSearchResult);
                                        }
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clearing the field makes the next action fetch a dialog
                                        // again through getInstance.
                                        dialog = null;
                                    }
                                })
                                .show();
                        break;
                    case R.id.menu_item4:
                        // 显示文件路径
                        String strUrl1 = selectedFile().getFilePath();
                        if (dialog == null) {
                            dialog = IosAlertDialog.getInstance(mContext);
                        }
                        dialog.builder().setTitle(getResources().getString(R.string.prompt))
                                .setMessage(getResources().getString(R.string.path) + strUrl1)
                                .setPositiveButton(getResources().getString(R.string.ensure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog = null;
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
                // 如果需要关闭 PopupWindow，请确保在这里执行关闭操作
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        };
        // 设置点击事件监听器
        contentView.findViewById(R.id.menu_item0).setOnClickListener(clickListener);
        contentView.findViewById(R.id.menu_item1).setOnClickListener(clickListener);
        contentView.findViewById(R.id.menu_item2).setOnClickListener(clickListener);
        contentView.findViewById(R.id.menu_item3).setOnClickListener(clickListener);
        contentView.findViewById(R.id.menu_item4).setOnClickListener(clickListener);
        return contentView;
    }

    private void showPopupWindow(View anchorView, String fileName) {
        View inflate = getPopupWindowContentView(fileName);
        // Focusable, so touches outside the popup dismiss it; the window wraps its content size.
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置 PopupWindow 的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // 计算 PopupWindow 的位置
        int[] position = PopupPositioner.computePopupPosition(anchorView, inflate);
        // The computed position is shifted 20 pixels to the left before showing.
        int x = position[0] - 20; // 向左移动20像素
        int y = position[1];
        // 显示 PopupWindow
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
    }


    private void setRecyclerView() {
        // The adapter is created once, on list; later calls only refresh it with list, even while
        // a search is typed.
        if (fileAdapter == null) {
            fileAdapter = new FileQAdapter(mContext, list, wxChecked);
            reFileView.setAdapter(fileAdapter);
            fileAdapter.setFileCallback(new FileQAdapter.FileCallback() {
                @Override
                public void onItemClick(int position, ImageView iv) {
                    // The tapped position is saved first because selectedFile and every menu
                    // action read selectPosition.
                    selectPosition = position;
                    // The file name comes from the list on screen (the search result while searching).
                    String fileName = selectedFile().getName();
                    showPopupWindow(iv, fileName);
                }

                @Override
                public void onUnchecked(int position) {
                    // Checking and unchecking flip the flag on the row at that position in the
                    // list on screen, then rebind that list so the change is drawn.
                    if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                        FileInfo fileInfo = mSearchResult.get(position);
                        fileInfo.setChecked(false);
                        fileAdapter.setDataNotify(mSearchResult);
                    } else {
                        FileInfo fileInfo = list.get(position);
                        fileInfo.setChecked(false);
                        fileAdapter.setDataNotify(list);
                    }
                }

                @Override
                public void onChecked(int position) {
                    if (mSearchResult != null && mSearchResult.size() > 0 && !mSearchEditText.getText().toString().isEmpty()) {
                        FileInfo fileInfo = mSearchResult.get(position);
                        fileInfo.setChecked(true);
                        fileAdapter.setDataNotify(mSearchResult);
                    } else {
                        FileInfo fileInfo = list.get(position);
                        fileInfo.setChecked(true);
                        fileAdapter.setDataNotify(list);
                    }
                }
            });
        } else {
            // Refreshes with the full list, not the search result.
            fileAdapter.setDataNotify(list);
        }

    }


    /** The row picked in the list shown now: the search result while a search is typed. */
    private FileInfo selectedFile() {
        // Returns from mSearchResult only when the box has text and at least one match; otherwise
        // selectPosition indexes list.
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
                // Pattern.quote makes the typed text match literally and CASE_INSENSITIVE with
                // find() makes it a substring test: "qq" matches "myQQ.apk", and "a.b" does not
                // match "axb".
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                mSearchResult.clear();
                for (FileInfo fileInfo : list) {
                    if (pattern.matcher(fileInfo.getName()).find()) {
                        mSearchResult.add(fileInfo);
                    }
                }
                if (fileAdapter != null) {
                    // With an empty box every name matches, but the adapter is given list
                    // directly.
                    fileAdapter.setDataNotify(s.length() == 0 ? list : mSearchResult);
                }
            }
        });
    }

    /**
     * The copy runs on a worker thread after the loading dialog has been shown, so the UI stays
     * free while copying.
     */
    private void shareInstaller(final String path) {
        LoadingDialogs.show(this, "生成中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result of CobyFile is ignored; it always returns null and reports through
                // the chooser or a toast instead.
                CobyFile(path);
            }
        }).start();
    }

    private Uri CobyFile(String path) {
        // The copy goes to a fixed name inside the app's external files folder, so each share
        // overwrites the previous copy. CopySdcardFile also dismisses the loading dialog shown by
        // shareInstaller.
        int i = CopySdcardFile(path, getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
        if (i != -1) {
            File apkFile = new File(getExternalFilesDir("share_apk.apk").getPath() + "/share_apk.apk");
            Uri apkUri = FileProvider.getUriForFile(mContext, getString(R.string.file_provider_authority), apkFile);
            // From Android 7 (N) a content URI from the FileProvider is shared; older versions
            // share a plain file URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Intent share_intent = new Intent("android.intent.action.VIEW");
                share_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share_intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_STREAM, apkUri);
                // setType clears the data set by setDataAndType, so the receiver gets the file
                // only through EXTRA_STREAM.
                share_intent.setType("*/*");
                startActivityForResult(Intent.createChooser(share_intent, "分享到"), SHARE);
            } else {
                Uri shareUri = Uri.fromFile(apkFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                shareIntent.setType("*/*");
                startActivityForResult(Intent.createChooser(shareIntent, "分享到"), SHARE);
            }
        } else {
            // This method runs on the worker thread from shareInstaller, so the toast is posted to
            // the UI thread.
            runOnUiThread(() -> Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show());
        }
        return null;
    }


    public int CopySdcardFile(String fromFile, String toFile) {
        // Try-with-resources closes both streams on success and on failure; the target file is
        // created or truncated.
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            byte[] bt = new byte[1024 * 8];
            int c;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
        } catch (Exception ex) {
            // The loading dialog is dismissed on both the failure and the success path, so a
            // failed copy does not leave it on screen.
            LoadingDialogs.dismiss();
            return -1;
        }
        LoadingDialogs.dismiss();
        return 0;
    }

    /**
     * Deletes a direct child of treeUri whose document URI path equals filePath, the same form
     * detailDocumentByUri stores, so rows from this list can be matched. Returns false with no
     * tree, an unreadable or missing directory, or no match.
     */
    public boolean deleteFileFromFilePath(Context context, String filePath) {
        DocumentFile[] files;
        try {
            if (treeUri == null) {
                return false;
            }
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
            if (pickedDir == null || !pickedDir.exists() || !pickedDir.isDirectory()) {
                return false;
            }
            files = pickedDir.listFiles();
        } catch (Exception e) {
            return false;
        }
        boolean deleted = false;
        // A later match overwrites the result of an earlier one; an exception on any child ends
        // the scan and returns what was found so far.
        for (DocumentFile file : files) {
            try {
                Log.e("DocumentFile", file.getName());
                if (file.isFile() && file.getUri().getPath().equals(filePath)) {
                    deleted = file.delete();
                }
            } catch (Exception e) {
                break;
            }
        }
        return deleted;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
    }


    public void openFile(Uri contentUri, String s) {
        Log.e("openFile", contentUri.getPath());
        // 使用 ContentResolver 获取 Uri 的 MIME 类型
        ContentResolver contentResolver = getContentResolver();
        // The MIME type comes from the provider rather than from the type argument; it may be
        // null.
        String mimeType = contentResolver.getType(contentUri);

        // 创建 Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 启动应用程序
        try {
            // With no app able to view the file, a toast is shown instead of crashing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到支持此文件类型的应用程序");
        }
    }

    /**
     * Builds list from the files directly under the tree; subfolders are skipped and the listing
     * is not recursive.
     */
    private void detailDocumentByUri(Uri treeUri) {
        if (treeUri != null) {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
            if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory()) {
                for (DocumentFile file : pickedDir.listFiles()) {
                    Log.e("DocumentFile", file.getName());
                    if (file.isFile()) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setName(file.getName());
                        // The stored path is the document URI's path, not a filesystem path;
                        // deletion and the open action compare against this same form.
                        fileInfo.setFilePath(file.getUri().getPath());
                        // Size is read per file by opening a descriptor, so listing cost grows
                        // with the number of files.
                        fileInfo.setSize(getFileSizeFromDocumentFile(mContext, file.getUri()));
                        list.add(fileInfo);
                    }
                }
                // Dismisses a loading dialog that may have been shown before this activity
                // started; nothing here shows one.
                LoadingDialogs.dismiss();
                // An empty tree shows the empty view and a toast; otherwise the adapter is built
                // or refreshed.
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
     * Finds the tree child whose URI path equals filePath's path, copies its bytes to a temp file
     * in the app's external files folder, then makes a second copy through
     * copyFileUsingDocumentFile and returns that copy's URI. Returns null if the tree is invalid,
     * nothing matches, or a stream cannot be opened.
     */
    private Uri detailDocumentByUri(Uri treeUri, Uri filePath) {
        if (treeUri != null) {
            Log.e("treeUri", String.valueOf(treeUri));
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
            Log.e("pickedDir", String.valueOf(pickedDir));
            if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory()) {
                DocumentFile[] files = pickedDir.listFiles();
                // 保存找到的文件
                DocumentFile dfile = null;
                // If several children match, the last one wins.
                for (DocumentFile file : files) {
                    Log.e("DocumentFile", file.getName());
                    if (file.isFile() && file.getUri().getPath().equals(filePath.getPath())) {
                        dfile = file;
                    }
                }
                // 检查是否找到了文件
                if (dfile != null && dfile.exists() && dfile.canRead()) {
                    // 创建输入流
                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(dfile.getUri());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (inputStream == null) {
                        return null;
                    }

                    // 创建临时文件
                    File tempFile = null;
                    // The extension is kept so the copy is recognised by type: "app.v2.apk" gives
                    // ".apk", and a name without a dot gives an empty suffix.
                    String fileName = filePath.getLastPathSegment();
                    String fileExtension = "";
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex >= 0) {
                        fileExtension = fileName.substring(dotIndex);
                    }
                    try {
                        // createTempFile adds a unique part to the "tempFile" prefix, so repeated
                        // opens make new files in the folder instead of overwriting.
                        tempFile = File.createTempFile("tempFile", fileExtension, getExternalFilesDir("share_apk.apk"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // 将文件内容复制到临时文件
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = tempFile == null ? null : new FileOutputStream(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (outputStream == null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    byte[] buffer = new byte[8 * 1024]; // 8KB buffer size
                    int length = 0;
                    while (true) {
                        try {
                            length = inputStream.read(buffer);
                            // read returns -1 at end of stream, which ends the loop.
                            if (length <= 0) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read error deletes the partial temp file and stops copying.
                            tempFile.delete();
                            break;
                        }
                        try {
                            outputStream.write(buffer, 0, length);
                        } catch (IOException e) {
                            // A failed write is only logged and the loop keeps reading.
                            e.printStackTrace();
                        }
                    }

                    // 关闭流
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

                    // 获取临时文件的 URI
                    Uri savedFilePath = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), tempFile);

                    // 检查临时文件的有效性
                    if (savedFilePath != null) {
                        // The temp file is checked through its FileProvider URI before it is
                        // copied again.
                        DocumentFile tempFileDocFile = DocumentFile.fromSingleUri(this, savedFilePath);
                        if (tempFileDocFile != null && tempFileDocFile.exists()) {
                            // The second copy is named after the provider's display name for the
                            // temp file, with a "copy_" prefix.
                            return copyFileUsingDocumentFile(savedFilePath);
                        }
                    }
                }
            }
        }
        return null;
    }

    // 复制文件到 getExternalFilesDir()
    private Uri copyFileUsingDocumentFile(Uri documentUri) {
        // Copies the document at documentUri into the app's external files folder as a new file.
        // Because the target folder is wrapped with DocumentFile.fromFile, the returned URI has
        // the file scheme. Returns null if the source is missing, the file cannot be created, or
        // copying throws.
        try {
            // 获取源 DocumentFile
            DocumentFile sourceFile = DocumentFile.fromSingleUri(this, documentUri);
            if (sourceFile != null && sourceFile.exists()) {
                // 获取目标目录的 DocumentFile
                DocumentFile targetDir = DocumentFile.fromFile(getExternalFilesDir("share_apk.apk"));
                // 创建目标文件
                DocumentFile targetFile = targetDir.createFile("", "copy_" + sourceFile.getName());
                // createFile returns null when the file cannot be created, and then null is
                // returned.
                if (targetFile != null) {
                    // 打开输入流和输出流
                    try (InputStream inputStream = getContentResolver().openInputStream(documentUri);
                         OutputStream outputStream = getContentResolver().openOutputStream(targetFile.getUri())) {
                        // 复制文件内容
                        byte[] buffer = new byte[8 * 1024]; // 8KB buffer size
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                    }
                    // 返回目标文件的 URI
                    return targetFile.getUri();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Builds a tree DocumentFile for a storage path by stripping one trailing slash, dropping a
     * fixed storage prefix, encoding each remaining slash as %2F and appending the result to a
     * fixed tree URI string. For example "/storage/emulated/0/a/b/" becomes "a%2Fb" before it is
     * appended.
     */
    public static DocumentFile getDoucmentFile(Context context, String audiSengPath) {
        DocumentFile documentFile = null;

        String uriStr = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";

        if (audiSengPath.endsWith("/")) {
            //移除最后的 /
            audiSengPath = audiSengPath.substring(0, audiSengPath.length() - 1);
        }

        String path = audiSengPath
                .replace("/storage/emulated/0/", "")
                .replace("/", "%2F");
        uriStr += path;

        Uri uri = Uri.parse(uriStr);

        documentFile = DocumentFile.fromTreeUri(context, uri);


        return documentFile;
    }

    /**
     * 使用 ContentResolver 获取文件
     *
     * @param uri 文件的 URI
     * @return 对应的文件，无法解析时为 null
     */
    private File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Content URIs are resolved through the DATA column of the first query row; file URIs map
        // straight to their path; any other scheme gives null.
        File file = null;
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // The first row is read without checking moveToFirst's result, and
                // getColumnIndexOrThrow throws if the provider has no DATA column.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String filePath = cursor.getString(columnIndex);
                cursor.close();
                if (filePath != null) {
                    file = new File(filePath);
                }
            }
        } else if (scheme != null && scheme.equals("file")) {
            // 直接使用 File 类
            file = new File(uri.getPath());
        }
        return file;
    }
    /**
     * Copies the whole content of uri into a fixed file in internal storage, reads that copy's
     * modification time, deletes the copy and formats the time as "yyyy-MM-dd HH:mm:ss". Any
     * exception gives "N/A".
     */
    private String getFileLastModifiedTimeString(Context context, Uri uri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            File tempFile = new File(context.getFilesDir(), "copied_file.apk"); // 临时文件保存路径
            OutputStream outputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // 获取最后修改时间
            long lastModifiedTime = tempFile.lastModified();
            // The temp copy is deleted before formatting; only its timestamp is kept.
            tempFile.delete(); // 删除临时文件

            // 将最后修改时间转换为字符串
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return sdf.format(new Date(lastModifiedTime));
        } catch (Exception e) {
            e.printStackTrace();
            return "N/A";
        }
    }
    /**
     * Reads the byte size through a file descriptor and formats it in 1024-based units with two
     * decimals. 1536 bytes gives digitGroups 1 and "1.50 KB"; 5000000 gives 2 and "4.77 MB"; a
     * missing file, an error or a size of zero gives "0 B".
     */
    private String getFileSizeFromDocumentFile(Context context, Uri uri) {
        long fileSize = -1;
        try {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            if (documentFile != null && documentFile.exists()) {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
                if (pfd != null) {
                    fileSize = pfd.getStatSize();
                    pfd.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guards the log10 call below, which cannot take zero or negative sizes.
        if (fileSize <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the base-1024 exponent and picks the unit from the array.
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        return String.format("%.2f %s", fileSize / Math.pow(1024, digitGroups), units[digitGroups]);
    }


    /**
     * Requests one banner for mMediaId at 320×75 dp converted to pixels. initListeners runs first
     * because the load listener passed to the request is created there, and a successful load goes
     * on to showBannerAd.
     */
    private void loadBannerAd() {
        // 创建广告加载对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告位id
                .setImageAcceptedSize(DisplayUtils.dpToPx(this, 320.0F), DisplayUtils.dpToPx(this, 75.0F))
                .build();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 创建广告状态监听器
        initListeners();
        // 请求广告，调用Banner广告Native模板加载广告
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
    }

    /**
     * Creates the three ad callbacks as fields: load results, interaction and render events, and
     * the close (dislike) choice. They are attached in loadBannerAd and showBannerAd.
     */
    private void initListeners() {
        // 创建广告加载监听器
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int callbackId, String msg) {
                Log.d("TMe_Demo", "banner load fail: errCode: " + callbackId + ", errMsg: " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> nativeExpressAds) {
                // An empty ad list counts as no ad; otherwise only the first ad is kept and shown.
                if (nativeExpressAds == null || nativeExpressAds.size() <= 0) {
                    Log.d("TMe_Demo", "banner load success, but list is null");
                    return;
                }
                Log.d("TMe_Demo", "banner load success");
                mBannerAd = nativeExpressAds.get(0);
                showBannerAd();
            }
        };
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int callbackId) {
                Log.d("TMe_Demo", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int callbackId) {
                Log.d("TMe_Demo", "banner showed");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {//渲染失败回调
                Log.d("TMe_Demo", "banner renderFail, errCode" + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {//渲染成功回调
                Log.d("TMe_Demo", "banner render success");
            }
        };

        // 创建关闭监听器
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("TMe_Demo", "banner closed");
                // Choosing to close the ad empties the container; the ad object itself is only
                // released in onDestroy.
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
    private void showBannerAd() {

        // Listeners are attached before the view is fetched so that interaction and close events
        // from this ad reach the callbacks.
        if (mBannerAd == null) {
            return;
        }
        // 设置广告交互监听器
        mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
        // 设置广告关闭监听器
        mBannerAd.setDislikeCallback(this, mDislikeCallback);
        View bannerView = mBannerAd.getExpressAdView();
        // 将广告视图添加到容器布局中进行展示
        if (bannerView != null && mBannerContainer != null) {
            // The container is cleared first so that it holds at most one banner view.
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(bannerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the loaded banner. clearInstance(null) clears the dialog obtained from
        // getInstance(mContext) in this activity.
        if (mBannerAd != null) {
            // The loaded ad is destroyed with the activity; no ad is held when none loaded.
            mBannerAd.destroy();
        }
        IosAlertDialog.clearInstance(null);
    }


}
