package app.login;

import app.callback.membership.MemberShipLoadCallback;

import app.remote.ApiClient;

import android.content.Context;

import app.bean.SmsLoginForm;
import app.net.SmsCallback;
import cn.wellevio.com.wxapk.bean.BaseBean;

import com.google.gson.Gson;
import com.nirvana.prd.sms.auth.Tokens;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * SMS login: posts the phone number, the token of the sent code and the typed code (SmsLoginForm)
 * to sms/verify. The server's answer carries the user's token, id, name and membership.
 */
public class MessageRequest {
    public void sendMessage(Context context, String mobile, String sign, String type, MemberShipLoadCallback callback) {
        SmsLoginForm form = new SmsLoginForm();
        form.setPhoneNumber(mobile);
        form.setSmsToken(sign);
        form.setSmsCode(type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(form));
        ApiClient.verifySms(context, body, new SmsCallback<BaseBean>() {
            @Override
            public Tokens onSuccess(BaseBean bean) {
                callback.onMemberShipLoaded(bean.getToken(), bean.getUserid(), bean.getUserName(), bean.getMemberShipBean());
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                callback.onMemberShipFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.onMemberShipFailed(message);
            }
        });
    }
}
