/*
 * Drives the newspaper purchase against module user_order. getConfirmForNewspaper asks the server
 * to confirm a page, purchase type and year; submit creates the order; and
 * asyncCreatePayConfigForWxAppV3 requests the WeChat app payment setup for an order by its id.
 * This class keeps nothing between the three calls, so the caller supplies user_order_id and the
 * other values each time. Each reply is parsed into its own response type and delivered through
 * MasterCallback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserOrderNewspaperSubmitResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWXOrderResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

import java.util.HashMap;

/**
 * 功能:用户订单数据
 */


public class UserOrderData extends BaseData {

    /**
     * 确认报纸购买信息
     * @param context 上下文
     * @param newspaper_page_id 报纸版面id
     * @param buy_newspaper_type 购买类型
     * @param buy_year 购买年份
     * @param site_id 站点id
     * @param channel_id 频道id
     * @param callback 回调
     */
    public void getConfirmForNewspaper(Context context, int newspaper_page_id
            , int buy_newspaper_type, String buy_year
            , int site_id, int channel_id
            , MasterCallback callback) {
        // The confirm call sends every value as a param, with no form map and no account fields.
        request(context, buildParams().p("mod", "user_order").p("f", "async_confirm_for_newspaper")
                .p("newspaper_page_id", newspaper_page_id)
                .p("buy_newspaper_type", buy_newspaper_type)
                .p("buy_year", buy_year)
                .p("site_id", site_id)
                .p("channel_id", channel_id), new UserOrderNewspaperResponse(), callback);
    }

    /**
     * 报纸订单提交
     * @param context 上下文
     * @param newspaper_page_id 报纸版面id
     * @param buy_newspaper_type 购买类型
     * @param channel_id 频道id
     * @param site_id 站点id
     * @param buy_year 购买年份
     * @param order_all_price 订单金额
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param callback 回调
     */
    public void submit(Context context, int newspaper_page_id
            , int buy_newspaper_type, int channel_id
            , int site_id, String buy_year
            , String order_all_price, String UserAccount
            , String UserPass, MasterCallback callback) {
        RequestMap params = buildParams()
                .p("mod", "user_order")
                .p("f", "async_submit");
        HashMap<String, Object> forms = new HashMap<>();
        forms.put("newspaper_page_id", newspaper_page_id);
        forms.put("buy_newspaper_type", buy_newspaper_type);
        forms.put("channel_id", channel_id);
        forms.put("site_id", site_id);
        forms.put("buy_year", buy_year);
        // order_all_price is sent as the caller's string; no price is computed here.
        forms.put("order_all_price", order_all_price);
        forms.put("UserAccount", UserAccount);
        forms.put("UserPass", UserPass);
        forms.put("user_order_table_type", 1); // 1就是报纸订阅

        Request request = Request.buildMixRequest(forms, params);
        // Neither submit nor the payment call requests progress display.
        request(context, request, new UserOrderNewspaperSubmitResponse(), callback);
    }


    /**
     * 异步创建微信App支付配置
     * @param context 上下文
     * @param user_order_id 用户订单主键
     * @param wx_product_id 微信产品id
     * @param site_id 站点id
     * @param UserAccount 用户名
     * @param UserPass 用户密码
     * @param wx_app_id 微信app id
     * @param callback 回调
     */
    public void asyncCreatePayConfigForWxAppV3(Context context, int user_order_id
            , int wx_product_id, int site_id
            , String UserAccount, String UserPass
            , String wx_app_id
            , MasterCallback callback) {
        RequestMap params = buildParams()
                .p("mod", "user_order")
                .p("f", "async_create_pay_config_for_wx_app_v3");
        HashMap<String, Object> forms = new HashMap<>();
        forms.put("user_order_id", user_order_id);
        forms.put("wx_product_id", wx_product_id);
        forms.put("site_id", site_id);
        forms.put("UserAccount", UserAccount);
        forms.put("UserPass", UserPass);
        // wx_app_id is forwarded unchanged, alongside the order, product, site and account fields.
        forms.put("wx_app_id", wx_app_id);

        Request request = Request.buildMixRequest(forms, params);
        request(context, request, new UserWXOrderResponse(), callback);
    }


    /**
     * Shared instance, null until getInstance first runs.
     */
    public static UserOrderData instance = null;

    private UserOrderData() {}

    /**
     * The second null check inside the lock prevents two threads from each creating an instance.
     */
    public static UserOrderData getInstance() {
        if (instance == null) {
            synchronized (UserOrderData.class) {
                if (instance == null) {
                    instance = new UserOrderData();
                }
            }
        }
        return instance;
    }

}
