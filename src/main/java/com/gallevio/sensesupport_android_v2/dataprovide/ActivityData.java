/*
 * Lazily created singleton that asks the server for a user's activity list through
 * BaseData.request. It pairs the query with a new UserActivityResponse and the caller's callback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class ActivityData extends BaseData {
    private ActivityData(){}

    public static ActivityData instance;

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static ActivityData getInstance(){
        if(instance == null){
            synchronized (ActivityData.class){
                if(instance == null){
                    instance = new ActivityData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户活动列表
     *
     * @param ctx
     * @param userId
     * @param userAccount
     * @param userPass
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getUserActivityList(Context ctx, int userId, String userAccount, String userPass, int page, int pageSize, MasterCallback callback) {
        // p and ps carry the page number and page size, and the credentials go alongside user_id
        // as UserAccount and UserPass.
        request(ctx, buildParams()
                .p("mod", "activity")
                .p("f", "list_of_user")
                .p("user_id", userId)
                .p("UserAccount", userAccount)
                .p("UserPass", userPass)
                .p("p", page)
                .p("ps", pageSize), new UserActivityResponse(), callback);
    }

}
