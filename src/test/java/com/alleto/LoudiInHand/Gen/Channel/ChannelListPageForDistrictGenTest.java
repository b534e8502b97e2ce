/*
 * Checks that the first tile of the district channel grid opens the news list for its own channel,
 * with that channel's title and items from TestServer.
 */
package com.alleto.LoudiInHand.Gen.Channel;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsListGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelListPageForDistrictGenTest {

    @Test
    public void aDistrictTileOpensThatChannelsList() {
        TestServer.start();
        // The grid is started with a parent channel id and display name as extras.
        Intent intent = new Intent().putExtra("channel_id", 100076).putExtra("channel_name", "区县");
        ChannelListPageForDistrictGen grid = Robolectric.buildActivity(ChannelListPageForDistrictGen.class, intent).setup().get();
        ((ViewGroup) grid.findViewById(R.id.channel_grid_view)).getChildAt(0).performClick();

        DocumentNewsListGen list = follow(grid, DocumentNewsListGen.class);
        // The tile passes its own channel id, 100036, not the parent's 100076.
        assertEquals(100036, list.getIntent().getIntExtra("channel_id", 0));
        waitFor(() -> findText(list.findViewById(R.id.document_news_list_view), "娄星区新建三座口袋公园") != null);
        // The list's title is the tile's name, not the 区县 passed to the grid.
        assertEquals("芙蓉区", ((android.widget.TextView) list.findViewById(R.id.title_txt)).getText().toString());
    }
}
