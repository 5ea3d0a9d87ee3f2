/*
 * Record of nine private fields; only typeId and typeName can be read, the rest have no accessors.
 */
package cn.wellevio.com.wxapk.bean;

public class WallPaperTypeBean {

    private int typeId;
    private String typeName;
    private int typeNum;
    private int delFlag;
    private String upateBy;
    private String createTime;
    private String updateTime;
    private String remark;
    private String createBy;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

}
