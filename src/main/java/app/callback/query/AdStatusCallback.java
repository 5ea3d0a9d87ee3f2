/*
 * Receives an ad status query's AdStatusBean wrapped in BaseBean, or the failure message.
 */
package app.callback.query;

import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;

public interface AdStatusCallback {
    void queryAdStatusSuccess(BaseBean<AdStatusBean> baseBean);
    void queryAdStatusFailed(String msg);
}
