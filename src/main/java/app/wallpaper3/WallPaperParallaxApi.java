/*
 * Wraps two ApiClient queries for parallax (live) wallpapers: a paged list and the type tree with
 * second-level entries. Each maps SmsCallback outcomes onto its caller's callback. Bean failures
 * pass bean.getMessage(), message failures pass the raw text, and onSuccess returns null Tokens.
 * The two methods share no state, so the type list and the wallpaper list can be requested
 * independently.
 */
package app.wallpaper3;

import app.remote.ApiClient;

import app.callback.wallpaper.WallPaperParallaxListCallback;

import app.callback.wallpaper.WallPaperTypeLiveCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;

public class WallPaperParallaxApi {
    /**
     * Arguments go to queryLiveWalls in the signature's order: parallaxTypeId, imageTypeId,
     * drawTypeId, sort, page.
     */
    public void getParallaxData(Context context, int parallaxTypeId, int imageTypeId, int drawTypeId, int sort, int page, WallPaperParallaxListCallback callback) {
        ApiClient.queryLiveWalls(context, parallaxTypeId, imageTypeId, drawTypeId, sort, page, new SmsCallback<BaseBean<WallPaperParallaxData>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                callback.onWallPaperParallaxFailed(bean.getMessage());
            }

            @Override
            public void onMessageFailure(String failedMsg) {
                callback.onWallPaperParallaxFailed(failedMsg);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperParallaxData> bean) {
                callback.onWallPaperParallaxSuccess(bean);
                return null;
            }
        });

    }

    /**
     * Success is delivered through QueryWallPaperTypeLiveSuccess, with a capital Q, while failure
     * goes to onWallPaperTypeLiveFailed.
     */
    public void getParallaxTypes(Context context, WallPaperTypeLiveCallback callback) {
        ApiClient.queryParallaxWallTypes(context, new SmsCallback<BaseBean<WallPaperTypeParallaxWithSecondBean>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                // Reads the message from the bean without a null check.
                callback.onWallPaperTypeLiveFailed(bean.getMessage());
            }

            @Override
            public void onMessageFailure(String failedMsg) {
                callback.onWallPaperTypeLiveFailed(failedMsg);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperTypeParallaxWithSecondBean> bean) {
                callback.QueryWallPaperTypeLiveSuccess(bean);
                return null;
            }
        });
    }
}
