/*
 * Wraps remote wallpaper, favorite, like, membership, login, feedback and payment endpoints in
 * static methods. Each method builds a call on a fresh WallApi service from
 * RetrofitClient.createService and passes it to RetrofitClient.request with the caller's
 * SmsCallback and a short descriptive label. Signed methods follow one fixed order: put the
 * business values into a string map, take the current time in whole seconds and a nonce, compute
 * the signature from map, user id, timestamp and nonce, then send the user id, signature,
 * timestamp and nonce along with the same values. The user id comes either from the caller's
 * userCode or from the value stored in SPUtil. Unsigned methods pass their arguments or a
 * caller-built RequestBody straight through. The class has no fields, and every method returns
 * void and hands the callback to request.
 */
package app.remote;

import app.wallpaper.WallpaperConfig;

import app.api.WallApi;

import android.content.Context;
import android.util.Log;

import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.bean.NewAppBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;
import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RetrofitClient;
import app.net.SmsCallback;
import app.sign.RequestSigner;

import okhttp3.RequestBody;

/**
 * 统一网络请求类
 */
public class ApiClient {

    /**
     * Fetches one page of the given user's favorite HD wallpapers with a signed request. userCode
     * appears in three places: as the "userId" map entry, as the signing user, and twice in the
     * call, once among the signing values and once as the query user. The string that is signed is
     * therefore the same one that is sent.
     */
    public static void queryHdFavoriteWalls(final Context context, final String userCode, final int page, final int offset, final SmsCallback<BaseBean<WallPaperImageData>> callback) {
        // page and offset are stored as decimal strings, so page 3 and offset 20 become "3" and
        // "20". The int values passed to the call below are the same ones.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        // Gives seconds since the epoch as a string. Integer division drops the milliseconds, so
        // 12345678 ms yields "12345". The timestamp and nonce are made before signing because the
        // signature consumes them, and the same two strings are then sent with the call.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        // The signature is computed here from the map, the user code, the timestamp and the nonce.
        // A value added to the call without also being put into the map is not among the inputs to
        // this signature.
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getHdFavoritesByUser(userCode,
                sign, timestamp, nonce, userCode, page, offset), callback, "查询收藏的静态壁纸");
    }

    /**
     * Posts a caller-built feedback body unchanged through submitFeedback. No signature, timestamp
     * or user id is added here; the body goes out exactly as the caller built it.
     */
    public static void submitFeedback(final Context context, RequestBody body, final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).submitFeedback(body), callback, "用户反馈");
    }

    /**
     * Asks for the ad display status for a channel and version with an unsigned call. channel and
     * version are passed directly as the call arguments. The label comes from
     * WallpaperConfig.queryAdShowStatusAction rather than from a literal string.
     */
    public static void queryAdStatus(final Context context, final String channel, final String version, final SmsCallback<BaseBean<AdStatusBean>> callback) {
        Map map = new HashMap();
        map.put("channel", String.valueOf(channel));
        map.put("version", String.valueOf(version));
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getAdStatus(channel, version), callback,
                WallpaperConfig.queryAdShowStatusAction);
    }

    /**
     * Loads the wallpaper categories with a signed request that has no business parameters. The
     * empty map still goes through signing, so the signature depends only on the stored user id,
     * the timestamp and the nonce.
     */
    public static void queryCategoryDetail(final Context context, final SmsCallback<BaseBean<List<CategoryImageBean>>> callback) {
        HashMap map = new HashMap();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        // The user id is read from SPUtil storage instead of being passed in, so the request signs
        // as whatever id is stored at the moment of the call.
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, map, userId, timestamp, nonce);
        RetrofitClient.request(context,
                RetrofitClient.createService(WallApi.class).getWallCategories(userId, sign, timestamp,
                        nonce), callback, "查询类别详情");
    }

    /**
     * Uses the same signed favorites-page pattern as queryHdFavoriteWalls, but calls
     * getMyFavoriteLiveWalls and returns WallPaperParallaxData. userId, page and offset are signed
     * and sent in the same order.
     */
    public static void queryFavoriteLiveWalls(final Context context, final String userCode, final int page, final int offset, final SmsCallback<BaseBean<WallPaperParallaxData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getMyFavoriteLiveWalls(userCode,
                sign, timestamp, nonce, userCode, page, offset), callback, "查询收藏的壁纸");
    }

    /**
     * Signed favorites-page request through getMyFavoriteHdWalls. The map and the call have the
     * same shape as in queryHdFavoriteWalls, but this method reaches a different WallApi method.
     * Check which endpoint each one maps to before swapping one for the other.
     */
    public static void queryFavoriteHdWalls(final Context context, final String userCode, final int page, final int offset, final SmsCallback<BaseBean<WallPaperImageData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getMyFavoriteHdWalls(userCode,
                sign, timestamp, nonce, userCode, page, offset), callback, "查询收藏的壁纸");
    }

    /**
     * Sends a signed request through favoriteHdWall for one HD wallpaper id, labelled with
     * WallpaperConfig.queryLikeStatusAction. The signed map holds both userId and detailId, while
     * the call carries only the signature, timestamp, nonce and detailId; the user is not a
     * separate argument of this call.
     */
    public static void queryHdLikeStatus(final Context context, final String userCode, final int detailId, final SmsCallback<BaseBean<LikeBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("detailId", String.valueOf(detailId));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        // The argument order is signature, timestamp, nonce, then detailId. There is no leading
        // user id here, unlike the page queries.
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).favoriteHdWall(
                sign, timestamp, nonce, detailId), callback, WallpaperConfig.queryLikeStatusAction);
    }

    /**
     * Uses the same signed like-status pattern as queryHdLikeStatus, routed to favoriteWall for
     * regular wallpapers. It shares the same label constant.
     */
    public static void queryLikeStatus(final Context context, final String userCode, final int detailId, final SmsCallback<BaseBean<LikeBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("detailId", String.valueOf(detailId));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).favoriteWall(
                sign, timestamp, nonce, detailId), callback, WallpaperConfig.queryLikeStatusAction);
    }

    /**
     * Signed favorites-page request for regular wallpapers through getMyFavoriteWalls, returning
     * WallPaperData. It uses the same map keys, signing order and argument order as the other
     * favorites methods.
     */
    public static void queryFavoriteWalls(final Context context, final String userCode, final int page, final int offset, final SmsCallback<BaseBean<WallPaperData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getMyFavoriteWalls(userCode,
                sign, timestamp, nonce, userCode, page, offset), callback, "查询收藏的壁纸");
    }

    /**
     * Signed favorites-page request through getLiveFavoritesByUser. It shares its map, signing
     * steps and argument order with queryFavoriteLiveWalls but calls a different WallApi method.
     */
    public static void queryLiveFavoriteWalls(final Context context, final String userCode, final int page,
                                              final int offset, final SmsCallback<BaseBean<WallPaperParallaxData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getLiveFavoritesByUser(userCode,
                sign, timestamp, nonce, userCode, page, offset), callback, "查询收藏的视差壁纸");
    }

    /**
     * Signed like-status request routed to favoriteLiveWall. As in the other like-status methods,
     * userId is part of the signed map but only detailId is passed beside the signature, timestamp
     * and nonce.
     */
    public static void queryLiveLikeStatus(final Context context, final String userCode, final int detailId, final SmsCallback<BaseBean<LikeBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userCode);
        params.put("detailId", String.valueOf(detailId));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String sign = RequestSigner.sign(context, params, userCode, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).favoriteLiveWall(
                sign, timestamp, nonce,
                detailId), callback, WallpaperConfig.queryLikeStatusAction);
    }

    /**
     * Fetches membership info with an unsigned call that takes no arguments. It is labelled with
     * WallpaperConfig.memberInfoTag.
     */
    public static void queryMemberShipInfo(final Context context, final SmsCallback<BaseBean<MemberShipBean>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getMemberShipInfo(), callback,
                WallpaperConfig.memberInfoTag);
    }

    /**
     * Posts a caller-built one-click login body unchanged through loginOneClick. Nothing is signed
     * or added here.
     */
    public static void oneClickLogin(final Context context, final RequestBody requestBody, final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).loginOneClick(requestBody), callback, "获取手机号");
    }

    /**
     * Loads the new-apps data with a signed, parameterless request that uses the stored user id,
     * as queryCategoryDetail does. It is labelled with WallpaperConfig.queryNewAppAction.
     */
    public static void queryNewApps(final Context context, final SmsCallback<BaseBean<NewAppBean>> callback) {
        HashMap map = new HashMap();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, map, userId, timestamp, nonce);
        RetrofitClient.request(context,
                RetrofitClient.createService(WallApi.class).getNewApplications(userId, sign, timestamp,
                        nonce), callback, WallpaperConfig.queryNewAppAction);
    }

    /**
     * Unsigned keyword search over HD wallpapers. page and offset are Integer rather than int, and
     * they go to the call unchanged with no map or signature.
     */
    public static void searchHdWalls(final Context context, final String keyword,
                                     final Integer page, final Integer offset,
                                     final SmsCallback<BaseBean<WallPaperImageData>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).searchHdWalls(
                keyword, page, offset), callback, "搜索查询壁纸");

    }

    /**
     * Fetches one signed page of wallpapers for one type, filtered by age and sex. The map keys
     * typeId, page, offset, age and sex match the call arguments after the signing values one for
     * one. Any new query argument needs the same key in the map to be signed.
     */
    public static void queryDynamicWalls(final Context context, final int typeId, final int page,
                                         final int offset, final int age, final int sex,
                                         final SmsCallback<BaseBean<WallPaperData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        // The stored user id from SPUtil both signs and identifies the request. Unlike the
        // favorites methods, callers cannot choose the user here.
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);

        // After the user id, signature, timestamp and nonce, the five values follow in the same
        // order the map was filled. All five are int, so a swapped pair would still compile; only
        // reading getWallPagesByType confirms the order.
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getWallPagesByType(
                userId, sign, timestamp, nonce, typeId, page, offset, age, sex), callback, "查询动态壁纸");
    }

    /**
     * Signed page of ranking wallpapers for one ranking range. rankingRange, page and offset are
     * each signed in the map and passed to getRankingWalls in that order.
     */
    public static void queryRankingWalls(final Context context, final int rankingRange, final int page,
                                         final int offset, SmsCallback<BaseBean<WallPaperData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rankingRange", String.valueOf(rankingRange));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getRankingWalls(
                userId, sign, timestamp, nonce, rankingRange, page, offset), callback, "根据排行榜查询动态壁纸");
    }

    /**
     * Signed page of wallpapers under a first-level type, starting from currentIndex and filtered
     * by age and sex. All six values are signed and sent in the same order to
     * getIndexedWallPagesByType.
     */
    public static void queryWallsByFirstType(final Context context, final int currentIndex,
                                             final int firstTypeId, final int page, final int offset,
                                             final int age, final int sex,
                                             final SmsCallback<BaseBean<WallPaperData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", String.valueOf(currentIndex));
        params.put("firstTypeId", String.valueOf(firstTypeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getIndexedWallPagesByType(
                userId, sign, timestamp, nonce, currentIndex, firstTypeId, page, offset, age, sex), callback,
                "根据一级分类查询动态壁纸");
    }

    /**
     * Unsigned keyword search over regular wallpapers, with the same shape as searchHdWalls but
     * returning WallPaperData.
     */
    public static void searchWalls(final Context context, final String keyword, final Integer page,
                                   final Integer offset,
                                   final SmsCallback<BaseBean<WallPaperData>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).searchWalls(
                keyword, page, offset), callback, "搜索查询壁纸");

    }

    /**
     * Signed page of wallpapers for one type with age and sex filters. It goes through
     * getLiveWallPagesByType and returns WallPaperParallaxData.
     */
    public static void queryLiveWalls(final Context context, final int typeId, final int page,
                                      final int offset, final int age, final int sex,
                                      final SmsCallback<BaseBean<WallPaperParallaxData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);
        // Logs the parameters at error level under the tag getWallPaperLiveApi before sending.
        // Values are joined with no separators, so typeId 5 and page 1 appear as "typeId:5page:1".
        Log.e("getWallPaperLiveApi", "typeId:" + String.valueOf(typeId) + "page:" + String.valueOf(page) + "offset:" + String.valueOf(offset) + "age:" + age + "sex:" + sex);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getLiveWallPagesByType(userId,
                sign, timestamp, nonce, typeId, page, offset, age, sex), callback, "查询静态壁纸");
    }

    /**
     * Signed page of HD wallpapers for one type. It builds the same map and signing values as
     * queryLiveWalls and differs in the WallApi method, the log tag and the WallPaperImageData
     * result.
     */
    public static void queryHdWalls(final Context context, final int typeId, final int page,
                                    final int offset, final int age, final int sex,
                                    final SmsCallback<BaseBean<WallPaperImageData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);
        Log.e("getWallPaperHdApi", "typeId:" + String.valueOf(typeId) + "page:" + String.valueOf(page) + "offset:" + String.valueOf(offset) + "age:" + age + "sex:" + sex);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getHdWallPagesByType(userId,
                sign, timestamp, nonce, typeId, page, offset, age, sex), callback, "查询静态壁纸");
    }

    /**
     * Signed page of regular wallpapers under a second-level type, starting from currentIndex. It
     * differs from queryWallsByFirstType only in the secondTypeId key and argument and in the
     * WallApi method.
     */
    public static void queryWallsBySecondType(final Context context, final int currentIndex,
                                              final int secondTypeId, final int page,
                                              final int offset, final int age, final int sex,
                                              final SmsCallback<BaseBean<WallPaperData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", String.valueOf(currentIndex));
        params.put("secondTypeId", String.valueOf(secondTypeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);

        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getWallPagesBySecondTypeId(
                userId, sign, timestamp, nonce, currentIndex, secondTypeId, page, offset, age, sex), callback,
                "根据二级分类查询动态壁纸");
    }

    /**
     * Signed HD page under a first-level type through getIndexedHdWallPagesByFirstType. It signs
     * and sends the same six values in the same order as queryWallsByFirstType.
     */
    public static void queryHdWallsByFirstType(final Context context, final int currentIndex,
                                               final int firstTypeId, final int page,
                                               final int offset, final int age, final int sex,
                                               final SmsCallback<BaseBean<WallPaperImageData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", String.valueOf(currentIndex));
        params.put("firstTypeId", String.valueOf(firstTypeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);

        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getIndexedHdWallPagesByFirstType(
                userId, sign, timestamp, nonce, currentIndex, firstTypeId, page, offset, age, sex), callback,
                "根据一级分类查询静态壁纸");
    }

    /**
     * Signed HD page under a second-level type through getIndexedHdWallPagesBySecondType. It
     * mirrors queryWallsBySecondType and returns WallPaperImageData.
     */
    public static void queryHdWallsBySecondType(final Context context, final int currentIndex,
                                                final int secondTypeId, final int page,
                                                final int offset, final int age, final int sex,
                                                final SmsCallback<BaseBean<WallPaperImageData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", String.valueOf(currentIndex));
        params.put("secondTypeId", String.valueOf(secondTypeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);

        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getIndexedHdWallPagesBySecondType(
                userId, sign, timestamp, nonce, currentIndex, secondTypeId, page, offset, age, sex), callback,
                "根据二级分类查询动态壁纸");
    }

    /**
     * Signed page under a second-level type, returning WallPaperParallaxData. Its own parameter
     * list takes sex before age, unlike queryWallsBySecondType. Because both are int, a caller who
     * passes age then sex by position would have them swapped with no compile error.
     */
    public static void queryLiveWallsBySecondType(final Context context, final int currentIndex,
                                                  final int secondTypeId, final int page,
                                                  final int offset, final int sex, final int age,
                                                  final SmsCallback<BaseBean<WallPaperParallaxData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", String.valueOf(currentIndex));
        params.put("secondTypeId", String.valueOf(secondTypeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        // The map and the call below still use age and then sex by name, so only this method's
        // parameter order differs from its siblings.
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);

        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getIndexedLiveWallPagesBySecondType(
                userId, sign, timestamp, nonce, currentIndex, secondTypeId, page, offset, age, sex), callback,
                "根据二级分类查询视差壁纸");
    }

    /**
     * Signed page under a first-level type through getLiveWallPagesByFirstTypeIndexed. Like
     * queryLiveWallsBySecondType, it takes sex before age in its own parameters but signs and
     * sends age first.
     */
    public static void queryLiveWallsByFirstType(final Context context, final int currentIndex,
                                                 final int firstTypeId, final int page,
                                                 final int offset, final int sex, final int age,
                                                 final SmsCallback<BaseBean<WallPaperParallaxData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", String.valueOf(currentIndex));
        params.put("firstTypeId", String.valueOf(firstTypeId));
        params.put("page", String.valueOf(page));
        params.put("offset", String.valueOf(offset));
        params.put("age", String.valueOf(age));
        params.put("sex", String.valueOf(sex));
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, params, userId, timestamp, nonce);
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getLiveWallPagesByFirstTypeIndexed(
                userId, sign, timestamp, nonce, currentIndex, firstTypeId, page, offset, age, sex), callback,
                "根据一级分类查询视差壁纸");
    }

    /**
     * Loads the wallpaper types with banner data using a signed, parameterless request tied to the
     * stored user id. The empty map means only the user id, timestamp and nonce feed the
     * signature.
     */
    public static void queryWallTypes(final Context context, final SmsCallback<BaseBean<WallTypeWithBanner>> callback) {
        HashMap map = new HashMap();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, map, userId, timestamp, nonce);
        RetrofitClient.request(context,
                RetrofitClient.createService(WallApi.class).getWallTypes(userId, sign, timestamp, nonce), callback,
                "查询壁纸类型");
    }

    /**
     * Uses the same signed, parameterless pattern through getWallTypeParallax, returning
     * WallPaperTypeParallaxWithSecondBean.
     */
    public static void queryParallaxWallTypes(final Context context, final SmsCallback<BaseBean<WallPaperTypeParallaxWithSecondBean>> callback) {
        HashMap map = new HashMap();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, map, userId, timestamp, nonce);
        RetrofitClient.request(context,
                RetrofitClient.createService(WallApi.class).getWallTypeParallax(userId, sign, timestamp,
                        nonce), callback, "查询视差壁纸类型");
    }

    /**
     * Uses the same signed, parameterless pattern through getHdWallTypes, returning
     * WallPaperTypeImageWithSecondBean.
     */
    public static void queryHdWallTypes(final Context context, final SmsCallback<BaseBean<WallPaperTypeImageWithSecondBean>> callback) {
        HashMap map = new HashMap();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = RequestSigner.randomString(false, 6);
        String userId = SPUtil.getInstance(context).getUserId();
        String sign = RequestSigner.sign(context, map, userId, timestamp, nonce);
        RetrofitClient.request(context,
                RetrofitClient.createService(WallApi.class).getHdWallTypes(userId, sign, timestamp, nonce), callback,
                "查询静态壁纸类型");
    }

    /**
     * Requests pay message data for a member type, order number and pay type with an unsigned
     * call. The Integer arguments are passed through as given, with no map, timestamp or nonce.
     */
    public static void queryWeiXinPayMessage(final Context context, final Integer memberType,
                                             final String orderNo,
                                             final Integer payType,
                                             final SmsCallback<BaseBean<WeiXinPayMessageBean>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).getWeiXinPayMessage(
                memberType, orderNo, payType), callback, "获取微信支付信息");
    }

    /**
     * Posts a caller-built body through downloadWall; its label describes it as a download/set
     * count. Nothing is signed here.
     */
    public static void recordWallDownload(final Context context, final RequestBody requestBody,
                                          final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).downloadWall(requestBody), callback,
                "下载设置壁纸次数");
    }

    /**
     * Posts a caller-built body through watchHdWall to count HD wallpaper views. The body goes out
     * unchanged.
     */
    public static void recordHdWallWatch(final Context context, final RequestBody requestBody,
                                         final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).watchHdWall(requestBody), callback,
                "观看静态壁纸次数");
    }

    /**
     * Posts a caller-built like body through likeHdWall. The result is a LikeBean rather than a
     * plain BaseBean.
     */
    public static void likeHdWall(final Context context, final RequestBody requestBody,
                                  final SmsCallback<BaseBean<LikeBean>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).likeHdWall(requestBody), callback, "点赞");
    }

    /**
     * Posts a caller-built like body through likeWall for regular wallpapers, with the same label
     * and result type as likeHdWall.
     */
    public static void likeWall(final Context context, final RequestBody requestBody,
                                final SmsCallback<BaseBean<LikeBean>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).likeWall(requestBody), callback, "点赞");
    }

    /**
     * Posts a caller-built like body through likeLiveWall. It shares the label and LikeBean result
     * with the other like methods.
     */
    public static void likeLiveWall(final Context context, final RequestBody requestBody,
                                    final SmsCallback<BaseBean<LikeBean>> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).likeLiveWall(requestBody), callback, "点赞");
    }

    /**
     * Posts a caller-built body through watchWall to count views of regular wallpapers. Nothing is
     * signed here.
     */
    public static void recordWallWatch(final Context context, final RequestBody requestBody,
                                       final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).watchWall(requestBody), callback,
                "观看动态壁纸次数");
    }

    /**
     * Updates the remark on the HD wallpaper with this id. The id goes to updateHdWall as its own
     * argument, while the remark content travels in the caller-built body.
     */
    public static void updateHdWallRemark(final Context context, final int id, final  RequestBody requestBody,
                                       final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).updateHdWall(id, requestBody), callback,
                "更新备注");
    }

    /**
     * Posts a caller-built SMS verification body through verifySms unchanged.
     */
    public static void verifySms(final Context context, final RequestBody requestBody, final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).verifySms(requestBody), callback, "验证短信");
    }

    /**
     * Updates the remark on the regular wallpaper with this id through updateWall. The id is
     * passed separately from the caller-built body, as in updateHdWallRemark.
     */
    public static void updateWallRemark(final Context context, final int id, final  RequestBody requestBody,
                                  final SmsCallback<BaseBean> callback) {
        RetrofitClient.request(context, RetrofitClient.createService(WallApi.class).updateWall(id, requestBody), callback,
                "更新备注");
    }

}
