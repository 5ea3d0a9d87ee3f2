/*
 * Delivers a like-status response wrapped in BaseBean; no failure method is declared.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;

public interface LikeStatusCallback {
    void getLikeStatusSuccess(BaseBean<LikeBean> baseBean);
}
