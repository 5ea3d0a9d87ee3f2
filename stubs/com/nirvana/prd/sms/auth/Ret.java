// Stand-in for the Ret of the Aliyun SMS-auth SDK (com.nirvana.prd.sms.auth, not served): the result
// SmsAuthHelper hands back, a code ("600000" = done), a message and the token it produced.
package com.nirvana.prd.sms.auth;

public class Ret {
    private final String code;
    private final String msg;
    private final String token;

    Ret(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The token the server checks together with the typed code (sms/verify). */
    public String getSmsVerifyToken() {
        return token;
    }

    /** The one-click login token the server turns into a user (user/login/one_click). */
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Ret{code=" + code + ", msg=" + msg + "}";
    }
}
