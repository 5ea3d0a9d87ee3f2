/*
 * Five int fields, each with a setter, but only detailId and status can be read back; age, sex and
 * userId are write-only from outside. Any field never set reads as zero.
 */
package cn.wellevio.com.wxapk.bean;

public class LikeBean {
    private int age;
    private int detailId;
    private int sex;
    private int status;
    private int userId;

    public int getDetailId() {
        return detailId;
    }

    public int getStatus() {
        return status;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
