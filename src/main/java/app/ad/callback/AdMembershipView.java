/*
 * Callback contract for a view that gets membership-info and ad-status query results, each as a
 * success with a wrapped bean or a failure with a message.
 */
package app.ad.callback;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;

public interface AdMembershipView extends PromptDialogListener {

    void queryMemberShipInfoSuccess(BaseBean<MemberShipBean> bean);
    void queryMemberShipInfoFailed(String message);

    void queryAdStatusSuccess(BaseBean<AdStatusBean> bean);
    void queryAdStatusFailed(String message);
}
