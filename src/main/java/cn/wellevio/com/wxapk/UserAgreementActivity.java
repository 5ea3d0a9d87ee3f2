/*
 * Shows an HTML page bundled in the app's assets in a WebView, with a back button that closes the
 * screen. onCreate inflates the layout, runs initViews to bind the three views into fields, and
 * then runs setupWebView, which configures and loads the page. onResume hands the bound trunkBar
 * to StatusBarHelper each time the screen returns. onDestroy detaches and tears down the WebView.
 */
package cn.wellevio.com.wxapk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.wellevio.com.wxapk.R;

import util.StatusBarHelper;

public class UserAgreementActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    private WebView webView;
    private LinearLayout trunkBar;


    /**
     * Relies on initViews having run first; both backButton and webView are dereferenced here.
     */
    protected void setupWebView() {
        this.backButton.setOnClickListener(this);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables network images once a load completes, undoing the block set before
                // loadUrl; it fires again for every later page load.
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images fetched over the network wait until the page has finished loading.
        settings.setBlockNetworkImage(true);
        this.webView.loadUrl("file:///android_asset/userAgreement.html");
    }

    protected void initViews() {
        // trunkBar is kept in a field because onResume passes it to StatusBarHelper.
        this.trunkBar = (LinearLayout) findViewById(R.id.linear_trunk_bar);
        this.backButton = (ImageView) findViewById(R.id.tv_useragree_back);
        this.webView = (WebView) findViewById(R.id.wv_useragree);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_useragree_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initViews();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, and depends on trunkBar already being bound by
        // initViews during onCreate.
        StatusBarHelper.setStatusBar(this.trunkBar, this, 1);
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // Detaching from the parent view comes first, so destroy() is never called on a
            // WebView that is still attached.
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
