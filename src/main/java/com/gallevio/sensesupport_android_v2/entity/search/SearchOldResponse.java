/*
 * Parses the older search response: shared fields first through parseBaseData, then each object in
 * search_result.search_result_list into a SearchOldBean, collected in a fresh list that replaces
 * searchOldBeans only once parsing finishes. Any exception, including one from a missing
 * search_result object, is printed and swallowed, leaving searchOldBeans as it was before the
 * call.
 */
package com.gallevio.sensesupport_android_v2.entity.search;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 旧版搜索接口返回
 */
public class SearchOldResponse extends BaseResponse {
    private ArrayList<SearchOldBean> searchOldBeans;

    public ArrayList<SearchOldBean> getSearchOldBeans() {
        return searchOldBeans;
    }

    public void setSearchOldBeans(ArrayList<SearchOldBean> searchOldBeans) {
        this.searchOldBeans = searchOldBeans;
    }

    @Override
    public void parseJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject searchResultObject = null;
            JSONArray searchResultArray = null;
            parseBaseData(jsonObject);
            searchResultObject = jsonObject.optJSONObject("search_result");
            searchResultArray = searchResultObject.optJSONArray("search_result_list");

            ArrayList<SearchOldBean> searchResultList = new ArrayList<SearchOldBean>();
            // resultCode is read only after parseBaseData has run; a negative value stores an
            // empty list even when items are present, while a non-negative one with no
            // search_result_list throws into the catch block.
            if (resultCode >= 0) {
                if (searchResultArray.length() > 0) {
                    int length = searchResultArray.length();
                    JSONObject searchObjectJSONObject = null;
                    for (int i = 0; i < length; i++) {
                        searchObjectJSONObject = searchResultArray.optJSONObject(i);
                        SearchOldBean searchOldBean = new SearchOldBean(searchObjectJSONObject);
                        searchResultList.add(searchOldBean);
                    }
                }
            }
            this.setSearchOldBeans(searchResultList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
