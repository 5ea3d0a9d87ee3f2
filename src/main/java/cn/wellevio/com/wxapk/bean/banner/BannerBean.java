package cn.wellevio.com.wxapk.bean.banner;

/**
 * One entry of the "bannerList" that arrives with the video types. Nothing reads its fields.
 */
public class BannerBean {
}
