/*
 * Asks the user to redraw the stored gesture pattern and reports success to the caller. onCreate
 * inflates the layout, then initView binds the toolbar and finds the views, and initData attaches
 * the pattern listener; initData uses those views, so initView must run first. Each finished
 * pattern goes to one PatternHelper, whose verifyPattern call sets the state that
 * isPatternCorrect, getMessage and isFinished read afterwards. A correct pattern sets RESULT_OK
 * and echoes the url extra back. The screen closes itself only when the drawing is cleared and the
 * helper reports it is finished.
 */
package cn.wellevio.com.wxapk.activity.settings;

import app.common.WeakReferenceHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.github.ihsg.patternlocker.DefaultLockerNormalCellView;
import com.github.ihsg.patternlocker.OnPatternChangedListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class PatternCheckingActivity extends BaseActivity implements View.OnClickListener {
    private PatternLockerView patternLockerView;
    private TextView textMsg;
    private PatternIndicatorView patternIndicatorView;
    /**
     * Holds the verification state for this screen; it is created once in initView, so all
     * attempts in one visit share it.
     */
    private PatternHelper patternHelper;
    private Context mContext;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Holds the launching intent's "url" extra, which is handed back unchanged in the result
     * intent when the pattern is accepted.
     */
    private String url = "";

    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Must run before the toolbar is used, since it assigns the @BindView toolbar field
        // through PatternCheckingActivity_ViewBinding.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.draw_gesture_password));
        // The toolbar is installed as the action bar first, so the following getSupportActionBar
        // calls configure this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // getStringExtra returns null when the intent carries no "url" extra, so the empty default
        // is replaced by null in that case.
        url = getIntent().getStringExtra("url");
        mContext = this;
        patternLockerView = findViewById(R.id.patternLockerView);
        textMsg = findViewById(R.id.textMsg);
        patternIndicatorView = findViewById(R.id.patternIndicatorView);
        patternHelper = new PatternHelper();
    }

    @Override
    public void initData() {
        // The cast requires the locker's normal cell view to be the library's default one; its
        // style supplies the colors copied below.
        DefaultLockerNormalCellView defaultLockerNormalCellView =
                (DefaultLockerNormalCellView) patternLockerView.getNormalCellView();
        defaultLockerNormalCellView.getStyle();
        // The hit cell style takes the normal cell's stroke and fill colors, so both kinds of cell
        // share one color source.
        HitCellStyle hitCellView =
                new HitCellStyle()
                        .setStrokeColor(
                                defaultLockerNormalCellView
                                        .getStyle()
                                        .getStrokeColor())
                        .setFillColor(
                                defaultLockerNormalCellView
                                        .getStyle()
                                        .getFillColor());
        patternLockerView.setHitCellView(hitCellView);
        patternLockerView.setOnPatternChangedListener(
                new OnPatternChangedListener() {
                    @Override
                    public void onStart(PatternLockerView patternLockerView) {
                    }

                    @Override
                    public void onChanged(
                            PatternLockerView patternLockerView, List<Integer> hitIndexList) {
                    }

                    @Override
                    public void onComplete(
                            PatternLockerView patternLockerView, List<Integer> hitIndexList) {
                        // The finished pattern is checked with verifyPattern. The inverted result
                        // is the error flag handed to both the locker and the indicator.
                        boolean isError = !isPatternOk(hitIndexList);
                        // The locker and the indicator get the same hit list and error flag, so
                        // both show this attempt in one state.
                        patternLockerView.updateStatus(isError);
                        patternIndicatorView.updateState(hitIndexList, isError);
                        // Runs after isPatternOk so that the message and its color reflect this
                        // attempt's verification.
                        updateMsg();
                        // A failed attempt sets no result, so the caller gets any earlier result,
                        // or RESULT_CANCELED by default if none was set.
                        if (!isError) {
                            Intent intent = new Intent();
                            intent.putExtra("url", url);
                            setResult(RESULT_OK, intent);
                        }
                    }

                    @Override
                    public void onClear(PatternLockerView patternLockerView) {
                        // Finishing is done here rather than in onComplete, and whether to finish
                        // is left to the helper's isFinished state.
                        finishIfNeeded();
                    }
                });
        textMsg.setText("绘制解锁图案");
    }

    /**
     * Closes the screen only once the helper reports the flow finished; otherwise the screen stays
     * open for another attempt.
     */
    private void finishIfNeeded() {
        if (patternHelper.isFinished()) {
            finish();
        }
    }

    /**
     * Verification must come before the query, because isPatternCorrect reads what verifyPattern
     * recorded for this hit list.
     */
    private boolean isPatternOk(List<Integer> hitList) {
        patternHelper.verifyPattern(mContext, hitList);
        return patternHelper.isPatternCorrect();
    }

    /**
     * Shows the helper's message in colorPrimaryDark after a correct pattern and in color_red
     * otherwise.
     */
    private void updateMsg() {
        textMsg.setText(patternHelper.getMessage());
        textMsg.setTextColor(
                patternHelper.isPatternCorrect()
                        ? ContextCompat.getColor(this, R.color.colorPrimaryDark)
                        : ContextCompat.getColor(this, R.color.color_red));
    }

    /**
     * The content view is set before initView because the findViewById and ButterKnife lookups
     * there need the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_checking);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
