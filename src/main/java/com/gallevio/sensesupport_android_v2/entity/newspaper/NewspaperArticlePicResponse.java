/*
 * Parses a reply listing an article's pictures, in the same way as the article list reply but with
 * the keys newspaper_article_pic and newspaper_article_pic_list. After parseBaseData, only a
 * resultCode of 1 replaces the picture list; the list starts empty, and a non-success code or
 * malformed JSON leaves it unchanged.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewspaperArticlePicResponse extends BaseResponse {

    private ArrayList<NewspaperArticlePicBean> newspaperArticlePicBeans= new ArrayList<NewspaperArticlePicBean>();

    public ArrayList<NewspaperArticlePicBean> getNewspaperArticlePicBeans() {
        return newspaperArticlePicBeans;
    }

    public void setNewspaperArticlePicBeans(ArrayList<NewspaperArticlePicBean> newspaperArticlePicBeans) {
        this.newspaperArticlePicBeans = newspaperArticlePicBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);

            if (resultCode == 1) {
                JSONObject newspaperArticleObj=jsonObject.optJSONObject("newspaper_article_pic");
                JSONArray jsonArray = newspaperArticleObj == null ? null : newspaperArticleObj.optJSONArray("newspaper_article_pic_list");
                // A missing wrapper or list both fall through to an empty array, so a success
                // reply with no pictures yields an empty list and the loop runs zero times.
                if (jsonArray == null) jsonArray = new JSONArray();
                ArrayList<NewspaperArticlePicBean> list = new ArrayList<NewspaperArticlePicBean>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be a JSON object, both for the cast and because
                    // NewspaperArticlePicBean has no null guard.
                    JSONObject object = (JSONObject) jsonArray.opt(i);
                    NewspaperArticlePicBean newspaperArticlePicBean = new NewspaperArticlePicBean(object);
                    list.add(newspaperArticlePicBean);
                }
                setNewspaperArticlePicBeans(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
