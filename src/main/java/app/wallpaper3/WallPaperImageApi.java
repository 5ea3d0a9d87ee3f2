/*
 * Wraps three ApiClient queries: a paged HD image list, the HD type tree, and the category image
 * list. Each turns the SmsCallback outcomes into one failure method and one success method on the
 * caller's callback. Bean failures pass bean.getMessage(), and message failures pass the raw text.
 * Each onSuccess returns null Tokens. The methods share no state and may be called in any order.
 */
package app.wallpaper3;

import app.remote.ApiClient;

import app.callback.wallpaper.CategoryImageCallback;
import app.callback.wallpaper.WallPaperImageListCallback;
import app.callback.wallpaper.WallPaperTypeHdCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;

import com.nirvana.prd.sms.auth.Tokens;

import java.util.List;

import app.net.SmsCallback;

public class WallPaperImageApi {

    /**
     * Forwards imageTypeId, drawTypeId, isVertical, sort and page to queryHdWalls in that order,
     * with no range checks.
     */
    public void getImageData(Context context,int imageTypeId,int drawTypeId,int isVertical,int sort,int page,WallPaperImageListCallback callback){

        ApiClient.queryHdWalls(context, imageTypeId, drawTypeId, isVertical, sort, page, new SmsCallback<BaseBean<WallPaperImageData>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                // The bean is dereferenced without a null check before its message is read.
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


    /**
     * Success is reported through QueryWallPaperTypeHdSuccess, with a capital Q, while failure
     * uses onWallPaperTypeHdFailed. Both names must match the callback interface in
     * app.callback.wallpaper.
     */
    public void getImageTypeHd(Context context,WallPaperTypeHdCallback callback){
        ApiClient.queryHdWallTypes(context, new SmsCallback<BaseBean<WallPaperTypeImageWithSecondBean>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                callback.onWallPaperTypeHdFailed(bean.getMessage());
            }

            @Override
            public void onMessageFailure(String failedMsg) {
                callback.onWallPaperTypeHdFailed(failedMsg);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperTypeImageWithSecondBean> bean) {
                callback.QueryWallPaperTypeHdSuccess(bean);
                return null;
            }
        });
    }

    /**
     * The success bean wraps a List of CategoryImageBean and is passed through as-is, so an empty
     * list reaches the caller unchanged.
     */
    public void getImageCategories(Context context,CategoryImageCallback callback){
        ApiClient.queryCategoryDetail(context, new SmsCallback<BaseBean<List<CategoryImageBean>>>() {
            @Override
            public void onBeanFailure(BaseBean bean) {
                callback.onCategoryImagesFailed(bean.getMessage());
            }

            @Override
            public void onMessageFailure(String failedMsg) {
                callback.onCategoryImagesFailed(failedMsg);
            }

            @Override
            public Tokens onSuccess(BaseBean<List<CategoryImageBean>> bean) {
                // No filtering or copying happens here; the caller receives the same bean object
                // ApiClient delivered.
                callback.onCategoryImagesSuccess(bean);
                return null;
            }
        });
    }
}
