/*
 * Holds one advertisement content entry, filled either field by field through its setters or in
 * one pass from a JSON object, where the JSON constructor delegates to ParseJson. ParseJson reads
 * every field by a key equal to the field name, turns the five date strings into Date values
 * through DateTimeHelper, and routes each value through its setter. That way the one setter with
 * logic, the base-address joining for TitlePicUploadFilePath, also applies during parsing.
 * AdvertisementResponse and SiteAdContentListWithCountBean build these beans from each element of
 * their JSON arrays.
 */
package com.gallevio.sensesupport_android_v2.entity.site_ad;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import java.util.Date;

import org.json.JSONObject;

public class SiteAdContentBean {
	/**
	 * Numeric identifiers; after ParseJson a missing key leaves them at zero, which cannot be told
	 * apart from a real zero.
	 */
	private int SiteAdContentId;
	private int SiteAdId;
	/**
	 * Title text and its display attributes, kept as the raw strings from the JSON; color and bold
	 * are not converted to other types here.
	 */
	private String SiteAdContentTitle;
	private String SiteAdContentTitleColor;
	private String SiteAdContentTitleBold;
	private String SiteAdContent;
	private String SiteAdUrl;
	/**
	 * SiteAdType and the counters below are plain ints read with optInt, so an absent or
	 * non-numeric value becomes zero.
	 */
	private int SiteAdType;
	private int OpenCount;
	/**
	 * When parsed from JSON, the five Date fields come from DateTimeHelper.ParseStringToDate, so
	 * what they hold for an empty or malformed string depends on that helper.
	 */
	private Date CreateDate;
	private Date BeginDate;
	private Date EndDate;
	private Date BeginTime;
	private Date EndTime;
	private int ManageUserId;
	private int State;
	private int Sort;
	/**
	 * These three ints are stored as given; nothing in this class compares AddedVirtualClickCount
	 * with VirtualClickLimit.
	 */
	private int OpenVirtualClick;
	private int VirtualClickLimit;
	private int AddedVirtualClickCount;
	private int ResidenceTime;
	private String DirectUrl;
	private int InsertIndex;
	/**
	 * Image paths; apart from TitlePicUploadFilePath they are stored exactly as received, so
	 * relative paths in them stay relative.
	 */
	private String TitlePic2UploadFilePath;
	/**
	 * The only path resolved to a full address: its setter prefixes the site base address to any
	 * value that StringUtil.isHttpUrl does not accept.
	 */
	private String TitlePicUploadFilePath;
	// 手机端的图片地址
	private String TitlePicUploadFileMobilePath;
	private String TitlePicUploadFileCutPath1;
	private String TitlePicUploadFilePadPath;
	private String TitlePicUploadFileThumbPath1;
	private String TitlePicUploadFileThumbPath2;
	private String TitlePicUploadFileThumbPath3;
	private String TitlePicUploadFileWatermarkPath1;
	private String TitlePicUploadFileWatermarkPath2;
	private String TitlePicUploadFileCompressPath1;
	private String TitlePicUploadFileCompressPath2;
	/**
	 * Width and height are strings, not numbers, so callers must parse them before doing
	 * arithmetic.
	 */
	private String SiteAdWidth;
	private String SiteAdHeight;
	/**
	 * Read with optInt like the other flags, defaulting to zero when the key is missing.
	 */
	private int HiddenIcon;

	public int getSiteAdContentId() {
		return SiteAdContentId;
	}

	public void setSiteAdContentId(int siteAdContentId) {
		SiteAdContentId = siteAdContentId;
	}

	public int getSiteAdId() {
		return SiteAdId;
	}

	public void setSiteAdId(int siteAdId) {
		SiteAdId = siteAdId;
	}

	public String getSiteAdContentTitle() {
		return SiteAdContentTitle;
	}

	public void setSiteAdContentTitle(String siteAdContentTitle) {
		SiteAdContentTitle = siteAdContentTitle;
	}

	public String getSiteAdContentTitleColor() {
		return SiteAdContentTitleColor;
	}

	public void setSiteAdContentTitleColor(String siteAdContentTitleColor) {
		SiteAdContentTitleColor = siteAdContentTitleColor;
	}

	public String getSiteAdContentTitleBold() {
		return SiteAdContentTitleBold;
	}

	public void setSiteAdContentTitleBold(String siteAdContentTitleBold) {
		SiteAdContentTitleBold = siteAdContentTitleBold;
	}

	public String getSiteAdContent() {
		return SiteAdContent;
	}

	public void setSiteAdContent(String siteAdContent) {
		SiteAdContent = siteAdContent;
	}

	public String getSiteAdUrl() {
		return SiteAdUrl;
	}

	public void setSiteAdUrl(String siteAdUrl) {
		SiteAdUrl = siteAdUrl;
	}

	public int getSiteAdType() {
		return SiteAdType;
	}

	public void setSiteAdType(int siteAdType) {
		SiteAdType = siteAdType;
	}

	public int getOpenCount() {
		return OpenCount;
	}

	public void setOpenCount(int openCount) {
		OpenCount = openCount;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}

	public Date getBeginDate() {
		return BeginDate;
	}

	public void setBeginDate(Date beginDate) {
		BeginDate = beginDate;
	}

	public Date getEndDate() {
		return EndDate;
	}

	public void setEndDate(Date endDate) {
		EndDate = endDate;
	}

	public int getManageUserId() {
		return ManageUserId;
	}

	public void setManageUserId(int manageUserId) {
		ManageUserId = manageUserId;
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

	public int getOpenVirtualClick() {
		return OpenVirtualClick;
	}

	public void setOpenVirtualClick(int openVirtualClick) {
		OpenVirtualClick = openVirtualClick;
	}

	public int getVirtualClickLimit() {
		return VirtualClickLimit;
	}

	public void setVirtualClickLimit(int virtualClickLimit) {
		VirtualClickLimit = virtualClickLimit;
	}

	public int getAddedVirtualClickCount() {
		return AddedVirtualClickCount;
	}

	public void setAddedVirtualClickCount(int addedVirtualClickCount) {
		AddedVirtualClickCount = addedVirtualClickCount;
	}

	public int getResidenceTime() {
		return ResidenceTime;
	}

	public void setResidenceTime(int residenceTime) {
		ResidenceTime = residenceTime;
	}

	/**
	 * Returns the address as already resolved by the setter, not the raw JSON value.
	 */
	public String getTitlePicUploadFilePath() {
		return TitlePicUploadFilePath;
	}

	// 非http地址时拼接站点基础地址
	public void setTitlePicUploadFilePath(String titlePicUploadFilePath) {
		// Values accepted as http addresses are kept unchanged, so a full address coming from the
		// server is never prefixed twice.
		if (StringUtil.isHttpUrl(titlePicUploadFilePath))
		{
			TitlePicUploadFilePath = titlePicUploadFilePath;
		}
		else
		{
			// Plain concatenation with no separator added: a base ending in '/' plus
			// 'upload/a.jpg' yields the base followed directly by 'upload/a.jpg', so base and path
			// must agree on where the slash goes. The base is read from AppMaster at the moment
			// the setter runs, so a later change to it does not update beans already built.
			TitlePicUploadFilePath = AppMaster.getInstance().getBaseHttpUrl()+titlePicUploadFilePath;
		}
	}

	public String getTitlePic2UploadFilePath() {
		return TitlePic2UploadFilePath;
	}

	public void setTitlePic2UploadFilePath(String titlePic2UploadFilePath) {
		TitlePic2UploadFilePath = titlePic2UploadFilePath;
	}

	public String getTitlePicUploadFileMobilePath() {
		return TitlePicUploadFileMobilePath;
	}

	public void setTitlePicUploadFileMobilePath(String titlePicUploadFileMobilePath) {
		TitlePicUploadFileMobilePath = titlePicUploadFileMobilePath;
	}

	public String getTitlePicUploadFileCutPath1() {
		return TitlePicUploadFileCutPath1;
	}

	public void setTitlePicUploadFileCutPath1(String titlePicUploadFileCutPath1) {
		TitlePicUploadFileCutPath1 = titlePicUploadFileCutPath1;
	}

	public Date getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(Date beginTime) {
		BeginTime = beginTime;
	}

	public Date getEndTime() {
		return EndTime;
	}

	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}

	public String getDirectUrl() {
		return DirectUrl;
	}

	public void setDirectUrl(String directUrl) {
		DirectUrl = directUrl;
	}

	public int getInsertIndex() {
		return InsertIndex;
	}

	public void setInsertIndex(int insertIndex) {
		InsertIndex = insertIndex;
	}

	public String getTitlePicUploadFilePadPath() {
		return TitlePicUploadFilePadPath;
	}

	public void setTitlePicUploadFilePadPath(String titlePicUploadFilePadPath) {
		TitlePicUploadFilePadPath = titlePicUploadFilePadPath;
	}

	public String getTitlePicUploadFileThumbPath1() {
		return TitlePicUploadFileThumbPath1;
	}

	public void setTitlePicUploadFileThumbPath1(String titlePicUploadFileThumbPath1) {
		TitlePicUploadFileThumbPath1 = titlePicUploadFileThumbPath1;
	}

	public String getTitlePicUploadFileThumbPath2() {
		return TitlePicUploadFileThumbPath2;
	}

	public void setTitlePicUploadFileThumbPath2(String titlePicUploadFileThumbPath2) {
		TitlePicUploadFileThumbPath2 = titlePicUploadFileThumbPath2;
	}

	public String getTitlePicUploadFileThumbPath3() {
		return TitlePicUploadFileThumbPath3;
	}

	public void setTitlePicUploadFileThumbPath3(String titlePicUploadFileThumbPath3) {
		TitlePicUploadFileThumbPath3 = titlePicUploadFileThumbPath3;
	}

	public String getTitlePicUploadFileWatermarkPath1() {
		return TitlePicUploadFileWatermarkPath1;
	}

	public void setTitlePicUploadFileWatermarkPath1(String titlePicUploadFileWatermarkPath1) {
		TitlePicUploadFileWatermarkPath1 = titlePicUploadFileWatermarkPath1;
	}

	public String getTitlePicUploadFileWatermarkPath2() {
		return TitlePicUploadFileWatermarkPath2;
	}

	public void setTitlePicUploadFileWatermarkPath2(String titlePicUploadFileWatermarkPath2) {
		TitlePicUploadFileWatermarkPath2 = titlePicUploadFileWatermarkPath2;
	}

	public String getTitlePicUploadFileCompressPath1() {
		return TitlePicUploadFileCompressPath1;
	}

	public void setTitlePicUploadFileCompressPath1(String titlePicUploadFileCompressPath1) {
		TitlePicUploadFileCompressPath1 = titlePicUploadFileCompressPath1;
	}

	public String getTitlePicUploadFileCompressPath2() {
		return TitlePicUploadFileCompressPath2;
	}

	public void setTitlePicUploadFileCompressPath2(String titlePicUploadFileCompressPath2) {
		TitlePicUploadFileCompressPath2 = titlePicUploadFileCompressPath2;
	}

	public String getSiteAdWidth() {
		return SiteAdWidth;
	}

	public void setSiteAdWidth(String siteAdWidth) {
		SiteAdWidth = siteAdWidth;
	}

	public String getSiteAdHeight() {
		return SiteAdHeight;
	}

	public void setSiteAdHeight(String siteAdHeight) {
		SiteAdHeight = siteAdHeight;
	}

	public int getHiddenIcon() {
		return HiddenIcon;
	}

	public void setHiddenIcon(int hiddenIcon) {
		HiddenIcon = hiddenIcon;
	}

	/**
	 * Leaves every field at its Java default, null for strings and dates and zero for ints, until
	 * setters or ParseJson are called.
	 */
	public SiteAdContentBean() {

	}

	/**
	 * Equivalent to creating an empty bean and calling ParseJson on it.
	 */
	public SiteAdContentBean(JSONObject jo) {
		ParseJson(jo);
	}

	/**
	 * 解析json，JSON构造方法即以此解析
	 */
	public void ParseJson(JSONObject jo) {
		// Each key matches the field name exactly, including its capitalization; optInt and
		// optString give zero and an empty string for a missing key instead of throwing.
		setSiteAdContentId(jo.optInt("SiteAdContentId"));
		setSiteAdId(jo.optInt("SiteAdId"));
		setSiteAdContentTitle(jo.optString("SiteAdContentTitle"));
		setSiteAdContentTitleColor(jo.optString("SiteAdContentTitleColor"));
		setSiteAdContentTitleBold(jo.optString("SiteAdContentTitleBold"));
		setSiteAdContent(jo.optString("SiteAdContent"));
		setSiteAdUrl(jo.optString("SiteAdUrl"));
		setSiteAdType(jo.optInt("SiteAdType"));
		setOpenCount(jo.optInt("OpenCount"));
		// The order of these setter calls does not matter, because none of the setters reads
		// another field of the bean.
		setCreateDate(DateTimeHelper.ParseStringToDate(jo.optString("CreateDate")));
		setBeginDate(DateTimeHelper.ParseStringToDate(jo.optString("BeginDate")));
		setEndDate(DateTimeHelper.ParseStringToDate(jo.optString("EndDate")));
		setBeginTime(DateTimeHelper.ParseStringToDate(jo.optString("BeginTime")));
		setEndTime(DateTimeHelper.ParseStringToDate(jo.optString("EndTime")));
		setManageUserId(jo.optInt("ManageUserId"));
		setState(jo.optInt("State"));
		setSort(jo.optInt("Sort"));
		setOpenVirtualClick(jo.optInt("OpenVirtualClick"));
		setVirtualClickLimit(jo.optInt("VirtualClickLimit"));
		setAddedVirtualClickCount(jo.optInt("AddedVirtualClickCount"));
		setResidenceTime(jo.optInt("ResidenceTime"));
		setDirectUrl(jo.optString("DirectUrl"));
		setInsertIndex(jo.optInt("InsertIndex"));
		// Unlike its neighbors, this call may change the value: a missing key gives an empty
		// string, which then goes through the setter's http check and base-address joining.
		setTitlePicUploadFilePath(jo.optString("TitlePicUploadFilePath"));
		setTitlePicUploadFileMobilePath(jo.optString("TitlePicUploadFileMobilePath"));
		setTitlePicUploadFilePadPath(jo.optString("TitlePicUploadFilePadPath"));
		setTitlePicUploadFileThumbPath1(jo.optString("TitlePicUploadFileThumbPath1"));
		setTitlePicUploadFileThumbPath2(jo.optString("TitlePicUploadFileThumbPath2"));
		setTitlePicUploadFileThumbPath3(jo.optString("TitlePicUploadFileThumbPath3"));
		setTitlePicUploadFileWatermarkPath1(jo.optString("TitlePicUploadFileWatermarkPath1"));
		setTitlePicUploadFileWatermarkPath2(jo.optString("TitlePicUploadFileWatermarkPath2"));
		setTitlePicUploadFileCompressPath1(jo.optString("TitlePicUploadFileCompressPath1"));
		setTitlePicUploadFileCompressPath2(jo.optString("TitlePicUploadFileCompressPath2"));
		setTitlePicUploadFileCutPath1(jo.optString("TitlePicUploadFileCutPath1"));
		setTitlePic2UploadFilePath(jo.optString("TitlePic2UploadFilePath"));
		// Width and height are read with optString, so a numeric JSON value such as 300 arrives as
		// the text "300".
		setSiteAdWidth(jo.optString("SiteAdWidth"));
		setSiteAdHeight(jo.optString("SiteAdHeight"));
		setHiddenIcon(jo.optInt("HiddenIcon"));

	}

}
