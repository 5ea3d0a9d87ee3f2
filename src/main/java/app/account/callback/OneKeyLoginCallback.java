/*
 * Same shape as MessageCallback: a success method with three strings and a MemberShipBean, and a
 * failure method taking an error string.
 */
package app.account.callback;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.MemberShipBean;

public interface OneKeyLoginCallback extends PromptDialogListener {
    void oneKeyLoginSuccess(String titleName, String name2, String parm,MemberShipBean memberShipBean);

    void oneKeyLoginFailed(String error);
}
