/*
 * Requests the payment message for a membership order from the server and relays it to a
 * MembershipCallback. Both failure paths report the message string, and success passes on the
 * BaseBean holding a WeiXinPayMessageBean.
 */
package app.request;

import callback.MembershipCallback;

import app.remote.ApiClient;

import android.content.Context;

import app.net.SmsCallback;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;

import com.nirvana.prd.sms.auth.Tokens;

public class WxPayRequest {
    /**
     * membershipId, outTradeNo and time go to ApiClient.queryWeiXinPayMessage unchanged. Because
     * membershipId and time are Integer objects they may be null, and nothing here checks them.
     */
    public void payWeiXin(Context context, Integer membershipId, String outTradeNo, Integer time, MembershipCallback membershipCallback){
        ApiClient.queryWeiXinPayMessage(context,membershipId,outTradeNo,time,new SmsCallback<BaseBean<WeiXinPayMessageBean>>(){

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                membershipCallback.membershipFinishedFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                membershipCallback.membershipFinishedFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WeiXinPayMessageBean>bean) {
                membershipCallback.membershipFinishedSuccess(bean);
                return null;
            }
        });
    }


}
