/*
 * Target of WallPaperTypeService: gets the wrapped WallPaperTypeImageWithSecondBean on success, or
 * a message from either failure path.
 */
package app.callback.query;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;

public interface WallPaperTypeHdCallback {
    void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> baseBean);


    void onWallPaperTypeHdFailed(String msg);
}
