/*
 * Receives a fetched like status as BaseBean of LikeBean; only success is declared.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;

public interface LikeStatusListener {
    void getLikeStatusSuccess(BaseBean<LikeBean> baseBean);
}
