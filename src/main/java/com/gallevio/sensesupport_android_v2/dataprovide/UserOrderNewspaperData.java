/*
 * Fetches one page of the user's newspaper subscription records. Site and paging values go into
 * the params with client=android, while the account name and password travel in a form map.
 * buildMixRequest joins the two before the call. The reply arrives through the callback as a
 * UserOrderNewspaperListResponse.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperListResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import java.util.HashMap;

/**
 * 功能:订阅记录
 */


public class UserOrderNewspaperData extends BaseData {

    /**
     * 查询订阅记录
     * @param context 上下文
     * @param site_id 站点id
     * @param p 页码
     * @param ps 每页条数
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param callback 回调
     */
    public void getUserOrderNewspaperList(Context context, int site_id, int p, int ps
            , String UserAccount
            , String UserPass, MasterCallback callback) {
        RequestMap params = buildParams()
                .p("client", "android")
                .p("mod", "user_order_newspaper")
                .p("f", "async_get_user_order_newspaper_list")
                .p("site_id", site_id)
                .p("p", p)
                .p("ps", ps);
        // Only the credentials go into the form map; everything else stays in the params.
        HashMap<String, Object> forms = new HashMap<>();
        forms.put("UserAccount", UserAccount);
        forms.put("UserPass", UserPass);

        Request request = Request.buildMixRequest(forms, params);
        // No progress display is requested for this listing.
        request(context, request, new UserOrderNewspaperListResponse(), callback);
    }


    public static UserOrderNewspaperData instance = null;

    private UserOrderNewspaperData() {}

    /**
     * Lazily creates the shared instance with a check, lock and recheck, so concurrent first calls
     * build only one.
     */
    public static UserOrderNewspaperData getInstance() {
        if (instance == null) {
            synchronized (UserOrderNewspaperData.class) {
                if (instance == null) {
                    instance = new UserOrderNewspaperData();
                }
            }
        }
        return instance;
    }

}
