/*
 * Receives a wallpaper query's WallPaperData wrapped in BaseBean, or a failure message when the
 * query fails.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

public interface WallPaperListCallback {

    void queryWallPaperSuccess(BaseBean<WallPaperData> baseBean);

    void queryWallPaperFailed(String msg);
}
