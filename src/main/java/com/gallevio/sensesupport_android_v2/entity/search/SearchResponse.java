/*
 * Parses the search response into SearchBean rows after parseBaseData handles the shared fields.
 * An array under data gives one bean per element when resultCode is non-negative, and anything
 * else gives a single bean; the finished list replaces searchBeans, and any exception is printed
 * and leaves the previous list in place.
 */
package com.gallevio.sensesupport_android_v2.entity.search;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索接口返回
 */
public class SearchResponse extends BaseResponse {
    private ArrayList<SearchBean> searchBeans;

    public ArrayList<SearchBean> getSearchBeans() {
        return searchBeans;
    }

    public void setSearchBeans(ArrayList<SearchBean> searchBeans) {
        this.searchBeans = searchBeans;
    }

    @Override
    public void parseJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObject = null;
            JSONArray dataArray = null;
            parseBaseData(jsonObject);
            ArrayList<SearchBean> searchList = new ArrayList<SearchBean>();
            if (jsonObject.opt("data") instanceof JSONArray) {
                dataArray = jsonObject.optJSONArray("data");
                if (resultCode >= 0) {
                    if (dataArray != null && dataArray.length() > 0) {
                        int length = dataArray.length();
                        for (int i = 0; i < length; i++) {
                            // getJSONObject throws for an element that is not an object, which
                            // abandons the whole parse.
                            searchList.add(new SearchBean(dataArray.getJSONObject(i)));
                        }
                    }
                }
            } else {
                // This branch ignores resultCode and always adds one bean; when data is missing or
                // not an object, null is passed and the row gets objectType 0.
                dataObject = jsonObject.optJSONObject("data");
                searchList.add(new SearchBean(dataObject));
            }

            this.setSearchBeans(searchList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
