/*
 * Answers a membership query with scheme id, status, application scenarios and the bean, or an
 * error message.
 */
package app.callback.membership;

import cn.wellevio.com.wxapk.bean.MemberShipBean;

public interface MemberShipQueryCallback {
    void onMemberShipLoaded(String schemeId, String status, String applicationScenarios, MemberShipBean baseBean);

    void onMemberShipFailed(String msg);
}
