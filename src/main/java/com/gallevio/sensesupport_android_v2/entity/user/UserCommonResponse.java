/*
 * Reads the user record from the "data" key: parseBaseData runs first, then on resultCode 1 a
 * present "data" object becomes a UserBean. Any other code, a missing object or malformed JSON
 * leaves user unchanged, and a JSON error is only printed.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCommonResponse extends BaseResponse {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            if (resultCode == 1){
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null){
                    setUser(new UserBean(jsonData));
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }


}
