/*
 * Delivers wallpaper image data wrapped in BaseBean on success, or a message string on failure.
 */
package app.callback.media;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public interface WallPaperImageCallback {
    void onImageSuccess(BaseBean<WallPaperImageData> baseBean);

    void onImageFailed(String msg);
}
