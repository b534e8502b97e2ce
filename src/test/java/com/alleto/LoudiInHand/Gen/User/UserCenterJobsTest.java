/*
 * Drives the remaining jobs of the 我的 tab in Robolectric against the local news server. setUp
 * starts the shared server and logs the user out. Each test then clicks entries on the tab or a
 * screen and follows the intents those clicks start into newly built activities. The login, page
 * and wait helpers come from UserAccountTest; tap, rows and webPage turn a click into the next
 * screen, read a list's bound rows, and fetch the HTML a web view was told to load.
 * UserInfoManager is a singleton, so the logOut in setUp keeps one test's session out of the next.
 */
package com.alleto.LoudiInHand.Gen.User;

import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.MOBILE;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.PASS;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.logIn;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.myPage;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.register;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.text;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.waitUntil;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.DefaultPages.UserCenterFragment;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Gen.PromotionWebViewGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sense.support.v1.Tools.ACache;

/** The jobs of the 我的 tab beyond those UserAccountTest takes: each started from the tab as a person does. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    /**
     * The instance returned by TestServer.start; the reset test reads the SMS code the server
     * recorded through lastSmsCode.
     */
    private NewsServer server;

    @Before
    public void setUp() {
        // TestServer starts the server once per JVM, so every test gets the same instance here.
        server = TestServer.start();
        // Clears any login an earlier test left in the singleton, so each test begins logged out.
        UserInfoManager.getInstance().logOut();
    }

    /**
     * Waits on the singleton's login flag before building the page, so the page it returns already
     * renders the logged-in state.
     */
    private static UserCenterFragment loggedInPage(String mobile, String pass) {
        logIn(mobile, pass, true);
        waitUntil(() -> UserInfoManager.getInstance().isLogin());
        return myPage();
    }

    /** Taps an entry of the page and builds the screen it starts. */
    private static <T extends Activity> T tap(UserCenterFragment page, int id, Class<T> screen) {
        page.getView().findViewById(id).performClick();
        // follow reads the hosting activity's next started intent, so the click must come first
        // and must start exactly one screen of the given class, or follow fails.
        return follow(page.requireActivity(), screen);
    }

    /** The texts of one view in each row the list shows, once its first page is in. */
    private static List<String> rows(Activity screen, int listId, int textId) {
        ListView list = screen.findViewById(listId);
        // The adapter is set only when the list's first page has answered, so reading it earlier
        // would hit a null adapter.
        waitUntil(() -> list.getAdapter() != null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so the text is what the adapter
            // binds for position i, not a recycled on-screen view.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String webPage(Activity screen) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(R.id.web_details)).getLastLoadedUrl();
        // Fetches the last loaded URL again over java.net.URL, so assertions run on the server's
        // HTML rather than on what the web view rendered.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aPasswordResetBySmsLetsTheUserLogInWithTheNewOne() {
        String mobile = register(server, "oldpass1");
        // register leaves the new account logged in, so it is logged out before the login screen
        // is built.
        UserInfoManager.getInstance().logOut();
        UserLoginGen login = Robolectric.buildActivity(UserLoginGen.class).setup().get();
        login.findViewById(R.id.tvForgetPassWordInUserLogin).performClick();
        UserFindPassWordSelectGen select = follow(login, UserFindPassWordSelectGen.class);
        select.findViewById(R.id.btnFindPassWordBySMS).performClick();
        UserFindPassWordBySmsGen reset = follow(select, UserFindPassWordBySmsGen.class);
        text(reset, R.id.textUserMobile, mobile);
        ((CheckBox) reset.findViewById(R.id.chkUserAgreement)).setChecked(true);
        reset.findViewById(R.id.btnSendSMS).performClick();
        // The code is sent through the app's request on another thread, so the test polls the
        // server until it has recorded one for this mobile.
        waitUntil(() -> server.lastSmsCode(mobile) != null);
        text(reset, R.id.textSmsCode, server.lastSmsCode(mobile));
        text(reset, R.id.textUserPassword, "newpass2");
        text(reset, R.id.textUserPasswordAgain, "newpass2");
        reset.findViewById(R.id.btnModifyUserPass).performClick();
        // The reset screen finishing is the sign the change went through, and the next assertion
        // requires that a reset logs nobody in.
        waitUntil(reset::isFinishing);
        assertFalse(UserInfoManager.getInstance().isLogin());

        // Logging in with the new password shows that the server stored it; the stored mobile must
        // be the registered one.
        logIn(mobile, "newpass2", true);
        waitUntil(() -> UserInfoManager.getInstance().isLogin());
        assertEquals(mobile, UserInfoManager.getInstance().getUserInfo().getUserMobile());
    }

    @Test
    public void aCancelledAccountCanNoLongerLogIn() {
        String mobile = register(server, "gonepass");
        UserInfoManager.getInstance().logOut();
        View page = loggedInPage(mobile, "gonepass").getView();
        page.findViewById(R.id.btnGoCancellationUser).performClick();
        // The wait ends when user_info_layout becomes visible after the cancel request returns; by
        // then the session must be gone.
        waitUntil(() -> page.findViewById(R.id.user_info_layout).getVisibility() == View.VISIBLE);
        assertFalse(UserInfoManager.getInstance().isLogin());

        logIn(mobile, "gonepass", true);
        // A refused login only shows a toast, so the test waits for that toast's text and then
        // checks that no session appeared.
        waitUntil(() -> "帐号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void clearTheCacheEmptiesTheCachedData() {
        // Seeds one entry in the ClientColumn cache so the clear button has something to remove.
        // The check right after the click needs the clearing to happen within the click.
        ACache.getInstance().get("ClientColumn").put("columns", "[1,2,3]");
        myPage().getView().findViewById(R.id.btnGoClearCache).performClick();
        assertNull(ACache.getInstance().get("ClientColumn").getAsString("columns"));
        assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotificationSwitchShowsTheSystemSettingAndOpensIt() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled before the activity is built, so the push switch reads off on
        // its first render.
        shadowOf(notifications).setNotificationsEnabled(false);
        ActivityController<DefaultGen> main = Robolectric.buildActivity(DefaultGen.class).setup();
        main.get().findViewById(R.id.item_5).performClick();
        // Idling runs the tab switch posted on the main looper, so btnChangePush exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View push = main.get().findViewById(R.id.btnChangePush);
        assertEquals("off", push.getTag());

        push.performClick();
        // The switch opens the system's per-app notification settings for this package instead of
        // changing anything itself.
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(main.get().getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        shadowOf(notifications).setNotificationsEnabled(true);
        // Pausing and resuming stands for the return from the settings screen, after which the tag
        // must read on.
        main.pause().resume();
        assertEquals("on", push.getTag());
    }

    @Test
    public void theAboutAndAgreementPagesShowTheSitesPages() throws Exception {
        UserCenterFragment page = myPage();
        AboutUsGen about = tap(page, R.id.btnGoAboutUs, AboutUsGen.class);
        about.findViewById(R.id.btnGoBriefIntroduction).performClick();
        // follow is called after each click and before the next, because each click queues its own
        // intent.
        assertTrue(webPage(follow(about, OutWebViewGen.class)).contains("娄底新闻客户端。"));
        about.findViewById(R.id.btnGoUserAgreement).performClick();
        OutWebViewGen agreement = follow(about, OutWebViewGen.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title_txt)).getText().toString());
        assertTrue(webPage(agreement).contains("使用本应用即表示同意本服务协议。"));
        // The same agreement is also reachable straight from the tab through textUserAgreement.
        assertTrue(webPage(tap(page, R.id.textUserAgreement, OutWebViewGen.class)).contains("用户服务协议"));
    }

    @Test
    public void thePromoterCodePageOpensTheSitesCodeFormForThisDevice() {
        PromotionWebViewGen promotion = tap(myPage(), R.id.btnGoPromoter, PromotionWebViewGen.class);
        assertEquals("邀请码输入", ((TextView) promotion.findViewById(R.id.title_txt)).getText().toString());
        String url = shadowOf((WebView) promotion.findViewById(R.id.web_details)).getLastLoadedUrl();
        // The URL must start with the configured site's promotion page carrying device_id.
        assertTrue(url, url.startsWith(promotion.getString(R.string.config_site_url) + "/h/promotion_code_index.html?device_id="));
        // It must end with device_type 1 and a device_id_md5 of 32 lowercase hex digits, the
        // length of an MD5 digest.
        assertTrue(url, url.matches(".*&device_type=1&device_id_md5=[0-9a-f]{32}"));
    }

    @Test
    public void qqLoginThatTheStandInRefusesLeavesTheUserLoggedOut() {
        UserLoginGen login = tap(myPage(), R.id.btnGoLogin, UserLoginGen.class);
        login.findViewById(R.id.qq_login).performClick();
        // The QQ button only shows a toast here; the login screen must stay open with nobody
        // logged in.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("QQ sign-in is not available"));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void myCommentsAndMyRepliesListWhatTheUserPosted() {
        // Uses the seeded account from UserAccountTest, whose comment and forum reply the server
        // returns in these lists.
        UserCenterFragment page = loggedInPage(MOBILE, PASS);
        UserCommentListGen comments = tap(page, R.id.btnGoUserComment, UserCommentListGen.class);
        // rows reads only the list's first page, so the seeded entries must appear on it.
        assertTrue(rows(comments, R.id.comment_list_view, R.id.comment_content).contains("候车厅很宽敞。"));
        UserForumPostListGen replies = tap(page, R.id.btnGoTopicJoin, UserForumPostListGen.class);
        assertTrue(rows(replies, R.id.forum_post_list_view, R.id.title).contains("周末去哪儿玩？"));
    }
}
