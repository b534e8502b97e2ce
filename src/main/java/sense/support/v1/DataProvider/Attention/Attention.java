/*
 * Holds one row of the spider list reply as plain fields with getters and setters, filled from a
 * JSONObject by ParseJson. AttentionCollections creates one instance per row and calls ParseJson
 * on it. ParseJson reads integer fields with getInt and text fields with getString, under keys
 * spelled exactly like the field names. CreateDate is the only field converted from text, into a
 * Date.
 */
package sense.support.v1.DataProvider.Attention;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 微信文章收集实体
 */
public class Attention {

	/**
	 * 获取微信文章收集ID
	 * 
	 * @return 微信文章收集ID
	 */
	public int getWeixinArticleSpiderId() {
		return WeixinArticleSpiderId;
	}

	/**
	 * 设置微信文章收集ID
	 * 
	 * @param weixinArticleSpiderId 微信文章收集ID
	 */
	public void setWeixinArticleSpiderId(int weixinArticleSpiderId) {
		WeixinArticleSpiderId = weixinArticleSpiderId;
	}

	/**
	 * This field is read from the WeixinArticleSpiderId key. Fields keep Java defaults, 0 or null,
	 * until ParseJson or a setter assigns them.
	 */
	private int WeixinArticleSpiderId;

	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int siteId) {
		SiteId = siteId;
	}

	private int SiteId;

	public int getChannelId() {
		return ChannelId;
	}

	public void setChannelId(int channelId) {
		ChannelId = channelId;
	}

	private int ChannelId;

	public String getWeixinName() {
		return WeixinName;
	}

	public void setWeixinName(String weixinName) {
		WeixinName = weixinName;
	}

	private String WeixinName;

	public String getWeixinNikeName() {
		return WeixinNikeName;
	}

	public void setWeixinNikeName(String weixinNikeName) {
		WeixinNikeName = weixinNikeName;
	}

	private String WeixinNikeName;

	public String getWeixinAvatarUploadFilePath() {
		return WeixinAvatarUploadFilePath;
	}

	public void setWeixinAvatarUploadFilePath(String weixinAvatarUploadFilePath) {
		WeixinAvatarUploadFilePath = weixinAvatarUploadFilePath;
	}

	private String WeixinAvatarUploadFilePath;

	public String getWeixinOwner() {
		return WeixinOwner;
	}

	public void setWeixinOwner(String weixinOwner) {
		WeixinOwner = weixinOwner;
	}

	private String WeixinOwner;

	private int WeixinArticleSpiderClassId;

	public int getWeixinArticleSpiderClassId() {
		return WeixinArticleSpiderClassId;
	}

	public void setWeixinArticleSpiderClassId(int weixinArticleSpiderClassID) {
		WeixinArticleSpiderClassId = weixinArticleSpiderClassID;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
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

	public int getIsDefaultSubscribe() {
		return IsDefaultSubscribe;
	}

	public void setIsDefaultSubscribe(int isDefaultSubscribe) {
		IsDefaultSubscribe = isDefaultSubscribe;
	}

	public int getPicSliderChannelId() {
		return PicSliderChannelId;
	}

	public void setPicSliderChannelId(int picSliderChannelId) {
		PicSliderChannelId = picSliderChannelId;
	}

	public String getWeixinArticleSpiderIntro() {
		return WeixinArticleSpiderIntro;
	}

	public void setWeixinArticleSpiderIntro(String weixinArticleSpiderIntro) {
		WeixinArticleSpiderIntro = weixinArticleSpiderIntro;
	}

	public int getIsFixed() {
		return IsFixed;
	}

	public void setIsFixed(int isFixed) {
		IsFixed = isFixed;
	}

	public String getWeixinArticleSpiderClassName() {
		return WeixinArticleSpiderClassName;
	}

	public void setWeixinArticleSpiderClassName(
			String weixinArticleSpiderClassName) {
		WeixinArticleSpiderClassName = weixinArticleSpiderClassName;
	}

	private String WeixinArticleSpiderClassName;
	private Date CreateDate;
	private int State;
	private int Sort;
	private int IsDefaultSubscribe;
	private int PicSliderChannelId;
	private String WeixinArticleSpiderIntro;
	private int IsFixed;

	/**
	 * Fields are set in key order inside one try. The first missing or mistyped key throws
	 * JSONException, which stops parsing, so earlier fields keep their parsed values and later
	 * ones keep their defaults.
	 */
	public void ParseJson(JSONObject jsonObj) {
		try {
			// getInt also accepts a number written as a string, so "12" and 12 both give 12, and a
			// fractional value such as 3.9 is truncated to 3.
			this.setWeixinArticleSpiderId(jsonObj.getInt("WeixinArticleSpiderId"));
			this.setSiteId(jsonObj.getInt("SiteId"));
			this.setChannelId(jsonObj.getInt("ChannelId"));
			this.setWeixinName(jsonObj.getString("WeixinName"));
			this.setWeixinNikeName(jsonObj.getString("WeixinNikeName"));
			this.setWeixinAvatarUploadFilePath(jsonObj.getString("WeixinAvatarUploadFilePath"));
			this.setWeixinOwner(jsonObj.getString("WeixinOwner"));
			this.setWeixinArticleSpiderClassId(jsonObj.getInt("WeixinArticleSpiderClassId"));
			// The date text passes through StringUtil.filterNull before DateTimeHelper parses it.
			this.setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil
					.filterNull(jsonObj.getString("CreateDate"))));
			this.setState(jsonObj.getInt("State"));
			this.setSort(jsonObj.getInt("Sort"));
			this.setIsDefaultSubscribe(jsonObj.getInt("IsDefaultSubscribe"));
			this.setPicSliderChannelId(jsonObj.getInt("PicSliderChannelId"));
			this.setWeixinArticleSpiderIntro(jsonObj.getString("WeixinArticleSpiderIntro"));
			this.setIsFixed(jsonObj.getInt("IsFixed"));
			this.setWeixinArticleSpiderClassName(jsonObj.getString("WeixinArticleSpiderClassName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
