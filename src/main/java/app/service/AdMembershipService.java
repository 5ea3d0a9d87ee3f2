/*
 * Runs two ApiClient queries, ad status and membership info, and adapts each to an app callback
 * through an anonymous SmsCallback. A success passes the BaseBean through unchanged, while a bean
 * failure and a message failure both end in the callback's single failed method as a String. No
 * state is kept between calls, so each query stands alone.
 */
package app.service;

import app.callback.query.AdStatusCallback;
import app.callback.query.MemberShipCallback;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;
import app.remote.ApiClient;

public class AdMembershipService {
    /**
     * The enId and schemeId go to ApiClient unchanged; callback must be non-null because every
     * outcome invokes it.
     */
    public void queryAdStatus(Context context, String enId, String schemeId, final AdStatusCallback callback) {
        ApiClient.queryAdStatus(context, enId, schemeId, new SmsCallback<BaseBean<AdStatusBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<AdStatusBean> baseBean) {
                callback.queryAdStatusSuccess(baseBean);
                // Returns null for the Tokens result; the callback is the only output.
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                // Only the bean's message text reaches the caller, matching the String that
                // onMessageFailure delivers.
                callback.queryAdStatusFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String msg) {
                callback.queryAdStatusFailed(msg);
            }
        });
    }

    public void queryMemberShipInfo(Context context, final MemberShipCallback callback) {
        ApiClient.queryMemberShipInfo(context, new SmsCallback<BaseBean<MemberShipBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<MemberShipBean> baseBean) {
                callback.queryMemberShipInfoSuccess(baseBean);
                // Logs the current time in milliseconds at error level under tag query4, after the
                // callback has returned.
                Log.e("query4", System.currentTimeMillis() + "");
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                callback.queryMemberShipInfoFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String msg) {
                callback.queryMemberShipInfoFailed(msg);
            }
        });
    }

}
