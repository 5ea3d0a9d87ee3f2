/*
 * Drives the HD wallpaper screen through a single WallPaperHdRepository: likes, like status, file
 * download, several list queries, and two remark or report submissions. Most methods wrap a
 * repository callback and map its outcome onto the attached taltelix.WallPaperHdCallback view,
 * dropping the result when getReference() is null. Query failures do not all go to the same place:
 * some open a prompt dialog, while one goes to queryWallPaperHdFailed. Two methods pass no
 * callback, so the view never learns their outcome.
 */
package app.presenter.wallpaper;

import app.common.WeakReferenceHolder;

import app.callback.media.FileDownloadListener;
import app.callback.media.LikeStatusCallback;
import app.callback.media.LikeCallback;
import app.callback.media.ResultCallback;
import app.callback.media.WallPaperImageCallback;
import app.callback.media.WallPaperHdSearchCallback;

import app.wallpaper2.WallPaperHdRepository;

import taltelix.WallPaperHdCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import java.io.File;

/**
 * The view type here is taltelix.WallPaperHdCallback. The query methods below use a different type
 * with the same simple name, app.callback.media.WallPaperHdCallback, which is why that one is
 * written fully qualified.
 */
public class WallPaperPresenter extends WeakReferenceHolder<WallPaperHdCallback> {
    public WallPaperHdRepository model = new WallPaperHdRepository();

    /**
     * The LikeBean is posted as given. On success the view receives the server's BaseBean wrapping
     * a LikeBean.
     */
    public void likeWallPaper(Context context, LikeBean likeBean) {
        model.postLike(context, likeBean, new LikeCallback() {
            @Override
            public void onLikeFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().LikeFailed(errorMessage);
                }
            }

            @Override
            public void onLikeSuccess(BaseBean<LikeBean> data) {
                if (getReference() != null) {
                    getReference().LikeSuccess(data);
                }
            }
        });
    }

    /**
     * Three outcomes are relayed: failure, success with the saved File and its name, and progress
     * updates. Progress can fire many times before success or failure.
     */
    public void downloadWallPaper(Context context, String url, String fileName) {
        model.downloadHdWallpaper(context, url, fileName, new FileDownloadListener() {
            @Override
            public void downLoadFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().downLoadFailed(errorMessage);
                }
            }

            @Override
            public void downLoadSuccess(File file, String fileName) {
                if (getReference() != null) {
                    getReference().downLoadSuccess(file, fileName);
                }
            }

            @Override
            public void onLoadProgress(int progress) {
                // The progress value is forwarded as received. Its range is set by the repository,
                // not here.
                if (getReference() != null) {
                    getReference().onLoadProgress(progress);
                }
            }
        });
    }

    /**
     * Only the success branch exists, so a failed status lookup produces no call on the view.
     */
    public void getLikeStatus(Context context, String id, int source) {
        model.getLikeStatus(context, id, source, new LikeStatusCallback() {
            @Override
            public void getLikeStatusSuccess(BaseBean<LikeBean> data) {
                if (getReference() != null) {
                    getReference().getLikeStatusSuccess(data);
                }
            }
        });
    }

    /**
     * All seven integers are passed through unchanged. A failure is shown through
     * showPromptDialog, not queryWallPaperHdFailed.
     */
    public void queryWallPaperHd(Context context, int categoryId, int type, int min, int start, int propStart, int propEnd) {
        model.queryWallPaperHdList(context, categoryId, type, min, start, propStart, propEnd, new app.callback.media.WallPaperHdCallback() {
            @Override
            public void queryWallPaperHdFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().showPromptDialog(errorMessage);
                }
            }

            @Override
            public void queryWallPaperHdSuccess(BaseBean<WallPaperImageData> data) {
                if (getReference() != null) {
                    getReference().queryWallPaperHdSuccess(data);
                }
            }
        });
    }

    /**
     * Note the parameter order here, which is categoryId, start, type, min, propStart. This is the
     * only query whose failure reaches the view's queryWallPaperHdFailed instead of a prompt
     * dialog.
     */
    public void queryWallPaperHdByCategory(Context context, int categoryId, int start, int type, int min, int propStart) {
        model.queryWallPaperHdRecommend(context, categoryId, start, type, min, propStart, new app.callback.media.WallPaperHdCallback() {
            @Override
            public void queryWallPaperHdFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().queryWallPaperHdFailed(errorMessage);
                }
            }

            @Override
            public void queryWallPaperHdSuccess(BaseBean<WallPaperImageData> data) {
                if (getReference() != null) {
                    getReference().queryWallPaperHdSuccess(data);
                }
            }
        });
    }

    /**
     * The repository reports through a WallPaperImageCallback. Its success branch is routed into
     * the same queryWallPaperHdSuccess used by the list queries, so the view cannot tell which
     * query produced the data.
     */
    public void queryWallPaperHdByKeyword(Context context, String type, int categoryId, int min) {
        model.queryWallPaperHdByTag(context, type, categoryId, min, new WallPaperImageCallback() {
            @Override
            public void onImageFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().showPromptDialog(errorMessage);
                }
            }

            @Override
            public void onImageSuccess(BaseBean<WallPaperImageData> data) {
                if (getReference() != null) {
                    getReference().queryWallPaperHdSuccess(data);
                }
            }
        });
    }

    /**
     * Search results arrive as a raw BaseBean and go to a dedicated
     * queryWallPaperHdBySearchSuccess, while errors open the prompt dialog.
     */
    public void queryWallPaperHdBySearch(Context context, String search, int min, int propStart) {
        model.queryWallPaperHdBySearch(context, search, min, propStart, new WallPaperHdSearchCallback() {
            @Override
            public void onSearchFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().showPromptDialog(errorMessage);
                }
            }

            @Override
            public void queryWallPaperHdBySearchSuccess(BaseBean data) {
                if (getReference() != null) {
                    getReference().queryWallPaperHdBySearchSuccess(data);
                }
            }
        });
    }

    /**
     * Calls the repository's range query, despite the method name. It takes propStart and propEnd
     * and shares success and failure routing with queryWallPaperHd.
     */
    public void queryWallPaperHdByTag(Context context, int categoryId, int start, int type, int min, int propStart, int propEnd) {
        model.queryWallPaperHdRange(context, categoryId, start, type, min, propStart, propEnd, new app.callback.media.WallPaperHdCallback() {
            @Override
            public void queryWallPaperHdFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().showPromptDialog(errorMessage);
                }
            }

            @Override
            public void queryWallPaperHdSuccess(BaseBean<WallPaperImageData> data) {
                if (getReference() != null) {
                    getReference().queryWallPaperHdSuccess(data);
                }
            }
        });
    }

    /**
     * This is fire-and-forget: no callback is passed, so any result or error stays inside the
     * repository.
     */
    public void addWallPaperRemark(Context context, int min, int start, int propStart, String source) {
        model.submitSearchHdRecord(context, min, start, propStart, source);
    }

    /**
     * On success, only data.getMessage() reaches the view, not the whole BaseBean.
     */
    public void sendRemark(Context context, int type, String remark) {
        model.submitWallPaperHdInfo(context, type, remark, new ResultCallback() {
            @Override
            public void onSuccess(BaseBean data) {
                if (getReference() != null) {
                    getReference().remarkSuccess(data.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().remarkFailed(errorMessage);
                }
            }
        });
    }

    /**
     * Like addWallPaperRemark, this passes no callback, so the view gets no confirmation or error.
     */
    public void removeRemark(Context context, int type, String extendType) {
        model.reportWallPaperHd(context, type, extendType);
    }
}
