/*
 * Sends a one-click login token to the server and passes the answer to a MemberShipQueryCallback.
 * oneKeyLogin wraps the token in a OneKeyLoginDao, which Gson turns into a JSON body.
 * ApiClient.oneClickLogin then reports the result through an SmsCallback, whose three outcomes map
 * onto the callback's loaded and failed methods.
 */
package app.login;

import app.callback.membership.MemberShipQueryCallback;

import app.remote.ApiClient;

import android.content.Context;

import app.net.SmsCallback;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.others.requestDao.OneKeyLoginDao;

import com.google.gson.Gson;
import com.nirvana.prd.sms.auth.Tokens;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One-click login: posts the number-auth token (OneKeyLoginDao) to user/login/one_click. The
 * server's answer carries the user's token, id, name and membership.
 */
public class OneKeyLoginRequest {
    public void oneKeyLogin(Context context, String token, MemberShipQueryCallback callback) {
        OneKeyLoginDao dao = new OneKeyLoginDao();
        dao.setToken(token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(dao));
        ApiClient.oneClickLogin(context, body, new SmsCallback<BaseBean>() {
            @Override
            public Tokens onSuccess(BaseBean bean) {
                callback.onMemberShipLoaded(bean.getToken(), bean.getUserid(), bean.getUserName(), bean.getMemberShipBean());
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                // Both failure paths end in onMemberShipFailed. A BaseBean with a non-success Code
                // passes its Message, and a transport or parse error passes its text.
                callback.onMemberShipFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.onMemberShipFailed(message);
            }
        });
    }
}
