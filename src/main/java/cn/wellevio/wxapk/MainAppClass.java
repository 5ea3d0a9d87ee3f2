/*
 * Application class that sets up app-wide services at process start. attachBaseContext installs
 * ContextInstaller on the base context. onCreate starts SdkInitializer and Umeng analytics only
 * once the "config" preferences hold isFirstInstall false, and then records the singleton.
 * launchActivity starts an intent from a caller and can also finish that caller.
 */
package cn.wellevio.wxapk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.wellevio.com.wxapk.R;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Arrays;

import sdk.SdkInitializer;
import support.BaseApplication;
import support.ContextInstaller;
import util.FeatureFlags;

public class MainAppClass extends BaseApplication {
    /**
     * Assigned at the end of onCreate; until then getInstance returns null.
     */
    private static MainAppClass instance;

    /**
     * A null intent skips the start but can still finish the activity, so passing null with
     * finish=true just closes the caller.
     */
    private void startAndFinish(Activity activity, Intent intent, boolean finish) {
        if (intent != null) {
            activity.startActivity(intent);
        }
        if (finish) {
            activity.finish();
        }
    }

    public MainAppClass() {
        new ArrayList<>();
    }

    public static synchronized MainAppClass getInstance() {
        return instance;
    }

    public void launchActivity(Activity activity, Intent intent, boolean finish) {
        // Both branches start the activity the same way
        if (FeatureFlags.getPrimaryMode() == 1 && FeatureFlags.getSecondaryMode() == 1) {
            startAndFinish(activity, intent, finish);
        } else {
            startAndFinish(activity, intent, finish);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextInstaller.install(base);
        initContext(base);
    }

    public String getChannel(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initContext(getApplicationContext());
        // A missing key reads as true, so on a fresh install with no stored "config" value both
        // SDKs stay uninitialised for this process.
        boolean isFirstInstall = getSharedPreferences("config", MODE_PRIVATE).getBoolean("isFirstInstall", true);
        if (!isFirstInstall) {
            SdkInitializer.init(this);
            // The channel comes from AnalyticsConfig.getChannel, and the key from the umeng_key
            // string resource.
            UMConfigure.init(this, this.getString(R.string.umeng_key), getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        Arrays.asList(new String[]{""});
        // Set after the SDK calls, so code that calls getInstance during those calls gets null.
        instance = this;
    }

    public static void initContext(Context context) {
    }
}
