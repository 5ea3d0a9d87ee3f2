package callback;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

/**
 * A page of image (HD) wallpapers, found by name or among the user's likes, or the failure text.
 */
public interface HdLikeCallback {
    void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data);

    void hdLikeFinishedFailed(String message);
}
