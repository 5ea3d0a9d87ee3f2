package cn.wellevio.com.wxapk.bean.category;

/**
 * Image (HD) categories; only the second-level entry is read.
 */
public class CategoryImageBean {

    public static class WallPaperTypeHdSecond {
        private int typeHdSecondId;
        private String typeHdSecondName;

        public int getTypeHdSecondId() {
            return typeHdSecondId;
        }

        public String getTypeHdSecondName() {
            return typeHdSecondName;
        }
    }
}
