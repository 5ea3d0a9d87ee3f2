package cn.wellevio.com.wxapk.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.WeakReferenceHolder;
import app.helper.LoadingDialog2;

import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.umeng.analytics.AnalyticsConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the app's screens. onCreate creates the presenter and hands it this screen as its view,
 * and reads the stored membership into isMember. Subclasses set their content view and then call
 * initView and initData themselves.
 */
public abstract class BaseActivity<V, P extends WeakReferenceHolder> extends AppCompatActivity {

    public P mPresenter;
    public boolean isMember;
    private LoadingDialog2 loadingDialog;

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMember = SPUtil.getInstance(this).isMemberShip();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.setReference((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    /**
     * The channel the build was published on (UMENG_CHANNEL).
     */
    public String getChannelName(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * True once the current time is past local midnight at the start of the given yyyy-MM-dd day.
     */
    public boolean moreThan(String time) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date().after(date);
    }

    public boolean isDebug() {
        return Application.isDebug;
    }

    public void showPromptDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, "");
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
