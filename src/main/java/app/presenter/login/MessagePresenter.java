/*
 * Sends an SMS message request through MessageRequest and turns the membership-style reply into
 * MessageCallback calls on the attached view. On success, the token, token type, refresh token and
 * membership bean reach the view. On failure, only the error text is forwarded.
 */
package app.presenter.login;

import app.common.WeakReferenceHolder;

import app.callback.membership.MemberShipLoadCallback;

import app.account.callback.MessageCallback;

import app.login.MessageRequest;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.MemberShipBean;

public class MessagePresenter extends WeakReferenceHolder<MessageCallback> {
    public MessageRequest model = new MessageRequest();

    public void sendMessage(Context context, String mobile, String sign, String type) {
        // The request reports through a MemberShipLoadCallback. The two branches below rename its
        // onMemberShipLoaded and onMemberShipFailed to messageSuccess and messageFailed.
        model.sendMessage(context, mobile, sign, type, new MemberShipLoadCallback() {
            @Override
            public void onMemberShipLoaded(String token, String tokenType, String refreshToken, MemberShipBean memberShipBean) {
                // When no view is held, the login tokens in this reply are not stored anywhere and
                // are lost.
                if (getReference() != null) {
                    getReference().messageSuccess(token, tokenType, refreshToken, memberShipBean);
                }
            }

            @Override
            public void onMemberShipFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().messageFailed(errorMessage);
                }
            }
        });
    }
}
