/*
 * Singleton that gathers the client-column requests: column lists by area, site, location or plain
 * list, column categories, the user's subscribed columns, and changes to that subscription. Most
 * methods chain mod, f and their arguments onto buildParams and hand them to BaseData.request with
 * a response object matching the expected data. The subscription change instead splits its fields
 * across a RequestMap and a HashMap. It sends them through the mixed request path with progress
 * display turned on.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClassResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumnResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

public class ColumnClientData extends BaseData {
    private ColumnClientData() {
    }

    public static ColumnClientData instance;

    /**
     * Double-checked lazy creation; the class lock is taken only while the instance is still null.
     */
    public static ColumnClientData getInstance() {
        if (instance == null) {
            synchronized (ColumnClientData.class) {
                if (instance == null) {
                    instance = new ColumnClientData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取栏目(带区域功能)
     *
     * @param context            ${Activity}
     * @param current_area_id    当前定位区域地址
     * @param current_area_level 强制区域地址
     * @param user_account       用户账号
     * @param user_pass          用户密码
     * @param callback           ${callback}
     */
    public void getListWithUserSubscribeAndAreaAddressV3(Context context, LifecycleProvider provider, String current_area_id, String current_area_level, String user_account, String user_pass, MasterCallback callback) {
        // Passes provider to the request overload that takes a LifecycleProvider, which
        // rxlifecycle uses to bind work to a component's lifecycle. The parameters match
        // getListWithUserSubscribeAndAreaAddress exactly.
        request(context, provider, buildParams()
                .p("mod", "client_column")
                .p("f", "list_with_user_subscribe_and_area_address")
                .p("current_area_address", current_area_id)
                .p("force_area_address", current_area_level)
                .p("type", 1)
                .p("UserAccount", user_account)
                .p("UserPass", user_pass), new ColumnResponse(), callback);
    }

    /**
     * 获取栏目(带区域功能)
     *
     * @param context            ${Activity}
     * @param current_area_id    当前定位区域地址
     * @param current_area_level 强制区域地址
     * @param user_account       用户账号
     * @param user_pass          用户密码
     * @param callback           ${callback}
     */
    public void getListWithUserSubscribeAndAreaAddress(Context context, String current_area_id, String current_area_level, String user_account, String user_pass, MasterCallback callback) {
        // Same query as the V3 method, but without a LifecycleProvider.
        request(context, buildParams()
                .p("mod", "client_column")
                .p("f", "list_with_user_subscribe_and_area_address")
                .p("current_area_address", current_area_id)
                .p("force_area_address", current_area_level)
                .p("type", 1)
                .p("UserAccount", user_account)
                .p("UserPass", user_pass), new ColumnResponse(), callback);
    }

    /**
     * 获取栏目
     *
     * @param context  ${Activity}
     * @param site_id  ${site_id}
     * @param type     ${type}
     * @param callback ${callback}
     */
    public void getListOfSite(Context context, int site_id, int type, MasterCallback callback) {
        // Here type comes from the caller, whereas the other column-list queries fix it at 1 or 2.
        request(context, buildParams()
                .p("mod", "client_column")
                .p("f", "list_of_site")
                .p("site_id", site_id)
                .p("type", type), new ColumnResponse(), callback);
    }

    /**
     * 获取定位栏目
     *
     * @param context  ${Activity}
     * @param callback ${callback}
     */
    public void getListForLocation(Context context, MasterCallback callback) {
        // Location columns are requested with type fixed at 2, and no site or user data is sent.
        request(context, buildParams()
                .p("mod", "client_column")
                .p("f", "list_for_location")
                .p("type", 2), new ColumnResponse(), callback);
    }

    /**
     * 栏目分类数据
     *
     * @param context  ${Activity}
     * @param callback ${callback}
     */
    public void getColumnClass(Context context, MasterCallback callback) {
        // Only mod and f are added, so the request carries whatever buildParams supplies plus
        // these two.
        request(context, buildParams()
                        .p("mod", "client_column_class")
                        .p("f", "list_of_site"),
                new ColumnClassResponse(), callback);
    }

    /**
     * 栏目列表数据
     *
     * @param context  ${Activity}
     * @param callback ${callback}
     */
    public void getColumnData(Context context, MasterCallback callback) {
        // Plain column list with type 1, sent without any user credentials.
        request(context, buildParams()
                        .p("mod", "client_column")
                        .p("f", "list")
                        .p("type", 1),
                new ColumnResponse(), callback);
    }

    /**
     * 我的订阅数据
     *
     * @param context          ${Activity}
     * @param user_account     用户账号
     * @param user_pass_er     用户密码
     * @param callbackListener ${callback}
     */
    public void getUserColumnData(Context context, String user_account, String user_pass_er, MasterCallback callbackListener) {
        // The password argument user_pass_er is sent under the key UserPass.
        request(context, buildParams()
                        .p("mod", "client_user_column")
                        .p("f", "list_of_user")
                        .p("UserAccount", user_account)
                        .p("UserPass", user_pass_er),
                new SubscribeUserColumnResponse(), callbackListener);
    }

    /**
     * 修改订阅
     *
     * @param context      ${Activity}
     * @param new_order    新的列表数据
     * @param UserAccount  用户账号
     * @param UserPass     用户密码
     * @param callbackList ${callback}
     */
    public void modifyUserSubscribeColumn(Context context, String new_order, String UserAccount, String UserPass, MasterCallback callbackList) {
        // mod and f stay in the RequestMap while the editable fields go into a separate map;
        // Request.buildMixRequest combines the two.
        RequestMap requestMap = buildParams()
                .p("mod", "client_user_column")
                .p("f", "modify");
        // A capacity of 3 rounds up to a table of 4 with a threshold of 3, so the three entries
        // fit without a resize.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("new_order", new_order);
        params.put("UserAccount", UserAccount);
        params.put("UserPass", UserPass);
        Request request = Request.buildMixRequest(params, requestMap);
        // Progress is shown for this call and can be cancelled; both flags must be set before
        // requestByMixMode receives the Request.
        request.setShowProgress(true);
        request.setCancelProgress(true);
        requestByMixMode(context, request, new CodeResponse(), callbackList);
    }
}
