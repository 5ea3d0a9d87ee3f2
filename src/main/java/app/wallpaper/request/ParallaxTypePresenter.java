/*
 * Presenter that forwards parallax wallpaper requests to a WallPaperParallaxApi model and routes
 * the answers back. The type query reports to the weakly held WallPaperTypeLiveCallback view: a
 * failure becomes a prompt dialog and a success is passed on unchanged. The page query does not
 * use the held view and goes straight to the callback the caller supplies.
 */
package app.wallpaper.request;

import app.common.WeakReferenceHolder;

import app.callback.wallpaper.WallPaperParallaxListCallback;

import app.wallpaper3.WallPaperParallaxApi;

import wallpapertype.WallPaperTypeLiveCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;

public class ParallaxTypePresenter extends WeakReferenceHolder<WallPaperTypeLiveCallback> {

    public WallPaperParallaxApi model = new WallPaperParallaxApi();

    public void queryParallaxTypes(Context context) {
        // The anonymous class implements app.callback.wallpaper.WallPaperTypeLiveCallback, which
        // differs from the imported wallpapertype.WallPaperTypeLiveCallback that types the held
        // view, so the full name is needed.
        model.getParallaxTypes(context, new app.callback.wallpaper.WallPaperTypeLiveCallback() {
            @Override
            public void onWallPaperTypeLiveFailed(String message) {
                // getReference() is read when the response arrives, not when the request is made,
                // so a view released in the meantime gets nothing and the message is discarded.
                if (getReference() != null){
                    getReference().showPromptDialog(message);
                }
            }

            @Override
            public void QueryWallPaperTypeLiveSuccess(BaseBean<WallPaperTypeParallaxWithSecondBean> data) {
                if (getReference() != null){
                    getReference().QueryWallPaperTypeLiveSuccess(data);
                }
            }
        });

    }

    public void queryParallaxWallPapers(Context context, int firstid,int secondId,int page,int pageSize,int sort, WallPaperParallaxListCallback callback) {
        // The wrapper only relays each outcome; callback must be non-null because it is
        // dereferenced without a check when the model answers.
        model.getParallaxData(context, firstid,secondId,page,pageSize,sort,new WallPaperParallaxListCallback() {
            @Override
            public void onWallPaperParallaxFailed(String msg) {
                callback.onWallPaperParallaxFailed(msg);
            }

            @Override
            public void onWallPaperParallaxSuccess(BaseBean<WallPaperParallaxData> paperParallaxData) {
                callback.onWallPaperParallaxSuccess(paperParallaxData);
            }
        });

    }
}
