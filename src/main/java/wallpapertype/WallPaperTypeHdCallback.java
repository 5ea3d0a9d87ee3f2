/*
 * Single success callback receiving a BaseBean of WallPaperTypeImageWithSecondBean; no failure
 * method is declared here.
 */
package wallpapertype;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;

public interface WallPaperTypeHdCallback extends PromptDialogListener {
    void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> data);

}
