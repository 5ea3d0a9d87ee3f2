/*
 * Sets up the process and holds shared state for the app. attachBaseContext passes the base
 * context through LocaleHelper.wrap and installs MultiDex. onCreate records the main thread,
 * handler and looper in static fields, installs a TLS socket factory built on the system trust
 * store for HttpsURLConnection, and applies the saved night mode. It also wraps the default
 * uncaught-exception handler, builds the shared OkHttpClient, and registers a broadcast receiver
 * that opens the one-key login screen. Analytics and the member ad checker start only when the
 * stored first-install flag is false, and the static getters expose what onCreate stored.
 */
package cn.wellevio.com.wxapk.base;

import app.adcheck.MemberAdChecker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.login.OneKeyLoginActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.norvilin.file2.manager.explorer.utils.NotificationUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.helper.ToastUtils;

import ui.LocaleHelper;
import util.StatusBarHelper;

import app.helper.AdConfig;

import app.net.AppListener;
import app.net.SslFactoryProvider;
import app.net.SignInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import androidutil.NightModeManager;

public class Application extends MultiDexApplication {
    private static int mMainThreadId;
    private static Thread mMainThread;
    /**
     * Created with new Handler() on the thread running onCreate, which is the main thread, so work
     * posted to it runs on the main looper.
     */
    private static Handler mMainThreadHandler;
    private static Looper mMainThreadLooper;
    /**
     * Assigned only at the end of onCreate, so getInstance returns null until onCreate has
     * finished, unlike getContext.
     */
    private static Application mInstance;
    /**
     * Set at the very start of onCreate, so it is non-null for everything onCreate calls
     * afterwards and null before onCreate runs.
     */
    private static Application context;
    public static OkHttpClient mOkHttpClient;
    private static final int TIME_OUT = 30;
    public static Context mContext;
    private String username = "";
    private String roomId = "";
    private String otherUserId = "";
    public static final boolean isDebug = false;

    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    private boolean isFirstInstall;
    private static Application instance;
    private Activity currentActivity;


    /**
     * Starts OneKeyLoginActivity whenever the registered action arrives; FLAG_ACTIVITY_NEW_TASK is
     * needed because the start comes from a non-activity context.
     */
    private BroadcastReceiver oneKeyLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent anotherAppIntent = new Intent(context, OneKeyLoginActivity.class);
            anotherAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(anotherAppIntent);
        }
    };


    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static Application getContext() {
        return context;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static Handler getMainLooperHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainThreadLooper;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String remoteId) {
        this.roomId = remoteId;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getChannelName(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);
    }


    /**
     * Writes the trace of the throwable and then of each cause in turn into one string; the writer
     * is closed after the text has been taken.
     */
    private String getStackTrace(Throwable throwable) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        Throwable cause = throwable;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String stacktraceAsString = result.toString();
        printWriter.close();
        return stacktraceAsString;
    }

    private void initOkHttp() {
        // 10m
        int cacheSize = 10 * 1024 * 1024;
        // context is assigned at the start of onCreate, so this method must run after that. The
        // cache holds 10 * 1024 * 1024 = 10,485,760 bytes under the external cache dir, or the
        // internal cache dir when external storage is unavailable.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after TIME_OUT = 30 seconds, and HTTP/2 and
        // WebSocket connections are pinged every 20 seconds. Every request passes through
        // SignInterceptor, and TLS uses the socket factory and trust manager from
        // SslFactoryProvider.
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .pingInterval(20, TimeUnit.SECONDS)
                .cache(new Cache(cacheDir.getAbsoluteFile(), cacheSize))
                .followRedirects(true)
                .addInterceptor(new SignInterceptor(context))
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .sslSocketFactory(SslFactoryProvider.getSocketFactory(), SslFactoryProvider.getTrustManager());


        // The client is stored in a public static field so all callers share one connection pool
        // and cache.
        mOkHttpClient = builder.build();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
        // MultiDex.install runs here because secondary dex files must be loaded before any class
        // from them is used, which can happen as early as onCreate.
        MultiDex.install(this);

        // attachBaseContext runs before onCreate, where isFirstInstall is assigned, so the field
        // still holds its default false here and fixOppoAssetManager is called.
        if (!isFirstInstall) {
            fixOppoAssetManager();
        }

    }

    // Stops the finalizer watchdog daemon on the listed OPPO models
    private void fixOppoAssetManager() {
        String model = getSystemModel();
        if (!TextUtils.isEmpty(model)) {
            if (model.contains("OPPO R9") || model.contains("OPPO A5") || model.contains("OPPO A59s") || model.contains("OPPO A33")) {
                try {
                    // Reflection reaches the runtime's FinalizerWatchdogDaemon singleton through
                    // its INSTANCE field and calls the stop method declared on its superclass, so
                    // a slow finalizer no longer trips the watchdog's timeout. Any failure, such
                    // as the class being absent, is caught and printed so startup continues.
                    Class rah = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                    Method method = rah.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);
                    Field syncParamsFld = rah.getDeclaredField("INSTANCE");
                    syncParamsFld.setAccessible(true);
                    Object watchdogInstance = syncParamsFld.get(null);
                    method.invoke(watchdogInstance);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The locale is reapplied before the superclass handles the change.
        LocaleHelper.applyLocale(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        mMainThreadHandler = new Handler();
        mMainThread = Thread.currentThread();
        mMainThreadId = android.os.Process.myTid();
        mMainThreadLooper = getMainLooper();

        // Runs before any HTTPS work so that HttpsURLConnection uses the new default socket
        // factory.
        handleSSLHandshake();

        // The night mode is set before any activity is created, so the first screen already uses
        // the saved theme.
        if (NightModeManager.getInstance().isNightMode(getApplicationContext())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The new default handler only forwards to the handler that was installed before it,
        // captured on the previous line.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {

            uncaughtExceptionHandler.uncaughtException(thread, e);

        });


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later this replaces the VM policy with one that has no checks
            // enabled, which also turns off the file-URI exposure check.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        StatusBarHelper.init();

        mContext = getApplicationContext();



        initOkHttp();
        ToastUtils.init(this);
        IntentFilter filter = new IntentFilter("com.example.ACTION_ONE_KEY_LOGIN");
        // From Android 14 a receiver for a non-system broadcast must say whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(oneKeyLoginReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(oneKeyLoginReceiver, filter);
        }


        // The first-install flag is read here; the member ad checker and analytics below are
        // initialized only when it is false.
        isFirstInstall = SPUtil.getInstance(this).isFirstInstall();
        SPUtil.getInstance(this).setCoolStart(true);
        if (!isFirstInstall) {
            MemberAdChecker.init(this);
            // Umeng gets the app key from resources and the channel from getChannelName; page
            // collection is automatic, and Umeng also catches uncaught exceptions.
            UMConfigure.init(this, getString(R.string.umeng_key), getChannelName(Application.getContext()), UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            MobclickAgent.setCatchUncaughtExceptions(true);
        }

        mInstance = this;
        new NotificationUtils(this);

    }

    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new java.security.SecureRandom());
            // Any exception here is swallowed, leaving the previous default socket factory in
            // place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }

    }

    public static synchronized Application getInstance() {
        return mInstance;
    }


    private void doNext(Activity activity, Intent intent, boolean isKillSelf) {
        if (intent != null) {
            activity.startActivity(intent);
        }
        if (isKillSelf) {
            activity.finish();
        }
    }


    /**
     * Whatever the AdConfig status and mode are, control reaches doNext with the same arguments:
     * the intent is started if it is not null, and the activity is finished when isKillSelf is
     * true.
     */
    public void displayInterstitialAds(Activity activity, Intent intent, boolean isKillSelf) {
        if (AdConfig.getShowStatus() == 1 && AdConfig.getShowMode() == 1) {
            doNext(activity, intent, isKillSelf);
        } else {
            doNext(activity, intent, isKillSelf);
        }
    }


    /**
     * Public field holding an AppListener that overrides no methods.
     */
    public AppListener listener = new AppListener() {



    };

}
