/*
 * Shows a security screen whose only clickable row logs the user off after a confirm dialog, and
 * only when a user id and token are stored. initView, which onCreate calls before initData, binds
 * the toolbar, finds the row and reads the user id and token once from SPUtil. onClick checks
 * those copies, so changes made elsewhere while this screen is open are not seen. Confirming shows
 * a success message, empties both stored values, sets RESULT_OK and finishes.
 */
package cn.wellevio.wxapk.activity.wallpaper.settings;

import mvp.Presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.gyf.immersionbar.ImmersionBar;

import util.MessageUtil;

import ui.IosAlertDialog;

public class SecretCenterActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private String userID, token;
    private LinearLayout llLogOff;
    private View vLine;
    private IosAlertDialog iosAlertDialog;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_center);
        initView();
        initData();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        llLogOff.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must come before the toolbar calls below, since toolbar stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(32)
                .init();


        toolbar.setTitle(getString(R.string.security_center));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mContext = SecretCenterActivity.this;
        llLogOff = (LinearLayout) findViewById(R.id.ll_log_off);
        vLine = (View) findViewById(R.id.v_line);
        userID = SPUtil.getInstance(mContext).getUserId();
        token = SPUtil.getInstance(mContext).getToken();
        if (!TextUtils.isEmpty(userID)){
            TextUtils.isEmpty(token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_log_off:
                // Null or empty, as TextUtils.isEmpty treats both, shows the not-logged-in message
                // and returns before any dialog is created.
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)){
                    MessageUtil.showMessage(getResources().getString(R.string.un_login));
                    return;
                }
                // Created on the first confirmed-eligible click and reused afterwards; the cancel
                // handler leaves the field set.
                if (iosAlertDialog == null){
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.log_off_message))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The success message is shown before clearing; only the locally
                                // stored id and token are emptied, then RESULT_OK and finish close
                                // the screen.
                                MessageUtil.showMessage(getResources().getString(R.string.log_off_success));
                                SPUtil.getInstance(mContext).setUserId("");
                                SPUtil.getInstance(mContext).setToken("");
                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
        }
    }
}
