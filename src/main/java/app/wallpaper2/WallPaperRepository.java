/*
 * Wraps the server calls for video wallpapers. Each query passes its arguments to one ApiClient
 * method and relays the SmsCallback outcome, folding both failure paths into one failure call with
 * a message. The like, report, search-record and remark calls first turn a request object into a
 * JSON RequestBody with Gson. downloadVideoWallpaper fetches into wallpaper.mp4 inside a folder
 * named after the video's base name, hands that file to FileHelper, reports the returned path and
 * then deletes the staging file. The three request fields are shared, and each call that uses them
 * rewrites them.
 */
package app.wallpaper2;

import app.wallpaper.WallpaperConfig;

import app.remote.ApiClient;

import app.callback.media.FileDownloadObserver;
import app.callback.media.LikeActionCallback;
import app.callback.media.LikeRequestCallback;
import app.callback.media.LikeStatusListener;
import app.callback.media.WallPaperListCallback;
import app.callback.media.WallPaperSearchCallback;
import app.callback.media.WallPaperTagCallback;

import app.callback.wallpaper.WallPaperDataCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

import com.google.gson.Gson;
import com.nirvana.prd.sms.auth.Tokens;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import app.bean.DetailIdText;
import app.bean.DetailIdWrapper;
import app.bean.NameHolder;
import app.bean.TextSink;
import app.bean.ValueSetter;

import app.util.FileHelper;

import app.net.SmsCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WallPaperRepository {
    public Gson gson = new Gson();
    /**
     * Shared by every submitSearchRecord call; all four fields are rewritten before each
     * serialisation.
     */
    public ValueSetter searchRecordRequest = new ValueSetter();
    /**
     * Shared by reportWallPaper; its message and title are overwritten on each call.
     */
    public TextSink queryRequest = new TextSink();
    /**
     * Shared by submitWallPaperInfo, which sets only its name.
     */
    public NameHolder wallPaperIdRequest = new NameHolder();

    public WallPaperRepository() {
        new DetailIdText();
        new DetailIdWrapper();
    }


    /**
     * 获取壁纸
     */
    public void queryWallPaper(Context context, int sort, int detailId, int pageIndex, int pageSize, int isViewpagerCenter, int scrollOrientation, final WallPaperListCallback callback) {
        // Queries through queryWallsBySecondType. Both failure paths end in queryWallPaperFailed
        // with a message, and success hands over the whole BaseBean, which the caller unwraps.
        ApiClient.queryWallsBySecondType(context, sort, detailId, pageIndex, pageSize, isViewpagerCenter, scrollOrientation, new SmsCallback<BaseBean<WallPaperData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperDataBaseBean) {
                callback.queryWallPaperFailed(wallPaperDataBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
                callback.queryWallPaperSuccess(wallPaperDataBaseBean);
                // No Tokens value comes from a query result; every success override in this class
                // returns null.
                return null;
            }
        });
    }

    /**
     * 动态壁纸下载与设置
     */
    public void downloadVideoWallpaper(final Context context, String downloadUrl, final String action, final FileDownloadObserver observer) {

        // The base name comes from the last path segment: for a/b/clip.mp4 the segment is clip.mp4
        // and the escaped-dot split yields clip. A name without a dot stays whole.
        String[] urlArr = downloadUrl.split("/");
        String videoName = urlArr[urlArr.length - 1];
        String[] videoNameArr = videoName.split("\\.");
        String saveFile = "";
        // Both recognised actions give the same folder, for example videoWallpaper/clip/ under the
        // app's external files directory; any other action leaves the path empty.
        if (action.equals(WallpaperConfig.setBgAction)) {// 设为背景
            saveFile = context.getExternalFilesDir(null) + "/videoWallpaper/" + videoNameArr[0] + "/";
        }
        if (action.equals(WallpaperConfig.downloadAction)) {// 下载
            saveFile = context.getExternalFilesDir(null) + "/videoWallpaper/" + videoNameArr[0] + "/";
        }
        OkHttpUtils//
                .get()
                .url(downloadUrl)
                .build()//
                .execute(new FileCallBack(saveFile, "wallpaper.mp4")//
                {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                        // Progress is scaled by 100 and truncated, so 0.456 becomes 45.
                        observer.onLoadProgress((int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File file, int i) {

                        // videoNameArr is effectively final, so the anonymous callback can read
                        // it; the base name at index 0 is what FileHelper receives.
                        final String[] finalArr = videoNameArr;
                        // The path FileHelper returns, not the staging file, is what the observer
                        // is given.
                        String savePath = FileHelper.saveVideoFile(context, file.getPath(), finalArr[0]);

                        observer.downLoadSuccess(new File(savePath), action);
                        // The staging file is deleted only after FileHelper has used it and the
                        // observer has been told; the exists check skips files that are already
                        // gone.
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The exception message can be null, and the observer receives it
                        // unchanged.
                        observer.downLoadFailed(e.getMessage());
                    }
                });
    }

    /**
     * 点赞信息查询
     */
    public void getLikeStatus(final Context context, String deviceId, int wallPaperId, final LikeStatusListener listener) {
        // Only success reaches the listener. Both failure overrides are empty, so on any error the
        // LikeStatusListener hears nothing.
        ApiClient.queryLikeStatus(context, deviceId, wallPaperId, new SmsCallback<BaseBean<LikeBean>>() {
            @Override
            public void onBeanFailure(BaseBean likeBeanBaseBean) {

            }

            @Override
            public void onMessageFailure(String message) {

            }

            @Override
            public Tokens onSuccess(BaseBean<LikeBean> likeBeanBaseBean) {
                listener.getLikeStatusSuccess(likeBeanBaseBean);
                return null;
            }
        });
    }

    /**
     * 点赞
     */
    public void postLike(Context context, LikeBean likeRequestBody, LikeRequestCallback callback) {
        // Gson builds the JSON string at once, so later changes to likeRequestBody do not affect
        // what is sent.
        String json=gson.toJson(likeRequestBody);

        // Failures of either kind become onLikeFailed with a message; success passes the full
        // BaseBean of LikeBean.
        ApiClient.likeWall(context, RequestBody.create(MediaType.parse("application/json"), json), new SmsCallback<BaseBean<LikeBean>>() {
            @Override
            public void onBeanFailure(BaseBean likeBeanBaseBean) {
                callback.onLikeFailed(likeBeanBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.onLikeFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<LikeBean> likeBeanBaseBean) {
                callback.onLikeSuccess(likeBeanBaseBean);
                return null;
            }
        });
    }

    /**
     * Pages through ApiClient.queryFavoriteWalls for the given id string, reporting through
     * WallPaperTagCallback in the same way as the list queries.
     */
    public void queryWallPaperByTag(Context context, String id, int currentPage, int pageSize, WallPaperTagCallback callback) {
        ApiClient.queryFavoriteWalls(context, id, currentPage, pageSize, new SmsCallback<BaseBean<WallPaperData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperDataBaseBean) {
                callback.queryWallPaperFailed(wallPaperDataBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
                callback.queryWallPaperSuccess(wallPaperDataBaseBean);
                return null;
            }
        });
    }
    /**
     * 获取壁纸列表
     * @param sort 排序方式
     * @param detailId 详情id
     * @param isViewpagerCenter 是否viewpager居中
     * @param scrollOrientation 滚动方向
     */
    public void queryWallPaperList(Context context,int sort, int detailId, int pageIndex, int pageSize, int isViewpagerCenter, int scrollOrientation, final WallPaperListCallback callback) {
        // Same arguments and callback wiring as queryWallPaper, but the request goes through
        // queryWallsByFirstType instead.
        ApiClient.queryWallsByFirstType(context, sort, detailId, pageIndex, pageSize, isViewpagerCenter, scrollOrientation, new SmsCallback<BaseBean<WallPaperData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperDataBaseBean) {
                callback.queryWallPaperFailed(wallPaperDataBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
                callback.queryWallPaperSuccess(wallPaperDataBaseBean);
                return null;
            }
        });
    }

    /**
     * 动态壁纸编辑推荐接口
     */
    public void queryWallPaperRecommend(Context context, int detailId, int pageIndex, int pageSize, int strategy, int status, final WallPaperListCallback callback) {
        // Passes strategy and status through unchanged to queryDynamicWalls and reports through
        // the same WallPaperListCallback methods as the other list queries.
        ApiClient.queryDynamicWalls(context, detailId, pageIndex, pageSize, strategy, status, new SmsCallback<BaseBean<WallPaperData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperDataBaseBean) {
                callback.queryWallPaperFailed(wallPaperDataBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
                callback.queryWallPaperSuccess(wallPaperDataBaseBean);
                return null;
            }
        });
    }

    /**
     * 动态壁纸分类查询
     */
    public void queryTalteLix(Context context, int detailId, int pageIndex, int pageSize, final WallPaperDataCallback callback) {
        // Goes through ApiClient.queryRankingWalls and reports to a WallPaperDataCallback, with
        // onWallPaperFailed for both failure paths.
        ApiClient.queryRankingWalls(context, detailId, pageIndex, pageSize, new SmsCallback<BaseBean<WallPaperData>>() {

            @Override
            public void onBeanFailure(BaseBean wallPaperDataBaseBean) {
                callback.onWallPaperFailed(wallPaperDataBaseBean.getMessage());

            }

            @Override
            public void onMessageFailure(String message) {

                callback.onWallPaperFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
                callback.onWallPaperSuccess(wallPaperDataBaseBean);
                return null;
            }
        });
    }

    /**
     * 动态壁纸 搜索
     */
    public void queryWallPaperBySearch(Context context, String searchText, int currentPage, int pageSize, final WallPaperSearchCallback callback) {
        // The search text is forwarded as given, with no trimming or empty check; failures of
        // either kind reach queryWallPaperBySearchFailed.
        ApiClient.searchWalls(context, searchText, currentPage, pageSize, new SmsCallback<BaseBean<WallPaperData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperDataBaseBean) {
                callback.queryWallPaperBySearchFailed(wallPaperDataBaseBean.getMessage());

            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperBySearchFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperData> wallPaperDataBaseBean) {
                callback.queryWallPaperBySearchSuccess(wallPaperDataBaseBean);
                return null;
            }
        });
    }

    public void reportWallPaper(Context context, int wallPaperId, String text) {
        // The shared queryRequest is rewritten in place: the text becomes the message and the id
        // becomes its decimal string, so 7 is sent as title 7.
        queryRequest.setMessage(text);
        queryRequest.setTitle(String.valueOf(wallPaperId));
        String request = gson.toJson(queryRequest);
        // The report goes through the same recordWallDownload call as the high-resolution report;
        // all three overrides are empty, so the outcome is dropped.
        ApiClient.recordWallDownload(context, RequestBody.create(MediaType.parse("application/json"), request), new SmsCallback<BaseBean>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {

            }

            @Override
            public void onMessageFailure(String message) {

            }

            @Override
            public Tokens onSuccess(BaseBean baseBean) {
                return null;
            }
        });
    }

    public void submitSearchRecord(Context context, int sort, int pageIndex, int pageSize, String searchText) {
        // All four fields are rewritten before serialising; sort travels as a string, so 3 becomes
        // label 3.
        searchRecordRequest.setHint(searchText);
        searchRecordRequest.setLabel(String.valueOf(sort));
        searchRecordRequest.setIndex(pageIndex);
        searchRecordRequest.setCount(pageSize);
        String request = gson.toJson(searchRecordRequest);
        // Sent through recordWallWatch with the result ignored, because every override is empty.
        ApiClient.recordWallWatch(context, RequestBody.create(MediaType.parse("application/json"), request), new SmsCallback<BaseBean>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {

            }

            @Override
            public void onMessageFailure(String message) {

            }

            @Override
            public Tokens onSuccess(BaseBean baseBean) {
                return null;
            }
        });
    }

    public void submitWallPaperInfo(Context context, int wallpaperId, String iconUrl, LikeActionCallback callback) {
        // Only the name carries data in the body; wallpaperId is passed to ApiClient as its own
        // argument.
        wallPaperIdRequest.setName(iconUrl);
        String json = new Gson().toJson(wallPaperIdRequest);
        // Both failure paths reach onLikeFailed with a message, and success passes the plain
        // BaseBean to onLikeSuccess.
        ApiClient.updateWallRemark(context, wallpaperId, RequestBody.create(MediaType.parse("application/json"), json), new SmsCallback<BaseBean>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                callback.onLikeFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.onLikeFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean baseBean) {
                callback.onLikeSuccess(baseBean);
                return null;
            }
        });

    }


}
