/*
 * Holds one newspaper record from the home-page reply. Its constructor copies eight keys of a JSON
 * object into the eight fields through their setters, and NewspaperResponse builds it from the
 * nested newspaper object. Dates stay as the server's strings and are not parsed.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

/**
 * 首页报纸JavaBean
 *
 */
public class NewspaperIndexBean {
	private int NewspaperId;
	public int getNewspaperId() {
		return NewspaperId;
	}
	public void setNewspaperId(int newspaperId) {
		NewspaperId = newspaperId;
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
	public String getNewspaperTitle() {
		return NewspaperTitle;
	}
	public void setNewspaperTitle(String newspaperTitle) {
		NewspaperTitle = newspaperTitle;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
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

	private int SiteId;
	private int ChannelId;
	private String NewspaperTitle;
	private String CreateDate;
	private String PublishDate;
	private int Sort;
	private int State;


	/**
	 * The argument must not be null, since every line calls a method on it; NewspaperResponse
	 * checks this before calling. A missing or non-numeric integer key becomes 0, and a missing
	 * string key becomes an empty string, so an absent value reads the same as a zero or blank
	 * one.
	 */
	public NewspaperIndexBean(JSONObject jsonObject){
		this.setNewspaperId(jsonObject.optInt("NewspaperId"));
		this.setSiteId(jsonObject.optInt("SiteId"));
		this.setChannelId(jsonObject.optInt("ChannelId"));
		this.setNewspaperTitle(jsonObject.optString("NewspaperTitle"));
		this.setCreateDate(jsonObject.optString("CreateDate"));
		this.setPublishDate(jsonObject.optString("PublishDate"));
		this.setSort(jsonObject.optInt("Sort"));
		this.setState(jsonObject.optInt("State"));
	}

}
