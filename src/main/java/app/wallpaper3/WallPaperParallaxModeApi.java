/*
 * Runs a paged parallax wallpaper search whose type level is picked by mode. Mode 1 calls
 * queryLiveWallsByFirstType, and mode 2 calls queryLiveWallsBySecondType. Both report through
 * onParallaxSearchFailed and onParallaxSearchSuccess, and onSuccess returns null Tokens. Any other
 * mode makes no request and never calls back.
 */
package app.wallpaper3;

import app.remote.ApiClient;

import app.callback.wallpaper.WallPaperParallaxSearchCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;

public class WallPaperParallaxModeApi {
    /**
     * Nothing here checks that typeId, page or sort fall in any range before they are sent.
     */
    public void getParallaxByMode(Context context, int mode, int typeId, int dressType, int isHot, int isVertical, int sort, int page, WallPaperParallaxSearchCallback callback) {
        if (mode == 1) {
            // The arguments are passed as typeId, dressType, isHot, isVertical, page, sort, with
            // page ahead of sort, unlike this method's own parameter order. Keep that ordering in
            // step with the ApiClient signature when editing either side.
            ApiClient.queryLiveWallsByFirstType(context, typeId, dressType, isHot, isVertical, page, sort, new SmsCallback<BaseBean<WallPaperParallaxData>>() {
                @Override
                public void onBeanFailure(BaseBean bean) {
                    callback.onParallaxSearchFailed(bean.getMessage());
                }

                @Override
                public void onMessageFailure(String failedMsg) {
                    callback.onParallaxSearchFailed(failedMsg);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperParallaxData> bean) {
                    callback.onParallaxSearchSuccess(bean);
                    return null;
                }
            });
        } else if (mode == 2) {
            // The second-level query uses the same page-before-sort argument order as the mode 1
            // branch.
            ApiClient.queryLiveWallsBySecondType(context, typeId, dressType, isHot, isVertical, page, sort, new SmsCallback<BaseBean<WallPaperParallaxData>>() {
                @Override
                public void onBeanFailure(BaseBean bean) {
                    // The bean is dereferenced without a null check before its message is read.
                    callback.onParallaxSearchFailed(bean.getMessage());
                }

                @Override
                public void onMessageFailure(String failedMsg) {
                    callback.onParallaxSearchFailed(failedMsg);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperParallaxData> bean) {
                    callback.onParallaxSearchSuccess(bean);
                    return null;
                }
            });
        }
    }
}
