/*
 * Configures the video and image wallpaper: it mutes, unmutes and sets the wallpaper's sound
 * volume, closes the video wallpaper, and lets the user pick a video or image that becomes the
 * wallpaper. onCreate inflates the layout, then initView finds views and restores the stored
 * volume, then initData attaches the click and seek listeners. Clicks on the pick rows first check
 * storage or media permissions, sometimes after an explanatory dialog, and then launch a picker
 * whose result comes back to onActivityResult under REQUEST_CODE_VIDEO or REQUEST_CODE_IMAGE.
 * Sound on/off and volume are stored through SPUtil and passed to VideoWallpaper, so the seek bar,
 * switch icon and stored values move together.
 */
package cn.wellevio.wxapk.activity.wallpaper.settings;

import wallpaper.ImageWallpaperHelper;

import constants.IntentExtraKeys;

import presenter.BasePresenter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.others.utils.SPUtil;
import cn.wellevio.wxapk.others.wallpaper.VideoWallpaper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.permission.kit.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import imagepicker.ImagePicker;

import permissions.PermissionResultCallback;
import permissions.PermissionRequester;

import permissioncallback.PermissionCallback;

import common.IosAlertDialog;
import common.UriUtils;

import files.FileUriUtils;

public class SettingByWallpaperActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivDoubleClick;
    /**
     * Shows close_image when sound is off and open_image when it is on; both the seek bar release
     * and the switch click update it.
     */
    private ImageView ivVoiceSwitch;
    /**
     * Its progress is the volume passed to VideoWallpaper and stored through SPUtil, and a
     * progress of 0 means muted.
     */
    private SeekBar seekVoice;
    /**
     * Created in initView, then released and cleared in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set to this activity in initView; every SPUtil and VideoWallpaper call here reads it, so
     * none of them may run before initView.
     */
    private Context mContext;
    /**
     * This instance serves setToWallpaper; muting, unmuting and closing go through static
     * VideoWallpaper methods instead.
     */
    private VideoWallpaper mVideoWallpaper;
    private SharedPreferences video;
    /**
     * Path of the most recently chosen video, taken from the first selected item in
     * onActivityResult and also saved through SPUtil.
     */
    private String path = "";
    private LinearLayout llCloseWallpaper, llChoseWallpaper, llChoseImage;
    /**
     * Image content picker whose type and multi-select flag are set once in initView;
     * showPermission launches it on the SDK 33 and later path, so its result arrives as clip data
     * or a single URI.
     */
    private Intent image = new Intent(Intent.ACTION_GET_CONTENT);
    /**
     * One dialog shared by the close-wallpaper prompt and the permission prompts, built lazily and
     * reconfigured through its setters on each use; only the close prompt's cancel button resets
     * it to null.
     */
    private IosAlertDialog iosAlertDialog ;
    /**
     * Opens ImagePicker for a single image, with camera and preview, under REQUEST_CODE_IMAGE; it
     * is reached only on the below-33 image path, whose result onActivityResult reads from the
     * select_result extra.
     */
    private void onGrant() {
        ImagePicker.builder().useCamera(true).setSingle(true).canPreview(true).start(this, IntentExtraKeys.REQUEST_CODE_IMAGE);
    }
    /**
     * Filled by ButterKnife.bind in initView through SettingByWallpaperActivity_ViewBinding, and
     * null before that call.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Serves image picking on SDK 33 and later. If MANAGE_EXTERNAL_STORAGE is already held, the
     * image intent starts at once; otherwise an explanatory dialog appears, and only its positive
     * button starts the request.
     */
    private void showPermission(Context context) {
        if (!PermissionRequester.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            final androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(R.string.申请, null).setNegativeButton(R.string.拒绝, null).create();
            dialog.setTitle(context.getString(R.string.申请权限));
            dialog.setMessage(Html.fromHtml(context.getString(R.string.储存权限)));
            // The buttons are wired in the show listener because the dialog's buttons are
            // available once show has built the dialog; the positive handler dismisses the dialog
            // itself before requesting.
            dialog.setOnShowListener(dialogInterface -> {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setOnClickListener(view -> {
                    dialog.dismiss();
                    PermissionRequester.with(context)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new PermissionResultCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> list, boolean b) {
                                    // Settings open only when the callback's flag is true; with
                                    // false, a denial launches nothing and the user stays on this
                                    // screen.
                                    if (b) {
                                        PermissionRequester.openPermissionSettings(context, list);
                                    }
                                }

                                @Override
                                public void onGranted(@NonNull List<String> list, boolean b) {
                                    // The picker launches only when the callback's flag is true; a
                                    // grant with false launches nothing.
                                    if (b) {
                                        startActivityForResult(image, IntentExtraKeys.REQUEST_CODE_IMAGE);
                                    }
                                }
                            });
                });
                negativeButton.setOnClickListener(v -> dialog.dismiss());
            });
            dialog.show();
            // The window is read after show so the width applies to the built dialog. Integer
            // division runs before the multiply: 1080 pixels gives 1080 / 10 * 9 = 972, and 1085
            // also gives 972 because the remainder 5 is dropped.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //设置宽度
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(params);
        } else {
            // Permission already held, so the shared image intent launches with no dialog.
            startActivityForResult(image, IntentExtraKeys.REQUEST_CODE_IMAGE);
        }
    }

    /**
     * Must run after initView, since every view it wires is looked up there. The volume is applied
     * only when the user releases the seek bar, not on each progress step.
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release at 0 counts as switching sound off: at 0 it mutes and stores off and
                // size 0, while at 40 it unmutes at 40 and stores on and size 40.
                int progress = seekBar.getProgress();
                if (progress == 0) {
                    ivVoiceSwitch.setImageResource(R.drawable.close_image);
                    VideoWallpaper.muteVoice(mContext, progress);
                    SPUtil.getInstance(mContext).setVoiceStatus(false);
                    SPUtil.getInstance(mContext).setVoiceSize(0);
                } else {
                    ivVoiceSwitch.setImageResource(R.drawable.open_image);
                    VideoWallpaper.unmuteVoice(mContext, progress);
                    SPUtil.getInstance(mContext).setVoiceStatus(true);
                    SPUtil.getInstance(mContext).setVoiceSize(progress);
                }

            }
        });
    }

    @Override
    public void initView() {
        // Binding comes first so toolbar is non-null before it is titled and installed as the
        // action bar.
        ButterKnife.bind(this);
        // The shared image intent is configured once here, and showPermission reuses it for each
        // launch.
        image.setType("image/*");
        image.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.appbarColor).navigationBarColor(R.color.backgroundColor).autoDarkModeEnable(true).keyboardEnable(true).keyboardMode(32).init();
        toolbar.setTitle(getString(R.string.bgsetting));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // calls depend on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // mContext has to be set before the SPUtil read below.
        mContext = this;
        mMediaPlayer = new MediaPlayer();
        mVideoWallpaper = new VideoWallpaper();
        ivDoubleClick = (ImageView) findViewById(R.id.iv_double_click);
        ivVoiceSwitch = (ImageView) findViewById(R.id.iv_voice_switch);
        seekVoice = (SeekBar) findViewById(R.id.seek_voice);
        llCloseWallpaper = (LinearLayout) findViewById(R.id.ll_close_wallpaper);
        llChoseWallpaper = (LinearLayout) findViewById(R.id.ll_chose_wallpaper);
        llChoseImage = (LinearLayout) findViewById(R.id.ll_chose_image);
        int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
        // Restores the stored volume to the bar before initData attaches the seek listener.
        seekVoice.setProgress(voiceSize);
    }


    /**
     * Both image pickers use REQUEST_CODE_IMAGE but return data in different shapes, so the SDK
     * level chooses the parser: from 33 on, the URIs from the GET_CONTENT intent are resolved to
     * paths, and below 33 the ImagePicker select_result list is read. Video results come from the
     * GET_CONTENT intent launched in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IntentExtraKeys.REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            List<String> stringList = new ArrayList<>();
            if (data != null) {
                // Multi-select returns URIs in the clip data, while a single pick can come only
                // through getData, so both are checked.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri selectImage = item.getUri();
                        String imagePath = UriUtils.getPath(getApplicationContext(), selectImage);
                        stringList.add(imagePath);
                    }

                } else {
                    Uri selectImage = data.getData();
                    String imagePath = UriUtils.getPath(getApplicationContext(), selectImage);
                    stringList.add(imagePath);
                }

                // Only the first item becomes the wallpaper, even when several were picked.
                path = stringList.get(0);
                // The stored volume, or mute when the voice is off, is reapplied and the path saved
                // before the wallpaper is set.
                int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
                if (SPUtil.getInstance(mContext).isVoiceStatus()) {
                    VideoWallpaper.unmuteVoice(mContext, voiceSize);
                } else {
                    VideoWallpaper.muteVoice(mContext, 0);
                }
                SPUtil.getInstance(mContext).setVideoPath(path);
                mVideoWallpaper.setToWallpaper(this, path);
            }

        }
        if (requestCode == IntentExtraKeys.REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            List<String> result = new ArrayList<>();
            // From SDK 33, the image row went through showPermission, which launches the
            // GET_CONTENT image intent.
            if (Build.VERSION.SDK_INT >= 33) {
                if (data != null) {

                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            ClipData.Item item = data.getClipData().getItemAt(i);
                            Uri path = item.getUri();
                            String imagePath = FileUriUtils.getFilePath(getApplicationContext(), path);
                            result.add(imagePath);

                        }

                    } else {
                        Uri uri = data.getData();
                        String imagePath = FileUriUtils.getFilePath(getApplicationContext(), uri);
                        result.add(imagePath);
                    }
                }
                // The first resolved path becomes the image wallpaper.
                ImageWallpaperHelper.setWallpaper(this, result.get(0), "cn.wellevio.com.wxapk.provider");
            }else {
            if (data != null) {
                // Below 33, the result came from ImagePicker through onGrant and carries paths as
                // a string list rather than URIs.
                List<String> list = data.getStringArrayListExtra("select_result");
                ImageWallpaperHelper.setWallpaper(this, list.get(0), "cn.wellevio.com.wxapk.provider");
            }
        }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the voice switch, the close row and the two pick rows.
        switch (v.getId()) {
            case R.id.iv_voice_switch:
                // A true isClose means the sound is currently on, since each setVoiceStatus(true)
                // in this class goes with an unmute; the stored size is read first so it can be
                // restored.
                boolean isClose = SPUtil.getInstance(mContext).isVoiceStatus();
                int voiceSize = SPUtil.getInstance(mContext).getVoiceSize();
                if (isClose) {
                    //当前是打开状态
                    SPUtil.getInstance(mContext).setVoiceStatus(false);
                    VideoWallpaper.muteVoice(mContext, 0);
                    // Turning off leaves the stored size unchanged, so turning back on restores
                    // it: with 60 stored, off sets the bar to 0, and on unmutes at 60 and moves
                    // the bar back to 60.
                    seekVoice.setProgress(0);
                    ivVoiceSwitch.setImageResource(R.drawable.close_image);

                } else {
                    //当前是关闭状态
                    SPUtil.getInstance(mContext).setVoiceStatus(true);
                    VideoWallpaper.unmuteVoice(mContext, voiceSize);
                    seekVoice.setProgress(voiceSize);
                    ivVoiceSwitch.setImageResource(R.drawable.open_image);
                }
                break;
            case R.id.ll_close_wallpaper:
                // Built once and then reused; the cancel handler below nulls it so the next prompt
                // builds a fresh one.
                if (iosAlertDialog == null) {
                    iosAlertDialog = IosAlertDialog.builder(mContext);
                }
                iosAlertDialog
                        .setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.wallpaper_close_sure))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirming only closes the wallpaper and changes no stored
                                // preference here.
                                VideoWallpaper.closeWallpaper(mContext);

                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                iosAlertDialog = null;

                            }
                        })
                        .show();

                break;
            case R.id.ll_chose_wallpaper:
                // From SDK 33 the three media read permissions are needed, and below that the
                // external storage pair. Both branches use request code 200, and a grant opens a
                // multi-select video GET_CONTENT picker whose result returns under
                // REQUEST_CODE_VIDEO.
                if (Build.VERSION.SDK_INT >= 33) {
                    // If any of the three is missing, an explanatory dialog comes first and the
                    // request runs only from its positive button; if all are held, the request
                    // runs directly and its grant callback opens the picker.
                    if (!PermissionHelper.getInstance().hasPermissions(this, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.builder(mContext);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage( String.valueOf( Html.fromHtml(getResources().getString(R.string.储存权限))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        PermissionHelper.getInstance().requestPermissions(SettingByWallpaperActivity.this, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                PermissionHelper.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {
                                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                intent.setType("video/*");
                                                //  允许多选

                                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                                startActivityForResult(intent, IntentExtraKeys.REQUEST_CODE_VIDEO);
                                            }


                                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                })
                                .show();
                    } else {
                        PermissionHelper.getInstance().requestPermissions(this, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                PermissionHelper.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                                //  允许多选

                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                startActivityForResult(intent, IntentExtraKeys.REQUEST_CODE_VIDEO);
                            }


                        }, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                    }

                } else {
                    // Same flow as above with the WRITE and READ external storage permissions.
                    if (!PermissionHelper.getInstance().hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.builder(mContext);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf( Html.fromHtml(getResources().getString(R.string.储存权限))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionHelper.getInstance().requestPermissions(SettingByWallpaperActivity.this, 200, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                PermissionHelper.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {
                                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                intent.setType("video/*");
                                                //  允许多选

                                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                                startActivityForResult(intent, IntentExtraKeys.REQUEST_CODE_VIDEO);
                                            }


                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                })
                                .show();
                    } else {
                        PermissionHelper.getInstance().requestPermissions(this, 200, new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                PermissionHelper.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                                //  允许多选

                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                startActivityForResult(intent, IntentExtraKeys.REQUEST_CODE_VIDEO);
                            }


                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                break;
            // From SDK 33, showPermission handles permission and launches GET_CONTENT; below 33,
            // storage permission under request code 300 leads to the ImagePicker in onGrant.
            // onActivityResult tells the two result shapes apart by the same SDK check.
            case R.id.ll_chose_image:
                if (Build.VERSION.SDK_INT >= 33) {
                    showPermission(mContext);
                } else {
                    if (!PermissionHelper.getInstance().hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (iosAlertDialog == null) {
                            iosAlertDialog = IosAlertDialog.builder(mContext);
                        }
                        iosAlertDialog
                                .setTitle(getResources().getString(R.string.request_for_accessompt))
                                .setMessage(String.valueOf( Html.fromHtml(getResources().getString(R.string.储存权限))))
                                .setPositiveButton(getResources().getString(R.string.request), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionHelper.getInstance().requestPermissions(SettingByWallpaperActivity.this,  300, new PermissionCallback() {
                                            @Override
                                            public void onDenied(int requestCode, String... permissions) {
                                                PermissionHelper.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                                            }

                                            @Override
                                            public void onGranted(int requestCode, String... permissions) {
                                                onGrant();
                                            }


                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.reject), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                })
                                .show();
                    } else {
                        PermissionHelper.getInstance().requestPermissions(this, 300, new PermissionCallback() {
                            @Override
                            public void onDenied(int requestCode, String... permissions) {
                                PermissionHelper.getInstance().handleDenied(SettingByWallpaperActivity.this, true, requestCode, null, permissions);
                            }

                            @Override
                            public void onGranted(int requestCode, String... permissions) {
                                onGrant();
                            }


                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
        }
    }

    /**
     * The layout must be set before initView finds and binds views, and initView must run before
     * initData, which attaches listeners to those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_by_wallpaper);
        initView();
        initData();
    }

    /**
     * Reduces the system's paired arrays to the denied subset for PermissionHelper: for example,
     * permissions [WRITE, READ] with results [GRANTED, DENIED] give the list [READ].
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are paired by index. An empty list means every permission
        // was granted. An interrupted request gives empty arrays and is not passed on.
        if (grantResults.length == 0) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, deniedPermissions);
    }

    /**
     * Releases the player before the superclass teardown and nulls it, so a repeated call skips
     * the release.
     */
    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * No presenter is supplied; this screen does its work in the activity itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
