/*
 * Carries the three lists of the video type answer as plain getters. Nothing here fills the lists
 * in or guards them, so callers must check each one for null before use.
 */
package cn.wellevio.com.wxapk.bean.type;

import cn.wellevio.com.wxapk.bean.WallPaperTypeBean;
import cn.wellevio.com.wxapk.bean.banner.BannerBean;
import cn.wellevio.com.wxapk.bean.category.CategoryVideoBean;

import java.util.List;

/**
 * Answer of the video type query: first-level types, second-level types and the banners.
 */
public class WallTypeWithBanner {
    private List<WallPaperTypeBean> typeList;
    private List<CategoryVideoBean.WallPaperTypeSecond> secondTypeList;
    private List<BannerBean> bannerList;

    public List<WallPaperTypeBean> getTypeList() {
        return typeList;
    }

    public List<CategoryVideoBean.WallPaperTypeSecond> getSecondTypeList() {
        return secondTypeList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }
}
