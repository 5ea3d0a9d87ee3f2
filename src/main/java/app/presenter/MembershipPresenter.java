/*
 * Starts a WeChat pay request through WxPayRequest and passes a successful reply to the attached
 * MembershipPayView. Only the success branch reaches the view. The failure branch does nothing, so
 * the view gets no call when the request fails.
 */
package app.presenter;

import callback.MembershipCallback;

import app.common.WeakReferenceHolder;

import app.request.WxPayRequest;

import app.user.callback.MembershipPayView;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;

public class MembershipPresenter extends WeakReferenceHolder<MembershipPayView> {
    public WxPayRequest model = new WxPayRequest();

    /**
     * Calls payWeiXin with the caller's userId, orderNo and status, then returns at once.
     */
    public void queryMembership(Context context, Integer userId, String orderNo, Integer status) {
        model.payWeiXin(context, userId, orderNo, status, new MembershipCallback() {
            @Override
            public void membershipFinishedFailed(String errorMessage) {

            }

            @Override
            public void membershipFinishedSuccess(BaseBean<WeiXinPayMessageBean> data) {
                // The whole BaseBean is passed on without being unwrapped.
                if (getReference() != null) {
                    getReference().membershipFinishedSuccess(data);
                }
            }
        });
    }
}
