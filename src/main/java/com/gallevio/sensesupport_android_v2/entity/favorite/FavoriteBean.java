/*
 * Holds one saved favorite returned by the server and fills itself from a JSON object. The JSON
 * constructor copies each key through the matching setter, so the two upload-path setters apply
 * their base-URL rule during parsing as well as on direct calls. Missing keys come back from
 * optInt as 0 and from optString as an empty string. A null object leaves every field at its Java
 * default. FavoriteResponse builds one instance per list entry, and FavoriteBeanV2 wraps one built
 * from its "data" object.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * js文件字段含义：
 * UserFavoriteId                 favoriteId
 * UserId                         用户id
 * SiteId                         siteId
 * UserFavoriteTitle              标题
 * UserFavoriteUrl                URL。当对应为手机端链接的时候使用该字段
 * UserFavoriteUploadFileId       FileId。当对应为电脑端链接的时候使用该字段。
 * TableType   1:文章;2:普通链接;3:广播记录;5:视频专辑(广播);8:视频;10:报纸。若UserFavoriteUrl有值则插多条,若UserFavoriteTitle也有值则再取出来用
 * TableId     针对article/video/video_album/paper_article/radio_play_history的id
 * CreateDate
 */
public class FavoriteBean {
    /**
     * Read from "UserFavoriteId"; 0 when the key is absent or not a number.
     */
    private int userFavoriteId;
    private int userId;
    private int siteId;
    private String userFavoriteTitle; // 标题
    private String userFavoriteUrl; // 手机端链接
    private int userFavoriteUploadFileId; // 电脑端链接
    private String uploadFilePath; // 电脑端链接
    private String uploadFileMobilePath; // 手机端链接
    private int tableType; // 1:文章;2:普通链接;3:广播记录;5:视频专辑(广播);8:视频;10:报纸
    private int tableId; // 具体的id
    /**
     * Parsed form of the same "CreateDate" text that createDateStr keeps verbatim. The JSON
     * constructor sets both, but calling either setter alone lets them disagree.
     */
    private Date createDate;
    private String createDateStr; // 创建时间的字符串形式
    private String userFavoriteTag;

    public int getUserFavoriteId() {
        return userFavoriteId;
    }

    public void setUserFavoriteId(int userFavoriteId) {
        this.userFavoriteId = userFavoriteId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getUserFavoriteTitle() {
        return userFavoriteTitle;
    }

    public void setUserFavoriteTitle(String userFavoriteTitle) {
        this.userFavoriteTitle = userFavoriteTitle;
    }

    public String getUserFavoriteUrl() {
        return userFavoriteUrl;
    }

    public void setUserFavoriteUrl(String userFavoriteUrl) {
        this.userFavoriteUrl = userFavoriteUrl;
    }

    public int getUserFavoriteUploadFileId() {
        return userFavoriteUploadFileId;
    }

    public void setUserFavoriteUploadFileId(int userFavoriteUploadFileId) {
        this.userFavoriteUploadFileId = userFavoriteUploadFileId;
    }

    public int getTableType() {
        return tableType;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    /**
     * Any non-empty value StringUtil.isHttpUrl rejects is treated as a server-relative path and gets
     * AppMaster's base URL prepended. A relative path like "/a.jpg" is stored as the base URL
     * followed by "/a.jpg", so readers of this field get a full address.
     */
    public void setUploadFilePath(String uploadFilePath) {
        if (StringUtil.isHttpUrl(uploadFilePath) || "".equals(uploadFilePath)) {
            this.uploadFilePath = uploadFilePath;
        } else {
            this.uploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + uploadFilePath;
        }
    }

    public String getUploadFileMobilePath() {
        return uploadFileMobilePath;
    }

    /**
     * Same rule as setUploadFilePath: values StringUtil.isHttpUrl accepts and the empty string are
     * stored as given, and anything else gets the base URL in front, so "m/b.png" becomes the base
     * URL followed by "m/b.png".
     */
    public void setUploadFileMobilePath(String uploadFileMobilePath) {
        if (StringUtil.isHttpUrl(uploadFileMobilePath) || "".equals(uploadFileMobilePath)) {
            this.uploadFileMobilePath = uploadFileMobilePath;
        } else {
            this.uploadFileMobilePath = AppMaster.getInstance().getBaseHttpUrl() + uploadFileMobilePath;
        }
    }

    public String getUserFavoriteTag() {
        return userFavoriteTag;
    }

    public void setUserFavoriteTag(String userFavoriteTag) {
        this.userFavoriteTag = userFavoriteTag;
    }

    public FavoriteBean() {

    }

    /**
     * Reads every key by its exact, case-sensitive name and requires none of them; a null object
     * yields a bean whose ints are 0 and whose strings and date are null.
     */
    public FavoriteBean(JSONObject json) {
        if (json != null) {
            this.setUserFavoriteId(json.optInt("UserFavoriteId"));
            this.setUserId(json.optInt("UserId"));
            this.setSiteId(json.optInt("SiteId"));
            this.setUserFavoriteTitle(json.optString("UserFavoriteTitle"));
            this.setUserFavoriteUrl(json.optString("UserFavoriteUrl"));
            this.setUserFavoriteUploadFileId(json.optInt("UserFavoriteUploadFileId"));
            this.setTableType(json.optInt("TableType"));
            this.setTableId(json.optInt("TableId"));
            // The date text is read twice: DateTimeHelper parses it into createDate, and
            // createDateStr keeps the raw string.
            this.setCreateDate(DateTimeHelper.ParseStringToDate(json.optString("CreateDate")));
            this.setCreateDateStr(json.optString("CreateDate"));
            // Because optString returns "" for a missing key, an absent path stays empty instead
            // of becoming the bare base URL.
            this.setUploadFilePath(json.optString("UploadFilePath"));
            this.setUploadFileMobilePath(json.optString("UploadFileMobilePath"));
            this.setUserFavoriteTag(json.optString("UserFavoriteTag"));
        }
    }
}
