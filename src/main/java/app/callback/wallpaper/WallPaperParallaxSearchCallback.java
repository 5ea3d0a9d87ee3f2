/*
 * Receives parallax wallpaper search results as BaseBean of WallPaperParallaxData, or a failure
 * message string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

public interface WallPaperParallaxSearchCallback {
    void onParallaxSearchSuccess(BaseBean<WallPaperParallaxData> baseBean);

    void onParallaxSearchFailed(String msg);
}
