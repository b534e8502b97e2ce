/*
 * Keeps a user's agree records. create and cancel add or remove one record for a table type and
 * id, and getUserAgreeList pages through the user's records. Every call sends the user's account
 * and pass, builds its map with buildParams and hands it to BaseData's request with a typed
 * response and callback. Because create and cancel are separate requests, the caller must know
 * which state a record is in; nothing here prevents a repeated create.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.agree.AgreeResponse;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class UserAgreeData extends BaseData {
    public static UserAgreeData instance;

    private UserAgreeData() {
    }

    public static UserAgreeData getInstance() {
        // The unlocked check avoids synchronisation after creation. The locked check keeps racing
        // threads from building two instances.
        if (instance == null) {
            synchronized (UserAgreeData.class) {
                if (instance == null) {
                    instance = new UserAgreeData();
                }
            }
        }
        return instance;
    }

    /**
     * 文章点赞、阅读用户点赞记录相关
     *
     * @param context    上下文
     * @param tableType  0：资讯点赞，1：资讯阅读，2：论坛话题点赞，3：论坛话题阅读，4：论坛留言点赞，11：资讯评论点赞，12：论坛话题评论点赞，13：论坛留言评论点赞，95：APP客户端首页，96：APP媒体号，97：APP我的推荐，98：APP子频道，99：APP首页
     * @param tableId 文章ID
     * @param userCode 用户code
     * @param masterCall 回调
     */
    public void create(Context context, int tableType, int tableId, String userCode, String userPass, MasterCallback masterCall) {
        // create and cancel send identical fields and differ only in f. To undo a record, call
        // cancel with the same tableType and tableId that were used for create.
        RequestMap params = buildParams().p("mod", "user_agree_log").p("f", "create").p("table_type", tableType).p("table_id", tableId).p("UserAccount", userCode).p("UserPass",userPass);
        request(context, params, new UserAgreeResponse(), masterCall);
    }
    /**
     * 文章点赞取消
     *
     * @param context    上下文
     * @param tableType  0：资讯点赞，1：资讯阅读，2：论坛话题点赞，3：论坛话题阅读，4：论坛留言点赞，11：资讯评论点赞，12：论坛话题评论点赞，13：论坛留言评论点赞，95：APP客户端首页，96：APP媒体号，97：APP我的推荐，98：APP子频道，99：APP首页
     * @param tableId 文章ID
     * @param userCode 用户code
     * @param masterCall 回调
     */
    public void cancel(Context context, int tableType, int tableId, String userCode, String userPass, MasterCallback masterCall){
        RequestMap params = buildParams().p("mod", "user_agree_log").p("f", "cancel").p("table_type", tableType).p("table_id", tableId).p("UserAccount", userCode).p("UserPass",userPass);
        request(context, params, new UserAgreeResponse(), masterCall);
    }
    /**
     * 用户点赞列表
     * @param context
     * @param UserAccount
     * @param UserPass
     * @param page
     * @param page_size
     * @param masterCall
     */
    public void getUserAgreeList(Context context, String UserAccount, String UserPass, int page, int page_size, MasterCallback masterCall){
        // The list reply is read into AgreeResponse, not the UserAgreeResponse used by create and
        // cancel. page and page_size go out as p and ps.
        RequestMap params = buildParams().p("mod", "user_agree_log").p("f", "list").p("UserAccount", UserAccount).p("UserPass",UserPass).p("p", page).p("ps", page_size);
        request(context, params, new AgreeResponse(), masterCall);
    }
}
