/*
 * Receives a wallpaper load's WallPaperData wrapped in BaseBean, or a failure message string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

public interface WallPaperDataCallback {
    void onWallPaperSuccess(BaseBean<WallPaperData> baseBean);

    void onWallPaperFailed(String msg);
}
