/*
 * Parses a reply listing a page's articles: after parseBaseData, a resultCode of 1 turns
 * newspaper_article.newspaper_article_list into NewspaperArticleBean objects in array order,
 * replacing the list. Any other result code, or malformed JSON, leaves the list as it was, which
 * starts out empty rather than null.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版面文章集合
 */
public class NewspaperArticleListResponse extends BaseResponse {

    private ArrayList<NewspaperArticleBean> newspaperArticleBeans= new ArrayList<NewspaperArticleBean>();

    public ArrayList<NewspaperArticleBean> getNewspaperArticleBeans() {
        return newspaperArticleBeans;
    }

    public void setNewspaperArticleBeans(ArrayList<NewspaperArticleBean> newspaperArticleBeans) {
        this.newspaperArticleBeans = newspaperArticleBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);

            if (resultCode == 1) {
                JSONObject newspaperArticleObj=jsonObject.optJSONObject("newspaper_article");
                // A missing wrapper object or list is treated as an empty array, so a successful
                // reply without articles still replaces the list with an empty one instead of
                // failing.
                JSONArray jsonArray = newspaperArticleObj == null ? null : newspaperArticleObj.optJSONArray("newspaper_article_list");
                if (jsonArray == null) jsonArray = new JSONArray();
                ArrayList<NewspaperArticleBean> list = new ArrayList<NewspaperArticleBean>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be a JSON object for this cast to succeed.
                    JSONObject object = (JSONObject) jsonArray.opt(i);
                    NewspaperArticleBean newspaperArticleBean = new NewspaperArticleBean(object);
                    list.add(newspaperArticleBean);
                }
                setNewspaperArticleBeans(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
