/*
 * Receives Hd wallpaper type data as BaseBean of WallPaperTypeImageWithSecondBean, or a failure
 * message string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;

public interface WallPaperTypeHdCallback {
    void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> baseBean);


    void onWallPaperTypeHdFailed(String msg);
}
