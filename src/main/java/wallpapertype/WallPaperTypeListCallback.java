/*
 * Single success callback receiving a BaseBean that wraps WallTypeWithBanner; no failure method is
 * declared here.
 */
package wallpapertype;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;

public interface WallPaperTypeListCallback extends PromptDialogListener {
    void queryWallpaperTypeSuccess(BaseBean<WallTypeWithBanner> data);
}
