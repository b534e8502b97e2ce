/*
 * Robolectric tests of the main screen and the launch-ad screen. They check that the bottom bar
 * swaps the shown fragment, that a tapped launch ad leads through the main screen to the web view
 * with the ad's click link, and that leaving the launch screen with back starts nothing later. The
 * ads load in the background, so the helpers step the main looper by hand with idleFor and sleep
 * in real time between polls.
 */
package com.alleto.LoudiInHand.Gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsFragment;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsQxFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.UserCenterFragment;
import com.alleto.LoudiInHand.Gen.Live.LiveFragment;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DefaultGenTest {

    /**
     * This runs before each test, so every activity built below loads its content from the server
     * that TestServer.start() brings up.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void theBottomTabsSwitchThePages() {
        // setup() takes the activity through create, start and resume, so the first tab's fragment
        // is already in place when currentFragment is read.
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        Fragment news = main.currentFragment;
        assertTrue(news instanceof NewsFragment);

        tap(main, R.id.item_2);
        assertTrue(main.currentFragment instanceof NewsQxFragment);
        // A tab switch hides the previous fragment instead of removing it; the check at the end
        // relies on this to get the same instance back, shown again.
        assertTrue(news.isHidden());
        tap(main, R.id.item_3);
        assertTrue(main.currentFragment instanceof LiveFragment);
        tap(main, R.id.item_5);
        assertTrue(main.currentFragment instanceof UserCenterFragment);
        tap(main, R.id.item_1);
        assertSame(news, main.currentFragment);
        assertFalse(news.isHidden());
    }

    @Test
    public void aTappedLaunchAdOpensItsLink() {
        StartFlipPicGen flip = Robolectric.buildActivity(StartFlipPicGen.class).setup().get();
        // Clicking the ad does not open the web view itself; it starts the main screen with the
        // ad's id as the extra "siteAdContentId", which is checked next.
        firstPicture(flip).performClick();
        Intent toMain = shadowOf(flip).getNextStartedActivity();
        assertEquals(DefaultGen.class.getName(), toMain.getComponent().getClassName());

        // The main screen is built from the very intent the launch screen sent, so it sees the ad
        // extra and starts OutWebViewGen on its own during setup.
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class, toMain).setup().get();
        Intent toAd = shadowOf(main).getNextStartedActivity();
        assertEquals(OutWebViewGen.class.getName(), toAd.getComponent().getClassName());
        // The url has to end in the ad click query for that ad; for example, an extra of 3 gives
        // "...&site_id=1&site_ad_content_id=3". A missing extra reads as 0.
        assertTrue(toAd.getStringExtra("url").endsWith("&site_id=1&site_ad_content_id=" + toMain.getIntExtra("siteAdContentId", 0)));
    }

    @Test
    public void aLaunchAdLeftWithBackOpensNoMainScreenLater() {
        ActivityController<StartFlipPicGen> controller = Robolectric.buildActivity(StartFlipPicGen.class).setup();
        StartFlipPicGen flip = controller.get();
        // The call waits until the ad pictures are shown, so the countdown is already running when
        // back is pressed.
        firstPicture(flip);
        flip.onBackPressed();
        controller.pause().stop().destroy();
        // Five seconds of looper time after the full teardown let any pending countdown run out; a
        // main screen started by it would show up as a next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(flip).getNextStartedActivity());
    }

    /** The first launch ad picture, once the ads have arrived and the countdown runs. */
    private static View firstPicture(StartFlipPicGen flip) {
        View picture = null;
        // The loop polls up to 100 rounds. Each round moves the looper 10 ms and, while nothing is
        // shown yet, sleeps 50 ms of real time, about 6 s in all. If no picture appears, it
        // returns null.
        for (int i = 0; i < 100 && picture == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            picture = ((androidx.viewpager.widget.ViewPager) flip.findViewById(R.id.pic_box_pager)).getChildAt(0);
            if (picture == null) {
                sleep();
            }
        }
        return picture;
    }

    private static void tap(DefaultGen main, int item) {
        main.findViewById(item).performClick();
        // 100 ms of looper time lets the click's fragment transaction run before the caller reads
        // currentFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
