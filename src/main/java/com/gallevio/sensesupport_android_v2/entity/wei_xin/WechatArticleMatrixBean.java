/*
 * Builds a record for one subscription account entry from a JSON object with Weixin-prefixed keys.
 * The only constructor reads every field from that object through the setters, so each instance
 * starts fully populated. The setters can change fields later. Missing ints become 0, missing
 * strings become empty strings, and the date goes through DateTimeHelper.ParseStringToDate.
 */
package com.gallevio.sensesupport_android_v2.entity.wei_xin;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONObject;

/**
 * @描述 微信文章矩阵实体类
 * 
 *
 */
public class WechatArticleMatrixBean {

	//矩阵Id
	private int wechatMatrixId;
	//渠道Id
	private int channelId;
	//公众号
	private String wechatName;
	//微信昵称
	private String wechatNickName;
	//微信公众号头像
	private String wechatAvatarPath;
	//所有者
	private String owner;
	//创建时间
	private Date createTime;
	//状态
	private int state;
	//公众号简介
	private String wechatIntroduce;
	//公众号类别
	private int wechatClassId;
	//公众号类别名称
	private String wechatClassName;
	//是否已订阅
	private int hasSubscribed;
	public int getWechatMatrixId() {
		return wechatMatrixId;
	}
	public void setWechatMatrixId(int wechatMatrixId) {
		this.wechatMatrixId = wechatMatrixId;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public String getWechatName() {
		return wechatName;
	}
	public void setWechatName(String wechatName) {
		this.wechatName = wechatName;
	}
	public String getWechatNickName() {
		return wechatNickName;
	}
	public void setWechatNickName(String wechatNickName) {
		this.wechatNickName = wechatNickName;
	}
	public String getWechatAvatarPath() {
		return wechatAvatarPath;
	}
	public void setWechatAvatarPath(String wechatAvatarPath) {
		this.wechatAvatarPath = wechatAvatarPath;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getWechatIntroduce() {
		return wechatIntroduce;
	}
	public void setWechatIntroduce(String wechatIntroduce) {
		this.wechatIntroduce = wechatIntroduce;
	}
	public int getWechatClassId() {
		return wechatClassId;
	}
	public void setWechatClassId(int wechatClassId) {
		this.wechatClassId = wechatClassId;
	}
	public String getWechatClassName() {
		return wechatClassName;
	}
	public void setWechatClassName(String wechatClassName) {
		this.wechatClassName = wechatClassName;
	}
	public int getHasSubscribed() {
		return hasSubscribed;
	}
	public void setHasSubscribed(int hasSubscribed) {
		this.hasSubscribed = hasSubscribed;
	}
	
	/**
	 * A null jSONObject throws NullPointerException at the first optInt call. There is no
	 * no-argument constructor, so every instance comes from JSON.
	 */
	public WechatArticleMatrixBean(JSONObject jSONObject)
	{
		super();
		// The matrix id is read from "WeixinArticleSpiderId", the same key that WechatArticleBean
		// stores as its spider id, so the two can be matched on that number.
		setWechatMatrixId(jSONObject.optInt("WeixinArticleSpiderId"));
		setChannelId(jSONObject.optInt("ChannelId"));
		setWechatName(jSONObject.optString("WeixinName"));
		// The key is spelled "WeixinNikeName", and WechatArticleBean reads the nickname from the
		// same key.
		setWechatNickName(jSONObject.optString("WeixinNikeName"));
		setWechatAvatarPath(jSONObject.optString("WeixinAvatarUploadFilePath"));
		setOwner(jSONObject.optString("WeixinOwner"));
		// CreateDate text goes to DateTimeHelper.ParseStringToDate and is stored as its result,
		// even when the key is absent.
		setCreateTime(DateTimeHelper.ParseStringToDate(jSONObject
				.optString("CreateDate")));
		setState(jSONObject.optInt("State"));
		// The introduction, class id and class name come from keys with the WeixinArticleSpider
		// prefix, not from WeixinName-style keys.
		setWechatIntroduce(jSONObject.optString("WeixinArticleSpiderIntro"));
		setWechatClassId(jSONObject.optInt("WeixinArticleSpiderClassId"));
		setWechatClassName(jSONObject.optString("WeixinArticleSpiderClassName"));
		// Kept as the raw int from "HasSubscribed"; missing or non-numeric values become 0.
		setHasSubscribed(jSONObject.optInt("HasSubscribed"));
		
		
	}
}
