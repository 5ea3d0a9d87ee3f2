/*
 * Makes HTTP calls from annotated interfaces. createService returns a dynamic proxy, and each
 * method call on it becomes an OkHttp Request through buildRequest. That request is wrapped either
 * in a ServiceCall, for Call return types, or in a cold Observable that runs the call
 * synchronously. ServiceCall reads JSON bodies with the shared Gson into the method's declared
 * type argument. request subscribes to such an Observable and routes values, BaseBean codes and
 * errors to an SmsCallback on the main thread.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.request.FixedHeaders;
import app.request.GetRequest;
import app.request.HeaderValue;
import app.request.PathValue;
import app.request.Payload;
import app.request.PostRequest;
import app.request.QueryValue;
import app.request.UpdateRequest;
import app.wallpaper.WallpaperConfig;

import cn.wellevio.com.wxapk.base.Application;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.others.utils.RetrofitException;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The app's one HTTP client. createService turns an interface annotated with the app.request
 * annotations into calls against WallpaperConfig.baseUrl (read at each call) over
 * Application.mOkHttpClient; request delivers an Observable's result to an SmsCallback on the
 * main thread.
 */
public class RetrofitClient {
    /**
     * Code of a successful BaseBean; any other Code goes to onBeanFailure.
     */
    public static final int SUCCESS_CODE = 200;

    private static final Gson GSON = new Gson();
    /**
     * Built at most once, under the lock of client(), and kept even after the Application's client
     * becomes available.
     */
    private static OkHttpClient fallbackClient;

    /**
     * The Application's client, or, before the Application has built it, one with the same
     * timeouts.
     */
    private static synchronized OkHttpClient client() {
        // The Application's client is checked first on every call, so once it is set the fallback
        // is no longer handed out.
        if (Application.mOkHttpClient != null) {
            return Application.mOkHttpClient;
        }
        if (fallbackClient == null) {
            fallbackClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return fallbackClient;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createService(final Class<T> service) {
        // Each method call on the proxy builds a new Request, so the base URL and the arguments
        // are read when the method is called.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Methods declared by Object, such as toString or equals, run against the handler
                // object itself instead of becoming requests.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                final Request request = buildRequest(method, args == null ? new Object[0] : args);
                // The body type is the first type argument of the return type: Call<BaseBean> or
                // Observable<BaseBean> both give BaseBean. A return type without type arguments
                // fails this cast.
                final Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                if (method.getReturnType() == Call.class) {
                    return new ServiceCall<>(client().newCall(request), bodyType);
                }
                // Any return type other than Call gets an Observable. The request only runs when
                // the Observable is subscribed, and each subscription makes a new OkHttp call, so
                // subscribing again sends the request again.
                return Observable.fromCallable(() -> {
                    Response<Object> response = new ServiceCall<>(client().newCall(request), bodyType).execute();
                    // A non-2xx status becomes an HttpException, so it reaches the subscriber's
                    // onError instead of emitting a value.
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    return response.body();
                });
            }
        });
    }

    private static Request buildRequest(Method method, Object[] args) throws UnsupportedEncodingException {
        String httpMethod;
        String path;
        // The annotation picks the HTTP verb and the relative path template. GetRequest wins when
        // several are present, then PostRequest, then UpdateRequest, and a method with none of
        // them is rejected.
        if (method.isAnnotationPresent(GetRequest.class)) {
            httpMethod = "GET";
            path = method.getAnnotation(GetRequest.class).value();
        } else if (method.isAnnotationPresent(PostRequest.class)) {
            httpMethod = "POST";
            path = method.getAnnotation(PostRequest.class).value();
        } else if (method.isAnnotationPresent(UpdateRequest.class)) {
            httpMethod = "PUT";
            path = method.getAnnotation(UpdateRequest.class).value();
        } else {
            throw new IllegalArgumentException("No request annotation on " + method.getName());
        }
        Request.Builder builder = new Request.Builder();
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        // Every parameter must carry at least one annotation, and all parameters are checked
        // before any argument is applied.
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i].length == 0) {
                throw new IllegalArgumentException("No annotation on parameter " + (i + 1) + " of " + method.getName());
            }
        }
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof PathValue) {
                    // Path values are URL-encoded, and the plus signs that URLEncoder uses for
                    // spaces become %20, so "a b" fills {name} as "a%20b". String.valueOf turns a
                    // null argument into the text null.
                    String value = URLEncoder.encode(String.valueOf(args[i]), "UTF-8").replace("+", "%20");
                    path = path.replace("{" + ((PathValue) annotation).value() + "}", value);
                } else if (annotation instanceof HeaderValue && args[i] != null) {
                    builder.addHeader(((HeaderValue) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof Payload) {
                    // The Payload argument must be a RequestBody; if several parameters carry
                    // Payload, the last one wins.
                    body = (RequestBody) args[i];
                }
            }
        }
        HttpUrl.Builder url = HttpUrl.get(WallpaperConfig.baseUrl).resolve(path).newBuilder();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof QueryValue && args[i] != null) {
                    url.addQueryParameter(((QueryValue) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        // Each FixedHeaders entry is split at its first colon and both sides are trimmed, so
        // "Accept: application/json" adds header Accept with value application/json. Every entry
        // needs a colon.
        FixedHeaders fixedHeaders = method.getAnnotation(FixedHeaders.class);
        if (fixedHeaders != null) {
            for (String header : fixedHeaders.value()) {
                int colon = header.indexOf(':');
                builder.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        // OkHttp requires a body for POST and PUT, so those get an empty one when no Payload was
        // given. GET keeps a null body, which OkHttp also requires.
        if (body == null && !"GET".equals(httpMethod)) {
            body = RequestBody.create(null, new byte[0]);
        }
        return builder.url(url.build()).method(httpMethod, body).build();
    }

    /**
     * Subscribes on the io scheduler and reports on the main thread: a BaseBean whose Code is not
     * SUCCESS_CODE goes to onBeanFailure, any other value to onSuccess, and an error to
     * onMessageFailure with RetrofitException's text for it. label names the call in the log.
     */
    public static <T> void request(final Context context, Observable<T> observable, final SmsCallback<T> callback, final String label) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        // Only BaseBean results are checked. For example, Code 401 is logged as
                        // "label: Code 401" with its Message and goes to onBeanFailure, while a
                        // non-BaseBean value always goes to onSuccess.
                        if (t instanceof BaseBean && ((BaseBean) t).getCode() != SUCCESS_CODE) {
                            Log.e("RetrofitClient", label + ": Code " + ((BaseBean) t).getCode() + " " + ((BaseBean) t).getMessage());
                            callback.onBeanFailure((BaseBean) t);
                        } else {
                            callback.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("RetrofitClient", label + ": " + e);
                        // RetrofitException.getResponeThrowable maps the throwable, including the
                        // HttpException raised for a non-2xx status, to an object whose message is
                        // passed on.
                        callback.onMessageFailure(RetrofitException.getResponeThrowable(e, context).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An OkHttp call whose JSON body is read with Gson into bodyType.
     */
    private static class ServiceCall<T> implements Call<T> {
        private final okhttp3.Call rawCall;
        private final Type bodyType;

        ServiceCall(okhttp3.Call rawCall, Type bodyType) {
            this.rawCall = rawCall;
            this.bodyType = bodyType;
        }

        private Response<T> parse(okhttp3.Response raw) throws IOException {
            ResponseBody rawBody = raw.body();
            try {
                // The returned Response carries a copy of the raw response without its body, so it
                // keeps no reference to the stream that is closed in the finally block.
                okhttp3.Response stripped = raw.newBuilder().body(null).build();
                if (!raw.isSuccessful()) {
                    // Error bodies are read fully into memory before the close, so the error body
                    // stays readable afterwards.
                    return Response.error(ResponseBody.create(rawBody.contentType(), rawBody.bytes()), stripped);
                }
                T body = GSON.fromJson(rawBody.charStream(), bodyType);
                return Response.success(body, stripped);
            } finally {
                rawBody.close();
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(rawCall.execute());
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            // Every outcome is posted to the main looper, so the caller's callback never runs on
            // an OkHttp thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            rawCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    handler.post(() -> callback.onFailure(ServiceCall.this, e));
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                    // Parsing runs on the OkHttp thread; a parse error such as malformed JSON is
                    // reported through onFailure.
                    try {
                        Response<T> response = parse(raw);
                        handler.post(() -> callback.onResponse(ServiceCall.this, response));
                    } catch (Throwable t) {
                        handler.post(() -> callback.onFailure(ServiceCall.this, t));
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return rawCall.isExecuted();
        }

        @Override
        public void cancel() {
            rawCall.cancel();
        }

        @Override
        public boolean isCanceled() {
            return rawCall.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // An OkHttp call can run only once, so clone makes a new raw call for the same request
            // with the same body type.
            return new ServiceCall<>(rawCall.clone(), bodyType);
        }

        @Override
        public Request request() {
            return rawCall.request();
        }

        @Override
        public Timeout timeout() {
            return rawCall.timeout();
        }
    }
}
