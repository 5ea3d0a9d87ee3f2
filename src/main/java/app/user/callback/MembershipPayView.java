/*
 * Callback contract with a single success method taking the wrapped WeiXinPayMessageBean; it
 * declares no failure method of its own.
 */
package app.user.callback;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;

public interface MembershipPayView extends PromptDialogListener {

    void membershipFinishedSuccess(BaseBean<WeiXinPayMessageBean> bean);
}
