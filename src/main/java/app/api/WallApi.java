/*
 * Declares the wallpaper service's HTTP endpoints as an annotated interface, which
 * RetrofitClient.createService turns into a callable client. Three wallpaper families run side by
 * side: plain (wall/, type/), HD (wallHd/, typeHd/, categoryHd/) and live (wallLive/, typeLive/).
 * Each family has matching list, favourite and like calls, and their results come back as BaseBean
 * wrappers of that family's data class. Most listing calls carry the same four headers (userId,
 * sign, timestamp, nonce), passed as arguments on every call; the rest take query values or a
 * caller-built RequestBody. Every call returns an Observable except refreshSmsToken, which returns
 * a Call that SmsTokenRefresher executes synchronously.
 */
package app.api;

import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.LikeBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.bean.NewAppBean;
import cn.wellevio.com.wxapk.bean.SmsToken;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;
import cn.wellevio.com.wxapk.bean.WeiXinPayMessageBean;
import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;

import io.reactivex.Observable;

import java.util.List;

import app.request.FixedHeaders;
import app.request.GetRequest;
import app.request.HeaderValue;
import app.request.PathValue;
import app.request.Payload;
import app.request.PostRequest;
import app.request.QueryValue;
import app.request.UpdateRequest;

import okhttp3.RequestBody;

import retrofit2.Call;

public interface WallApi {
    /**
     * Lists one page of plain wallpapers in a first-level category. The four String arguments
     * become request headers and each int fills the path placeholder with the same name. For
     * example, typeId 3, page 1, offset 20, age 25 and sex 1 produce
     * wall/getWallPagerByType/3/1/20/25/1.
     */
    @GetRequest("wall/getWallPagerByType/{typeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperData>> getWallPagesByType(@HeaderValue("userId") String userId,
                                                           @HeaderValue("sign") String sign,
                                                           @HeaderValue("timestamp") String timestamp,
                                                           @HeaderValue("nonce") String nonce,
                                                           @PathValue("typeId") int typeId,
                                                           @PathValue("page") int page,
                                                           @PathValue("offset") int offset,
                                                           @PathValue("age") int age,
                                                           @PathValue("sex") int sex);

    /**
     * HD counterpart of getWallPagesByType. It has the same four headers and five-segment path
     * under wallHd/, but the page is parsed as WallPaperImageData instead of WallPaperData.
     */
    @GetRequest("wallHd/getWallPagerHdByType/{typeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperImageData>> getHdWallPagesByType(@HeaderValue("userId") String userId,
                                                                  @HeaderValue("sign") String sign,
                                                                  @HeaderValue("timestamp") String timestamp,
                                                                  @HeaderValue("nonce") String nonce,
                                                                  @PathValue("typeId") int typeId,
                                                                  @PathValue("page") int page,
                                                                  @PathValue("offset") int offset,
                                                                  @PathValue("age") int age,
                                                                  @PathValue("sex") int sex);

    /**
     * Live counterpart of getWallPagesByType. It has the same headers and path shape under
     * wallLive/, and the page is parsed as WallPaperParallaxData.
     */
    @GetRequest("wallLive/getWallPagerLiveByType/{typeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperParallaxData>> getLiveWallPagesByType(@HeaderValue("userId") String userId,
                                                                       @HeaderValue("sign") String sign,
                                                                       @HeaderValue("timestamp") String timestamp,
                                                                       @HeaderValue("nonce") String nonce,
                                                                       @PathValue("typeId") int typeId,
                                                                       @PathValue("page") int page,
                                                                       @PathValue("offset") int offset,
                                                                       @PathValue("age") int age,
                                                                       @PathValue("sex") int sex);

    /**
     * Shares the wall/getWallPagerByType prefix with getWallPagesByType but puts currentIndex and
     * firstTypeId ahead of page, giving six segments instead of five. The two requests differ only
     * in segment count and order, so the placeholder order in this template must stay as written.
     * Example: currentIndex 0, firstTypeId 3, page 1, offset 20, age 25 and sex 1 give
     * wall/getWallPagerByType/0/3/1/20/25/1.
     */
    @GetRequest("wall/getWallPagerByType/{currentIndex}/{firstTypeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperData>> getIndexedWallPagesByType(@HeaderValue("userId") String userId,
                                                                  @HeaderValue("sign") String sign,
                                                                  @HeaderValue("timestamp") String timestamp,
                                                                  @HeaderValue("nonce") String nonce,
                                                                  @PathValue("currentIndex") int currentIndex,
                                                                  @PathValue("firstTypeId") int firstTypeId,
                                                                  @PathValue("page") int page,
                                                                  @PathValue("offset") int offset,
                                                                  @PathValue("age") int age,
                                                                  @PathValue("sex") int sex);

    /**
     * Live version of the six-segment indexed listing. It uses the same argument order as
     * getIndexedWallPagesByType, with results parsed as WallPaperParallaxData.
     */
    @GetRequest("wallLive/getWallPagerLiveByType/{currentIndex}/{firstTypeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperParallaxData>> getLiveWallPagesByFirstTypeIndexed(@HeaderValue("userId") String userId,
                                                                                   @HeaderValue("sign") String sign,
                                                                                   @HeaderValue("timestamp") String timestamp,
                                                                                   @HeaderValue("nonce") String nonce,
                                                                                   @PathValue("currentIndex") int currentIndex,
                                                                                   @PathValue("firstTypeId") int firstTypeId,
                                                                                   @PathValue("page") int page,
                                                                                   @PathValue("offset") int offset,
                                                                                   @PathValue("age") int age,
                                                                                   @PathValue("sex") int sex);

    /**
     * HD version of the six-segment indexed listing under wallHd/. Its arguments line up
     * one-for-one with getIndexedWallPagesByType.
     */
    @GetRequest("wallHd/getWallPagerHdByType/{currentIndex}/{firstTypeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperImageData>> getIndexedHdWallPagesByFirstType(@HeaderValue("userId") String userId,
                                                                              @HeaderValue("sign") String sign,
                                                                              @HeaderValue("timestamp") String timestamp,
                                                                              @HeaderValue("nonce") String nonce,
                                                                              @PathValue("currentIndex") int currentIndex,
                                                                              @PathValue("firstTypeId") int firstTypeId,
                                                                              @PathValue("page") int page,
                                                                              @PathValue("offset") int offset,
                                                                              @PathValue("age") int age,
                                                                              @PathValue("sex") int sex);

    /**
     * Lists by second-level category rather than first. secondTypeId takes the slot that
     * firstTypeId holds in the indexed calls, and the endpoint name itself changes to
     * getWallPagerBySecondTypeId.
     */
    @GetRequest("wall/getWallPagerBySecondTypeId/{currentIndex}/{secondTypeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperData>> getWallPagesBySecondTypeId(@HeaderValue("userId") String userId,
                                                                   @HeaderValue("sign") String sign,
                                                                   @HeaderValue("timestamp") String timestamp,
                                                                   @HeaderValue("nonce") String nonce,
                                                                   @PathValue("currentIndex") int currentIndex,
                                                                   @PathValue("secondTypeId") int secondTypeId,
                                                                   @PathValue("page") int page,
                                                                   @PathValue("offset") int offset,
                                                                   @PathValue("age") int age,
                                                                   @PathValue("sex") int sex);

    /**
     * HD second-level listing. Its path and argument order match getWallPagesBySecondTypeId under
     * wallHd/.
     */
    @GetRequest("wallHd/getWallPagerHdBySecondTypeId/{currentIndex}/{secondTypeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperImageData>> getIndexedHdWallPagesBySecondType(@HeaderValue("userId") String userId,
                                                                               @HeaderValue("sign") String sign,
                                                                               @HeaderValue("timestamp") String timestamp,
                                                                               @HeaderValue("nonce") String nonce,
                                                                               @PathValue("currentIndex") int currentIndex,
                                                                               @PathValue("secondTypeId") int secondTypeId,
                                                                               @PathValue("page") int page,
                                                                               @PathValue("offset") int offset,
                                                                               @PathValue("age") int age,
                                                                               @PathValue("sex") int sex);

    /**
     * Live second-level listing, following the same six-segment pattern under wallLive/.
     */
    @GetRequest("wallLive/getWallPagerLiveBySecondTypeId/{currentIndex}/{secondTypeId}/{page}/{offset}/{age}/{sex}")
    Observable<BaseBean<WallPaperParallaxData>> getIndexedLiveWallPagesBySecondType(@HeaderValue("userId") String userId,
                                                                                    @HeaderValue("sign") String sign,
                                                                                    @HeaderValue("timestamp") String timestamp,
                                                                                    @HeaderValue("nonce") String nonce,
                                                                                    @PathValue("currentIndex") int currentIndex,
                                                                                    @PathValue("secondTypeId") int secondTypeId,
                                                                                    @PathValue("page") int page,
                                                                                    @PathValue("offset") int offset,
                                                                                    @PathValue("age") int age,
                                                                                    @PathValue("sex") int sex);

    /**
     * Sends only the four headers and no path or query values. No page or offset is passed, so
     * whatever the server returns arrives in a single response.
     */
    @GetRequest("getNewApplicationList")
    Observable<BaseBean<NewAppBean>> getNewApplications(@HeaderValue("userId") String userId,
                                                        @HeaderValue("sign") String sign,
                                                        @HeaderValue("timestamp") String timestamp,
                                                        @HeaderValue("nonce") String nonce);

    /**
     * Fetches the plain category tree as WallTypeWithBanner. The live and HD type calls below use
     * their own ...WithSecondBean result classes, so the three responses cannot be parsed
     * interchangeably.
     */
    @GetRequest("type/getWallType")
    Observable<BaseBean<WallTypeWithBanner>> getWallTypes(@HeaderValue("userId") String userId,
                                                          @HeaderValue("sign") String sign,
                                                          @HeaderValue("timestamp") String timestamp,
                                                          @HeaderValue("nonce") String nonce);

    /**
     * Live category tree, read from typeLive/ rather than type/.
     */
    @GetRequest("typeLive/getWallType")
    Observable<BaseBean<WallPaperTypeParallaxWithSecondBean>> getWallTypeParallax(@HeaderValue("userId") String userId,
                                                                                  @HeaderValue("sign") String sign,
                                                                                  @HeaderValue("timestamp") String timestamp,
                                                                                  @HeaderValue("nonce") String nonce);

    /**
     * HD category tree, read from typeHd/.
     */
    @GetRequest("typeHd/getWallType")
    Observable<BaseBean<WallPaperTypeImageWithSecondBean>> getHdWallTypes(@HeaderValue("userId") String userId,
                                                                          @HeaderValue("sign") String sign,
                                                                          @HeaderValue("timestamp") String timestamp,
                                                                          @HeaderValue("nonce") String nonce);

    /**
     * Search sends no headers at all. The name, page and offset travel as query values instead of
     * path segments, so an empty or null name is passed through as given.
     */
    @GetRequest("wallHd/search")
    Observable<BaseBean<WallPaperImageData>> searchHdWalls(@QueryValue("name") String name,
                                                           @QueryValue("page") int page,
                                                           @QueryValue("offset") int offset);

    /**
     * Plain-wallpaper search with the same three query values as searchHdWalls.
     */
    @GetRequest("wall/search")
    Observable<BaseBean<WallPaperData>> searchWalls(@QueryValue("name") String name,
                                                    @QueryValue("page") int page,
                                                    @QueryValue("offset") int offset);

    /**
     * userId appears twice: the header is filled from myUserId and the path segment from userId.
     * Because these are separate arguments, the signed caller and the user whose favourites are
     * listed can differ. Both are String, so swapping them still compiles but sends the wrong
     * values.
     */
    @GetRequest("wall/my_favorite/{userId}/{page}/{offset}")
    Observable<BaseBean<WallPaperData>> getMyFavoriteWalls(@HeaderValue("userId") String myUserId,
                                                           @HeaderValue("sign") String sign,
                                                           @HeaderValue("timestamp") String timestamp,
                                                           @HeaderValue("nonce") String nonce,
                                                           @PathValue("userId") String userId,
                                                           @PathValue("page") int page,
                                                           @PathValue("offset") int offset);

    /**
     * Uses the same path and parameter layout as getMyFavoriteLiveWalls. Here the header argument
     * is named userId and the path argument pathUserId, so check the argument order at each call
     * site.
     */
    @GetRequest("wallLive/my_favorite/{userId}/{page}/{offset}")
    Observable<BaseBean<WallPaperParallaxData>> getLiveFavoritesByUser(@HeaderValue("userId") String userId,
                                                                       @HeaderValue("sign") String sign,
                                                                       @HeaderValue("timestamp") String timestamp,
                                                                       @HeaderValue("nonce") String nonce,
                                                                       @PathValue("userId") String pathUserId,
                                                                       @PathValue("page") int page,
                                                                       @PathValue("offset") int offset);

    /**
     * Uses the same path and parameter layout as getMyFavoriteHdWalls. As in
     * getLiveFavoritesByUser, the header argument comes first and the path user id after nonce.
     */
    @GetRequest("wallHd/my_favorite/{userId}/{page}/{offset}")
    Observable<BaseBean<WallPaperImageData>> getHdFavoritesByUser(@HeaderValue("userId") String userId,
                                                                  @HeaderValue("sign") String sign,
                                                                  @HeaderValue("timestamp") String timestamp,
                                                                  @HeaderValue("nonce") String nonce,
                                                                  @PathValue("userId") String pathUserId,
                                                                  @PathValue("page") int page,
                                                                  @PathValue("offset") int offset);

    /**
     * The favourite calls send sign, timestamp and nonce but no userId header, unlike the listing
     * calls. The HTTP method is GET with detailId in the path, and the reply is a LikeBean.
     */
    @GetRequest("wallHd/favorite/{detailId}")
    Observable<BaseBean<LikeBean>> favoriteHdWall(@HeaderValue("sign") String sign,
                                                  @HeaderValue("timestamp") String timestamp,
                                                  @HeaderValue("nonce") String nonce,
                                                  @PathValue("detailId") int detailId);

    /**
     * Live-wallpaper favourite, with the same three headers and detailId path segment.
     */
    @GetRequest("wallLive/favorite/{detailId}")
    Observable<BaseBean<LikeBean>> favoriteLiveWall(@HeaderValue("sign") String sign,
                                                    @HeaderValue("timestamp") String timestamp,
                                                    @HeaderValue("nonce") String nonce,
                                                    @PathValue("detailId") int detailId);

    /**
     * Plain-wallpaper favourite, with the same shape as favoriteHdWall.
     */
    @GetRequest("wall/favorite/{detailId}")
    Observable<BaseBean<LikeBean>> favoriteWall(@HeaderValue("sign") String sign,
                                                @HeaderValue("timestamp") String timestamp,
                                                @HeaderValue("nonce") String nonce,
                                                @PathValue("detailId") int detailId);

    /**
     * The header comes from myUserId and the path segment from userId, matching
     * getMyFavoriteWalls.
     */
    @GetRequest("wallLive/my_favorite/{userId}/{page}/{offset}")
    Observable<BaseBean<WallPaperParallaxData>> getMyFavoriteLiveWalls(@HeaderValue("userId") String myUserId,
                                                                       @HeaderValue("sign") String sign,
                                                                       @HeaderValue("timestamp") String timestamp,
                                                                       @HeaderValue("nonce") String nonce,
                                                                       @PathValue("userId") String userId,
                                                                       @PathValue("page") int page,
                                                                       @PathValue("offset") int offset);

    /**
     * HD favourites, with the same header and path split as getMyFavoriteWalls.
     */
    @GetRequest("wallHd/my_favorite/{userId}/{page}/{offset}")
    Observable<BaseBean<WallPaperImageData>> getMyFavoriteHdWalls(@HeaderValue("userId") String myUserId,
                                                                  @HeaderValue("sign") String sign,
                                                                  @HeaderValue("timestamp") String timestamp,
                                                                  @HeaderValue("nonce") String nonce,
                                                                  @PathValue("userId") String userId,
                                                                  @PathValue("page") int page,
                                                                  @PathValue("offset") int offset);

    /**
     * Sends the caller-built body to wall/{id} through the update annotation. The reply is a raw
     * BaseBean, so any data it carries is not mapped to a typed class.
     */
    @UpdateRequest("wall/{id}")
    Observable<BaseBean> updateWall(@PathValue("id") int id, @Payload RequestBody queue);

    /**
     * HD update. It works like updateWall but targets wallHd/{id}.
     */
    @UpdateRequest("wallHd/{id}")
    Observable<BaseBean> updateHdWall(@PathValue("id") int id, @Payload RequestBody queue);

    /**
     * All six POST calls here (download, watch, like, login, SMS verify, feedback) pin a JSON
     * Content-Type in a fixed header. The RequestBody passed as queue therefore has to contain
     * JSON for the server to read it.
     */
    @PostRequest("wall/downLoad")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean> downloadWall(@Payload RequestBody queue);

    /**
     * Plain watch report. It returns an untyped BaseBean, so only the envelope is parsed.
     */
    @PostRequest("wall/watch")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean> watchWall(@Payload RequestBody queue);

    /**
     * HD watch report, with the same body and reply handling as watchWall.
     */
    @PostRequest("wallHd/watch")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean> watchHdWall(@Payload RequestBody queue);

    /**
     * Ranking returns plain WallPaperData pages. rankingRange fills the first path segment, ahead
     * of page and offset, and is sent as a bare int.
     */
    @GetRequest("ranking/{rankingRange}/{page}/{offset}")
    Observable<BaseBean<WallPaperData>> getRankingWalls(@HeaderValue("userId") String userId,
                                                        @HeaderValue("sign") String sign,
                                                        @HeaderValue("timestamp") String timestamp,
                                                        @HeaderValue("nonce") String nonce,
                                                        @PathValue("rankingRange") int rankingRange,
                                                        @PathValue("page") int page,
                                                        @PathValue("offset") int offset);

    /**
     * Unlike download and watch, the like calls parse the reply's data as a LikeBean.
     */
    @PostRequest("wall/like")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean<LikeBean>> likeWall(@Payload RequestBody queue);

    /**
     * HD like, posting to wallHd/like.
     */
    @PostRequest("wallHd/like")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean<LikeBean>> likeHdWall(@Payload RequestBody queue);

    /**
     * Live like, posting to wallLive/like.
     */
    @PostRequest("wallLive/like")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean<LikeBean>> likeLiveWall(@Payload RequestBody queue);

    /**
     * Takes no arguments, so this declaration adds no headers, path values or query values to the
     * request.
     */
    @GetRequest("user/getMemberShipInfo")
    Observable<BaseBean<MemberShipBean>> getMemberShipInfo();

    /**
     * All three values go into the query string. total and memberType are sent as plain ints with
     * no conversion here.
     */
    @GetRequest("pay/getWeiXinPayMessage")
    Observable<BaseBean<WeiXinPayMessageBean>> getWeiXinPayMessage(@QueryValue("total") int total,
                                                                   @QueryValue("description") String description,
                                                                   @QueryValue("memberType") int memberType);

    /**
     * One-click login posts a JSON body and gets back an untyped BaseBean.
     */
    @PostRequest("user/login/one_click")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean> loginOneClick(@Payload RequestBody queue);

    /**
     * Unlike the other type calls, this parses the data as a bare List of CategoryImageBean inside
     * BaseBean rather than a wrapper class.
     */
    @GetRequest("categoryHd/getWallPagerCategory")
    Observable<BaseBean<List<CategoryImageBean>>> getWallCategories(@HeaderValue("userId") String userId,
                                                                    @HeaderValue("sign") String sign,
                                                                    @HeaderValue("timestamp") String timestamp,
                                                                    @HeaderValue("nonce") String nonce);

    /**
     * Sends channel and version as query values with no headers.
     */
    @GetRequest("getAdStatus")
    Observable<BaseBean<AdStatusBean>> getAdStatus(@QueryValue("channel") String channel,
                                                   @QueryValue("version") String version);

    /**
     * Posts the SMS verification body as JSON and parses only the BaseBean envelope.
     */
    @PostRequest("sms/verify")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean> verifySms(@Payload RequestBody queue);

    /**
     * Returns a Call instead of an Observable. SmsTokenRefresher runs it with execute(), which
     * blocks the calling thread until the response arrives.
     */
    @GetRequest("sms/refresh")
    Call<BaseBean<SmsToken>> refreshSmsToken();

    /**
     * Feedback posts a JSON body, with no headers besides the fixed Content-Type.
     */
    @PostRequest("feedback")
    @FixedHeaders("Content-Type: application/json")
    Observable<BaseBean> submitFeedback(@Payload RequestBody queue);
}
