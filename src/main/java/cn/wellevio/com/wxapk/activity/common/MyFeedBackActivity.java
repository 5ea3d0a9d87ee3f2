/*
 * Collects feedback text and an optional contact from two input fields and passes them, with the
 * device locale, to a FeedBackPresenter, then reacts to the presenter's answers through the
 * FeedbackView callbacks. onCreate binds the toolbar and styles the system bars. It then runs
 * initView to find the views and initData to attach the submit listener, in that order, because
 * initData uses the button that initView looks up. On success the fields are cleared and the
 * screen closes; on failure only the error text is shown.
 */
package cn.wellevio.com.wxapk.activity.common;

import app.presenter.FeedBackPresenter;

import app.user.callback.FeedbackView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

import app.helper.ToastUtils;

public class MyFeedBackActivity extends BaseActivity<FeedbackView, FeedBackPresenter> implements FeedbackView, View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private Context mContext;
    private Button btSubmit;
    private EditText etContent;
    private EditText etContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_me);
        // Fills the annotated toolbar field, which initView reads right after, so this call must
        // come first.
        ButterKnife.bind(this);
        // keyboardEnable with SOFT_INPUT_ADJUST_PAN pans the window when the keyboard opens
        // instead of resizing it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        initView();
        initData();
    }

    @Override
    public void initData() {
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The click handler and both callbacks use mContext for toasts and strings, so it has to
        // be set before any of them run.
        mContext = this;
        toolbar.setTitle(getString(R.string.feedback));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        btSubmit = findViewById(R.id.bt_feedback);
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_back_phone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_feedback: {
                // Appending "" turns the Editable into a String.
                String content = etContent.getText() + "";
                String contact = etContact.getText() + "";

                // Only the content is required; an empty contact is still submitted.
                if (content.isEmpty()) {
                    ToastUtils.show(mContext, mContext.getString(R.string.content_is_not_empty));
                    return;
                }

                // The locale is sent in its string form, for example "en_US" for an English-US
                // default.
                mPresenter.submitFeedBack(mContext, String.valueOf(Locale.getDefault()),
                        content, contact);
            }
            break;
        }

    }

    public void showMessage(int message) {

    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void FeedBackFinishedSuccess() {
        // The fields are cleared and the toast shown before finish() closes the screen.
        etContent.getText().clear();
        etContact.getText().clear();
        ToastUtils.show(mContext, mContext.getString(R.string.feedBackSuccess));
        finish();
    }

    @Override
    public void FeedBackFinishedFailed(String errorMsg) {
        // On failure the screen stays open and the typed text is kept.
        ToastUtils.show(mContext, errorMsg);
    }
}
