/*
 * Reply type for calls that carry only a result code and message. Malformed JSON is only logged
 * and leaves the base fields unchanged.
 */
package com.gallevio.sensesupport_android_v2.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只有结果码和错误信息的返回结果
 */
public class CodeResponse extends BaseResponse {

    @Override
    public void parseJson(String resultJson) {
        try {
            parseBaseData(new JSONObject(resultJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
