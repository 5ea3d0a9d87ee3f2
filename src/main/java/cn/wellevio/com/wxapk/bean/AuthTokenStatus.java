/*
 * Three private fields with no accessors; only reflection can read or write them.
 */
package cn.wellevio.com.wxapk.bean;

public class AuthTokenStatus {
    private int Code;
    private String message;
    private String token;
}
