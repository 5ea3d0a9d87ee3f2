/*
 * Runs a paged HD image search whose type level is picked by mode. Mode 1 calls
 * queryHdWallsByFirstType, and mode 2 calls queryHdWallsBySecondType, with identical arguments.
 * Both branches report through the same two callback methods, and their onSuccess returns null
 * Tokens. For any other mode no request is made and the callback is never invoked, so the caller
 * gets no reply at all.
 */
package app.wallpaper3;

import app.remote.ApiClient;

import app.callback.wallpaper.WallPaperImageSearchCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;

public class WallPaperImageModeApi {

    /**
     * The arguments after context and mode go in the same order to either query: typeId,
     * dressType, isHot, isVertical, sort, page.
     */
    public void getImageByMode(Context context,int mode,int typeId,int dressType,int isHot,int isVertical,int sort,int page,WallPaperImageSearchCallback callback){

        // Example: mode 1 with typeId 5 searches under first-level type 5, while mode 2 with
        // typeId 5 searches under second-level type 5.
        if (mode==1){
            ApiClient.queryHdWallsByFirstType(context, typeId, dressType, isHot, isVertical, sort, page, new SmsCallback<BaseBean<WallPaperImageData>>() {
                @Override
                public void onBeanFailure(BaseBean bean) {
                    callback.onWallPaperImageFailed(bean.getMessage());
                }

                @Override
                public void onMessageFailure(String failedMsg) {
                    callback.onWallPaperImageFailed(failedMsg);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperImageData> bean) {
                    callback.onWallPaperImageSuccess(bean);
                    return null;
                }
            });
        }else if (mode==2){
            ApiClient.queryHdWallsBySecondType(context, typeId, dressType, isHot, isVertical, sort, page, new SmsCallback<BaseBean<WallPaperImageData>>() {
                @Override
                public void onBeanFailure(BaseBean bean) {
                    callback.onWallPaperImageFailed(bean.getMessage());
                }

                @Override
                public void onMessageFailure(String failedMsg) {
                    callback.onWallPaperImageFailed(failedMsg);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperImageData> bean) {
                    callback.onWallPaperImageSuccess(bean);
                    return null;
                }
            });
        }
    }
}
