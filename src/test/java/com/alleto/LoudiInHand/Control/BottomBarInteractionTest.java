/*
 * Exercises the article bottom bar in Robolectric against the local TestServer: posting and
 * listing comments, refusing empty ones, sending logged-out favourites to login, and passing share
 * data. setUp starts the server, logs out and gives each test a fresh host activity with an empty
 * FrameLayout. bar() then builds a BottomBarInteraction into that layout from four Bundles.
 * Network results arrive on other threads, so the tests poll with waitUntil and idle the main
 * looper before reading views.
 */
package com.alleto.LoudiInHand.Control;

import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.logIn;
import static com.alleto.LoudiInHand.Gen.User.UserAccountTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alleto.LoudiInHand.Gen.Comment.CommentListGen;
import com.alleto.LoudiInHand.Gen.User.UserAccountTest;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The bar under an article (news 101), as the detail screens build it. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarInteractionTest {
    private static final int NEWS_ID = 101;
    private FragmentActivity host;
    private FrameLayout barLayout;

    @Before
    public void setUp() {
        TestServer.start();
        UserInfoManager.getInstance().logOut();
        // Cleared so that the share test reads only the sheet it opens itself.
        OnekeyShare.lastShown = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        barLayout = new FrameLayout(host);
        host.setContentView(barLayout);
    }

    private BottomBarInteraction bar() {
        Bundle comment = new Bundle();
        comment.putInt("channel_id", 1);
        comment.putInt("table_id", NEWS_ID);
        comment.putInt("table_type", 7);
        comment.putInt("comment_type", 1);
        // The list Bundle copies every comment key, so both point at the same channel and news
        // 101.
        Bundle commentList = new Bundle(comment);
        Bundle share = new Bundle();
        share.putString("share_title", "娄底高铁南站新候车厅启用");
        share.putString("share_content", "新候车厅今日起投入使用。");
        share.putString("share_url", "http://127.0.0.1:18360/h/1/20240305/101.html");
        Bundle favorite = new Bundle();
        favorite.putInt("table_id", NEWS_ID);
        favorite.putInt("table_type", 2);
        favorite.putString("favorite_title", "娄底高铁南站新候车厅启用");
        // Removing the old views matters when bar() runs twice, since findViewById would otherwise
        // find the first bar's stale count.
        barLayout.removeAllViews();
        return new BottomBarInteraction(host, barLayout, comment, commentList, share, favorite);
    }

    private int commentCount() {
        TextView count = barLayout.findViewById(R.id.tvCommentCount);
        // Waits for the count to leave "0", so the news must already have comments on the server
        // or this never succeeds; the count is taken as loaded once it changes.
        waitUntil(() -> !"0".equals(count.getText().toString()));
        return Integer.parseInt(count.getText().toString());
    }

    private DialogFragment openCommentDialog() {
        barLayout.findViewById(R.id.comment_create_btn_left).performClick();
        // Idling for 200 ms lets the dialog fragment's transaction and any posted delays run
        // before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("commentCreateDialog");
    }

    @Test
    public void aPostedCommentAppearsInTheListAndTheCount() {
        // The login finishes asynchronously, so the test waits until UserInfoManager reports it.
        logIn(UserAccountTest.MOBILE, UserAccountTest.PASS, true);
        waitUntil(() -> UserInfoManager.getInstance().isLogin());
        bar();
        int before = commentCount();

        DialogFragment dialog = openCommentDialog();
        // nanoTime makes the text unique, so comments from earlier runs cannot satisfy the list
        // check.
        String content = "评论" + System.nanoTime();
        ((TextView) dialog.getDialog().findViewById(R.id.txtCommentContent)).setText(content);
        dialog.getDialog().findViewById(R.id.btnCommentCreate).performClick();
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh bar fetches the count again, and it must now be exactly one higher.
        bar();
        assertEquals(before + 1, commentCount());
        barLayout.findViewById(R.id.comment_list_btn).performClick();
        // The list screen is started by intent, so the test builds it from that intent rather than
        // finding it running.
        Intent listIntent = shadowOf(host).getNextStartedActivity();
        CommentListGen list = Robolectric.buildActivity(CommentListGen.class, listIntent).setup().get();
        ListView listView = list.findViewById(R.id.comment_list_view);
        waitUntil(() -> listView.getAdapter() != null);
        boolean listed = false;
        // Scans every row, since the new comment's position in the list is not fixed here.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            listed |= content.equals(((CommentBean) listView.getAdapter().getItem(i)).getContent());
        }
        assertTrue(listed);
    }

    @Test
    public void anEmptyCommentIsRefused() {
        bar();
        DialogFragment dialog = openCommentDialog();
        dialog.getDialog().findViewById(R.id.btnCommentCreate).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The dialog staying open shows that the click was refused rather than submitted.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void favouriteWhileLoggedOutOpensTheLoginScreen() {
        bar();
        barLayout.findViewById(R.id.favoriteButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's positive button is what leads to login.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLoginGen.class.getName(), next.getComponent().getClassName());
        // sourceClassName carries the host's class name to the login screen.
        assertEquals(host.getClass().getName(), next.getStringExtra("sourceClassName"));
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void shareHandsTheArticlesTitleAndLinkToTheShareSheet() {
        bar();
        barLayout.findViewById(R.id.shareButton).performClick();
        assertEquals("娄底高铁南站新候车厅启用", OnekeyShare.lastShown.getTitle());
        assertEquals("http://127.0.0.1:18360/h/1/20240305/101.html", OnekeyShare.lastShown.getUrl());
    }
}
