/*
 * Parses a login reply into a UserBean and an extra data string. Unlike the other replies here, it
 * reads "data" whatever resultCode is, returning early only when that object is absent.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWxLoginResponse extends BaseResponse {
    private UserBean user;
    private String wxExtData;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getWxExtData() {
        return wxExtData;
    }

    public void setWxExtData(String wxExtData) {
        this.wxExtData = wxExtData;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            JSONObject jsonData = jsonObject.optJSONObject("data");
            // error responses may carry no "data" object
            if (jsonData == null){
                return;
            }
            // "UserData" is optional, so the user is built only when it is present, while ExtData
            // is stored either way, as an empty string when its key is missing.
            JSONObject userData = jsonData.optJSONObject("UserData");
            String ExtData = jsonData.optString("ExtData");
            if (ExtData != null ){
                setWxExtData(ExtData);
            }
            if (userData != null){
                setUser(new UserBean(userData));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
