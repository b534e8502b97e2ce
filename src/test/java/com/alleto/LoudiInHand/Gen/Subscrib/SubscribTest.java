/*
 * Tests the column subscription screens as the logged-in seed reader. It covers removing, adding
 * and reordering the user's columns, the minimum-count rule, the choice of district, and the
 * defaults a logged-out reader gets. Each test logs in and empties ColumnManager's cached list, so
 * screens fetch columns from the server instead of reusing the previous test's. tearDown writes
 * the subscription "2|3" back on the server and logs out. The helpers read names from adapters,
 * tap cells found by their text, and wait with a local waitFor that moves the looper clock as well
 * as real time.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alleto.LoudiInHand.PaperSupport;
import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.ColumnManager;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SubscribTest {

    @Before
    public void setUp() {
        TestServer.start();
        PaperSupport.login();
        ColumnManager.getInstance().setClientColumnList(new ArrayList<>());
    }

    /** Like PaperSupport.waitFor, but the clock moves too: the grids move a column after a delay and an animation. */
    static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds of real time. Each round moves the looper clock by 100 ms, so delayed
        // posts fire, and sleeps 20 ms so network threads can deliver replies.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Gives the seed reader the default columns back and logs out, for the tests that follow. */
    @After
    public void tearDown() {
        // A bare FragmentActivity serves as the host the data call needs; no screen of the app is
        // involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        boolean[] done = {false};
        // Sends column ids "2|3" with the stored account and password. An error fails the test,
        // and waiting for success ensures the next test starts from these columns.
        ColumnClientData.getInstance().modifyUserSubscribeColumn(host, "2|3", UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<CodeResponse>() {
                    @Override public void success(CodeResponse response) { done[0] = true; }
                    @Override public void error(ApiException e) { throw new AssertionError(e); }
                });
        waitFor(() -> done[0]);
        UserInfoManager.getInstance().logOut();
        ColumnManager.getInstance().setClientColumnList(new ArrayList<>());
    }

    /** The news tab's page titles, joined by ",". */
    static String newsTabs(DefaultGen main) {
        // The main screen holds the news fragment under the tag "news". Its pager adapter is null
        // until the columns load, which gives an empty string that callers wait past.
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        PagerAdapter pages = ((ViewPager) news.getView().findViewById(R.id.content_view_pager)).getAdapter();
        if (pages == null) return "";
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pages.getCount(); i++) titles.append(i > 0 ? "," : "").append(pages.getPageTitle(i));
        return titles.toString();
    }

    static String names(GridView grid) {
        // Names come from the adapter's items in position order, so the string follows the grid's
        // data rather than its laid-out views.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            names.append(i > 0 ? "," : "").append(((SubscribItem) grid.getAdapter().getItem(i)).getClientColumnName());
        return names.toString();
    }

    /** Opens the column screen from the news tab's "more" button, as a user does. */
    static SubscribIndexGen openColumns(DefaultGen main) {
        // The more button is clicked only after the news tab has titles. The screen is then
        // followed through the intent it started.
        waitFor(() -> !newsTabs(main).isEmpty());
        main.findViewById(R.id.nav_right_btn).performClick();
        SubscribIndexGen columns = follow(main, SubscribIndexGen.class);
        GridView user = columns.findViewById(R.id.userGridView);
        // Waits until every item of the user grid has a child view, because tap and getChildAt
        // work on those views.
        waitFor(() -> user.getAdapter() != null && user.getChildCount() == user.getAdapter().getCount());
        return columns;
    }

    static void tap(SubscribIndexGen columns, GridView grid, String name) {
        // The cell is found by its text, and the grid's position for it is passed as both the
        // position and the id.
        View cell = findText(grid, name);
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, position);
        // A tap moves the column to the other grid. The wait ends when isMove is false and the
        // name has left this grid. Commas wrap both the list and the name, so a name contained in
        // a longer one does not count as a match.
        waitFor(() -> !columns.isMove && !("," + names(grid) + ",").contains("," + name + ","));
    }

    @Test
    public void removingAColumnAndSavingShowsTheNewsTabWithoutItAndTheServerKeepsIt() {
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        SubscribIndexGen columns = openColumns(main);
        GridView user = columns.findViewById(R.id.userGridView);
        // four columns of the user's own are needed before one may go
        tap(columns, columns.getWindow().getDecorView().findViewWithTag("otherGridView_1"), "视频");
        tap(columns, columns.getWindow().getDecorView().findViewWithTag("otherGridView_2"), "专题");
        tap(columns, user, "本地");
        assertEquals("推荐,政务,视频,专题", names(user));

        // Submitting saves the columns and closes the screen. The main screen that opened it then
        // shows the new tab titles.
        columns.findViewById(R.id.submit_btn).performClick();
        waitFor(columns::isFinishing);
        waitFor(() -> newsTabs(main).equals("推荐,政务,视频,专题"));

        // Emptying the cache again makes the next main screen load its columns from the server,
        // which shows that the change was stored there.
        ColumnManager.getInstance().setClientColumnList(new ArrayList<>());
        SubscribIndexGen again = openColumns(Robolectric.buildActivity(DefaultGen.class).setup().get());
        assertEquals("推荐,政务,视频,专题", names(again.findViewById(R.id.userGridView)));
    }

    @Test
    public void removingBelowThreeOwnColumnsIsRefused() {
        SubscribIndexGen columns = openColumns(Robolectric.buildActivity(DefaultGen.class).setup().get());
        GridView user = columns.findViewById(R.id.userGridView);
        String before = names(user);
        // With at most four columns listed, removing the last would go below the minimum. A toast
        // is shown and the names stay as they were.
        assertTrue(user.getAdapter().getCount() <= 4);
        View last = user.getChildAt(user.getChildCount() - 1);
        user.performItemClick(last, user.getChildCount() - 1, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("除固定栏目以外订阅的频道数不能少于三个", ShadowToast.getTextOfLatestToast());
        assertEquals(before, names(user));
    }

    @Test
    public void movingAColumnChangesTheTabOrder() {
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        SubscribIndexGen columns = openColumns(main);
        GridView user = columns.findViewById(R.id.userGridView);
        String[] order = names(user).split(",");
        View from = user.getChildAt(1), to = user.getChildAt(2);
        // The long click starts a drag of position 1. The move and up events at the centre of the
        // cell at position 2 drop it there and swap the two, which the order array mirrors: for
        // example, A,B,C,D becomes A,C,B,D.
        user.getOnItemLongClickListener().onItemLongClick(user, from, 1, 1);
        float x = to.getLeft() + to.getWidth() / 2f, y = to.getTop() + to.getHeight() / 2f;
        user.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        user.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        String moved = order[1];
        order[1] = order[2];
        order[2] = moved;
        String expected = String.join(",", order);
        assertEquals(expected, names(user));

        columns.findViewById(R.id.submit_btn).performClick();
        waitFor(columns::isFinishing);
        waitFor(() -> newsTabs(main).equals(expected));
    }

    @Test
    public void choosingADistrictSetsTheDefaultTheDistrictTabReads() {
        // nothing in the tree opens SubscribListGen (the district tab hides its right button): started by its intent
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        // Built directly; its channel_grid_view fills with districts once they load from the
        // server.
        SubscribListGen districts = Robolectric.buildActivity(SubscribListGen.class).setup().get();
        waitFor(() -> findText(districts.findViewById(R.id.channel_grid_view), "娄星区") != null);

        ((View) findText(districts.findViewById(R.id.channel_grid_view), "娄星区").getParent()).performClick();
        // Clicking the parent of the district's text view picks it. The screen closes and the
        // district is stored as the default, read back here through the main screen.
        assertTrue(districts.isFinishing());
        assertEquals("娄星区", main.GetDefaultAreaAddressPreferences());

        DefaultGen next = Robolectric.buildActivity(DefaultGen.class).setup().get();
        // item_2 opens the district tab, and its in-use district is expected to follow the stored
        // default.
        next.findViewById(R.id.item_2).performClick();
        waitFor(() -> "娄星区".equals(next.GetInUseAreaAddressPreferences()));

        // the chosen district shows as chosen; "自动定位" goes back to the automatic one
        SubscribListGen again = Robolectric.buildActivity(SubscribListGen.class).setup().get();
        waitFor(() -> findText(again.findViewById(R.id.channel_grid_view), "娄星区") != null);
        assertTrue(findText(again.findViewById(R.id.channel_grid_view), "娄星区").isSelected());
        again.findViewById(R.id.submit_btn).performClick();
        // The default is read through the district screen, so both screens read the same stored
        // value.
        assertEquals("", again.GetDefaultAreaAddressPreferences());
    }

    /** A reader who is not logged in has no columns of his own and gets the fixed and default ones. */
    @Test
    public void aLoggedOutReaderGetsTheDefaultColumns() {
        UserInfoManager.getInstance().logOut();
        SubscribIndexGen columns = openColumns(Robolectric.buildActivity(DefaultGen.class).setup().get());
        assertEquals("推荐,本地,政务", names(columns.findViewById(R.id.userGridView)));
    }
}
