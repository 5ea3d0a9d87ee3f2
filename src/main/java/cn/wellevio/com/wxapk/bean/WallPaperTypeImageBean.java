/*
 * Record of nine private fields; only typeHdId and typeHdName can be read back, the others have no
 * accessor.
 */
package cn.wellevio.com.wxapk.bean;

public class WallPaperTypeImageBean {

    private int typeHdId;
    private String typeHdName;
    private int typeHdNum;
    private int delFlag;
    private String createTime;
    private String updateTime;
    private String remark;
    private String createBy;
    private String updateBy;

    public int getTypeHdId() {
        return typeHdId;
    }

    public String getTypeHdName() {
        return typeHdName;
    }

}
