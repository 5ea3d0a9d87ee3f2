/*
 * Wraps two ApiClient queries, a paged wallpaper list and the wallpaper types with banners. Each
 * maps the three SmsCallback outcomes onto the caller's two-method callback. A bean failure and a
 * message failure both go to the same failure method: the first with bean.getMessage(), the second
 * with the raw text. Every onSuccess returns null, so no Tokens are handed back.
 */
package app.wallpaper3;

import app.remote.ApiClient;

import app.callback.wallpaper.WallTypeBannerCallback;
import app.callback.wallpaper.WallPaperSearchCallback;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;

public class WallPaperDataApi {

    /**
     * Arguments reach ApiClient.queryDynamicWalls in the same order as this signature: typeId,
     * hot, space, sort, page.
     */
    public void getWallPaperData(Context context, int typeId,int hot, int space, int sort, int page, WallPaperSearchCallback callback) {
        ApiClient.queryDynamicWalls(context, typeId, hot, space, sort, page, new SmsCallback<BaseBean<WallPaperData>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                // getMessage() is called on the bean directly, so this path depends on ApiClient
                // supplying a non-null bean.
                callback.onWallPaperSearchFailed(bean.getMessage());
            }

            @Override
            public void onMessageFailure(String failedMsg) {
                callback.onWallPaperSearchFailed(failedMsg);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> bean) {
                callback.onWallPaperSearchSuccess(bean);
                // The timestamp is logged under "query4" after the caller's handler returns, so it
                // includes the time spent inside that handler.
                Log.e("query4", ""+System.currentTimeMillis());
                return null;
            }
        });

    }

    /**
     * Takes no paging or filter arguments; the whole type-and-banner result comes back in one
     * bean.
     */
    public void getWallType(Context context,WallTypeBannerCallback callback){
        ApiClient.queryWallTypes(context, new SmsCallback<BaseBean<WallTypeWithBanner>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                callback.onWallTypeFailed(bean.getMessage());
            }

            @Override
            public void onMessageFailure(String failedMsg) {
                callback.onWallTypeFailed(failedMsg);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallTypeWithBanner> bean) {
                callback.onWallTypeSuccess(bean);
                return null;
            }
        });
    }
}
