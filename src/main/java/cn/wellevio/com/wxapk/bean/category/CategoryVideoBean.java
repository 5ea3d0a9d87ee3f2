/*
 * Holds the second-level video category entry, an id and a display name, as listed in
 * WallTypeWithBanner's secondTypeList.
 */
package cn.wellevio.com.wxapk.bean.category;

/**
 * Video categories; only the second-level entry is read.
 */
public class CategoryVideoBean {

    public static class WallPaperTypeSecond {
        private int secondTypeId;
        private String secondTypeName;

        public int getSecondTypeId() {
            return secondTypeId;
        }

        public String getSecondTypeName() {
            return secondTypeName;
        }
    }
}
