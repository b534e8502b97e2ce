/*
 * The constructor takes the JSON object but stores nothing, so every instance is empty.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import org.json.JSONObject;

/**
 * 微信App支付配置（async_create_pay_config_for_wx_app_v3 返回的 data）。目前没有页面读取其中的字段
 */
public class UserWXOrderBean {

    public UserWXOrderBean(JSONObject jsonObject) {
    }
}
