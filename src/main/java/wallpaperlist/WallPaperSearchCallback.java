/*
 * Callback for plain and search queries of WallPaperData, each with its own failure method, plus
 * download progress and outcome, remark results and like results.
 */
package wallpaperlist;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

import java.io.File;

public interface WallPaperSearchCallback extends PromptDialogListener {
    void queryWallPaperSuccess(BaseBean<WallPaperData> data);

    void queryWallPaperBySearchSuccess(BaseBean<WallPaperData> data);

    void queryWallPaperBySearchFailed(String error);

    void queryWallPaperFailed(String error);

    void downLoadSuccess(File zipFile, String path);

    void downLoadFailed(String error);

    void onLoadProgress(int progress);

    void remarkSuccess(String message);

    void remarkFailed(String error);

    /**
     * The like-status lookup has no failure method; of the like calls, only the like action
     * reports errors, through LikeFailed.
     */
    void getLikeStatusSuccess(BaseBean<LikeBean> data);

    void LikeSuccess(BaseBean<LikeBean> data);

    void LikeFailed(String error);
}
