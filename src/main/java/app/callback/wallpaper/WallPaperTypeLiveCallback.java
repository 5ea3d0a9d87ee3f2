/*
 * Receives live wallpaper type data as BaseBean of WallPaperTypeParallaxWithSecondBean, or a
 * failure message string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;

public interface WallPaperTypeLiveCallback {
    void QueryWallPaperTypeLiveSuccess(BaseBean<WallPaperTypeParallaxWithSecondBean> baseBean);


    void onWallPaperTypeLiveFailed(String msg);
}
