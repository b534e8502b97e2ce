/*
 * Robolectric tests of the account flows through the real screens. They cover registering with the
 * SMS code the server recorded, then logging in and seeing the user on the my tab. A wrong
 * password and an unticked agreement are refused, and a logout clears the user in both stores.
 * Favourites are listed, and an app update downloads the apk. setUp starts the server and logs out
 * first, so each test begins with no user. The static helpers drive screens as a user would and
 * poll with waitUntil for the asynchronous replies.
 */
package com.alleto.LoudiInHand.Gen.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.DefaultPages.UserCenterFragment;
import com.alleto.LoudiInHand.Plugins.AutoUpdateDialog;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.constant.AppConstant;
import com.alleto.LoudiInHand.manager.AppInfoManager;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.alleto.LoudiInHand.service.DownloadService;
import com.gallevio.sensesupport_android_v2.dataprovide.AppData;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import java.io.File;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    /**
     * These are the mobile number and password of an account the login tests expect the server to
     * accept.
     */
    public static final String MOBILE = "13800000001";
    public static final String PASS = "reader123";
    private NewsServer server;

    @Before
    public void setUp() {
        // The server is kept so tests can read the SMS codes it recorded and change the app
        // version it reports.
        server = TestServer.start();
        // UserInfoManager is a singleton, so a login left by an earlier test would carry over
        // without this logout.
        UserInfoManager.getInstance().logOut();
    }

    /**
     * This polls for up to 15 s of wall time and fails with "timed out" after that. Each round
     * moves the main looper 50 ms and sleeps 20 ms of real time, so that replies from background
     * requests get posted and then run.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void text(android.app.Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Logs in on the login screen, as the user does. */
    public static UserLoginGen logIn(String mobile, String pass, boolean agree) {
        return logIn(Robolectric.buildActivity(UserLoginGen.class).setup().get(), mobile, pass, agree);
    }

    /** Logs in on this login screen. */
    public static UserLoginGen logIn(UserLoginGen login, String mobile, String pass, boolean agree) {
        text(login, R.id.textUserMobile, mobile);
        text(login, R.id.textUserPass, pass);
        ((CheckBox) login.findViewById(R.id.chkUserAgreement)).setChecked(agree);
        login.findViewById(R.id.btnLoginInUserLogin).performClick();
        return login;
    }

    /** The "my" tab of the main screen. */
    static UserCenterFragment myPage() {
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        main.findViewById(R.id.item_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (UserCenterFragment) main.getSupportFragmentManager().findFragmentByTag("my");
    }

    /** Registers a new mobile on the register screen with the server's SMS code; returns the mobile. */
    public static String register(NewsServer server, String pass) {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998. The
        // number always has 11 digits; for example, 5 gives "13910000005".
        String mobile = "139" + (10000000 + new Random().nextInt(89999999));
        UserRegisterGen register = Robolectric.buildActivity(UserRegisterGen.class).setup().get();
        text(register, R.id.textUserMobile, mobile);
        ((CheckBox) register.findViewById(R.id.chkUserAgreement)).setChecked(true);
        register.findViewById(R.id.btnSendSMS).performClick();
        // Sending the SMS is asynchronous, so the code is typed only once the server has recorded
        // one for this mobile.
        waitUntil(() -> server.lastSmsCode(mobile) != null);
        text(register, R.id.textSmsCode, server.lastSmsCode(mobile));
        text(register, R.id.textUserPass, pass);
        text(register, R.id.textUserPassAgain, pass);
        register.findViewById(R.id.btnRegister).performClick();
        // The register screen finishes itself on success, and that is the signal that the account
        // exists.
        waitUntil(register::isFinishing);
        return mobile;
    }

    @Test
    public void registerWithTheServersSmsCodeThenLogInShowsTheUserOnMyPage() {
        String mobile = register(server, "newpass1");
        // Exactly one SMS was asked for during the registration.
        assertEquals(1, server.smsSent(mobile));
        // The logout makes the following login go through the login screen, whatever state the
        // registration left behind.
        UserInfoManager.getInstance().logOut();
        UserLoginGen login = logIn(mobile, "newpass1", true);
        waitUntil(() -> UserInfoManager.getInstance().isLogin());
        assertEquals(mobile, UserInfoManager.getInstance().getUserInfo().getUserMobile());

        View page = myPage().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_user_info).getVisibility());
        // With a user, ll_user_info is shown and user_info_layout is gone; the logout test checks
        // the reverse.
        assertEquals(View.GONE, page.findViewById(R.id.user_info_layout).getVisibility());
        assertEquals(UserInfoManager.getInstance().getUserInfo().getNickName(),
                ((TextView) page.findViewById(R.id.txtUserInfo)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        UserLoginGen login = logIn(MOBILE, "wrong-pass", true);
        // The server's refusal shows as a toast, and the login screen stays open.
        waitUntil(() -> "帐号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithTheAgreementUntickedIsRefused() {
        UserLoginGen login = logIn(MOBILE, PASS, false);
        // A refused login sends nothing to wait for, so the looper runs for a fixed 2 s before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请勾选同意新娄底账号用户协议及隐私协议", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logOutClearsTheUser() {
        logIn(MOBILE, PASS, true);
        waitUntil(() -> UserInfoManager.getInstance().isLogin());
        View page = myPage().getView();
        page.findViewById(R.id.btnGoLogout).performClick();
        assertFalse(UserInfoManager.getInstance().isLogin());
        waitUntil(() -> page.findViewById(R.id.user_info_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.btnGoLogout).getVisibility());
        // the other store's readers see the logout as well
        assertEquals(null, new sense.support.v1.DataProvider.User.UserData(null)
                .GetUserFromSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void myFavouritesListWhatWasFavourited() {
        logIn(MOBILE, PASS, true);
        waitUntil(() -> UserInfoManager.getInstance().isLogin());
        FavoriteBean favorite = new FavoriteBean();
        favorite.setTableId(102);
        favorite.setTableType(2);
        favorite.setUserFavoriteTitle("收藏的新闻");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new UserFavoriteClass(host, favorite).Create();
        // "Already favourited" is accepted too, since the account may keep this favourite from an
        // earlier run.
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())
                || "您已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));

        UserFavoriteListGen list = Robolectric.buildActivity(UserFavoriteListGen.class).setup().get();
        ListView listView = list.findViewById(R.id.user_favorite_list_view);
        waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
        boolean listed = false;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // The check looks through every row, so the position of document 102 in the list does
            // not matter.
            listed |= ((FavoriteBean) listView.getAdapter().getItem(i)).getTableId() == 102;
        }
        assertTrue(listed);
    }

    @Test
    public void anUpdateToANewerVersionShowsTheDialogAndDownloadsTheApk() {
        Application app = RuntimeEnvironment.getApplication();
        UserCenterFragment page = myPage();
        // The server reports a newer version, and the stored response is cleared, so the check
        // below fetches fresh data.
        server.setAppVersion("5.2.0", 5200);
        AppInfoManager.getInstance().setResponse(null);
        try {
            // what StartGen does on launch
            AppData.getInstance().getAppUpdateInfo(page.requireActivity(), new MasterCallback<AppUpdateResponse>() {
                @Override
                public void success(AppUpdateResponse response) {
                    AppInfoManager.getInstance().setResponse(response);
                }

                @Override
                public void error(ApiException e) {
                }
            });
            waitUntil(() -> AppInfoManager.getInstance().getResponse() != null);
        } finally {
            // The old version is restored once the response is stored. Only AppInfoManager's copy
            // carries 5.2.0 into the download.
            server.setAppVersion("5.1.8", 5108);
        }
        // The storage permission is granted so the download goes ahead. The service is set up here
        // and its binder registered, so the app's bindService connects to this instance.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(new Intent()));

        page.getView().findViewById(R.id.btnGoUpdateApp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AutoUpdateDialog);
        assertTrue(dialog.isShowing());
        // Confirming the dialog starts the download. When it ends, an install intent for an apk is
        // started from the host activity.
        dialog.findViewById(R.id.positive).performClick();

        FragmentActivity host = page.requireActivity();
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file's name ends in the version code and name from the response. The
        // checks require exactly one such non-empty file, and listFiles gives null if the folder
        // is missing.
        File[] apks = new File(AppConstant.DOWNLOAD_PATH).listFiles((d, n) -> n.endsWith("_5200_5.2.0.apk"));
        assertNotNull(apks);
        assertEquals(1, apks.length);
        assertTrue(apks[0].length() > 0);
    }
}
