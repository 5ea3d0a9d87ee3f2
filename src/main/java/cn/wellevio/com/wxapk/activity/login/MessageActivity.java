/*
 * Runs a phone-number login screen that uses an SMS verification code. The user picks a country
 * code and enters a phone number, then taps the send-code widget. SmsAuthHelper sends the code,
 * and its callback stores the returned verify token in mSmsToken and starts the countdown. The
 * login button needs the phone, the code, that token and the ticked agreement box before it calls
 * the presenter. The presenter answers through messageSuccess, which saves the session in SPUtil
 * and finishes, or through messageFailed. The countdown controller is bound in onResume and
 * unbound in onPause.
 */
package cn.wellevio.com.wxapk.activity.login;

import app.sms.SmsTokenRefresher;

import app.presenter.login.MessagePresenter;

import app.account.callback.MessageCallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import cn.wellevio.com.wxapk.PrivacyActivity;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.UserAgreementActivity;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.widget.VerifyCodeTimerWidget;

import com.nirvana.prd.sms.auth.Ret;
import com.nirvana.prd.sms.auth.SmsAuthHelper;
import com.nirvana.prd.sms.auth.TokenUpdater;
import com.nirvana.prd.sms.auth.Tokens;

import java.io.IOException;
import java.util.Objects;

import countdown.CountdownController;

import dialog.IosAlertDialog;

public class MessageActivity extends BaseActivity<MessageCallback, MessagePresenter> implements MessageCallback, TokenUpdater,View.OnClickListener {
    private SmsAuthHelper mSmsAuthHelper;

    private EditText mPhoneNumberEt;
    private EditText mSmsCodeEt;
    private VerifyCodeTimerWidget mVerifyCodeTimerWidget;
    /**
     * Built once per activity instance and keyed by the class name, so the countdown state lives
     * here rather than in the widget, which only attaches to it while resumed.
     */
    private CountdownController mVerifyCodeTimerWidgetController;
    /**
     * Null until a send succeeds; TextUtils.isEmpty treats null as empty, so login is refused
     * until a code has actually been sent.
     */
    private String mSmsToken;
    private AppCompatSpinner mCountrySpinner;

    private CheckBox checkBox;
    private TextView tvProtocol;
    private TextView tvUserAgree;
    private IosAlertDialog iosAlertDialog;


    private ProgressDialog mProgressDialog;

    private Context mContext;

    /**
     * Each entry of country_array must be "+" followed by digits, because the send-code click
     * strips "+" and parses the rest as an int, e.g. "+86" becomes 86.
     */
    private void initCountryCodeSelector() {
        mCountrySpinner = findViewById(R.id.spinner_country_selector);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this,
                R.array.country_array,
                R.layout.spinner_list_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCountrySpinner.setAdapter(adapter);
    }

    private void initLoginBtn() {
        findViewById(R.id.btn_login).setOnClickListener(view -> {
            String phone = mPhoneNumberEt.getText().toString();
            String code = mSmsCodeEt.getText().toString();
            // All three values are checked before the agreement box, so a missing field gets the
            // toast even when the box is unticked.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(mSmsToken)) {
                Toast.makeText(getApplicationContext(), "请先填写手机号或者获取验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if(!checkBox.isChecked()){
                if (iosAlertDialog == null) {
                    // The dialog is created lazily and reused; choosing "not agree" clears the
                    // field, so the next attempt builds a fresh one.
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog
                        .setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.please_user_agree))
                        .setPositiveButton(getResources().getString(R.string.agree), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Agreeing only ticks the box; the user must tap login again to
                                // proceed, because this branch has already returned.
                                checkBox.setChecked(true);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.notagree), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iosAlertDialog = null;
                            }
                        })
                        .show();
                return;
            }
            // The loading dialog stays up until the presenter calls back into messageSuccess or
            // messageFailed, both of which hide it.
            showLoadingDialog("正在登录");
            mPresenter.sendMessage(mContext, phone, mSmsToken, code);
        });
    }

    private void initProtocolText() {
        SpannableString protocolText = new SpannableString("同意《用户隐私协议》");
        // The span runs from index 3 to the end, so in "同意《用户隐私协议》" it covers "用户隐私协议》" and leaves
        // "同意《" plain.
        protocolText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the link underline and uses the fixed blue colour; navigation to the
                // privacy page comes from the view's own click listener set in initData.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1890FF"));
            }
        }, 3, protocolText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(R.id.tv_protocol)).setText(protocolText);
    }

    private void initSendVerifyCodeWidget() {
        mVerifyCodeTimerWidgetController = new CountdownController(MessageActivity.class.getName());
        mVerifyCodeTimerWidget = findViewById(R.id.btn_send_verify_code);
        mVerifyCodeTimerWidget.setOnClickListener(view -> {
            // Parsed before the phone check, so a non-numeric spinner entry throws even when the
            // phone field is empty.
            int countryCode = Integer.parseInt(mCountrySpinner.getSelectedItem().toString().replace("+", ""));
            String phone = mPhoneNumberEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            showLoadingDialog("正在请求验证码");
            mSmsAuthHelper.sendVerifyCode(countryCode, phone, ret -> {
                Log.e("xxffc", "Ret:" + ret.toString());
                // The callback hides the loading dialog first so it closes on both outcomes.
                hideLoadingDialog();
                Log.e("xxffcss", "Ret:" + ret.getCode());
                // "600000" marks a successfully sent code
                if (Objects.equals(ret.getCode(), "600000")) {
                    // Disabling clicks and starting the countdown prevents a second request while
                    // the timer runs; the token kept here is what login sends to the presenter.
                    mVerifyCodeTimerWidget.setClickable(false);
                    mVerifyCodeTimerWidgetController.start();
                    mSmsToken = ret.getSmsVerifyToken();
                } else {
                    // The toast is posted through runOnUiThread so it shows on the main thread
                    // whatever thread delivers the result.
                    runOnUiThread(()->{
                        Toast.makeText(this,"验证码发送失败："+ret.getMsg(),Toast.LENGTH_SHORT).show();
                    });
                }
            }, 5000L);
        });
    }

    private void initSmsAuthHelper() {
        // Registering this activity as TokenUpdater makes the helper call updateToken when it
        // needs fresh tokens.
        mSmsAuthHelper = new SmsAuthHelper(this, "YOUR_SMS_AUTH_APP_ID");
        mSmsAuthHelper.setTokenUpdater(this);
    }

    public void hideLoadingDialog() {
        // No-op when no loading dialog has been created yet.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        // Relies on initView having assigned tvProtocol and tvUserAgree first, which is why
        // onCreate calls initView before initData.
        tvProtocol.setOnClickListener(this);
        tvUserAgree.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mContext = MessageActivity.this;
        tvProtocol = findViewById(R.id.tv_protocol);
        mPhoneNumberEt = findViewById(R.id.et_phone_number);
        mSmsCodeEt = findViewById(R.id.et_verify_code);
        checkBox = findViewById(R.id.ck_protocol);
        tvUserAgree = findViewById(R.id.tv_user_agree);
        // One try block covers every step, so an exception in an early step skips the rest; for
        // example, if initSmsAuthHelper throws, neither button gets a listener and the error is
        // only logged.
        try {
            initSmsAuthHelper();
            initProtocolText();
            initCountryCodeSelector();
            initSendVerifyCodeWidget();
            initLoginBtn();
        }catch (Exception e){
            Log.e("xxffcsms", "Ret:" + e.toString());
        }
    }

    public void showMessage(int code) {

    }

    @Override
    public void messageSuccess(String token, String callSign, String userName, MemberShipBean memberShipBean) {
        // Persists the token, callSign as the user id and userName; each membership field is
        // written only when present, so missing values leave earlier stored ones untouched.
        hideLoadingDialog();
        SPUtil.getInstance(mContext).setToken(token);
        SPUtil.getInstance(mContext).setUserId(callSign);
        SPUtil.getInstance(mContext).setUserName(userName);
        if(memberShipBean != null){
            if(memberShipBean.getIsMember() != null){
                SPUtil.getInstance(mContext).setMemberShip(memberShipBean.getIsMember());
            }
            if(memberShipBean.getMembershipType() != null){
                SPUtil.getInstance(mContext).setMemberType(memberShipBean.getMembershipType());
            }
            if(memberShipBean.getExpiryDate()!=null){
                // The expiry is stored as its String.valueOf text rather than in its original
                // type.
                SPUtil.getInstance(mContext).setExpireTime(String.valueOf(memberShipBean.getExpiryDate()));
            }
        }
        // RESULT_OK tells the launching screen that login completed before this activity closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void messageFailed(String msg) {
        hideLoadingDialog();
        showPromptDialog(msg);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the two agreement links; any other view id is ignored.
        int id = v.getId();
        if (id == R.id.tv_protocol) {
            Intent intent = new Intent();
            intent.setClass(MessageActivity.this, PrivacyActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_user_agree) {
            Intent intent = new Intent();
            intent.setClass(MessageActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SMS helper created in initSmsAuthHelper when the activity ends.
        mSmsAuthHelper.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause and reattaching in onResume lets the controller keep counting while
        // the widget is not shown.
        mVerifyCodeTimerWidget.unBindController();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVerifyCodeTimerWidget.bindController(mVerifyCodeTimerWidgetController);
    }

    public void showLoadingDialog(String msg) {
        // One dialog is created lazily and reused; each call only replaces its message, and it
        // stays cancelable so the user can dismiss a stalled request.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    public Tokens updateToken() {
        try {
            // Called by SmsAuthHelper through TokenUpdater; an IOException is printed and null is
            // returned instead of tokens.
            return SmsTokenRefresher.refreshSmsTokens(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public MessagePresenter createPresenter() {
        // BaseActivity calls this to obtain the presenter that login requests go to as mPresenter.
        return new MessagePresenter();
    }
}
