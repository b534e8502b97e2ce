/*
 * Fills the column page with a WebView that loads the URL passed in the LoadWebUrl argument, with
 * the frame's top and bottom bars hidden.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.R;

/**
 * 网页栏目（LoadDocumentNewsMode 4）：在栏目页里显示栏目的 LoadWebUrl
 */
public class TopNewsDailyIndexWebViewFragment extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame fields used below (rootView, topBarLayout, bodyLayout, bottomBarLayout) are
        // read only after this call, so it must come first.
        setFrameMainContentView(inflater, container, savedInstanceState);
        topBarLayout.setVisibility(View.GONE);
        bodyLayout.addView(inflater.inflate(R.layout.out_web_view, null));
        bottomBarLayout.setVisibility(View.GONE);

        webView = rootView.findViewById(R.id.web_details);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // The caller must set arguments. A null or empty URL leaves the page blank.
        String loadWebUrl = getArguments().getString("LoadWebUrl");
        if (loadWebUrl != null && loadWebUrl.length() > 0) {
            webView.loadUrl(loadWebUrl);
        }
        return rootView;
    }
}
