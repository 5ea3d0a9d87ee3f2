/*
 * Wraps two ApiClient search calls for wallpapers and forwards each outcome to a like callback.
 * Both methods follow one pattern: bean failures and message failures reach the callback's failed
 * method as a message string, and success passes the whole BaseBean through untouched.
 */
package app.request;

import callback.HdLikeCallback;
import callback.LiveLikeCallback;

import app.remote.ApiClient;

import android.content.Context;

import app.net.SmsCallback;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import com.nirvana.prd.sms.auth.Tokens;

public class WallPaperLikeRequest {


    /**
     * Searches HD walls by id, source and type. It shares its callback and result type with
     * WallPaperRequest.loadWallPaperImage, which asks a different ApiClient endpoint.
     */
    public void loadWallPaperHd(Context context, String id, int source, int type, HdLikeCallback callback){
        ApiClient.searchHdWalls(context,id,source,type,new SmsCallback<BaseBean<WallPaperImageData>>(){
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                // Only the message is forwarded and the error code is discarded, so the callback
                // receives the same kind of value for a server rejection as for a message failure.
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
     * Searches the video walls by name. type, page and size go through unchanged, and the result
     * type matches loadWallPaperLive.
     */
    public void loadWallPaperLiveSorted(Context context, String type, int page, int size, LiveLikeCallback callback) {


        ApiClient.searchWalls(context,type,page,size,new SmsCallback<BaseBean<WallPaperData>>(){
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
