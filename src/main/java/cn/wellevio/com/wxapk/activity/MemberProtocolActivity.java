/*
 * Shows the membership protocol web page in a WebView under a toolbar with a back arrow. onCreate
 * binds the toolbar through ButterKnife, then runs initView, which also finds the WebView, and
 * then initData, which configures the WebView and loads the page. Network images are blocked
 * during loading and unblocked once the page finishes, so the text can render first. onDestroy
 * detaches the WebView, stops it and destroys it before the activity is torn down.
 */
package cn.wellevio.com.wxapk.activity;

import app.common.WeakReferenceHolder;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class MemberProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Not bound by ButterKnife; initView assigns it, so initData must run after initView.
     */
    private WebView wvPrivacy;


    @Override
    public void initData() {
        wvPrivacy.setWebChromeClient(new WebChromeClient());
        wvPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set below once the page has finished, so the images load
                // only after the text.
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        // The settings below are applied before loadUrl is called.
        WebSettings webSettings = wvPrivacy.getSettings();
        // 允许使用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 设置默认的编码格式为utf-8
        webSettings.setDefaultTextEncodingName("utf-8");
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        // 设置初始化缩放比例
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置网络图片阻塞
        webSettings.setBlockNetworkImage(true);
        // The URL comes from the member_protocol_url string resource.
        wvPrivacy.loadUrl(getString(R.string.member_protocol_url));
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.member_protocol));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // 点击导航图标返回
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        wvPrivacy = findViewById(R.id.wv_member_protocol);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_protocol);
        // Binding must come before initView, which uses toolbar.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public WeakReferenceHolder createPresenter() {
        // This page has no presenter, so null is returned.
        return null;
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy, and all of this runs before
        // super.onDestroy.
        if (wvPrivacy != null) {
            ViewParent parent = wvPrivacy.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wvPrivacy);
            }
            wvPrivacy.stopLoading();
            wvPrivacy.getSettings().setJavaScriptEnabled(false);
            wvPrivacy.clearHistory();
            wvPrivacy.clearView();
            wvPrivacy.removeAllViews();
            wvPrivacy.destroy();
        }
        super.onDestroy();
    }
}
