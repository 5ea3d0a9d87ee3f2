/*
 * Presents wallpaper lists, searches, likes and downloads to a view and delegates every request to
 * a single WallPaperRepository created in the constructor. Each request method hands the
 * repository an anonymous callback. When the repository answers, that callback looks up the view
 * through getReference() and forwards the result only if a view is still present. Several list
 * queries share queryWallPaperSuccess as their success target, while their failures go either to
 * queryWallPaperFailed or to showPromptDialog. The report and record-submission calls pass no
 * callback, and getLikeStatus handles no failure, so those outcomes never reach the view.
 */
package app.wallpaper4;

import app.common.WeakReferenceHolder;

import app.callback.media.FileDownloadObserver;
import app.callback.media.LikeActionCallback;
import app.callback.media.LikeRequestCallback;
import app.callback.media.LikeStatusListener;
import app.callback.media.WallPaperListCallback;
import app.callback.media.WallPaperSearchCallback;
import app.callback.media.WallPaperTagCallback;

import app.wallpaper2.WallPaperRepository;


import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

import java.io.File;

/**
 * The view type is wallpaperlist.WallPaperSearchCallback, distinct from the imported
 * app.callback.media.WallPaperSearchCallback implemented inline in queryWallPaperBySearch; all
 * getReference() calls below go to the former.
 */
public class WallPaperPresenter extends WeakReferenceHolder<wallpaperlist.WallPaperSearchCallback>{
    /**
     * Public and non-final: replacing it after construction redirects every later request from
     * this presenter, while callbacks already handed to the old repository still report to the
     * same view.
     */
    public WallPaperRepository model;

    public WallPaperPresenter() {
        model = new WallPaperRepository();
    }

    //根据类别查询视频列表
    public void queryWallPaperByCategory(Context context, int typeValue, int pageFrom, int pageSize, int orderType, int categoryId) {
        // Failures here reach queryWallPaperFailed, whereas queryWallPaperByUser and
        // queryWallPaperByRank send theirs to showPromptDialog; successes from all three land in
        // queryWallPaperSuccess, so the view must track which query it issued last to interpret a
        // page.
        model.queryWallPaperRecommend(context, typeValue, pageFrom, pageSize, orderType, categoryId, new WallPaperListCallback() {
            @Override
            public void queryWallPaperFailed(String msg) {
                // The null check drops results that arrive after the view is gone; without it a
                // late callback would throw a NullPointerException.
                if (getReference()!= null) {
                    getReference().queryWallPaperFailed(msg);
                }
            }

            @Override
            public void queryWallPaperSuccess(BaseBean<WallPaperData> msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperSuccess(msg);
                }
            }
        });
    }

    //查询视频列表
    public void queryWallPaperByUser(Context context, int typeValue, int pageFrom, int pageSize, int moodValue, int subscribeId, int wallpaperType) {
        // Every parameter after context is an int, so arguments passed in the wrong order still
        // compile; they reach queryWallPaperList in exactly the order of this method's signature.
        model.queryWallPaperList(context, typeValue,pageFrom, pageSize,moodValue, subscribeId, wallpaperType, new WallPaperListCallback() {
            @Override
            public void queryWallPaperFailed(String msg) {
                if (getReference()!= null) {
                    getReference().showPromptDialog(msg);
                }
            }

            @Override
            public void queryWallPaperSuccess(BaseBean<WallPaperData> msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperSuccess(msg);
                }
            }
        });
    }

    //根据标题查询视频列表
    public void queryWallPaperBySearch(Context context, String title, int pageFrom, int pageSize) {
        // Search has its own success and failure methods on the view, so search results never mix
        // with the list pages delivered through queryWallPaperSuccess.
        model.queryWallPaperBySearch(context, title, pageFrom, pageSize, new WallPaperSearchCallback() {
            @Override
            public void queryWallPaperBySearchFailed(String msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperBySearchFailed(msg);
                }
            }

            @Override
            public void queryWallPaperBySearchSuccess(BaseBean<WallPaperData> msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperBySearchSuccess(msg);
                }
            }
        });
    }

    public void remarkWallPaper(Context context,int description,String image_id) {
        // On success only the message text of the returned BaseBean reaches the view through
        // remarkSuccess; the LikeBean payload is not passed on.
        model.submitWallPaperInfo(context,description,image_id, new LikeActionCallback() {
            @Override
            public void onLikeSuccess(BaseBean<LikeBean> msg) {
                if (getReference()!= null) {
                    getReference().remarkSuccess(msg.getMessage());
                }
            }

            @Override
            public void onLikeFailed(String msg) {
                if (getReference()!= null) {
                    getReference().remarkFailed(msg);
                }
            }
        });
    }

    //分页查询视频列表
    public void queryWallPaperByRank(Context context, int subscribeId, int wallpaperType, int typeValue, int pageFrom, int pageSize, int sortValue) {
        model.queryWallPaper(context,subscribeId, wallpaperType, typeValue,pageFrom, pageSize,sortValue, new WallPaperListCallback() {
            @Override
            public void queryWallPaperFailed(String msg) {
                if (getReference()!= null) {
                    getReference().showPromptDialog(msg);
                }
            }

            @Override
            public void queryWallPaperSuccess(BaseBean<WallPaperData> msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperSuccess(msg);
                }
            }
        });
    }

    //查询视频列表，pageFrom 与 pageSize 不传给数据层
    public void queryWallPaper(Context context, int subscribeId, int wallpaperType, int typeValue, int pageFrom, int pageSize) {
        // The callback type is fully qualified because WallPaperDataCallback comes from
        // app.callback.wallpaper rather than the imported app.callback.media package.
        model.queryTalteLix(context, subscribeId, wallpaperType, typeValue, new app.callback.wallpaper.WallPaperDataCallback() {
            @Override
            public void onWallPaperFailed(String msg) {
                if (getReference()!= null) {
                    getReference().showPromptDialog(msg);
                }
            }

            @Override
            public void onWallPaperSuccess(BaseBean<WallPaperData> msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperSuccess(msg);
                }
            }
        });
    }

    //查询收藏的视频列表
    public void preloadWallPaper(Context context, String subscribeId, int wallpaperType, int typeValue) {
        // subscribeId is a String here, unlike the int taken by the other queries.
        model.queryWallPaperByTag(context, subscribeId, wallpaperType, typeValue, new WallPaperTagCallback() {
            // Failure and success reuse the same view methods as queryWallPaperByCategory, so the
            // view cannot tell tagged results from category results by the call alone.
            @Override
            public void queryWallPaperFailed(String msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperFailed(msg);
                }
            }

            @Override
            public void queryWallPaperSuccess(BaseBean<WallPaperData> msg) {
                if (getReference()!= null) {
                    getReference().queryWallPaperSuccess(msg);
                }
            }
        });
    }

    /**
     * No callback is passed, so the view is never told whether model.reportWallPaper succeeded;
     * like and image_id go through unchanged.
     */
    public void deleteWallPaper(Context context,int like,String image_id) {
        model.reportWallPaper(context,like,image_id);
    }

    /**
     * The same pattern applies here: nothing comes back to the view, and firstValue, secondValue,
     * thirdValue and id go to submitSearchRecord in the order given.
     */
    public void updateWallPaper(Context context,int firstValue,int secondValue,int thirdValue, String id) {
        model.submitSearchRecord(context,firstValue,secondValue,thirdValue,id);
    }

    //点赞状态切换请求
    public void likeWallPaper(Context context,LikeBean bean) {
        // The presenter holds no like state, so the view must update its display from LikeSuccess
        // or LikeFailed.
        model.postLike(context, bean, new LikeRequestCallback() {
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

    public void downloadWallPaper(Context context,String payload,String url) {
        // Unlike the live presenter's download, no identifier is carried into downLoadSuccess, so
        // the view gets only the file and message and must know which item it requested.
        model.downloadVideoWallpaper(context, payload, url, new FileDownloadObserver() {
            @Override
            public void downLoadFailed(String msg) {
                if (getReference() != null) {
                    getReference().downLoadFailed(msg);
                }
            }

            @Override
            public void downLoadSuccess(File file, String msg) {
                if (getReference() != null) {
                    getReference().downLoadSuccess(file,msg);
                }
            }

            @Override
            public void onLoadProgress(int progress) {
                if (getReference() != null) {
                    getReference().onLoadProgress(progress);
                }
            }
        });
    }

    public void getLikeStatus(Context context,String payload,int type) {
        // There is no failure override: a failed status request forwards nothing, so the view must
        // not wait on this call before going on.
        model.getLikeStatus(context, payload,type, new LikeStatusListener() {
            @Override
            public void getLikeStatusSuccess(BaseBean<LikeBean> msg) {
                if (getReference() != null) {
                    getReference().getLikeStatusSuccess(msg);
                }
            }
        });
    }

}
