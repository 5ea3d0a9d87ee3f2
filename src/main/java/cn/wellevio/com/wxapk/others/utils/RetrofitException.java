/*
 * Converts any failure from a network call into a ResponeThrowable that carries a numeric code and
 * a user-facing message from the app's string resources. getResponeThrowable tests the throwable's
 * type in order: HTTP errors, ServerException, JSON or parse errors, connection and timeout
 * errors, SSL handshake errors, and finally anything else as unknown. A ServerException keeps its
 * own code and message; every other branch takes its code from ERROR.
 */
package cn.wellevio.com.wxapk.others.utils;

import android.content.Context;
import android.net.ParseException;

import cn.wellevio.com.wxapk.R;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <p>描述：封装异常处理与判断</p>
 * 1.服务器返回的异常code<br>
 * 2.json数据解析时异常<br>
 * 3.网络链接超时等异常<br>
 */
public class RetrofitException {

    /**
     * 拦截处理异常
     */

    public static ResponeThrowable getResponeThrowable(Throwable e, Context mContext){
        // mContext must be non-null in every branch except ServerException, since those branches
        // read their message from its resources.
        if (e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            ResponeThrowable response = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // Every status code, including 401, falls through to default, so all HTTP errors share
            // the same network error text.
            switch (httpException.code()){

                case HttpURLConnection.HTTP_UNAUTHORIZED:
                default:
                    response.message =mContext.getResources().getString(R.string.error_network_error) ;
                    break;
            }
            return response;
        } else if (e instanceof ServerException){
            ServerException serverException = (ServerException) e;
            // This code comes from the server rather than from ERROR, so it can be any integer.
            ResponeThrowable response = new ResponeThrowable(serverException, serverException.code);
            response.message = serverException.getMessage();
            return response;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            ResponeThrowable response = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            response.message = mContext.getResources().getString(R.string.error_parse_error);
            return response;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            ResponeThrowable response = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            response.message = mContext.getResources().getString(R.string.error_connection_failed);
            return response;
        } else if (e instanceof SSLHandshakeException){
            ResponeThrowable response = new ResponeThrowable(e, ERROR.SSL_ERROR);
            response.message = mContext.getResources().getString(R.string.error_Certificate_erification_failed);
            return response;
        } else {
            ResponeThrowable response = new ResponeThrowable(e, ERROR.UNKNOWN);
            response.message = mContext.getResources().getString(R.string.error_unknown_mistake);
            return response;
        }
    }

    /**
     * @describe 错误码
     */
    private static class ERROR{
        /** 未知错误 */
        private static final int UNKNOWN = 1000;
        /** 解析错误 */
        private static final int PARSE_ERROR = 1001;
        /** 网络错误 */
        private static final int NETWORD_ERROR = 1002;
        /** 协议出错 */
        private static final int HTTP_ERROR = 1003;
        /** 证书出错 */
        private static final int SSL_ERROR = 1005;
    }

    /**
     * The message field is separate from Throwable's message: getMessage() returns the cause's
     * toString(), set through super(throwable), so callers should read the field.
     */
    public static class ResponeThrowable extends Exception{
        public int code;

        public String message;
        public ResponeThrowable(Throwable throwable, int code){
            super(throwable);
            this.code = code;
        }
    }
}
