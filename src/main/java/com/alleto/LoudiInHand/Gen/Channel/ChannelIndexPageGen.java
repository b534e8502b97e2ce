/*
 * Shows one document's external page in a WebView placed between the app's simple top and bottom
 * bars. onCreate builds the frame, fetches the current document from the application object, then
 * points the WebView at its direct URL, with a progress layout shown until the first page
 * finishes. The documentNews field is shared by loading, showWebView and onResume. The
 * blankedOnPause flag pairs onPause with onResume so that the page is reloaded only after it was
 * blanked.
 */
package com.alleto.LoudiInHand.Gen.Channel;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Control.NavBottomBarSimple;
import com.alleto.LoudiInHand.Control.NavTopBarSimple;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;

public class ChannelIndexPageGen extends BaseGen {

    /*View and layout start*/
    private TextView detailTxt; //顶部标题文字
    private ImageView backBtnRed;
    private ImageView backBtn; //返回按钮

    private WebView webView;
    /*View and layout end*/

    private DocumentNewsBean documentNews;

    /**
     * Set only after onPause swaps in the blank page. onResume clears it, so the first onResume
     * after onCreate does not load the URL a second time.
     */
    private boolean blankedOnPause = false;

    @Override
    //  when created
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();
        initView();
        initListener();

        // One completion flag at index 0, which the WebViewClient sets when the page finishes.
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();

        // Must run before showWebView, which calls documentNews.getDirectUrl() without a null
        // check.
        LoadData();
        showWebView();
    }

    private void initView() {
        NavTopBarSimple topBar = new NavTopBarSimple(this, null);
        topBarLayout.addView(topBar);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View bodyView = mInflater.inflate(R.layout.channel_index_page, null);
        bodyLayout.addView(bodyView);

        NavBottomBarSimple bottomBar = new NavBottomBarSimple(this, null);
        bottomBarLayout.addView(bottomBar);

        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtnRed = (ImageView) findViewById(R.id.back_btn_red);
        detailTxt = (TextView) findViewById(R.id.title_txt);
        detailTxt.setText("详情");

        webView = (WebView) findViewById(R.id.web_details);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backBtnRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void LoadData() {
        // Takes whatever document the application object currently holds, so the screen that opens
        // this one has to set it beforehand.
        documentNews = ((AppApplication)getApplicationContext()).getCurrentDocumentNews();
    }

    //显示外部网页
    @SuppressWarnings("deprecation")
    protected void showWebView() {
        String url = documentNews.getDirectUrl();

        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Hides the on-screen zoom buttons while pinch zoom stays on, gated on the release string
        // compared as text.
        if(Build.VERSION.RELEASE.compareTo("3.0") >= 0) {
            settings.setDisplayZoomControls(false);
        }
        if(Build.VERSION.RELEASE.compareTo("2.3") >= 0) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        webView.requestFocus();

        // With a WebViewClient set, tapped links load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            //  网页加载开始时调用
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            //  网页加载完成时调用，隐藏加载提示旋转进度条
            public void onPageFinished(WebView view, String url) {
                // Marks the single load flag done before hiding the spinner. Later page loads run
                // this again and just set the same flag.
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (webView != null) {
                // Loading a blank page stops the current page when the screen is left. The real
                // URL is loaded again from onResume.
                webView.loadUrl("about:blank");
                blankedOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the document URL only when onPause blanked the page and the document is still
        // known.
        if (blankedOnPause && webView != null && documentNews != null) {
            blankedOnPause = false;
            webView.loadUrl(documentNews.getDirectUrl());
        }
    }
}
