/*
 * Public result fields, with the local code defaulting to ERR_OTHER.
 */
package cn.wellevio.com.wxapk.bean;

public class GetPrepayIdResult {
    private static final String TAG = "GetPrepayIdResult";

    public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
    public String prepayId;
    public int errCode;
    public String errMsg;
}
