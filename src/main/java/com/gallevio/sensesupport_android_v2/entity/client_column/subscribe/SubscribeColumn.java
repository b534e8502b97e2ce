package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import org.json.JSONObject;

/**
 *  @Description: 客户端栏目信息表返回结果
 */
public class SubscribeColumn {
	private int columnId;
	private String columnName;
	/**
	 * channelId comes from the PicSliderChannelId key, not from a key named ChannelId, so the
	 * field name and the JSON key differ.
	 */
	private int channelId;
	private int newsMode;
	/**
	 * newsChannelIds holds the DocumentNewsChannelIds string as sent. It is not split into
	 * newsChannelId, which is read from its own key.
	 */
	private String newsChannelIds;
	private int newsChannelId;
	private int currentIndex;
	private int loadSiteId;
	private String loadWebUrl;
	private int columnClassId;
	private String columnClassName;
	private int SiteId;
	private int type;
	private int state;
	private int isFixed;
	private int isDefault;
	private String iconUploadFilePath;
	private int flag;

	/**
	 * @return the columnId
	 */
	public int getColumnId() {
		return columnId;
	}

	/**
	 * @param columnId the columnId to set
	 */
	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @return the channelId
	 */
	public int getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId the channelId to set
	 */
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	/**
	 * @return the newsMode
	 */
	public int getNewsMode() {
		return newsMode;
	}

	/**
	 * @param newsMode the newsMode to set
	 */
	public void setNewsMode(int newsMode) {
		this.newsMode = newsMode;
	}

	/**
	 * @return the newsChannelIds
	 */
	public String getNewsChannelIds() {
		return newsChannelIds;
	}

	/**
	 * @param newsChannelIds the newsChannelIds to set
	 */
	public void setNewsChannelIds(String newsChannelIds) {
		this.newsChannelIds = newsChannelIds;
	}

	/**
	 * @return the newsChannelId
	 */
	public int getNewsChannelId() {
		return newsChannelId;
	}

	/**
	 * @param newsChannelId the newsChannelId to set
	 */
	public void setNewsChannelId(int newsChannelId) {
		this.newsChannelId = newsChannelId;
	}

	/**
	 * @return the currentIndex
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * @param currentIndex the currentIndex to set
	 */
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * @return the loadSiteId
	 */
	public int getLoadSiteId() {
		return loadSiteId;
	}

	/**
	 * @param loadSiteId the loadSiteId to set
	 */
	public void setLoadSiteId(int loadSiteId) {
		this.loadSiteId = loadSiteId;
	}

	/**
	 * @return the loadWebUrl
	 */
	public String getLoadWebUrl() {
		return loadWebUrl;
	}

	/**
	 * @param loadWebUrl the loadWebUrl to set
	 */
	public void setLoadWebUrl(String loadWebUrl) {
		this.loadWebUrl = loadWebUrl;
	}

	/**
	 * @return the columnClassId
	 */
	public int getColumnClassId() {
		return columnClassId;
	}

	/**
	 * @param columnClassId the columnClassId to set
	 */
	public void setColumnClassId(int columnClassId) {
		this.columnClassId = columnClassId;
	}

	/**
	 * @return the columnClassName
	 */
	public String getColumnClassName() {
		return columnClassName;
	}

	/**
	 * @param columnClassName the columnClassName to set
	 */
	public void setColumnClassName(String columnClassName) {
		this.columnClassName = columnClassName;
	}

	/**
	 * @return the siteId
	 */
	public int getSiteId() {
		return SiteId;
	}

	/**
	 * @param siteId the siteId to set
	 */
	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the isFixed
	 */
	public int getIsFixed() {
		return isFixed;
	}

	/**
	 * @param isFixed the isFixed to set
	 */
	public void setIsFixed(int isFixed) {
		this.isFixed = isFixed;
	}

	/**
	 * @return the isDefault
	 */
	public int getIsDefault() {
		return isDefault;
	}

	/**
	 * @param isDefault the isDefault to set
	 */
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * @return the iconUploadFilePath
	 */
	public String getIconUploadFilePath() {
		return iconUploadFilePath;
	}

	/**
	 * @param iconUploadFilePath the iconUploadFilePath to set
	 */
	public void setIconUploadFilePath(String iconUploadFilePath) {
		this.iconUploadFilePath = iconUploadFilePath;
	}

	/**
	 * @return the flag
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * This constructor leaves every int at 0 and every string at null. The JSON constructor
	 * instead gives empty strings for missing keys.
	 */
	public SubscribeColumn(){
		
	}
	
	/**
	 * All keys use opt getters, so a missing or mistyped int becomes 0 and no string field is left
	 * null. The object must not be null, and keys are matched case-sensitively.
	 */
	public SubscribeColumn(JSONObject jsonObject){
		this.setColumnId(jsonObject.optInt("ClientColumnId"));
		this.setColumnName(jsonObject.optString("ClientColumnName"));
		this.setChannelId(jsonObject.optInt("PicSliderChannelId"));
		this.setNewsMode(jsonObject.optInt("LoadDocumentNewsMode"));
		this.setNewsChannelId(jsonObject.optInt("DocumentNewsChannelId"));
		this.setNewsChannelIds(jsonObject.optString("DocumentNewsChannelIds"));
		this.setCurrentIndex(jsonObject.optInt("CurrentIndex"));
		this.setLoadSiteId(jsonObject.optInt("LoadSiteId"));
		this.setLoadWebUrl(jsonObject.optString("LoadWebUrl"));
		// These are the same keys ColumnClass reads, so columns can be grouped by comparing
		// getColumnClassId with ColumnClass.getColumnClassId.
		this.setColumnClassId(jsonObject.optInt("ClientColumnClassId"));
		this.setColumnClassName(jsonObject.optString("ClientColumnClassName"));
		this.setSiteId(jsonObject.optInt("SiteId"));
		this.setType(jsonObject.optInt("Type"));
		this.setState(jsonObject.optInt("State"));
		this.setIsFixed(jsonObject.optInt("IsFixed"));
		this.setIsDefault(jsonObject.optInt("IsDefault"));
		this.setIconUploadFilePath(jsonObject.optString("IconUploadFilePath"));
		this.setFlag(jsonObject.optInt("Flag"));
	}
}
