/*
 * Callback pair: success receives three strings plus a MemberShipBean, while failure receives only
 * an error string.
 */
package app.account.callback;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.MemberShipBean;

public interface MessageCallback extends PromptDialogListener {
    void messageSuccess(String titleName, String name2, String parm,MemberShipBean memberShipBean);

    void messageFailed(String error);
}
