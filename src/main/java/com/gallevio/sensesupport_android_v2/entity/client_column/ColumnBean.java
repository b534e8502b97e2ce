/*
 * Holds one column record as delivered in JSON, with one private field per key and a plain getter
 * and setter for each. A bean is built either empty, through the no-argument constructor, or from
 * a JSONObject. In the second case the constructor hands the object to ParseJson, which copies
 * every key into its field through the matching setter. Nothing here checks ranges, links related
 * fields or turns the Is* values into booleans, and field names match the JSON keys letter for
 * letter, so the key strings in ParseJson and the field list must be kept in step.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import org.json.JSONObject;

/**
 * 栏目实体bean
 */
public class ColumnBean {
	/**
	 * Read from the ClientColumnId key; a missing key leaves it at 0 after parsing, so 0 cannot be
	 * told apart from an absent value.
	 */
	private int ClientColumnId;
	private String ClientColumnName;
	private int PicSliderChannelId;
	private int LoadDocumentNewsMode;
	private int DocumentNewsChannelId;
	/**
	 * Kept as the raw string from the JSON, separate from the single int DocumentNewsChannelId
	 * above; this class never splits it or parses it into numbers.
	 */
	private String DocumentNewsChannelIds;
	private int CurrentIndex;
	private int LoadSiteId;
	/**
	 * After ParseJson this is "" when the key is missing, but a bean made with the no-argument
	 * constructor holds null here, so code that handles both kinds of bean has to allow for null
	 * as well as empty.
	 */
	private String LoadWebUrl;
	private int SiteId;
	private int Type;
	private int State;
	private int ClientColumnClassId;
	/**
	 * The Is* fields are plain ints copied as received; nothing restricts them to 0 and 1, so any
	 * nonzero value from the JSON is kept unchanged.
	 */
	private int IsDefault;
	private int IsFixed;
	private int Sort;
	private int IsPay;
	private int SiteAdIdForHorizontal;
	private int SiteAdIdForMultipleRows;
	/**
	 * Flag, channel, index and count for this insertion are four independent fields: setting the
	 * flag neither requires nor validates the other three, and each is 0 when its key is absent.
	 */
	private int IsInsertHotDocumentNews;
	private int InsertHotDocumentNewsChannelId;
	private int InsertHotDocumentNewsIndex;
	private int InsertHotDocumentNewsCount;
	private int IsInsertWeixinArticle;
	private int InsertWeixinArticleSpiderId;
	private int InsertWeixinArticleIndex;
	private int SiteAdIdForHorizontalIndex;
	private int IsDistrictPlaceholder;
	/**
	 * Same layout as the hot-news group above, a flag followed by channel, index and count, each
	 * filled on its own.
	 */
	private int IsInsertFlipDocumentNews;
	private int InsertFlipDocumentNewsChannelId;
	private int InsertFlipDocumentNewsIndex;
	private int InsertFlipDocumentNewsCount;
	private int FloatSiteAdId;
	/**
	 * Id, path, width and height are stored as separate values, the path as a String and the sizes
	 * as ints, with no check that they describe the same upload.
	 */
	private int IconUploadFileId;
	private String IconUploadFilePath;
	private int IconUploadFileWidth;
	private int IconUploadFileHeight;
	/**
	 * Taken with optString, so a numeric JSON value arrives here as its text form, for example 5
	 * becomes "5".
	 */
	private String Flag;
	private int LiveChannelId;
	private String ClientColumnClassName;
	private int ClientColumnClassSort;
	private int IsSiteAdIdForHorizontalShowTitle;
	private int LanguageType;
	private int IsLoadWebUrlInNewWindow;

	/**
	 * Each getter returns its field directly and each setter assigns directly, with no validation
	 * or side effects; for example, setSort(-1) stores -1.
	 */
	public int getClientColumnId() {
		return ClientColumnId;
	}

	public void setClientColumnId(int clientColumnId) {
		ClientColumnId = clientColumnId;
	}

	public String getClientColumnName() {
		return ClientColumnName;
	}

	public void setClientColumnName(String clientColumnName) {
		ClientColumnName = clientColumnName;
	}

	public int getPicSliderChannelId() {
		return PicSliderChannelId;
	}

	public void setPicSliderChannelId(int picSliderChannelId) {
		PicSliderChannelId = picSliderChannelId;
	}

	public int getLoadDocumentNewsMode() {
		return LoadDocumentNewsMode;
	}

	public void setLoadDocumentNewsMode(int loadDocumentNewsMode) {
		LoadDocumentNewsMode = loadDocumentNewsMode;
	}

	public int getDocumentNewsChannelId() {
		return DocumentNewsChannelId;
	}

	public void setDocumentNewsChannelId(int documentNewsChannelId) {
		DocumentNewsChannelId = documentNewsChannelId;
	}

	public String getDocumentNewsChannelIds() {
		return DocumentNewsChannelIds;
	}

	public void setDocumentNewsChannelIds(String documentNewsChannelIds) {
		DocumentNewsChannelIds = documentNewsChannelIds;
	}

	public int getCurrentIndex() {
		return CurrentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		CurrentIndex = currentIndex;
	}

	public int getLoadSiteId() {
		return LoadSiteId;
	}

	public void setLoadSiteId(int loadSiteId) {
		LoadSiteId = loadSiteId;
	}

	public String getLoadWebUrl() {
		return LoadWebUrl;
	}

	public void setLoadWebUrl(String loadWebUrl) {
		LoadWebUrl = loadWebUrl;
	}

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getClientColumnClassId() {
		return ClientColumnClassId;
	}

	public void setClientColumnClassId(int clientColumnClassId) {
		ClientColumnClassId = clientColumnClassId;
	}

	public int getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}

	public int getIsFixed() {
		return IsFixed;
	}

	public void setIsFixed(int isFixed) {
		IsFixed = isFixed;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public int getIsPay() {
		return IsPay;
	}

	public void setIsPay(int isPay) {
		IsPay = isPay;
	}

	public int getSiteAdIdForHorizontal() {
		return SiteAdIdForHorizontal;
	}

	public void setSiteAdIdForHorizontal(int siteAdIdForHorizontal) {
		SiteAdIdForHorizontal = siteAdIdForHorizontal;
	}

	public int getSiteAdIdForMultipleRows() {
		return SiteAdIdForMultipleRows;
	}

	public void setSiteAdIdForMultipleRows(int siteAdIdForMultipleRows) {
		SiteAdIdForMultipleRows = siteAdIdForMultipleRows;
	}

	public int getIsInsertHotDocumentNews() {
		return IsInsertHotDocumentNews;
	}

	public void setIsInsertHotDocumentNews(int isInsertHotDocumentNews) {
		IsInsertHotDocumentNews = isInsertHotDocumentNews;
	}

	public int getInsertHotDocumentNewsChannelId() {
		return InsertHotDocumentNewsChannelId;
	}

	public void setInsertHotDocumentNewsChannelId(int insertHotDocumentNewsChannelId) {
		InsertHotDocumentNewsChannelId = insertHotDocumentNewsChannelId;
	}

	public int getInsertHotDocumentNewsIndex() {
		return InsertHotDocumentNewsIndex;
	}

	public void setInsertHotDocumentNewsIndex(int insertHotDocumentNewsIndex) {
		InsertHotDocumentNewsIndex = insertHotDocumentNewsIndex;
	}

	public int getInsertHotDocumentNewsCount() {
		return InsertHotDocumentNewsCount;
	}

	public void setInsertHotDocumentNewsCount(int insertHotDocumentNewsCount) {
		InsertHotDocumentNewsCount = insertHotDocumentNewsCount;
	}

	public int getIsInsertWeixinArticle() {
		return IsInsertWeixinArticle;
	}

	public void setIsInsertWeixinArticle(int isInsertWeixinArticle) {
		IsInsertWeixinArticle = isInsertWeixinArticle;
	}

	public int getInsertWeixinArticleSpiderId() {
		return InsertWeixinArticleSpiderId;
	}

	public void setInsertWeixinArticleSpiderId(int insertWeixinArticleSpiderId) {
		InsertWeixinArticleSpiderId = insertWeixinArticleSpiderId;
	}

	public int getInsertWeixinArticleIndex() {
		return InsertWeixinArticleIndex;
	}

	public void setInsertWeixinArticleIndex(int insertWeixinArticleIndex) {
		InsertWeixinArticleIndex = insertWeixinArticleIndex;
	}

	public int getSiteAdIdForHorizontalIndex() {
		return SiteAdIdForHorizontalIndex;
	}

	public void setSiteAdIdForHorizontalIndex(int siteAdIdForHorizontalIndex) {
		SiteAdIdForHorizontalIndex = siteAdIdForHorizontalIndex;
	}

	public int getIsDistrictPlaceholder() {
		return IsDistrictPlaceholder;
	}

	public void setIsDistrictPlaceholder(int isDistrictPlaceholder) {
		IsDistrictPlaceholder = isDistrictPlaceholder;
	}

	public int getIsInsertFlipDocumentNews() {
		return IsInsertFlipDocumentNews;
	}

	public void setIsInsertFlipDocumentNews(int isInsertFlipDocumentNews) {
		IsInsertFlipDocumentNews = isInsertFlipDocumentNews;
	}

	public int getInsertFlipDocumentNewsChannelId() {
		return InsertFlipDocumentNewsChannelId;
	}

	public void setInsertFlipDocumentNewsChannelId(int insertFlipDocumentNewsChannelId) {
		InsertFlipDocumentNewsChannelId = insertFlipDocumentNewsChannelId;
	}

	public int getInsertFlipDocumentNewsIndex() {
		return InsertFlipDocumentNewsIndex;
	}

	public void setInsertFlipDocumentNewsIndex(int insertFlipDocumentNewsIndex) {
		InsertFlipDocumentNewsIndex = insertFlipDocumentNewsIndex;
	}

	public int getInsertFlipDocumentNewsCount() {
		return InsertFlipDocumentNewsCount;
	}

	public void setInsertFlipDocumentNewsCount(int insertFlipDocumentNewsCount) {
		InsertFlipDocumentNewsCount = insertFlipDocumentNewsCount;
	}

	public int getFloatSiteAdId() {
		return FloatSiteAdId;
	}

	public void setFloatSiteAdId(int floatSiteAdId) {
		FloatSiteAdId = floatSiteAdId;
	}

	public int getIconUploadFileId() {
		return IconUploadFileId;
	}

	public void setIconUploadFileId(int iconUploadFileId) {
		IconUploadFileId = iconUploadFileId;
	}

	public String getIconUploadFilePath() {
		return IconUploadFilePath;
	}

	public void setIconUploadFilePath(String iconUploadFilePath) {
		IconUploadFilePath = iconUploadFilePath;
	}

	public int getIconUploadFileWidth() {
		return IconUploadFileWidth;
	}

	public void setIconUploadFileWidth(int iconUploadFileWidth) {
		IconUploadFileWidth = iconUploadFileWidth;
	}

	public int getIconUploadFileHeight() {
		return IconUploadFileHeight;
	}

	public void setIconUploadFileHeight(int iconUploadFileHeight) {
		IconUploadFileHeight = iconUploadFileHeight;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public int getLiveChannelId() {
		return LiveChannelId;
	}

	public void setLiveChannelId(int liveChannelId) {
		LiveChannelId = liveChannelId;
	}

	public String getClientColumnClassName() {
		return ClientColumnClassName;
	}

	public void setClientColumnClassName(String clientColumnClassName) {
		ClientColumnClassName = clientColumnClassName;
	}

	public int getClientColumnClassSort() {
		return ClientColumnClassSort;
	}

	public void setClientColumnClassSort(int clientColumnClassSort) {
		ClientColumnClassSort = clientColumnClassSort;
	}

	public int getIsSiteAdIdForHorizontalShowTitle() {
		return IsSiteAdIdForHorizontalShowTitle;
	}

	public void setIsSiteAdIdForHorizontalShowTitle(int isSiteAdIdForHorizontalShowTitle) {
		IsSiteAdIdForHorizontalShowTitle = isSiteAdIdForHorizontalShowTitle;
	}

	public int getLanguageType() {
		return LanguageType;
	}

	public void setLanguageType(int languageType) {
		LanguageType = languageType;
	}

	public int getIsLoadWebUrlInNewWindow() {
		return IsLoadWebUrlInNewWindow;
	}

	public void setIsLoadWebUrlInNewWindow(int isLoadWebUrlInNewWindow) {
		IsLoadWebUrlInNewWindow = isLoadWebUrlInNewWindow;
	}

	/**
	 * Leaves every int at 0 and every String at null; the fields can then be filled through the
	 * setters or by calling ParseJson later.
	 */
	public ColumnBean() {
		super();
	}

	/**
	 * A null argument makes ParseJson throw NullPointerException on its first optInt call, so
	 * callers must pass a non-null object.
	 */
	public ColumnBean(JSONObject columnJSON){
		ParseJson(columnJSON);
	}

	/**
	 * 解析json，JSON构造方法即以此解析
	 */
	public void ParseJson(JSONObject columnJSON) {
		// Every setter runs unconditionally, so calling ParseJson again on an existing bean
		// replaces all 44 fields, and keys absent from the new object reset their fields to 0 or
		// "" instead of keeping the old values. optInt returns 0 for a missing key or a value it
		// cannot convert; for example, {"ClientColumnId":12} and {"ClientColumnId":"12"} both give
		// 12, and 12.7 is truncated to 12.
		setClientColumnId(columnJSON.optInt("ClientColumnId"));
		// optString gives "" when the key is missing, which is why parsed beans never hold null
		// Strings, unlike beans built empty.
		setClientColumnName(columnJSON.optString("ClientColumnName"));
		setPicSliderChannelId(columnJSON.optInt("PicSliderChannelId"));
		setLoadDocumentNewsMode(columnJSON.optInt("LoadDocumentNewsMode"));
		setDocumentNewsChannelId(columnJSON.optInt("DocumentNewsChannelId"));
		setDocumentNewsChannelIds(columnJSON.optString("DocumentNewsChannelIds"));
		setCurrentIndex(columnJSON.optInt("CurrentIndex"));
		setLoadSiteId(columnJSON.optInt("LoadSiteId"));
		setLoadWebUrl(columnJSON.optString("LoadWebUrl"));
		setSiteId(columnJSON.optInt("SiteId"));
		setType(columnJSON.optInt("Type"));
		setState(columnJSON.optInt("State"));
		setClientColumnClassId(columnJSON.optInt("ClientColumnClassId"));
		setIsDefault(columnJSON.optInt("IsDefault"));
		setIsFixed(columnJSON.optInt("IsFixed"));
		setSort(columnJSON.optInt("Sort"));
		setIsPay(columnJSON.optInt("IsPay"));
		setSiteAdIdForHorizontal(columnJSON.optInt("SiteAdIdForHorizontal"));
		setSiteAdIdForMultipleRows(columnJSON.optInt("SiteAdIdForMultipleRows"));
		setIsInsertHotDocumentNews(columnJSON.optInt("IsInsertHotDocumentNews"));
		setInsertHotDocumentNewsChannelId(columnJSON.optInt("InsertHotDocumentNewsChannelId"));
		setInsertHotDocumentNewsIndex(columnJSON.optInt("InsertHotDocumentNewsIndex"));
		setInsertHotDocumentNewsCount(columnJSON.optInt("InsertHotDocumentNewsCount"));
		setIsInsertWeixinArticle(columnJSON.optInt("IsInsertWeixinArticle"));
		setInsertWeixinArticleSpiderId(columnJSON.optInt("InsertWeixinArticleSpiderId"));
		setInsertWeixinArticleIndex(columnJSON.optInt("InsertWeixinArticleIndex"));
		setSiteAdIdForHorizontalIndex(columnJSON.optInt("SiteAdIdForHorizontalIndex"));
		setIsDistrictPlaceholder(columnJSON.optInt("IsDistrictPlaceholder"));
		setIsInsertFlipDocumentNews(columnJSON.optInt("IsInsertFlipDocumentNews"));
		setInsertFlipDocumentNewsChannelId(columnJSON.optInt("InsertFlipDocumentNewsChannelId"));
		setInsertFlipDocumentNewsIndex(columnJSON.optInt("InsertFlipDocumentNewsIndex"));
		setInsertFlipDocumentNewsCount(columnJSON.optInt("InsertFlipDocumentNewsCount"));
		setFloatSiteAdId(columnJSON.optInt("FloatSiteAdId"));
		setIconUploadFileId(columnJSON.optInt("IconUploadFileId"));
		setIconUploadFilePath(columnJSON.optString("IconUploadFilePath"));
		setIconUploadFileWidth(columnJSON.optInt("IconUploadFileWidth"));
		setIconUploadFileHeight(columnJSON.optInt("IconUploadFileHeight"));
		setFlag(columnJSON.optString("Flag"));
		setLiveChannelId(columnJSON.optInt("LiveChannelId"));
		setClientColumnClassName(columnJSON.optString("ClientColumnClassName"));
		setClientColumnClassSort(columnJSON.optInt("ClientColumnClassSort"));
		setIsSiteAdIdForHorizontalShowTitle(columnJSON.optInt("IsSiteAdIdForHorizontalShowTitle"));
		setLanguageType(columnJSON.optInt("LanguageType"));
		// Last of the 44 keys; adding a field means adding the field, its getter and setter, and a
		// line here with the exact key spelling, since key lookup is case-sensitive.
		setIsLoadWebUrlInNewWindow(columnJSON.optInt("IsLoadWebUrlInNewWindow"));
	};
}
