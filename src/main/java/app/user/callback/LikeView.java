/*
 * Callback contract for like actions on two kinds of wallpaper, WallPaperImageData and
 * WallPaperData, each with a success taking the wrapped result and a failure taking a message.
 */
package app.user.callback;

import app.common.PromptDialogListener;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public interface LikeView extends PromptDialogListener {

    void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> bean);
    void hdLikeFinishedFailed(String message);

    void liveLikeFinishedSuccess(BaseBean<WallPaperData> bean);
    void liveLikeFinishedFailed(String message);


}
