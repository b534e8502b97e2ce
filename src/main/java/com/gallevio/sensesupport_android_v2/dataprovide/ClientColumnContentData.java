/*
 * Singleton that loads news lists for a client column, with one general variant and one for video
 * columns. Both send paging and before_content_num parameters to BaseData.request with a
 * ColumnContentResponse. They differ in how user credentials are attached.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class ClientColumnContentData extends BaseData {
    public static ClientColumnContentData instance;

    /**
     * Lazily builds the shared instance with double-checked locking.
     */
    public static ClientColumnContentData getInstance(){
        if(instance == null){
            synchronized (ClientColumnContentData.class){
                if(instance == null){
                    instance = new ClientColumnContentData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取栏目（新闻）列表
     * @param context
     * @param columnId
     * @param page
     * @param pageSize
     * @param content_size
     * @param UserAccount
     * @param UserPass
     * @param callback
     */
    public void getColumnContentList(Context context,int columnId,int page,int pageSize,int content_size,String UserAccount, String UserPass, MasterCallback callback){
        // p, ps and before_content_num carry page, pageSize and content_size straight from the
        // arguments.
        RequestMap map =  buildParams()
                .p("mod","client_column_content")
                .p("f","list")
                .p("client_column_id", columnId)
                .p("p", page)
                .p("ps", pageSize)
                .p("before_content_num", content_size);
        // Credentials are optional here: TextUtils.isEmpty is true for both null and "", so an
        // anonymous call sends neither key.
        if (!TextUtils.isEmpty(UserAccount)) {
            map.p("UserAccount", UserAccount);
        }
        if (!TextUtils.isEmpty(UserPass)) {
            map.p("UserPass", UserPass);
        }

        // map now holds the base parameters from buildParams plus the entries added above.
        request(context,map,new ColumnContentResponse(),callback);
    }

    /**
     *获取视频栏目类型新闻列表
     * @param context
     * @param column_Id
     * @param page
     * @param pageSize
     * @param content_size
     * @param account
     * @param password
     * @param callback
     */
    public void getColumnContentListForVideo(Context context,int column_Id,int page,int pageSize,int content_size,String account, String password, MasterCallback callback){
        // Unlike getColumnContentList, account and password are always passed on as UserAccount
        // and UserPass, even when null or empty.
        request(context,buildParams()
                .p("mod","client_column_content")
                .p("f","list_for_video_column")
                .p("client_column_id", column_Id)
                .p("p", page)
                .p("ps", pageSize)
                .p("before_content_num", content_size)
                .p("UserAccount",account)
                .p("UserPass",password),new ColumnContentResponse(),callback);
    }
}
