/*
 * Tests the launch screen StartGen. It covers the consent dialog and its checkbox rule, the
 * trimming of stored like records to 200, and which screen follows the ads: boot ads on a
 * version's first start, rolling ads on later starts, and the main screen when ads fail. setUp
 * resets the shared LaunchManger ad store and the per-version boot-picture flag, and setting
 * show_dialog to 1 launches past consent. Ad replies arrive on network threads, so the tests mix
 * real sleeps with idling the main looper. A three-second idle lets the launch go on to the next
 * screen.
 */
package com.alleto.LoudiInHand.Gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alleto.LoudiInHand.BuildConfig;
import com.alleto.LoudiInHand.Plugins.CommonDialog;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.LaunchManger;
import com.alleto.LoudiInHand.util.SprfUtil;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
public class StartGenTest {

    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // An ad reply to an earlier test's launch may still be on its way: let it land first.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give about one second of real time. Each round idles the main
            // looper, so that any reply posted to it runs.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The store is cleared only after the wait, so a late reply cannot refill the ad lists.
        // The flag key includes VERSION_CODE, so false means this version has not shown its boot
        // pictures yet.
        LaunchManger.getInstance().clear();
        SprfUtil.setBoolean(app, "is_ever_in_boot_pic" + BuildConfig.VERSION_CODE, false);
    }

    @Test
    public void consentNeedsTheTickedBoxAndIsAskedOnlyOnce() {
        Robolectric.buildActivity(StartGen.class).setup();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The negative button does not close the consent dialog. It opens a reminder dialog, and
        // that dialog's positive button returns to the consent dialog, which is still showing.
        dialog.findViewById(R.id.negtive).performClick();
        CommonDialog reminder = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) reminder.findViewById(R.id.title)).getText().toString());
        reminder.findViewById(R.id.positive).performClick();
        assertTrue(dialog.isShowing());

        // Agreeing without the box ticked keeps the dialog open and only shows a toast.
        dialog.findViewById(R.id.positive).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("请阅读并勾选《用户协议及隐私政策》,再确认！", ShadowToast.getTextOfLatestToast());

        // checkBox is a field of CommonDialog and is clicked directly to tick it.
        dialog.checkBox.performClick();
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // Three seconds of looper time let the launch go on to start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(StartGen.class).setup();
        // The second launch adds no dialog: the count is still just the consent dialog and its
        // reminder.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void launchKeepsTheNewest200LikeRecords() {
        // Builds the ids 1 to 205, five more than the limit. After launch the oldest five (1 to 5)
        // must be dropped, leaving 6 to 205 in order, which the first and last entries check.
        StringBuilder ids = new StringBuilder("1");
        for (int i = 2; i <= 205; i++) {
            ids.append(',').append(i);
        }
        SprfUtil.setString(app, "agree_hit_record", ids.toString());
        SprfUtil.setInt(app, "show_dialog", 1);
        Robolectric.buildActivity(StartGen.class).setup();
        // The trim runs during launch, and the looper is idled briefly before the stored string is
        // read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String kept = SprfUtil.getString(app, "agree_hit_record", "");
        assertEquals(200, kept.split(",").length);
        assertTrue(kept.startsWith("6,") && kept.endsWith(",205"));
    }

    @Test
    public void firstStartOfAVersionShowsTheBootAds() throws Exception {
        // With the boot flag left false by setUp, the boot ad list is the one awaited, and
        // StartBootPicGen must follow.
        assertEquals(StartBootPicGen.class.getName(), launchOnceAdsArrive(() -> LaunchManger.getInstance().getBootAdContentBeanArray()));
    }

    @Test
    public void laterStartsShowTheRollingAds() throws Exception {
        SprfUtil.setBoolean(app, "is_ever_in_boot_pic" + BuildConfig.VERSION_CODE, true);
        assertEquals(StartFlipPicGen.class.getName(), launchOnceAdsArrive(() -> LaunchManger.getInstance().getStartFlipSiteAdContentBeanPicArray()));
    }

    @Test
    public void withoutAdsTheMainScreenOpens() {
        Interceptor noAds = chain -> {
            // Only ad requests fail, while every other call still reaches the server, so the
            // launch goes on without ads.
            if (chain.request().url().toString().contains("site_ad_content")) {
                throw new IOException("no ads");
            }
            return chain.proceed(chain.request());
        };
        CSWBHttpMaster.getInstance().interceptor(noAds);
        try {
            SprfUtil.setInt(app, "show_dialog", 1);
            Robolectric.buildActivity(StartGen.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(DefaultGen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            CSWBHttpMaster.getInstance().getInterceptor().remove(noAds);
        }
    }

    /**
     * Starts past the consent, lets the fade begin, waits (real time) until the server's ads are
     * held, then ends the fade and returns the screen StartGen opened.
     */
    private String launchOnceAdsArrive(Supplier<List<?>> ads) throws InterruptedException {
        SprfUtil.setInt(app, "show_dialog", 1);
        Robolectric.buildActivity(StartGen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls at most 100 times at 50 ms, about five seconds of real time. It stops early once
        // the given ad list is non-empty; if the list never fills, the check on the started class
        // decides the test.
        for (int i = 0; i < 100 && (ads.get() == null || ads.get().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
