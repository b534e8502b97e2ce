/*
 * Parses a favorites list response into FavoriteBean objects. parseJson hands the whole object to
 * BaseResponse.parseBaseData. Then, if the inherited resultCode is not negative, it walks
 * "user_favorite"."user_favorite_list" and builds one bean per element.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的返回类
 */
public class FavoriteResponse extends BaseResponse {
    private ArrayList<FavoriteBean> favorites; // 后台返回的主体数据

    public ArrayList<FavoriteBean> getFavorites() {
        return favorites;
    }

    public void setFavorites(ArrayList<FavoriteBean> favorites) {
        this.favorites = favorites;
    }


    @Override
    public void parseJson(String paraJson) {
        try {
            JSONObject json = new JSONObject(paraJson);
            this.parseBaseData(json);
            // The list is set even when resultCode is negative or the array is missing, so callers
            // then get an empty list rather than null.
            ArrayList<FavoriteBean> favoriteBeans = new ArrayList<FavoriteBean>();
            if (resultCode >= 0) {
                JSONObject userFavorite = json.optJSONObject("user_favorite");
                JSONArray jsonArray = userFavorite == null ? null : userFavorite.optJSONArray("user_favorite_list");
                int length = jsonArray == null ? 0 : jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // A non-object element gives null here, and FavoriteBean(null) still adds an
                    // all-default entry.
                    JSONObject obj = jsonArray.optJSONObject(i);
                    FavoriteBean favoriteBean = new FavoriteBean(obj);
                    favoriteBeans.add(favoriteBean);
                }
            }
            setFavorites(favoriteBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
