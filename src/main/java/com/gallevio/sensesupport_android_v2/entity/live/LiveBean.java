/*
 * Holds one live-stream entry and fills it from a JSON object, either through the JSONObject
 * constructor or by calling ParseJson on an existing instance. ParseJson passes each value through
 * the public setters, so the cover-image setter's base-URL completion applies to parsed data as
 * well as to direct calls. The ShowDate value is stored twice, as raw text in date and as a Date
 * in showDate, so both must be refreshed together.
 */
package com.gallevio.sensesupport_android_v2.entity.live;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * 直播基本信息
 * 
 */
public class LiveBean {

	private int liveId;
	private String liveTitle;
	private String liveIntroduce;
	private String liveUrl;
	private int state;
	private int liveState;// 是否直播中
	private int allHitCount;
	private String viewCount;
	private String date;// 显示时间
	private String createDate;// 创建时间
	private String imgCoverPath;
    private Date showDate;

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getLiveIntroduce() {
		return liveIntroduce;
	}

	public void setLiveIntroduce(String liveIntroduce) {
		this.liveIntroduce = liveIntroduce;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getLiveState() {
		return liveState;
	}

	public void setLiveState(int liveState) {
		this.liveState = liveState;
	}

	public int getAllHitCount() {
		return allHitCount;
	}

	public void setAllHitCount(int allHitCount) {
		this.allHitCount = allHitCount;
	}

	public String getViewCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getImgCoverPath() {
		return imgCoverPath;
	}

	public void setImgCoverPath(String imgCoverPath) {
		// 相对路径补全为完整地址
		if (!StringUtil.isHttpUrl(imgCoverPath)) {
            // Any value that StringUtil.isHttpUrl rejects gets the base URL from AppMaster in
            // front, with no empty check first, so a relative path such as uploads/a.jpg is stored
            // as that base URL followed by uploads/a.jpg, while an accepted value is stored
            // unchanged.
            imgCoverPath= AppMaster.getInstance().getBaseHttpUrl() + imgCoverPath;
		}
		this.imgCoverPath = imgCoverPath;
	}

    public Date getShowDate() {
        return showDate;
    }

    public void setShowDate(Date showDate) {
        this.showDate = showDate;
    }

    public LiveBean() {
    }

    public LiveBean(JSONObject obj) {
        ParseJson(obj);
    }

    /**
     * 解析json，JSON构造方法即以此解析
     */
    public void ParseJson(JSONObject obj) {
		// A null object returns before any setter runs, so on a reused instance the previous
		// entry's values stay in place.
		if (null == obj) {
			return;
		}

		setLiveId(obj.optInt("LiveId"));
		setLiveTitle(obj.optString("LiveTitle"));
		// The intro is read from the key LiveIntro; optString gives an empty string for an absent
		// key, so a misspelled key fails silently.
		setLiveIntroduce(obj.optString("LiveIntro"));
		setLiveUrl(obj.optString("LiveUrl"));
		setState(obj.optInt("State"));
		setLiveState(obj.optInt("LiveState"));
		setAllHitCount(obj.optInt("AllHitCount"));
		setViewCount(obj.optString("ViewCount"));
		// The same ShowDate string feeds both date and showDate; what showDate holds when the text
		// does not parse depends on DateTimeHelper.ParseStringToDate.
		setDate(obj.optString("ShowDate"));
		setShowDate(DateTimeHelper.ParseStringToDate(obj.optString("ShowDate")));
		setCreateDate(obj.optString("CreateDate"));
		setImgCoverPath(obj.optString("TitlePic1UploadFilePath"));
	}
}
