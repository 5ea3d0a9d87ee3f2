/*
 * Sets up process-wide state at app start and exposes it through static accessors.
 * attachBaseContext installs multidex and, on a few listed device models, stops the runtime's
 * finalizer watchdog by reflection. onCreate then records the main-thread handles and sets the
 * default TLS socket factory and night mode. It goes on to install a crash handler, build the
 * shared OkHttpClient, register the one-key-login broadcast receiver and, unless this is a first
 * install, start the SDK and analytics. The instance also carries in-memory user and room strings.
 */
package cn.wellevio.wxapk.base;

import sdk.SdkInitializer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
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
import cn.wellevio.wxapk.DebugActivity;
import cn.wellevio.wxapk.activity.login.OneKeyLoginActivity;
import cn.wellevio.wxapk.others.utils.AppInitHelper;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import helper.ConfigurationHelper;
import helper.StatusBarHelper;

import message.MessageUtil;

import theme.NightModeManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import ad.AdConfig;

import network.AppEventListener;
import network.RequestInterceptor;
import network.SslHelper;

public class Application extends MultiDexApplication {

    /**
     * Assigned first thing in onCreate, before initOkHttp reads it for the cache directories and
     * the interceptor.
     */
    private static Application context; // 全局 Context
    /**
     * In seconds. Used for the connect, read and write timeouts and to derive the ping interval.
     */
    private static final int TIME_OUT = 30;// 访问超时时间
    public static Context mContext;
    /**
     * Built once in onCreate by initOkHttp, and null until then.
     */
    public static OkHttpClient mOkHttpClient; // 全局网络访问客户端
    private static Application instance;
    private static Application mInstance;
    /**
     * Read from SPUtil in onCreate. It decides whether the SDK and analytics are started.
     */
    private boolean isFirstInstall; // 是否是第一次安装应用

    private static Thread mMainThread;
    private static Looper mMainThreadLooper;
    private static Handler mMainThreadHandler;
    private static int mMainThreadId;
    private Activity currentActivity; // 当前展示的页面
    /**
     * The default handler that was in place before this app's crash handler replaced it.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler; // 异常捕获相关
    private String username = ""; // 用户昵称
    private String roomId = ""; // 房间 id
    private String otherUserId = ""; // 对方用户id
    public final static boolean isDebug = false;

    /**
     * 监听一键登录事件的广播接收器
     */
    private BroadcastReceiver oneKeyLoginReceiver = new BroadcastReceiver() {

        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // login screen opens in a new task.
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent activity = new Intent(context, OneKeyLoginActivity.class);
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activity);
        }
    };

    /**
     * Replaces the socket factory used by every HttpsURLConnection in the process. If getting or
     * initialising the TLS context throws, the exception is dropped and the previous factory
     * stays.
     */
    public static void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * 是否需要展示插屏广告
     *
     * @param currentContext 当前页面上下文
     * @param intent         跳转的意图
     * @param isFinish1      是否关闭当前页面
     */
    public void displayInterstitialAds(Activity currentContext, Intent intent, boolean isFinish1) {
        int temp = AdConfig.getAdStatus();
        if (temp == 1 && AdConfig.getInterstitialStatus() == 1) {
            doNext(currentContext, intent, isFinish1);
        } else {
            doNext(currentContext, intent, isFinish1);
        }
    }


    /**
     * 跳转到目标页面，需要时关闭当前页面
     */
    private void doNext(Activity context, Intent intent, boolean isFinish) {
        // A null intent skips the start, so the call can be used just to close the current page.
        if (intent != null) {
            context.startActivity(intent);
        }
        if (isFinish) {
            context.finish();
        }
    }

    /**
     * This runs before onCreate reads isFirstInstall, so the field still holds its default false
     * here and the model check runs on every start.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ConfigurationHelper.attachBaseContext(base);
        MultiDex.install(this);
        if (!isFirstInstall) {
            fixOppoAssetManager();
        }
    }

    public AppEventListener listener = new AppEventListener() {
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ConfigurationHelper.onConfigurationChanged(this);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // A Handler built without a looper binds to the calling thread's looper, which in onCreate
        // is the main thread.
        mMainThreadHandler = new Handler();
        mMainThread = Thread.currentThread();
        // myTid returns the Linux thread id of the main thread, not a Java Thread id.
        mMainThreadId = android.os.Process.myTid();
        mMainThreadLooper = getMainLooper();
        handleSSLHandshake();
        // The saved night-mode choice is applied process-wide before any activity is created.
        if (NightModeManager.getInstance().isNightMode(getApplicationContext())) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
        }

        // 异常捕获
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler writes the full cause chain into a DebugActivity intent, schedules that
        // intent through AlarmManager, and then kills the process.
        Thread.setDefaultUncaughtExceptionHandler(
                (thread, ex) -> {
                    Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("error", getStackTrace(ex));

                    // FLAG_ONE_SHOT lets the pending intent fire only once. 11111 is its request
                    // code.
                    PendingIntent restartIntent = PendingIntent.getActivity(
                            getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);

                    //退出程序
                    AlarmManager mgr =
                            (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // The trigger time is 1000 ms after boot on the elapsed-realtime clock. On a
                    // running device that is already in the past, so the alarm fires as soon as it
                    // is set.
                    mgr.set(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            1000,
                            restartIntent);

                    // The process is killed right after scheduling, so DebugActivity is launched
                    // into a new process.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(2);

                    uncaughtExceptionHandler.uncaughtException(thread, ex);
                });

        // On API 24 and later, a VM policy with no checks enabled replaces any earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        StatusBarHelper.init();
        // 获取全局上下文
        mContext = getApplicationContext();
        // This must follow the assignment of context at the top of onCreate, because initOkHttp
        // reads that field.
        initOkHttp();
        MessageUtil.init(this);
        AppInitHelper.getInstance().init(this);

        // 注册接收一键登录事件的广播接收器
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.example.ACTION_ONE_KEY_LOGIN");
        // Broadcasts with this action open OneKeyLoginActivity through oneKeyLoginReceiver.
        registerReceiver(oneKeyLoginReceiver, myIntentFilter);

        // Read after the receiver is registered and before the SDK block. On a first install,
        // SdkInitializer, UMConfigure and MobclickAgent crash collection are all skipped.
        isFirstInstall = SPUtil.getInstance(this).isFirstInstall();
        SPUtil.getInstance(this).setCoolStart(true);

        if (!isFirstInstall) {
            SdkInitializer.init(this);
            // 友盟统计
            UMConfigure.init(
                    this, getString(R.string.umeng_key), getChannelName(this),
                    UMConfigure.DEVICE_TYPE_PHONE, null);

            MobclickAgent.setCatchUncaughtExceptions(true);
        }
        // Assigned last, so getInstance returns null until onCreate has finished, whereas
        // getContext is usable from the start of onCreate.
        mInstance = this;
    }

    /**
     * 获取友盟的渠道名
     */
    public String getChannelName(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * 初始化 okhttp
     */
    private void initOkHttp() {
        File sdcache = context.getExternalCacheDir();
        if (sdcache == null) {
            sdcache = context.getCacheDir();
        }
        // pingInterval is 30 / 3 * 2 = 20 s with integer division. The response cache is capped at
        // 10 * 1024 * 1024 bytes = 10 MiB in the external cache dir, or the internal one when
        // external storage is unavailable.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .pingInterval(TIME_OUT / 3 * 2, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), 10 * 1024 * 1024))
                .followRedirects(true)
                .addInterceptor(new RequestInterceptor(context))
                .sslSocketFactory(SslHelper.getSslSocketFactory(), SslHelper.getTrustManager());
        mOkHttpClient = client.build();
    }

    /**
     * Non-null once onCreate has begun. After onCreate completes, it returns the same object as
     * getInstance.
     */
    public static Application getContext() {
        return context;
    }

    /**
     * 获取全局 Application 实例
     */
    public static synchronized Application getInstance() {
        return mInstance;
    }

    public static Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainThreadLooper;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * 在部分 OPPO 机型上停止 FinalizerWatchdogDaemon
     */
    private void fixOppoAssetManager() {
        String model = getSystemModel();
        if (TextUtils.isEmpty(model)) {
            return;
        }

        if (!model.contains("OPPO R9")
                && !model.contains("OPPO A5")
                && !model.contains("OPPO A59s")
                && !model.contains("OPPO A33")) {
            return;
        }

        try {
            // Reflects into the runtime's internal finalizer watchdog. The stop method is declared
            // on its superclass and the running daemon is the static INSTANCE field, so stop is
            // invoked on that object.
            Class daemonsClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method superDaemonMethod = daemonsClass.getSuperclass().getDeclaredMethod("stop");
            superDaemonMethod.setAccessible(true);
            Field field = daemonsClass.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object watchdog = field.get(null);
            superDaemonMethod.invoke(watchdog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前系统的机型
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取崩溃日志
     *
     * @param throwable throwable
     * @return string
     */
    private String getStackTrace(Throwable throwable) {
        Throwable t = throwable;
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        while (t != null) {
            t.printStackTrace(pw);
            t = t.getCause();
        }
        String exceptionStr = writer.toString();
        pw.close();
        return exceptionStr;
    }

    /**
     * Held only in memory on this instance. All three strings start empty rather than null.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }
}
