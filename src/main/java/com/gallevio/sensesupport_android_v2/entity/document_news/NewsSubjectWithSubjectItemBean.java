/*
 * Extends a column bean with its sub-categories. The parent constructor first parses all column
 * fields and news, then this one turns ColumnItemList into NewsSubjectItemBean objects.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc:新闻专栏子类集合对象
 */

public class NewsSubjectWithSubjectItemBean extends NewsSubjectBean{

    private ArrayList<NewsSubjectItemBean> subjectItemList;

    public ArrayList<NewsSubjectItemBean> getSubjectItemList() {
        return subjectItemList;
    }

    public void setSubjectItemList(ArrayList<NewsSubjectItemBean> subjectItemList) {
        this.subjectItemList = subjectItemList;
    }

    public NewsSubjectWithSubjectItemBean(JSONObject jsonObject){
        // Java requires the super call first; the parent constructor already tolerates a null
        // jsonObject.
        super(jsonObject);
        if(jsonObject != null){
            // 获取ColumnItemList
            JSONArray jsoItemArray = jsonObject.optJSONArray("ColumnItemList");
            // subjectItemList stays null when ColumnItemList is missing or empty, and is never an
            // empty list.
            if(jsoItemArray != null && jsoItemArray.length()>0){
                ArrayList<NewsSubjectItemBean> subjects = new ArrayList<>(jsoItemArray.length());
                int itemCount = jsoItemArray.length();
                for(int i=0;i<itemCount;i++){
                    // A non-object element yields null from optJSONObject, which
                    // NewsSubjectItemBean turns into an all-default item.
                    subjects.add(new NewsSubjectItemBean(jsoItemArray.optJSONObject(i)));
                }
                setSubjectItemList(subjects);
            }
        }

    }

}
