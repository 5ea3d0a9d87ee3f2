/*
 * Presenter that fronts WallPaperDataApi for wallpaper category and list queries. The
 * category-with-banner query reports to the weakly held WallPaperTypeListCallback view: failures
 * become a prompt dialog, and the bean goes to queryWallpaperTypeSuccess. List queries go directly
 * to the caller's WallPaperSearchCallback.
 */
package app.wallpaper.request;

import app.common.WeakReferenceHolder;

import app.callback.wallpaper.WallPaperSearchCallback;
import app.callback.wallpaper.WallTypeBannerCallback;

import app.wallpaper3.WallPaperDataApi;

import wallpapertype.WallPaperTypeListCallback;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;

public class WallTypePresenter extends WeakReferenceHolder<WallPaperTypeListCallback> {

    public WallPaperDataApi model = new WallPaperDataApi();

    public void queryWallTypeWithBanner(final Context context){
        model.getWallType(context, new WallTypeBannerCallback() {
            @Override
            public void onWallTypeSuccess(BaseBean<WallTypeWithBanner> data) {
                // The reference is read at response time, so if the view is gone the result is
                // dropped.
                if (getReference() != null){
                    getReference().queryWallpaperTypeSuccess(data);
                }
            }

            @Override
            public void onWallTypeFailed(String msg) {
                if (getReference() != null){
                    getReference().showPromptDialog(msg);
                }
            }
        });
    }

    public void queryWallPaperList(Context context,int firstId,int secondId,int page,int pageSize,int sort, WallPaperSearchCallback callback){

        // Writes the current time in milliseconds, at error level under tag query3, before the
        // request starts.
        Log.e("query3",""+System.currentTimeMillis());
        // Results are relayed unchanged; callback must be non-null because it is dereferenced
        // without a check.
        model.getWallPaperData(context, firstId,secondId,page, pageSize, sort, new WallPaperSearchCallback() {
            @Override
            public void onWallPaperSearchSuccess(BaseBean<WallPaperData> data) {
                callback.onWallPaperSearchSuccess(data);
            }

            @Override
            public void onWallPaperSearchFailed(String message) {
                callback.onWallPaperSearchFailed(message);
            }
        });
    }

}
