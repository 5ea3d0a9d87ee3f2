/*
 * Public result fields; localRetCode reads ERR_OTHER unless something assigns another code.
 */
package cn.wellevio.com.wxapk.bean;

public class GetAccessTokenResult {
    private static final String TAG = "GetAccessTokenResult";

    public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
    public String accessToken;
    public int expiresIn;
    public int errCode;
    public String errMsg;
}
