/*
 * Drives the activity index, detail and sign-up screens against TestServer's data with
 * Robolectric. openIndex waits until both the current list and the ended grid have loaded.
 * openDetail finds a current activity by title, opens it and checks the detail title. Screen
 * changes are followed through PaperSupport.follow, which takes the next started intent, and
 * logins and server replies are awaited with waitFor.
 */
package com.alleto.LoudiInHand.Gen.Activity;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.login;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityBean;
import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.Gen.User.UserActivityListGen;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Each test starts logged out; the sign-up test logs in itself.
        UserInfoManager.getInstance().logOut();
    }

    private ActivityIndexGen openIndex() {
        ActivityIndexGen index = Robolectric.buildActivity(ActivityIndexGen.class).setup().get();
        LinearLayout current = index.findViewById(R.id.news1_layout);
        SimpleGridView ended = index.findViewById(R.id.grid_view_of_end);
        // Both sections load asynchronously, so tests wait for children in each before reading or
        // tapping them.
        waitFor(() -> current.getChildCount() > 0 && ended.getChildCount() > 0);
        return index;
    }

    /** Opens the detail of the current activity with this title from the index. */
    private ActivityDetailGen openDetail(String title) {
        ActivityIndexGen index = openIndex();
        ((android.view.View) findText(index.findViewById(R.id.news1_layout), title).getParent().getParent()).performClick();
        ActivityDetailGen detail = follow(index, ActivityDetailGen.class);
        // Guards against opening the wrong row: the detail must show the requested title.
        assertEquals(title, ((TextView) detail.findViewById(R.id.activity_title)).getText().toString());
        return detail;
    }

    @Test
    public void theIndexShowsCurrentAndEndedActivities() {
        ActivityIndexGen index = openIndex();
        assertNotNull(findText(index.findViewById(R.id.news1_layout), "春季读书会"));
        assertNotNull(findText(index.findViewById(R.id.news1_layout), "亲子植树活动"));
        assertNotNull(findText(index.findViewById(R.id.grid_view_of_end), "元旦长跑"));
    }

    @Test
    public void tappingAnEndedActivityOpensItsDetail() {
        ActivityIndexGen index = openIndex();
        ((SimpleGridView) index.findViewById(R.id.grid_view_of_end)).getChildAt(0).performClick();
        ActivityDetailGen detail = follow(index, ActivityDetailGen.class);
        assertEquals("元旦长跑", ((TextView) detail.findViewById(R.id.activity_title)).getText().toString());
    }

    @Test
    public void signUpIsStoredByTheServerAndListedInMyActivities() {
        login();
        // Sign-up relies on the earlier login, and success is seen only through the toast text.
        openDetail("春季读书会").findViewById(R.id.activityButton).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new list screen fetches from the server, so the sign-up must have been stored there,
        // not just shown locally.
        ListView mine = Robolectric.buildActivity(UserActivityListGen.class).setup().get().findViewById(R.id.user_activity_list_view);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0);
        assertEquals("春季读书会", ((UserActivityBean) mine.getAdapter().getItem(0)).getActivityTitle());
    }

    @Test
    public void theTicketButtonWhileLoggedOutLeadsToLogin() {
        ActivityDetailGen detail = openDetail("亲子植树活动");
        detail.findViewById(R.id.activityButton).performClick();
        // follow asserts that the next started screen is the login screen; no other check is
        // needed.
        follow(detail, UserLoginGen.class);
    }
}
