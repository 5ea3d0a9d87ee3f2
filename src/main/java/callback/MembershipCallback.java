package callback;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;

/**
 * Outcome of asking the server for a WeChat Pay order (WxPayRequest → MembershipPresenter).
 */
public interface MembershipCallback {
    void membershipFinishedFailed(String errorMessage);

    void membershipFinishedSuccess(BaseBean<WeiXinPayMessageBean> data);
}
