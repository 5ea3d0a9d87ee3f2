/*
 * Receives loaded membership details: scheme id, status, application scenarios and the
 * MemberShipBean, or a failure message.
 */
package app.callback.membership;

import cn.wellevio.com.wxapk.bean.MemberShipBean;

public interface MemberShipLoadCallback {
    void onMemberShipLoaded(String schemeId, String status, String applicationScenarios, MemberShipBean baseBean);

    void onMemberShipFailed(String msg);
}
