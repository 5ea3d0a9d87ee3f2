/*
 * Pairs a WallPaperTypeParallaxBean list with a CategoryParallaxBean.WallPaperTypeLiveSecond list,
 * both null until filled. Field names match WallPaperTypeImageWithSecondBean; only the element
 * types differ.
 */
package cn.wellevio.com.wxapk.bean;

import cn.wellevio.com.wxapk.bean.category.CategoryParallaxBean;

import java.util.List;

public class WallPaperTypeParallaxWithSecondBean {
    private List<CategoryParallaxBean.WallPaperTypeLiveSecond> wallPaperSecondTypeHdList;
    private List<WallPaperTypeParallaxBean> wallPaperTypeHdList;

    public List<CategoryParallaxBean.WallPaperTypeLiveSecond> getWallPaperSecondTypeHdList() {
        return wallPaperSecondTypeHdList;
    }

    public List<WallPaperTypeParallaxBean> getWallPaperTypeHdList() {
        return wallPaperTypeHdList;
    }
}
