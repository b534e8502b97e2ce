/*
 * Shows the external page of the search result that the list screen stored on the application
 * object. onCreate fetches that result first, because initView puts its title in the bar and
 * showWebView loads its direct url. A progress layout covers the body until a page finishes
 * loading, tracked by a single completion flag.
 */
package com.alleto.LoudiInHand.Gen.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.search.SearchOldBean;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Control.NavTopBarSimple;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;

/**
 * 搜索结果的外链页：显示 SearchListGen 存在 AppApplication 上的当前结果的 directUrl。
 */
public class SearchDetailGen extends BaseGen {

    private TextView detailTxt;
    private ImageView backBtn;
    private WebView webView;

    private SearchOldBean search;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be non-null here, since initView and showWebView dereference it without any check.
        search = ((AppApplication) getApplicationContext()).getCurrentSearch();
        setFrameMainContentView();
        initView();
        initListener();

        // One slot, index 0, which onPageFinished marks complete before hiding the progress
        // layout.
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();

        showWebView();
    }

    private void initView() {
        NavTopBarSimple topBar = new NavTopBarSimple(this, null);
        topBarLayout.addView(topBar);

        View bodyView = LayoutInflater.from(this).inflate(R.layout.search_detail, null);
        bodyLayout.addView(bodyView);
        bottomBarLayout.setVisibility(View.GONE);

        backBtn = (ImageView) findViewById(R.id.back_btn);
        detailTxt = (TextView) findViewById(R.id.title_txt);
        detailTxt.setText(search.getTitle());
        webView = (WebView) findViewById(R.id.web_details);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //显示外部网页
    protected void showWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // These two settings together scale the page to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                super.onPageFinished(view, url);
            }
        });
        // Loading starts only after the WebViewClient is set, so the finish callback is already in
        // place for this first load.
        webView.loadUrl(search.getDirectUrl());
    }
}
