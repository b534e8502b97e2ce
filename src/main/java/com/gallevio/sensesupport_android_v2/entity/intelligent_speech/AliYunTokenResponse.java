/*
 * Parses a token reply: after the shared base fields it copies data.token into token, but only
 * when resultCode is 0 or more.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云 Token 获取response
 *
 */
public class AliYunTokenResponse extends BaseResponse {

    private String token;

    public AliYunTokenResponse() {}

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);
            // A negative code, a missing data object or malformed JSON leaves token as it was,
            // which is null on a new instance. Parse errors are only printed.
            if (resultCode>=0) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    setToken(dataObject.optString("token"));
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
