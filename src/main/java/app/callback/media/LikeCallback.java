/*
 * Delivers a like result as a BaseBean of LikeBean, or a failure message string.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;

public interface LikeCallback {
    void onLikeSuccess(BaseBean<LikeBean> baseBean);

    void onLikeFailed(String msg);
}
