/*
 * Shows a WebView page for entering an invitation code, with a top bar offering back, reload and
 * share. onCreate builds the frame, finds the views, wires their listeners, shows the progress
 * layout, loads the stored client config and only then builds the page URL and starts loading. The
 * URL carries the device code in two forms: DES-encrypted and URL-encoded as device_id, and as an
 * MD5 digest as device_id_md5. A finished page load sets flag 0 and hides the progress layout.
 * Sharing reads the page's current title and URL at click time, strips the device parameters and
 * passes the result to OnekeyShare.
 */
package com.alleto.LoudiInHand.Gen;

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

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alleto.LoudiInHand.Control.OutWebViewTopBar;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import sense.support.v1.Tools.DeviceUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class PromotionWebViewGen extends BaseGen {

    //view
    private WebView webView;
    private ImageView backBtn;
    private ImageView webPageShareBtn;
    private ImageView webPageRefreshBtn;
    private TextView detailTxt;

    //必要数据
    private ClientApp clientApp;
    private String url;
    private String name;
    Bundle shareBundle;


   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();


        // initView must run before initListener, because the listeners are attached to the views
        // that initView looks up.
        this.initView();
        this.initListener();

        //显示提示框
        loadCompleteFlagArr = new Boolean[]{false};
        // The flag array has a single slot, index 0, which onPageFinished sets to true just before
        // it hides this progress layout.
        displayProgressLayout();
        //加载数据
        this.LoadData();

        //加载webView控件
        this.initWebView();
    }

    /**
     * view组件查找
     */
    private void initView(){
        // The content is drawn under a translucent status bar instead of being pushed below it.
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏黑色字体
        if(!StatusBarUtil.setStatusBarDarkTheme(this, true)){
            // When dark status-bar text cannot be set, a semi-transparent dark bar colour is
            // applied instead.
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        //添加topBar到容器
        topBarLayout.addView(new OutWebViewTopBar(this,null));
        //添加内容区到容器中
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.out_web_view,null));
        //隐藏底部栏
        bottomBarLayout.setVisibility(View.GONE);

        // These lookups only succeed after the top bar and the body layout have been added above,
        // because the ids live in those inflated views.
        this.backBtn = (ImageView) findViewById(R.id.back_btn);
        this.detailTxt = (TextView) findViewById(R.id.title_txt);
        this.webPageShareBtn = (ImageView) findViewById(R.id.web_page_share_btn);
        this.webPageRefreshBtn = (ImageView) findViewById(R.id.web_page_refresh_btn);
        this.webView = (WebView) findViewById(R.id.web_details);
    }

    /**
     * 添加点击事件
     */
    private void initListener(){
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.webPageRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        this.webPageShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bundle is rebuilt on every click, so the share reflects whatever page the
                // WebView shows now, including pages reached by navigating from the first one.
                shareBundle = new Bundle();
                //分享的标题
                String[] stopParams = {
                        "device_id",
                        "device_id_md5"
                };

                String shareTitle = webView.getTitle();
                // Both the title and the URL pass through removeParams with the same list, so the
                // device_id and device_id_md5 values appended in initWebView are not passed on
                // when sharing.
                shareTitle = StringUtil.removeParams(shareTitle,stopParams);

                shareBundle.putString("share_title",shareTitle);

                //分享的内容
                shareBundle.putString("share_content",shareTitle);
                //分享的图片
                shareBundle.putString("share_pic",getString(R.string.share_icon_url));
                //分享的链接
                String shareUrl = webView.getUrl();
                shareUrl = StringUtil.removeParams(shareUrl,stopParams);

                shareBundle.putString("share_url",shareUrl);

                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();

                // title标题，微信、QQ和QQ空间等平台使用
                oks.setTitle(shareBundle.getString("share_title"));
                // titleUrl QQ和QQ空间跳转链接
                oks.setTitleUrl(shareBundle.getString("share_url"));
                // text是分享文本，所有平台都需要这个字段
                oks.setText(shareBundle.getString("share_title"));
                // url在微信、微博，Facebook等平台中使用
                oks.setUrl(shareBundle.getString("share_url"));
                // comment是我对这条分享的评论，仅在人人网和QQ空间使用
                oks.setComment(shareBundle.getString("share_content"));
                // site是分享此内容的网站名称，仅在QQ空间使用
                oks.setSite(getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址，仅在QQ空间使用
                oks.setSiteUrl(getString(R.string.config_share_url));

                // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
                oks.setImageUrl(shareBundle.getString("share_pic"));
                oks.show(PromotionWebViewGen.this);
            }
        });
    }

    /**
     * 加载数据
     */
    private void LoadData(){
        this.detailTxt.setText("邀请码输入");
        // The title text is fixed, and clientApp is read from the stored preferences under the
        // "config" key.
        this.clientApp = SprfUtil.getData(this,"config", ClientApp.class);

    }

    /**
     * 加载webView体
     */
    private void initWebView(){
        //构造webView的访问Url
        DeviceUtils deviceUtils = new DeviceUtils(this);
        String deviceCode = deviceUtils.getDeviceCode();
        String device_id;

        // If encryption throws for any reason, device_id falls back to an empty string and the URL
        // is still built and loaded.
        try {
            device_id = DesUtils.encrypt(deviceCode,"YOUR_DES_KEY");
        }catch (Exception ex){
            device_id = "";
        }

        // The encrypted value is URL-encoded as UTF-8, so characters that are reserved in query
        // strings arrive intact.
        device_id = StringUtil.urlEncoder(device_id,"utf-8");

        // The digest is taken from the raw device code, not from the encrypted value.
        String deviceIdMd5 = FormatObject.MD5FitForPhp(deviceCode);

        //推广码输入页面
        String webViewUrl = getString(R.string.config_site_url) + "/h/promotion_code_index.html?";
        // device_type is always 1 here; the result has the form
        // site_url/h/promotion_code_index.html?device_id=...&device_type=1&device_id_md5=....
        webViewUrl += "device_id="+ device_id +"&device_type=1&device_id_md5="+deviceIdMd5;

        this.webView.setVisibility(View.VISIBLE);

        //支持js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setLoadWithOverviewMode(true);
        //设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);


        //设置支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden on API 11 and up,
        // where setDisplayZoomControls exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            //隐藏“系统缩放工具”
            webView.getSettings().setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            //关闭滚动到边缘时的效果
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished load, including reloads from the refresh button,
                // so hiding the progress layout again must be harmless.
                setCompleteFlag(0,true);
                hiddenProgressLayout();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView steps back one entry in its history and a short
                // error toast is shown.
                view.goBack();
                new ToastUtil(getApplicationContext(),"页面错误");
            }
        });


        webView.setWebChromeClient(new WebChromeClient());

        // Loading comes last so that the settings and both clients are already in place when the
        // first callbacks fire.
        webView.loadUrl(webViewUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
