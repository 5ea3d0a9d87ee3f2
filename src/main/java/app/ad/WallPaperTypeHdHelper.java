/*
 * Fetches the HD wallpaper type list through WallPaperTypeService and relays the failure text or
 * the success bean unchanged to the caller's callback. It never consults getView(), so delivery
 * does not depend on anything being attached. The callback is dereferenced without a null check.
 */
package app.ad;

import app.common.WeakReferenceHolder;

import app.callback.query.WallPaperTypeHdCallback;

import app.service.WallPaperTypeService;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;

public class WallPaperTypeHdHelper extends WeakReferenceHolder<Object> {
    public WallPaperTypeService repository=new WallPaperTypeService();

    public void getWallPaperTypeHd(Context context, WallPaperTypeHdCallback callback){

        // The caller's callback is wrapped in a new one instead of being passed through directly.
        // Each method forwards its argument as-is.
        repository.queryWallPaperTypeHd(context, new WallPaperTypeHdCallback() {
            @Override
            public void onWallPaperTypeHdFailed(String error) {
                callback.onWallPaperTypeHdFailed(error);
            }

            @Override
            public void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> bean) {
                callback.QueryWallPaperTypeHdSuccess(bean);
            }
        });
    }
}
