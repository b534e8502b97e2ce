/*
 * Starts the shared app framework and the HTTP client when the process starts, then acts as a
 * process-wide holder: list screens store the selected item here and detail screens read it back
 * through the getters and setters. The IApplication methods expose build, device, site and
 * stored-login data to the AppMaster it is handed to in onCreate. An activity lifecycle callback
 * counts started screens and marks the app as in the background when the count drops to zero. When
 * a screen starts again after that, it posts a sticky ForegroundEvent. All fields live as long as
 * the process and start out null.
 */
package com.alleto.LoudiInHand;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.alleto.LoudiInHand.constant.AppConstant;
import com.alleto.LoudiInHand.event.ForegroundEvent;
import com.alleto.LoudiInHand.interceptor.CookiesInterceptor;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.common.app.IApplication;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchOldBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Forum.Forum;

/**
 * 应用入口：初始化网络框架，保存各界面之间传递的当前对象
 */
public class AppApplication extends Application implements IApplication {

    //当前对象(由列表界面设置，详情界面读取)
    private sense.support.v1.DataProvider.Activity.Activity currentActivity;
    /**
     * Each current field holds one object or list at a time. Setting a new one replaces the
     * previous one, and nothing here clears them, so a reader may see a value left by an earlier
     * screen.
     */
    private DocumentNewsBean currentDocumentNews;
    private Forum currentForum;
    private ForumTopicBean currentForumTopic;
    private NewspaperIndexBean currentNewspaper;
    private NewspaperPageBean currentNewspaperPage;
    private ArrayList<NewspaperPageBean> currentNewspaperPageCollections;
    private NewspaperArticleBean currentNewspaperArticle;
    private SearchOldBean currentSearch;
    private Bundle currentWeiXinShareBundle;
    //启动页轮播广告
    private ArrayList<SiteAdContentBean> currentStartFlipSiteAdContentCollections;
    //栏目
    private ArrayList<ColumnBean> ampClientColumnCollections;
    private ArrayList<ColumnBean> topBarClientColumnCollections;
    private boolean isTopBarColumnChanged = false;
    //可见的界面数，为0时应用在后台
    private int startedActivityCount = 0;
    /**
     * Starts false so the very first screen start after launch does not count as a return to the
     * foreground.
     */
    private boolean isInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // init receives this object as its IApplication, so the overridden getters below must work
        // as soon as onCreate runs. The HTTP client is then configured with the same
        // config_site_url that getBaseHttpUrl returns.
        AppMaster.getInstance().init(this);
        //网络请求配置：站点地址、加载框布局、登录Cookie拦截器
        CSWBHttpMaster.getInstance()
                .baseUrl(getString(R.string.config_site_url))
                .loadingLayoutId(R.layout.dialog_loading_new)
                .interceptor(new CookiesInterceptor());
        //由后台回到前台时通知页面刷新
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the count as it was before this start. The event is
                // posted only on the change from zero started screens to one, and only after a
                // stop has set isInBackground. Android starts the next screen before stopping the
                // previous one, so moving between screens never drops the count to zero.
                // postSticky keeps the last ForegroundEvent in EventBus, so a subscriber that
                // registers after this start still receives it.
                if (startedActivityCount++ == 0 && isInBackground) {
                    isInBackground = false;
                    EventBus.getDefault().postSticky(new ForegroundEvent());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement means only the stop that leaves no started screen marks the
                // app as in the background. For example, a count going from 1 to 0 sets the flag,
                // while 2 to 1 does not.
                if (--startedActivityCount == 0) {
                    isInBackground = true;
                }
            }

            // The remaining lifecycle callbacks have no work here but are declared by the
            // interface.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getAPIVersion() {
        return AppConstant.API_VERSION;
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public int getSiteId() {
        // The config string is parsed on every call. Integer.parseInt throws NumberFormatException
        // if config_site_id is not a plain integer string.
        return Integer.parseInt(getString(R.string.config_site_id));
    }

    @Override
    public String getPhoneBrand() {
        return Build.BRAND;
    }

    @Override
    public String getSystemModel() {
        return Build.MODEL;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getUserAccount() {
        // Read from UserInfoManager on every call rather than cached here.
        return UserInfoManager.getInstance().getUserAccount();
    }

    @Override
    public String getUserPassword() {
        return UserInfoManager.getInstance().getUserPass();
    }

    @Override
    public String getBaseHttpUrl() {
        return getString(R.string.config_site_url);
    }

    public sense.support.v1.DataProvider.Activity.Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(sense.support.v1.DataProvider.Activity.Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public DocumentNewsBean getCurrentDocumentNews() {
        return currentDocumentNews;
    }

    public Forum getCurrentForum() {
        return currentForum;
    }

    public void setCurrentForum(Forum currentForum) {
        this.currentForum = currentForum;
    }

    public void setCurrentForumTopic(ForumTopicBean currentForumTopic) {
        this.currentForumTopic = currentForumTopic;
    }

    public NewspaperIndexBean getCurrentNewspaper() {
        return currentNewspaper;
    }

    public void setCurrentNewspaper(NewspaperIndexBean currentNewspaper) {
        this.currentNewspaper = currentNewspaper;
    }

    public NewspaperPageBean getCurrentNewspaperPage() {
        return currentNewspaperPage;
    }

    public void setCurrentNewspaperPage(NewspaperPageBean currentNewspaperPage) {
        this.currentNewspaperPage = currentNewspaperPage;
    }

    public ArrayList<NewspaperPageBean> getCurrentNewspaperPageCollections() {
        return currentNewspaperPageCollections;
    }

    public void setCurrentNewspaperPageCollections(ArrayList<NewspaperPageBean> currentNewspaperPageCollections) {
        this.currentNewspaperPageCollections = currentNewspaperPageCollections;
    }

    public NewspaperArticleBean getCurrentNewspaperArticle() {
        return currentNewspaperArticle;
    }

    public void setCurrentNewspaperArticle(NewspaperArticleBean currentNewspaperArticle) {
        this.currentNewspaperArticle = currentNewspaperArticle;
    }

    public SearchOldBean getCurrentSearch() {
        return currentSearch;
    }

    public void setCurrentSearch(SearchOldBean currentSearch) {
        this.currentSearch = currentSearch;
    }

    public void setCurrentWeiXinShareBundle(Bundle currentWeiXinShareBundle) {
        this.currentWeiXinShareBundle = currentWeiXinShareBundle;
    }

    public ArrayList<SiteAdContentBean> getCurrentStartFlipSiteAdContentCollections() {
        return currentStartFlipSiteAdContentCollections;
    }

    public void setCurrentStartFlipSiteAdContentCollections(ArrayList<SiteAdContentBean> currentStartFlipSiteAdContentCollections) {
        this.currentStartFlipSiteAdContentCollections = currentStartFlipSiteAdContentCollections;
    }

    public ArrayList<ColumnBean> getAmpClientColumnCollections() {
        return ampClientColumnCollections;
    }

    public void setAmpClientColumnCollections(ArrayList<ColumnBean> ampClientColumnCollections) {
        this.ampClientColumnCollections = ampClientColumnCollections;
    }

    public void setTopBarClientColumnCollections(ArrayList<ColumnBean> topBarClientColumnCollections) {
        this.topBarClientColumnCollections = topBarClientColumnCollections;
    }

    public void setIsTopBarColumnChanged(boolean isTopBarColumnChanged) {
        this.isTopBarColumnChanged = isTopBarColumnChanged;
    }
}
