package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostResponse;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * Singleton provider for the forum_topic and forum_post modules. Every call sends "order" as an
 * empty string.
 */
public class ForumData extends BaseData {
    public static ForumData instance;

    private ForumData() {
    }

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static ForumData getInstance() {
        if (instance == null)
            synchronized (ForumData.class) {
                if (instance == null)
                    instance = new ForumData();
            }
        return instance;
    }

    /**
     * 获取用户已订阅的话题
     * @param context
     * @param user_id 用户uid
     * @param p 第几页
     * @param ps 每页个数
     * @param masterCall
     */
    public void getForumTopicList(Context context, int user_id, String UserAccount, String UserPass , int p, int ps, MasterCallback masterCall) {
        // Lists by user_id, with the account credentials sent alongside.
        RequestMap params = buildParams().p("mod", "forum_topic").p("f", "list_of_user").p("user_id", user_id).p("UserAccount", UserAccount).p("UserPass",UserPass).p("p", p).p("ps", ps).p("order", "");
        request(context, params, new ForumResponse(), masterCall);
    }
    /**
     * 获取备版下的所有话题
     * @param context
     * @param client_column_id 备版id
     * @param p 第几页
     * @param ps 每页个数
     * @param masterCall
     */
    public void getListOfForum(Context context, int client_column_id, int p, int ps, MasterCallback masterCall) {
        // The client_column_id argument is sent under the key "forum_id".
        RequestMap params = buildParams().p("mod", "forum_topic").p("f", "list_of_forum").p("forum_id", client_column_id).p("p", p).p("ps", ps).p("order", "");
        request(context, params, new ForumResponse(), masterCall);
    }
    /**
     * 获取用户发的话题列表
     * @param context
     * @param user_id 用户id
     * @param p 第几页
     * @param ps 每页个数
     * @param masterCall
     */
    public void getForumPostList(Context context, int user_id, String userCodeToken, String userPassToken, int p, int ps, MasterCallback masterCall) {
        // Sends the same fields as getForumTopicList; only the function name
        // "list_of_user_post_forum" differs.
        RequestMap params = buildParams().p("mod", "forum_topic").p("f", "list_of_user_post_forum").p("user_id", user_id).p("UserAccount",userCodeToken).p("UserPass",userPassToken).p("p", p).p("ps", ps).p("order", "");
        request(context, params, new ForumResponse(), masterCall);
    }
    /**
     * 获取话题下面的留言
     * @param context
     * @param id 话题id
     * @param p 第几页
     * @param ps 每页个数
     * @param masterCall
     */
    public void forumPostGetForumTopicList(Context context, int id, int p, int ps, MasterCallback masterCall) {
        // Uses the forum_post module and is parsed as ForumPostResponse, unlike the topic lists
        // above.
        RequestMap params = buildParams().p("mod", "forum_post").p("f", "list_of_forum_topic").p("forum_topic_id", id).p("p", p).p("ps", ps).p("order", "");
        request(context, params, new ForumPostResponse(), masterCall);
    }
}
