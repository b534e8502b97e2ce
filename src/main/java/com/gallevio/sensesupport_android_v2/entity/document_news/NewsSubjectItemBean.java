/*
 * Models one sub-category inside a news column: its id, parent column id, name and an optional
 * list of news. All of them are read from a JSON object in the constructor.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc:新闻专栏下面的新闻集合对象
 */

public class NewsSubjectItemBean {
    /**专栏子分类ID*/
    private int columnItemId;
    /**新闻专栏ID*/
    private int columnId;
    /**专栏子分类名称*/
    private String columnItemName;
    /**附带新闻列表*/
    private ArrayList<DocumentNewsBean> news;

    public int getColumnItemId() {
        return columnItemId;
    }

    public void setColumnItemId(int columnItemId) {
        this.columnItemId = columnItemId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnItemName() {
        return columnItemName;
    }

    public void setColumnItemName(String columnItemName) {
        this.columnItemName = columnItemName;
    }

    public ArrayList<DocumentNewsBean> getNews() {
        return news;
    }

    public void setNews(ArrayList<DocumentNewsBean> news) {
        this.news = news;
    }

    /**
     * A null jsonObject leaves every field at its default, so ids are 0 and the name and news are
     * null.
     */
    public NewsSubjectItemBean(JSONObject jsonObject){
        if(jsonObject != null){
            setColumnItemId(jsonObject.optInt("ColumnItemId"));
            setColumnId(jsonObject.optInt("ColumnId"));
            setColumnItemName(jsonObject.optString("ColumnItemName"));
            JSONArray jsoNewsArray = jsonObject.optJSONArray("DocumentNewsList");
            // news stays null when DocumentNewsList is missing or empty, so getNews can return
            // null.
            if(jsoNewsArray != null && jsoNewsArray.length()>0){

                ArrayList<DocumentNewsBean> newsList = new ArrayList<>(jsoNewsArray.length());
                int newsCount = jsoNewsArray.length();
                for(int i=0; i<newsCount; i++){
                    // A non-object element becomes null through optJSONObject, and that null is
                    // passed on to DocumentNewsBean.
                    newsList.add(new DocumentNewsBean(jsoNewsArray.optJSONObject(i)));
                }
                setNews(newsList);
            }

        }

    }

}
