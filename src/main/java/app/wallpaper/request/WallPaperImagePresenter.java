/*
 * Presenter that relays an image wallpaper query to WallPaperImageModeApi, with category ids,
 * page, page size, sort, mode and flag. It hands the success data or failure message unchanged to
 * the caller's callback. The held reference is typed Object and is not read here.
 */
package app.wallpaper.request;

import app.common.WeakReferenceHolder;

import app.callback.wallpaper.WallPaperImageSearchCallback;

import app.wallpaper3.WallPaperImageModeApi;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

public class WallPaperImagePresenter extends WeakReferenceHolder<Object> {

    public WallPaperImageModeApi model = new WallPaperImageModeApi();

    public void loadWallPaperImage(Context context, int firstId, int secondID,int page,int pageSize, int sort,int mode, int flag, WallPaperImageSearchCallback callback){
        // callback must be non-null; it is used without a check once the model answers.
        model.getImageByMode(context,firstId, secondID, page, pageSize, sort, mode, flag, new WallPaperImageSearchCallback() {
            @Override
            public void onWallPaperImageSuccess(BaseBean<WallPaperImageData> imageData) {
                callback.onWallPaperImageSuccess(imageData);
            }

            @Override
            public void onWallPaperImageFailed(String msg) {
                callback.onWallPaperImageFailed(msg);
            }
        });
    }
}
