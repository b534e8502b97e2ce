/*
 * Parses an order reply, turning its "data" object into a UserWXOrderBean once parseBaseData has
 * run and resultCode equals 1.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWXOrderResponse extends BaseResponse {
    private UserWXOrderBean userWXOrderBean;

    public UserWXOrderBean getUserWXOrderBean() {
        return userWXOrderBean;
    }

    public void setUserWXOrderBean(UserWXOrderBean userWXOrderBean) {
        this.userWXOrderBean = userWXOrderBean;
    }

    @Override
    public void parseJson(String responseId) {
        try{
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            // Other codes, and malformed JSON caught below, leave userWXOrderBean null on a fresh
            // instance; the bean is assigned directly, not through its setter.
            if (this.resultCode == 1){
                JSONObject jsonData = jsonObject.optJSONObject("data");
                userWXOrderBean = new UserWXOrderBean(jsonData);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
