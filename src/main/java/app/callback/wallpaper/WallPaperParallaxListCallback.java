/*
 * Receives a parallax wallpaper list as BaseBean of WallPaperParallaxData on success, or a failure
 * message.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

public interface WallPaperParallaxListCallback {
    void onWallPaperParallaxSuccess(BaseBean<WallPaperParallaxData> baseBean);

    void onWallPaperParallaxFailed(String msg);
}
