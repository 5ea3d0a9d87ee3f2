/*
 * Presenter that passes a wallpaper query to WallPaperModeApi, with category ids, paging, sort,
 * mode and flag. The WallPaperData result or the failure message goes unchanged to the callback
 * given for that call. The Object-typed held reference is not used.
 */
package app.wallpaper.request;

import app.common.WeakReferenceHolder;

import app.callback.wallpaper.WallPaperDataListener;

import app.wallpaper3.WallPaperModeApi;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

public class WallPaperPresenter extends WeakReferenceHolder<Object> {

    public WallPaperModeApi model = new WallPaperModeApi();

    public void loadWallPaper(Context context, int firstId, int secondID,int page,int pageSize, int sort,int mode, int flag, WallPaperDataListener callback) {
        // Pure relay: callback must be non-null because it is invoked without a check.
        model.getWallPaperByMode(context,firstId,secondID,page,pageSize,sort, mode, flag, new WallPaperDataListener() {
            @Override
            public void onWallPaperSuccess(BaseBean<WallPaperData> data) {
                callback.onWallPaperSuccess(data);
            }

            @Override
            public void onWallPaperFailed(String message) {
                callback.onWallPaperFailed(message);
            }
        });
    }

}
