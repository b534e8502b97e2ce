/*
 * Reads a favourite count from a reply: after parseBaseData, on resultCode 1 the top-level
 * "user_favorite_count" integer is stored, not one nested under a data object.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFavoriteCountResponse extends BaseResponse {
    private int userFavoriteCount;

    public int getUserFavoriteCount() {
        return userFavoriteCount;
    }

    public void setUserFavoriteCount(int userFavoriteCount) {
        this.userFavoriteCount = userFavoriteCount;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            if (resultCode == 1){
                // optInt gives 0 when the key is missing, so a count of zero and a missing count
                // look the same.
                setUserFavoriteCount(jsonObject.optInt("user_favorite_count"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
