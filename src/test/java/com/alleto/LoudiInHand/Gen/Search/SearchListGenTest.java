/*
 * Tests the search screen against seeded titles. A matching word lists one result that opens the
 * news detail screen with its table id, and a word with no match lists nothing. A result carrying
 * a direct URL opens the search detail page. A search that fails while offline hides its progress
 * view and can be run again by pulling down. The search helper types the word, clicks search and
 * waits on the screen's loadCompleteFlagArr, which the failure test shows is set even when the
 * load fails.
 */
package com.alleto.LoudiInHand.Gen.Search;

import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
public class SearchListGenTest {

    /**
     * Returns the same screen so it can be called on a freshly built one in a single expression.
     * The first element of loadCompleteFlagArr is polled because results come back off the main
     * thread.
     */
    static SearchListGen search(SearchListGen screen, String word) {
        ((EditText) screen.findViewById(R.id.search_txt)).setText(word);
        screen.findViewById(R.id.search_btn).performClick();
        waitFor(() -> screen.loadCompleteFlagArr[0]);
        return screen;
    }

    @Test
    public void aWordOfASeededTitleListsItAndOpensIt() {
        TestServer.start();
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        // center_btn on the main screen opens the search screen, which is how a user reaches it.
        main.findViewById(R.id.center_btn).performClick();
        SearchListGen screen = search(follow(main, SearchListGen.class), "候车厅");

        ListView list = screen.findViewById(R.id.search_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("娄底高铁南站新候车厅启用", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.search_title)).getText().toString());
        // The click only records the started intent instead of launching it. The test therefore
        // checks the intent's target class and the tableId extra of the matched news item.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocumentNewsDetailGen.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("tableId", 0));
    }

    @Test
    public void aWordWithNoMatchListsNothing() {
        TestServer.start();
        SearchListGen screen = search(Robolectric.buildActivity(SearchListGen.class).setup().get(), "无此词语");
        assertEquals(0, ((ListView) screen.findViewById(R.id.search_list_view)).getAdapter().getCount());
    }

    @Test
    public void aResultWithADirectUrlOpensInSearchDetailGen() {
        TestServer.start();
        SearchListGen screen = search(Robolectric.buildActivity(SearchListGen.class).setup().get(), "两会");
        ListView list = screen.findViewById(R.id.search_list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        SearchDetailGen page = follow(screen, SearchDetailGen.class);
        assertEquals("专题：两会特别报道", ((android.widget.TextView) page.findViewById(R.id.title_txt)).getText().toString());
    }

    /** A search that fails while offline stops loading, and pulling the list down runs it again. */
    @Test
    public void aFailedSearchStopsLoadingAndPullingDownRunsItAgain() throws Exception {
        TestServer.start();
        // Throwing IOException from an OkHttp interceptor makes every request fail as if the
        // device were offline.
        Interceptor offline = chain -> {
            throw new IOException("offline");
        };
        CSWBHttpMaster.getInstance().interceptor(offline);
        SearchListGen screen;
        try {
            screen = search(Robolectric.buildActivity(SearchListGen.class).setup().get(), "高铁南站");
        } finally {
            // Removed in finally, so the failure affects only the first search. Later requests,
            // including the pull-down, reach the server.
            CSWBHttpMaster.getInstance().getInterceptor().remove(offline);
        }
        // The progress layout is hidden even though the search failed.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());

        // headerRefreshing is private, so reflection calls it to act as a pull-down. It must rerun
        // the last word, which now finds one result.
        Method pullDown = PullToRefreshView.class.getDeclaredMethod("headerRefreshing");
        pullDown.setAccessible(true);
        pullDown.invoke(screen.findViewById(R.id.search_list_pull_refresh_view));
        waitFor(() -> screen.loadCompleteFlagArr[0]);
        assertEquals(1, ((ListView) screen.findViewById(R.id.search_list_view)).getAdapter().getCount());
    }
}
