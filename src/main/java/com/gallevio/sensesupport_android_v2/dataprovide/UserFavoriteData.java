/*
 * Issues the favorite calls for module user_favorite: checking, adding and removing a favorite on
 * an item identified by table id and table type, paging through favorites, and counting favorites
 * on an item. Every method except the count sends UserAccount and UserPass exactly as the caller
 * passes them. The check, create and delete calls put their fields in a form map combined with the
 * params. The list and count calls put everything into the param chain and use the request
 * overloads that take params directly. Results arrive only through the MasterCallback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteResponseV2;
import com.gallevio.sensesupport_android_v2.entity.user.UserFavoriteCountResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserFavoriteResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

/**
 * 功能:收藏
 */
 

public class UserFavoriteData extends BaseData {

    /**
     * 查询是否为收藏状态
     * @param context 上下文
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param table_id 表主键
     * @param table_type 表类型
     * @param callback 回调
     */
    public void checkIsAlreadyFavorite(Context context, String UserAccount, String UserPass, int table_id, int table_type, MasterCallback callback){
        RequestMap params = buildParams()
                .p("mod", "user_favorite")
                .p("f", "check_is_already_favorite");
        HashMap<String, Object> forms = new HashMap<>(8);
        forms.put("UserAccount", UserAccount);
        forms.put("UserPass", UserPass);
        forms.put("table_id", table_id);
        forms.put("table_type", table_type);

        Request request = Request.buildMixRequest(forms, params);
        // No progress display is requested for this check, unlike create.
        request(context, request, new UserFavoriteResponse(), callback);
    }


    /**
     * 取消收藏
     * @param context 上下文
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param TableId table id
     * @param TableType table type
     * @param callback 回调
     */
    public void userFavoriteCancel(Context context, String UserAccount, String UserPass, int TableId, int TableType, MasterCallback callback){
        // Removal is keyed by table_type and table_id, the same keys the check sends, rather than
        // by any favorite id.
        RequestMap params = buildParams()
                .p("mod", "user_favorite")
                .p("f", "delete_by_table_type_and_table_id");
        HashMap<String, Object> forms = new HashMap<>(8);
        forms.put("UserAccount", UserAccount);
        forms.put("UserPass", UserPass);
        forms.put("table_id", TableId);
        forms.put("table_type", TableType);

        Request request = Request.buildMixRequest(forms, params);
        request(context, request, new CodeResponse(), callback);
    }


    /**
     * 收藏
     * @param context 上下文
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param TableId table id
     * @param TableType table type
     * @param UserFavoriteUploadFileId 上传文件id
     * @param UserFavoriteTitle 标题
     * @param callback 回调
     */
    public void userFavoriteCreate(Context context, String UserAccount, String UserPass, int TableId, int TableType, int UserFavoriteUploadFileId, String UserFavoriteTitle, MasterCallback callback) {
        RequestMap params = buildParams()
                .p("mod", "user_favorite")
                .p("f", "create");
        HashMap<String, Object> forms = new HashMap<>(8);
        forms.put("UserAccount", UserAccount);
        forms.put("UserPass", UserPass);

        // These keys are spelled TableId and TableType, unlike the table_id and table_type keys
        // sent by the check and delete calls.
        forms.put("TableId", TableId);
        forms.put("TableType", TableType);
        forms.put("UserFavoriteTitle", UserFavoriteTitle);
        forms.put("UserFavoriteURL", "");
        forms.put("UserFavoriteUploadFileId", UserFavoriteUploadFileId);
        forms.put("UserFavoriteTag", "");

        Request request = Request.buildMixRequest(forms, params);
        // create is the only call in this class that turns on progress display.
        request.setShowProgress(true);
        request(context, request, new CodeResponse(), callback);

    }


    /**
     * 分页查询收藏
     * @param context 上下文
     * @param provider 生命周期
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param pageNum 页码
     * @param pageSize 每页条数
     * @param callback 回调
     */
    public void userFavoriteList(Context context, LifecycleProvider provider, String UserAccount, String UserPass, int pageNum, int pageSize, MasterCallback callback){
        // The LifecycleProvider goes to request along with the params. p carries the page number
        // and ps the page size.
        request(context, provider ,buildParams().p("mod", "user_favorite")
                .p("f", "list")
                .p("UserAccount", UserAccount)
                .p("UserPass", UserPass)
                .p("p", pageNum)
                .p("ps", pageSize), new FavoriteResponse(), callback);
    }
    /**
     * 分页查询收藏(不需要生命周期)
     */
    public void userFavoriteList(Context context, String UserAccount, String UserPass, int pageNum, int pageSize, MasterCallback callback){
        // This is the same list call without a LifecycleProvider, using the request overload that
        // takes only context, params, response and callback.
        request(context, buildParams().p("mod", "user_favorite")
                .p("f", "list")
                .p("UserAccount", UserAccount)
                .p("UserPass", UserPass)
                .p("p", pageNum)
                .p("ps", pageSize), new FavoriteResponse(), callback);
    }
    /**
     * 分页查询收藏
     * @param context 上下文
     * @param provider 生命周期
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param pageNum 页码
     * @param pageSize 每页条数
     * @param callback 回调
     */
    public void userFavoriteListV2(Context context, LifecycleProvider provider, String UserAccount, String UserPass, int pageNum, int pageSize, MasterCallback callback){
        // Calls list_v2 and parses the reply into FavoriteResponseV2; otherwise it matches the
        // provider overload of userFavoriteList.
        request(context, provider, buildParams().p("mod", "user_favorite")
                .p("f", "list_v2")
                .p("UserAccount", UserAccount)
                .p("UserPass", UserPass)
                .p("p", pageNum)
                .p("ps", pageSize), new FavoriteResponseV2(), callback);
    }

    /**
     * Requests the favorite count for one item by table_id and table_type, and sends no account
     * fields.
     */
    public void getUserFavoriteCount(Context context, int table_id, int table_type, MasterCallback callback){
        request(context, buildParams().p("mod", "user_favorite")
                .p("f", "get_user_favorite_count")
                .p("table_id", table_id)
                .p("table_type", table_type), new UserFavoriteCountResponse(), callback);
    }

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static UserFavoriteData instance = null;

    private UserFavoriteData() {}

    /**
     * Uses the same check, lock and recheck so that concurrent first calls create only one
     * instance.
     */
    public static UserFavoriteData getInstance() {
        if (instance == null) {
            synchronized (UserFavoriteData.class) {
                if (instance == null) {
                    instance = new UserFavoriteData();
                }
            }
        }
        return instance;
    }

}
