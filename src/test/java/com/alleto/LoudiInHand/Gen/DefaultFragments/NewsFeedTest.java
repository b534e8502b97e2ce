/*
 * Runs the news tab of DefaultGen against TestServer under Robolectric: column pages and their
 * feeds, the article screen with likes and font size, web pages for links and ads, paging, and an
 * empty column. openNews waits for NewsFragment's pager, and feed waits for a page's RecyclerView
 * to fill. row scrolls that list until a row with the given text is bound. Background replies are
 * awaited with waitFor, which idles the main looper between short sleeps, and screens opened by
 * intent are built through follow.
 */
package com.alleto.LoudiInHand.Gen.DefaultFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alleto.LoudiInHand.Control.FontSelectDialog;
import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.DefaultPages.ReconstitutionTopNewsDailyIndexFragment;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.ColumnManager;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The news tab against the server replacement: columns, their feeds, the article and web pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Before
    public void setUp() {
        TestServer.start();
        UserInfoManager.getInstance().logOut();
        // Cleared so that no column list from an earlier test carries over;
        // anEmptyColumnShowsEmpty sets its own list after this.
        ColumnManager.getInstance().clear();
    }

    @Test
    public void theFeedShowsTheServersColumnsAndTheirItems() {
        NewsFragment news = openNews();
        ViewPager pager = news.getView().findViewById(R.id.content_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("本地", pager.getAdapter().getPageTitle(1));
        assertEquals("政务", pager.getAdapter().getPageTitle(2));

        RecyclerView list = feed(news, 0);
        assertEquals(7, list.getAdapter().getItemCount()); // slider, ad strip and the column's five news
        assertNotNull(row(list, "娄底高铁南站新候车厅启用"));
        assertNotNull(row(list, "全市中小学开学第一课"));
    }

    @Test
    public void tappingAnItemOpensTheArticleAndTheFontSizeChangesItsText() {
        RecyclerView list = feed(openNews(), 0);
        row(list, "娄底高铁南站新候车厅启用").performClick();
        DocumentNewsDetailGen article = follow((Activity) list.getContext(), DocumentNewsDetailGen.class);
        // tableId carries the news id, which is 101 for this row.
        assertEquals(101, article.getIntent().getIntExtra("tableId", 0));

        TextView title = article.findViewById(R.id.document_news_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("娄底高铁南站新候车厅启用", title.getText().toString());
        WebView body = article.findViewById(R.id.web_details);
        // The body goes into the WebView as data with a base URL, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("新候车厅今日起投入使用，可容纳两千名旅客。"));
        assertEquals(18, body.getSettings().getDefaultFontSize());

        article.findViewById(R.id.font_select_btn).performClick();
        // Idling lets the dialog fragment attach so it can be found by its tag.
        idle();
        FontSelectDialog dialog = (FontSelectDialog) article.getSupportFragmentManager().findFragmentByTag("fontSelectDialog");
        ((RadioGroup) dialog.getView().findViewById(R.id.font_level_group)).check(R.id.font_level_6);
        assertEquals(24, body.getSettings().getDefaultFontSize());
        assertEquals(24, article.GetFontPreferences());
    }

    @Test
    public void anArticleIsLikedOnceFromThisPhone() {
        // Built straight from an intent, so the like test does not depend on the feed.
        Intent intent = new Intent().putExtra("tableId", 102);
        DocumentNewsDetailGen article = Robolectric.buildActivity(DocumentNewsDetailGen.class, intent).setup().get();
        TextView count = article.findViewById(R.id.tvAgreeCount);
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());

        article.findViewById(R.id.layoutAgreeCount).performClick();
        // The count changes only after the server answers, so the test waits for any new value and
        // then asserts exactly one more.
        waitFor(() -> !count.getText().toString().equals(String.valueOf(before)));
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
        // The like is recorded locally for id 102; the second tap below then only shows a toast
        // and leaves the count alone.
        assertTrue(article.isExistDocumentNewsAgreeHit(102));

        article.findViewById(R.id.layoutAgreeCount).performClick();
        idle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
    }

    @Test
    public void aLinkItemAndAnAdOfTheStripOpenTheirUrlsInTheWebPage() {
        RecyclerView list = feed(openNews(), 0);
        row(list, "专题：两会特别报道").performClick();
        OutWebViewGen page = follow((Activity) list.getContext(), OutWebViewGen.class);
        // The expected URL is the configured site URL plus the item's path, and the page title is
        // the row's title.
        String url = page.getString(R.string.config_site_url) + "/h/topic.html";
        assertEquals(url, page.getIntent().getStringExtra("url"));
        assertEquals("专题：两会特别报道", ((TextView) page.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_details)).getLastLoadedUrl());

        // The ad strip is a feed row holding its own horizontal RecyclerView, and its first ad is
        // tapped.
        RecyclerView ads = row(list, "横幅广告").findViewById(R.id.horizontal_site_ad);
        ads.getChildAt(0).performClick();
        OutWebViewGen ad = follow((Activity) list.getContext(), OutWebViewGen.class);
        assertEquals(page.getString(R.string.config_site_url) + "/h/ad/8.html", shadowOf((WebView) ad.findViewById(R.id.web_details)).getLastLoadedUrl());
    }

    @Test
    public void loadMoreFetchesTheNextPageAndRefreshTheFirst() throws Exception {
        NewsFragment news = openNews();
        RecyclerView list = feed(news, 0);
        SwipeToLoadLayout swipe = news.getView().findViewById(R.id.swipeToLoadLayout);
        // PageSize is private, so reflection sets it to 2 on the first page's fragment; the first
        // load has already happened with the default size.
        java.lang.reflect.Field pageSize = ReconstitutionTopNewsDailyIndexFragment.class.getDeclaredField("PageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(news.fragments.get(0), 2);

        // Position 6 is the last of the seven rows, so the list sits at its bottom before the
        // upward drag.
        list.scrollToPosition(6);
        idle();
        // Dragging from y 300 up to 20 at the bottom asks for more: with PageSize 2, page 2 holds
        // the third and fourth news, so 7 rows become 9.
        swipe(swipe, 300, 20);
        waitFor(() -> list.getAdapter().getItemCount() == 9); // page 2 of two: the third and fourth news
        assertTrue(!swipe.isLoadingMore());

        list.scrollToPosition(0);
        idle();
        // Dragging down from 20 to 300 at the top refreshes page 1, which now holds only two news.
        swipe(swipe, 20, 300);
        waitFor(() -> list.getAdapter().getItemCount() == 4); // page 1 again: slider, ad strip, two news
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void anEmptyColumnShowsEmpty() {
        ColumnBean empty = new ColumnBean();
        empty.setClientColumnId(99);
        empty.setClientColumnName("空栏目");
        ArrayList<ColumnBean> columns = new ArrayList<>();
        columns.add(empty);
        // A single hand-made column, id 99, replaces any column list before DefaultGen is built.
        ColumnManager.getInstance().setClientColumnList(columns);

        NewsFragment news = openNews();
        ReconstitutionTopNewsDailyIndexFragment page = (ReconstitutionTopNewsDailyIndexFragment) news.fragments.get(0);
        // Hidden progress marks the end of loading, after which an empty adapter means nothing
        // came back.
        waitFor(() -> page.getView().findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    private static NewsFragment openNews() {
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        NewsFragment news = (NewsFragment) main.currentFragment;
        // Waits for both the fragments list and the pager adapter, which arrive after the columns
        // load.
        waitFor(() -> news.fragments != null && ((ViewPager) news.getView().findViewById(R.id.content_view_pager)).getAdapter() != null);
        return news;
    }

    private static RecyclerView feed(NewsFragment news, int index) {
        // A pager page's view exists only once the pager creates it, so this waits before reading
        // its list.
        waitFor(() -> news.fragments.get(index).getView() != null);
        RecyclerView list = news.fragments.get(index).getView().findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row showing this text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the visible area, so each position is scrolled to
            // and the looper idled before its holder is looked up.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && findText(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static boolean findText(View view, String text) {
        // contentEquals compares the CharSequence directly, so styled text matches too; the search
        // recurses depth-first through child groups.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A finger drag on the layout from one height to another. */
    private static void swipe(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten evenly spaced MOVE events, 10 ms apart, at a fixed x of 100: from 300 to 20 each
        // step moves 28 px, and then UP lands at 120 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Sets a 15 s deadline; each pass idles the main looper so posted results run, then sleeps
        // 20 ms so pool threads can finish their requests.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
