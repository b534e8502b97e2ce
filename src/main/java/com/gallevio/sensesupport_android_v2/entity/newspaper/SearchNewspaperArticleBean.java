/*
 * Holds one article hit from a newspaper search, joining the article's id, title, date and direct
 * URL with the name and number of its page and the title and publish date of its paper. The
 * constructor reads eight JSON keys, each spelled like its field, through the setters. Everything
 * is kept as sent, with dates and page number as strings.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

/**
 * 报纸文章搜索结果JavaBean
 *
 */
public class SearchNewspaperArticleBean {
	private int NewspaperArticleId;
	private String NewspaperArticleTitle;
	private String CreateDate;
	private String DirectUrl;
	private String NewspaperPageName;
	public int getNewspaperArticleId() {
		return NewspaperArticleId;
	}
	public void setNewspaperArticleId(int newspaperArticleId) {
		NewspaperArticleId = newspaperArticleId;
	}
	public String getNewspaperArticleTitle() {
		return NewspaperArticleTitle;
	}
	public void setNewspaperArticleTitle(String newspaperArticleTitle) {
		NewspaperArticleTitle = newspaperArticleTitle;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getDirectUrl() {
		return DirectUrl;
	}
	public void setDirectUrl(String directUrl) {
		DirectUrl = directUrl;
	}
	public String getNewspaperPageName() {
		return NewspaperPageName;
	}
	public void setNewspaperPageName(String newspaperPageName) {
		NewspaperPageName = newspaperPageName;
	}
	public String getNewspaperPageNo() {
		return NewspaperPageNo;
	}
	public void setNewspaperPageNo(String newspaperPageNo) {
		NewspaperPageNo = newspaperPageNo;
	}
	public String getNewspaperTitle() {
		return NewspaperTitle;
	}
	public void setNewspaperTitle(String newspaperTitle) {
		NewspaperTitle = newspaperTitle;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	private String NewspaperPageNo;
	private String NewspaperTitle;
	private String PublishDate;
	
	/**
	 * Unlike the other beans here, a null object is accepted and skipped, which leaves the id at 0
	 * and every string null rather than empty. With a non-null object, missing string keys become
	 * empty strings and a missing id becomes 0, so callers see null strings only for a null
	 * source.
	 */
	public SearchNewspaperArticleBean(JSONObject jsonObject){
		if(jsonObject!=null){
			this.setNewspaperArticleId(jsonObject.optInt("NewspaperArticleId"));
			this.setNewspaperArticleTitle(jsonObject.optString("NewspaperArticleTitle"));
			this.setCreateDate(jsonObject.optString("CreateDate"));
			this.setDirectUrl(jsonObject.optString("DirectUrl"));
			this.setNewspaperPageName(jsonObject.optString("NewspaperPageName"));
			this.setNewspaperPageNo(jsonObject.optString("NewspaperPageNo"));
			this.setNewspaperTitle(jsonObject.optString("NewspaperTitle"));
			this.setPublishDate(jsonObject.optString("PublishDate"));
		}
	}
	

}
