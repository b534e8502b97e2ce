/*
 * Holds one channel record: ids and parent link, name, browser title, description and keywords,
 * several integer flags, and three title picture slots, each with an upload id, path, mobile path
 * and cut path. ParseJson fills the parent id, channel id, name, create date and the twelve
 * picture fields from a JSONObject. Every other field is reachable only through its setter. Keys
 * are read one after another, and a missing or mistyped key ends parsing at that point.
 */
package sense.support.v1.DataProvider.Channel;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * A plain holder with no validation; any value a setter receives is stored as given.
 */
public class Channel {
    /**
     * Filled from the ParentId key as the first step of ParseJson.
     */
    private int ParentId;
    private int ChannelId;
    private String ChannelName;
    /**
     * From SiteId through ChildrenChannelId, all fields except ChannelName and CreateDate are
     * never touched by ParseJson and keep 0 or null unless set directly.
     */
    private int SiteId;
    private int Rank;
    private int Icon;
    /**
     * Filled through DateTimeHelper.ParseStringToDate from the CreateDate text.
     */
    private Date CreateDate;
    private int Sort;
    private int ChannelType;
    private int State;
    private int OpenComment;
    private String BrowserTitle;
    private String BrowserDescription;
    private String BrowserKeywords;
    private int IsCircle;
    private int Invisible;
    private String ChannelIntro;
    /**
     * Stored as a single string rather than a list; any splitting is left to the caller.
     */
    private String ChildrenChannelId;

    /**
     * Returns ChannelIds, declared below and kept apart from ChildrenChannelId; ParseJson fills
     * neither of them.
     */
    public String getChannelIds() {
        return ChannelIds;
    }

    public void setChannelIds(String channelIds) {
        ChannelIds = channelIds;
    }

    private String ChannelIds;
    /**
     * First of three title picture slots. Each slot has the same four fields, and ParseJson fills
     * them in slot order 1, 2, 3.
     */
    private int TitlePic1UploadFileId;
    private String TitlePic1UploadFilePath;
    private String TitlePic1UploadFileMobilePath;
    private String TitlePic1UploadFileCutPath1;
    private int TitlePic2UploadFileId;
    private String TitlePic2UploadFilePath;
    private String TitlePic2UploadFileMobilePath;
    private String TitlePic2UploadFileCutPath1;
    private int TitlePic3UploadFileId;
    private String TitlePic3UploadFilePath;
    private String TitlePic3UploadFileMobilePath;
    private String TitlePic3UploadFileCutPath1;

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getOpenComment() {
        return OpenComment;
    }

    public void setOpenComment(int openComment) {
        OpenComment = openComment;
    }

    public String getBrowserTitle() {
        return BrowserTitle;
    }

    public void setBrowserTitle(String browserTitle) {
        BrowserTitle = browserTitle;
    }

    public String getBrowserDescription() {
        return BrowserDescription;
    }

    public void setBrowserDescription(String browserDescription) {
        BrowserDescription = browserDescription;
    }

    public String getBrowserKeywords() {
        return BrowserKeywords;
    }

    public void setBrowserKeywords(String browserKeywords) {
        BrowserKeywords = browserKeywords;
    }

    public int getIsCircle() {
        return IsCircle;
    }

    public void setIsCircle(int isCircle) {
        IsCircle = isCircle;
    }

    public int getInvisible() {
        return Invisible;
    }

    public void setInvisible(int invisible) {
        Invisible = invisible;
    }

    public String getChannelIntro() {
        return ChannelIntro;
    }

    public void setChannelIntro(String channelIntro) {
        ChannelIntro = channelIntro;
    }

    public String getChildrenChannelId() {
        return ChildrenChannelId;
    }

    public void setChildrenChannelId(String childrenChannelId) {
        ChildrenChannelId = childrenChannelId;
    }

    public int getTitlePic1UploadFileId() {
        return TitlePic1UploadFileId;
    }

    public void setTitlePic1UploadFileId(int titlePic1UploadFileId) {
        TitlePic1UploadFileId = titlePic1UploadFileId;
    }

    public String getTitlePic1UploadFilePath() {
        return TitlePic1UploadFilePath;
    }

    public void setTitlePic1UploadFilePath(String titlePic1UploadFilePath) {
        TitlePic1UploadFilePath = titlePic1UploadFilePath;
    }

    public String getTitlePic1UploadFileMobilePath() {
        return TitlePic1UploadFileMobilePath;
    }

    public void setTitlePic1UploadFileMobilePath(String titlePic1UploadFileMobilePath) {
        TitlePic1UploadFileMobilePath = titlePic1UploadFileMobilePath;
    }

    public String getTitlePic1UploadFileCutPath1() {
        return TitlePic1UploadFileCutPath1;
    }

    public void setTitlePic1UploadFileCutPath1(String titlePic1UploadFileCutPath1) {
        TitlePic1UploadFileCutPath1 = titlePic1UploadFileCutPath1;
    }

    public int getTitlePic2UploadFileId() {
        return TitlePic2UploadFileId;
    }

    public void setTitlePic2UploadFileId(int titlePic2UploadFileId) {
        TitlePic2UploadFileId = titlePic2UploadFileId;
    }

    public String getTitlePic2UploadFilePath() {
        return TitlePic2UploadFilePath;
    }

    public void setTitlePic2UploadFilePath(String titlePic2UploadFilePath) {
        TitlePic2UploadFilePath = titlePic2UploadFilePath;
    }

    public String getTitlePic2UploadFileMobilePath() {
        return TitlePic2UploadFileMobilePath;
    }

    public void setTitlePic2UploadFileMobilePath(String titlePic2UploadFileMobilePath) {
        TitlePic2UploadFileMobilePath = titlePic2UploadFileMobilePath;
    }

    public String getTitlePic2UploadFileCutPath1() {
        return TitlePic2UploadFileCutPath1;
    }

    public void setTitlePic2UploadFileCutPath1(String titlePic2UploadFileCutPath1) {
        TitlePic2UploadFileCutPath1 = titlePic2UploadFileCutPath1;
    }

    public int getTitlePic3UploadFileId() {
        return TitlePic3UploadFileId;
    }

    public void setTitlePic3UploadFileId(int titlePic3UploadFileId) {
        TitlePic3UploadFileId = titlePic3UploadFileId;
    }

    public String getTitlePic3UploadFilePath() {
        return TitlePic3UploadFilePath;
    }

    public void setTitlePic3UploadFilePath(String titlePic3UploadFilePath) {
        TitlePic3UploadFilePath = titlePic3UploadFilePath;
    }

    public String getTitlePic3UploadFileMobilePath() {
        return TitlePic3UploadFileMobilePath;
    }

    public void setTitlePic3UploadFileMobilePath(String titlePic3UploadFileMobilePath) {
        TitlePic3UploadFileMobilePath = titlePic3UploadFileMobilePath;
    }

    public String getTitlePic3UploadFileCutPath1() {
        return TitlePic3UploadFileCutPath1;
    }

    public void setTitlePic3UploadFileCutPath1(String titlePic3UploadFileCutPath1) {
        TitlePic3UploadFileCutPath1 = titlePic3UploadFileCutPath1;
    }

    /**
     * Reads a fixed set of keys straight into the setters, in the order shown, without clearing
     * fields first. Keys it does not read leave the existing values in place.
     */
    public void ParseJson(JSONObject jsonObject) {
        try {
            // getInt throws JSONException when the key is missing or not numeric. That jumps
            // straight to the catch, so ParentId must come before everything else.
            setParentId(jsonObject.getInt("ParentId"));
            setChannelId(jsonObject.getInt("ChannelId"));
            // Every string value is passed through StringUtil.filterNull before it is stored, the
            // same for the name, the date text and the picture paths.
            setChannelName(StringUtil.filterNull(jsonObject.getString("ChannelName")));
            // The date text goes through the same filter before DateTimeHelper turns it into a
            // Date.
            setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil.filterNull(jsonObject.getString("CreateDate"))));
            // Slot one: its id is read as an int, then its three paths are read as strings.
            setTitlePic1UploadFileId(jsonObject.getInt("TitlePic1UploadFileId"));
            setTitlePic1UploadFilePath(StringUtil.filterNull(jsonObject.getString("TitlePic1UploadFilePath")));
            setTitlePic1UploadFileMobilePath(StringUtil.filterNull(jsonObject.getString("TitlePic1UploadFileMobilePath")));
            setTitlePic1UploadFileCutPath1(StringUtil.filterNull(jsonObject.getString("TitlePic1UploadFileCutPath1")));
            setTitlePic2UploadFileId(jsonObject.getInt("TitlePic2UploadFileId"));
            setTitlePic2UploadFilePath(StringUtil.filterNull(jsonObject.getString("TitlePic2UploadFilePath")));
            setTitlePic2UploadFileMobilePath(StringUtil.filterNull(jsonObject.getString("TitlePic2UploadFileMobilePath")));
            setTitlePic2UploadFileCutPath1(StringUtil.filterNull(jsonObject.getString("TitlePic2UploadFileCutPath1")));
            setTitlePic3UploadFileId(jsonObject.getInt("TitlePic3UploadFileId"));
            setTitlePic3UploadFilePath(StringUtil.filterNull(jsonObject.getString("TitlePic3UploadFilePath")));
            setTitlePic3UploadFileMobilePath(StringUtil.filterNull(jsonObject.getString("TitlePic3UploadFileMobilePath")));
            setTitlePic3UploadFileCutPath1(StringUtil.filterNull(jsonObject.getString("TitlePic3UploadFileCutPath1")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
