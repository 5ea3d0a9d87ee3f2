/*
 * Receives membership info as BaseBean of MemberShipBean, or a message; AdMembershipService
 * forwards both outcomes here.
 */
package app.callback.query;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;

public interface MemberShipCallback {
    void queryMemberShipInfoSuccess(BaseBean<MemberShipBean> baseBean);

    void queryMemberShipInfoFailed(String msg);
}
