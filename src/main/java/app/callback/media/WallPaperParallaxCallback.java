/*
 * Delivers parallax wallpaper data wrapped in BaseBean on success, or a message string on failure.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

public interface WallPaperParallaxCallback {
    void onParallaxSuccess(BaseBean<WallPaperParallaxData> baseBean);

    void onParallaxFailed(String msg);
}
