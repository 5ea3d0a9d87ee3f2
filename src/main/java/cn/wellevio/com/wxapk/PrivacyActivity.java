/*
 * Shows a web page whose address comes from a string resource in a WebView, with a back button
 * that closes the screen. onCreate inflates the layout, then initViews binds the views, then
 * setupWebView configures and loads the WebView. That order matters because setupWebView
 * dereferences the fields that initViews assigns. onDestroy detaches and destroys the WebView.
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

public class PrivacyActivity extends Activity implements View.OnClickListener {
    private WebView webView;
    private ImageView backButton;

    /**
     * Must run after initViews, because backButton and webView are null until then and the first
     * two lines would throw.
     */
    protected void setupWebView() {
        this.backButton.setOnClickListener(this);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set further down, so images held back during a load appear
                // once it finishes; this happens again after every later navigation too.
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
        this.webView.loadUrl(getString(R.string.privacy_url));
    }

    protected void initViews() {
        this.backButton = (ImageView) findViewById(R.id.tv_privacy_back);
        this.webView = (WebView) findViewById(R.id.wv_privacy_policy);
        LinearLayout trunkBar = (LinearLayout) findViewById(R.id.linear_trunk_bar);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so any other id is
        // ignored.
        if (v.getId() == R.id.tv_privacy_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initViews();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // The WebView is removed from its parent before destroy(), as Android expects for a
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
