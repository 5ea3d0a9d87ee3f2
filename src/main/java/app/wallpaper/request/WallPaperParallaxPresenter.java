/*
 * Presenter that relays a parallax wallpaper query to WallPaperParallaxModeApi, with category ids,
 * page, page size, sort, mode and flag. It passes the success data or failure message unchanged to
 * the caller's callback. The Object-typed held reference plays no part in it.
 */
package app.wallpaper.request;

import app.common.WeakReferenceHolder;

import app.callback.wallpaper.WallPaperParallaxSearchCallback;

import app.wallpaper3.WallPaperParallaxModeApi;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

public class WallPaperParallaxPresenter extends WeakReferenceHolder<Object> {

    public WallPaperParallaxModeApi model = new WallPaperParallaxModeApi();

    public void loadWallPaperParallax(Context context, int firstId, int secondID,int page,int pageSize, int sort,int mode, int flag, WallPaperParallaxSearchCallback callback) {
        // callback must be non-null, since either outcome dereferences it without a check.
        model.getParallaxByMode(context,firstId, secondID,page,pageSize,sort, mode, flag, new WallPaperParallaxSearchCallback() {
            @Override
            public void onParallaxSearchFailed(String msg) {
                callback.onParallaxSearchFailed(msg);
            }

            @Override
            public void onParallaxSearchSuccess(BaseBean<WallPaperParallaxData> imageData) {
                callback.onParallaxSearchSuccess(imageData);
            }
        });
    }
}
