/*
 * Parses the reply to a like request. It reads agree_count only when parseBaseData has set
 * resultCode to 1, and a JSONException is printed and ignored.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:给新闻“赞”
 */

public class NewsLikeResponse extends BaseResponse {
    private int agreeCount;

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    @Override
    public void parseJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            parseBaseData(jsonObject);
            if (resultCode == 1) {
                // optInt yields 0 when the key is missing or not numeric, so a real count of 0
                // looks the same as an absent one.
                setAgreeCount(jsonObject.optInt("agree_count"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
