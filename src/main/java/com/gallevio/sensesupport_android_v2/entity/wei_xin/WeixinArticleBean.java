/*
 * Holds one article read from a JSON object in a single constructor that copies each key into its
 * field through the setters. It matches WechatArticleBean, except that it also carries the article
 * content and has no subscription flag. It has no no-argument constructor and no separate parse
 * method, so every instance is built from JSON, and only the setters can change it later. Missing
 * numbers become 0 and missing strings become empty strings.
 */
package com.gallevio.sensesupport_android_v2.entity.wei_xin;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * @描述 微信文章的实体类
 * 
 *
 */
public class WeixinArticleBean {

	// 文章Id
	private int weixinArticleId;
	// 文章采集者Id
	private int weixinArticleSpiderId;
	// 渠道Id
	private int channelId;
	// 文章标题
	private String weixinArticleTitle;
	// 文章内容
	private String weixinArticleContent;
	// 文章标题图链接
	private String weixinArticleTitlePicUploadFilePath;
	// 文章简介
	private String weixinArticleIntro;
	// 文章原文链接
	private String weixinArticleDirectUrl;
	// 创建时间
	private Date createDate;
	// 排序
	private int sort;
	// 总热点值
	private int allHit;
	// 微信昵称
	private String weixinNikeName;
	// 微信公众号头像链接
	private String weixinAvatarUploadFilePath;

	public int getWeixinArticleId() {
		return weixinArticleId;
	}

	public void setWeixinArticleId(int weixinArticleId) {
		this.weixinArticleId = weixinArticleId;
	}

	public int getWeixinArticleSpiderId() {
		return weixinArticleSpiderId;
	}

	public void setWeixinArticleSpiderId(int weixinArticleSpiderId) {
		this.weixinArticleSpiderId = weixinArticleSpiderId;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getWeixinArticleTitle() {
		return weixinArticleTitle;
	}

	public void setWeixinArticleTitle(String weixinArticleTitle) {
		this.weixinArticleTitle = weixinArticleTitle;
	}

	public String getWeixinArticleContent() {
		return weixinArticleContent;
	}

	public void setWeixinArticleContent(String weixinArticleContent) {
		this.weixinArticleContent = weixinArticleContent;
	}

	public String getWeixinArticleTitlePicUploadFilePath() {
		return weixinArticleTitlePicUploadFilePath;
	}

	public void setWeixinArticleTitlePicUploadFilePath(
			String weixinArticleTitlePicUploadFilePath) {
		this.weixinArticleTitlePicUploadFilePath = weixinArticleTitlePicUploadFilePath;
	}

	public String getWeixinArticleIntro() {
		return weixinArticleIntro;
	}

	public void setWeixinArticleIntro(String weixinArticleIntro) {
		this.weixinArticleIntro = weixinArticleIntro;
	}

	public String getWeixinArticleDirectUrl() {
		return weixinArticleDirectUrl;
	}

	public void setWeixinArticleDirectUrl(String weixinArticleDirectUrl) {
		this.weixinArticleDirectUrl = weixinArticleDirectUrl;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getAllHit() {
		return allHit;
	}

	public void setAllHit(int allHit) {
		this.allHit = allHit;
	}

	public String getWeixinNikeName() {
		return weixinNikeName;
	}

	public void setWeixinNikeName(String weixinNikeName) {
		this.weixinNikeName = weixinNikeName;
	}

	public String getWeixinAvatarUploadFilePath() {
		return weixinAvatarUploadFilePath;
	}

	public void setWeixinAvatarUploadFilePath(
			String weixinAvatarUploadFilePath) {
		this.weixinAvatarUploadFilePath = weixinAvatarUploadFilePath;
	}

	/**
	 * 构造方法，解析data里的对象
	 * 
	 * @param jSONObject
	 */
	public WeixinArticleBean(JSONObject jSONObject) {
		super();
		setWeixinArticleId(jSONObject.optInt("WeixinArticleId"));
		setWeixinArticleSpiderId(jSONObject.optInt("WeixinArticleSpiderId"));
		setChannelId(jSONObject.optInt("ChannelId"));
		setWeixinArticleTitle(jSONObject.optString("WeixinArticleTitle"));
		// The content is kept as the whole string from "WeixinArticleContent"; no trimming or
		// decoding is done here.
		setWeixinArticleContent(jSONObject.optString("WeixinArticleContent"));
		setWeixinArticleTitlePicUploadFilePath(jSONObject
				.optString("WeixinArticleTitlePicUploadFilePath"));
		setWeixinArticleIntro(jSONObject.optString("WeixinArticleIntro"));
		setWeixinArticleDirectUrl(jSONObject.optString("WeixinArticleDirectUrl"));
		// CreateDate text is handed to DateTimeHelper.ParseStringToDate and its result is stored
		// as is, also when the key is absent.
		setCreateDate(DateTimeHelper.ParseStringToDate(jSONObject
				.optString("CreateDate")));
		setSort(jSONObject.optInt("Sort"));
		// AllHit and Sort are copied as plain ints; nothing here orders or ranks the beans by
		// them.
		setAllHit(jSONObject.optInt("AllHit"));
		// The key is spelled "WeixinNikeName", as in the other article and matrix beans, so the
		// same JSON field fills all three.
		setWeixinNikeName(jSONObject.optString("WeixinNikeName"));
		setWeixinAvatarUploadFilePath(jSONObject
				.optString("WeixinAvatarUploadFilePath"));

	}

}
