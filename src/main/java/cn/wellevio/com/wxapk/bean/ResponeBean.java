/*
 * Holds a code and a message; only the code is readable.
 */
package cn.wellevio.com.wxapk.bean;

public class ResponeBean {
    private int Code;
    private String Message;

    public int getCode() {
        return Code;
    }
}
