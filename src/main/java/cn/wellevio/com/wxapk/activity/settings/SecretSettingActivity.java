/*
 * Shows the privacy settings screen, whose website row opens WebSiteGesturePwdActivity. initView
 * binds the views and sets up the toolbar. initData then makes this activity the row's click
 * listener, and onClick routes clicks on that row.
 */
package cn.wellevio.com.wxapk.activity.settings;

import app.common.WeakReferenceHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class SecretSettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ll_website_secret_setting)
    public LinearLayout llWebsite;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    private Context mContext;

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mContext = this;
        // Assigns llWebsite and toolbar, which are both used after this, so it must come before
        // the toolbar setup and initData.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.secret_setting));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        // The row's clicks go to onClick below, which dispatches by view id.
        llWebsite.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_setting);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the website row is handled; clicks on any other view are ignored.
        if (v.getId() == R.id.ll_website_secret_setting) {
            startActivity(new Intent(this, WebSiteGesturePwdActivity.class));
        }
    }
}
