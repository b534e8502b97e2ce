/*
 * Robolectric tests of the column news list screen. Opened from the bottom bar's side menu, it
 * shows the column's title, its slider and its news, and a tapped row opens the article detail.
 * Opened with load mode 2, it lists the news of the whole site.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.Control.BottomBarCommon;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocumentNewsListMultiGenTest {

    @Test
    public void aSideMenuColumnListsItsSliderAndNewsAndARowOpensTheArticle() {
        TestServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bottom bar is placed alone in a plain FragmentActivity, so its menu is tested
        // without the main screen around it.
        BottomBarCommon bar = new BottomBarCommon(host, Robolectric.buildAttributeSet().build());
        host.setContentView(bar);
        bar.findViewById(R.id.item_1).performClick();
        // item_1 opens the side menu as a popup window. Its content view is searched for the
        // column name once the columns have loaded.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findText(menu, "娄星区") != null);
        findText(menu, "娄星区").performClick();

        DocumentNewsListMultiGen list = follow(host, DocumentNewsListMultiGen.class);
        ListView news = list.findViewById(R.id.document_news_list_view);
        waitFor(() -> news.getAdapter() != null && findText(news, "娄星区新建三座口袋公园") != null);
        assertEquals("娄星区", list.<android.widget.TextView>findViewById(R.id.title_txt).getText().toString());
        waitFor(() -> findText(news, "口袋公园开放") != null); // the column's slider heads the list
        // getPositionForView gives an adapter position, but performItemClick needs the child view.
        // The child index is that position minus the first visible one; for example, row 3 with
        // first visible 0 gives child 3.
        int row = news.getPositionForView(findText(news, "娄星区新建三座口袋公园"));
        news.performItemClick(news.getChildAt(row - news.getFirstVisiblePosition()), row, 0);
        // The article screen gets the tapped document's id as the extra "tableId".
        assertEquals(108, follow(list, DocumentNewsDetailGen.class).getIntent().getIntExtra("tableId", 0));
    }

    @Test
    public void aColumnLoadedBySiteListsTheSitesNews() {
        TestServer.start();
        // Mode 2 here selects news of the whole site, so a title from another channel has to
        // appear.
        Intent intent = new Intent().putExtra("channel_name", "全站").putExtra("load_document_news_mode", 2);
        ListView news = Robolectric.buildActivity(DocumentNewsListMultiGen.class, intent).setup().get().findViewById(R.id.document_news_list_view);
        waitFor(() -> news.getAdapter() != null && findText(news, "直播：元宵灯会") != null);
    }
}
