/*
 * Parses a like-action reply: the base fields are read first, and only when resultCode equals 1 is
 * the like count taken, as text, from the view_count key.
 */
package com.gallevio.sensesupport_android_v2.entity.live;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赞解析类
 *
 */
public class LiveLikeResponse extends BaseResponse {

    private String likeCount;

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);

            if (resultCode == 1) {
                setLikeCount(jsonObject.optString("view_count"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, leaving likeCount unchanged, which is null on a
            // fresh instance.
            e.printStackTrace();
        }
    }
}
