/*
 * Holds one activity entry read from JSON: an id, a channel id, a title and a title picture path
 * that is turned into a full URL when stored.
 */
package com.gallevio.sensesupport_android_v2.entity.activity;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import org.json.JSONObject;

public class UserActivityBean {
	public int ActivityId;
	private int ChannelId;
	private String ActivityTitle;
	private String TitlePic1UploadFileMobilePath;

	public int getActivityId() {
		return ActivityId;
	}

	public void setActivityId(int activityId) {
		ActivityId = activityId;
	}

	public int getChannelId() {
		return ChannelId;
	}

	public void setChannelId(int channelId) {
		ChannelId = channelId;
	}

	public String getActivityTitle() {
		return ActivityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		ActivityTitle = activityTitle;
	}

	public String getTitlePic1UploadFileMobilePath() {
		return TitlePic1UploadFileMobilePath;
	}

	/**
	 * Values that StringUtil.isHttpUrl accepts are kept as they are; all others get AppMaster's
	 * base HTTP URL prepended, so "/a.jpg" becomes that base followed by "/a.jpg". The JSON
	 * constructor passes optString's "" for a missing key, and that is also prefixed unless
	 * isHttpUrl accepts it.
	 */
	public void setTitlePic1UploadFileMobilePath(String titlePic1UploadFileMobilePath) {
		this.TitlePic1UploadFileMobilePath =  StringUtil.isHttpUrl(titlePic1UploadFileMobilePath)?titlePic1UploadFileMobilePath:
                AppMaster.getInstance().getBaseHttpUrl()+ titlePic1UploadFileMobilePath;
	}

	public UserActivityBean() {
		super();
	}

	public UserActivityBean(JSONObject jObj) {
		setActivityId(jObj.optInt("ActivityId"));
		setChannelId(jObj.optInt("ChannelId"));
		setActivityTitle(jObj.optString("ActivityTitle"));
		setTitlePic1UploadFileMobilePath(jObj.optString("TitlePic1UploadFileMobilePath"));
	}
}
