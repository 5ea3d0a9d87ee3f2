/*
 * Runtime exception carrying a server error code and message, which RetrofitException passes
 * through unchanged.
 */
package cn.wellevio.com.wxapk.others.utils;

/**
 * <p>描述：服务器错误代码抛出封装类</p>
 */
public class ServerException extends RuntimeException{
    public int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code= code;
    }
}
