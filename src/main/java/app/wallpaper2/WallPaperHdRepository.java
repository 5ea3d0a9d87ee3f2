/*
 * Wraps the server calls for still, high-resolution wallpapers. Each query method passes its
 * arguments to one ApiClient method and relays the SmsCallback outcome to a callback supplied by
 * the caller, folding both failure paths into a single failure call with a message. The like,
 * report, remark and search-record calls first turn a request object into a JSON RequestBody with
 * Gson. downloadHdWallpaper fetches into a fixed staging file, hands it to FileHelper, keeps a
 * private copy through saveUriToFile and openUriStream, and then deletes the staging file. The
 * three request fields are shared, and each call that uses them rewrites them.
 */
package app.wallpaper2;

import app.wallpaper.WallpaperConfig;

import app.remote.ApiClient;

import app.callback.media.FileDownloadListener;
import app.callback.media.LikeCallback;
import app.callback.media.LikeStatusCallback;
import app.callback.media.ResultCallback;
import app.callback.media.WallPaperHdCallback;
import app.callback.media.WallPaperHdSearchCallback;
import app.callback.media.WallPaperImageCallback;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import com.google.gson.Gson;
import com.nirvana.prd.sms.auth.Tokens;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.bean.DetailIdNumber;
import app.bean.NameHolder;
import app.bean.TextSink;
import app.bean.ValueSetter;

import app.util.FileHelper;

import app.device.DeviceUtil;

import app.net.SmsCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WallPaperHdRepository {
    public Gson gson = new Gson();
    /**
     * Shared request object for submitSearchHdRecord; each call rewrites all four of its fields
     * before serialising, so nothing carries over from an earlier search.
     */
    public ValueSetter searchRecordRequest = new ValueSetter();
    /**
     * Shared request object for reportWallPaperHd; its message and title are both rewritten on
     * every call before Gson reads them.
     */
    public TextSink queryRequest = new TextSink();
    public NameHolder wallPaperIdRequest;

    public WallPaperHdRepository() {
        new DetailIdNumber();
        wallPaperIdRequest = new NameHolder();
    }


    /**
     * 根据分类id与详情分类查询高清图
     * @param detailId  详情id
     * @param sort 排序方式
     */
    public void queryWallPaperHdList(Context context, int categoryId, int detailType, int currentPage, int pageSize, int detailId, int sort, final WallPaperHdCallback callback) {
        // The query runs asynchronously. A server-reported failure passes on the bean's message,
        // and the other path passes its plain string, both to queryWallPaperHdFailed, so the
        // caller cannot tell them apart.
        ApiClient.queryHdWallsByFirstType(context, categoryId, detailType, currentPage, pageSize, detailId, sort, new SmsCallback<BaseBean<WallPaperImageData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperHdBaseBean) {
                callback.queryWallPaperHdFailed(wallPaperHdBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperHdFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperImageData> wallPaperHdBaseBean) {
                // The whole BaseBean is handed on unchanged, so the caller unwraps the page of
                // WallPaperImageData itself; the null returned below is the success value for
                // every override in this class.
                callback.queryWallPaperHdSuccess(wallPaperHdBaseBean);
                return null;
            }
        });
    }

    /**
     * 图片下载与设置
     */
    public void downloadHdWallpaper(final Context context, String downloadUrl, final String action, final FileDownloadListener listener) {

        // Both recognised actions build the same per-device folder under the app's external files
        // directory; for any other action the path remains the empty string.
        String saveFile = "";
        if (action.equals(WallpaperConfig.setBgAction)) {// 设为背景
            saveFile = context.getExternalFilesDir(null) + "/videoWallpaper/" + DeviceUtil.getDeviceId() + "/";
        }
        if (action.equals(WallpaperConfig.downloadAction)) {// 下载
            saveFile = context.getExternalFilesDir(null) + "/videoWallpaper/" + DeviceUtil.getDeviceId() + "/";
        }
        // The name comes from the last path segment. For a/b/abc.jpg that segment is abc.jpg, and
        // the split below yields abc, the base name later given to FileHelper. A name without a
        // dot passes through whole.
        final String[] videoNameArr = downloadUrl.split("/");
        String fileName = videoNameArr[videoNameArr.length - 1];
        // The dot is escaped because split takes a regex; an unescaped dot would match every
        // character and leave an empty array, so index 0 would throw.
        String[] getFileNameStr = fileName.split("\\.");
        OkHttpUtils//
                .get()
                .url(downloadUrl)
                .build()//
                .execute(new FileCallBack(saveFile, "wallpaper.jpeg")//
                {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress is scaled by 100 and truncated to an int, so 0.456 is reported
                        // as 45.
                        listener.onLoadProgress((int) (100 * progress));
                        Log.e("onLoadProgress", "" + (progress));

                    }

                    @Override
                    public void onResponse(File file, int i) {
                        // FileHelper gets the staging path and the base name from the URL; the
                        // path it returns, not the staging file, is what the private copy and the
                        // listener use.
                        String savePath = FileHelper.saveImageFile(context, file.getPath(), getFileNameStr[0]);
                        // A second copy goes to app-private storage as custom_wallpaper_image,
                        // read back through a file Uri. MODE_PRIVATE replaces any earlier copy,
                        // and a copy failure is swallowed, so the listener is still notified.
                        WallPaperHdRepository.this.saveUriToFile(Uri.fromFile(new File(savePath)), "custom_wallpaper_image", context);

                        listener.downLoadSuccess(new File(savePath), action);
                        // The staging file is removed only after both copies are made and the
                        // listener has been told; the exists check skips the delete if the file is
                        // already gone.
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        listener.downLoadFailed(e.getMessage());
                    }
                });
    }

    /**
     * 点赞信息查询
     */
    public void getLikeStatus(Context context, String deviceId, int id, final LikeStatusCallback callback) {
        // Only success reaches the callback. Both failure overrides are empty, so on any error the
        // LikeStatusCallback hears nothing.
        ApiClient.queryHdLikeStatus(context, deviceId, id, new SmsCallback<BaseBean<LikeBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<LikeBean> likeBeanBaseBean) {
                callback.getLikeStatusSuccess(likeBeanBaseBean);
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean likeBeanBaseBean) {

            }

            @Override
            public void onMessageFailure(String message) {

            }
        });
    }

    /**
     * 点赞
     */
    public void postLike(Context context, LikeBean likeRequestBody, final LikeCallback callback) {
        // Gson builds the JSON string right away, so later changes to likeRequestBody do not alter
        // the request that is sent.
        String json=gson.toJson(likeRequestBody);

        ApiClient.likeHdWall(context, RequestBody.create(MediaType.parse("application/json"), json), new SmsCallback<BaseBean<LikeBean>>() {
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
     * Pages through ApiClient.queryFavoriteHdWalls for the given id string; either failure path
     * reaches onImageFailed with a message.
     */
    public void queryWallPaperHdByTag(Context context, String id, int currentPage, int pageSize, final WallPaperImageCallback callback) {
        ApiClient.queryFavoriteHdWalls(context, id, currentPage, pageSize, new SmsCallback<BaseBean<WallPaperImageData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperHdBaseBean) {
                callback.onImageFailed(wallPaperHdBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.onImageFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperImageData> wallPaperHdBaseBean) {
                callback.onImageSuccess(wallPaperHdBaseBean);
                return null;
            }
        });
    }

    /**
     * Copies the content behind a Uri into an app-private file named fileName, replacing any
     * earlier one; if the Uri cannot be opened, nothing is written.
     */
    public final void saveUriToFile(Uri uri, String fileName, Context context) {
        InputStream in = openUriStream(uri, context);
        if (in == null) {
            return;
        }
        // Both streams are closed by try-with-resources even when copying throws; in is an
        // effectively final variable, which this form of the statement accepts.
        try (in; FileOutputStream streamWay = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at the end of the stream, ending the loop. Only the bytes actually
            // read are written, so a 2500-byte source goes out as 1024, 1024 and 452.
            while ((len = in.read(buffer)) > 0) {
                streamWay.write(buffer, 0, len);
            }
            streamWay.flush();
        } catch (IOException ex) {
            // An IOException, including a failure to create the output file, is only printed;
            // callers such as downloadHdWallpaper carry on as if the copy succeeded.
            ex.printStackTrace();
        }
    }

    /**
     * 将Uri改变成InputStream
     */
    public InputStream openUriStream(Uri uri, Context context) {
        // A null Uri yields null rather than an exception, and saveUriToFile treats that as
        // nothing to copy.
        if (uri == null) {
            return null;
        }

        try {
            // ContentResolver opens file Uris as well as content Uris; any exception, such as a
            // missing file, is printed and turned into null.
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片推荐接口
     */
    public void queryWallPaperHdRecommend(Context context, int detailId, int currentPage, int pageSize, int random, int infromation, final WallPaperHdCallback callback) {
        ApiClient.queryHdWalls(context, detailId, currentPage, pageSize, random, infromation, new SmsCallback<BaseBean<WallPaperImageData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperHdBaseBean) {
                callback.queryWallPaperHdFailed(wallPaperHdBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperHdFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperImageData> wallPaperHdBaseBean) {
                callback.queryWallPaperHdSuccess(wallPaperHdBaseBean);
                return null;
            }
        });
    }

    /**
     * Search results go to queryWallPaperHdBySearchSuccess and failures to onSearchFailed; the
     * search text is passed on as given, with no empty check here.
     */
    public void queryWallPaperHdBySearch(Context context, String searchText, int currentPage, int pageSize, final WallPaperHdSearchCallback callback) {
        ApiClient.searchHdWalls(context, searchText, currentPage, pageSize, new SmsCallback<BaseBean<WallPaperImageData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperHdBaseBean) {
                callback.onSearchFailed(wallPaperHdBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.onSearchFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperImageData> wallPaperHdBaseBean) {
                callback.queryWallPaperHdBySearchSuccess(wallPaperHdBaseBean);
                return null;
            }
        });
    }

    /**
     * Same callback wiring as queryWallPaperHdList but through queryHdWallsBySecondType, with
     * detailNums in the place that detailId takes there.
     */
    public void queryWallPaperHdRange(Context context, int detailId, int detailType, int currentPage, int pageSize, int detailNums, int sort, final WallPaperHdCallback callback) {
        ApiClient.queryHdWallsBySecondType(context, detailId, detailType, currentPage, pageSize, detailNums, sort, new SmsCallback<BaseBean<WallPaperImageData>>() {
            @Override
            public void onBeanFailure(BaseBean wallPaperHdBaseBean) {
                callback.queryWallPaperHdFailed(wallPaperHdBaseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                callback.queryWallPaperHdFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperImageData> wallPaperHdBaseBean) {
                callback.queryWallPaperHdSuccess(wallPaperHdBaseBean);
                return null;
            }
        });
    }


    /**
     * 静态图举报
     */
    public void reportWallPaperHd(Context context, int wallPaperId, String text) {
        // The shared queryRequest is overwritten in place: the text becomes the message and the id
        // becomes its decimal string, so 42 is sent as title 42.
        queryRequest.setMessage(text);
        queryRequest.setTitle(String.valueOf(wallPaperId));
        String request = gson.toJson(queryRequest);
        // The outcome is dropped, since all three overrides are empty, and the caller learns
        // nothing about delivery.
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

    /**
     * 静态图下载上传
     */
    public void submitWallPaperHdInfo(Context context, int categoryId, String url, final ResultCallback listener) {
        // Only the name is set on the shared wallPaperIdRequest; categoryId goes to ApiClient as
        // its own argument, not in the JSON body.
        wallPaperIdRequest.setName(url);
        String json = new Gson().toJson(wallPaperIdRequest);
        ApiClient.updateHdWallRemark(context, categoryId, RequestBody.create(MediaType.parse("application/json"), json), new SmsCallback<BaseBean>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                listener.onFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                listener.onFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean baseBean) {
                listener.onSuccess(baseBean);
                return null;
            }
        });
    }

    /**
     * 静态图收集
     */
    public void submitSearchHdRecord(Context context, int sort, int pageIndex, int pageSize, String keyword) {
        // All four fields of the shared searchRecordRequest are rewritten before serialising; sort
        // travels as a string, so 2 becomes label 2.
        searchRecordRequest.setHint(keyword);
        searchRecordRequest.setLabel(String.valueOf(sort));
        searchRecordRequest.setIndex(pageIndex);
        searchRecordRequest.setCount(pageSize);
        String request = gson.toJson(searchRecordRequest);
        // The result is ignored, because every override is empty, so a failed record is silent.
        ApiClient.recordHdWallWatch(context, RequestBody.create(MediaType.parse("application/json"), request), new SmsCallback<BaseBean>() {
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
}
