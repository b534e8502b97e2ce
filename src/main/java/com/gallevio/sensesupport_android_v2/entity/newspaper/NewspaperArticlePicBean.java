/*
 * Holds one picture attached to a newspaper article and fills it in the constructor from a JSON
 * object whose keys match the field names. Every value goes through a plain setter, so the three
 * upload paths are kept exactly as sent, without the base-URL completion that NewspaperArticleBean
 * applies to its own paths.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * 文章图片信息
 *
 */
public class NewspaperArticlePicBean {

    /**
     * Ids are read with optInt and become 0 when absent.
     */
    private int NewspaperArticlePicId;// 表标识
    private int NewspaperArticleId;// 版面文章ID
    private String Remark;// 版面文章图片备注【图片名】
    private String FileName;// 原图片文件名
    private int UploadFileId;// 图片ID
    /**
     * Parsed from the CreateDate string through DateTimeHelper.ParseStringToDate; the raw text is
     * not kept.
     */
    private Date CreateDate;// 创建时间
    private int State;// 状态
    private int Sort;// 排序
    private String PicMapping;// 图片对应(采集内容)
    /**
     * Stored as the int the server sends, read with optInt, so a missing key reads as 0.
     */
    private int ShowInSlider;// 是否轮播图
    /**
     * This path and the mobile and watermark paths come from three separate keys; none falls back
     * to another when empty.
     */
    private String UploadFilePath;// 版面文章图片 路径
    private String UploadFileMobilePath;// Mobile版面文章图片 路径
    private String UploadFileWatermarkPath1;// 版面文章图片(水印) 路径

    public int getNewspaperArticlePicId() {
        return NewspaperArticlePicId;
    }

    public void setNewspaperArticlePicId(int newspaperArticlePicId) {
        NewspaperArticlePicId = newspaperArticlePicId;
    }

    public int getNewspaperArticleId() {
        return NewspaperArticleId;
    }

    public void setNewspaperArticleId(int newspaperArticleId) {
        NewspaperArticleId = newspaperArticleId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public int getUploadFileId() {
        return UploadFileId;
    }

    public void setUploadFileId(int uploadFileId) {
        UploadFileId = uploadFileId;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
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

    public String getPicMapping() {
        return PicMapping;
    }

    public void setPicMapping(String picMapping) {
        PicMapping = picMapping;
    }

    public int getShowInSlider() {
        return ShowInSlider;
    }

    public void setShowInSlider(int showInSlider) {
        ShowInSlider = showInSlider;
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

    public String getUploadFileWatermarkPath1() {
        return UploadFileWatermarkPath1;
    }

    public void setUploadFileWatermarkPath1(String uploadFileWatermarkPath1) {
        UploadFileWatermarkPath1 = uploadFileWatermarkPath1;
    }

    /**
     * There is no null check, unlike NewspaperArticleBean, so the caller must pass a non-null
     * object; a null argument throws on the first optInt call.
     */
    public NewspaperArticlePicBean(JSONObject obj) {
        setNewspaperArticlePicId(obj.optInt("NewspaperArticlePicId"));
        setNewspaperArticleId(obj.optInt("NewspaperArticleId"));
        setRemark(obj.optString("Remark"));
        setFileName(obj.optString("FileName"));
        setUploadFileId(obj.optInt("UploadFileId"));
        setCreateDate(DateTimeHelper.ParseStringToDate(obj.optString("CreateDate")));
        setState(obj.optInt("State"));
        setSort(obj.optInt("Sort"));
        setPicMapping(obj.optString("PicMapping"));
        setShowInSlider(obj.optInt("ShowInSlider"));
        // Paths are stored verbatim through plain setters; optString turns a missing key into an
        // empty string rather than null.
        setUploadFilePath(obj.optString("UploadFilePath"));
        setUploadFileMobilePath(obj.optString("UploadFileMobilePath"));
        setUploadFileWatermarkPath1(obj.optString("UploadFileWatermarkPath1"));
    }
}
