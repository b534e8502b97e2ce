/*
 * Holds one slider picture record: site and channel ids, title, direct URL, upload file id, state,
 * sort, creation date, creating manager id, a linked table type and id, and ten file path strings
 * for the original, mobile, pad, thumbnail, watermark and compressed images. Getters and setters
 * only store values. ParseJson is the single method that reads input, filling every field from one
 * element of a PicSliderCollections array in a fixed key order. A failed key stops parsing, so a
 * record can end up partly filled.
 */
package sense.support.v1.DataProvider.PicSlider;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * Instances are plain mutable holders with no validation. Every value arrives through a setter,
 * including those written by ParseJson.
 */
public class PicSlider {

	public int getPicSliderId() {
		return PicSliderId;
	}

	public void setPicSliderId(int value) {
		PicSliderId = value;
	}
	/**
	 * Read first by ParseJson, so if "PicSliderId" is missing or not numeric, every other field
	 * keeps its earlier value.
	 */
	private int PicSliderId ;
	/*
	 * 站点ID
	 */
	public int getSiteId() {
		return SiteId;
	}

	public void setSiteId(int value) {
		SiteId = value;
	}
	/**
	 * Read from "SiteId"; stays 0 on a new object when parsing stops before it.
	 */
	private int SiteId ;
	/*
	 * 频道ID
	 */
	public int getChannelId() {
		return ChannelId;
	}

	public void setChannelId(int value) {
		ChannelId = value;
	}
	private int ChannelId ;
	/*
	 * 标题
	 */
	public String getPicSliderTitle() {
		return PicSliderTitle;
	}

	public void setPicSliderTitle(String value) {
		PicSliderTitle = value;
	}
	/**
	 * Stored after StringUtil.filterNull, as are the direct URL and every path below.
	 */
	private String PicSliderTitle ;
	/*
	 * 直接传URL
	 */
	public String getDirectUrl() {
		return DirectUrl;
	}

	public void setDirectUrl(String value) {
		DirectUrl = value;
	}
	private String DirectUrl ;
	/*
	 * 上传文件Id
	 */
	public int getUploadFileId() {
		return UploadFileId;
	}

	public void setUploadFileId(int value) {
		UploadFileId = value;
	}
	private int UploadFileId ;
	/*
	 * 状态
	 */
	public int getState() {
		return State;
	}

	public void setState(int value) {
		State = value;
	}
	/**
	 * Copied from "State" as an int; this class gives no meaning to its values.
	 */
	private int State ;
	/*
	 * 排序
	 */
	public int getSort() {
		return Sort;
	}

	public void setSort(int value) {
		Sort = value;
	}
	/**
	 * Copied from "Sort"; nothing here orders records by it.
	 */
	private int Sort ;
	/*
	 * 创建日期
	 */
	public Date getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(Date value) {
		CreateDate = value;
	}
	/**
	 * Built by DateTimeHelper.ParseStringToDate from the "CreateDate" string; the accepted format
	 * is set by that helper.
	 */
	private Date CreateDate ;
	/*
	 * 创建的管理员ID
	 */
	public int getManageUserId() {
		return ManageUserId;
	}

	public void setManageUserId(int value) {
		ManageUserId = value;
	}
	private int ManageUserId ;
	/*
	 * 关联的表格类型
	 */
	public int getTableType() {
		return TableType;
	}

	public void setTableType(int value) {
		TableType = value;
	}
	/**
	 * TableType and TableId are stored as given; this class does not look up the linked record.
	 */
	private int TableType ;
	/*
	 * 关联的表格id
	 */
	public int getTableId() {
		return TableId;
	}

	public void setTableId(int value) {
		TableId = value;
	}
	private int TableId ;
	/*
	 * 本地文件路径
	 */
	public String getUploadFilePath() {
		return UploadFilePath;
	}

	public void setUploadFilePath(String value) {
		UploadFilePath = value;
	}
	private String UploadFilePath ;
	/*
	 * 本地文件路径 移动
	 */
	public String getUploadFileMobilePath() {
		return UploadFileMobilePath;
	}

	public void setUploadFileMobilePath(String value) {
		UploadFileMobilePath = value;
	}
	/**
	 * Mobile and pad paths are each read from their own key, with no fallback to UploadFilePath.
	 */
	private String UploadFileMobilePath ;
	/*
	 * 本地文件路径 平板
	 */
	public String getUploadFilePadPath() {
		return UploadFilePadPath;
	}

	public void setUploadFilePadPath(String value) {
		UploadFilePadPath = value;
	}
	private String UploadFilePadPath ;
	/*
	 * 微缩图 大
	 */
	public String getUploadFileThumbPath1() {
		return UploadFileThumbPath1;
	}

	public void setUploadFileThumbPath1(String value) {
		UploadFileThumbPath1 = value;
	}
	/**
	 * The three thumbnail paths come from keys ending in 1, 2 and 3, read in that order.
	 */
	private String UploadFileThumbPath1 ;
	/*
	 * 微缩图 中
	 */
	public String getUploadFileThumbPath2() {
		return UploadFileThumbPath2;
	}

	public void setUploadFileThumbPath2(String value) {
		UploadFileThumbPath2 = value;
	}
	private String UploadFileThumbPath2 ;
	/*
	 * 微缩图 小
	 */
	public String getUploadFileThumbPath3() {
		return UploadFileThumbPath3;
	}

	public void setUploadFileThumbPath3(String value) {
		UploadFileThumbPath3 = value;
	}
	private String UploadFileThumbPath3 ;
	/*
	 * 水印图 大
	 */
	public String getUploadFileWatermarkPath1() {
		return UploadFileWatermarkPath1;
	}

	public void setUploadFileWatermarkPath1(String value) {
		UploadFileWatermarkPath1 = value;
	}
	private String UploadFileWatermarkPath1 ;
	/*
	 * 水印图 小
	 */
	public String getUploadFileWatermarkPath2() {
		return UploadFileWatermarkPath2;
	}

	public void setUploadFileWatermarkPath2(String value) {
		UploadFileWatermarkPath2 = value;
	}
	private String UploadFileWatermarkPath2 ;
	/*
	 * 压缩图 大
	 */
	public String getUploadFileCompressPath1() {
		return UploadFileCompressPath1;
	}

	public void setUploadFileCompressPath1(String value) {
		UploadFileCompressPath1 = value;
	}
	private String UploadFileCompressPath1 ;
	/*
	 * 压缩图 小
	 */
	public String getUploadFileCompressPath2() {
		return UploadFileCompressPath2;
	}

	public void setUploadFileCompressPath2(String value) {
		UploadFileCompressPath2 = value;
	}
	private String UploadFileCompressPath2 ;

    /**
     * Only JSONException is caught. Example: a record whose "Sort" is "abc" sets the id through
     * State, then getInt throws, leaving CreateDate, ManageUserId, TableType, TableId and all ten
     * paths at their earlier values.
     */
    public void ParseJson(JSONObject data) {

        try {
			this.setPicSliderId(data.getInt("PicSliderId"));
			this.setSiteId(data.getInt("SiteId"));
			this.setChannelId(data.getInt("ChannelId"));
			this.setPicSliderTitle(StringUtil.filterNull(data.getString("PicSliderTitle")));
			this.setDirectUrl(StringUtil.filterNull(data.getString("DirectUrl")));
			this.setUploadFileId(data.getInt("UploadFileId"));
			this.setState(data.getInt("State"));
			this.setSort(data.getInt("Sort"));

			// Any exception other than JSONException raised by the date helper is not caught here
			// and reaches the caller.
			this.setCreateDate(DateTimeHelper.ParseStringToDate(StringUtil.filterNull(data.getString("CreateDate"))));
			this.setManageUserId(data.getInt("ManageUserId"));
			this.setTableType(data.getInt("TableType"));
			this.setTableId(data.getInt("TableId"));
			this.setUploadFilePath(StringUtil.filterNull(data.getString("UploadFilePath")));
			this.setUploadFileMobilePath(StringUtil.filterNull(data.getString("UploadFileMobilePath")));
			this.setUploadFilePadPath(StringUtil.filterNull(data.getString("UploadFilePadPath")));
			this.setUploadFileThumbPath1(StringUtil.filterNull(data.getString("UploadFileThumbPath1")));
			this.setUploadFileThumbPath2(StringUtil.filterNull(data.getString("UploadFileThumbPath2")));
			this.setUploadFileThumbPath3(StringUtil.filterNull(data.getString("UploadFileThumbPath3")));
			this.setUploadFileWatermarkPath1(StringUtil.filterNull(data.getString("UploadFileWatermarkPath1")));
			this.setUploadFileWatermarkPath2(StringUtil.filterNull(data.getString("UploadFileWatermarkPath2")));
			this.setUploadFileCompressPath1(StringUtil.filterNull(data.getString("UploadFileCompressPath1")));
			this.setUploadFileCompressPath2(StringUtil.filterNull(data.getString("UploadFileCompressPath2")));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
