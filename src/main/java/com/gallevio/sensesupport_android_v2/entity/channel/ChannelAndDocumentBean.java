/*
 * Holds one channel with its metadata, three title picture slots and the news documents listed
 * under it, all filled from a single JSON object. The constructor reads the scalar keys first and
 * the "DocumentNewsList" array last, so a missing or broken array loses only the document list.
 * Values are stored as received; unlike UserActivityBean, picture paths get no base URL prefix.
 */
package com.gallevio.sensesupport_android_v2.entity.channel;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAndDocumentBean {
    /**
     * Each title picture slot, from 3 down to 1, has an upload id plus cut, mobile and full paths;
     * the constructor fills all four for every slot, using 0 or "" when a key is missing.
     */
    private int TitlePic3UploadFileId;
    private String TitlePic3UploadFileCutPath1;
    private String TitlePic3UploadFileMobilePath;
    private String TitlePic3UploadFilePath;
    private int TitlePic2UploadFileId;
    private String TitlePic2UploadFileCutPath1;
    private String TitlePic2UploadFileMobilePath;
    private String TitlePic2UploadFilePath;
    private int TitlePic1UploadFileId;
    private String TitlePic1UploadFileCutPath1;
    private String TitlePic1UploadFileMobilePath;
    private String TitlePic1UploadFilePath;
    /**
     * Of the fields from here to BrowserTitle, the constructor reads only ChannelName, ChannelId,
     * ChannelBrowserDescription, ChannelIntro, ParentId and CreateDate; the other thirteen keep 0
     * or null until their setters are called.
     */
    private String ChannelIds;
    private String ChildrenChannelId;
    private int IsCircle;
    private String ChannelName;
    private int OpenComment;
    private int SiteId;
    private int ChannelId;
    private int State;
    private int Invisible;
    private int ChannelType;
    private int Sort;
    private String ChannelBrowserDescription;
    private String ChannelIntro;
    private int ParentId;
    private int Rank;
    private int Icon;
    /**
     * Kept as the raw string from the server; nothing here parses it as a date.
     */
    private String CreateDate;
    private String BrowserKeywords;
    private String BrowserTitle;

    /**
     * Null until the constructor reaches a valid array, and assigned only after every element is
     * converted, so it never holds a partial list.
     */
    private ArrayList<DocumentNewsBean> DocumentNewsList;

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

    /**
     * Always 0 on a freshly parsed bean, since the constructor never sets Rank.
     */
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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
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

    public String getChannelBrowserDescription() {
        return ChannelBrowserDescription;
    }

    public void setChannelBrowserDescription(String channelBrowserDescription) {
        ChannelBrowserDescription = channelBrowserDescription;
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

    /**
     * Returned as the raw string; the constructor does not set it, so it is null unless
     * setChildrenChannelId was called.
     */
    public String getChildrenChannelId() {
        return ChildrenChannelId;
    }

    public void setChildrenChannelId(String childrenChannelId) {
        ChildrenChannelId = childrenChannelId;
    }

    public String getChannelIds() {
        return ChannelIds;
    }

    public void setChannelIds(String channelIds) {
        ChannelIds = channelIds;
    }

    /**
     * Upload ids come from optInt, so a missing or non-numeric id reads as 0.
     */
    public int getTitlePic1UploadFileId() {
        return TitlePic1UploadFileId;
    }

    public void setTitlePic1UploadFileId(int titlePic1UploadFileId) {
        TitlePic1UploadFileId = titlePic1UploadFileId;
    }

    /**
     * Comes from the key of the same name; the mobile and cut paths are separate keys, so they can
     * differ from this one.
     */
    public String getTitlePic1UploadFilePath() {
        return TitlePic1UploadFilePath;
    }

    public void setTitlePic1UploadFilePath(String titlePic1UploadFilePath) {
        TitlePic1UploadFilePath = titlePic1UploadFilePath;
    }

    /**
     * Returns the mobile path exactly as the server sent it, possibly "", with no base URL added.
     */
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
     * Null if the constructor's array step failed; otherwise it holds one DocumentNewsBean per
     * array element, in server order.
     */
    public ArrayList<DocumentNewsBean> getDocumentNewsList() {
        return DocumentNewsList;
    }

    /**
     * Stores the reference as given; the constructor passes in its freshly built list.
     */
    public void setDocumentNewsList(ArrayList<DocumentNewsBean> documentNewsList) {
        DocumentNewsList = documentNewsList;
    }

    /**
     * This is the only constructor, so every instance is built from JSON. jObj must be non-null
     * because it is read before the try block, and the try covers only the document list.
     */
    public ChannelAndDocumentBean(JSONObject jObj){
        // optInt and optString do not throw on a missing key; they return 0 and "" instead, so
        // these lines always finish.
        setParentId(jObj.optInt("ParentId"));
        setChannelId(jObj.optInt("ChannelId"));
        setChannelName(jObj.optString("ChannelName"));
        setCreateDate(jObj.optString("CreateDate"));
        setChannelBrowserDescription(jObj.optString("ChannelBrowserDescription"));
        setChannelIntro(jObj.optString("ChannelIntro"));
        // Picture slots are read in the order 1, 2, 3, with four keys each, whether or not the id
        // is 0.
        setTitlePic1UploadFileId(jObj.optInt("TitlePic1UploadFileId"));
        setTitlePic1UploadFilePath(jObj.optString("TitlePic1UploadFilePath"));
        setTitlePic1UploadFileMobilePath(jObj.optString("TitlePic1UploadFileMobilePath"));
        setTitlePic1UploadFileCutPath1(jObj.optString("TitlePic1UploadFileCutPath1"));
        setTitlePic2UploadFileId(jObj.optInt("TitlePic2UploadFileId"));
        setTitlePic2UploadFilePath(jObj.optString("TitlePic2UploadFilePath"));
        setTitlePic2UploadFileMobilePath(jObj.optString("TitlePic2UploadFileMobilePath"));
        setTitlePic2UploadFileCutPath1(jObj.optString("TitlePic2UploadFileCutPath1"));
        setTitlePic3UploadFileId(jObj.optInt("TitlePic3UploadFileId"));
        setTitlePic3UploadFilePath(jObj.optString("TitlePic3UploadFilePath"));
        setTitlePic3UploadFileMobilePath(jObj.optString("TitlePic3UploadFileMobilePath"));
        setTitlePic3UploadFileCutPath1(jObj.optString("TitlePic3UploadFileCutPath1"));
        try {
            ArrayList<DocumentNewsBean> documentNewsBeen = new ArrayList<DocumentNewsBean>();
            // Unlike the opt methods above, getJSONArray throws JSONException when the key is
            // missing or is not an array; the catch then leaves the list null, while all the
            // scalar fields are already set.
            JSONArray jsonArray = jObj.getJSONArray("DocumentNewsList");
            for(int i=0;i<jsonArray.length();i++){
                // Elements are converted in array order, so list index i matches server index i.
                JSONObject jo = (JSONObject) jsonArray.opt(i); //jsonArray.get(i)获取的就是Object
                DocumentNewsBean bean = new DocumentNewsBean(jo);
                documentNewsBeen.add(bean);
            }
            setDocumentNewsList(documentNewsBeen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
