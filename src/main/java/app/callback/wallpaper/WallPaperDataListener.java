/*
 * Listens for wallpaper data as BaseBean of WallPaperData, or for a failure message.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

public interface WallPaperDataListener {
    void onWallPaperSuccess(BaseBean<WallPaperData> baseBean);

    void onWallPaperFailed(String msg);
}
