package cn.wellevio.com.wxapk.bean;

public class WallPaperTypeParallaxBean {

    private int typeLiveId;
    private String typeLiveName;
    private int typeLiveNum;
    private int delFlag;
    private String updateBy;
    private String createTime;
    private String updateTime;
    private String remark;
    private String createBy;

    public int getTypeLiveId() {
        return typeLiveId;
    }

    public String getTypeLiveName() {
        return typeLiveName;
    }

}
