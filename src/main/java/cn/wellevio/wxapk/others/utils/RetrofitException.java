/*
 * Turns a Throwable from a request into a ResponeThrowable with a numeric code and a message
 * string. The instanceof checks run in order and the first match wins: HttpException gives 1003,
 * ServerException keeps its own code and message, JSON or parse errors give 1001, connect, timeout
 * or unknown-host errors give 1002, an SSL handshake error gives 1005 and anything else 1000.
 * Every message except the ServerException one is read from string resources through the given
 * context.
 */
package cn.wellevio.wxapk.others.utils;

import android.content.Context;
import android.net.ParseException;

import cn.wellevio.com.wxapk.R;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RetrofitException {

    public static ResponeThrowable parseException(Throwable e, Context mContext) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponeThrowable ex = new ResponeThrowable(e, 1003);
            httpException.code();
            ex.message = mContext.getResources().getString(R.string.error_network_error);
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Both the server's code and its message text pass through unchanged.
            ResponeThrowable ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.getMessage();
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ResponeThrowable ex = new ResponeThrowable(e, 1001);
            ex.message = mContext.getResources().getString(R.string.error_parse_error);
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            ResponeThrowable ex = new ResponeThrowable(e, 1002);
            ex.message = mContext.getResources().getString(R.string.error_connection_failed);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ResponeThrowable ex = new ResponeThrowable(e, 1005);
            ex.message = mContext.getResources().getString(R.string.error_Certificate_erification_failed);
            return ex;
        } else {
            // Fallback for any type not matched above, including null-cause wrappers.
            ResponeThrowable ex = new ResponeThrowable(e, 1000);
            ex.message = mContext.getResources().getString(R.string.error_unknown_mistake);
            return ex;
        }
    }

    /**
     * The public message field is separate from Exception's own message: super(throwable) makes
     * getMessage() return the cause's text, not this field.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

}
