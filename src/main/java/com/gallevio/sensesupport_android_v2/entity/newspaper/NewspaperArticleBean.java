/*
 * Holds one newspaper article and fills it in its constructor from a JSON object, reading each
 * server key by the same name as its field and handing the value to the matching setter. Routing
 * through setters means the three upload-path setters turn relative paths into full addresses with
 * the AppMaster base URL, both during parsing and in later direct calls. The rules differ: voice
 * paths are left alone when empty, while the title picture path is prefixed whenever it does not
 * start with http. Dates are parsed by DateTimeHelper, and the publish date is also kept as its
 * raw string.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * 文章列表信息
 *
 */
public class NewspaperArticleBean {
    /**
     * Read with optInt, so this and the other int fields become 0 when the key is missing or not
     * numeric; 0 therefore cannot be told apart from an absent value.
     */
    private int NewspaperArticleId;
    private int NewspaperPageId;// 版面ID
    private String NewspaperArticleTitle;// 稿件标题
    private String NewspaperArticleSubTitle;// 稿件子标题【副标题】
    private String NewspaperArticleCiteTitle;// 标题摘要
    private String NewspaperArticleContent;// 稿件内容
    /**
     * Parsed from the CreateDate string by DateTimeHelper.ParseStringToDate; no raw copy of this
     * date is stored, unlike the publish date.
     */
    private Date CreateDate;// 发布时间
    private Date NewspaperPublishDate;// 稿件发表日期
    /**
     * Filled from the same NewspaperPublishDate key as the Date field above, keeping the server's
     * text unchanged beside the parsed value.
     */
    private String NewspaperPublishDateStr;// 稿件发表日期
    private int State;// 状态
    private int Sort;// 排序
    private String PublishType;// 发版类型
    /**
     * These collected-content fields are plain strings copied from keys of the same name with no
     * processing.
     */
    private String Published;// 发布网址(采集内容)
    private String InformationId;// 平台信息编号(采集内容)
    private String Source;// 来源(采集内容)
    private String Author;// 作者(采集内容)
    private String Column;// 所属栏目(采集内容)
    private String PicRemark;// 图片注释(采集内容)
    private String Next;// 下一版(采集内容)
    private String Previous;// 上一版(采集内容)
    private String No;// 编号(采集内容)
    private String ClassName;// 体裁分类(采集内容)
    private String Genre;// 版别(采集内容)
    /**
     * Several counts such as this one and WordCount are stored as strings taken verbatim with
     * optString, while HitCount and CommentCount are ints.
     */
    private String Reprint;// 转载数(采集内容)
    private String FileName;// 原文件名(采集内容)
    private String Abstract;// 摘要(采集内容)
    private String WordCount;// 字数(采集内容)
    private String PicMapping;// 图片对应(采集内容)
    private int IsAddToFullText;// 是否加入到全文索引库
    private String DirectUrl;// 直接链接
    private int HitCount;// 点赞数
    private int CommentCount;// 评论数
    /**
     * Each voice file ID is stored separately from its path; nothing here checks that an ID and
     * its path belong together.
     */
    private int SpeechVoiceMaleUploadFileId;// 朗读语音文件ID-男
    private String SpeechVoiceMaleUploadFilePath;// 朗读语音文件路径-男
    private int SpeechVoiceFemaleUploadFileId;// 朗读语音文件ID-女
    private String SpeechVoiceFemaleUploadFilePath;// 朗读语音文件路径-女
    private String TitlePic1UploadFilePath;// 标题照片1
    /**
     * An int read from ShowHit; the bean only stores it and does not use it to alter HitCount.
     */
    private int ShowHit;// 显示点赞数


    public int getNewspaperArticleId() {
        return NewspaperArticleId;
    }

    public void setNewspaperArticleId(int newspaperArticleId) {
        NewspaperArticleId = newspaperArticleId;
    }

    public int getNewspaperPageId() {
        return NewspaperPageId;
    }

    public void setNewspaperPageId(int newspaperPageId) {
        NewspaperPageId = newspaperPageId;
    }

    public String getNewspaperArticleTitle() {
        return NewspaperArticleTitle;
    }

    public void setNewspaperArticleTitle(String newspaperArticleTitle) {
        NewspaperArticleTitle = newspaperArticleTitle;
    }

    public String getNewspaperArticleSubTitle() {
        return NewspaperArticleSubTitle;
    }

    public void setNewspaperArticleSubTitle(String newspaperArticleSubTitle) {
        NewspaperArticleSubTitle = newspaperArticleSubTitle;
    }

    public String getNewspaperArticleCiteTitle() {
        return NewspaperArticleCiteTitle;
    }

    public void setNewspaperArticleCiteTitle(String newspaperArticleCiteTitle) {
        NewspaperArticleCiteTitle = newspaperArticleCiteTitle;
    }

    public String getNewspaperArticleContent() {
        return NewspaperArticleContent;
    }

    public void setNewspaperArticleContent(String newspaperArticleContent) {
        NewspaperArticleContent = newspaperArticleContent;
    }

    public Date getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
    }

    public Date getNewspaperPublishDate() {
        return NewspaperPublishDate;
    }

    public void setNewspaperPublishDate(Date newspaperPublishDate) {
        NewspaperPublishDate = newspaperPublishDate;
    }

    public String getNewspaperPublishDateStr() {
        return NewspaperPublishDateStr;
    }

    public void setNewspaperPublishDateStr(String newspaperPublishDateStr) {
        NewspaperPublishDateStr = newspaperPublishDateStr;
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

    public String getPublishType() {
        return PublishType;
    }

    public void setPublishType(String publishType) {
        PublishType = publishType;
    }

    public String getPublished() {
        return Published;
    }

    public void setPublished(String published) {
        Published = published;
    }

    public String getInformationId() {
        return InformationId;
    }

    public void setInformationId(String informationId) {
        InformationId = informationId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getColumn() {
        return Column;
    }

    public void setColumn(String column) {
        Column = column;
    }

    public String getPicRemark() {
        return PicRemark;
    }

    public void setPicRemark(String picRemark) {
        PicRemark = picRemark;
    }

    public String getNext() {
        return Next;
    }

    public void setNext(String next) {
        Next = next;
    }

    public String getPrevious() {
        return Previous;
    }

    public void setPrevious(String previous) {
        Previous = previous;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getGenre() {
        return Genre;
    }

    public void setGenre(String genre) {
        Genre = genre;
    }

    public String getReprint() {
        return Reprint;
    }

    public void setReprint(String reprint) {
        Reprint = reprint;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getWordCount() {
        return WordCount;
    }

    public void setWordCount(String wordCount) {
        WordCount = wordCount;
    }

    public String getPicMapping() {
        return PicMapping;
    }

    public void setPicMapping(String picMapping) {
        PicMapping = picMapping;
    }

    public int getIsAddToFullText() {
        return IsAddToFullText;
    }

    public void setIsAddToFullText(int isAddToFullText) {
        IsAddToFullText = isAddToFullText;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public void setDirectUrl(String directUrl) {
        DirectUrl = directUrl;
    }

    public int getHitCount() {
        return HitCount;
    }

    public void setHitCount(int hitCount) {
        HitCount = hitCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getSpeechVoiceMaleUploadFileId() {
        return SpeechVoiceMaleUploadFileId;
    }

    public void setSpeechVoiceMaleUploadFileId(int speechVoiceMaleUploadFileId) {
        SpeechVoiceMaleUploadFileId = speechVoiceMaleUploadFileId;
    }

    public String getSpeechVoiceMaleUploadFilePath() {
        return SpeechVoiceMaleUploadFilePath;
    }

    public void setSpeechVoiceMaleUploadFilePath(String speechVoiceMaleUploadFilePath) {
        // Empty values skip the prefix and stay empty; a non-empty value that StringUtil.isHttpUrl
        // rejects gets the AppMaster base URL in front, so media/v1.mp3 becomes the base URL
        // followed by media/v1.mp3, while a value it accepts is stored unchanged.
        if (!TextUtils.isEmpty(speechVoiceMaleUploadFilePath) && !StringUtil.isHttpUrl(speechVoiceMaleUploadFilePath)) {
            speechVoiceMaleUploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + speechVoiceMaleUploadFilePath;
        }
        SpeechVoiceMaleUploadFilePath = speechVoiceMaleUploadFilePath;
    }

    public int getSpeechVoiceFemaleUploadFileId() {
        return SpeechVoiceFemaleUploadFileId;
    }

    public void setSpeechVoiceFemaleUploadFileId(int speechVoiceFemaleUploadFileId) {
        SpeechVoiceFemaleUploadFileId = speechVoiceFemaleUploadFileId;
    }

    public String getSpeechVoiceFemaleUploadFilePath() {
        return SpeechVoiceFemaleUploadFilePath;
    }

    public void setSpeechVoiceFemaleUploadFilePath(String speechVoiceFemaleUploadFilePath) {
        // Same rule as the male voice path: empty stays empty, and other values that isHttpUrl
        // rejects are prefixed with the base URL.
        if (!TextUtils.isEmpty(speechVoiceFemaleUploadFilePath) && !StringUtil.isHttpUrl(speechVoiceFemaleUploadFilePath)) {
            speechVoiceFemaleUploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + speechVoiceFemaleUploadFilePath;
        }
        SpeechVoiceFemaleUploadFilePath = speechVoiceFemaleUploadFilePath;
    }

    public String getTitlePic1UploadFilePath() {
        return TitlePic1UploadFilePath;
    }

    public void setTitlePic1UploadFilePath(String titlePic1UploadFilePath) {
        // Unlike the voice setters this one has no empty check and tests only for a leading http,
        // so an empty value becomes the base URL by itself; the argument must be non-null because
        // startsWith is called on it.
        if (!titlePic1UploadFilePath.startsWith("http")) {
            TitlePic1UploadFilePath = AppMaster.getInstance().getBaseHttpUrl() + titlePic1UploadFilePath;
        } else {
            // startsWith is case-sensitive and matches any text beginning with http, so both http
            // and https addresses are kept as given.
            TitlePic1UploadFilePath = titlePic1UploadFilePath;
        }

    }

    public int getShowHit() {
        return ShowHit;
    }

    public void setShowHit(int showHit) {
        ShowHit = showHit;
    }

    /**
     * There is no separate parse method and no no-argument constructor, so JSON can be applied
     * only when the bean is created.
     */
    public NewspaperArticleBean(JSONObject obj) {
        if (null == obj) {
            // A null object leaves every field at its Java default, null for strings and dates and
            // 0 for ints, and the path setters never run, so no base URL is added.
            return;
        }
        setNewspaperArticleId(obj.optInt("NewspaperArticleId"));
        setNewspaperPageId(obj.optInt("NewspaperPageId"));
        setNewspaperArticleTitle(obj.optString("NewspaperArticleTitle"));
        setNewspaperArticleSubTitle(obj.optString("NewspaperArticleSubTitle"));
        setNewspaperArticleCiteTitle(obj.optString("NewspaperArticleCiteTitle"));
        setNewspaperArticleContent(obj.optString("NewspaperArticleContent"));
        // Date conversion is delegated to DateTimeHelper.ParseStringToDate; the result for an
        // empty or unparseable string depends on that helper.
        setCreateDate(DateTimeHelper.ParseStringToDate(obj.optString("CreateDate")));
        setNewspaperPublishDate(DateTimeHelper.ParseStringToDate(obj.optString("NewspaperPublishDate")));
        setNewspaperPublishDateStr(obj.optString("NewspaperPublishDate"));
        setState(obj.optInt("State"));
        setSort(obj.optInt("Sort"));
        setPublishType(obj.optString("PublishType"));
        setPublished(obj.optString("Published"));
        setInformationId(obj.optString("InformationId"));
        setSource(obj.optString("Source"));
        setAuthor(obj.optString("Author"));
        setColumn(obj.optString("Column"));
        setPicRemark(obj.optString("PicRemark"));
        setNext(obj.optString("Next"));
        setPrevious(obj.optString("Previous"));
        setNo(obj.optString("No"));
        setClassName(obj.optString("ClassName"));
        setGenre(obj.optString("Genre"));
        setReprint(obj.optString("Reprint"));
        setFileName(obj.optString("FileName"));
        setAbstract(obj.optString("Abstract"));
        setWordCount(obj.optString("WordCount"));
        setPicMapping(obj.optString("PicMapping"));
        setIsAddToFullText(obj.optInt("IsAddToFullText"));
        setDirectUrl(obj.optString("DirectUrl"));
        setHitCount(obj.optInt("HitCount"));
        setCommentCount(obj.optInt("CommentCount"));
        setSpeechVoiceMaleUploadFileId(obj.optInt("SpeechVoiceMaleUploadFileId"));
        // Going through the setter applies the base-URL completion, so the getter returns a full
        // address for relative server paths.
        setSpeechVoiceMaleUploadFilePath(obj.optString("SpeechVoiceMaleUploadFilePath"));
        setSpeechVoiceFemaleUploadFileId(obj.optInt("SpeechVoiceFemaleUploadFileId"));
        setSpeechVoiceFemaleUploadFilePath(obj.optString("SpeechVoiceFemaleUploadFilePath"));
        // optString returns an empty string rather than null for a missing key, so the startsWith
        // check in the setter always has a value to test here.
        setTitlePic1UploadFilePath(obj.optString("TitlePic1UploadFilePath"));
        setShowHit(obj.optInt("ShowHit"));
    }
}
