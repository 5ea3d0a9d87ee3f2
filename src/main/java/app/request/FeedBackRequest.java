/*
 * Sends a user feedback form to the server as JSON and reports the outcome through a
 * FeedBackCallback. The tag, content and email are copied into a ContactForm and serialized with
 * Gson. The form is then posted through ApiClient.submitFeedback, and the three SmsCallback
 * outcomes are mapped to the callback's success or failure method.
 */
package app.request;

import callback.FeedBackCallback;

import app.remote.ApiClient;

import android.content.Context;
import android.util.Log;

import app.bean.ContactForm;
import app.net.SmsCallback;
import cn.wellevio.com.wxapk.bean.BaseBean;

import com.google.gson.Gson;
import com.nirvana.prd.sms.auth.Tokens;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackRequest {
    public void sendFeedBack(Context context, String tag, String content, String email, FeedBackCallback feedBackCallback) {

        Log.e("feedBack1" , "local" + tag + "content" + content + "email" + email);
        ContactForm contactForm = new ContactForm();
        contactForm.setLocal(tag);
        contactForm.setContent(content);
        contactForm.setEmail(email);
        String msg = new Gson().toJson(contactForm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), msg);

        Log.e("feedBack", msg);
        ApiClient.submitFeedback(context, body, new SmsCallback<BaseBean>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                Log.e("onFailServer", baseBean.getCode()+"...");
                // A bean failure with code 401 is dropped without notifying the callback, so in
                // that case the caller hears neither success nor failure.
                if (baseBean.getCode() != 401) feedBackCallback.FeedBackFinishedFailed(baseBean.getMessage());

            }

            @Override
            public void onMessageFailure(String message) {
                Log.e("onFail", message);
                // A message failure whose text is exactly "未知错误" is dropped the same way.
                if (!message.equals("未知错误")) feedBackCallback.FeedBackFinishedFailed(message);

            }

            @Override
            public Tokens onSuccess(BaseBean baseBean){
                    feedBackCallback.FeedBackFinishedSuccess();
                return null;
            }
        });

    }
}
