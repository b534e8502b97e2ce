/*
 * Parses one newspaper order's detail: on resultCode 1 after parseBaseData, the "data" object is
 * handed to UserOrderNewspaperBean, whose constructor does the field parsing.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderNewspaperResponse extends BaseResponse {

    /**
     * The field is public and has no setter; it stays null on a fresh instance when the code is
     * not 1 or the JSON is malformed.
     */
    public UserOrderNewspaperBean userOrderBean;

    public UserOrderNewspaperBean getUserOrderBean() {
        return userOrderBean;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            if (resultCode == 1){
                JSONObject jsonData = jsonObject.optJSONObject("data");
                userOrderBean = new UserOrderNewspaperBean(jsonData);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
