/*
 * Receives wallpaper search results as BaseBean of WallPaperData, or a failure message when search
 * fails.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

public interface WallPaperSearchCallback {
    void queryWallPaperBySearchSuccess(BaseBean<WallPaperData> baseBean);

    void queryWallPaperBySearchFailed(String msg);
}
