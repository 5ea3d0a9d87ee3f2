// Stand-in for the SmsAuthHelper of the Aliyun number-auth / SMS-auth SDK (com.nirvana.prd.sms.auth,
// a vendor AAR that is not served). No carrier gateway or SMS service can be reached, so the
// helper only does the part the app can see: it asks the app's TokenUpdater (the app's server) for
// the credentials, and hands the server-issued token back as "sent" (sendVerifyCode) or as the
// one-click login token (getLoginToken). Results arrive on the main thread; none arrives after
// destroy(), and one that takes longer than the timeout is reported as failed.
package com.nirvana.prd.sms.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class SmsAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_FAILED = "600001";
    public static final String CODE_TIMEOUT = "600002";

    public interface ResultListener {
        void onResult(Ret ret);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TokenUpdater tokenUpdater;
    private volatile boolean destroyed;

    public SmsAuthHelper(Context context, String appId) {
    }

    public void setTokenUpdater(TokenUpdater tokenUpdater) {
        this.tokenUpdater = tokenUpdater;
    }

    public void sendVerifyCode(int countryCode, String phoneNumber, ResultListener listener, long timeout) {
        request(listener, timeout, "验证码已发送");
    }

    public void getLoginToken(ResultListener listener, long timeout) {
        request(listener, timeout, "获取登录令牌成功");
    }

    public void destroy() {
        destroyed = true;
        tokenUpdater = null;
    }

    private void request(ResultListener listener, long timeout, String successMsg) {
        AtomicBoolean done = new AtomicBoolean();
        mainHandler.postDelayed(() -> deliver(done, listener, new Ret(CODE_TIMEOUT, "请求超时", null)), timeout);
        new Thread(() -> {
            TokenUpdater updater = tokenUpdater;
            Tokens tokens = updater == null ? null : updater.updateToken();
            Ret ret = tokens == null || TextUtils.isEmpty(tokens.getBizToken())
                    ? new Ret(CODE_FAILED, "获取鉴权令牌失败", null)
                    : new Ret(CODE_SUCCESS, successMsg, tokens.getBizToken());
            mainHandler.post(() -> deliver(done, listener, ret));
        }).start();
    }

    private void deliver(AtomicBoolean done, ResultListener listener, Ret ret) {
        if (!destroyed && done.compareAndSet(false, true)) {
            listener.onResult(ret);
        }
    }
}
