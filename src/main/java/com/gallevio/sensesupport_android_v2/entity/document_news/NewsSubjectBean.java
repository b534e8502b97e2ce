/*
 * Models one news column parsed from JSON. It holds scalar fields, a create date parsed by
 * DateTimeHelper, two title-image paths made absolute against the app base URL, and an optional
 * list of DocumentNewsBean. NewsSubjectWithSubjectItemBean extends it, and its constructor runs
 * this parsing first.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc:新闻专栏
 */

public class NewsSubjectBean {
    /** 新闻专栏ID */
    private int columnId;
    /** 频道ID */
    private int channelId;
    /** 新闻专栏名称 */
    private String columnName;
    /** 专栏介绍 */
    private String columnIntroduce;
    /** 专栏创建时间 */
    private Date createDate;
    /** 客户端展示类型 */
    private int clientIndexShowType;
    /** 标题图1上传文件路径 */
    private String titlePic1UploadFilePath;
    /** 标题图2上传文件路径 */
    private String titlePic2UploadFilePath;
    /** 附带新闻列表 */
    private ArrayList<DocumentNewsBean> news;
    /** 专栏页路径 */
    private String indexUrl;
    /** 徽章文字 */
    private String badgeText;
    /** 徽章背景色 */
    private String badgeBackgroundColor;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnIntroduce() {
        return columnIntroduce;
    }

    public void setColumnIntroduce(String columnIntroduce) {
        this.columnIntroduce = columnIntroduce;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getClientIndexShowType() {
        return clientIndexShowType;
    }

    public void setClientIndexShowType(int clientIndexShowType) {
        this.clientIndexShowType = clientIndexShowType;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(String badgeBackgroundColor) {
        this.badgeBackgroundColor = badgeBackgroundColor;
    }

    public String getTitlePic1UploadFilePath() {
        return titlePic1UploadFilePath;
    }

    public void setTitlePic1UploadFilePath(String titlePic1UploadFilePath) {
        if (StringUtil.isNull(titlePic1UploadFilePath)) {
            titlePic1UploadFilePath = "";
        } else if (!titlePic1UploadFilePath.startsWith("http")) {
            titlePic1UploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + titlePic1UploadFilePath;
        }
        this.titlePic1UploadFilePath = titlePic1UploadFilePath;
    }

    public String getTitlePic2UploadFilePath() {
        return titlePic2UploadFilePath;
    }

    /**
     * Same normalisation as the first title image, applied independently.
     */
    public void setTitlePic2UploadFilePath(String titlePic2UploadFilePath) {
        if (StringUtil.isNull(titlePic2UploadFilePath)) {
            titlePic2UploadFilePath = "";
        } else if (!titlePic2UploadFilePath.startsWith("http")) {
            titlePic2UploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + titlePic2UploadFilePath;
        }
        this.titlePic2UploadFilePath = titlePic2UploadFilePath;
    }

    /**
     * Returns null when the JSON had no news or an empty array, so check for null before
     * iterating.
     */
    public ArrayList<DocumentNewsBean> getNews() {
        return news;
    }

    public void setNews(ArrayList<DocumentNewsBean> news) {
        this.news = news;
    }

    public NewsSubjectBean(JSONObject jsonObject){
        // A null jsonObject calls no setter. Every field then keeps its default, including null
        // title paths, which the setters would otherwise have turned into "".
        if(jsonObject != null){
            setColumnId(jsonObject.optInt("ColumnId"));
            setChannelId(jsonObject.optInt("ChannelId"));
            setColumnName(jsonObject.optString("ColumnName"));
            // The JSON key is ColumnIntro, not ColumnIntroduce.
            setColumnIntroduce(jsonObject.optString("ColumnIntro"));
            // The date format and how a bad value is handled are decided by
            // DateTimeHelper.ParseStringToDate.
            setCreateDate(DateTimeHelper.ParseStringToDate(jsonObject.optString("CreateDate")));
            setClientIndexShowType(jsonObject.optInt("ClientIndexShowType"));
            setTitlePic1UploadFilePath(jsonObject.optString("TitlePic1UploadFilePath"));
            setTitlePic2UploadFilePath(jsonObject.optString("TitlePic2UploadFilePath"));
            // The key is spelled with an upper-case URL suffix.
            setIndexUrl(jsonObject.optString("IndexURL"));
            setBadgeText(jsonObject.optString("BadgeText"));
            setBadgeBackgroundColor(jsonObject.optString("BadgeBackgroundColor"));

            // news is set only for a non-empty array; a missing or empty DocumentNewsList leaves
            // it null, not an empty list.
            JSONArray jsoNewsArray = jsonObject.optJSONArray("DocumentNewsList");
            if(jsoNewsArray != null && jsoNewsArray.length()>0){
                // Capacity is preset to the array length, since exactly one bean is added per
                // element.
                ArrayList<DocumentNewsBean> newsList = new ArrayList<>(jsoNewsArray.length());
                int newsCount = jsoNewsArray.length();
                for(int i=0; i<newsCount; i++){
                    // Elements that are not objects come back as null from optJSONObject and are
                    // still passed to DocumentNewsBean.
                    newsList.add(new DocumentNewsBean(jsoNewsArray.optJSONObject(i)));
                }
                setNews(newsList);
            }

        }

    }

}
