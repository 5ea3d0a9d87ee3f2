/*
 * Receives wallpaper search results as BaseBean of WallPaperData, or a failure message string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

public interface WallPaperSearchCallback {
    void onWallPaperSearchSuccess(BaseBean<WallPaperData> baseBean);

    void onWallPaperSearchFailed(String msg);
}
