/*
 * Presenter for image wallpapers that fronts one WallPaperImageApi model with three requests.
 * Paged image lists and the category list go straight to callbacks supplied with each call. The
 * type-tree query instead reports to the weakly held WallPaperTypeHdCallback view, showing a
 * prompt dialog on failure and forwarding the bean on success. Because the list and category calls
 * each carry their own callback, they do not depend on a view being attached.
 */
package app.wallpaper.request;

import app.common.WeakReferenceHolder;

import app.callback.wallpaper.CategoryImageCallback;
import app.callback.wallpaper.WallPaperImageListCallback;

import app.wallpaper3.WallPaperImageApi;

import wallpapertype.WallPaperTypeHdCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;

import java.util.List;

public class WallPaperTypeHdPresenter extends WeakReferenceHolder<WallPaperTypeHdCallback> {

    public WallPaperImageApi model = new WallPaperImageApi();

    public void loadWallPaperHd(Context context, int firstId , int secondId, int page, int pageSize, int sort, WallPaperImageListCallback callback) {

        // Relays only; callback is used without a null check, so it must be non-null.
        model.getImageData(context, firstId, secondId, page, pageSize, sort, new WallPaperImageListCallback() {
            @Override
            public void onWallPaperImageSuccess(BaseBean<WallPaperImageData> data) {
                callback.onWallPaperImageSuccess(data);
            }

            @Override
            public void onWallPaperImageFailed(String message) {
                callback.onWallPaperImageFailed(message);
            }
        });
    }

    public void queryWallPaperTypes(Context context, CategoryImageCallback callback) {
        // The wrapped CategoryImageBean list is handed on unchanged, with no check for an empty or
        // missing list.
        model.getImageCategories(context, new CategoryImageCallback() {
            @Override
            public void onCategoryImagesSuccess(BaseBean<List<CategoryImageBean>> data) {
                callback.onCategoryImagesSuccess(data);
            }

            @Override
            public void onCategoryImagesFailed(String message) {
                callback.onCategoryImagesFailed(message);
            }
        });
    }

    public void queryWallPaperTypeHd(final Context context){
        // The full name is needed because the model expects
        // app.callback.wallpaper.WallPaperTypeHdCallback, while the imported
        // wallpapertype.WallPaperTypeHdCallback types the held view.
        model.getImageTypeHd(context, new app.callback.wallpaper.WallPaperTypeHdCallback() {
            @Override
            public void onWallPaperTypeHdFailed(String msg) {
                // A null reference means no view is attached or it has been released; the message
                // is then dropped and no dialog is shown.
                if (getReference() != null){
                    getReference().showPromptDialog(msg);
                }
            }

            @Override
            public void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> data) {
                if (getReference() != null){
                    getReference().QueryWallPaperTypeHdSuccess(data);
                }
            }
        });
    }
}
