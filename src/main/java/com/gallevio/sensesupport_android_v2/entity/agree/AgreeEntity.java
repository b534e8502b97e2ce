/*
 * The constructor accepts the JSON item but reads nothing from it, so instances hold no data.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import org.json.JSONObject;

/**
 * 点赞记录（user_agree_log 列表中每项的 data 部分）。目前没有页面读取其中的字段
 */
public class AgreeEntity {

    public AgreeEntity(JSONObject jsonObject) {
    }
}
