/*
 * Unchecked exception pairing a message with an integer code, which RetrofitException passes
 * through unchanged.
 */
package cn.wellevio.wxapk.others.utils;

public class ServerException extends RuntimeException {
    //错误编码
    public int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
