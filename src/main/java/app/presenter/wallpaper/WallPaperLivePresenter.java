/*
 * Relays live wallpaper requests from a view to a WallPaperService and routes each asynchronous
 * result back to the view held by the WeakReferenceHolder base. Every public method forwards its
 * arguments to one service call and passes an anonymous callback. When the service answers, that
 * callback fetches the current view with getReference() and calls the matching view method only if
 * the view is not null. Query failures go either to a dedicated failure method or to
 * showPromptDialog, depending on the method. The remark and report calls pass no callback, so
 * their outcome never reaches the view.
 */
package app.presenter.wallpaper;

import app.common.WeakReferenceHolder;

import app.callback.media.FileDownloadTracker;
import app.callback.media.LikeStatusObserver;
import app.callback.media.LikeToggleCallback;
import app.callback.media.WallPaperLiveCallback;
import app.callback.media.WallPaperParallaxCallback;


import app.wallpaper2.WallPaperService;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import java.io.File;

/**
 * The type argument is taltelix.WallPaperLiveCallback, the view contract; the unqualified
 * WallPaperLiveCallback used below for the anonymous callbacks resolves to the imported
 * app.callback.media type, which is a different type.
 */
public class WallPaperLivePresenter extends WeakReferenceHolder<taltelix.WallPaperLiveCallback> {

    /**
     * Public and created once per presenter in the constructor, so all requests from one presenter
     * share this single service instance unless a caller replaces the field.
     */
    public WallPaperService wallPaperModel;

    public WallPaperLivePresenter() {
        wallPaperModel = new WallPaperService();
    }

    /**
     * 分页查询动态壁纸
     *
     * @param context  应用上下文
     * @param uid      用户标识
     * @param pageFrom 分页起始位置
     * @param pageSize 每页数据条数
     */
    public void queryWallPaperLive(Context context, String uid, int pageFrom, int pageSize) {
        // An error from this paged query becomes a prompt dialog, while data goes to
        // queryWallPaperLiveSuccess, the same method the category, filter and sort queries use, so
        // the view cannot tell from the call alone which query produced a page.
        wallPaperModel.queryWallPaperParallax(context, uid, pageFrom, pageSize, new WallPaperParallaxCallback() {
            @Override
            public void onParallaxFailed(String message) {
                // getReference() is read again when the callback fires instead of capturing the
                // view when the request starts, so a view detached in the meantime receives
                // nothing; the null check keeps that late callback from throwing.
                if (getReference() != null) {
                    getReference().showPromptDialog(message);
                }
            }

            @Override
            public void onParallaxSuccess(BaseBean<WallPaperParallaxData> baseBean) {
                if (getReference() != null) {
                    getReference().queryWallPaperLiveSuccess(baseBean);
                }
            }
        });
    }

    /**
     * 下载指定的壁纸文件
     *
     * @param context     应用上下文
     * @param payload     下载请求的参数
     * @param downloadUrl 文件的下载链接
     * @param identifier  下载成功时随文件一并回传给视图
     */
    public void downloadWallPaper(Context context, String payload, String downloadUrl, String identifier) {
        // identifier is captured by the anonymous tracker and added only on success, which lets
        // the view match a finished file to the item it asked for; failures and progress updates
        // carry no identifier, so with several downloads running the view cannot tell which one
        // they belong to.
        wallPaperModel.downloadWallPaper(context, payload, downloadUrl, new FileDownloadTracker() {
            @Override
            public void downLoadFailed(String message) {
                if (getReference() != null) {
                    getReference().downLoadFailed(message);
                }
            }

            @Override
            public void downLoadSuccess(File file, String message) {
                if (getReference() != null) {
                    getReference().downLoadSuccess(file,message,identifier);
                }
            }

            @Override
            public void onLoadProgress(int progress) {
                // Progress values are forwarded unchanged; their range is whatever the service
                // reports.
                if (getReference() != null) {
                    getReference().onLoadProgress(progress);
                }
            }

        });
    }


    public void getLikeStatus(Context context,String payload,int type) {
        // Only a success method is overridden, so if the status request fails nothing is forwarded
        // and the view gets no signal at all.
        wallPaperModel.getLikeStatus(context, payload,type, new LikeStatusObserver() {
            @Override
            public void getLikeStatusSuccess(BaseBean<LikeBean> msg) {
                if (getReference() != null) {
                    getReference().getLikeStatusSuccess(msg);
                }
            }
        });
    }

    //点赞状态切换请求
    public void likeWallPaper(Context context,LikeBean bean) {
        // The toggle result is relayed as is; the presenter keeps no like state of its own, so the
        // view must update its display from LikeSuccess or LikeFailed.
        wallPaperModel.postLike(context, bean, new LikeToggleCallback() {
            @Override
            public void onLikeSuccess(BaseBean<LikeBean> msg) {
                if (getReference() != null) {
                    getReference().LikeSuccess(msg);
                }
            }

            @Override
            public void onLikeFailed(String msg) {
                if (getReference() != null) {
                    getReference().LikeFailed(msg);
                }
            }
        });
    }



    /**
     * 按分类查询动态壁纸
     *  @param context  应用上下文
     * @param sortValue    排序值
     * @param typeValue  类型值
     * @param moodValue  风格值
     * @param brandValue  品牌值
     * @param modelValue  机型值
     */
    public void queryWallPaperLiveByCategory(Context context, int sortValue, int typeValue, int moodValue, int brandValue, int modelValue) {
        // Unlike the filter and sort queries, this one reports failure through
        // queryWallPaperLiveFailed instead of showPromptDialog, and it takes no paging arguments.
        wallPaperModel.queryWallPaperLiveBrief(context, sortValue, typeValue, moodValue, brandValue, modelValue, new WallPaperLiveCallback() {
            @Override
            public void queryWallPaperLiveFailed(String message) {
                if (getReference() != null) {
                    getReference().queryWallPaperLiveFailed(message);
                }
            }

            @Override
            public void queryWallPaperLiveSuccess(BaseBean<WallPaperParallaxData> baseBean) {
                if (getReference() != null) {
                    getReference().queryWallPaperLiveSuccess(baseBean);
                }
            }
        });
    }

    /**
     * 条件查询动态壁纸
     *  @param context  应用上下文
     * @param sortValue 排序值
     * @param pageFrom 分页起始位置
     * @param pageSize 每页数据条数
     * @param typeValue 类型值
     * @param device    设备标识
     * @param orientation 屏幕方向
     */
    public void queryWallPaperLiveByFilter(Context context, int sortValue, int pageFrom, int pageSize, int typeValue, int device, int orientation) {
        wallPaperModel.queryWallPaperLive(context,sortValue,pageFrom, pageSize,typeValue, device, orientation, new WallPaperLiveCallback() {
            @Override
            public void queryWallPaperLiveFailed(String message) {
                if (getReference() != null) {
                    getReference().showPromptDialog(message);
                }
            }

            @Override
            public void queryWallPaperLiveSuccess(BaseBean<WallPaperParallaxData> baseBean) {
                if (getReference() != null) {
                    getReference().queryWallPaperLiveSuccess(baseBean);
                }
            }
        });
    }

    /**
     * No callback is passed, so the view is never told whether the stat submission succeeded.
     */
    public void remarkWallPaperLive(Context context,int like,String image_id) {
        wallPaperModel.submitWallPaperStat(context,like,image_id);
    }

    /**
     * 条件查询动态壁纸
     *  @param context  应用上下文
     * @param sortValue 排序值
     * @param pageFrom 分页起始位置
     * @param pageSize 每页数据条数
     * @param typeValue 类型值
     * @param device    设备标识
     * @param orientation 屏幕方向
     */
    public void queryWallPaperLiveBySort(Context context, int sortValue, int pageFrom, int pageSize, int typeValue, int device, int orientation) {
        // Same signature and same view routing as queryWallPaperLiveByFilter; the only difference
        // is that the service method called is queryWallPaperLiveSorted instead of
        // queryWallPaperLive.
        wallPaperModel.queryWallPaperLiveSorted(context,sortValue,pageFrom, pageSize,typeValue, device, orientation, new WallPaperLiveCallback() {
            @Override
            public void queryWallPaperLiveFailed(String message) {
                if (getReference() != null) {
                    getReference().showPromptDialog(message);
                }
            }

            @Override
            public void queryWallPaperLiveSuccess(BaseBean<WallPaperParallaxData> baseBean) {
                if (getReference() != null) {
                    getReference().queryWallPaperLiveSuccess(baseBean);
                }
            }
        });
    }


    /**
     * No callback is passed here either; the three int values and id go to submitWallPaperParams
     * in the order given.
     */
    public void reportWallPaperLive(Context context,int firstValue,int secondValue,int thirdValue, String id) {
        wallPaperModel.submitWallPaperParams(context,firstValue,secondValue,thirdValue,id);
    }
}
