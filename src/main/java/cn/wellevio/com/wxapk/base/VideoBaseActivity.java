/*
 * Gives the video screens one shared lifecycle. onCreate sets the layout, builds the presenter
 * through createPresenter, binds this activity to it as the view, then runs initView, which by
 * default only sets the title from getTitleResId. onDestroy dismisses any loading dialog and
 * clears the presenter. The loading dialog is built on first use and reused after that.
 */
package cn.wellevio.com.wxapk.base;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.WeakReferenceHolder;
import app.helper.LoadingDialog2;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the video screens: onCreate sets the layout from getLayoutResId(), creates the presenter,
 * hands it this screen as its view and calls initView(). The player is kept in mVideoView.
 */
public abstract class VideoBaseActivity<T, V, P extends WeakReferenceHolder> extends AppCompatActivity {

    public T mVideoView;
    public P mPresenter;
    private LoadingDialog2 loadingDialog;

    public abstract P createPresenter();

    public abstract int getLayoutResId();

    public abstract int getTitleResId();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, so a subclass that overrides initView can
        // already find its views.
        setContentView(getLayoutResId());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so a subclass must really implement V; if it does not, the
            // failure only shows where the presenter later uses the reference as V.
            mPresenter.setReference((V) this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing while the window is still attached, before the
        // activity is torn down.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    public void initView() {
        setTitle(getTitleResId());
    }

    public void setStatusBarTransparent() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    public boolean isDebug() {
        return Application.isDebug;
    }

    public void showPromptDialog(String message) {
        // A finishing activity gets no prompt, since its window is going away.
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
        // The isShowing check means repeated showLoading calls keep a single visible dialog
        // instead of calling show again.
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
