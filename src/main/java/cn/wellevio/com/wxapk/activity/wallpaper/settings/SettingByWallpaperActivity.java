/*
 * Settings screen for a video live wallpaper. It controls the wallpaper's sound, applies a picked
 * video as the live wallpaper, resets the wallpaper, and opens a picked image with FileOpener.
 * onCreate sets the layout, then calls initView to bind views and restore the saved volume, then
 * initData to attach listeners. Taps go through onClick, which checks or requests storage or media
 * permissions before starting a picker under WallpaperConfig.requestCode101 (video) or
 * requestCode100 (image); onActivityResult handles what the pickers return. Voice on/off and
 * volume are kept in SPUtil and pushed to the wallpaper through VideoWallpaper broadcasts.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import opener.FileOpener;

import app.wallpaper.WallpaperConfig;

import app.common.WeakReferenceHolder;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.wallpaper.VideoWallpaper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.permission.kit.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import selector.ImageSelector;

import com.permission.kit.PermissionCallback;

import util.MediaPathUtil;
import dialog.IosAlertDialog;

import androidutil.FileUtil;

public class SettingByWallpaperActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences video;
    /**
     * Path of the most recently picked video. onActivityResult sets it just before saving it and
     * applying it as the live wallpaper.
     */
    private String path="";
    /**
     * Set to this in initView. The SPUtil and VideoWallpaper calls in the listeners depend on it,
     * so it must be assigned before initData attaches them.
     */
    private Context mContext;
    private ImageView ivVoiceSwitch;
    private ImageView ivDoubleClick;
    private LinearLayout llCloseWallpaper;
    /**
     * Created in initView and released and cleared in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private VideoWallpaper mVideoWallpaper;
    private LinearLayout llChoseWallpaper;
    private SeekBar seekVoice;
    /**
     * One dialog shared by the close-wallpaper, choose-video and choose-image flows. It is created
     * lazily, and each flow resets its title, message and buttons before showing it. The cancel
     * button of the close flow sets it to null, so the next flow builds a new one.
     */
    private IosAlertDialog iosAlertDialog;
    private LinearLayout llChoseImage;
    /**
     * Filled by ButterKnife.bind in initView, which must run before the toolbar is used.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Shared image picker intent. Its MIME type and multi-select extra are only added in initView,
     * so it must not be launched before initView has run.
     */
    private Intent image=new Intent(Intent.ACTION_GET_CONTENT);

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }
    /**
     * Starts ImageSelector with camera, multi-select and original-size options. The result returns
     * under requestCode100, where on this pre-Tiramisu path the paths are read from the
     * "select_result" list.
     */
    private void onGrant() {
        ImageSelector.create().showCamera(true).multiSelect(true).keepOriginal(true).start(SettingByWallpaperActivity.this, WallpaperConfig.requestCode100);
    }

    /**
     * If MANAGE_EXTERNAL_STORAGE is not granted, explains it in a dialog and requests it from
     * there. Otherwise it launches the image intent directly. Its only caller passes "本地图片", which
     * selects the local-image message text.
     */
    private void showPermission(Context context,String msg_type) {
        if (!XXPermissions.isGrantedPermission(context, Permission.MANAGE_EXTERNAL_STORAGE)){
            // Both buttons get null listeners here. The real handlers are attached in onShow,
            // because getButton only returns the buttons once the dialog has been shown.
            final AlertDialog builder = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(R.string.申请, null)
                    .setNegativeButton(R.string.拒绝, null)
                    .create();
            builder.setTitle(context.getString(R.string.申请权限));
            if ("本地图片".equals(msg_type)){
                builder.setMessage(Html.fromHtml(context.getString(R.string.储存权限_选择本地图片)));
            }else {
                builder.setMessage(Html.fromHtml(context.getString(R.string.储存权限)));
            }
            builder.setOnShowListener(new DialogInterface.OnShowListener(){
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positiveButton = builder.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button negativeButton = builder.getButton(AlertDialog.BUTTON_NEGATIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                            // The explanation dialog is dismissed before the system request
                            // appears. On a full grant, the same image intent as the granted
                            // branch is started.
                            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        startActivityForResult(image, WallpaperConfig.requestCode100);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never marks a permanent denial, which the system will no
                                    // longer prompt for, so the user is sent to the permission
                                    // settings page for the listed permissions instead.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                        }
                    });

                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                        }
                    });
                }
            });
            // show must come first: the window's layout params are adjusted only after the dialog
            // is displayed.
            builder.show();

            WindowManager.LayoutParams layoutParams =  builder.getWindow().getAttributes();
            // Width is 90% of the screen, divided before multiplying, so the remainder is dropped:
            // 1080 px gives 108*9 = 972, and 1085 px also gives 972.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
            builder.getWindow().setAttributes(layoutParams);
        }else{
            startActivityForResult(image, WallpaperConfig.requestCode100);
        }

    }

    /**
     * Runs after initView, once the views and mContext exist. Every clickable row routes to
     * onClick below.
     */
    @Override
    public void initData() {
        ivDoubleClick.setOnClickListener(this);
        ivVoiceSwitch.setOnClickListener(this);
        llCloseWallpaper.setOnClickListener(this);
        llChoseWallpaper.setOnClickListener(this);
        llChoseImage.setOnClickListener(this);
        seekVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The volume is applied only when the drag ends, so one broadcast and one save happen
            // per gesture rather than one per progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int voiceSize = seekBar.getProgress();
                // Zero counts as mute. Dragging to 0 shows the closed icon, broadcasts mute, and
                // stores status false and size 0. Dragging to 40 broadcasts volume 40 and stores
                // status true and size 40.
                if (voiceSize == 0){
                    ivVoiceSwitch.setImageResource(R.drawable.close_image);
                    VideoWallpaper.broadcastMute(mContext,voiceSize);
                    SPUtil.getInstance(mContext).setVoiceStatus(false);
                    SPUtil.getInstance(mContext).setVoiceSize(0);
                }else{
                    ivVoiceSwitch.setImageResource(R.drawable.open_image);
                    VideoWallpaper.broadcastVolume(mContext,voiceSize);
                    SPUtil.getInstance(mContext).setVoiceStatus(true);
                    SPUtil.getInstance(mContext).setVoiceSize(voiceSize);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Must run before the toolbar field is read a few lines below.
        ButterKnife.bind(this);
        // Completes the shared image intent: any image type, multiple selection allowed.
        image.setType("image/*");
        image.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
        ImmersionBar.with(SettingByWallpaperActivity.this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.bgsetting));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like the system back button.
                onBackPressed();
            }
        });
        mContext = this;
        // These objects and the views found below must exist before initData and onClick use them.
        mMediaPlayer = new MediaPlayer();
        mVideoWallpaper = new VideoWallpaper();
        ivDoubleClick = findViewById(R.id.iv_double_click);
        ivVoiceSwitch = findViewById(R.id.iv_voice_switch);
        seekVoice = findViewById(R.id.seek_voice);
        llCloseWallpaper = findViewById(R.id.ll_close_wallpaper);
        llChoseWallpaper = findViewById(R.id.ll_chose_wallpaper);
        llChoseImage = findViewById(R.id.ll_chose_image);


        // Restores the bar from the saved volume. A setProgress call from code does not reach
        // onStopTrackingTouch, and the listener is not attached yet, so nothing is broadcast here.
        int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
        seekVoice.setProgress(voiceSize);
    }

    /**
     * Handles two picker results. The video code applies a wallpaper; the image code opens a file.
     * Results that are not RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WallpaperConfig.requestCode101 && resultCode == RESULT_OK ){
            ArrayList<String> uris = new ArrayList<>();
            if (data != null){
                // A multi-select result arrives as ClipData with one item per file; a single pick
                // arrives in getData. Each URI is turned into a file path by MediaPathUtil.
                if(data.getClipData() != null){
                    for (int i=0;i<data.getClipData().getItemCount();i++){
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        uris.add(MediaPathUtil.getPath(getApplicationContext(), item.getUri()));
                    }
                }else {
                    uris.add(MediaPathUtil.getPath(getApplicationContext(), data.getData()));
                }
                // Only the first picked video is used, even when several were selected.
                path= uris.get(0);
                // Resends the stored volume, or mute when the voice is off, before the new path is
                // saved and applied, so the wallpaper keeps the user's setting.
                int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
                if (SPUtil.getInstance(mContext).isVoiceStatus()){
                    VideoWallpaper.broadcastVolume(mContext,voiceSize);
                }else{
                    VideoWallpaper.broadcastMute(mContext,0);
                }
                // The path is saved before being applied, so the stored path matches the wallpaper
                // that was set.
                SPUtil.getInstance(mContext).setVideoPath(path);
                mVideoWallpaper.setLiveWallpaper(SettingByWallpaperActivity.this,path);
            }
        }
        if (requestCode == WallpaperConfig.requestCode100 && resultCode == RESULT_OK ){

            // On Tiramisu and later, requestCode100 comes from the shared ACTION_GET_CONTENT
            // intent, so results are read as ClipData or data. Earlier versions reach this code
            // through ImageSelector, whose paths come in the "select_result" extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                ArrayList<String> uris = new ArrayList<>();
                if (data != null){
                    if(data.getClipData() != null){
                        for (int i=0;i<data.getClipData().getItemCount();i++){
                            ClipData.Item item = data.getClipData().getItemAt(i);
                            uris.add(MediaPathUtil.getPath(getApplicationContext(), item.getUri()));
                        }
                    }else {
                        uris.add(MediaPathUtil.getPath(getApplicationContext(), data.getData()));

                    }

                }
                // Opens the first picked image through FileOpener, using the app's FileProvider
                // authority string.
                FileOpener.openFile(SettingByWallpaperActivity.this, uris.get(0),"cn.wellevio.com.wxapk.provider");

            }
            else {
                if (data != null){
                    List<String> uris = data.getStringArrayListExtra("select_result");
                    FileOpener.openFile(SettingByWallpaperActivity.this, uris.get(0),"cn.wellevio.com.wxapk.provider");

                }
            }

        }
    }

    /**
     * Dispatches taps by view id. Each branch reads or updates the SPUtil settings or starts a
     * permission check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_voice_switch:
                // Muting sets the status to false and the bar to 0 but leaves the saved size
                // alone, so turning sound back on restores it. With size 60: mute gives a bar at 0
                // with 60 still stored, and unmute broadcasts volume 60 and moves the bar back to
                // 60.
                boolean voiceStatus = SPUtil.getInstance(mContext).isVoiceStatus();
                int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
                if (voiceStatus){
                    // 关闭视频声音
                    SPUtil.getInstance(mContext).setVoiceStatus(false);
                    VideoWallpaper.broadcastMute(mContext,0);
                    seekVoice.setProgress(0);
                    ivVoiceSwitch.setImageResource(R.drawable.close_image);
                }else{
                    // 打开视频声音
                    SPUtil.getInstance(mContext).setVoiceStatus(true);
                    VideoWallpaper.broadcastVolume(mContext,voiceSize);
                    seekVoice.setProgress(voiceSize);
                    ivVoiceSwitch.setImageResource(R.drawable.open_image);
                }
                break;
            case R.id.ll_close_wallpaper:


                // The dialog is reused when present. Confirm resets the wallpaper through
                // VideoWallpaper; cancel drops the shared instance.
                if (iosAlertDialog==null){iosAlertDialog = IosAlertDialog.create(mContext);}
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt)).
                        setMessage(getResources().getString(R.string.wallpaper_close_sure)).
                        setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoWallpaper.resetWallpaper(mContext);
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iosAlertDialog=null;
                            }
                        })
                        .show();


                break;
            case R.id.ll_chose_wallpaper:


                // Tiramisu and later check the three READ_MEDIA permissions; earlier versions
                // check read and write external storage. Both branches end in the same video
                // picker under requestCode101.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    // When permissions are missing, an explanation dialog comes first and the
                    // request is made only from its positive button. When they are held, the
                    // request goes straight to PermissionManager with code 200.
                    if (!PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.create(mContext);
                        }
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt)).
                                setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_选择本地视频)))).
                                setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        PermissionManager.getInstance().requestPermissions(SettingByWallpaperActivity.this, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                // Denials are passed to
                                                // PermissionManager.handleDenied together with this
                                                // activity and the request code.
                                                PermissionManager.getInstance().handleDenied(SettingByWallpaperActivity.this,true , requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {

                                                // Opens the system content picker for videos with
                                                // multi-select. The result is handled in
                                                // onActivityResult under requestCode101.
                                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                //设置类型
                                                intent.setType("video/*");
                                                //允许多选
                                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                                                //跳转到文件选择器
                                                startActivityForResult(intent, WallpaperConfig.requestCode101);
                                            }
                                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    // Reject only closes the dialog; no permission is requested
                                    // and no picker opens.
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                    else {


                        // Permissions are already held, so the request is made without the
                        // explanation dialog; onGranted opens the video picker.
                        PermissionManager.getInstance().requestPermissions(SettingByWallpaperActivity.this, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                PermissionManager.getInstance().handleDenied(SettingByWallpaperActivity.this,true , requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {

                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                //设置类型
                                intent.setType("video/*");
                                //允许多选
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                                //跳转到文件选择器
                                startActivityForResult(intent, WallpaperConfig.requestCode101);
                            }
                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

                    }
                }
                else {
                    // Pre-Tiramisu path: same flow as above, but with read and write external
                    // storage as the permissions requested.
                    if (!PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)){


                        if (iosAlertDialog==null){iosAlertDialog = IosAlertDialog.create(mContext);}
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt)).
                                setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_选择本地视频)))).
                                setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        PermissionManager.getInstance().requestPermissions(SettingByWallpaperActivity.this, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                PermissionManager.getInstance().handleDenied(SettingByWallpaperActivity.this,true , requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {

                                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                //设置类型
                                                intent.setType("video/*");
                                                //允许多选
                                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                                                //跳转到文件选择器
                                                startActivityForResult(intent, WallpaperConfig.requestCode101);
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                    else {


                        // Storage permissions already held: the request is made directly, without
                        // the explanation dialog.
                        PermissionManager.getInstance().requestPermissions(SettingByWallpaperActivity.this, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                PermissionManager.getInstance().handleDenied(SettingByWallpaperActivity.this,true , requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {

                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                //设置类型
                                intent.setType("video/*");
                                //允许多选
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                                //跳转到文件选择器
                                startActivityForResult(intent, WallpaperConfig.requestCode101);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                    }

                }


                break;
            case R.id.ll_chose_image:


                // On Tiramisu and later the image flow uses showPermission with
                // MANAGE_EXTERNAL_STORAGE and the shared intent. Earlier versions request storage
                // permissions with code 300 and then open ImageSelector through onGrant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

                    showPermission(mContext,"本地图片");

                }else {
                    if (!PermissionManager.getInstance().hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)){



                        if (iosAlertDialog==null){iosAlertDialog = IosAlertDialog.create(mContext);}
                        iosAlertDialog.setTitle(getResources().getString(R.string.request_for_accessompt)).
                                setMessage(String.valueOf(Html.fromHtml(getResources().getString(R.string.储存权限_选择本地图片)))).
                                setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Request code 300 separates image-permission requests
                                        // from the video requests, which use 200.
                                        PermissionManager.getInstance().requestPermissions(SettingByWallpaperActivity.this, 300, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                PermissionManager.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {

                                                onGrant();
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }

                                }
                                ).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                    else {
                        // Storage permissions already held: the request goes out with code 300
                        // without the dialog, and onGrant opens ImageSelector.
                        PermissionManager.getInstance().requestPermissions(SettingByWallpaperActivity.this, 300, new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                PermissionManager.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {

                                onGrant();
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                    }

                }






                break;

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById and ButterKnife.bind look
        // up views in it. initView must also come before initData, which attaches listeners to
        // those views.
        setContentView(R.layout.activity_setting_by_wallpaper);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Releases the player created in initView. Nulling the field keeps a repeated call from
        // releasing it twice.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults runs parallel to permissions by index. Any entry not granted is collected
        // as denied. An empty result, as on a cancelled request, is not passed on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        List<String> permissionsDenied = new ArrayList<>();
        // For example, permissions [READ, WRITE] with results [GRANTED, DENIED] give a denied list
        // of [WRITE].
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] !=PackageManager.PERMISSION_GRANTED) {
                permissionsDenied.add(permissions[i]);
            }
        }
        // Passes the request code, the full permission list and the denied subset to
        // PermissionManager, the same object whose requestPermissions calls in onClick supplied
        // the callbacks.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, permissionsDenied);

    }


}
