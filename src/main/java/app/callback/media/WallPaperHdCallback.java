/*
 * Receives an Hd wallpaper query's WallPaperImageData wrapped in BaseBean, or a failure message
 * string.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public interface WallPaperHdCallback {
    void queryWallPaperHdSuccess(BaseBean<WallPaperImageData> baseBean);

    void queryWallPaperHdFailed(String msg);
}
