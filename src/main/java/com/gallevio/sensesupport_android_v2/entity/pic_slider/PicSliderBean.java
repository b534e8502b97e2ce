/*
 * Holds one picture-slider record as plain fields, filled either through setters after the empty
 * constructor or in one pass by the JSONObject constructor. That constructor reads each field from
 * the JSON key spelled exactly like the field, integers with optInt and text with optString, so a
 * missing key gives 0 or an empty string rather than an error. CreateDate is the only value
 * converted, through DateTimeHelper.ParseStringToDate; the rest are stored as read, and no method
 * checks ranges or relations between fields.
 */
package com.gallevio.sensesupport_android_v2.entity.pic_slider;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * 焦点图
 */
public class PicSliderBean {
    /**
     * Integer fields hold 0 both in a bean from the empty constructor and when the JSON
     * constructor finds the key missing or not numeric, so 0 cannot be told apart from an absent
     * value; a numeric string is coerced, e.g. "Sort":"3" stores 3.
     */
    private int PicSliderId;
    private int SiteId;
    private int ChannelId;
    private String PicSliderTitle;
    private String DirectUrl;
    private int UploadFileId;
    private int State;
    private int Sort;
    /**
     * Unlike every other field this one is not stored as received: the JSON text is turned into a
     * Date, so the date text in the JSON must stay in a form DateTimeHelper.ParseStringToDate can
     * read.
     */
    private Date CreateDate;
    private int ManageUserId;
    private int TableType;
    private int TableId;
    /**
     * The path fields below are copied verbatim from their own keys and none is built from
     * another, so the mobile, pad, thumbnail, watermark and compressed variants can each be empty
     * on their own.
     */
    private String UploadFilePath;
    private String UploadFileMobilePath;
    private String UploadFilePadPath;
    private String UploadFileThumbPath1;
    private String UploadFileThumbPath2;
    private String UploadFileThumbPath3;
    private String UploadFileWatermarkPath1;
    private String UploadFileWatermarkPath2;
    private String UploadFileCompressPath1;
    private String UploadFileCompressPath2;


    public int getPicSliderId() {
        return PicSliderId;
    }

    public void setPicSliderId(int picSliderId) {
        PicSliderId = picSliderId;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public String getPicSliderTitle() {
        return PicSliderTitle;
    }

    public void setPicSliderTitle(String picSliderTitle) {
        PicSliderTitle = picSliderTitle;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public void setDirectUrl(String directUrl) {
        DirectUrl = directUrl;
    }

    public int getUploadFileId() {
        return UploadFileId;
    }

    public void setUploadFileId(int uploadFileId) {
        UploadFileId = uploadFileId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    /**
     * Stores the given Date reference itself, so caller and bean share one object and a later
     * change to it shows through getCreateDate.
     */
    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
    }

    public int getManageUserId() {
        return ManageUserId;
    }

    public void setManageUserId(int manageUserId) {
        ManageUserId = manageUserId;
    }

    public int getTableType() {
        return TableType;
    }

    public void setTableType(int tableType) {
        TableType = tableType;
    }

    public int getTableId() {
        return TableId;
    }

    public void setTableId(int tableId) {
        TableId = tableId;
    }

    public String getUploadFilePath() {
        return UploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        UploadFilePath = uploadFilePath;
    }

    public String getUploadFileMobilePath() {
        return UploadFileMobilePath;
    }

    public void setUploadFileMobilePath(String uploadFileMobilePath) {
        UploadFileMobilePath = uploadFileMobilePath;
    }

    public String getUploadFilePadPath() {
        return UploadFilePadPath;
    }

    public void setUploadFilePadPath(String uploadFilePadPath) {
        UploadFilePadPath = uploadFilePadPath;
    }

    public String getUploadFileThumbPath1() {
        return UploadFileThumbPath1;
    }

    public void setUploadFileThumbPath1(String uploadFileThumbPath1) {
        UploadFileThumbPath1 = uploadFileThumbPath1;
    }

    public String getUploadFileThumbPath2() {
        return UploadFileThumbPath2;
    }

    public void setUploadFileThumbPath2(String uploadFileThumbPath2) {
        UploadFileThumbPath2 = uploadFileThumbPath2;
    }

    public String getUploadFileThumbPath3() {
        return UploadFileThumbPath3;
    }

    public void setUploadFileThumbPath3(String uploadFileThumbPath3) {
        UploadFileThumbPath3 = uploadFileThumbPath3;
    }

    public String getUploadFileWatermarkPath1() {
        return UploadFileWatermarkPath1;
    }

    public void setUploadFileWatermarkPath1(String uploadFileWatermarkPath1) {
        UploadFileWatermarkPath1 = uploadFileWatermarkPath1;
    }

    public String getUploadFileWatermarkPath2() {
        return UploadFileWatermarkPath2;
    }

    public void setUploadFileWatermarkPath2(String uploadFileWatermarkPath2) {
        UploadFileWatermarkPath2 = uploadFileWatermarkPath2;
    }

    public String getUploadFileCompressPath1() {
        return UploadFileCompressPath1;
    }

    public void setUploadFileCompressPath1(String uploadFileCompressPath1) {
        UploadFileCompressPath1 = uploadFileCompressPath1;
    }

    public String getUploadFileCompressPath2() {
        return UploadFileCompressPath2;
    }

    public void setUploadFileCompressPath2(String uploadFileCompressPath2) {
        UploadFileCompressPath2 = uploadFileCompressPath2;
    }

    /**
     * jsonObject must not be null, since every line calls a method on it. Keys are case-sensitive,
     * e.g. {"PicSliderId":5} sets 5, while a key spelled "picSliderId" is not read and leaves 0.
     */
    public PicSliderBean(JSONObject jsonObject) {
        this.setPicSliderId(jsonObject.optInt("PicSliderId"));
        this.setSiteId(jsonObject.optInt("SiteId"));
        this.setChannelId(jsonObject.optInt("ChannelId"));
        // optString gives an empty string for an absent key, so text fields are empty rather than
        // null after this constructor, whereas the empty constructor leaves them null.
        this.setPicSliderTitle(jsonObject.optString("PicSliderTitle"));
        this.setDirectUrl(jsonObject.optString("DirectUrl"));
        this.setUploadFileId(jsonObject.optInt("UploadFileId"));
        this.setState(jsonObject.optInt("State"));
        this.setSort(jsonObject.optInt("Sort"));
        // The raw date text, or an empty string when the key is absent, goes to the parser, and
        // its return value is stored unchanged.
        this.setCreateDate(DateTimeHelper.ParseStringToDate(jsonObject.optString("CreateDate")));
        this.setManageUserId(jsonObject.optInt("ManageUserId"));
        this.setTableType(jsonObject.optInt("TableType"));
        this.setTableId(jsonObject.optInt("TableId"));
        this.setUploadFilePath(jsonObject.optString("UploadFilePath"));
        this.setUploadFileMobilePath(jsonObject.optString("UploadFileMobilePath"));
        this.setUploadFilePadPath(jsonObject.optString("UploadFilePadPath"));
        this.setUploadFileThumbPath1(jsonObject.optString("UploadFileThumbPath1"));
        this.setUploadFileThumbPath2(jsonObject.optString("UploadFileThumbPath2"));
        this.setUploadFileThumbPath3(jsonObject.optString("UploadFileThumbPath3"));
        this.setUploadFileWatermarkPath1(jsonObject.optString("UploadFileWatermarkPath1"));
        this.setUploadFileWatermarkPath2(jsonObject.optString("UploadFileWatermarkPath2"));
        this.setUploadFileCompressPath1(jsonObject.optString("UploadFileCompressPath1"));
        this.setUploadFileCompressPath2(jsonObject.optString("UploadFileCompressPath2"));
    }


    /**
     * Leaves every field at its Java default, 0 for integers and null for String and Date, for
     * callers that fill the bean through setters.
     */
    public PicSliderBean() {

    }
}
