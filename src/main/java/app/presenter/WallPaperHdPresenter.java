/*
 * Loads pages of "liked" wallpapers in two flavours, HD images and live wallpapers, through a
 * single WallPaperLikeRequest. Each result is sent to the attached LikeView. Each load method
 * wraps its own callback type and maps success or failure onto the matching view method, with the
 * same null check on getReference().
 */
package app.presenter;

import callback.HdLikeCallback;
import callback.LiveLikeCallback;

import app.common.WeakReferenceHolder;

import app.request.WallPaperLikeRequest;

import app.user.callback.LikeView;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public class WallPaperHdPresenter extends WeakReferenceHolder<LikeView> {
    public WallPaperLikeRequest model = new WallPaperLikeRequest();

    /**
     * current and pageSize select the page and are passed through as given. Success hands the view
     * a BaseBean of WallPaperImageData.
     */
    public void loadHdLikeWallPapers(Context context, String type, int current, int pageSize) {
        model.loadWallPaperHd(context, type, current, pageSize, new HdLikeCallback() {
            @Override
            public void hdLikeFinishedFailed(String errorMessage) {
                // With no view held, the error message is discarded and nothing else happens.
                if (getReference() != null) {
                    getReference().hdLikeFinishedFailed(errorMessage);
                }
            }

            @Override
            public void hdLikeFinishedSuccess(BaseBean<WallPaperImageData> data) {
                if (getReference() != null) {
                    getReference().hdLikeFinishedSuccess(data);
                }
            }
        });
    }

    /**
     * Goes through the sorted live endpoint, loadWallPaperLiveSorted, not a plain live load. The
     * view receives a BaseBean of WallPaperData.
     */
    public void loadLiveLikeWallPapers(Context context, String type, int current, int pageSize) {
        model.loadWallPaperLiveSorted(context, type, current, pageSize, new LiveLikeCallback() {
            @Override
            public void liveLikeFinishedFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().liveLikeFinishedFailed(errorMessage);
                }
            }

            @Override
            public void liveLikeFinishedSuccess(BaseBean<WallPaperData> wallPaperData) {
                if (getReference() != null) {
                    getReference().liveLikeFinishedSuccess(wallPaperData);
                }
            }
        });
    }
}
