/*
 * Parses the newer favorites response, whose top-level "data" array holds one entry per favorite,
 * into FavoriteBeanV2 objects after passing the object to BaseResponse.parseBaseData.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteResponseV2 extends BaseResponse {

    private ArrayList<FavoriteBeanV2> favorites; // 后台返回的主体数据

    public ArrayList<FavoriteBeanV2> getFavorites() {
        return favorites;
    }

    public void setFavorites(ArrayList<FavoriteBeanV2> favorites) {
        this.favorites = favorites;
    }

    @Override
    public void parseJson(String paraJson) {
        try {
            JSONObject json = new JSONObject(paraJson);
            this.parseBaseData(json);
            // Unlike FavoriteResponse, a negative resultCode leaves favorites untouched, so it
            // stays null on a fresh instance.
            if (resultCode >= 0) {
                ArrayList<FavoriteBeanV2> bokes = new ArrayList<>();
                JSONArray array = json.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // A non-object element passes null, which FavoriteBeanV2 catches, so an entry
                    // with object_type 0 is added.
                    bokes.add(new FavoriteBeanV2(array.optJSONObject(i)));
                }
                setFavorites(bokes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
