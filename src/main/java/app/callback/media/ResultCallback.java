/*
 * Generic outcome hook taking a raw, untyped BaseBean on success or a message on failure.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;

public interface ResultCallback {

    void onSuccess(BaseBean baseBean);

    void onFailed(String msg);
}
