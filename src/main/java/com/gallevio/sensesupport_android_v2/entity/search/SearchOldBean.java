/*
 * Holds one result of the older search format as plain fields, filled by its JSONObject
 * constructor, which copies each key of the same name with optInt or optString. Missing integer
 * keys leave 0 and missing text keys an empty string; nothing is validated or converted, and
 * ShowDate stays text rather than being parsed into a Date.
 */
package com.gallevio.sensesupport_android_v2.entity.search;

import org.json.JSONObject;

/**
 * 旧版搜索结果
 */
public class SearchOldBean {
    private int Id;
    private int ChannelType;
    private int SiteId;
    private String SiteUrl;
    private String Title;
    private String Content;
    private String UserName;
    private String ShowDate;
    private String DirectUrl = "";

    /**
     * jsonObject must not be null, since every line dereferences it; SearchOldResponse passes each
     * element of search_result_list here, and an element that is not an object arrives as null.
     */
    public SearchOldBean(JSONObject jsonObject) {
        this.setId(jsonObject.optInt("Id"));
        this.setChannelType(jsonObject.optInt("ChannelType"));
        this.setSiteId(jsonObject.optInt("SiteId"));
        this.setSiteUrl(jsonObject.optString("SiteUrl"));
        this.setTitle(jsonObject.optString("Title"));
        this.setContent(jsonObject.optString("Content"));
        this.setUserName(jsonObject.optString("UserName"));
        this.setShowDate(jsonObject.optString("ShowDate"));
        this.setDirectUrl(jsonObject.optString("DirectUrl"));
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public String getSiteUrl() {
        return SiteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        SiteUrl = siteUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getShowDate() {
        return ShowDate;
    }

    public void setShowDate(String showDate) {
        ShowDate = showDate;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public void setDirectUrl(String directUrl) {
        DirectUrl = directUrl;
    }


}
