package callback;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

/**
 * A page of video wallpapers, found by name or among the user's likes, or the failure text.
 */
public interface LiveLikeCallback {
    void liveLikeFinishedSuccess(BaseBean<WallPaperData> data);

    void liveLikeFinishedFailed(String message);
}
