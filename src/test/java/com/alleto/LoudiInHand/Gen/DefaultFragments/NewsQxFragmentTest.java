/*
 * Opens the main screen's second bottom tab against the test server and checks the district news
 * pager. The pager must hold two pages, titled from the server. The first page must list its own
 * district's article and leave out one from elsewhere. Each step waits, because the fragment view,
 * the adapter and the page content all arrive after the click.
 */
package com.alleto.LoudiInHand.Gen.DefaultFragments;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsQxFragmentTest {

    @Test
    public void theDistrictTabShowsEachDistrictsNewsFromTheServer() {
        TestServer.start();
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        main.findViewById(R.id.item_2).performClick();
        waitFor(() -> main.currentFragment.getView() != null);
        NewsQxFragment qx = (NewsQxFragment) main.currentFragment;
        ViewPager pager = qx.getView().findViewById(R.id.content_view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("娄星区", pager.getAdapter().getPageTitle(0));

        waitFor(() -> qx.fragments.get(0).getView() != null);
        View page = qx.fragments.get(0).getView();
        // The absent-title check runs only after the expected title has appeared, so a null from
        // findText means the article is left out rather than still loading.
        waitFor(() -> findText(page, "娄星区新建三座口袋公园") != null);
        assertEquals(null, findText(page, "娄底高铁南站新候车厅启用"));
    }
}
