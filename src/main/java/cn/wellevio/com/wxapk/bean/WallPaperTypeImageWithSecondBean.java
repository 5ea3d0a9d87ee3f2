/*
 * Pairs two lists, one of WallPaperTypeImageBean entries and one of
 * CategoryImageBean.WallPaperTypeHdSecond entries, each read through its own getter; either is
 * null if never filled.
 */
package cn.wellevio.com.wxapk.bean;

import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;

import java.util.List;

public class WallPaperTypeImageWithSecondBean {
    private List<CategoryImageBean.WallPaperTypeHdSecond> wallPaperSecondTypeHdList;
    private List<WallPaperTypeImageBean> wallPaperTypeHdList;

    public List<CategoryImageBean.WallPaperTypeHdSecond> getWallPaperSecondTypeHdList() {
        return wallPaperSecondTypeHdList;
    }

    public List<WallPaperTypeImageBean> getWallPaperTypeHdList() {
        return wallPaperTypeHdList;
    }
}
