/*
 * Holds one comment as read from a JSON object: its ids, author details, text, vote counts and
 * creation date, plus an optional DocumentNewsBean for the item it belongs to. The JSON
 * constructor copies each key into its field through the setters; keys read with opt calls fall
 * back to defaults, while the two vote counts are read strictly. A null object, or the no-argument
 * constructor, leaves every field at its Java default.
 */
package com.gallevio.sensesupport_android_v2.entity.comment;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field name matches, letter for letter, the JSON key the constructor reads into it, except
 * documentNewsBean, which is built from TableTypeData.
 */
public class CommentBean {
	//评论id
	private int CommentId;
	//父评论id,指评论是哪一条评论的回复
	private int ParentId; 
	//评论阶层id
	private int Rank;
	//栏目id
	private int TableId;
	//栏目类型
	private int TableType;
	//评论主题
	private String Subject;
	//评论内容
	private String Content;
	//评论人id
	private int UserId;
	//评论人名称
	private String UserName;
	//来宾评论名称
	private String GuestName;
	//评论发表时间
	private Date CreateDate;
	//（支持）评论顶数
	private int AgreeCount;
	//（反对）评论踩数
	private int DisagreeCount;
	//来宾评论邮箱
	private String GuestEmail;
	//状态
	private int State;
	//评论类型
	private int CommentType;
	//站点ID
	private int SiteId ;
	//频道ID
	private int ChannelId;
	//评论来源地址
	private String SourceUrl;
	
	//评论用户头像
	private String Avatar;
	
	//评论用户昵称
	private String NickName;
	
	//频道内容实体类
	private DocumentNewsBean documentNewsBean;
	
	public int getCommentId() {
		return CommentId;
	}
	public void setCommentId(int commentId) {
		CommentId = commentId;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
	public int getRank() {
		return Rank;
	}
	public void setRank(int rank) {
		Rank = rank;
	}
	public int getTableId() {
		return TableId;
	}
	public void setTableId(int tableId) {
		TableId = tableId;
	}
	public int getTableType() {
		return TableType;
	}
	public void setTableType(int tableType) {
		TableType = tableType;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		Subject = subject;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getGuestName() {
		return GuestName;
	}
	public void setGuestName(String guestName) {
		GuestName = guestName;
	}
	public Date getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}
	public int getAgreeCount() {
		return AgreeCount;
	}
	public void setAgreeCount(int agreeCount) {
		AgreeCount = agreeCount;
	}
	public int getDisagreeCount() {
		return DisagreeCount;
	}
	public void setDisagreeCount(int disagreeCount) {
		DisagreeCount = disagreeCount;
	}
	public String getGuestEmail() {
		return GuestEmail;
	}
	public void setGuestEmail(String guestEmail) {
		GuestEmail = guestEmail;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public int getCommentType() {
		return CommentType;
	}
	public void setCommentType(int commentType) {
		CommentType = commentType;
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
	public String getSourceUrl() {
		return SourceUrl;
	}
	public void setSourceUrl(String sourceUrl) {
		SourceUrl = sourceUrl;
	}
	public String getAvatar() {
		return Avatar;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public DocumentNewsBean getDocumentNewsBean() {
		return documentNewsBean;
	}
	public void setDocumentNewsBean(DocumentNewsBean documentNewsBean) {
		this.documentNewsBean = documentNewsBean;
	}
	/**
	 * Fills the fields in a fixed order; the order matters because a JSONException from either
	 * strict read stops the copy partway.
	 */
	public CommentBean(JSONObject jsonObject) {
		// With a null argument nothing is read and the instance stays all defaults, the same as
		// new CommentBean().
		if(jsonObject!=null){
			try {
				this.setCommentId(jsonObject.optInt("CommentId"));
				this.setParentId(jsonObject.optInt("ParentId"));
				this.setRank(jsonObject.optInt("Rank"));
				this.setTableId(jsonObject.optInt("TableId"));
				this.setTableType(jsonObject.optInt("TableType"));
				this.setSubject(jsonObject.optString("Subject"));
				this.setContent(jsonObject.optString("Content"));
				this.setUserId(jsonObject.optInt("UserId"));
				this.setUserName(jsonObject.optString("UserName"));
				this.setGuestName(jsonObject.optString("GuestName"));
				// CreateDate is read as text and handed to DateTimeHelper.ParseStringToDate;
				// whatever Date that helper returns is stored as is.
				this.setCreateDate(DateTimeHelper.ParseStringToDate(jsonObject.optString("CreateDate")));
				// getInt, unlike the opt calls around it, throws JSONException when AgreeCount is
				// absent or not a number. The catch below swallows it, so for such input
				// DisagreeCount and every field set after it, including documentNewsBean, keep
				// their defaults.
				this.setAgreeCount(jsonObject.getInt("AgreeCount"));
				this.setDisagreeCount(jsonObject.getInt("DisagreeCount"));
				this.setGuestEmail(jsonObject.optString("GuestEmail"));
				this.setState(jsonObject.optInt("State"));
				this.setCommentType(jsonObject.optInt("CommentType"));
				this.setSiteId(jsonObject.optInt("SiteId"));
				this.setChannelId(jsonObject.optInt("ChannelId"));
				this.setSourceUrl(jsonObject.optString("SourceUrl"));
				this.setAvatar(jsonObject.optString("Avatar"));
				this.setNickName(jsonObject.optString("NickName"));
				// The nested bean is built only when TableType equals 7 and the TableTypeData key
				// exists; for any other type documentNewsBean stays null. has() is true even for a
				// JSON null value, in which case optJSONObject yields null and that null is what
				// the DocumentNewsBean constructor receives.
				if(this.getTableType()==7&&jsonObject.has("TableTypeData")){
					this.setDocumentNewsBean(new DocumentNewsBean(jsonObject.optJSONObject("TableTypeData")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Leaves every field at its default: zero for ints, null for the strings, the Date and
	 * documentNewsBean.
	 */
	public CommentBean() {
		super();
	}
	
}
