/*
 * Receives wallpaper types with banner data as BaseBean of WallTypeWithBanner, or a failure
 * message.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;

public interface WallTypeBannerCallback {
    void onWallTypeSuccess(BaseBean<WallTypeWithBanner> wallTypeWithBanner);

    void onWallTypeFailed(String msg);
}
