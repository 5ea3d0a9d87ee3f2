/*
 * Wraps one Boolean flag; with no setter, only reflection can fill it.
 */
package cn.wellevio.com.wxapk.bean;

public class AdStatusBean {
    private Boolean enable;

    public Boolean getEnable() {
        return enable;
    }
}
