/*
 * Callback for queries returning BaseBean-wrapped WallPaperParallaxData, for file downloads with
 * progress, and for like status and like results.
 */
package taltelix;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import java.io.File;

public interface WallPaperLiveCallback extends PromptDialogListener {
    void queryWallPaperLiveSuccess(BaseBean<WallPaperParallaxData> data);

    void queryWallPaperLiveFailed(String error);

    /**
     * Unlike the other wallpaper callbacks, a finished download passes the file with id and
     * vipType strings instead of a path.
     */
    void downLoadSuccess(File zipFile, String id,String vipType);

    void downLoadFailed(String error);

    void onLoadProgress(int progress);

    void getLikeStatusSuccess(BaseBean<LikeBean> data);

    void LikeSuccess(BaseBean<LikeBean> data);

    void LikeFailed(String error);
}
