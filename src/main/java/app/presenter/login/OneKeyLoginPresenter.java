/*
 * Performs a one-key login for a mobile number through OneKeyLoginRequest and relays the result to
 * the attached OneKeyLoginCallback. The request answers through a MemberShipQueryCallback. Success
 * forwards token, token type, refresh token and membership bean in that order, and failure
 * forwards the error text.
 */
package app.presenter.login;

import app.common.WeakReferenceHolder;

import app.callback.membership.MemberShipQueryCallback;

import app.account.callback.OneKeyLoginCallback;

import app.login.OneKeyLoginRequest;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.MemberShipBean;

public class OneKeyLoginPresenter extends WeakReferenceHolder<OneKeyLoginCallback> {
    public OneKeyLoginRequest model = new OneKeyLoginRequest();

    /**
     * Only the mobile number is sent. The call returns at once, and the outcome arrives later
     * through the callback.
     */
    public void oneKeyLogin(Context context, String mobile) {
        model.oneKeyLogin(context, mobile, new MemberShipQueryCallback() {
            @Override
            public void onMemberShipLoaded(String token, String tokenType, String refreshToken, MemberShipBean memberShipBean) {
                // The four values are passed in the same order they were received. A null view
                // means the login result is discarded.
                if (getReference() != null) {
                    getReference().oneKeyLoginSuccess(token, tokenType, refreshToken, memberShipBean);
                }
            }

            @Override
            public void onMemberShipFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().oneKeyLoginFailed(errorMessage);
                }
            }
        });
    }
}
