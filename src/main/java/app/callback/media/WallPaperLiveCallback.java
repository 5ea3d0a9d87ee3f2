/*
 * Receives a live wallpaper query's result, carried as BaseBean of WallPaperParallaxData, or a
 * failure message.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

public interface WallPaperLiveCallback {
    void queryWallPaperLiveSuccess(BaseBean<WallPaperParallaxData> baseBean);

    void queryWallPaperLiveFailed(String msg);
}
