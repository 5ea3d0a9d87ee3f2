package app.net;

import android.content.Context;
import android.text.TextUtils;

import cn.wellevio.com.wxapk.others.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token, as the "token" header, to every request of the shared client.
 * Nothing is added while no token is stored.
 */
public class SignInterceptor implements Interceptor {
    private final Context context;

    public SignInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPUtil.getInstance(context).getToken();
        if (!TextUtils.isEmpty(token) && request.header("token") == null) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
