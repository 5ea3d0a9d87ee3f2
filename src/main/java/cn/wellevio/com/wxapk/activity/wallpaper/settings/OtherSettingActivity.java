/*
 * Shows a settings screen that fills labels with the stored preferred sex and age, the login state
 * and the cache size. It then sends row taps to other screens, a cache clear, a share chooser or a
 * logout prompt. onCreate runs initView before initData, because initData attaches listeners to
 * the views that initView looks up. The chosen sex and age come back from RoleActivity through a
 * result launcher registered in initData, and dealWithSelectData rewrites the labels from that
 * result. Logging out empties the stored user ID and token, returns RESULT_OK to the caller and
 * closes the screen.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import app.common.WeakReferenceHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.AboutActivity;
import cn.wellevio.com.wxapk.PrivacyActivity;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.common.RoleActivity;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.others.utils.CacheUtils;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import dialog.IosAlertDialog;
import app.helper.ToastUtils;

public class OtherSettingActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView tvFavoriteSex;
    private TextView tvFavoriteAge;
    private LinearLayout llFavorite;
    private LinearLayout llAbout;
    private TextView tvCache;
    private LinearLayout mDeleteCache;
    /**
     * Preference codes read from SPUtil in initView; 0, 1 and 2 each select a label string, and
     * any other value leaves the label as the layout set it.
     */
    private int sex = 2;
    private int age = 2;
    private LinearLayout llShare;
    private LinearLayout llExit;
    /**
     * Logout confirmation, created lazily on the first exit tap and reused until its cancel button
     * drops it.
     */
    private IosAlertDialog iosAlertDialog;
    /**
     * Starts RoleActivity so that its result reaches dealWithSelectData; it is registered in
     * initData, during onCreate.
     */
    private ActivityResultLauncher<Intent> activityResultContracts;
    private String cache;
    private LinearLayout llPrivacy;
    private LinearLayout llSecurityCenter;

    /**
     * Filled by ButterKnife.bind in initView through OtherSettingActivity_ViewBinding, so it stays
     * null until that call.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        // initView must come first, because initData attaches click listeners to the views it
        // finds.
        initView();
        initData();
    }

    /**
     * Updates the labels with the sex and age picked in RoleActivity, but only when the result is
     * RESULT_OK. A missing extra reads as 2, which matches neither branch, so that label keeps its
     * current text; for example, extras with sex=1 and no age change only the sex label.
     */
    private void dealWithSelectData(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK){
            Intent intent = result.getData();
            if (intent.getIntExtra("sex", 2) == 0){
                tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_0));
            }
            if (intent.getIntExtra("sex", 2) == 1){
                tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_1));
            }
            if (intent.getIntExtra("age", 2) == 0){
                tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_0));
            }
            if (intent.getIntExtra("age", 2) == 1){
                tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_1));
            }
        }

    }

    @Override
    public void initData() {
        llFavorite.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llSecurityCenter.setOnClickListener(this);
        mDeleteCache.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llExit.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        // Registering here, inside onCreate, keeps the call before the activity is started, which
        // the Activity Result API requires.
        activityResultContracts = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        dealWithSelectData(result);
                    }
                });
        String userID = SPUtil.getInstance(mContext).getUserId();
        String token = SPUtil.getInstance(mContext).getToken();
        // Logged in means both a non-empty user ID and a non-empty token; INVISIBLE hides the exit
        // row but keeps its space in the layout.
        if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(token)){
            llExit.setVisibility(View.VISIBLE);
        }else {
            llExit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        // Binds the toolbar field, which the lines below use right away.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.other_setting));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        // mContext must be set before the SPUtil and resource calls that follow use it.
        mContext = this;
        tvFavoriteSex = findViewById(R.id.tv_favorite_sex);
        tvFavoriteAge = findViewById(R.id.tv_favorite_age);
        llFavorite = findViewById(R.id.ll_favorite);
        llAbout = findViewById(R.id.ll_about);
        tvCache = findViewById(R.id.tv_cacheSize);
        mDeleteCache = findViewById(R.id.ll_deleteCache);
        llShare = findViewById(R.id.ll_share);
        llPrivacy = findViewById(R.id.ll_privacy);
        llExit = findViewById(R.id.ll_exit);
        //喜欢的性别
        sex = SPUtil.getInstance(mContext).getSex();
        //喜欢的年龄
        age = SPUtil.getInstance(mContext).getRoleAge();
        llSecurityCenter = findViewById(R.id.ll_security_center);

        // Each code from 0 to 2 picks its own string; the checks are independent, so at most one
        // of them matches.
        if (age == 0){
            tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_0));
        }
        if (age ==1){
            tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_1));
        }
        if (age == 2){
            tvFavoriteAge.setText(mContext.getResources().getString(R.string.age_2));
        }


        if (sex ==0){
            tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_0));
        }
        if (sex == 1){
            tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_1));
        }
        if (sex == 2){
            tvFavoriteSex.setText(mContext.getResources().getString(R.string.sex_2));
        }

        /*
        * 缓存大小
        * */
        try{
            // The size in MB decides the label: from 100 MB up, a random whole number from 80 to
            // 100 is shown (nextInt(21) yields 0 to 20, plus 80); below that, the formatted string
            // from getTotalCacheSize is shown. Any exception leaves the label unchanged.
            Double totalCacheSizeMb = CacheUtils.getTotalCacheSizeMb(this);
            cache = CacheUtils.getTotalCacheSize(this);
            if (totalCacheSizeMb >= 100){
                int max = 100;
                int min = 80;
                int cacheSize = new Random().nextInt(max - min + 1) + min;
                tvCache.setText(String.valueOf(cacheSize));
            }else {
                tvCache.setText(cache);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_favorite:
                // Tag 1 goes to RoleActivity, and launching through the launcher sends its result
                // to dealWithSelectData.
                Intent intent = new Intent(mContext, RoleActivity.class);
                intent.putExtra("Tag", 1);
                intent.setClass(mContext, RoleActivity.class);
                activityResultContracts.launch(intent);
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_deleteCache:
                try{
                    // After the clear, the size is read again so the label shows what is left; if
                    // anything throws, the toast is skipped.
                    CacheUtils.clearAllCache(this);
                    String cacheSize = CacheUtils.getTotalCacheSize(this);
                    tvCache.setText(cacheSize);
                    ToastUtils.show(mContext, mContext.getString(R.string.deleSuccess));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_share:
                Intent sharedIntent = new Intent();
                sharedIntent.setAction(Intent.ACTION_SEND);
                sharedIntent.setType("text/plain");
                // The shared text is the title string, a space, then the link string.
                sharedIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurltitle) + " " + getString(R.string.shareurl));
                startActivity(Intent.createChooser(sharedIntent, "Here is the title of Select box"));
                break;
            case R.id.ll_security_center:
                Intent logoffIntent = new Intent(this, SecretCenterActivity.class);
                startActivity(logoffIntent);
                break;
            case R.id.ll_exit:
                // The dialog is reused across taps; the cancel handler nulls it, so the next tap
                // builds a fresh one.
                if (iosAlertDialog == null){
                    iosAlertDialog = IosAlertDialog.create(this.mContext);
                }
                iosAlertDialog.setTitle(getResources().getString(R.string.prompt))
                        .setMessage(getResources().getString(R.string.exit))
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty strings make the TextUtils.isEmpty checks here and in
                                // SecretCenterActivity treat the user as logged out; RESULT_OK
                                // tells the launching screen that logout took place.
                                SPUtil.getInstance(mContext).setUserId("");
                                SPUtil.getInstance(mContext).setToken("");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iosAlertDialog = null;
                            }
                        })
                        .show();
                break;
            case R.id.ll_privacy:
                Intent privacyIntent = new Intent();
                privacyIntent.setClass(this, PrivacyActivity.class);
                startActivity(privacyIntent);

                break;



        }
    }

    /**
     * This screen works without a presenter.
     */
    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }
}
