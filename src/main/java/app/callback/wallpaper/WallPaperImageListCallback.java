/*
 * Receives a wallpaper image list as BaseBean of WallPaperImageData on success, or a failure
 * message string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public interface WallPaperImageListCallback {
    void onWallPaperImageSuccess(BaseBean<WallPaperImageData> baseBean);

    void onWallPaperImageFailed(String msg);
}
