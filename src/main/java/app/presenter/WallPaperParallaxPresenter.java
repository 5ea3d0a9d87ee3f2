/*
 * Loads three wallpaper lists through a WallPaperRequest: parallax ("four D"), live and HD image.
 * Unlike the other presenters, it holds no view of its own, as its type argument is Object. Each
 * method takes a callback from the caller and relays the request's result to it, so the caller
 * decides where results go. Nothing here checks for null or a missing view. The caller's callback
 * is invoked directly on every result.
 */
package app.presenter;

import callback.FourDLikeCallback;
import callback.HdLikeCallback;
import callback.LiveLikeCallback;

import app.common.WeakReferenceHolder;

import app.request.WallPaperRequest;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

public class WallPaperParallaxPresenter extends WeakReferenceHolder<Object> {
    public WallPaperRequest model = new WallPaperRequest();

    /**
     * callback must not be null. It is called without a check inside both branches, so a null
     * value would fail only once the request completes.
     */
    public void loadParallaxWallPapers(Context context, String type, int current, int pageSize, final FourDLikeCallback callback) {
        // The wrapper adds no logic. Success and failure are forwarded one to one, and the data
        // and error string are passed through untouched.
        model.loadWallPaperParallax(context, type, current, pageSize, new FourDLikeCallback() {
            @Override
            public void fourDLikeFinishedSuccess(BaseBean<WallPaperParallaxData> data) {
                callback.fourDLikeFinishedSuccess(data);
            }

            @Override
            public void fourDLikeFinishedFailed(String error) {
                callback.fourDLikeFinishedFailed(error);
            }
        });
    }

    /**
     * This uses the request's loadWallPaperLive, not the sorted variant used by
     * WallPaperHdPresenter. Both outcomes go to the caller-supplied LiveLikeCallback, which must
     * be non-null.
     */
    public void loadLiveLikeWallPapers(Context context, String type, int current, int pageSize, final LiveLikeCallback callback) {
        model.loadWallPaperLive(context, type, current, pageSize, new LiveLikeCallback() {
            @Override
            public void liveLikeFinishedFailed(String errorMessage) {
                callback.liveLikeFinishedFailed(errorMessage);
            }

            @Override
            public void liveLikeFinishedSuccess(BaseBean<WallPaperData> wallPaperData) {
                callback.liveLikeFinishedSuccess(wallPaperData);
            }
        });
    }

    /**
     * The HD list comes from loadWallPaperImage. As with the other two methods, the caller's
     * HdLikeCallback receives the result unchanged and must not be null.
     */
    public void loadHdLikeWallPapers(Context context, String type, int current, int pageSize, final HdLikeCallback callback) {
        model.loadWallPaperImage(context, type, current, pageSize, new HdLikeCallback() {
            @Override
            public void hdLikeFinishedFailed(String errorMessage) {
                callback.hdLikeFinishedFailed(errorMessage);
            }

            @Override
            public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data) {
                callback.hdLikeFinishedSuccess(data);
            }
        });
    }
}
