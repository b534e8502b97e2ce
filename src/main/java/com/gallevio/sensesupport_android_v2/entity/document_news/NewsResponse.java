/*
 * Parses a paged news list into DocumentNewsBean objects. Unlike the single-item responses, it
 * accepts any resultCode of 0 or above, and whenever the JSON parses it always sets a list,
 * possibly empty.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:新闻列表的返回实体
 */

public class NewsResponse extends BaseResponse{

    private ArrayList<DocumentNewsBean> list;

    public ArrayList<DocumentNewsBean> getList() {
        return list;
    }

    public void setList(ArrayList<DocumentNewsBean> list) {
        this.list = list;
    }

    @Override
    public void parseJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            parseBaseData(jsonObject);
            ArrayList<DocumentNewsBean> list = new ArrayList<>();
            // A negative resultCode still stores an empty list, not null.
            if(resultCode >= 0) {
                JSONObject documentNews = jsonObject.optJSONObject("document_news");
                // This null-safe chain makes a missing "document_news" object or a missing
                // "document_news_list" array give a count of 0.
                JSONArray documentNewsList = documentNews == null ? null : documentNews.optJSONArray("document_news_list");
                int newsCount = documentNewsList == null ? 0 : documentNewsList.length();
                for(int i=0;i<newsCount;i++){
                    // optJSONObject(i) returns null for elements that are not objects, and that
                    // null is passed to the bean constructor.
                    JSONObject obj = documentNewsList.optJSONObject(i);
                    list.add(new DocumentNewsBean(obj));
                }
            }
            // This is skipped on JSONException, so list keeps its prior value, null on a new
            // instance.
            setList(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
