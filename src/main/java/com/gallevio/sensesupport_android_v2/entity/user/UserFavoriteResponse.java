/*
 * Reads whether the user has a favourite as an int flag from the top-level "user_favorite" key,
 * only when resultCode is 1 after parseBaseData.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFavoriteResponse extends BaseResponse {
    private int userHasFavorite;

    public int getUserHasFavorite() {
        return userHasFavorite;
    }

    public void setUserHasFavorite(int userHasFavorite) {
        this.userHasFavorite = userHasFavorite;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            if (resultCode == 1){
                // A missing key yields 0 through optInt, and other codes leave the field at its
                // prior value.
                setUserHasFavorite(jsonObject.optInt("user_favorite"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
