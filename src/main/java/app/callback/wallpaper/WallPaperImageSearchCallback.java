/*
 * Receives wallpaper image search results as BaseBean of WallPaperImageData, or a failure message
 * on error.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public interface WallPaperImageSearchCallback {
    void onWallPaperImageSuccess(BaseBean<WallPaperImageData> baseBean);

    void onWallPaperImageFailed(String msg);
}
