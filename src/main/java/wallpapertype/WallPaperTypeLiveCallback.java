/*
 * Counterpart of WallPaperTypeHdCallback for WallPaperTypeParallaxWithSecondBean results: one
 * success method, and no failure method declared here.
 */
package wallpapertype;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;

public interface WallPaperTypeLiveCallback extends PromptDialogListener {
    void QueryWallPaperTypeLiveSuccess(BaseBean<WallPaperTypeParallaxWithSecondBean> data);

}
