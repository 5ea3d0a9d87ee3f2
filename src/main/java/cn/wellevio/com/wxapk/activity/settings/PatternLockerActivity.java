/*
 * Lets the user draw a new gesture pattern and stores it through PatternHelper. onCreate inflates
 * the layout, initView binds the toolbar, views and helper, and initData attaches the pattern
 * listener that uses them. Each finished pattern is passed to savePattern. The helper's
 * isPatternCorrect, getMessage and isFinished then drive the views, the message, the result and
 * closing. RESULT_OK is set once an attempt is accepted, and the screen finishes on a later clear
 * if the helper reports it is done.
 */
package cn.wellevio.com.wxapk.activity.settings;

import app.common.WeakReferenceHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.github.ihsg.patternlocker.OnPatternChangedListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class PatternLockerActivity extends BaseActivity implements View.OnClickListener{

    private PatternLockerView patternLockerView;
    private PatternIndicatorView patternIndicatorView;
    private TextView textMsg;
    /**
     * There is a single helper for the whole visit, so any state recorded by savePattern carries
     * over between attempts.
     */
    private PatternHelper patternHelper;
    private Context mContext;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Binds the toolbar through PatternLockerActivity_ViewBinding, so it must come before the
        // toolbar calls below.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.set_gesture_password));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mContext = this;
        patternHelper = new PatternHelper();
        // These views are found here and used by the listener in initData, so initView must have
        // run before initData.
        patternLockerView = findViewById(R.id.pattern_lock_view);
        patternIndicatorView = findViewById(R.id.pattern_indicator_view);
        textMsg = findViewById(R.id.textMsg);
    }

    @Override
    public void initData() {
        patternLockerView.setOnPatternChangedListener(
                new OnPatternChangedListener() {
                    @Override
                    public void onStart(@NonNull PatternLockerView patternLockerView) {
                    }

                    @Override
                    public void onChanged(
                            @NonNull PatternLockerView patternLockerView,
                            @NonNull List<Integer> hitIndexList) {
                    }

                    @Override
                    public void onComplete(
                            @NonNull PatternLockerView patternLockerView,
                            @NonNull List<Integer> hitIndexList) {
                        // Checking the finished pattern also saves it, because isPatternOk calls
                        // savePattern. The views receive the inverted value as their error flag.
                        boolean correct = isPatternOk(hitIndexList);
                        // The locker and the indicator get the same hit list and error flag, so
                        // both show the attempt in one state.
                        patternLockerView.updateStatus(!correct);
                        patternIndicatorView.updateState(hitIndexList, !correct);
                        // Called after isPatternOk so that the text and color reflect the save
                        // attempt just made.
                        updateMsg();
                        if (correct) {
                            // No intent is attached, because WebSiteGesturePwdActivity checks only
                            // the result code for this request.
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onClear(@NonNull PatternLockerView patternLockerView) {
                        // Whether the screen closes on clearing is decided by the helper's
                        // isFinished state.
                        finishIfNeeded();
                    }
                });
    }

    private void finishIfNeeded() {
        if (patternHelper.isFinished()) {
            finish();
        }
    }

    /**
     * savePattern runs before the query, because isPatternCorrect reports the outcome recorded by
     * that call.
     */
    private boolean isPatternOk(List<Integer> hitList) {
        patternHelper.savePattern(mContext, hitList);
        return patternHelper.isPatternCorrect();
    }

    private void updateMsg() {
        textMsg.setText(patternHelper.getMessage());
        textMsg.setTextColor(
                patternHelper.isPatternCorrect()
                        ? ContextCompat.getColor(this, R.color.colorPrimaryDark)
                        : ContextCompat.getColor(this, R.color.color_red));
    }

    /**
     * The layout is inflated first because initView finds views in it, and initView comes before
     * initData, which uses those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_locker);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
