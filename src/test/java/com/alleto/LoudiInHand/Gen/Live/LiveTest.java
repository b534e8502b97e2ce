/*
 * Robolectric tests of the video tab and the live item screens. Channel 84's second tab lists
 * videos, and an item opens LiveDetailGen with its title and a comment posted beforehand. A
 * failing network shows a toast and hides the progress view. A confirmed favourite lands in the
 * favourite list with the item's picture id, and a like raises the shown count by one. The helpers
 * row and videoPage find a list row by its title and the page of the video tab.
 */
package com.alleto.LoudiInHand.Gen.Live;

import static com.alleto.LoudiInHand.PaperSupport.findText;
import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alleto.LoudiInHand.PaperSupport;
import com.alleto.LoudiInHand.Gen.DefaultGen;
import com.alleto.LoudiInHand.Gen.User.UserFavoriteListGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** The row of the list that shows this title. */
    static View row(View root, String title) {
        // The loop climbs from the matching text view to the view whose parent is the
        // RecyclerView, which is the whole row, so clicks and findViewById reach the row's other
        // views.
        View row = findText(root, title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The page of the main screen's video tab (视频). */
    static View videoPage(DefaultGen main) {
        main.findViewById(R.id.item_3).performClick();
        // The tab's fragment is added under the tag "video". Its view is read only after the
        // transaction has run and the fragment exists.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("video") != null);
        return main.getSupportFragmentManager().findFragmentByTag("video").getView();
    }

    @Test
    public void theVideoTabListsChannel83SwitchesTo84AndAnItemOpensWithItsComments() {
        TestServer.start();
        // The comment below is posted as this logged-in user, with the account and password that
        // UserInfoManager holds.
        PaperSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous callback set the flag, since a captured local
        // must stay effectively final. waitFor then polls it.
        boolean[] sent = {false};
        // A comment on item 115 is posted first, so that the detail screen opened later has this
        // text to show at the end of the test.
        CommentData.getInstance().create(host, 84, 115, 7, "梯田层层叠叠。", UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<CodeResponse>() {
                    @Override public void success(CodeResponse response) { sent[0] = true; }
                    // An error throws AssertionError from the callback instead of leaving the flag
                    // false.
                    @Override public void error(ApiException e) { throw new AssertionError(e); }
                });
        waitFor(() -> sent[0]);

        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        View video = videoPage(main);
        TabLayout tabs = video.findViewById(R.id.tl_live_fragment_index);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        waitFor(() -> findText(video, "直播：元宵灯会") != null);

        waitFor(() -> tabs.getTabCount() > 1);
        // Tab 0 is the fixed 精选 tab checked above, so index 1 is the first channel tab, which
        // loads once the channels arrive.
        tabs.getTabAt(1).select();
        waitFor(() -> findText(video, "视频：紫鹊界梯田") != null && findText(video, "视频：湄江风光") != null);
        row(video, "视频：紫鹊界梯田").performClick();
        LiveDetailGen detail = follow(main, LiveDetailGen.class);
        // The detail screen gets the item's id as "tableId", here 115 for the tapped video.
        assertEquals(115, detail.getIntent().getIntExtra("tableId", 0));
        waitFor(() -> "视频：紫鹊界梯田".contentEquals(((TextView) detail.findViewById(R.id.small_detail_title)).getText()));
        waitFor(() -> findText(detail.findViewById(R.id.swipe_target), "梯田层层叠叠。") != null);
    }

    @Test
    public void anItemThatFailsToLoadStopsLoadingAndSaysSo() {
        // Every request through this interceptor fails with IOException, as if the device were
        // offline.
        Interceptor offline = chain -> {
            throw new IOException("offline");
        };
        // CSWBHttpMaster is a shared singleton, so the interceptor is removed in finally;
        // otherwise the following tests in the same run would also fail their requests.
        CSWBHttpMaster.getInstance().interceptor(offline);
        try {
            LiveDetailGen detail = Robolectric.buildActivity(LiveDetailGen.class, new Intent().putExtra("tableId", 115)).setup().get();
            waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast, the progress layout has to be gone instead of spinning
            // forever.
            assertEquals(View.GONE, detail.findViewById(R.id.progress_layout).getVisibility());
        } finally {
            CSWBHttpMaster.getInstance().getInterceptor().remove(offline);
        }
    }

    @Test
    public void aConfirmedFavouriteFromTheVideoListKeepsTheItemsPicture() {
        TestServer.start();
        PaperSupport.login();
        DefaultGen main = Robolectric.buildActivity(DefaultGen.class).setup().get();
        View video = videoPage(main);
        TabLayout tabs = video.findViewById(R.id.tl_live_fragment_index);
        waitFor(() -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        waitFor(() -> findText(video, "视频：湄江风光") != null);
        row(video, "视频：湄江风光").findViewById(R.id.iv_live_like).performClick();
        // The like button on the video list asks for confirmation first. The positive button
        // confirms, and the favourite is then sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        ListView list = Robolectric.buildActivity(UserFavoriteListGen.class).setup().get().findViewById(R.id.user_favorite_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        FavoriteBean favorite = (FavoriteBean) list.getAdapter().getItem(0);
        // The stored favourite refers to item 114 and its upload file 1141, so the item's picture
        // travels with the favourite.
        assertEquals(114, favorite.getTableId());
        assertEquals(1141, favorite.getUserFavoriteUploadFileId());
    }

    @Test
    public void aLikeOnTheLiveListShowsTheCountTheServerReturns() {
        TestServer.start();
        Intent intent = new Intent().putExtra("channelId", 84);
        LiveHotDocumentNewsGen live = Robolectric.buildActivity(LiveHotDocumentNewsGen.class, intent).setup().get();
        View list = live.findViewById(R.id.swipe_target);
        waitFor(() -> findText(list, "视频：湄江风光") != null);
        TextView count = row(list, "视频：湄江风光").findViewById(R.id.tv_recommend_look);
        // The count is read before the click. Afterwards the row must show exactly one more; for
        // example, 12 becomes "13".
        int before = Integer.parseInt(count.getText().toString());

        row(list, "视频：湄江风光").findViewById(R.id.iv_live_like).performClick();
        // The row is looked up again on every poll, so a row rebound with the server's answer is
        // read too.
        waitFor(() -> String.valueOf(before + 1).contentEquals(
                ((TextView) row(list, "视频：湄江风光").findViewById(R.id.tv_recommend_look)).getText()));
    }
}
