/*
 * Runs the launch screen that decides whether to open MainActivity2 directly or show a splash ad
 * first. On first install it shows a privacy dialog, and agreeing starts analytics and queries the
 * ad status. On later launches it queries the ad status right away if the network is up, and
 * otherwise goes straight to MainActivity2. The ad-status callbacks then choose a path. On first
 * install, toMainPage runs an ad check and may load the ad. Otherwise a member whose stored expiry
 * has not passed opens the main screen, and everyone else goes through a membership query that can
 * end in noMemberToDo loading the ad.
 */
package cn.wellevio.com.wxapk.activity;

import app.adcheck.MemberAdChecker;

import app.ad.AdMembershipPresenter;

import app.ad.callback.AdMembershipView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.PrivacyActivity;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.UserAgreementActivity;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.AdStatusBean;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.view.DYLoadingView;

import com.norvilin.file2.manager.explorer.service.ImageDataService;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.efs.sdk.base.core.util.NetworkUtil;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidutil.DisplayUtils;
import app.helper.PrivacyDialog;

public class MediationSplashActivity extends BaseActivity<AdMembershipView, AdMembershipPresenter> implements AdMembershipView {
    private SharedPreferences.Editor privacyEditor;

    /**
     * Read once in onCreate and never reread, so the callbacks still see true after toMainPage
     * clears the stored flag.
     */
    private boolean isFirstInstall;
    private SharedPreferences sp;
    private Context mContext;
    /**
     * Preferences file "collect", into which toMainPage writes the default collection list.
     */
    private SharedPreferences collect;
    private DYLoadingView dyLoadingView;

    private PrivacyDialog privacyPolicyDialog;

    /**
     * Set only on API 26 and above and left null otherwise, which is why every comparison of the
     * two is guarded by the same API check.
     */
    public LocalDateTime expireTime = null;
    public LocalDateTime currentDateTime = null;

    public void showMessage(int resId) {

    }

    @Override
    public void initData() {

    }

    /**
     * Shared by both dialog links, so a tap on either link within MIN_CLICK_INTERVAL (300 ms) of
     * opening one of the pages is ignored.
     */
    private long lastClickTime = 0;
    private static final long MIN_CLICK_INTERVAL = 300;

    /**
     * Kept only after a successful render so that onDestroy can destroy its mediation manager.
     */
    private CSJSplashAd mCsjSplashAd;

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    private FrameLayout mSplashContainer;
    /**
     * Set before navigating in the load-failure paths, so that a second failure callback cannot
     * start MainActivity2 again and call finish twice.
     */
    private boolean hasRedirected = false;
    /**
     * Stays true unless queryAdStatusSuccess reports the ad as disabled; the status-failure path
     * leaves it true.
     */
    private boolean adEnabled = true;
    /**
     * Main-looper handler; onDestroy removes the delayed ad load posted here.
     */
    private Handler mHandler;

    /**
     * Must run before loadSplashAd, because the load call takes mCSJSplashAdListener and the
     * render-success callback attaches mCSJSplashInteractionListener.
     */
    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {

            // Nothing is shown on load; the ad view is only attached once rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            // Hides the loading animation and falls through to the main screen, but only once.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (!hasRedirected){
                    dyLoadingView.stop();
                    dyLoadingView.setVisibility(View.INVISIBLE);
                    hasRedirected = true;
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }

            }

            // Same fallback as a load failure, but the loading view is left as it is because the
            // activity finishes.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                if (!hasRedirected){
                    hasRedirected = true;
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }

            }

            // Replaces the container's content with the rendered ad view; detaching the view from
            // any old parent first avoids the IllegalStateException that addView throws for a view
            // that already has a parent.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("TMe_Demo", "splash render success");
                mCsjSplashAd = csjSplashAd;
                mCsjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                // Color 0 is fully transparent, so only the ad view shows.
                mSplashContainer.setBackgroundColor(0);
                View splashView = mCsjSplashAd.getSplashView();
                DisplayUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
                splashView.bringToFront();
                dyLoadingView.stop();
                dyLoadingView.setVisibility(View.INVISIBLE);
            }
        };
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("TMe_Demo", "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("TMe_Demo", "splash click");
            }

            // Every close type leads to the main screen; the logged time covers only the
            // startActivity and finish calls.
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d("TMe_Demo", "splash close");
                long startTime = System.currentTimeMillis();
                startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                finish();
                long endTime = System.currentTimeMillis();
                Log.d("TMe_Demo", String.valueOf(endTime - startTime));
            }

        };
    }

    /**
     * Asks for an ad sized to the full screen, with the slot id taken from the splash_media_id
     * string resource.
     */
    private void loadAndShowSplashAd() {
        try {
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getResources().getString(R.string.splash_media_id))
                    .setImageAcceptedSize(DisplayUtils.getScreenWidth(MediationSplashActivity.this), DisplayUtils.getScreenHeight(MediationSplashActivity.this))
                    .build();
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(MediationSplashActivity.this);
            initListeners();
            // The last argument is the load timeout in milliseconds (4000 ms), after which the
            // load-failure callback handles the fallback.
            ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 4000);
        }catch (Exception e){
            // Any exception while building the slot or starting the load sends the user to the
            // main screen, the same as a load failure.
            dyLoadingView.stop();
            dyLoadingView.setVisibility(View.INVISIBLE);
            hasRedirected = true;
            startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
            finish();
        }

    }

    /**
     * Reached when the membership query says the user is not a member, or when the query fails.
     */
    private void noMemberToDo() {
        if (!adEnabled) {
            startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
            finish();
            return;
        }
        // When the cool-start flag is set, it is cleared and the load waits 300 ms on mHandler;
        // otherwise the ad loads at once.
        if(SPUtil.getInstance(MediationSplashActivity.this).isCoolStart()){
            SPUtil.getInstance(MediationSplashActivity.this).setCoolStart(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAndShowSplashAd();
                }
            },300);
        }else {
            loadAndShowSplashAd();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing first means back simply leaves the splash screen without opening
        // MainActivity2.
        finish();
        super.onBackPressed();
    }

    private void showPrivacyPolicyDialog() {
        // The dialog is fetched once and reused, and it is set non-cancelable, so the user has to
        // press agree or disagree.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = PrivacyDialog.getInstance(this);
        }
        privacyPolicyDialog.setTitle(getResources().getString(R.string.privacy_policy_title))
                .setMessage(getResources().getString(R.string.privacy_policy_content))
                .setCancelable(false)
                .setUserAgreementLink(getResources().getString(R.string.privacy_msg1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        // For example, with lastClickTime at 1000 and a tap at 1200, the 200 ms
                        // gap is under 300 and the tap is dropped.
                        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(MediationSplashActivity.this,UserAgreementActivity.class);
                        startActivity(intent);
                        lastClickTime = currentTime;
                    }
                })
                .setPrivacyLink(getResources().getString(R.string.privacy_msg2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(MediationSplashActivity.this,PrivacyActivity.class);
                        startActivity(intent);
                        lastClickTime = currentTime;
                    }
                })
                .setPositiveButton(getResources().getString(R.string.agreeandcontinuance), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Analytics starts only after consent, using the channel from
                        // getChannelName. The following query sends its result to the ad-status
                        // callbacks while isFirstInstall is still true, so they go to toMainPage.
                        UMConfigure.init(mContext, getString(R.string.umeng_key),
                                getChannelName(mContext), UMConfigure.DEVICE_TYPE_PHONE, null);
                        MobclickAgent.setCatchUncaughtExceptions(true);
                        dyLoadingView.start();
                        dyLoadingView.setVisibility(View.VISIBLE);
                        mPresenter.queryAdStatus(mContext ,getChannelName(mContext),getVersionName(mContext));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.notagree), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without clearing the first-install flag; this activity clears it
                        // only in toMainPage, so the dialog appears again on the next launch.
                        finish();
                    }
                })
                .show();
    }

    /**
     * Returns the installed versionName, or "Unknown" if the package lookup fails.
     */
    public String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    /**
     * Seeds the default collection as a JSON array of three {"name": label} maps stored under key
     * "collect". It then clears the first-install flag. A false adStatus opens the main screen; a
     * true one runs MemberAdChecker, whose success loads the splash ad and whose failure opens the
     * main screen.
     */
    private void toMainPage(boolean adStatus){
        List<Map<String,String>> maps = new ArrayList<>();
        Map<String,String> map1 = new HashMap<>();
        map1.put("name",mContext.getResources().getString(R.string.壁纸大全));
        Map<String,String> map2 = new HashMap<>();
        map2.put("name",mContext.getResources().getString(R.string.动态壁纸));
        Map<String,String> map3 = new HashMap<>();
        map3.put("name",mContext.getResources().getString(R.string.视差壁纸));
        maps.add(map1);
        maps.add(map2);
        maps.add(map3);
        Gson gson = new Gson();
        String mapsjson = gson.toJson(maps);
        collect.edit().putString("collect",mapsjson).apply();
        SPUtil.getInstance(mContext).setFirstInstall(false);
        long currentTimeMillis = System.currentTimeMillis();
        Log.e("queryAdStatus1",adStatus+"");
        if (!adStatus){
            startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
            finish();
        }else {
            MemberAdChecker.checkAd(this, new MemberAdChecker.AdCheckListener() {
                @Override
                public void onSuccess() {
                    loadAndShowSplashAd();
                }

                @Override
                public void onFailed(int code, String msg) {
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }
            });
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views, the handler and the preferences must exist before the dialog or any query
        // starts, because every callback path uses dyLoadingView, and noMemberToDo uses mHandler.
        setContentView(R.layout.mediation_activity_splash);
        mContext = this;
        mSplashContainer = (FrameLayout) findViewById(R.id.fl_content);
        dyLoadingView = findViewById(R.id.av_loading);
        isFirstInstall = SPUtil.getInstance(mContext).isFirstInstall();
        mHandler = new Handler(Looper.getMainLooper());
        collect = getSharedPreferences("collect", Activity.MODE_PRIVATE);
        // Stored as text; SPUtil receives it from queryMemberShipInfoSuccess through
        // String.valueOf.
        String expireTimeString = SPUtil.getInstance(mContext).getExpireTime();
        int apiLevel = Build.VERSION.SDK_INT;
        // java.time needs API 26
        DateTimeFormatter formatter = null;
        if (apiLevel >= 26) {
            formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        }
        apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 26) {
             // A stored expiry that does not match "yyyy-MM-dd HH:mm:ss" (e.g. "null" when the
             // server sent none) counts as expired, so membership is queried again.
             try {
                 expireTime = LocalDateTime.parse(expireTimeString, formatter);
             } catch (DateTimeParseException e) {
                 expireTime = LocalDateTime.MIN;
             }
        }
        apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 26) {
            currentDateTime = LocalDateTime.now();
        }
        // Starts the image service before any navigation choice, so it runs whichever path
        // follows.
        initView();
        Log.e("isMember",String.valueOf(isMember));
        if (isFirstInstall){
            showPrivacyPolicyDialog();
        }else {
            // Without a connection, both the ad-status and membership queries are skipped.
            boolean isConnected = NetworkUtil.isConnected(mContext);
            Log.e("isConnected",String.valueOf(isConnected));
            if (!isConnected){
                startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                finish();
            }else {
                dyLoadingView.start();
                dyLoadingView.setVisibility(View.VISIBLE);
                mPresenter.queryAdStatus(mContext,getChannelName(mContext),getVersionName(mContext));
            }
        }
    }


    @Override
    public void onDestroy() {
        Log.e("PrivacyPolicyDialog","-1");
        super.onDestroy();
        Log.e("PrivacyPolicyDialog","0");
        // Cancels a pending delayed loadAndShowSplashAd so that it cannot run after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        Log.e("PrivacyPolicyDialog","1");
        // Releases the cached dialog that showPrivacyPolicyDialog obtained through getInstance.
        PrivacyDialog.clearInstance(null);
        Log.e("PrivacyPolicyDialog","2");
    }

    @Override
    public AdMembershipPresenter createPresenter() {
        return new AdMembershipPresenter();
    }

    @Override
    public void initView() {
        // ImageDataService is started only when MANAGE_EXTERNAL_STORAGE is granted; otherwise the
        // grant is only logged.
        if (XXPermissions.isGrantedPermission(MediationSplashActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)){
            Log.e("isGrantedPermission","1");
            Intent serviceIntent = new Intent(this, ImageDataService.class);
            startService(serviceIntent);
        }else {
            Log.e("isGrantedPermission","0");
        }

    }

    @Override
    public void queryAdStatusSuccess(BaseBean<AdStatusBean> data) {
        SPUtil.getInstance(mContext).setShowAd(data.getData().getEnable());
        adEnabled = data.getData().getEnable();
        if (isFirstInstall){
            toMainPage(data.getData().getEnable());
        }else {
            // A member below API 26 goes straight to the main screen, because no expiry was parsed
            // there.
            if (isMember){
                int apiLevel = Build.VERSION.SDK_INT;
                if (apiLevel >= 26) {
                    // For example, a stored expiry that failed to parse becomes LocalDateTime.MIN,
                    // so now is not before it and membership is queried again.
                    if (currentDateTime.isBefore(expireTime)) {
                        Log.e("currentDateTime","isBefore");
                        startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                        finish();
                    }else {
                        Log.e("currentDateTime","notisBefore");
                        mPresenter.queryMemberShipInfo(mContext);
                    }
                }else {
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }
            }else {
                mPresenter.queryMemberShipInfo(mContext);
            }
        }
    }

    @Override
    public void queryAdStatusFailed(String message) {
        SPUtil.getInstance(mContext).setShowAd(true);
        if (isFirstInstall){
            toMainPage(true);
        }else {
            if (isMember){
                int apiLevel = Build.VERSION.SDK_INT;
                if (apiLevel >= 26) {
                    if (currentDateTime.isBefore(expireTime)) {
                        Log.e("currentDateTime","isBefore");
                        startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                        finish();
                    }else {
                        Log.e("currentDateTime","notisBefore");
                        mPresenter.queryMemberShipInfo(mContext);
                    }
                }else {
                    startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
                    finish();
                }
            }else {
                mPresenter.queryMemberShipInfo(mContext);
            }
        }
    }

    @Override
    public void queryMemberShipInfoSuccess(BaseBean<MemberShipBean> data) {
        if (data.getData().getIsMember()){
            SPUtil.getInstance(mContext).setMemberShip(true);
            SPUtil.getInstance(mContext).setMemberType(data.getData().getMembershipType());
            SPUtil.getInstance(mContext).setExpireTime(String.valueOf(data.getData().getExpiryDate()));
            startActivity(new Intent(MediationSplashActivity.this, MainActivity2.class));
            finish();
        }else {
            SPUtil.getInstance(mContext).setMemberShip(false);
            noMemberToDo();
        }
    }

    @Override
    public void queryMemberShipInfoFailed(String message) {
        Log.e("queryMemberShip","queryMemberShipInfoFailed:"+message);
        SPUtil.getInstance(mContext).setMemberShip(false);
        noMemberToDo();
    }

    /**
     * Checks the legacy WRITE_EXTERNAL_STORAGE permission through ContextCompat, which is separate
     * from the MANAGE_EXTERNAL_STORAGE check in initView.
     */
    public boolean isPermissionGranted() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getChannelName(Context context) {
        String channel = AnalyticsConfig.getChannel(context);
        return channel;

    }

}
