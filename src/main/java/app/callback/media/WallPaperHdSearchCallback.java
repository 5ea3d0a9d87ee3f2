/*
 * Receives Hd wallpaper search results as BaseBean of WallPaperImageData, or a search failure
 * message.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public interface WallPaperHdSearchCallback {
    void queryWallPaperHdBySearchSuccess(BaseBean<WallPaperImageData> baseBean);

    void onSearchFailed(String msg);
}
