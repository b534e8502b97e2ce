/*
 * Parses a virtual-man block. Its image, more-URL and channel id come from a nested "VirtualMan"
 * object. DocumentNewsList is an array of arrays, and each non-empty inner array becomes one list
 * of DocumentNewsBean. The class is Serializable.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc:新闻虚拟人
 */

public class NewsVirtualManBean implements Serializable{

    /** 虚拟人的头像 */
    private String virtualManImageUploadFilePath;

    /** 虚拟人对应的MoreUrl */
    private String MoreUrl;

    /** 虚拟人对应的更多数据频道ID */
    private int loadDocumentNewsChannelId;

    /** 虚拟人的新闻列表 */
    private ArrayList<ArrayList<DocumentNewsBean>> newsLists;

    public int getLoadDocumentNewsChannelId() {
        return loadDocumentNewsChannelId;
    }

    public void setLoadDocumentNewsChannelId(int loadDocumentNewsChannelId) {
        this.loadDocumentNewsChannelId = loadDocumentNewsChannelId;
    }

    public String getVirtualManImageUploadFilePath() {
        return virtualManImageUploadFilePath;
    }

    /**
     * The image path is stored as received, without the base-URL prefixing that NewsSubjectBean
     * applies.
     */
    public void setVirtualManImageUploadFilePath(String virtualManImageUploadFilePath) {
        this.virtualManImageUploadFilePath = virtualManImageUploadFilePath;
    }

    public String getMoreUrl() {
        return MoreUrl;
    }

    /**
     * The backing field is spelled with an upper-case M, so the setter assigns it without this.
     */
    public void setMoreUrl(String moreUrl) {
        MoreUrl = moreUrl;
    }

    public ArrayList<ArrayList<DocumentNewsBean>> getNewsLists() {
        return newsLists;
    }

    public void setNewsLists(ArrayList<ArrayList<DocumentNewsBean>> newsLists) {
        this.newsLists = newsLists;
    }

    public NewsVirtualManBean(JSONObject jsonObject){
        if(jsonObject != null) {
            // 获取虚拟人对象信息
            JSONObject jsonVirtualManObj = jsonObject.optJSONObject("VirtualMan");
            // Without a "VirtualMan" object these three fields keep their defaults: 0 and null.
            if (jsonVirtualManObj != null) {
                setLoadDocumentNewsChannelId(jsonVirtualManObj.optInt("LoadDocumentNewsChannelId"));
                setVirtualManImageUploadFilePath(jsonVirtualManObj.optString("VirtualManImageUploadFilePath"));
                setMoreUrl(jsonVirtualManObj.optString("MoreUrl"));
            }

            JSONArray jsonNewsList = jsonObject.optJSONArray("DocumentNewsList");
            // newsLists stays null when the outer array is missing or empty.
            if (jsonNewsList != null && jsonNewsList.length() > 0) {
                ArrayList<ArrayList<DocumentNewsBean>> arr_newsBig = new ArrayList<>();
                for (int i = 0; i < jsonNewsList.length(); i++) {
                    // optJSONArray(i) gives null for elements that are not arrays, and those are
                    // skipped along with empty inner arrays. Outer positions therefore shift:
                    // [[a,b],[],[c]] yields two lists, [a,b] and [c].
                    JSONArray jsonNewsCountList = jsonNewsList.optJSONArray(i);
                    if (jsonNewsCountList != null && jsonNewsCountList.length() > 0) {

                        ArrayList<DocumentNewsBean> arr_news = new ArrayList<>();
                        for (int j = 0; j < jsonNewsCountList.length(); j++) {
                            JSONObject jsonNewsObj = jsonNewsCountList.optJSONObject(j);
                            // Unlike the other parsers here, non-object entries are dropped, not
                            // passed on as null. An inner array holding only such entries still
                            // adds an empty list.
                            if (jsonNewsObj != null) {
                                arr_news.add(new DocumentNewsBean(jsonNewsObj));
                            }
                        }
                        arr_newsBig.add(arr_news);
                    }
                }
                setNewsLists(arr_newsBig);
            }
        }

    }


}
