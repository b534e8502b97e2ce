/*
 * Singleton for comment requests: listing a document's comments, listing a user's comments,
 * counting comments and posting a new one. Reads chain their parameters onto buildParams and go
 * through BaseData.request with CommentResponse or CommentCountResponse. create builds a mixed
 * Request from a RequestMap and a HashMap and turns on a cancellable progress indicator. It then
 * sends the Request with requestByMixMode, expecting a CodeResponse.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentCountResponse;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import java.util.HashMap;

public class CommentData extends BaseData {
    private CommentData() {
    }

    public static CommentData instance;

    /**
     * Lazily creates the shared instance; the inner null check keeps concurrent first callers from
     * building two.
     */
    public static CommentData getInstance() {
        if (instance == null) {
            synchronized (CommentData.class) {
                if (instance == null) {
                    instance = new CommentData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取评论列表
     *
     * @param context
     * @param doc_Id
     * @param page
     * @param pageSize
     * @param quickShow
     * @param callback
     */
    public void getList(
            Context context,
            int doc_Id,
            int page,
            int pageSize,
            int quickShow,
            MasterCallback callback) {
        // comment_type 1 and table_type 7 are fixed, so only the table_id taken from doc_Id,
        // quick_show and the paging values vary; order is always sent empty.
        request(context,
                buildParams()
                        .p("mod", "comment")
                        .p("f", "list")
                        .p("comment_type", 1)
                        .p("quick_show", quickShow)
                        .p("table_type", 7)
                        .p("table_id", doc_Id)
                        .p("p", page)
                        .p("ps", pageSize)
                        .p("order", ""),
                new CommentResponse(),
                callback);
    }

    /**
     * 添加评论
     *
     * @param context
     * @param channelId
     * @param docId
     * @param tableType 数据类型
     * @param comment   评论内容
     * @param userName  用户名
     * @param pwd       密码
     * @param callback
     */
    public void create(Context context, int channelId, int docId, int tableType, String comment, String userName, String pwd, MasterCallback callback) {
        RequestMap requestMap = buildParams()
                .p("mod", "comment")
                .p("f", "create");
        // A capacity of 10 gives a table of 16 with a threshold of 12, so the ten entries below
        // fit without resizing.
        HashMap<String, Object> params = new HashMap<>(10);
        params.put("channel_id", channelId);
        params.put("table_id", docId);  //  文档ID
        params.put("table_type", tableType);    //  数据类型
        params.put("content", comment);     //  评论内容
        // guest_name, guest_email, subject and url are always sent as empty strings; only the
        // channel, document, type, content and credentials come from the caller.
        params.put("guest_name", "");
        params.put("guest_email", "");
        params.put("subject", "");
        params.put("url", "");
        params.put("UserAccount", userName);    //  用户名
        params.put("UserPass", pwd);            //  密码

        Request request = Request.buildMixRequest(params, requestMap);
        // Progress display and its cancel option are set on the Request before it is sent.
        request.setShowProgress(true);
        request.setCancelProgress(true);
        requestByMixMode(context, request, new CodeResponse(), callback);
    }

    /**
     * 获取用户评论列表
     *
     * @param context
     * @param userId
     * @param UserAccount
     * @param UserPass
     * @param p
     * @param ps
     * @param callback
     */
    public void getUserList(Context context, int userId, String UserAccount, String UserPass, int p, int ps, MasterCallback callback) {
        // Uses list_of_user keyed by user_id with credentials, and sends no comment_type,
        // table_type or quick_show.
        request(context, buildParams()
                .p("mod", "comment")
                .p("f", "list_of_user")
                .p("user_id", userId)
                .p("UserAccount", UserAccount)
                .p("UserPass", UserPass)
                .p("p", p)
                .p("ps", ps)
                .p("order", ""), new CommentResponse(), callback);
    }

    /**
     * 获取评论数
     *
     * @param context
     * @param doc_id    文档ID
     * @param tableType 数据类型
     * @param callback
     */
    public void getCommentCount(Context context, int doc_id, int tableType, MasterCallback callback) {
        // tableType is supplied by the caller here, unlike getList, which always sends 7.
        request(context,
                buildParams().p("mod", "comment")
                        .p("f", "get_comment_count")
                        .p("table_id", doc_id)
                        .p("table_type", tableType), new CommentCountResponse(), callback);
    }
}
