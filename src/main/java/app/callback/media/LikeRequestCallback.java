/*
 * Answers a like request with the wrapped LikeBean response or a failure message.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;

public interface LikeRequestCallback {
    void onLikeSuccess(BaseBean<LikeBean> baseBean);

    void onLikeFailed(String msg);
}
