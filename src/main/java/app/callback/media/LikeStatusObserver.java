/*
 * Observes a like-status lookup, declaring only a success method taking the wrapped LikeBean.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;

public interface LikeStatusObserver {
    void getLikeStatusSuccess(BaseBean<LikeBean> baseBean);
}
