/*
 * Shows one newspaper article once the server has checked the user's right to read it. On create,
 * and on any reload intent, it reads the stored user, shows progress and asks for the article; the
 * first handler stores the article and chooses the layout from the result code. When reading is
 * allowed, the article body goes into a WebView and a second request fetches its pictures, whose
 * handler builds the carousel and bottom bar. The two handlers share newspaperArticle, isCanView,
 * isLogin and a two-slot completion array, and the order, speech and font buttons rely on
 * newspaperArticle having been loaded.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Control.BottomBarInteraction;
import com.alleto.LoudiInHand.Control.ChildViewPager;
import com.alleto.LoudiInHand.Control.FontSelectDialog;
import com.alleto.LoudiInHand.Control.HorizontalRollPic;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.Gen.User.UserOrderCreateGen;
import com.alleto.LoudiInHand.Plugins.Nls.NlsFragment;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import sense.support.v1.DataProvider.Newspaper.NewspaperArticleData;
import sense.support.v1.DataProvider.Newspaper.NewspaperArticleDataOperateType;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicBean;
import sense.support.v1.DataProvider.Newspaper.NewspaperArticlePicCollections;
import sense.support.v1.DataProvider.Newspaper.NewspaperArticlePicData;
import sense.support.v1.DataProvider.Newspaper.NewspaperArticlePicDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class NewspaperArticleDetailGen extends BaseGen {
    /**
     * Cleaning whitelist that keeps only p tags and no attributes, filled once by the static block
     * when the class loads.
     */
    private static final Whitelist user_content_filter = Whitelist.none();

    static {
        user_content_filter.addTags("p");
    }

    private int pageIndex;
    /**
     * Read from the "tableId" extra; it stays 0 when extras are missing, and then
     * LoadNewspaperArticleDataOneByRightCheck sends no request.
     */
    private int newsPaperArticleId;

    private ImageView backBtn;
    private ImageView ivTTSShow;
    private FrameLayout layoutFrameTTS;
    private ImageView font_select_btn;
    private TextView detailTxt;
    private User user;
    /**
     * Recomputed by every loadData from the stored user, so a login finished elsewhere shows up on
     * the next reload.
     */
    private boolean isLogin = false;
    /**
     * Set only from the rights-check result code and read by showView to choose between content
     * and prompts.
     */
    private boolean isCanView = false;
    private TextView tvNewspaperArticleTitle;
    private TextView tvNewspaperArticleCiteTitle;
    private TextView tvNewspaperArticleSubTitle;
    private TextView tvNewspaperArticleTime;
    private BottomBarInteraction bottomBarInteraction;
    private LinearLayout rightInfo1;
    private LinearLayout rightInfo2;
    private Button btnGoLogin;
    private Button btnSubmitOrder;
    private WebView webView;

    /**
     * Null until the first successful rights-check response; the order and speech listeners call
     * methods on it, so they need that response first.
     */
    private NewspaperArticleBean newspaperArticle;

    //图片轮播
    private List<List> picBoxInfoList;
    private ChildViewPager picBox;
    private RelativeLayout indicateLayout;
    private HorizontalRollPic horizontalRollPic;
    private LinearLayout rollPicBoxLayout;
    /**
     * Filled by the picture handler; showBottomBar also reads its first entry for the favorite
     * picture id.
     */
    private NewspaperArticlePicCollections newspaperArticlePicCollections;

    //百度文字转语音
    private NlsFragment baiduTTSFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be found before listeners are attached, because initListener calls methods on
        // the fields that initView sets.
        super.onCreate(savedInstanceState);
        setFrameMainContentView();
        initParamData();
        initView();
        initListener();

        // Slot 0 marks the article request as done and slot 1 the picture request; both start
        // false before every load.
        loadCompleteFlagArr = new Boolean[]{false, false};
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int flag = intent.getFlags();
        // Any intent carrying FLAG_ACTIVITY_CLEAR_TOP reloads, as the login and register screens
        // send it together with FLAG_ACTIVITY_SINGLE_TOP.
        if((Intent.FLAG_ACTIVITY_CLEAR_TOP & flag) != 0) {
            // Resets both slots as onCreate does, so a reload after login starts from a clean
            // state.
            loadCompleteFlagArr = new Boolean[]{false, false};
            loadData();
        }
    }

    private void initParamData(){
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt gives 0 for an absent key, so a missing id becomes 0 rather than an
            // error.
            this.pageIndex = bundle.getInt("pageIndex");
            this.newsPaperArticleId = bundle.getInt("tableId");
        }
    }

    private void initView() {
        //设置状态栏透明样式
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status-bar theme can't be applied, a fixed semi-transparent colour is set
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // The top bar and body are added into BaseGen's layouts first; findViewById below would
        // return null for these ids if they had not been added yet.
        topBarLayout.addView(new NewspaperTopBar(this, null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.newspaper_article_detial, null));

        backBtn = (ImageView) findViewById(R.id.back_btn);
        detailTxt = (TextView) findViewById(R.id.title_txt);
        // The top bar's title text is hidden on this screen.
        detailTxt.setVisibility(View.GONE);

        tvNewspaperArticleTitle = (TextView) findViewById(R.id.article_title);

        tvNewspaperArticleCiteTitle = (TextView) findViewById(R.id.article_cite_title);
        tvNewspaperArticleSubTitle = (TextView) findViewById(R.id.article_sub_title);
        tvNewspaperArticleTime = (TextView) findViewById(R.id.article_time);

        ivTTSShow=(ImageView) findViewById(R.id.tts_show);
        layoutFrameTTS=(FrameLayout) findViewById(R.id.frame_tts);

        rollPicBoxLayout = (LinearLayout) findViewById(R.id.roll_pic_box_layout);
        picBox = (ChildViewPager) findViewById(R.id.home_page_pic_box);
        indicateLayout = (RelativeLayout) findViewById(R.id.pic_box_indicate_layout);

        rightInfo1 = (LinearLayout) findViewById(R.id.right_info_1);
        rightInfo2 = (LinearLayout) findViewById(R.id.right_info_2);
        btnGoLogin = (Button) findViewById(R.id.btnGoLogin);
        btnSubmitOrder = (Button) findViewById(R.id.btnSubmitOrder);

        webView = (WebView) findViewById(R.id.web_details);

        font_select_btn = (ImageView) findViewById(R.id.font_select_btn);

    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnGoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewspaperArticleDetailGen.this, UserLoginGen.class);
                Bundle bundle = new Bundle();
                // The login screen receives this class name as "sourceClassName".
                bundle.putString("sourceClassName", NewspaperArticleDetailGen.this.getClass().getName());
                intent.putExtras(bundle);
                NewspaperArticleDetailGen.this.startActivity(intent);
            }
        });

        btnSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewspaperArticleDetailGen.this, UserOrderCreateGen.class);
                Bundle bundle = new Bundle();
                bundle.putString("sourceClassName", NewspaperArticleDetailGen.this.getClass().getName());
                // The order screen gets the loaded article's id, not the id from the launching
                // intent.
                bundle.putInt("NewspaperArticleId", newspaperArticle.getNewspaperArticleId());
                intent.putExtras(bundle);
                NewspaperArticleDetailGen.this.startActivity(intent);
            }
        });

        //TTS
        ivTTSShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open speech panel is reused; the close listener below clears the field, so
                // the next tap builds a new fragment.
                if(baiduTTSFragment==null){
                    baiduTTSFragment=new NlsFragment();
                }

                // Tags are stripped first and entities decoded afterwards, because cleaning leaves
                // the text entity-escaped. In the other order, escaped text such as "&amp;" would
                // reach speech. All whitespace, newlines included, is then removed. Like the order
                // button, this needs newspaperArticle to be set.
                String tempContent=newspaperArticle.getNewspaperArticleContent();
                tempContent=Jsoup.clean(tempContent,
                        Whitelist.none());
                tempContent = StringEscapeUtils.unescapeHtml4(tempContent);
                tempContent=tempContent.replaceAll("\\s","");
                tempContent=tempContent.replaceAll("\\n","");
                baiduTTSFragment.setContentText(tempContent);
                addFragment(R.id.frame_tts,baiduTTSFragment,false);

                baiduTTSFragment.setOnCloseListener(new NlsFragment.OnCloseListener() {
                    @Override
                    public void onClosetClick() {
                        deleteFragment(baiduTTSFragment,false);
                        baiduTTSFragment=null;
                    }
                });
            }
        });

        //字体信息
        font_select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontSelectDialog fontSelectDialog = new FontSelectDialog();

                fontSelectDialog.setOnFontChangeListener(new FontSelectDialog.OnFontChangeListener() {
                    @Override
                    public void onFontChanged(int size) {
                        // The size is saved first, so a later initWebView reads it back through
                        // GetFontPreferences, and it is then applied to the page already shown.
                        NewspaperArticleDetailGen.this.SetFontPreferences(size);
                        webView.getSettings().setDefaultFontSize(size);
                    }
                });

                fontSelectDialog.show(getSupportFragmentManager(), "fontSelectDialog");
            }
        });
    }

    private void loadData() {
        // A null user or a user id of 0 or less counts as not logged in.
        user = new UserData(null).GetUserFromSharedPreferences(this);
        if (user != null && user.getUserId() > 0) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        // Progress is shown before the request and hidden by the handlers.
        displayProgressLayout();
        LoadNewspaperArticleDataOneByRightCheck();
    }


    /**
     * Three outcomes: readable hides both info panels and shows the WebView; a guest sees
     * rightInfo1; a logged-in user without the right sees rightInfo2.
     */
    private void showView() {
        //文章基本信息
        ShowNewsPaperArticleTiteInfo();

        if(isCanView){
            rightInfo1.setVisibility(View.GONE);
            rightInfo2.setVisibility(View.GONE);

            webView.setVisibility(View.VISIBLE);
            initWebView();
        }else {
            if (!isLogin) {
                rightInfo1.setVisibility(View.VISIBLE);
                rightInfo2.setVisibility(View.GONE);

                webView.setVisibility(View.GONE);
            } else {
                rightInfo1.setVisibility(View.GONE);
                rightInfo2.setVisibility(View.VISIBLE);

                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends nothing when the id is 0 or less. Integer.parseInt throws NumberFormatException if
     * config_site_id is not numeric. The user is sent with the request, and the reply reaches
     * NewspaperArticleOneByRightCheckHandler.
     */
    private void LoadNewspaperArticleDataOneByRightCheck() {
        if (newsPaperArticleId > 0) {
            String siteUrl = getString(R.string.config_site_url);
            Site site = new Site();
            site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
            site.setSiteUrl(siteUrl);

            NewspaperArticleOneByRightCheckHandler handler = new NewspaperArticleOneByRightCheckHandler();
            NewspaperArticleData newspaperArticleData = new NewspaperArticleData(handler);
            newspaperArticleData.setSite(site);
            newspaperArticleData.setUser(this.user);
            newspaperArticleData.setNewspaperArticleId(this.newsPaperArticleId);

            newspaperArticleData.GetDataFromHttp(NewspaperArticleDataOperateType.GetOneByRightCheck);
        }
    }

    /**
     * Called only after the rights check allows reading. It asks for page 1 with 20 items, so an
     * article with 30 pictures shows only the first 20.
     */
    private void LoadNewspaperArticlePicData() {
        String siteUrl = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        NewspaperArticlePicHandler handler = new NewspaperArticlePicHandler();
        NewspaperArticlePicData newspaperArticlepicData = new NewspaperArticlePicData(handler);
        newspaperArticlepicData.setSite(site);
        newspaperArticlepicData.setNewspaperArticle(this.newspaperArticle);
        newspaperArticlepicData.setPageIndex(1);
        newspaperArticlepicData.setPageSize(20);

        newspaperArticlepicData.GetDataFromHttp(NewspaperArticlePicDataOperateType.List);
    }

    private void rollPics() {
        // The carousel is built from picBoxInfoList, so that list must be filled first, as the
        // picture handler does.
        horizontalRollPic = new HorizontalRollPic(this, picBox, indicateLayout, picBoxInfoList, "autoRoll");
    }

    /**
     * The cite title and subtitle are hidden when StringUtil.isNull reports them empty; the
     * creation date is formatted with the year-month-day hour:minute:second pattern.
     */
    private void ShowNewsPaperArticleTiteInfo() {
        tvNewspaperArticleTitle.setText(newspaperArticle.getNewspaperArticleTitle());
        if (!StringUtil.isNull(newspaperArticle.getNewspaperArticleCiteTitle())) {
            tvNewspaperArticleCiteTitle.setText(newspaperArticle.getNewspaperArticleCiteTitle());
        } else {
            tvNewspaperArticleCiteTitle.setVisibility(View.GONE);
        }

        if (!StringUtil.isNull(newspaperArticle.getNewspaperArticleSubTitle())) {
            tvNewspaperArticleSubTitle.setText(newspaperArticle.getNewspaperArticleSubTitle());
        } else {
            tvNewspaperArticleSubTitle.setVisibility(View.GONE);
        }

        String strCreateDate = DateTimeHelper.FormatToString(newspaperArticle.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
        tvNewspaperArticleTime.setText(strCreateDate);
    }


    /**
     * Builds one bundle each for the comment, click-count, share and favorite bars and passes all
     * four to BottomBarInteraction. The share link is config_share_url +
     * "/newspaper_article-detail-" + id + ".html", so id 42 gives
     * ".../newspaper_article-detail-42.html". It is called only from the picture handler's success
     * branch.
     */
    private void showBottomBar() {
        Bundle bottomCommentBarBundle = new Bundle();
        bottomCommentBarBundle.putInt("channel_id", 0);
        bottomCommentBarBundle.putInt("table_id", newspaperArticle.getNewspaperArticleId());
        bottomCommentBarBundle.putInt("table_type", 8);
        bottomCommentBarBundle.putInt("comment_type", 1);

        Bundle bottomClickCountBarBundle = new Bundle();
        bottomClickCountBarBundle.putInt("table_id", newspaperArticle.getNewspaperArticleId());
        bottomClickCountBarBundle.putInt("table_type", 8);
        bottomClickCountBarBundle.putInt("comment_type", 1);

        Bundle bottomShareBarBundle = new Bundle();
        bottomShareBarBundle.putInt("table_id", newspaperArticle.getNewspaperArticleId());
        bottomShareBarBundle.putInt("table_type", 6);
        bottomShareBarBundle.putString("share_title", newspaperArticle.getNewspaperArticleTitle());
        bottomShareBarBundle.putString("share_content", newspaperArticle.getNewspaperArticleSubTitle());
        bottomShareBarBundle.putString("share_pic", this.getString(R.string.share_icon_url));
        bottomShareBarBundle.putString("share_url", getString(R.string.config_share_url) + "/newspaper_article-detail-" + newspaperArticle.getNewspaperArticleId() + ".html");

        Bundle bottomFavoriteBarBundle = new Bundle();
        bottomFavoriteBarBundle.putInt("table_id", newspaperArticle.getNewspaperArticleId());
        bottomFavoriteBarBundle.putInt("table_type", 6);
        bottomFavoriteBarBundle.putString("favorite_title", "");
        bottomFavoriteBarBundle.putString("favorite_url", "");
        // Uses the first picture's upload file id when that picture has a non-empty path;
        // otherwise 0.
        if (this.newspaperArticlePicCollections != null
                && this.newspaperArticlePicCollections.size() > 0
                && this.newspaperArticlePicCollections.get(0).getUploadFilePath().length() > 0) {
            bottomFavoriteBarBundle.putInt("favorite_upload_file_id", this.newspaperArticlePicCollections.get(0).getUploadFileId());
        } else {
            bottomFavoriteBarBundle.putInt("favorite_upload_file_id", 0);
        }
        bottomFavoriteBarBundle.putString("favorite_tag", "");

        bottomBarInteraction = new BottomBarInteraction(this, bottomBarLayout, bottomCommentBarBundle, bottomClickCountBarBundle, bottomShareBarBundle, bottomFavoriteBarBundle);
    }

    /**
     * Wraps the article HTML in a full page with inline CSS and the saved font size. The site URL
     * is the base, so relative image and link paths resolve against it. The CSS caps images at
     * 100% width so wide pictures don't overflow the viewport.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(GetFontPreferences());
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        String newDetailInfoStr = newspaperArticle.getNewspaperArticleContent();
        String str_css = "";
        str_css = "@font-face {font-family: \"MyFont\";}\n";
        str_css += " html {font-family:\"MyFont\"} ";
        str_css += "body {margin:0;padding:0;text-align: justify;background:#ffffff;color:#000000;line-height:180%;font-family:\"MyFont\",simhei;}\n" +
                "img{max-width:100%;height:auto}  a{word-wrap:break-word;word-break:break-all}";

        // The article content is inserted into the body as it stands, with no cleaning.
        String html = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/><meta name='viewport' content='width=device-width, initial-scale=1'><style>" + str_css + "</style></head><body>" + newDetailInfoStr + "</body></html>";
        String siteUrl = this.getString(R.string.config_site_url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadDataWithBaseURL(siteUrl, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //handler
    private class NewspaperArticleOneByRightCheckHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // msg.what is taken as an HttpClientStatus ordinal; a value outside the enum's range
            // throws ArrayIndexOutOfBoundsException.
            HttpClientStatus howStatus = HttpClientStatus.values()[msg.what];
            switch (howStatus) {
                case START_GET:
                    break;
                case ERROR_GET:
                    // Both slots are set because a failed article request never starts the picture
                    // request.
                    setCompleteFlag(0, true);
                    setCompleteFlag(1, true);
                    hiddenProgressLayout();
                    Toast.makeText(NewspaperArticleDetailGen.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case FINISH_GET:
                    NewspaperArticleBean data = (NewspaperArticleBean) msg.obj;
                    newspaperArticle = data;

                    // arg1 carries the server's rights result; only 1 allows reading.
                    int logicResultCode = msg.arg1;

                    if (logicResultCode == 1) {
                        //可以阅读
                        LoadNewspaperArticlePicData();
                        isCanView = true;
                    } else {
                        setCompleteFlag(1, true);
                        isCanView = false;
                    }

                    // showView runs after isCanView is set, because it chooses the layout from
                    // that flag.
                    showView();

                    setCompleteFlag(0, true);
                    hiddenProgressLayout();
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }

    private class NewspaperArticlePicHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            HttpClientStatus HowStatus = HttpClientStatus.values()[msg.what];
            switch (HowStatus) {
                case START_GET:
                // The start and error statuses do nothing here: they set no flag and leave
                // progress as it is.
                case ERROR_GET:
                    break;
                case FINISH_GET:
                    newspaperArticlePicCollections = (NewspaperArticlePicCollections) msg.obj;
                    // With no pictures the carousel layout keeps its current visibility and only
                    // the bottom bar is built.
                    if (newspaperArticlePicCollections.size() > 0) {
                        rollPicBoxLayout.setVisibility(View.VISIBLE);

                        // Each carousel entry is a six-item list: remark, watermark path, the
                        // fixed "1000", picture id as text, article title, and the site URL joined
                        // to the watermark path.
                        picBoxInfoList = new ArrayList<>();
                        for (int i = 0; i < newspaperArticlePicCollections.size(); i++) {
                            List picBoxInfo = new ArrayList();
                            picBoxInfo.add(0, ((NewspaperArticlePicBean) newspaperArticlePicCollections.get(i)).getRemark());
                            picBoxInfo.add(1, ((NewspaperArticlePicBean) newspaperArticlePicCollections.get(i)).getUploadFileWatermarkPath1());
                            picBoxInfo.add(2, "1000");
                            picBoxInfo.add(3, String.valueOf(((NewspaperArticlePicBean) newspaperArticlePicCollections.get(i)).getNewspaperArticlePicId()));
                            picBoxInfo.add(4, newspaperArticle.getNewspaperArticleTitle());
                            picBoxInfo.add(5, NewspaperArticleDetailGen.this.getString(R.string.config_site_url) + ((NewspaperArticlePicBean) newspaperArticlePicCollections.get(i)).getUploadFileWatermarkPath1());
                            picBoxInfoList.add(picBoxInfo);
                        }

                        rollPics();
                    }

                    // The bottom bar is built whether or not pictures came back, but only after
                    // newspaperArticlePicCollections is set, which its favorite bundle reads.
                    showBottomBar();

                    setCompleteFlag(1, true);
                    hiddenProgressLayout();
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }

}
