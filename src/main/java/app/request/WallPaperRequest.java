/*
 * Loads wallpaper lists through three ApiClient favourite queries and relays each result to the
 * matching callback. Every method registers an anonymous SmsCallback whose two failure paths
 * collapse into one failed call carrying a message string, while success hands over the BaseBean
 * unchanged. The onSuccess overrides return null for the Tokens value that the SmsCallback
 * contract requires. No state is kept between calls.
 */
package app.request;

import callback.FourDLikeCallback;
import callback.HdLikeCallback;

import app.remote.ApiClient;

import android.content.Context;

import app.net.SmsCallback;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import com.nirvana.prd.sms.auth.Tokens;

import callback.LiveLikeCallback;

public class WallPaperRequest {
    /**
     * Queries the favourite live walls of the given type, page and size, and reports the
     * WallPaperParallaxData result through a FourDLikeCallback.
     */
    public void loadWallPaperParallax(Context context, String type, int page, int size, FourDLikeCallback callback) {
        ApiClient.queryFavoriteLiveWalls(context, type, page,size,new SmsCallback<BaseBean<WallPaperParallaxData>>(){
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                callback.fourDLikeFinishedFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.fourDLikeFinishedFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperParallaxData> bean) {
                callback.fourDLikeFinishedSuccess(bean);
                return null;
            }
        });
    }
    /**
     * Queries favourite HD walls by id, source and type. It shares its callback and result type
     * with WallPaperLikeRequest.loadWallPaperHd.
     */
    public void loadWallPaperImage(Context context, String id, int source, int type, HdLikeCallback callback){
        ApiClient.queryFavoriteHdWalls(context,id,source,type,new SmsCallback<BaseBean<WallPaperImageData>>(){
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                callback.hdLikeFinishedFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.hdLikeFinishedFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperImageData> bean) {
                callback.hdLikeFinishedSuccess(bean);
                return null;
            }
        });
    }
    /**
     * Runs a paged favourite walls query. Its WallPaperData result is the same type that
     * WallPaperLikeRequest.loadWallPaperLiveSorted returns, so one LiveLikeCallback can serve
     * both.
     */
    public void loadWallPaperLive(Context context,String type, int page, int size,LiveLikeCallback callback) {

            ApiClient.queryFavoriteWalls(context,type,page,size,new SmsCallback<BaseBean<WallPaperData>>(){
                @Override
                public void onBeanFailure(BaseBean baseBean) {
                    callback.liveLikeFinishedFailed(baseBean.getMessage());
                }

                @Override
                public void onMessageFailure(String message) {
                    callback.liveLikeFinishedFailed(message);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperData> bean) {
                    callback.liveLikeFinishedSuccess(bean);
                    return null;
                }
            });
    }

}
