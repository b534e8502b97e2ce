/*
 * Screen that shows a web page inside the app, with a title bar offering back, refresh and share.
 * onCreate reads the url and title extras and builds the top bar and body inside the base screen's
 * frame. It then wires the buttons, shows the progress layout, and configures the WebView and
 * starts loading it. One load flag is raised and the progress layout hidden each time a page
 * finishes.
 */
package com.alleto.LoudiInHand.Gen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alleto.LoudiInHand.Control.OutWebViewTopBar;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

/**
 * 站内网页：顶部标题为 extra "name"，页面为 extra "url"
 */
public class OutWebViewGen extends BaseGen {

    private WebView webView;
    private ImageView backBtn;
    private ImageView webPageShareBtn;
    private ImageView webPageRefreshBtn;
    private TextView detailTxt;

    private String url;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which adds views to topBarLayout and bodyLayout and hides
        // bottomBarLayout.
        setFrameMainContentView();

        // Read first because initView puts name into the title and initWebView loads url.
        initParamData();
        initView();
        initListener();

        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();
        initWebView();
    }

    private void initParamData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            name = bundle.getString("name");
        }
    }

    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If switching to dark status bar text is not accepted, a fixed status bar color is
        // applied instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        topBarLayout.addView(new OutWebViewTopBar(this, null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.out_web_view, null));
        bottomBarLayout.setVisibility(View.GONE);

        backBtn = (ImageView) findViewById(R.id.back_btn);
        detailTxt = (TextView) findViewById(R.id.title_txt);
        webPageShareBtn = (ImageView) findViewById(R.id.web_page_share_btn);
        webPageRefreshBtn = (ImageView) findViewById(R.id.web_page_refresh_btn);
        webView = (WebView) findViewById(R.id.web_details);
        detailTxt.setText(name);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webPageRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        //分享当前页面：标题取页面标题，链接取当前地址
        webPageShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                // Title and address are read at tap time, so the share describes the page
                // currently shown, which can differ from the url extra after navigation inside the
                // page.
                oks.setTitle(webView.getTitle());
                oks.setTitleUrl(webView.getUrl());
                oks.setText(webView.getTitle());
                oks.setUrl(webView.getUrl());
                oks.setComment(webView.getTitle());
                oks.setSite(getString(R.string.app_name));
                oks.setSiteUrl(getString(R.string.config_share_url));
                oks.setImageUrl(getString(R.string.share_icon_url));
                oks.show(OutWebViewGen.this);
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Overview mode together with a wide viewport scales pages to fit the screen width; pinch
        // zoom is enabled while the on-screen zoom buttons are hidden.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Index 0 is the only slot in loadCompleteFlagArr; this callback also fires for
                // later navigations and for reloads from the refresh button.
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                super.onPageFinished(view, url);
            }
        });
        // A default WebChromeClient is installed so the page's JavaScript dialogs such as alerts
        // can appear.
        webView.setWebChromeClient(new WebChromeClient());
        // With a missing or empty url nothing is loaded, so onPageFinished never runs and the
        // progress layout stays visible.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }
}
