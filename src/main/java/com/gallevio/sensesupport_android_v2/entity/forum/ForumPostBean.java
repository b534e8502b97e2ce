/*
 * Holds one forum reply as delivered by the server, with one field per JSON key under the same
 * capitalised name. The JSON constructor copies each key through its setter with no conversion
 * beyond optInt and optString. Every flag the field list describes as true or false is therefore
 * stored as an int, and times and image lists stay raw strings. A null object leaves all ints at 0
 * and all strings null, and a missing key gives 0 or an empty string. ForumPostResponse builds one
 * instance per element of its reply list.
 */
package com.gallevio.sensesupport_android_v2.entity.forum;

import org.json.JSONObject;

/**
 * js文件字段含义：
 * ForumPostId         帖子回复id
 * SiteId              siteId
 * ForumId             论坛id
 * ForumTopicId        帖子id
 * IsTopic             true:顶帖;false:非顶帖
 * UserId              用户id
 * UserName            用户名
 * ForumPostTitle      回复标题
 * ForumPostContent    回复内容
 * PostTime            回复时间
 * ForumTopicClass     回复楼层
 * ForumTopicAudit     true:需要审核;false:不需要审核
 * ForumTopicAccess    1:正常访问;3:手机验证;4:电脑及手机验证
 * AccessLimitNumber   访问需验证手机号码
 * AccessLimitContent  访问提示信息
 * ShowSign            ture:显示签名;false:隐藏签名
 * PostIp              回复IP地址
 * IsOneSale           true:收费帖子;false:免费帖子
 * AddMoney            奖励当前发帖人
 * AddScore            奖励发帖人积分
 * AddCharm            奖励发帖人魅力值
 * AddExp              奖励发帖人经验值
 * ShowBoughtUser      true:显示已购者;false:不显示已购者
 * Sort                排序
 * State               true:有效;false:无效
 * UploadFiles         帖子图片(图片Id用分号分隔)
 * AvatarUploadFileId         用户个人头像FileId
 * AvatarUploadFilePath           用户个人头像Path（根据不同规格读取不同的地址）
 * AvatarUploadFileMobilePath     用户个人头像MobilePath
 * AvatarUploadFilePadPath        用户个人头像PadPath
 */
public class ForumPostBean {
    /**
     * Fields use the server's key spelling, hence the leading capitals. Renaming a field does not
     * affect parsing, but the key string in the constructor must match the JSON exactly.
     */
    private int ForumPostId;
    private int SiteId;
    private int ForumId;
    private int ForumTopicId;
    /**
     * IsTopic, ForumTopicAudit, ShowSign, IsOneSale, ShowBoughtUser and State are ints. optInt
     * accepts numbers and numeric strings, so a server value of 1 or "1" reads as 1, while a JSON
     * true or false falls back to 0.
     */
    private int IsTopic;
    private int UserId;
    private String UserName;
    private String ForumPostTitle;
    private String ForumPostContent;
    /**
     * Kept as the server's text and never parsed here, unlike FavoriteBean, which also turns its
     * CreateDate into a Date.
     */
    private String PostTime;
    /**
     * Floor number of the reply; optInt truncates a decimal, so 3.7 would read as 3.
     */
    private int ForumTopicClass;
    private int ForumTopicAudit;
    /**
     * The listed access codes are not checked, so any integer the server sends is stored as is.
     */
    private int ForumTopicAccess;
    private int AccessLimitNumber;
    private String AccessLimitContent;
    private int ShowSign;
    private String PostIp;
    private int IsOneSale;
    /**
     * The four reward amounts are copied straight from the JSON; a 0 can mean either zero or an
     * absent key.
     */
    private int AddMoney;
    private int AddScore;
    private int AddCharm;
    private int AddExp;
    private int ShowBoughtUser;
    private int Sort;
    private int State;
    /**
     * UploadFiles and the four avatar fields below have package access, so classes in this package
     * can read or write them without the accessors.
     */
    String UploadFiles;
    int AvatarUploadFileId;
    /**
     * Avatar paths are stored exactly as received. Unlike FavoriteBean's path setters, no base URL
     * is added, so relative paths stay relative.
     */
    String AvatarUploadFilePath;
    String AvatarUploadFileMobilePath;
    String AvatarUploadFilePadPath;

    public int getForumPostId() {
        return ForumPostId;
    }

    public void setForumPostId(int forumPostId) {
        ForumPostId = forumPostId;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public int getForumId() {
        return ForumId;
    }

    public void setForumId(int forumId) {
        ForumId = forumId;
    }

    public int getForumTopicId() {
        return ForumTopicId;
    }

    public void setForumTopicId(int forumTopicId) {
        ForumTopicId = forumTopicId;
    }

    public int getIsTopic() {
        return IsTopic;
    }

    public void setIsTopic(int isTopic) {
        IsTopic = isTopic;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getForumPostTitle() {
        return ForumPostTitle;
    }

    public void setForumPostTitle(String forumPostTitle) {
        ForumPostTitle = forumPostTitle;
    }

    public String getForumPostContent() {
        return ForumPostContent;
    }

    public void setForumPostContent(String forumPostContent) {
        ForumPostContent = forumPostContent;
    }

    public String getPostTime() {
        return PostTime;
    }

    public void setPostTime(String postTime) {
        PostTime = postTime;
    }

    public int getForumTopicClass() {
        return ForumTopicClass;
    }

    public void setForumTopicClass(int forumTopicClass) {
        ForumTopicClass = forumTopicClass;
    }

    public int getForumTopicAudit() {
        return ForumTopicAudit;
    }

    public void setForumTopicAudit(int forumTopicAudit) {
        ForumTopicAudit = forumTopicAudit;
    }

    public int getForumTopicAccess() {
        return ForumTopicAccess;
    }

    public void setForumTopicAccess(int forumTopicAccess) {
        ForumTopicAccess = forumTopicAccess;
    }

    public int getAccessLimitNumber() {
        return AccessLimitNumber;
    }

    public void setAccessLimitNumber(int accessLimitNumber) {
        AccessLimitNumber = accessLimitNumber;
    }

    public String getAccessLimitContent() {
        return AccessLimitContent;
    }

    public void setAccessLimitContent(String accessLimitContent) {
        AccessLimitContent = accessLimitContent;
    }

    public int getShowSign() {
        return ShowSign;
    }

    public void setShowSign(int showSign) {
        ShowSign = showSign;
    }

    public String getPostIp() {
        return PostIp;
    }

    public void setPostIp(String postIp) {
        PostIp = postIp;
    }

    public int getIsOneSale() {
        return IsOneSale;
    }

    public void setIsOneSale(int isOneSale) {
        IsOneSale = isOneSale;
    }

    public int getAddMoney() {
        return AddMoney;
    }

    public void setAddMoney(int addMoney) {
        AddMoney = addMoney;
    }

    public int getAddScore() {
        return AddScore;
    }

    public void setAddScore(int addScore) {
        AddScore = addScore;
    }

    public int getAddCharm() {
        return AddCharm;
    }

    public void setAddCharm(int addCharm) {
        AddCharm = addCharm;
    }

    public int getAddExp() {
        return AddExp;
    }

    public void setAddExp(int addExp) {
        AddExp = addExp;
    }

    public int getShowBoughtUser() {
        return ShowBoughtUser;
    }

    public void setShowBoughtUser(int showBoughtUser) {
        ShowBoughtUser = showBoughtUser;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Returns the semicolon-separated id list as one string, so "12;15" comes back as "12;15". An
     * empty string means either no images or no key.
     */
    public String getUploadFiles() {
        return UploadFiles;
    }

    public void setUploadFiles(String uploadFiles) {
        UploadFiles = uploadFiles;
    }

    public int getAvatarUploadFileId() {
        return AvatarUploadFileId;
    }

    public void setAvatarUploadFileId(int avatarUploadFileId) {
        AvatarUploadFileId = avatarUploadFileId;
    }

    public String getAvatarUploadFilePath() {
        return AvatarUploadFilePath;
    }

    public void setAvatarUploadFilePath(String avatarUploadFilePath) {
        AvatarUploadFilePath = avatarUploadFilePath;
    }

    public String getAvatarUploadFileMobilePath() {
        return AvatarUploadFileMobilePath;
    }

    public void setAvatarUploadFileMobilePath(String avatarUploadFileMobilePath) {
        AvatarUploadFileMobilePath = avatarUploadFileMobilePath;
    }

    public String getAvatarUploadFilePadPath() {
        return AvatarUploadFilePadPath;
    }

    public void setAvatarUploadFilePadPath(String avatarUploadFilePadPath) {
        AvatarUploadFilePadPath = avatarUploadFilePadPath;
    }

    /**
     * For building a reply by hand; all fields start at 0 or null until the setters are called.
     */
    public ForumPostBean() {

    }

    /**
     * Reads the keys in field order with no validation and none required, so a partial object
     * still yields a bean with defaults for the rest.
     */
    public ForumPostBean(JSONObject json) {
        if (json != null) {
            this.setForumPostId(json.optInt("ForumPostId"));
            this.setSiteId(json.optInt("SiteId"));
            this.setForumId(json.optInt("ForumId"));
            this.setForumTopicId(json.optInt("ForumTopicId"));
            this.setIsTopic(json.optInt("IsTopic"));
            this.setUserId(json.optInt("UserId"));
            this.setUserName(json.optString("UserName"));
            this.setForumPostTitle(json.optString("ForumPostTitle"));
            this.setForumPostContent(json.optString("ForumPostContent"));
            this.setPostTime(json.optString("PostTime"));
            this.setForumTopicClass(json.optInt("ForumTopicClass"));
            this.setForumTopicAudit(json.optInt("ForumTopicAudit"));
            this.setForumTopicAccess(json.optInt("ForumTopicAccess"));
            this.setAccessLimitNumber(json.optInt("AccessLimitNumber"));
            this.setAccessLimitContent(json.optString("AccessLimitContent"));
            this.setShowSign(json.optInt("ShowSign"));
            this.setPostIp(json.optString("PostIp"));
            this.setIsOneSale(json.optInt("IsOneSale"));
            this.setAddMoney(json.optInt("AddMoney"));
            this.setAddScore(json.optInt("AddScore"));
            this.setAddCharm(json.optInt("AddCharm"));
            this.setAddExp(json.optInt("AddExp"));
            this.setShowBoughtUser(json.optInt("ShowBoughtUser"));
            this.setSort(json.optInt("Sort"));
            this.setState(json.optInt("State"));
            this.setUploadFiles(json.optString("UploadFiles"));

            // The avatar id and its three size variants are read independently; a reply without an
            // avatar gets id 0 and empty path strings.
            this.setAvatarUploadFileId(json.optInt("AvatarUploadFileId"));
            this.setAvatarUploadFilePath(json.optString("AvatarUploadFilePath"));
            this.setAvatarUploadFileMobilePath(json.optString("AvatarUploadFileMobilePath"));
            this.setAvatarUploadFilePadPath(json.optString("AvatarUploadFilePadPath"));

        }
    }
}
