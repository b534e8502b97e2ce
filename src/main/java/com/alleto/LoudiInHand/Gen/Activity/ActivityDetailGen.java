/*
 * Shows one activity: its title, creation time, a sanitized HTML body in a WebView, an action
 * button and a comment/share/favorite bottom bar. The activity comes from a single-item HTTP
 * request when the launching intent carries a positive "tableId" extra, and otherwise from the
 * application-wide current activity. onCreate builds the views, reads the id, registers one
 * pending load and shows progress before LoadData runs. ShowView then fills every section from the
 * shared activity field. A successful fetch also stores its result back as the application's
 * current activity.
 */
package com.alleto.LoudiInHand.Gen.Activity;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Control.BottomBarInteraction;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import sense.support.v1.DataProvider.Activity.Activity;
import sense.support.v1.DataProvider.Activity.ActivityData;
import sense.support.v1.DataProvider.Activity.ActivityDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

/**
 * Hosted in the BaseGen frame. The activity field is the only source that the Show methods read,
 * so it must be set before ShowView runs.
 */
public class ActivityDetailGen extends BaseGen {
    //region: 变量定义
    private Activity activity;
    private TextView titleTxt;
    private ImageView backBtn;
    private RelativeLayout bottomBar;
    private BottomBarInteraction bottomBarInteraction;

    private ToastUtil toastObject;
    private TextView tvActivityTitle;
    private TextView tvActivityTime;
    private WebView webView;
    private Button activityButton;

    /**
     * Rules for cleaning the activity body HTML: Jsoup's relaxed tag set, with relative links kept
     * rather than dropped. The rules are static, so every instance of this screen shares them.
     */
    private static final Whitelist user_content_filter = Whitelist.relaxed().preserveRelativeLinks(true);
    static {
        // Runs once when the class loads, before any clean call, and adds p to the allowed tags.
        user_content_filter.addTags("p");
    }




    /**
     * Read from the "tableId" extra. It stays 0 when there are no extras or the key is absent,
     * because Bundle.getInt defaults to 0, and 0 selects the cached-activity path in
     * LoadActivityData.
     */
    private int activityId;

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();

        // Must run before initListener, which attaches a click listener to the backBtn found here.
        initView();

        initParamData();

        initListener();

        // One flag because this screen waits on a single load. It must exist before LoadData,
        // whose fallback path calls setCompleteFlag(0, true) synchronously.
        this.loadCompleteFlagArr = new Boolean[]{false};

        displayProgressLayout();

        LoadData();
    }

    private void initView(){
        // Both the top bar and the detail layout are attached before the findViewById calls below,
        // so those lookups can find views in either one.
        topBarLayout.addView(new ActivityTopBar(this,null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.activity_detial,null));

        activityButton = (Button)findViewById(R.id.activityButton);
        //返回按钮
        backBtn = (ImageView)findViewById(R.id.back_btn);
        //标题
        titleTxt = (TextView)findViewById(R.id.title_txt);
        titleTxt.setText("详情");

        tvActivityTitle = (TextView)findViewById(R.id.activity_title);
        tvActivityTime = (TextView)findViewById(R.id.activity_time);
    }


    private void initParamData(){
        // Seed value from the application; LoadActivityData may replace it.
        activity = ((AppApplication)this.getApplicationContext()).getCurrentActivity();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null){
            activityId = bundle.getInt("tableId");
        }
    }




    private void initListener() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * @Description 方法：加载数据
     */
    private void LoadData() {

        LoadActivityData();
    }

    private void LoadActivityData() {
        // The id is used only when extras exist. Without extras, the application's current
        // activity is shown as it is. This is the case when ActivityIndexGen stores an activity
        // and starts this screen with a bare intent.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null){
            if (activityId > 0){
                String siteUrl = getString(R.string.config_site_url);
                Site site = new Site();
                site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
                site.setSiteUrl(siteUrl);

                // The handler is created on the UI thread without a Looper argument, so status
                // messages from the request are dispatched on that thread.
                ActivityListGetOneHandler handler = new ActivityListGetOneHandler();
                ActivityData data = new ActivityData(handler);
                data.setSite(site);
                data.setActivityId(activityId);
                data.GetDataFromHttp(ActivityDataOperateType.GetOne);
            }else{
                // Fallback path: no request is made, so the view is filled, the only flag is set
                // and progress is hidden at once.
                activity = ((AppApplication)this.getApplicationContext()).getCurrentActivity();
                ShowView();
                setCompleteFlag(0,true);
                hiddenProgressLayout();
            }
        }else{
            activity = ((AppApplication)this.getApplicationContext()).getCurrentActivity();
            ShowView();
            setCompleteFlag(0,true);
            hiddenProgressLayout();
        }
    }

    /**
     * @Description 方法：显示各项到视图
     */
    private void ShowView() {
        ShowActivity();
        showBottomBar();
        initWebView();
    }

    private void ShowActivity() {
        tvActivityTitle.setText(activity.getActivityTitle());
        // Shows the creation time; the share URL below uses the publish date instead.
        String strActivityCreateDate = DateTimeHelper.FormatToString(activity.getCreateDate(),"yyyy-MM-dd HH:mm:ss");
        tvActivityTime.setText(strActivityCreateDate);

        // A positive ticket flag turns the button into a ticket generator that needs a stored,
        // logged-in user. Otherwise the click is handed to ActivityUserClass.
        if (activity.getEnableTicket() > 0){
            activityButton.setText("生成电子券");
            activityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserData userData = new UserData(null);

                    User user = userData.GetUserFromSharedPreferences(ActivityDetailGen.this);
                    // A user counts as logged in only when one is stored and its id is above zero.
                    // Otherwise the login screen receives this class name as sourceClassName.
                    if (user != null && user.getUserId() > 0){
                        //跳转至电子券页面
                        Intent intent = new Intent(ActivityDetailGen.this, ActivityTicketWebViewGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("activity_id",activity.getActivityId());
                        bundle.putString("name",activity.getActivityTitle());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ActivityDetailGen.this, UserLoginGen.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceClassName", ActivityDetailGen.this.getClass().getName());
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                }
            });
        }else{
            activityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUserClass activityUserClass = new ActivityUserClass(ActivityDetailGen.this,activity);
                    activityUserClass.Create();
                }
            });
        }
    }

    private void showBottomBar() {

        // Four bundles feed BottomBarInteraction: comment, comment count, share and favorite. Each
        // one uses table_type 3 and the activity id as table_id.
        Bundle bundleOfComment = new Bundle();
        bundleOfComment.putInt("channel_id",activity.getChannelId());
        bundleOfComment.putInt("table_id",activity.getActivityId());
        bundleOfComment.putInt("table_type", 3);
        bundleOfComment.putInt("comment_type",1);

        Bundle bundleOfCommentNums = new Bundle();
        bundleOfCommentNums.putInt("table_id",activity.getActivityId());
        bundleOfCommentNums.putInt("table_type", 3);
        bundleOfCommentNums.putInt("comment_type",1);

        Bundle bundleOfShare = new Bundle();
        bundleOfShare.putInt("table_id",activity.getActivityId());
        bundleOfShare.putInt("table_type", 3);
        bundleOfShare.putString("share_title",activity.getActivityTitle());
        bundleOfShare.putString("share_content",activity.getActivityIntro());
        bundleOfShare.putString("share_pic",getString(R.string.share_icon_url));
        String strPublishDate = DateTimeHelper.FormatToString(activity.getPublishDate(),"yyyyMMdd");
        // Built as config_share_url + "/h/" + channel id + "/" + publish date as yyyyMMdd + "/" +
        // activity id + ".html". For example, channel 12 and activity 34 give
        // .../h/12/<yyyyMMdd>/34.html.
        bundleOfShare.putString("share_url", getString(R.string.config_share_url) + "/h/" + activity.getChannelId() + "/" + strPublishDate + "/" + activity.getActivityId()  + ".html");

        Bundle bundleOfFavorite = new Bundle();
        bundleOfFavorite.putInt("table_id",activity.getActivityId());
        bundleOfFavorite.putInt("table_type",3);
        bundleOfFavorite.putString("favorite_title","");
        bundleOfFavorite.putString("favorite_url","");
        bundleOfFavorite.putInt("favorite_upload_file_id", activity.getTitlePic1UploadFileId());
        bundleOfFavorite.putString("favorite_tag", "");

        this.bottomBarInteraction = new BottomBarInteraction(this,bottomBarLayout,bundleOfComment,bundleOfCommentNums,bundleOfShare,bundleOfFavorite);
    }

    private void initWebView()
    {
        // The WebView is looked up only here, so it stays null until ShowView runs; the lifecycle
        // overrides below check for that.
        webView = (WebView) findViewById(R.id.web_details);
        WebSettings webSettings = webView.getSettings();

        // Font size 20 matches the inline body style. The wide viewport with overview mode,
        // together with the device-width meta tag, fits the page to the screen width.
        webSettings.setDefaultFontSize(20);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/><meta name='viewport' content='width=device-width, initial-scale=1'><style>@font-face {font-family: \"MyFont\";}\n html {font-family:\"MyFont\"} body {margin:0;background:#ffffff;color:#555555;font-size:20px;font-weight=normal;font-family:\"MyFont\";line-height:28px}\n" +
                "img{max-width:100%;height:auto}  a{word-wrap:break-word;word-break:break-all}</style></head><body>");
        String baseUrl = getString(R.string.config_site_url);
        String activityContent = this.activity.getActivityContent();
        // The body is cleaned against user_content_filter, with the site URL as base, before it is
        // placed in the page shell.
        String activityContentHtml = activityContent == null ? null : Jsoup.clean(activityContent, baseUrl, user_content_filter);
        sb.append(activityContentHtml);
        sb.append("</body></html>");
        webView.setWebChromeClient(new WebChromeClient());
        // Using the site URL as base lets the relative image and link paths kept by the filter
        // resolve against the site.
        webView.loadDataWithBaseURL(baseUrl,sb.toString(),"text/html","utf-8",null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from pausing the WebView is printed and swallowed, so onPause still
        // completes; super.onPause has already run.
        try{
            if (webView != null){
                // Pausing the WebView stops the loaded content from running while the
                // screen is not visible.
                webView.onPause();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null){
            webView.onResume();
        }
    }

    //region: GetOne

    private class ActivityListGetOneHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {

            // msg.what must be an HttpClientStatus ordinal; any other value throws
            // ArrayIndexOutOfBoundsException here.
            HttpClientStatus clientStatus = HttpClientStatus.values()[msg.what];

            switch (clientStatus) {
                case START_GET:
                    break;
                // On success, the fetched activity replaces the field and is also stored as the
                // application's current activity, so later fallback loads see the fresh copy.
                case FINISH_GET:
                    //更新变量值
                    activity = (Activity) msg.obj;
                    ((AppApplication) ActivityDetailGen.this.getApplicationContext()).setCurrentActivity(activity);
                    //更新UI
                    ShowView();
                    setCompleteFlag(0,true);
                    hiddenProgressLayout();
                    break;
                // On error, a message is shown and the progress layout is hidden.
                case ERROR_GET:
                    Toast.makeText(ActivityDetailGen.this, "加载失败", Toast.LENGTH_SHORT).show();
                    // The flag is set on failure too, so the single load counts as finished.
                    // ShowView is not called, so the title, body and bottom bar are not filled.
                    setCompleteFlag(0,true);
                    hiddenProgressLayout();
                    break;
                // START_GET and any other status change nothing.
                default:
                    System.out.println("nothing to do");
            }
        }
    }

    //endregion
}
