/*
 * Two paths end in RESULT_OK. The one-click button asks SmsAuthHelper for a login token and passes
 * it to the presenter; oneKeyLoginSuccess and oneKeyLoginFailed are this screen's
 * OneKeyLoginCallback methods for the outcome. The other-login link starts MessageActivity for a
 * result and passes its RESULT_OK straight on. The activity is registered as the helper's
 * TokenUpdater, so the helper pulls fresh tokens through updateToken. The helper is built in
 * initView and released in onDestroy, so initView must run before any click.
 */
package cn.wellevio.com.wxapk.activity.login;

import app.sms.SmsTokenRefresher;

import app.presenter.login.OneKeyLoginPresenter;

import app.account.callback.OneKeyLoginCallback;

import app.wallpaper.WallpaperConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.nirvana.prd.sms.auth.SmsAuthHelper;
import com.nirvana.prd.sms.auth.TokenUpdater;
import com.nirvana.prd.sms.auth.Tokens;

import java.io.IOException;
import java.util.Objects;

import app.helper.ToastUtils;

/**
 * Login screen: one-click login with the number-auth token, or SMS login (MessageActivity). Ends
 * with RESULT_OK once the user's token, id and name are stored.
 */
public class OneKeyLoginActivity extends BaseActivity<OneKeyLoginCallback, OneKeyLoginPresenter> implements OneKeyLoginCallback, TokenUpdater, View.OnClickListener {
    private SmsAuthHelper mSmsAuthHelper;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Kept for the lambdas and callbacks below, which need the activity as a Context.
        mContext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.login_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mSmsAuthHelper = new SmsAuthHelper(this, "YOUR_SMS_AUTH_APP_ID");
        // Lets the helper call updateToken on this activity when it needs new tokens.
        mSmsAuthHelper.setTokenUpdater(this);
    }

    @Override
    public void initData() {
        findViewById(R.id.btn_one_key_login).setOnClickListener(this);
        findViewById(R.id.tv_other_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_one_key_login) {
            // The loading indicator stays up until oneKeyLoginSuccess, oneKeyLoginFailed, or the
            // failure branch below hides it.
            showLoading();
            mSmsAuthHelper.getLoginToken(ret -> {
                // "600000" marks a token handed over, as for a sent code in MessageActivity.
                if (Objects.equals(ret.getCode(), "600000")) {
                    mPresenter.oneKeyLogin(mContext, ret.getToken());
                } else {
                    hideLoading();
                    ToastUtils.show(mContext, getString(R.string.one_key_login_failed) + ret.getMsg());
                }
            }, 5000L);
        } else if (id == R.id.tv_other_login) {
            // Matched by the same request code in onActivityResult; any result other than
            // RESULT_OK leaves this screen open.
            startActivityForResult(new Intent(this, MessageActivity.class), WallpaperConfig.requestCode102);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WallpaperConfig.requestCode102 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void oneKeyLoginSuccess(String token, String userId, String userName, MemberShipBean memberShipBean) {
        hideLoading();
        // Token, id and name are always written. Each membership field is stored only when
        // present, so an absent field keeps whatever value was stored before.
        SPUtil.getInstance(mContext).setToken(token);
        SPUtil.getInstance(mContext).setUserId(userId);
        SPUtil.getInstance(mContext).setUserName(userName);
        if (memberShipBean != null) {
            if (memberShipBean.getIsMember() != null) {
                SPUtil.getInstance(mContext).setMemberShip(memberShipBean.getIsMember());
            }
            if (memberShipBean.getMembershipType() != null) {
                SPUtil.getInstance(mContext).setMemberType(memberShipBean.getMembershipType());
            }
            if (memberShipBean.getExpiryDate() != null) {
                SPUtil.getInstance(mContext).setExpireTime(memberShipBean.getExpiryDate());
            }
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void oneKeyLoginFailed(String error) {
        hideLoading();
        showPromptDialog(error);
    }

    @Override
    public Tokens updateToken() {
        try {
            // On IOException the stack trace is printed and null is returned to the helper.
            return SmsTokenRefresher.refreshSmsTokens(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public OneKeyLoginPresenter createPresenter() {
        return new OneKeyLoginPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; the helper was created in initView.
        mSmsAuthHelper.destroy();
    }
}
