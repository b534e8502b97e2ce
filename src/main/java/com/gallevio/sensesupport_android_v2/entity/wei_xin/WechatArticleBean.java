/*
 * Holds one article record read from a JSON object with Weixin-prefixed keys. The JSON constructor
 * hands the object to ParseJson, which sets all thirteen fields through their setters. ParseJson
 * can also be called on a bean built with the no-argument constructor, or on an existing bean to
 * overwrite every field. Dates are converted by DateTimeHelper.ParseStringToDate; the other values
 * are copied as they are.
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
public class WechatArticleBean {

	// 文章Id
	private int wechatArticleId;
	// 文章采集者Id
	private int wechatArticleSpiderId;
	// 渠道Id
	private int channelId;
	// 文章标题
	private String wechatArticleTitle;
	// 文章标题图链接
	private String wechatArticleTitlePicUploadFilePath;
	// 文章简介
	private String wechatArticleIntro;
	// 文章原文链接
	private String wechatArticleDirectUrl;
	// 创建时间
	private Date createDate;
	// 排序
	private int sort;
	// 总热点值
	private int allHit;
	// 微信昵称
	private String wechatNikeName;
	// 微信公众号头像链接
	private String wechatAvatarUploadFilePath;
	// 是否已经关注
	private int hasSubscribed;

	public int getWechatArticleId() {
		return wechatArticleId;
	}

	public void setWechatArticleId(int wechatArticleId) {
		this.wechatArticleId = wechatArticleId;
	}

	public int getWechatArticleSpiderId() {
		return wechatArticleSpiderId;
	}

	public void setWechatArticleSpiderId(int wechatArticleSpiderId) {
		this.wechatArticleSpiderId = wechatArticleSpiderId;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getWechatArticleTitle() {
		return wechatArticleTitle;
	}

	public void setWechatArticleTitle(String wechatArticleTitle) {
		this.wechatArticleTitle = wechatArticleTitle;
	}

	public String getWechatArticleTitlePicUploadFilePath() {
		return wechatArticleTitlePicUploadFilePath;
	}

	public void setWechatArticleTitlePicUploadFilePath(
			String wechatArticleTitlePicUploadFilePath) {
		this.wechatArticleTitlePicUploadFilePath = wechatArticleTitlePicUploadFilePath;
	}

	public String getWechatArticleIntro() {
		return wechatArticleIntro;
	}

	public void setWechatArticleIntro(String wechatArticleIntro) {
		this.wechatArticleIntro = wechatArticleIntro;
	}

	public String getWechatArticleDirectUrl() {
		return wechatArticleDirectUrl;
	}

	public void setWechatArticleDirectUrl(String wechatArticleDirectUrl) {
		this.wechatArticleDirectUrl = wechatArticleDirectUrl;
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

	public String getWechatNikeName() {
		return wechatNikeName;
	}

	public void setWechatNikeName(String wechatNikeName) {
		this.wechatNikeName = wechatNikeName;
	}

	public String getWechatAvatarUploadFilePath() {
		return wechatAvatarUploadFilePath;
	}

	public void setWechatAvatarUploadFilePath(
			String wechatAvatarUploadFilePath) {
		this.wechatAvatarUploadFilePath = wechatAvatarUploadFilePath;
	}

	public int getHasSubscribed() {
		return hasSubscribed;
	}

	public void setHasSubscribed(int hasSubscribed) {
		this.hasSubscribed = hasSubscribed;
	}

	/**
	 * Leaves every field at its Java default (0 for ints, null for strings and the date) until the
	 * setters or ParseJson are called.
	 */
	public WechatArticleBean() {
	}

	/**
	 * 构造方法，解析data里的对象
	 * 
	 * @param jSONObject
	 */
	public WechatArticleBean(JSONObject jSONObject) {
		super();
		// A null jSONObject throws NullPointerException here, at the first optInt call inside
		// ParseJson.
		ParseJson(jSONObject);
	}

	/**
	 * 解析json，JSON构造方法即以此解析
	 */
	public void ParseJson(JSONObject jSONObject) {
		// The JSON keys use the Weixin prefix while the fields use wechat. optInt gives 0 for a
		// missing or non-numeric key, and optString gives an empty string for a missing key, so
		// absent keys never throw. For example, an object holding only {"WeixinArticleId": 7}
		// yields id 7, other ints 0 and empty strings.
		setWechatArticleId(jSONObject.optInt("WeixinArticleId"));
		setWechatArticleSpiderId(jSONObject.optInt("WeixinArticleSpiderId"));
		setChannelId(jSONObject.optInt("ChannelId"));
		setWechatArticleTitle(jSONObject.optString("WeixinArticleTitle"));
		setWechatArticleTitlePicUploadFilePath(jSONObject
				.optString("WeixinArticleTitlePicUploadFilePath"));
		setWechatArticleIntro(jSONObject.optString("WeixinArticleIntro"));
		setWechatArticleDirectUrl(jSONObject.optString("WeixinArticleDirectUrl"));
		// The CreateDate text is passed straight to DateTimeHelper.ParseStringToDate, and its
		// result is stored unchanged, including when the key is absent.
		setCreateDate(DateTimeHelper.ParseStringToDate(jSONObject
				.optString("CreateDate")));
		setSort(jSONObject.optInt("Sort"));
		setAllHit(jSONObject.optInt("AllHit"));
		setWechatNikeName(jSONObject.optString("WeixinNikeName"));
		setWechatAvatarUploadFilePath(jSONObject
				.optString("WeixinAvatarUploadFilePath"));
		setHasSubscribed(jSONObject.optInt("HasSubscribed"));

	}

}
