/*
 * Drives the newspaper screens under Robolectric against the local test server. It covers the
 * index pager and its calendar dialog, the catalog grouped by page, and the paid-article path from
 * the detail screen through login and ordering. Each test starts the server and logs the reader
 * out first, so every run begins anonymous and with nothing bought. Screens are reached by
 * clicking and following the intent they start, and server replies are awaited with waitFor. The
 * detail screen's controller is kept in a field so a test can hand it the intent the login screen
 * sends back.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.User.UserAccountTest;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.Gen.User.UserOrderCreateGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {
    /**
     * Set on every call of openPaidArticle, so it always refers to the most recently opened detail
     * screen. The purchase test calls newIntent on it after login.
     */
    private ActivityController<NewspaperArticleDetailGen> detailScreen;

    @Before
    public void setUp() {
        // Runs first so that screens built below have a server to load from. Logging out makes
        // every test start as an anonymous reader who has bought nothing.
        TestServer.start();
        UserInfoManager.getInstance().logOut();
    }

    private NewspaperIndexGen openLatestIssue() {
        // setup() takes the activity through create, start and resume. The pager's adapter is set
        // only once the latest issue's pages arrive, so the helper waits for it before returning.
        NewspaperIndexGen index = Robolectric.buildActivity(NewspaperIndexGen.class).setup().get();
        ViewPager pager = index.findViewById(R.id.content_view_pager);
        waitFor(() -> pager.getAdapter() != null);
        return index;
    }

    private TextView title(android.app.Activity screen) {
        return screen.findViewById(R.id.title_txt);
    }

    @Test
    public void showsTheLatestIssuesPagesAndAPickedDateLoadsThatDaysIssue() {
        NewspaperIndexGen index = openLatestIssue();
        // The latest seeded issue has two pages, and the title bar carries its date.
        assertEquals(2, ((ViewPager) index.findViewById(R.id.content_view_pager)).getAdapter().getCount());
        assertTrue(title(index).getText().toString().contains("2024-03-05"));

        index.findViewById(R.id.item_3).performClick();
        waitFor(() -> index.getSupportFragmentManager().findFragmentByTag("newspaperCalendarDialog") != null);
        // The calendar dialog is looked up by its fragment tag. The loop presses "<" to step back
        // one month at a time until the heading of the wanted month shows, and then day 4 is
        // picked.
        View days = index.getSupportFragmentManager().findFragmentByTag("newspaperCalendarDialog").getView().findViewById(R.id.calendar_layout);
        while (findText(days, "2024年3月") == null) findText(days, "<").performClick();
        findText(days, "4").performClick();

        // Picking a day reloads the issue. The title changes to that date, the application's page
        // collection is replaced so that its first page now has id 1, and the pager still has two
        // pages.
        waitFor(() -> title(index).getText().toString().contains("2024-03-04"));
        waitFor(() -> ((AppApplication) RuntimeEnvironment.getApplication()).getCurrentNewspaperPageCollections().get(0).getNewspaperPageId() == 1);
        assertEquals(2, ((ViewPager) index.findViewById(R.id.content_view_pager)).getAdapter().getCount());
    }

    @Test
    public void theCatalogListsTheIssuesArticlesByPage() {
        NewspaperIndexGen index = openLatestIssue();
        // item_2 opens the catalog. Its expandable list has one group per page, and the first
        // child of each group is that page's first article.
        index.findViewById(R.id.item_2).performClick();
        NewspaperCatalogGen catalog = follow(index, NewspaperCatalogGen.class);
        ExpandableListView list = catalog.findViewById(R.id.newspaper_catalog_expandable_menu);
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("重点项目集中开工", ((NewspaperArticleBean) list.getExpandableListAdapter().getChild(0, 0)).getNewspaperArticleTitle());
        assertEquals("社区食堂受欢迎", ((NewspaperArticleBean) list.getExpandableListAdapter().getChild(1, 0)).getNewspaperArticleTitle());
    }

    /** Page A2 of the latest issue is not free: its article shows only once the server says it is bought. */
    private NewspaperArticleDetailGen openPaidArticle() {
        NewspaperIndexGen index = openLatestIssue();
        // the pager adds page i as child i: A2 is the second
        ((ViewPager) index.findViewById(R.id.content_view_pager)).getChildAt(1).performClick();
        NewspaperArticleListGen articles = follow(index, NewspaperArticleListGen.class);
        ListView list = articles.findViewById(R.id.newspaper_article_list_view);
        // Page A2 lists exactly one article. Clicking it only records a started intent, so the
        // detail screen is built from that intent by hand.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The controller is kept so that the caller can deliver newIntent to this same screen
        // later.
        detailScreen = Robolectric.buildActivity(NewspaperArticleDetailGen.class, shadowOf(articles).getNextStartedActivity()).setup();
        NewspaperArticleDetailGen detail = detailScreen.get();
        // The title loads asynchronously. Waiting for it means the screen has its data before any
        // visibility is checked.
        waitFor(() -> "社区食堂受欢迎".contentEquals(((TextView) detail.findViewById(R.id.article_title)).getText()));
        return detail;
    }

    @Test
    public void anUnboughtArticleHidesItsBodyOffersLoginThenOrderingAndShowsOnceTheOrderIsPaid() {
        NewspaperArticleDetailGen detail = openPaidArticle();
        // For a reader who has not bought the article and is not logged in, the body web view is
        // hidden and right_info_1 is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.web_details).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_info_1).getVisibility());
        detail.findViewById(R.id.btnGoLogin).performClick();
        UserLoginGen login = UserAccountTest.logIn(follow(detail, UserLoginGen.class), UserAccountTest.MOBILE, UserAccountTest.PASS, true);

        // the login screen sends the reader back to this article, which now offers ordering
        UserAccountTest.waitUntil(login::isFinishing);
        // Passing the login screen's started intent to newIntent is what makes the held detail
        // screen refresh. Afterwards right_info_2 replaces right_info_1, while the body stays
        // hidden.
        detailScreen.newIntent(shadowOf(login).getNextStartedActivity());
        waitFor(() -> detail.findViewById(R.id.right_info_2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.web_details).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.right_info_1).getVisibility());
        detail.findViewById(R.id.btnSubmitOrder).performClick();
        UserOrderCreateGen order = follow(detail, UserOrderCreateGen.class);
        Button submit = order.findViewById(R.id.btnUserOrderSubmit);
        // The submit button is enabled once the order screen has its price, which for this article
        // is 0.50.
        waitFor(submit::isEnabled);
        assertTrue(((TextView) order.findViewById(R.id.need_pay_message)).getText().toString().contains("0.50"));
        submit.performClick();
        // After submitting, the message switches to its unpaid status text, so an order exists but
        // has not been paid.
        waitFor(() -> ((TextView) order.findViewById(R.id.need_pay_message)).getText().toString().contains("待支付"));

        // An unpaid order does not unlock the body. A fresh detail screen is opened for each
        // check, so the purchase state is asked for again.
        assertEquals(View.GONE, openPaidArticle().findViewById(R.id.web_details).getVisibility());
        // Marks the last order as paid directly on the server, in place of a real payment. The
        // next detail screen then shows the body and hides the ordering panel.
        assertTrue(TestServer.start().markOrderPaid(TestServer.start().lastOrderId()));
        NewspaperArticleDetailGen paid = openPaidArticle();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.web_details).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.right_info_2).getVisibility());
    }
}
