/*
 * Parses a reply that carries the user record under the "user" key. parseBaseData runs first, and
 * a UserBean is built and stored only on resultCode 1 with that object present. Any other case
 * leaves user unset, including malformed JSON, which is caught and printed.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResponse extends BaseResponse {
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
                JSONObject jsonData = jsonObject.optJSONObject("user");
                if (jsonData != null){
                    setUser(new UserBean(jsonData));
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
