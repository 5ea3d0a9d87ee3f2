package app.net;

import cn.wellevio.com.wxapk.bean.BaseBean;

import com.nirvana.prd.sms.auth.Tokens;

/**
 * Result of a RetrofitClient.request, delivered on the main thread: onSuccess for a response whose
 * Code is the success code, onBeanFailure for any other Code, onMessageFailure with the text of a
 * transport, HTTP or parse error.
 */
public interface SmsCallback<T> {

    Tokens onSuccess(T t);

    void onBeanFailure(BaseBean baseBean);

    void onMessageFailure(String message);
}
