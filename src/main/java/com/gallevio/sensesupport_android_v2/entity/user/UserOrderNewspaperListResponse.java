/*
 * Turns an order-list reply into a list of UserOrderNewspaperListBean, one per element of the
 * "data" array, after parseBaseData.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderNewspaperListResponse extends BaseResponse {

    private ArrayList<UserOrderNewspaperListBean> userOrderNewspaperListBeans;

    public ArrayList<UserOrderNewspaperListBean> getUserOrderNewspaperListBeans() {
        return userOrderNewspaperListBeans;
    }

    public void setUserOrderNewspaperListBeans(ArrayList<UserOrderNewspaperListBean> userOrderNewspaperListBeans) {
        this.userOrderNewspaperListBeans = userOrderNewspaperListBeans;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            // Unlike the single-object replies, any resultCode of 0 or more is accepted, so a code
            // of 0 still produces a list.
            if (resultCode >= 0) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing "data" array is treated as empty, so the getter returns an empty list
                // instead of null once a non-negative code is seen.
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                // Capacity matches the array length, so adding every element needs no regrowth,
                // and elements keep the order in which they arrive.
                ArrayList<UserOrderNewspaperListBean> tempUserOrderLists = new ArrayList<>(jsonArray.length());
                int size = jsonArray.length();
                for(int i=0;i<size;i++){
                    JSONObject jsonData = jsonArray.optJSONObject(i);
                    tempUserOrderLists.add(new UserOrderNewspaperListBean(jsonData));
                }
                setUserOrderNewspaperListBeans(tempUserOrderLists);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
