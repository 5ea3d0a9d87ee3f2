package cn.wellevio.com.wxapk.bean.category;

/**
 * Parallax (live) categories; only the second-level entry is read.
 */
public class CategoryParallaxBean {

    public static class WallPaperTypeLiveSecond {
        private int secondTypeLiveId;
        private String secondTypeLiveName;

        public int getSecondTypeLiveId() {
            return secondTypeLiveId;
        }

        public String getSecondTypeLiveName() {
            return secondTypeLiveName;
        }
    }
}
