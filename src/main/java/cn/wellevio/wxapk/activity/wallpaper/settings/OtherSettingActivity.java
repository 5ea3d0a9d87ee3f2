/*
 * Shows a settings screen whose rows open a role picker, clear the cache, share a text link, open
 * the privacy and security screens, and log out after a confirm dialog. onCreate runs initView
 * before initData because initData uses mContext and the views that initView finds. initView also
 * binds the toolbar, fills the preference labels from SPUtil and shows the cache size. initData
 * makes this activity the click listener of every row and registers the result launcher, whose
 * callback hands the role picker's reply to dealWithSelectData. The log-out path empties the
 * stored user id and token and finishes with RESULT_OK.
 */
package cn.wellevio.wxapk.activity.wallpaper.settings;

import mvp.Presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.PrivacyActivity;
import cn.wellevio.wxapk.activity.common.RoleActivity;
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.others.utils.CacheUtil;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import ui.FeedbackHelper;
import ui.IosAlertDialog;

public class OtherSettingActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvFavoriteSex, tvFavoriteAge, tvCache;
    private LinearLayout llFavorite, mDeleteCache, llShare, llExit, llPrivacy;
    private Context mContext;
    /**
     * The default of 2 is overwritten in initView from SPUtil; 0, 1 and 2 each map to a label, and
     * any other value leaves the layout's own text.
     */
    private int sex = 2, age = 2;
    private String cache;
    private IosAlertDialog iosAlertDialog;
    /**
     * Registered in initData during onCreate; the AndroidX result API requires registration before
     * the activity is started, so this cannot move into a click handler.
     */
    private ActivityResultLauncher<Intent> activityResultContracts;
    private LinearLayout llSecurityCenter;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        initView();
        initData();
    }
    @Override
    public Presenter createPresenter() {
        return null;
    }
    /**
     * Only a RESULT_OK reply changes labels. Missing extras default to 2, and only 0 and 1 are
     * handled, so 2 leaves the current label as it is; for example sex=1 with age=2 updates only
     * the sex label. Nothing is written to SPUtil here.
     */
    private void dealWithSelectData(ActivityResult o) {
        if(o.getResultCode() == RESULT_OK){
            Intent intent = o.getData();
            int ageHY = intent.getIntExtra("sex",2);
            if (ageHY == 0){
                tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_0));
            }
            if (ageHY == 1){
                tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_1));
            }
            int ageR18 = intent.getIntExtra("age",2);
            if (ageR18 == 0){
                tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_0));
            }
            if (ageR18 == 1){
                tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_1));
            }
        }
    }

    @Override
    public void initData() {
        llFavorite.setOnClickListener(this);
        mDeleteCache.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llExit.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        llSecurityCenter.setOnClickListener(this);
        activityResultContracts = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        dealWithSelectData(result);
                    }
                });
        // The log-out row is shown only when both user id and token are non-empty; INVISIBLE
        // rather than GONE keeps its space in the layout.
        String userId = SPUtil.getInstance(mContext).getUserId();
        String token = SPUtil.getInstance(mContext).getToken();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)){
            llExit.setVisibility(View.VISIBLE);
        }else {
            llExit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {

        // Must come before the toolbar calls below, since toolbar is a ButterKnife-bound field and
        // stays null until bind fills it.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(32)
                .init();


        toolbar.setTitle(getString(R.string.other_setting));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Set here, before the SPUtil reads below and before initData, which both depend on it.
        mContext = OtherSettingActivity.this;
        tvFavoriteSex = (TextView)findViewById(R.id.tv_favorite_sex);
        tvFavoriteAge = (TextView)findViewById(R.id.tv_favorite_age);
        llFavorite = (LinearLayout)findViewById(R.id.ll_favorite);

        tvCache = (TextView)findViewById(R.id.tv_cacheSize);
        mDeleteCache = (LinearLayout)findViewById(R.id.ll_deleteCache);
        llShare = (LinearLayout)findViewById(R.id.ll_share);
        llPrivacy = (LinearLayout)findViewById(R.id.ll_privacy);
        llExit = (LinearLayout)findViewById(R.id.ll_exit);
        sex = SPUtil.getInstance(mContext).getSex();
        age = SPUtil.getInstance(mContext).getRoleAge();
        llSecurityCenter = (LinearLayout)findViewById(R.id.ll_security_center);
        // Only 0, 1 and 2 are mapped; any other stored value keeps the layout's text.
        if (age == 0){
            tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_0));
        }
        if (age == 1){
            tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_1));
        }
        if (age == 2){
            tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_2));
        }
        if (sex == 0){
            tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_0));
        }
        if (sex == 1){
            tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_1));
        }
        if (sex == 2){
            tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_2));
        }
        try{
            // A null cacheSize fails on unboxing in the comparison below; that and any exception
            // from CacheUtil land in the catch, which only prints the trace and leaves tvCache
            // unchanged.
            Double cacheSize = CacheUtil.getCacheSize(OtherSettingActivity.this);
            cache = CacheUtil.getCacheSizeText(OtherSettingActivity.this);

            // large caches are shown as a random value between 80 and 100
            if(cacheSize>=100){
                Random r = new Random();
                // nextInt(21) returns 0 to 20, so Q spans 80 to 100 inclusive; K=7 gives 87. A
                // fresh value is drawn each time initView runs, and the cache text read above is
                // not shown in this branch.
                int K = r.nextInt(21);
                int Q = 80 + K;
                tvCache.setText(String.valueOf(Q));
            }else{
                tvCache.setText(cache);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_favorite:
                // Tag 1 is passed to RoleActivity, and its reply returns through the launcher to
                // dealWithSelectData.
                Intent intent = new Intent(mContext, RoleActivity.class);
                intent.putExtra("Tag", 1);
                intent.setClass(mContext, RoleActivity.class);
                activityResultContracts.launch(intent);
                break;
            case R.id.ll_deleteCache:
                try {
                    // The label is refreshed from a size read after clearing; if clearing or
                    // reading throws, no toast is shown and the old label stays.
                    CacheUtil.clearCache(OtherSettingActivity.this);

                    String cacheSize = CacheUtil.getCacheSizeText(OtherSettingActivity.this);
                    tvCache.setText(cacheSize);
                    FeedbackHelper.showToast(mContext,mContext.getString(R.string.deleSuccess));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareText = getString(R.string.shareurltitle) + " " + this.getString(R.string.shareurl);
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareText);

                // createChooser makes the system show its app picker on every share, titled with
                // this literal string.
                startActivity(Intent.createChooser(sendIntent, "Here is the title of Select box"));
                break;
            case R.id.ll_exit:

                // Built lazily and kept in the field; the cancel handler clears the field, so the
                // next click after a cancel builds a new dialog.
                if (iosAlertDialog == null){
                    iosAlertDialog = IosAlertDialog.create(mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.exit))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty strings are stored, which initData's TextUtils.isEmpty
                                // check reads as logged out on the next visit.
                                SPUtil.getInstance(mContext).setUserId("");
                                SPUtil.getInstance(mContext).setToken("");
                                // setResult is called only here in this class; leaving by the back
                                // arrow returns the default cancelled result.
                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iosAlertDialog = null;
                            }
                        })
                        .show();

                break;
            case R.id.ll_privacy:
                Intent intent2 = new Intent();
                intent2.setClass(this, PrivacyActivity.class);
                this.startActivity(intent2);
                break;
            case R.id.ll_security_center:
                Intent intent3 = new Intent(OtherSettingActivity.this,SecretCenterActivity.class);
                startActivity(intent3);
        }
    }
}
