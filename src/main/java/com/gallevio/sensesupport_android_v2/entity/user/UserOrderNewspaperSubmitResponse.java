/*
 * Reads the id of a submitted order from the reply: after parseBaseData and on resultCode 1,
 * "UserOrderId" is taken from the "data" object.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderNewspaperSubmitResponse extends BaseResponse {

    /**
     * Kept as a string through optString, so a numeric id of 105 is stored as "105"; other codes
     * leave it null on a fresh instance.
     */
    private String UserOrderId;

    public String getUserOrderId() {
        return UserOrderId;
    }

    public void setUserOrderId(String userOrderId) {
        UserOrderId = userOrderId;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            if (resultCode == 1){
                JSONObject jsonData = jsonObject.optJSONObject("data");
                setUserOrderId(jsonData.optString("UserOrderId"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
