package app.wallpaper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WallpaperConfig {
    public static String baseUrl = "https://wallpaper-service.example/wallpaper/";

    // 设置壁纸
    public static String setBgAction = "setBg";
    // 下载
    public static String downloadAction = "downLoad";

    /**
     * Built once from baseUrl when the class initialises, so reassigning baseUrl later does not
     * change this URL.
     */
    public static final String memberShipInfoUrl = baseUrl + "user/getMemberShipInfo";

    public static String wallpaperTypeKey = "wallpapertype";

    public static String tagKey= "tag";
    /**
     * 标签分级的查询
     */
    public static String wallpaperTypeLevelKey= "wallpapertypelevel";
    /**
     * 头部名称的查询
     */
    public static String headerNameKey = "headerName";

    /**
     * 查询新的app
     */
    public static String queryNewAppAction = "查询新的app";

    // 查询点赞状态
    public static String queryLikeStatusAction = "查询点赞状态";

    // 查询类别详情
    public static String queryCategoryDetailAction = "查询类别详情";

    // 查询会员信息
    public static String memberInfoTag = "获取会员信息";

    // 查询静态壁纸类型
    public static String queryStaticTypeAction = "查询静态壁纸类型";

    public static String keysKey = "keys";

    // 查询广告是否可以显示
    public static String queryAdShowStatusAction = "获取广告可展示状态";

    /**
     * These are public non-final fields, so any code can reassign them at runtime. Compare results
     * against the field, not a literal.
     */
    public static int requestCode100 = 100;
    public static int requestCode101 = 101;
    public static int requestCode105 = 105;
    public static int requestCode102 = 102;
    public static int requestCode106 = 106;
    public static int requestCode4 = 4;
    public static int requestCode1 = 1;
    public static int requestCode107 = 107;
    public static int requestCode2 = 2;
    public static int requestCode3 = 3;
    public static int requestCode5 = 5;

    /**
     * "type" extras of the detail screens, equal to the request codes those screens test: 1 by
     * type, 2 favourites, 3 by category level, 5 search.
     */
    public static int TYPE_FOUR_D_LIKE = 2;
    public static int typeByFirstType = 1;
    public static int typeFavorites = 2;
    public static int typeByCategoryLevel = 3;
    public static int typeSearch = 5;

    /**
     * "type" extra the catalogs' grids send to the viewers: 1 = list by first-level type (the
     * viewers' requestCode1 / typeByFirstType), 5 = image search (typeSearch).
     */
    public static int wallpaperType = 1;
    public static int TYPE_PARALLAX = 1;
    public static int TYPE_IMAGE_SEARCH = 5;



    /**
     * Wrapped in an ArrayList so entries can be added or removed, since Arrays.asList alone is
     * fixed-size and throws on either. The list is shared, so changes are seen by every caller.
     */
    public static List<String> reviews = new ArrayList<String>(Arrays.asList(
            "不错,可以很方便的一键安装，还有好多日常用到的小工具。",
            "阔以,功能非常强大",
            "很方便，还有各种常用小工具，希望作者再接再厉",
            "好用，解决了我很多问题，省了不少时间。",
            "简直是神器，解决了我很多日常烦恼，继续支持！",
            "真的好用，每天都会用到，强烈推荐给身边的朋友。"));;
}
