/*
 * Shows a security center screen with a single log-off row that depends on the stored login state.
 * initView reads the user ID and token once, when the screen is created. onClick checks those
 * copies, so a change to the stored login made after onCreate is not seen here. Confirming the
 * dialog empties both stored values, sets RESULT_OK and finishes the screen.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import app.common.WeakReferenceHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.helper.ToastUtils;

import dialog.IosAlertDialog;

public class SecretCenterActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout llLogOff;
    private IosAlertDialog iosAlertDialog;
    /**
     * Values read in initView; the log-off check uses these rather than reading SPUtil again.
     */
    private String userID;
    private String token;
    private View vLine;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_center);
        initView();
        // initData attaches its listener to llLogOff, which initView must have found first.
        initData();
    }

    @Override
    public void initData() {
        llLogOff.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.security_center));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        // mContext must be set before the SPUtil reads below use it.
        mContext = this;
        llLogOff = findViewById(R.id.ll_log_off);
        vLine = findViewById(R.id.v_line);

        userID = SPUtil.getInstance(mContext).getUserId();
        token = SPUtil.getInstance(mContext).getToken();
        if (!TextUtils.isEmpty(userID)){
            TextUtils.isEmpty(token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_log_off:
                // Either value being empty counts as not logged in: a toast is shown and no dialog
                // opens.
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)){
                    ToastUtils.show(getResources().getString(R.string.un_login));
                    return;
                }
                // Built lazily and kept for later taps; its cancel handler does nothing, so the
                // same dialog is shown again next time.
                if (iosAlertDialog == null){
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.log_off_message))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears only the local login: the stored user ID and token become
                                // empty strings before the screen closes with RESULT_OK.
                                ToastUtils.show(getResources().getString(R.string.log_off_success));
                                SPUtil.getInstance(mContext).setUserId("");
                                SPUtil.getInstance(mContext).setToken("");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
                break;

        }
    }

    /**
     * This screen works without a presenter.
     */
    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }
}
