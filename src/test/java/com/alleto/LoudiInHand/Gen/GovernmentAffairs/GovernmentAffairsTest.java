/*
 * Checks the government-affairs page inside the main screen's news fragment. The test selects the
 * pager page whose title matches, waits for its fragment, and expects two tabs, for leaders and
 * for current news. It then opens a leader's list through that row's more button and clicks a news
 * row there. The detail activity must receive table id 111.
 */
package com.alleto.LoudiInHand.Gen.GovernmentAffairs;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.DefaultPages.GovernmentAffairsFragment;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsListV2Gen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.ColumnManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GovernmentAffairsTest {

    @Test
    public void aModeFiveColumnShowsLeadersAndCurrentPoliticsAndMoreOpensTheLeadersList() {
        TestServer.start();
        // Emptying the client column list in the shared manager before the activity is built gives
        // every run the same starting column state.
        ColumnManager.getInstance().setClientColumnList(new ArrayList<>());
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        waitFor(() -> news.getView() != null && findText(news.getView().findViewById(R.id.tl_news_fragment_index), "政务") != null);
        ViewPager pages = news.getView().findViewById(R.id.content_view_pager);
        // Every page with a matching title is selected in turn, so when several match the last one
        // ends up current.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if ("政务".contentEquals(pages.getAdapter().getPageTitle(i))) pages.setCurrentItem(i);
        }
        // The adapter's instantiateItem is used to reach the fragment at the current position. It
        // is asked again on each check, since that fragment and its view may not exist yet.
        waitFor(() -> pages.getAdapter().instantiateItem(pages, pages.getCurrentItem()) instanceof GovernmentAffairsFragment
                && ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView() != null);
        View affairs = ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
        TabLayout tabs = affairs.findViewById(R.id.tl_government_affairs_index);
        assertEquals(2, tabs.getTabCount());
        assertEquals("领导专栏", tabs.getTabAt(0).getText().toString());
        assertEquals("时政要闻", tabs.getTabAt(1).getText().toString());
        // the leaders of channels 21 and 22 with their news, and channel 3's news
        waitFor(() -> findText(affairs, "市长") != null && findText(affairs, "市委书记调研重点项目") != null
                && findText(affairs, "市政府常务会议召开") != null);

        // The leader row is taken as the third ancestor of the name's text view, which ties this
        // line to the nesting depth of the leader item layout.
        View leaderRow = (View) findText(affairs, "市委书记").getParent().getParent().getParent();
        leaderRow.findViewById(R.id.ll_leader_more).performClick();
        DocumentNewsListV2Gen list = follow(main, DocumentNewsListV2Gen.class);
        waitFor(() -> findText(list.getWindow().getDecorView(), "市委书记调研重点项目") != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "市委书记"));

        View row = findText(list.getWindow().getDecorView(), "市委书记调研重点项目");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DocumentNewsDetailGen.class.getName(), detail.getComponent().getClassName());
        assertEquals(111, detail.getIntExtra("tableId", 0));
    }
}
