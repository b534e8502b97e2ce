/*
 * Covers the forum flow against the test server: the topic list, the login redirect when a
 * logged-out user tries to create a topic, posting a topic with a camera photo, and replying to a
 * topic. setUp logs out and installs forum 1 as the application's current forum, so every list
 * screen reads the same forum. Tests that need an account call login themselves. The titles helper
 * is the shared reader: it waits for a list adapter, then maps topic beans to titles and post
 * beans to content for the tests to search.
 */
package com.alleto.LoudiInHand.Gen.Forum;

import static com.alleto.LoudiInHand.PaperSupport.follow;
import static com.alleto.LoudiInHand.PaperSupport.login;
import static com.alleto.LoudiInHand.PaperSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostBean;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.User.UserForumTopicListGen;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.TestServer;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sense.support.v1.DataProvider.Forum.Forum;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Logging out here keeps a login made by an earlier test out of the logged-out case.
        UserInfoManager.getInstance().logOut();
        Forum forum = new Forum();
        forum.setForumId(1);
        forum.setForumName("娄底论坛");
        ((AppApplication) RuntimeEnvironment.getApplication()).setCurrentForum(forum);
    }

    /** Titles the list shows once its first answer is in. */
    private static List<String> titles(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Any item that is not a ForumTopicBean is cast to ForumPostBean, so the helper suits
            // only topic and post lists.
            titles.add(item instanceof ForumTopicBean ? ((ForumTopicBean) item).getForumTopicTitle() : ((ForumPostBean) item).getForumPostContent());
        }
        return titles;
    }

    @Test
    public void theTopicListShowsTheForumsTopics() {
        ForumTopicListGen topics = Robolectric.buildActivity(ForumTopicListGen.class).setup().get();
        List<String> titles = titles(topics, R.id.forum_topic_list_view);
        assertEquals(true, titles.contains("周末去哪儿玩？") && titles.contains("推荐几家早餐店"));
        assertEquals("娄底论坛", ((TextView) topics.findViewById(R.id.title_txt)).getText().toString());
    }

    @Test
    public void loggedOutTheCreateButtonLeadsToLogin() {
        ForumTopicListGen topics = Robolectric.buildActivity(ForumTopicListGen.class).setup().get();
        topics.findViewById(R.id.txtForumTopicCreate).performClick();
        ForumTopicCreateGen create = follow(topics, ForumTopicCreateGen.class);
        // The login screen is expected to be started by the create screen, not by the list, so its
        // intent is read from the create activity's shadow.
        assertEquals(UserLoginGen.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewTopicWithAPhotoAppearsInTheListAndInMyTopics() throws Exception {
        login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ForumTopicListGen topics = Robolectric.buildActivity(ForumTopicListGen.class).setup().get();
        topics.findViewById(R.id.txtForumTopicCreate).performClick();
        ForumTopicCreateGen create = follow(topics, ForumTopicCreateGen.class);

        create.findViewById(R.id.btnTakeNewPhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Robolectric runs no camera, so the test writes a 40 by 30 JPEG to the path the screen
        // passed as EXTRA_OUTPUT. It then delivers RESULT_OK with no data, as a camera does when
        // it saves to a given URI.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(create).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // One child in the selected-pictures strip shows the result handler picked up the written
        // file.
        assertEquals(1, ((LinearLayout) create.findViewById(R.id.llSelectedPics)).getChildCount());

        ((TextView) create.findViewById(R.id.txtForumTopicTitle)).setText("新桥通车了");
        ((TextView) create.findViewById(R.id.txtForumTopicContent)).setText("附一张现场照片");
        create.findViewById(R.id.txtForumTopicCreate).performClick();
        // Waiting for the create screen to finish orders the list checks after the post it sends.
        waitFor(create::isFinishing);

        // Fresh activities are built so each list is loaded again; the new title must appear both
        // in the forum's list and in the user's own topic list.
        assertEquals(true, titles(Robolectric.buildActivity(ForumTopicListGen.class).setup().get(), R.id.forum_topic_list_view).contains("新桥通车了"));
        assertEquals(true, titles(Robolectric.buildActivity(UserForumTopicListGen.class).setup().get(), R.id.forum_topic_list_view).contains("新桥通车了"));
    }

    @Test
    public void aReplyAppearsUnderItsTopic() {
        login();
        ForumTopicListGen topics = Robolectric.buildActivity(ForumTopicListGen.class).setup().get();
        ListView list = topics.findViewById(R.id.forum_topic_list_view);
        int first = titles(topics, R.id.forum_topic_list_view).indexOf("周末去哪儿玩？");
        // getView with a null convertView builds a row view for the click; the index is passed
        // both as position and as id.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        ForumPostListGen posts = follow(topics, ForumPostListGen.class);
        titles(posts, R.id.forum_post_list_view);
        posts.findViewById(R.id.txtForumPostCreate).performClick();
        ForumPostCreateGen reply = follow(posts, ForumPostCreateGen.class);

        ((TextView) reply.findViewById(R.id.txtForumPostTitle)).setText("回复");
        ((TextView) reply.findViewById(R.id.txtForumPostContent)).setText("去湄江看看");
        reply.findViewById(R.id.txtForumPostCreate).performClick();
        waitFor(reply::isFinishing);

        // The reply is matched with contains rather than equality, so extra text around the stored
        // post content does not fail the check.
        List<String> contents = titles(Robolectric.buildActivity(ForumPostListGen.class).setup().get(), R.id.forum_post_list_view);
        assertEquals(true, contents.stream().anyMatch(c -> c.contains("去湄江看看")));
    }
}
