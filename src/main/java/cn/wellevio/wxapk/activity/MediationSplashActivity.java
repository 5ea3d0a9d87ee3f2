/*
 * Shows a first-run consent dialog or a full-screen splash ad, then hands the user to
 * MainActivity2. onCreate reads the first-install flag. On first install it opens the privacy
 * dialog, whose accept button starts analytics, seeds default favorites, clears the flag and
 * initializes the ad SDK before requesting the ad. Otherwise it requests the ad directly, after a
 * 700 ms delay on a cold start. requestSplashAd builds both listeners and loads the ad into
 * contentLayout; load or render failures and the ad's close callback each start MainActivity2 and
 * finish this activity. One channel requests ads only after a fixed cutoff day and otherwise goes
 * straight to the main screen.
 */
package cn.wellevio.wxapk.activity;

import sdk.SdkInitializer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.MainActivity2;
import cn.wellevio.wxapk.PrivacyActivity;
import cn.wellevio.wxapk.UserAgreementActivity;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ui.ScreenUtil;
import ui.PrivacyDialog;

public class MediationSplashActivity extends Activity {

    public FrameLayout contentLayout;
    public Handler handler;

    /**
     * Set by whichever load or render failure callback fires first, so those paths start
     * MainActivity2 at most once.
     */
    public boolean jumped = false;
    /**
     * Holds SPUtil's first-install flag; true leads to the consent dialog in onCreate.
     */
    public boolean privacyAgreed;
    public PrivacyDialog privacyDialog;
    /**
     * Time of the last link tap that actually opened a page; both dialog links share it for a 300
     * ms debounce.
     */
    public long lastClickTime = 0;
    public Context appContext;
    /**
     * Assigned at the end of onCreate; the accept handler reads it only on a tap, which cannot
     * come before onCreate returns.
     */
    public SharedPreferences collectPrefs;

    /**
     * Kept after render so onDestroy can release its mediation manager.
     */
    public CSJSplashAd splashAd;

    /**
     * The channel comes from the analytics configuration and is compared against one fixed channel
     * name to decide whether ads are gated by date.
     */
    public String getChannel(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * On the first-install path this runs only from SdkInitializer's success callback, after the
     * SDK has been set up.
     */
    public final void requestSplashAd() {
        String codeId = getResources().getString(R.string.splash_media_id);
        // The accepted image size is the full screen width and height reported by ScreenUtil.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this))
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);

        // Listeners are built here because loadListener is passed to loadSplashAd next, and
        // splashAdListener must exist before onSplashRenderSuccess attaches it.
        initSplashListeners();

        //请求广告
        adNative.loadSplashAd(adSlot, loadListener, 4000);
    }

    public TTAdNative.CSJSplashAdListener loadListener;
    public CSJSplashAd.SplashAdListener splashAdListener;

    public final void initSplashListeners() {
        loadListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                Log.d("TMe_Demo", "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // If both failure callbacks fire, only the first starts MainActivity2 and
                // finishes.
                if (!jumped) {
                    jumped = true;
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("TMe_Demo", "splash render success");
                // The close listener is attached here, so a close can only be reported for an ad
                // that rendered.
                splashAd = csjSplashAd;
                csjSplashAd.setSplashAdListener(splashAdListener);

                View splashView = splashAd.getSplashView();
                // The splash view is detached from any earlier parent first, since addView throws
                // if the view already has one.
                ScreenUtil.removeFromParent(splashView);

                // Clearing the container keeps exactly one splash view inside contentLayout.
                contentLayout.removeAllViews();
                contentLayout.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                if (!jumped) {
                    jumped = true;
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }
            }
        };

        splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d("TMe_Demo", "splash close");
                // Measures only how long startActivity and finish take to return, then logs it.
                long startTime = System.currentTimeMillis();
                startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                finish();
                long costTime = System.currentTimeMillis() - startTime;
                Log.d("TMe_Demo", String.valueOf(costTime));
            }


            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d("TMe_Demo", "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d("TMe_Demo", "splash click");
            }

        };
    }

    /**
     * Compares the current time with midnight of the given yyyy-MM-dd day in the default time
     * zone; for example, at 09:00 on the target day it already returns true, because the parsed
     * date is that day's 00:00.
     */
    public final boolean isAfterDate(String targetDate) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date targetDat = null;
        try {
            targetDat = sdf.parse(targetDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date.after(targetDat)) {
            return true;
        }
        return false;
    }

    /**
     * The dialog is created once and reused, but title, content, both links and both buttons are
     * set again on every call. setCancelable(false) makes the user choose agree or disagree.
     */
    public final void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = PrivacyDialog.create(this);
        }
        privacyDialog.setTitle(getResources().getString(R.string.privacy_policy_title)).setContent(getResources().getString(R.string.privacy_policy_content)).setCancelable
                (false).setFirstLink(getResources().getString(R.string.privacy_msg1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentClickTime = System.currentTimeMillis();
                        // With lastClickTime at 1000, a tap at 1200 gives 200 < 300 and is
                        // ignored, while a tap at 1400 opens the page.
                        if ((currentClickTime - lastClickTime) < 300) return;

                        Intent web = new Intent();
                        web.setClass(MediationSplashActivity.this, UserAgreementActivity.class);
                        startActivity(web);
                        // Updated only after a page opens, so ignored taps do not extend the 300
                        // ms window.
                        lastClickTime = currentClickTime;
                    }
                }).setSecondLink(getResources().getString(R.string.privacy_msg2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentClickTime = System.currentTimeMillis();
                        if ((currentClickTime - lastClickTime) < 300) return;

                        Intent web = new Intent();
                        web.setClass(MediationSplashActivity.this, PrivacyActivity.class);
                        startActivity(web);
                        lastClickTime = currentClickTime;
                    }
                }).setPositiveButton(getResources().getString(R.string.agreeandcontinuance), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Analytics starts only after consent, using the channel read from the
                        // analytics config; uncaught-exception capture is then turned on.
                        UMConfigure.init(appContext, getString(R.string.umeng_key), getChannel(appContext), UMConfigure.DEVICE_TYPE_PHONE, null);
                        MobclickAgent.setCatchUncaughtExceptions(true);

                        // 默认收藏
                        ArrayList<Map<String, Object>> maps = new ArrayList<>();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("name", appContext.getResources().getString(R.string.壁纸大全));
                        HashMap<String, Object> map1 = new HashMap<>();
                        map1.put("name", appContext.getResources().getString(R.string.动态壁纸));
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("name", appContext.getResources().getString(R.string.视差壁纸));

                        maps.add(map);
                        maps.add(map1);
                        maps.add(map2);

                        // Overwrites any existing collect value; apply writes asynchronously.
                        collectPrefs.edit().putString("collect", new Gson().toJson(maps)).apply();

                        // Clearing the first-install flag makes the next onCreate take the direct
                        // ad path instead of showing this dialog again.
                        SPUtil.getInstance(appContext).setFirstInstall(false);

                        // Captured so onSuccess can log how long SDK initialization took.
                        Long startTime = System.currentTimeMillis();
                        SdkInitializer.init(MediationSplashActivity.this,new SdkInitializer.Callback() {
                            @Override
                            public void onError(int errorCode, String errorInfo) {
                                // On init failure the ad is skipped and the user goes straight to
                                // MainActivity2.
                                startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                Log.e("privacyEditor2",String.valueOf(System.currentTimeMillis() - startTime));
                                // Same channel and date gate as in onCreate: that one channel
                                // requests an ad only after the cutoff day and otherwise opens
                                // MainActivity2, while every other channel requests the ad.
                                if (getChannel(appContext).equals("huawei")) {
                                    if (isAfterDate("2024-01-12")) {
                                        requestSplashAd();
                                    } else {
                                        startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                                        finish();
                                    }
                                } else {
                                    requestSplashAd();
                                }
                            }
                        });
                    }
                }).setNegativeButton(getResources().getString(R.string.notagree), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining finishes without opening MainActivity2; the first-install flag
                        // stays set, so the dialog appears again on the next launch.
                        finish();
                    }
                }).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediation_activity_splash);
        appContext = this;

        contentLayout = findViewById(R.id.fl_content);

        privacyAgreed = SPUtil.getInstance(appContext).isFirstInstall();
        handler = new Handler(Looper.getMainLooper());


        if (privacyAgreed) {
            showPrivacyDialog();
        } else {
            // The cold-start flag is cleared before the delay, so a later launch that finds it
            // false takes the immediate branch logged as Hot.
            if (SPUtil.getInstance(this).isCoolStart()) {
                SPUtil.getInstance(this).setCoolStart(false);
                Log.e("action","Cold");
                // The 700 ms delay is posted on the main looper; onDestroy removes it if the
                // activity is destroyed first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getChannel(appContext).equals("huawei")) {
                            if (isAfterDate("2024-01-12")) {
                                requestSplashAd();
                            } else {
                                startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                                finish();
                            }
                        } else {
                            requestSplashAd();
                        }
                    }
                }, 700);
            } else {
                Log.e("action","Hot");
                if (getChannel(this).equals("huawei")) {
                    if (isAfterDate("2024-01-12")) {
                        requestSplashAd();
                    } else {
                        startActivity(new Intent(this, MainActivity2.class));
                        finish();
                    }
                } else {
                    requestSplashAd();
                }
            }
        }

        // Opened after the branches above because only the accept handler uses it, and that cannot
        // run before onCreate returns.
        collectPrefs = getSharedPreferences("collect", MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending cold-start runnable so it cannot request an ad or start
            // MainActivity2 after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // splashAd is stored only on render success, so this releases mediation resources only
        // when a splash was actually rendered.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
        PrivacyDialog.setInstance(null);
    }
}
