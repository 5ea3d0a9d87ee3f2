package callback;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

/**
 * A page of parallax (4D) wallpapers among the user's likes, or the failure text.
 */
public interface FourDLikeCallback {
    void fourDLikeFinishedSuccess(BaseBean<WallPaperParallaxData> data);

    void fourDLikeFinishedFailed(String message);
}
