/*
 * Switches gesture-password protection for websites on and off and shows the state as an open or
 * closed switch image. The state comes from whether SecretManager holds a non-empty gesture
 * password. A tap launches PatternCheckingActivity when a password is set and
 * PatternLockerActivity when none is. onActivityResult then updates the image from the returned
 * code and clears the stored password after a successful check.
 */
package cn.wellevio.com.wxapk.activity.settings;

import app.common.WeakReferenceHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class WebSiteGesturePwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivGestureSwitch;
    private Context mContext;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * The two request codes are distinct, so onActivityResult can tell which screen returned.
     */
    private final int PATTERN_CHECKING_REQUEST = 1000;
    private final int PATTERN_LOCKER_REQUEST = 1001;

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mContext = this;
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.gesture_password));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ivGestureSwitch = findViewById(R.id.iv_gesture_switch);
        // An empty stored password means the feature is off, so the switch starts closed; any
        // other value shows it open.
        String gesturePassword = SecretManager.getInstance(mContext).getGesturePassword();
        if (gesturePassword.isEmpty()) {
            ivGestureSwitch.setImageResource(R.drawable.close_image);
        } else {
            ivGestureSwitch.setImageResource(R.drawable.open_image);
        }
    }

    @Override
    public void initData() {
        ivGestureSwitch.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site_gesture_pwd);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // The password is read again on each tap, so the choice of screen reflects any change made
        // after the previous result.
        String gesturePassword = SecretManager.getInstance(mContext).getGesturePassword();
        if (!gesturePassword.isEmpty()) {
            startActivityForResult(
                    new Intent(mContext, PatternCheckingActivity.class), PATTERN_CHECKING_REQUEST);
        } else {
            startActivityForResult(
                    new Intent(mContext, PatternLockerActivity.class), PATTERN_LOCKER_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the check turns the feature off: the stored password is set to an empty string,
        // which the reads in initView and onClick treat as not set.
        if (requestCode == PATTERN_CHECKING_REQUEST) {
            if (resultCode == RESULT_OK) {
                ivGestureSwitch.setImageResource(R.drawable.close_image);
                SecretManager.getInstance(mContext).setGesturePassword("");
            }
        }
        // Only the image changes here; this method writes no password after a new pattern is set.
        if (requestCode == PATTERN_LOCKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                ivGestureSwitch.setImageResource(R.drawable.open_image);
            }
        }
    }
}
