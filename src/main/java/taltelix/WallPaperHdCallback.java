/*
 * Callback for queries returning BaseBean-wrapped WallPaperImageData, either plainly or by search,
 * and for file downloads with progress, remarks and likes; both query paths share one failure
 * method.
 */
package taltelix;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import java.io.File;

public interface WallPaperHdCallback extends PromptDialogListener {
    void queryWallPaperHdSuccess(BaseBean<WallPaperImageData> data);
    void queryWallPaperHdBySearchSuccess(BaseBean<WallPaperImageData> data);
    void queryWallPaperHdFailed(String error);
    void downLoadSuccess(File zipFile, String path);
    void downLoadFailed(String error);
    void onLoadProgress(int progress);
    void remarkSuccess(String message);
    void remarkFailed(String error);

    /**
     * The like-status lookup is the only operation here without a failure method.
     */
    void getLikeStatusSuccess(BaseBean<LikeBean> data);

    void LikeSuccess(BaseBean<LikeBean> data);

    void LikeFailed(String error);
}
