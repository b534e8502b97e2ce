/*
 * Loads one news item by id, fills the header text views, and renders the body as an HTML page in
 * a WebView. A single loading slot and the progress layout cover the request. Only after a
 * non-null item arrives does it build the bottom comment/share/favorite bar, count a hit, and make
 * the agree button do anything. The font dialog writes the chosen size to preferences and applies
 * it to the open page; initWebView reads that size back when a page is rendered. Agree taps are
 * checked against a per-device record, so each item is submitted at most once from this device.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsLikeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Control.BottomBarInteraction;
import com.alleto.LoudiInHand.Control.FontSelectDialog;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

/**
 * 新闻详情：按 extra "tableId" 取一篇新闻，显示标题、来源、时间和正文（字号取自 FONT_SIZE 设置），
 * 可点赞（本机记录在 agree_hit_record，一篇只赞一次），底部为评论、分享、收藏栏。
 */
public class DocumentNewsDetailGen extends BaseGen {

    /**
     * Stays 0 when the extra is missing, in which case no request is made.
     */
    private int documentNewsId;
    /**
     * Null until a successful load returns an item. AddAgree checks it, and showView and
     * showBottomBar run only after it is set.
     */
    private DocumentNewsBean documentNews;

    private ImageView backBtn;
    private ImageView font_select_btn;
    private TextView tvDocumentNewsTitle;
    private TextView tvDocumentNewsCiteTitle;
    private TextView tvDocumentNewsSubTitle;
    private TextView tvDocumentNewsSource;
    private TextView tvDocumentNewsTime;
    private TextView tvAgreeCount;
    private View layoutAgreeCount;
    private WebView webView;
    private BottomBarInteraction bottomBarInteraction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the frame layouts must exist before initView adds to them, and
        // initListener uses the views that initView finds.
        setFrameMainContentView();
        initParamData();
        initView();
        initListener();

        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();
        LoadDocumentNewsData();
    }

    private void initParamData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentNewsId = bundle.getInt("tableId");
        }
    }

    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status bar text cannot be set (the call returns false), a fixed status bar
        // colour is used instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // Both layouts are added before the findViewById calls below, which search the whole
        // activity, so the buttons in the top bar can be found.
        topBarLayout.addView(new DocumentNewsDetailTopBar(this, null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.document_news_detial, null));

        backBtn = (ImageView) findViewById(R.id.back_btn);
        font_select_btn = (ImageView) findViewById(R.id.font_select_btn);
        tvDocumentNewsTitle = (TextView) findViewById(R.id.document_news_title);
        tvDocumentNewsCiteTitle = (TextView) findViewById(R.id.document_news_cite_title);
        tvDocumentNewsSubTitle = (TextView) findViewById(R.id.document_news_sub_title);
        tvDocumentNewsSource = (TextView) findViewById(R.id.document_news_source);
        tvDocumentNewsTime = (TextView) findViewById(R.id.document_news_time);
        layoutAgreeCount = findViewById(R.id.layoutAgreeCount);
        tvAgreeCount = (TextView) findViewById(R.id.tvAgreeCount);
        webView = (WebView) findViewById(R.id.web_details);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        font_select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontSelectDialog fontSelectDialog = new FontSelectDialog();
                fontSelectDialog.setOnFontChangeListener(new FontSelectDialog.OnFontChangeListener() {
                    @Override
                    public void onFontChanged(int size) {
                        // Saved first so the next item opened starts at this size, then applied to
                        // the page already shown.
                        DocumentNewsDetailGen.this.SetFontPreferences(size);
                        webView.getSettings().setDefaultFontSize(size);
                    }
                });
                fontSelectDialog.show(getSupportFragmentManager(), "fontSelectDialog");
            }
        });

        layoutAgreeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAgree();
            }
        });
    }

    private void LoadDocumentNewsData() {
        if (documentNewsId > 0) {
            // Sends the stored account and password with the request. Only ids above 0 are loaded.
            DocumentNewsData.getInstance().getDocumentNewsOne(this, documentNewsId,
                    UserInfoManager.getInstance().getUserAccount(),
                    UserInfoManager.getInstance().getUserPass(),
                    new MasterCallback<DocumentNewsResponse>() {
                        @Override
                        public void success(DocumentNewsResponse result) {
                            // A successful response without an item still ends loading, but it
                            // shows nothing, builds no bottom bar and counts no hit.
                            documentNews = result.getDocumentNewsBean();
                            finishLoad(0);
                            hiddenProgressLayout();
                            if (documentNews != null) {
                                showView();
                                showBottomBar();
                                // The hit is counted only after the page has been shown. Its
                                // result is not handled here.
                                DocumentNewsData.getInstance().addHit(DocumentNewsDetailGen.this, documentNewsId);
                            }
                        }

                        @Override
                        public void error(ApiException e) {
                            // Failure also closes slot 0 and hides the progress layout, so both
                            // outcomes end loading the same way.
                            finishLoad(0);
                            hiddenProgressLayout();
                            Toast.makeText(DocumentNewsDetailGen.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void showView() {
        tvDocumentNewsTitle.setText(documentNews.getDocumentNewsTitle());
        showOrHide(tvDocumentNewsCiteTitle, documentNews.getDocumentNewsCiteTitle());
        showOrHide(tvDocumentNewsSubTitle, documentNews.getDocumentNewsSubTitle());
        showOrHide(tvDocumentNewsSource, documentNews.getSourceName());
        // With no publish date, the time view keeps its layout text.
        if (documentNews.getPublishDate() != null) {
            tvDocumentNewsTime.setText(DateTimeHelper.FormatToString(documentNews.getPublishDate(), "yyyy-MM-dd HH:mm"));
        }
        tvAgreeCount.setText(String.valueOf(documentNews.getAgreeCount()));
        initWebView();
    }

    private void showOrHide(TextView textView, String text) {
        // Null or empty text hides the view with GONE, so it takes no space.
        if (text != null && text.length() > 0) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // The font size comes from the saved preference, the same value the font dialog writes.
        settings.setDefaultFontSize(GetFontPreferences());
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Images are capped at the page width, and long links may break anywhere, so nothing
        // overflows sideways.
        String str_css = "body {margin:0;padding:0;text-align: justify;background:#ffffff;color:#000000;line-height:180%;}\n" +
                "img{max-width:100%;height:auto}  a{word-wrap:break-word;word-break:break-all}";
        // The item's content is placed into the body as HTML, unescaped.
        String html = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/><meta name='viewport' content='width=device-width, initial-scale=1'><style>" + str_css + "</style></head><body>" + documentNews.getDocumentNewsContent() + "</body></html>";
        webView.setWebChromeClient(new WebChromeClient());
        // Using the site URL as the base makes relative links and image paths in the content
        // resolve against the site. For example, src="/upload/a.jpg" loads from config_site_url +
        // "/upload/a.jpg".
        webView.loadDataWithBaseURL(getString(R.string.config_site_url), html, "text/html", "utf-8", null);
    }

    /**
     * 点赞：本机已赞过的不再提交；提交成功后显示服务器返回的赞数并记下此篇
     */
    private void AddAgree() {
        // Taps before the item has loaded are ignored.
        if (documentNews == null) {
            return;
        }
        if (isExistDocumentNewsAgreeHit(documentNewsId)) {
            Toast.makeText(this, "您已经赞过了", Toast.LENGTH_SHORT).show();
            return;
        }
        DocumentNewsData.getInstance().newsLike(this, documentNewsId, new MasterCallback<NewsLikeResponse>() {
            @Override
            public void success(NewsLikeResponse result) {
                // Recorded only on success, so a failed request can be retried. The count shown is
                // the server's, not a local +1.
                recordDocumentNewsAgreeHit(documentNewsId);
                tvAgreeCount.setText(String.valueOf(result.getAgreeCount()));
            }

            @Override
            public void error(ApiException e) {
                Toast.makeText(DocumentNewsDetailGen.this, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showBottomBar() {
        Bundle commentCountBundle = new Bundle();
        // The count and comment bundles carry table_type 7 and comment_type 1, while share and
        // favorite use table_type 2. Only the count bundle carries the channel id.
        commentCountBundle.putInt("channel_id", documentNews.getChannelId());
        commentCountBundle.putInt("table_id", documentNewsId);
        commentCountBundle.putInt("table_type", 7);
        commentCountBundle.putInt("comment_type", 1);

        Bundle commentBundle = new Bundle();
        commentBundle.putInt("table_id", documentNewsId);
        commentBundle.putInt("table_type", 7);
        commentBundle.putInt("comment_type", 1);

        Bundle shareBundle = new Bundle();
        shareBundle.putInt("table_id", documentNewsId);
        shareBundle.putInt("table_type", 2);
        shareBundle.putString("share_title", documentNews.getDocumentNewsTitle());
        shareBundle.putString("share_content", documentNews.getDocumentNewsIntro());
        shareBundle.putString("share_pic", getString(R.string.share_icon_url));
        // The share link is the site URL + /h/ + channel id + / + publish date as yyyyMMdd + / +
        // item id + .html. For example, channel 12 and id 345 give config_site_url +
        // "/h/12/<yyyyMMdd>/345.html".
        shareBundle.putString("share_url", getString(R.string.config_site_url) + "/h/"
                + documentNews.getChannelId() + "/"
                + DateTimeHelper.FormatToString(documentNews.getPublishDate(), "yyyyMMdd") + "/"
                + documentNewsId + ".html");

        Bundle favoriteBundle = new Bundle();
        favoriteBundle.putInt("table_id", documentNewsId);
        favoriteBundle.putInt("table_type", 2);
        // The favorite title, URL and tag are left empty; only the id, type and title picture id
        // are filled.
        favoriteBundle.putString("favorite_title", "");
        favoriteBundle.putString("favorite_url", "");
        favoriteBundle.putInt("favorite_upload_file_id", documentNews.getTitlePic1UploadFileId());
        favoriteBundle.putString("favorite_tag", "");

        // Built once per successful load, and handed the bottom bar layout to fill.
        bottomBarInteraction = new BottomBarInteraction(this, bottomBarLayout, commentCountBundle, commentBundle, shareBundle, favoriteBundle);
    }
}
