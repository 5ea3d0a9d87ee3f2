/*
 * Groups wallpaper network operations: reporting views and downloads, downloading a file to app
 * storage, reading and posting like status, and several live-wall list queries. The query methods
 * forward SmsCallback results to app callbacks and send only the message string on failure. The
 * two reporting methods reuse the shared wallPaperParams and likeParams objects. Each call
 * overwrites those objects and serializes them with the shared Gson, so the JSON carries only the
 * latest values. The reporting calls and getLikeStatus ignore failures, and the reporting calls
 * also ignore success.
 */
package app.wallpaper2;

import app.wallpaper.WallpaperConfig;

import app.remote.ApiClient;

import app.callback.media.FileDownloadTracker;
import app.callback.media.LikeStatusObserver;
import app.callback.media.LikeToggleCallback;
import app.callback.media.WallPaperLiveCallback;
import app.callback.media.WallPaperParallaxCallback;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import com.google.gson.Gson;
import com.nirvana.prd.sms.auth.Tokens;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import app.bean.TextSink;
import app.bean.ValueSetter;

import app.util.DeviceUtil;

import app.net.SmsCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WallPaperService {
    /**
     * One Gson instance serves both report bodies and the like body.
     */
    public Gson gson=new Gson();
    /**
     * Reused body for the view report. Each submitWallPaperParams call overwrites its fields
     * instead of building a fresh object.
     */
    public ValueSetter wallPaperParams=new ValueSetter();
    /**
     * Reused body for submitWallPaperStat. Each call overwrites its message and title.
     */
    public TextSink likeParams =new TextSink();


    /**
     * Reports a view. type becomes the hint, id is sent as its decimal string label, and position
     * and total fill index and count. For example, id 42 at position 3 of 10 gives label "42",
     * index 3 and count 10. The server's reply is discarded.
     */
    public void submitWallPaperParams(Context context, int id, int position, int total, String type) {
        wallPaperParams.setHint(type);
        wallPaperParams.setLabel(String.valueOf(id));
        wallPaperParams.setIndex(position);
        wallPaperParams.setCount(total);
        String msg = gson.toJson(wallPaperParams);
        //上报参数至服务器
        ApiClient.recordWallWatch(context, RequestBody.create(MediaType.parse("application/json"), msg), new SmsCallback<BaseBean>(){

            @Override
            public void onBeanFailure(BaseBean baseBean) {

            }

            @Override
            public void onMessageFailure(String message) {

            }

            @Override
            public Tokens onSuccess(BaseBean bean) {
                return null;
            }
        });
    }
    /**
     * Downloads the file at the info URL into the app's external files directory, under
     * videoWallpaper and a folder name from DeviceUtil. It then reports progress, success with the
     * saved file and the type, or failure. The file is always saved as wallpaper.png, whatever the
     * name in the URL.
     */
    public void downloadWallPaper(Context context, String info, String type, FileDownloadTracker callback) {
        String path = "";
        // type must not be null, because equals is called on it. Both recognised actions pick the
        // same folder. Any other type leaves path as the empty string, which is passed to
        // FileCallBack as it is.
        if(type.equals(WallpaperConfig.setBgAction)){
            path = context.getExternalFilesDir(null) +"/"+"videoWallpaper"+"/"+ DeviceUtil.getFolderName()+"/";
        }
        if(type.equals(WallpaperConfig.downloadAction)) path = context.getExternalFilesDir(null) +"/"+"videoWallpaper"+"/"+ DeviceUtil.getFolderName()+"/";
        String fileName= "";
        String tmp=info;
        String[] names = tmp.split("/");
        fileName = names[names.length-1];
        String[] types = fileName.split("\\.");

        //视频下载或壁纸下载
        OkHttpUtils.get()
                .url(info)
                .build()
                .execute(new FileCallBack(path,"wallpaper.png") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception message is passed on, and it may be null for
                        // exceptions created without one.
                        callback.downLoadFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.downLoadSuccess(response,type);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Scaling by 100 and casting truncates, so a progress of 0.456 is reported
                        // as 45.
                        callback.onLoadProgress((int) (progress * 100));
                        Log.e("onLoadProgress", "" + progress);
                    }
                });

    }
    /**
     * Looks up whether the item identified by key and source is liked and hands the bean to the
     * observer. Failures are swallowed, so the observer is called only on success.
     */
    public void getLikeStatus(Context context, String key, int source, LikeStatusObserver likeStatusObserver){
        ApiClient.queryLiveLikeStatus(context, key, source, new SmsCallback<BaseBean<LikeBean>>(){
            @Override
            public Tokens onSuccess(BaseBean<LikeBean> bean) {
                   likeStatusObserver.getLikeStatusSuccess(bean);
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {

            }

            @Override
            public void onMessageFailure(String message) {

            }
        });

    }
    /**
     * Serializes the LikeBean with the shared Gson and posts it as JSON. The server's LikeBean
     * reply, or the failure message, goes to the toggle callback.
     */
    public void postLike(Context context, LikeBean likeBean, LikeToggleCallback likeToggleCallback){
        String likeBeanJson=gson.toJson(likeBean);

        ApiClient.likeLiveWall(context, RequestBody.create(MediaType.parse("application/json"), likeBeanJson), new SmsCallback<BaseBean<LikeBean>>(){

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                likeToggleCallback.onLikeFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                likeToggleCallback.onLikeFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<LikeBean> likeBeanBaseBean) {
                likeToggleCallback.onLikeSuccess(likeBeanBaseBean);
                return null;
            }
        });
    }
    /**
     * Uses the same favourite live walls endpoint as WallPaperRequest.loadWallPaperParallax and
     * passes k, resourceType and order to it positionally.
     */
    public void queryWallPaperParallax(Context context, String k, int resourceType, int order, WallPaperParallaxCallback wallPaperParallaxCallback) {
        ApiClient.queryFavoriteLiveWalls(context,k,resourceType,order,new SmsCallback<BaseBean<WallPaperParallaxData>>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                wallPaperParallaxCallback.onParallaxFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                wallPaperParallaxCallback.onParallaxFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperParallaxData> wallPaperParallaxDataBaseBean) {
                wallPaperParallaxCallback.onParallaxSuccess(wallPaperParallaxDataBaseBean);
                return null;
            }
        });

    }
    /**
     * Queries live walls through the first-type endpoint. All seven filter values pass straight
     * through, and the WallPaperParallaxData result goes to queryWallPaperLiveSuccess.
     */
    public void queryWallPaperLive(Context context, int source, int type, int size, int order, int sort, int resourceSourceType, WallPaperLiveCallback wallPaperLiveCallback) {
        // the last two values are passed to the api in the order resourceSourceType, sort
        ApiClient.queryLiveWallsByFirstType(context,source,type,size,order,resourceSourceType,sort,new SmsCallback<BaseBean<WallPaperParallaxData>>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                wallPaperLiveCallback.queryWallPaperLiveFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                wallPaperLiveCallback.queryWallPaperLiveFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperParallaxData> wallPaperParallaxDataBaseBean) {
                wallPaperLiveCallback.queryWallPaperLiveSuccess(wallPaperParallaxDataBaseBean);
                return null;
            }
        });
    }

    /**
     * Works like queryWallPaperLive but calls the second-type endpoint. Both methods use the same
     * callback methods, so the callback alone does not show which one answered.
     */
    public void queryWallPaperLiveSorted(Context context, int source, int type, int size, int order, int sort, int resourceSourceType, WallPaperLiveCallback wallPaperLiveCallback) {
        // the last two values are passed to the api in the order resourceSourceType, sort
        ApiClient.queryLiveWallsBySecondType(context,source,type,size,order,resourceSourceType,sort,new SmsCallback<BaseBean<WallPaperParallaxData>>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                wallPaperLiveCallback.queryWallPaperLiveFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                wallPaperLiveCallback.queryWallPaperLiveFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperParallaxData> wallPaperParallaxDataBaseBean) {
                wallPaperLiveCallback.queryWallPaperLiveSuccess(wallPaperParallaxDataBaseBean);
                return null;
            }
        });
    }
    /**
     * Variant without a sort value: source, type, size, order and resourceSourceType go to
     * ApiClient.queryLiveWalls in that order.
     */
    public void queryWallPaperLiveBrief(Context context,int source,int type,int size,int order,int resourceSourceType,WallPaperLiveCallback wallPaperLiveCallback){

        ApiClient.queryLiveWalls(context,source,type,size,order,resourceSourceType,new SmsCallback<BaseBean<WallPaperParallaxData>>() {
            @Override
            public void onBeanFailure(BaseBean baseBean) {
                wallPaperLiveCallback.queryWallPaperLiveFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String message) {
                wallPaperLiveCallback.queryWallPaperLiveFailed(message);
            }

            @Override
            public Tokens onSuccess(BaseBean<WallPaperParallaxData> wallPaperParallaxDataBaseBean) {
                wallPaperLiveCallback.queryWallPaperLiveSuccess(wallPaperParallaxDataBaseBean);
                return null;
            }
        });

    }
    /**
     * Reports a download. statData becomes the message and id becomes the decimal string title, so
     * id 7 gives title "7". Both failure and success are ignored.
     */
    public void submitWallPaperStat(Context context, int id, String statData) {


        likeParams.setMessage(statData);
        likeParams.setTitle(String.valueOf(id));

        String msg = gson.toJson(likeParams);

        //上报参数至服务器
        ApiClient.recordWallDownload(context, RequestBody.create(MediaType.parse("application/json"), msg), new SmsCallback<BaseBean>() {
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
